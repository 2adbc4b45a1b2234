package com.elnelia.crush.sweet.controlgame;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.lib.mhelpful_library.MediaPlayerManager;
import com.lib.mhelpful_library.PreferencesManager;
import com.elnelia.crush.sweet.R;

/**
 * This class manages all the sound and music used in game.
 */

public class MusicSoundManager {
    // boolean flags that specify if music and sound is on state or off.
    private static boolean sIsMusicOn;
    /**
     * Both flags stay false until readSoundsState runs, so sounds and music are off before that.
     */
    private static boolean sIsSoundOn;

    // the media player manager of the music that is currently playing in the game.
    private static MediaPlayerManager sMusicMediaPlayerManager;

    // the id of the music file that is used currently.
    private static int sMusicRawId;

    /**
     * All state is static and shared by every screen of the process.
     */
    private MusicSoundManager() {}

    // we initialize the music and sound of the game.
    public static void initializeSounds(ImageView musicView, ImageView soundView) {
        if (musicView != null) {
            if (sIsMusicOn)
                musicView.setBackgroundResource(R.drawable.music_on_status_list);
            else
                musicView.setBackgroundResource(R.drawable.music_off);
        }

        if (soundView != null) {
            if (sIsSoundOn)
                soundView.setBackgroundResource(R.drawable.sound_on_status_list);
            else
                soundView.setBackgroundResource(R.drawable.sound_off);
        }
    }

    // we change the state of the sound and the image view associated.
    public static void organizeSoundClick(ImageView soundView) {
        if (sIsSoundOn) {
            sIsSoundOn = false;
            soundView.setBackgroundResource(R.drawable.sound_off);
        } else {
            sIsSoundOn = true;
            soundView.setBackgroundResource(R.drawable.sound_on_status_list);
        }
        MusicSoundManager.saveSoundsState(soundView.getContext());
    }

    // we change the state of the music and the image view associated.
    public static void organizeMusicClick(ImageView musicView) {
        if (sIsMusicOn) {
            sIsMusicOn = false;
            musicView.setBackgroundResource(R.drawable.music_off);
        } else {
            sIsMusicOn = true;
            musicView.setBackgroundResource(R.drawable.music_on_status_list);
        }
        // This toggles playback without checking the new flag, so it relies on the player being
        // paused when music is off and playing when it is on.
        if (sMusicMediaPlayerManager != null)
            sMusicMediaPlayerManager.startPauseMedia();
        MusicSoundManager.saveSoundsState(musicView.getContext());
    }

    /**
     * This method cares about the music media player manager.
     * @param context : the Context instance.
     * @param soundResId : the id of the music file id.
     * @param isNewMedia : boolean flag that states if we need the media from the beginning.
     */
    public static void startMusic(Context context, int soundResId, boolean isNewMedia) {
        // A new player is made only when the track id changes; the previous one is not released
        // here, only replaced.
        if (sMusicRawId != soundResId) {
            sMusicMediaPlayerManager = getMusicMediaPlayerManager(context, soundResId);
        } else {
            // The same track resumes from where it stopped unless isNewMedia asks for a restart.
            if (isNewMedia && sMusicMediaPlayerManager != null)
                sMusicMediaPlayerManager.seekTo(0);
        }

        if (sIsMusicOn && sMusicMediaPlayerManager != null)
            sMusicMediaPlayerManager.startMedia();
    }

    /**
     * This method releases the sound resources from memory.
     */
    public static void releaseMusic() {
        if (sMusicMediaPlayerManager != null)
            sMusicMediaPlayerManager.releaseMedia();
    }

    /**
     * This method starts or pause the music state.
     */
    public static void startPauseMusic() {
        if (sIsMusicOn && sMusicMediaPlayerManager != null)
            sMusicMediaPlayerManager.startPauseMedia();
    }

    /**
     * This method pauses the music.
     */
    public static void pauseMusic() {
        // Unlike startPauseMusic, these two do not check for a null manager, so they throw if
        // music failed to load or was cleared.
        if (sIsMusicOn)
            sMusicMediaPlayerManager.pause();
    }

    /**
     * This method starts the music.
     */
    public static void startMusic() {
        if (sIsMusicOn)
            sMusicMediaPlayerManager.startMedia();
    }

    /**
     * This method starts a sound effect of the game.
     * @param context : the Context instance.
     * @param soundId : the id of the sound effect.
     */
    public static void startSound(Context context, int soundId) {
        if (sIsSoundOn) {
            MediaPlayerManager mediaPlayerManager = MediaPlayerManager.getInstance(context, false,
                    MediaPlayerManager.RELEASE_LISTENER, soundId);
            mediaPlayerManager.startMedia();
        }
    }

    // we initialize the music.
    private static MediaPlayerManager getMusicMediaPlayerManager(Context context, int rawId) {
        MediaPlayerManager musicMediaPlayerManager;
        try {
            // MediaPlayer.create returns null on failure, which throws at setLooping; the catch
            // turns that into a null manager.
            MediaPlayer mediaPlayer = MediaPlayer.create(context, rawId);
            mediaPlayer.setLooping(true);
            mediaPlayer.setVolume(0.3f, 0.3f);
            musicMediaPlayerManager = new MediaPlayerManager(mediaPlayer);
            // The id is stored only on success, so a failed track is tried again on the next call.
            sMusicRawId = rawId;
        } catch (Exception e) {
            musicMediaPlayerManager = null;
        }
        return musicMediaPlayerManager;
    }

    /**
     * This method saves the music state of the game.
     * @param context - the current Context instance.
     */

    public static void saveSoundsState(Context context) {
        // The same preference file and keys are read back in readSoundsState; changing one side
        // alone loses the saved state.
        PreferencesManager preferencesManager = PreferencesManager.getInstance("com.elnelia.crush.sweet",
                context);
        preferencesManager.writeBoolean("music key", sIsMusicOn);
        preferencesManager.writeBoolean("sound key", sIsSoundOn);
    }

    /**
     * This method reads the music and sound states from the shared preferences.
     * @param context - the current Context instance.
     */

    public static void readSoundsState(Context context) {
        PreferencesManager preferencesManager = PreferencesManager.getInstance("com.elnelia.crush.sweet",
                context);
        // Both default to true, so on a first launch music and sound are on.
        sIsMusicOn = preferencesManager.readBoolean("music key", true);
        sIsSoundOn = preferencesManager.readBoolean("sound key", true);
    }

    /**
     * The player is dropped without release; call releaseMusic first. Resetting the id to 0 makes
     * the next startMusic build a new player.
     */
    public static void clearMusicMediaInfo() {
        sMusicMediaPlayerManager = null;
        sMusicRawId = 0;
    }
}
