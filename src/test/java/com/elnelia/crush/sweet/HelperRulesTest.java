/*
 * Tests of the helper library rules the menu jobs rest on: MediaPlayerManager toggling and
 * releasing, the guards of the rate and share prompts, image sharing through a content URI,
 * ActivityManager's success flag, per-file preferences and random cross-promotion. setUp runs
 * Host.start and then builds a plain Activity as the context for every test. Host.player reads a
 * manager's MediaPlayer by reflection so its state can be checked.
 */
package com.elnelia.crush.sweet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ImageView;

import com.lib.mhelpful_classes.ActivityManager;
import com.lib.mhelpful_classes.AdsManager;
import com.lib.mhelpful_classes.RatingManager;
import com.lib.mhelpful_classes.ShareManager;
import com.lib.mhelpful_library.MediaPlayerManager;
import com.lib.mhelpful_library.PreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStream;

/** The rules of the helper libraries that the menu jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class HelperRulesTest {

    private Context context;

    @Before
    public void setUp() {
        Host.start();
        // A set-up Activity lets shadowOf report the intents it started, and it is cast to
        // Activity for sharing.
        context = Robolectric.buildActivity(android.app.Activity.class).setup().get();
    }

    @Test
    public void mediaPlayerManagerTogglesAndReleasesOneShotSounds() {
        MediaPlayerManager music = MediaPlayerManager.getInstance(context, true, null, R.raw.music_1_sing_along_wit_jim);
        MediaPlayer player = Host.player(music);
        // pause checks isPlaying first, so on a player that never started it does nothing.
        // startPauseMedia then starts it and pauses it again.
        music.pause();
        assertFalse(player.isPlaying());
        music.startPauseMedia();
        assertTrue(player.isPlaying());
        music.startPauseMedia();
        assertFalse(player.isPlaying());

        // For a one-shot sound, RELEASE_LISTENER releases the player on completion, which leaves
        // the shadow player in the END state.
        MediaPlayerManager sound = MediaPlayerManager.getInstance(context, false,
                MediaPlayerManager.RELEASE_LISTENER, R.raw.play_sound);
        sound.startMedia();
        shadowOf(Host.player(sound)).invokeCompletionListener();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(Host.player(sound)).getState());
    }

    @Test
    public void promptsShowNothingWithoutAContextOrPackageAndCloseIsOptional() {
        // The latest dialog is recorded so the check can show that a null package or a null
        // context creates no new one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        RatingManager.getInstance().showRatingDialog(context, null, R.string.rate, R.string.close, 0, 0, 0, false);
        ShareManager.getInstance().showShareDialog(null, "p", R.string.share, R.string.close, 0, 0, 0, false);
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

        // A no-button id of 0 leaves out the negative button. The positive button carries the rate
        // text.
        RatingManager.getInstance().showRatingDialog(context, "p", R.string.rate, 0, 0, 0, 0, true);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        assertEquals(context.getString(R.string.rate), rate.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertFalse(rate.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
    }

    @Test
    public void shareImageHandsTheChooserAContentUriThatReadsBackTheJpeg() throws Exception {
        // The chooser wraps the sent intent under EXTRA_INTENT. Its stream must be a content URI
        // with read permission granted, and its first two bytes must begin a JPEG stream.
        ShareManager.getInstance().shareImage((Activity) context, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        Intent chooser = shadowOf((Activity) context).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = context.getContentResolver().openInputStream(image)) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void activityManagerReportsWhetherItStarted() {
        // startActivity answers false for a null context or a null intent, and true for an
        // activity context with a VIEW intent.
        assertFalse(ActivityManager.getInstance().startActivity(null, new Intent(Intent.ACTION_VIEW)));
        assertFalse(ActivityManager.getInstance().startActivity(context, null));
        assertTrue(ActivityManager.getInstance().startActivity(context, new Intent(Intent.ACTION_VIEW)));
    }

    @Test
    public void preferencesManagerFollowsTheFileNameOfEachCall() {
        // Each getInstance call takes a file name, so a value written to "first" is absent from
        // "second". A null key returns the default.
        PreferencesManager.getInstance("first", context).writeInt("stars number1", 3);
        assertEquals(0, PreferencesManager.getInstance("second", context).readInt("stars number1", 0));
        assertEquals(3, PreferencesManager.getInstance("first", context).readInt("stars number1", 0));
        assertEquals(7, PreferencesManager.getInstance("first", context).readInt(null, 7));
    }

    @Test
    public void randomCrossPromotionLeavesOutTheSendersOwnApp() {
        ImageView panel = new ImageView(context);
        // Over thirty random picks, the panel never shows the drawable of the package passed as
        // the sender's own.
        for (int i = 0; i < 30; i++) {
            AdsManager.getInstance().setRandomAds(context, panel, "com.fundroid.image.quiz");
            assertNotEquals(R.drawable.ads_com_fundroid_image_quiz, shadowOf(panel.getBackground()).getCreatedFromResId());
        }
    }
}
