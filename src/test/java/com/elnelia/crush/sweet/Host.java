package com.elnelia.crush.sweet;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.elnelia.crush.sweet.controlgame.AdsManager;
import com.elnelia.crush.sweet.controlgame.MusicSoundManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * The host's part that a device does itself: it plays the raw sounds. Between tests it also
 * drops the player and the ad that the game keeps in static fields.
 */
public final class Host {

    private Host() {
    }

    public static void start() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        MusicSoundManager.clearMusicMediaInfo();
        AdsManager.getInstance(app()).setInterstitialAds(null);
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
