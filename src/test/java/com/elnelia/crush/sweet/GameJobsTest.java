/*
 * Robolectric tests that drive the level list and the game screen the way a player does: they tap
 * list rows and grid cells, toggle sound, advance the main looper clock, pause and resume the
 * activity, press back and click dialog buttons. The game keeps its board, score, moves and time
 * in static state (GameApplication, CommonProperties), so each test starts with Host.start. Game
 * launches GameActivity with a level extra, and closeTarget dismisses the opening target dialog.
 * Several checks depend on that order, because the timer only runs once that dialog is gone.
 */
package com.elnelia.crush.sweet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnelia.crush.sweet.activities.ChooseLevelActivity;
import com.elnelia.crush.sweet.activities.GameApplication;
import com.elnelia.crush.sweet.controlgame.AdsManager;
import com.elnelia.crush.sweet.controlgame.CommonProperties;
import com.elnelia.crush.sweet.logic.GoodTouch;
import com.lib.mhelpful_library.PreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 7 to 14: the level list and the game. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

    @Before
    public void setUp() {
        Host.start();
    }

    /**
     * The main looper is drained after setup so that work posted during creation is done before a
     * test touches the list's views.
     */
    private static ChooseLevelActivity levelList() {
        ChooseLevelActivity list = Robolectric.buildActivity(ChooseLevelActivity.class).setup().get();
        Host.idle();
        return list;
    }

    /** Taps row `position` of the level list; answers the level the game starts with, or 0. */
    private static int pick(ChooseLevelActivity list, int position) {
        ListView levels = list.findViewById(R.id.listViewLevels);
        // No row view is passed; the click listener only gets the position.
        levels.performItemClick(null, position, position);
        // getNextStartedActivity removes the intent it returns, so each pick sees only its own
        // start. A locked row starts nothing and yields 0, while an open row n yields level n + 1.
        Intent started = shadowOf(list).getNextStartedActivity();
        return started == null ? 0 : started.getIntExtra("chosen level", 0);
    }

    @Test
    public void levelListLocksLevelsUntilThePreviousOneHasStars() {
        ChooseLevelActivity list = levelList();
        ListView levels = list.findViewById(R.id.listViewLevels);
        // There are 40 rows, and row 0 reads "Level 1", so a row index is the level number minus
        // one.
        assertEquals(40, levels.getAdapter().getCount());
        View row = levels.getAdapter().getView(0, null, levels);
        assertEquals("Level 1", ((TextView) row.findViewById(R.id.textViewListLevelsLevel)).getText().toString());

        // With no stars saved for level 1, row 1 stays closed and a toast with the locked text is
        // shown instead.
        assertEquals(0, pick(list, 1));
        assertEquals(list.getString(R.string.locked), ShadowToast.getTextOfLatestToast());
        assertEquals(1, pick(list, 0));

        // One star saved under level 1's key in the app's preference file opens row 1 (level 2).
        // Row 2 stays closed because level 2 has no stars yet.
        PreferencesManager.getInstance("com.elnelia.crush.sweet", list).writeInt("stars number1", 1);
        assertEquals(2, pick(list, 1));
        assertEquals(0, pick(list, 2));
    }

    @Test
    public void soundToggleOnTheLevelListFlipsSavesAndSwapsTheIcon() {
        ChooseLevelActivity list = levelList();
        ImageView sound = list.findViewById(R.id.imageViewSound);
        // getCreatedFromResId reports which drawable the background was loaded from, so the icon
        // is compared by resource id.
        assertEquals(R.drawable.sound_on_status_list, shadowOf(sound.getBackground()).getCreatedFromResId());

        sound.performClick();
        // The default passed to each read is the opposite of the expected value, so a pass proves
        // the value was actually written: first false, then true again.
        assertFalse(PreferencesManager.getInstance("com.elnelia.crush.sweet", list).readBoolean("sound key", true));
        assertEquals(R.drawable.sound_off, shadowOf(sound.getBackground()).getCreatedFromResId());
        sound.performClick();
        assertTrue(PreferencesManager.getInstance("com.elnelia.crush.sweet", list).readBoolean("sound key", false));
    }

    @Test
    public void gameScreenShowsEachLevelType() {
        // The expected target texts are formatted from the same string resources with each level's
        // numbers. Level 1 asks for 500 points in 15 moves, and level 2 runs for 60 seconds, so a
        // change to the level files or to these strings breaks the match.
        String[] targets = {
                String.format(Host.app().getString(R.string.dialog_target_message1), 500, 15),
                String.format(Host.app().getString(R.string.dialog_target_message2), 1710, 60),
                String.format(Host.app().getString(R.string.dialog_target_message3), 10),
                String.format(Host.app().getString(R.string.dialog_target_message4), 30)};
        for (int level = 1; level <= 4; level++) {
            Game game = new Game(level);
            // Right after launch, the latest dialog is the target dialog.
            TextView target = Game.dialog().findViewById(R.id.textViewTargetDialogMessage);
            assertEquals(targets[level - 1], target.getText().toString());
            assertEquals("# " + level, ((TextView) game.activity.findViewById(R.id.textViewLevelNumber)).getText().toString());
            // Among levels 1 to 4, odd levels show the moves counter and hide the time bar, and
            // even levels do the reverse.
            boolean movesLevel = level % 2 == 1;
            assertEquals(movesLevel ? View.VISIBLE : View.GONE, game.activity.findViewById(R.id.textViewMoves).getVisibility());
            assertEquals(movesLevel ? View.GONE : View.VISIBLE, game.activity.findViewById(R.id.progressBarTime).getVisibility());
            // The board holds 80 cells, and the grid has one child view for each of them.
            assertEquals(80, GameApplication.sBubblesData.size());
            assertEquals(80, game.grid.getChildCount());
            game.activity.finish();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void gameScreenShowsTheWholeGridOnAPhoneWithStrokesAroundNullCells() {
        Game game = new Game(5);
        assertEquals(80, game.grid.getChildCount());
        // Cell 0 of level 5 is a null cell, and the check expects the stroke drawable as its
        // background.
        assertEquals("native_null", Game.cell(0).getImageName());
        assertEquals(R.drawable.stroke_bottom_right,
                shadowOf(Game.cell(0).getImage().getBackground()).getCreatedFromResId());
    }

    @Test
    public void crushRaisesTheScoreAndRefillsTheCells() {
        Game game = new Game(1);
        game.closeTarget();
        // The group is read before the tap because the crush renames its cells.
        int position = Game.biggestGroup();
        List<Integer> group = GoodTouch.getLinkedItems(Game.cell(position));

        game.tap(position);
        assertTrue(CommonProperties.getScore() > 0);
        // A crush uses one of level 1's 15 moves.
        assertEquals(14, CommonProperties.getMoves());
        assertEquals(String.valueOf(CommonProperties.getScore()),
                ((TextView) game.activity.findViewById(R.id.textViewMovementScore)).getText().toString());
        // Right after the tap, crushed cells are named "empty" until the posted refill runs.
        for (int p : group) {
            assertEquals("empty", Game.cell(p).getImageName());
        }

        // One simulated second lets the refill finish. After that every cell has a name and a
        // drawable.
        Host.idleFor(1000);
        for (int p = 0; p < 80; p++) {
            assertNotSame("empty", Game.cell(p).getImageName());
            assertNotNull(Game.cell(p).getImage().getDrawable());
        }
    }

    @Test
    public void loneTapCostsAMoveOrASecond() {
        for (int level = 1; level <= 2; level++) {
            Game game = new Game(level);
            game.closeTarget();
            // On a board with no matching neighbours, tapping cell 0 crushes nothing and scores 0.
            // Level 1 still loses a move (15 to 14) and level 2 a second (60 to 59).
            Game.paintWithoutMoves();
            game.tap(0);
            assertEquals(0, CommonProperties.getScore());
            if (level == 1) {
                assertEquals(14, CommonProperties.getMoves());
            } else {
                assertEquals(59, CommonProperties.getTime());
            }
            game.activity.finish();
        }
    }

    @Test
    public void timeBarTicksOnlyWhileNoDialogShowsAndTheGameRuns() {
        Game game = new Game(2);
        // While the target dialog shows, three seconds pass and the time stays at 60.
        Host.idleFor(3000);
        assertEquals(60, CommonProperties.getTime());

        game.closeTarget();
        // Once the dialog is closed, the time drops one unit per second: 60 to 57 after three
        // seconds.
        Host.idleFor(3000);
        assertEquals(57, CommonProperties.getTime());

        // A paused activity stops the timer. After resume it goes on from 57 and reaches 55 after
        // two seconds.
        game.controller.pause();
        Host.idleFor(3000);
        assertEquals(57, CommonProperties.getTime());
        game.controller.resume();
        Host.idleFor(2000);
        assertEquals(55, CommonProperties.getTime());
    }

    @Test
    public void winSavesTheStarsOpensTheNextLevelAndReturnsAfterOk() {
        Game game = new Game(1);
        game.closeTarget();
        // The loop crushes the biggest group and waits for the refill until the win dialog's OK
        // button appears. The moves check ends the loop if level 1's moves run out first.
        while (CommonProperties.getMoves() > 0 && Game.dialog().findViewById(R.id.buttonWinLevelDialogOK) == null) {
            game.tap(Game.biggestGroup());
            Host.idleFor(1000);
        }
        Dialog win = Game.dialog();
        assertTrue(win.isShowing());
        // The stars saved for level 1 must match the level's own count and be at least one.
        int stars = PreferencesManager.getInstance("com.elnelia.crush.sweet", game.activity).readInt("stars number1", 0);
        assertEquals(GameApplication.sLevelData.getLevelInstance().getStarsNumber(), stars);
        assertTrue(stars >= 1);
        // A fresh level list now opens level 2 from row 1.
        assertEquals(2, pick(levelList(), 1));

        // OK closes the win dialog and finishes the game activity.
        win.findViewById(R.id.buttonWinLevelDialogOK).performClick();
        Host.idle();
        assertFalse(win.isShowing());
        assertTrue(game.activity.isFinishing());
    }

    @Test
    public void gameOverOffersTryAgainAndExit() {
        Game game = new Game(2);
        game.closeTarget();
        // 61 seconds is more than level 2's 60, so the time runs out and the game-over dialog
        // shows.
        Host.idleFor(61000);
        Dialog over = Game.dialog();
        assertEquals(game.activity.getString(R.string.dialog_gameover_title),
                ((TextView) over.findViewById(R.id.textViewEndGameDialogTitle)).getText().toString());

        // Try again closes the dialog, shows a new target dialog and resets the time to 60 without
        // finishing the activity.
        over.findViewById(R.id.buttonTryAgain).performClick();
        Host.idle();
        assertFalse(over.isShowing());
        assertNotNull(Game.dialog().findViewById(R.id.textViewTargetDialogMessage));
        assertEquals(60, CommonProperties.getTime());
        assertFalse(game.activity.isFinishing());

        game.closeTarget();
        Host.idleFor(61000);
        // After a second timeout, the finish button ends the activity.
        Game.dialog().findViewById(R.id.buttonFinish).performClick();
        Host.idle();
        assertTrue(game.activity.isFinishing());
    }

    @Test
    public void backDuringALevelNoResumesItAndYesLeaves() {
        Game game = new Game(2);
        game.closeTarget();
        Host.idleFor(2000);
        // After two seconds have run (58 left), back opens an exit dialog. It uses the same button
        // ids as game over, with buttonTryAgain labelled yes.
        game.activity.onBackPressed();
        Dialog exit = Game.dialog();
        assertEquals(game.activity.getString(R.string.yes), ((TextView) exit.findViewById(R.id.buttonTryAgain)).getText().toString());
        // The time holds at 58 while the exit dialog shows.
        Host.idleFor(3000);
        assertEquals(58, CommonProperties.getTime());

        // Here buttonFinish is the no answer: it closes the dialog and the time resumes, reaching
        // 56 after two more seconds.
        exit.findViewById(R.id.buttonFinish).performClick();
        Host.idle();
        assertFalse(exit.isShowing());
        Host.idleFor(2000);
        assertEquals(56, CommonProperties.getTime());

        game.activity.onBackPressed();
        // In the exit dialog, buttonTryAgain (yes) finishes the activity.
        Game.dialog().findViewById(R.id.buttonTryAgain).performClick();
        Host.idle();
        assertTrue(game.activity.isFinishing());
    }

    @Test
    public void interstitialLoadedOnResumeIsShownBeforeLeaving() {
        // Host.start cleared any earlier interstitial, so the loaded ad checked next comes from
        // this activity's resume.
        Game game = new Game(3);
        AdsManager ads = AdsManager.getInstance(game.activity);
        assertTrue(ads.getInterstitialAds().isLoaded());

        game.closeTarget();
        game.activity.onBackPressed();
        // Leaving with a loaded ad shows it at once, so isLoaded turns false. The activity
        // finishes only after the looper runs.
        Game.dialog().findViewById(R.id.buttonTryAgain).performClick();
        assertFalse(ads.getInterstitialAds().isLoaded());
        assertFalse(game.activity.isFinishing());
        Host.idle();
        assertTrue(game.activity.isFinishing());
    }
}
