/*
 * Drives the game's menu activity under Robolectric and checks what each control does: layout
 * scaling, the stored run counter, the share and rate prompts chosen by that counter, the music
 * switch, the share, about, exit and play buttons, and the cross-promotion panel. Each test calls
 * Host.start() before touching preferences, opens the menu through one helper, then reads back
 * shadow state: started intents, the latest dialog, drawable resource ids and the preferences the
 * app writes. Every store link is checked as this fixed prefix followed by a package name.
 */
package com.elnelia.crush.sweet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elnelia.crush.sweet.activities.AboutActivity;
import com.elnelia.crush.sweet.activities.ChooseLevelActivity;
import com.elnelia.crush.sweet.activities.GameApplication;
import com.elnelia.crush.sweet.activities.MainActivity;
import com.lib.mhelpful_classes.AdsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 1 to 6 and 15: the menu, its prompts and the cross-promotion. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

    /**
     * Store page prefix; tests append a package name and compare whole URLs, so any change to the
     * link format the app builds breaks them.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    /**
     * The preferences file the app writes; tests read "run time", "version code" and "music key"
     * from it and preset "run time" before launching.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Host.start();
        prefs = Host.app().getSharedPreferences("com.elnelia.crush.sweet", Context.MODE_PRIVATE);
    }

    /**
     * Every test that needs the menu goes through here, so each one starts from a freshly set up
     * activity followed by Host.idle().
     */
    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idle();
        return activity;
    }

    @Test
    public void launchShowsTheScaledMenuAndCountsTheRun() {
        MainActivity activity = launch();

        assertTrue(activity.findViewById(R.id.frameLayoutMainActivityLayout).getBackground() instanceof BitmapDrawable);
        // the 240 x 100 px Play image of the 480 x 800 design on the 320 x 470 screen
        FrameLayout.LayoutParams play = (FrameLayout.LayoutParams) activity.findViewById(R.id.imageViewPlay).getLayoutParams();
        // Worked numbers: width 240 * 320 / 480 = 160 and height 100 * 470 / 800 = 58.75, which is
        // kept as 58, so the fraction is dropped, not rounded.
        assertEquals(160, play.width);
        assertEquals(58, play.height);
        // 80 equals (320 - 160) / 2, the margin that puts the 160 px button in the middle of the
        // 320 px width.
        assertEquals(80, play.leftMargin);
        // Preferences start empty in each test, so one launch must leave the run counter and the
        // version code at exactly 1.
        assertEquals(1, prefs.getInt("run time", 0));
        assertEquals(1, prefs.getInt("version code", 0));
        assertTrue(Host.music().isPlaying());
    }

    @Test
    public void promptsFollowTheRunCountAndTheirButtonsSendTheStoreLink() {
        // A stored count of 5 makes the launch itself show the share prompt, checked before the
        // table below is walked.
        prefs.edit().putInt("run time", 5).commit();
        MainActivity activity = launch();
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.dialog_share_title), shadowOf(share).getTitle().toString());
        share.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(STORE + "com.elnelia.crush.sweet", sent.getStringExtra(Intent.EXTRA_TEXT));

        // Paired by index with runs: the prompt expected for that stored count, where null means
        // no new prompt may appear.
        String[] expected = {"share", "rate", "rate", "rate", "share", null, "share"};
        int[] runs = {0, 6, 20, 40, 60, 7, 30};
        for (int i = 0; i < runs.length; i++) {
            // Kept so that a null case can prove by identity that checkDialogs() showed no new
            // dialog.
            Dialog before = ShadowAlertDialog.getLatestAlertDialog();
            prefs.edit().putInt("run time", runs[i]).commit();
            GameApplication.getInstance(activity).checkDialogs();
            AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
            if (expected[i] == null) {
                assertSame(before, shown);
            } else {
                int title = expected[i].equals("share") ? R.string.dialog_share_title : R.string.dialog_rate_title;
                // The run count is the failure message, so a broken case names the count that
                // chose the wrong prompt.
                assertEquals("run " + runs[i], activity.getString(title), shadowOf(shown).getTitle().toString());
            }
        }

        // Run 6 gives the rate prompt, as the table above shows, so its buttons can be tested
        // next.
        prefs.edit().putInt("run time", 6).commit();
        GameApplication.getInstance(activity).checkDialogs();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE + "com.elnelia.crush.sweet", store.getDataString());

        // The same rate dialog is reused after the positive click; its negative button must close
        // it.
        rate.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.idle();
        assertFalse(rate.isShowing());
    }

    @Test
    public void musicToggleFlipsSavesSwapsAndPauses() {
        MainActivity activity = launch();
        ImageView music = activity.findViewById(R.id.imageViewMusic);
        assertEquals(R.drawable.music_on_status_list, shadowOf(music.getBackground()).getCreatedFromResId());

        music.performClick();
        // The default passed is true, so reading false proves the click wrote false; the next
        // check uses false as the default for the same reason.
        assertFalse(prefs.getBoolean("music key", true));
        assertEquals(R.drawable.music_off, shadowOf(music.getBackground()).getCreatedFromResId());
        assertFalse(Host.music().isPlaying());

        music.performClick();
        assertTrue(prefs.getBoolean("music key", false));
        assertEquals(R.drawable.music_on_status_list, shadowOf(music.getBackground()).getCreatedFromResId());
        assertTrue(Host.music().isPlaying());
    }

    @Test
    public void shareOpensTheChooserWithTheStoreLink() {
        MainActivity activity = launch();
        activity.findViewById(R.id.imageViewShare).performClick();

        // The share button wraps an ACTION_SEND intent in a chooser, so the link is read from the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(STORE + "com.elnelia.crush.sweet", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutShowsTheAboutPage() throws Exception {
        MainActivity activity = launch();
        activity.findViewById(R.id.imageViewAbout).performClick();
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

        // The about page is built from the intent the menu recorded, not from a new one.
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        WebView webView = aboutActivity.findViewById(R.id.webViewAbout);
        assertEquals("file:///android_asset/about.html", shadowOf(webView).getLastLoadedUrl());
        // A positive available() shows the asset exists and is not empty, beyond the URL merely
        // being loaded.
        assertTrue(aboutActivity.getAssets().open("about.html").available() > 0);
    }

    @Test
    public void exitDialogNoClosesAndYesLeaves() {
        MainActivity activity = launch();
        activity.findViewById(R.id.imageViewExit).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // buttonFinish only closes the dialog; the activity must keep running.
        exit.findViewById(R.id.buttonFinish).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        // Back opens a new exit dialog rather than reusing the closed one, which assertNotSame
        // checks.
        activity.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(exit, again);
        // On this second dialog, buttonTryAgain is the button that finishes the activity.
        again.findViewById(R.id.buttonTryAgain).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playOpensTheLevelList() {
        MainActivity activity = launch();
        activity.findViewById(R.id.imageViewPlay).performClick();
        assertEquals(ChooseLevelActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void crossPromotionShowsAnAdAndItsClickOpensThatStorePage() {
        MainActivity activity = launch();
        // A fresh ImageView outside the layout serves as the panel, so only setRandomAds can give
        // it a background and click handler.
        ImageView panel = new ImageView(activity);
        AdsManager.getInstance().setRandomAds(activity, panel, null);
        assertNotNull(panel.getBackground());
        int resId = shadowOf(panel.getBackground()).getCreatedFromResId();
        String name = activity.getResources().getResourceEntryName(resId);
        assertTrue(name, name.startsWith("ads_"));

        panel.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The package is taken from the drawable name: "ads_a_b_c" loses its first four characters
        // to give "a_b_c", and underscores become dots, giving "a.b.c".
        assertEquals(STORE + name.substring(4).replace('_', '.'), store.getDataString());

        AdsManager.getInstance().setTargetAds(activity, panel, "com.fundroid.image.quiz");
        assertEquals(R.drawable.ads_com_fundroid_image_quiz, shadowOf(panel.getBackground()).getCreatedFromResId());
        // A package with no matching ads_ drawable makes setTargetAds hide the panel with GONE.
        AdsManager.getInstance().setTargetAds(activity, panel, "com.example.none");
        assertEquals(View.GONE, panel.getVisibility());
    }
}
