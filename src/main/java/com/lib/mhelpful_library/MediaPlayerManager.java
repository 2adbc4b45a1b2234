package com.lib.mhelpful_library;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Wraps one MediaPlayer with the start, pause and release calls the game uses.
 */
public class MediaPlayerManager {

	/**
	 * Releases a one-shot sound's player once it has played to its end.
	 */
	public static final MediaPlayer.OnCompletionListener RELEASE_LISTENER = new MediaPlayer.OnCompletionListener() {
		// Not for a looping player, whose playback never completes.
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			// After release the player can't be used again, so its manager must not be called
			// afterwards.
			mediaPlayer.release();
		}
	};

	private MediaPlayer mMediaPlayer;

	public MediaPlayerManager(MediaPlayer mediaPlayer) {
		mMediaPlayer = mediaPlayer;
	}

	/**
	 * Makes a player for the raw resource rawId.
	 */
	public static MediaPlayerManager getInstance(Context context, boolean isLooping,
			MediaPlayer.OnCompletionListener completionListener, int rawId) {
		// MediaPlayer.create returns null when the resource can't be opened, and setLooping then
		// throws.
		MediaPlayer mediaPlayer = MediaPlayer.create(context, rawId);
		mediaPlayer.setLooping(isLooping);
		mediaPlayer.setOnCompletionListener(completionListener);

		return new MediaPlayerManager(mediaPlayer);
	}

	public void startMedia() {
		mMediaPlayer.start();
	}

	public void pause() {
		// Pausing is only done while playing; a player that has not started is left alone.
		if (mMediaPlayer.isPlaying())
			mMediaPlayer.pause();
	}

	/**
	 * Pauses a playing player and starts a paused one.
	 */
	public void startPauseMedia() {
		if (mMediaPlayer.isPlaying())
			mMediaPlayer.pause();
		else
			mMediaPlayer.start();
	}

	public void seekTo(int msec) {
		mMediaPlayer.seekTo(msec);
	}

	/**
	 * The manager can't be used after this call.
	 */
	public void releaseMedia() {
		mMediaPlayer.release();
	}
}
