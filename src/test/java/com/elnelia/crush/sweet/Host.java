package com.elnelia.crush.sweet;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;

import com.elnelia.crush.sweet.controlgame.AdsManager;
import com.elnelia.crush.sweet.controlgame.MusicSoundManager;
import com.lib.mhelpful_library.MediaPlayerManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The host's part that a device does itself: it plays the raw sounds. Before each test it also
 * drops the player and the ad that the game keeps in static fields, and reads the saved music and
 * sound state as the launch does.
 */
public final class Host {

    private Host() {
    }

    public static void start() {
        // an hour long: Robolectric's player doubles its pending events on every loop of a looping one
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // Sets the sound state as the launch does, from preferences that Robolectric empties for
        // each test.
        MusicSoundManager.clearMusicMediaInfo();
        MusicSoundManager.readSoundsState(app());
        AdsManager.getInstance(app()).setInterstitialAds(null);
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The player of the music that MusicSoundManager plays now. */
    public static MediaPlayer music() {
        // Reads private fields by name, so renaming sMusicMediaPlayerManager or mMediaPlayer makes
        // these helpers throw AssertionError.
        return player((MediaPlayerManager) field(MusicSoundManager.class, "sMusicMediaPlayerManager", null));
    }

    public static MediaPlayer player(MediaPlayerManager manager) {
        return (MediaPlayer) field(MediaPlayerManager.class, "mMediaPlayer", manager);
    }

    /**
     * owner is null for a static field.
     */
    private static Object field(Class<?> type, String name, Object owner) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs all main-looper work that is due now, without moving the clock.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the fake clock on by millis and runs what falls due, such as refills or the time bar's
     * one-second ticks.
     */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
