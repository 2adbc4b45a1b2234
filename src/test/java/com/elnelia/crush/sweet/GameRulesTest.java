/*
 * Tests of the rules the game jobs rest on: score per crush, star counts, the linking of equal
 * neighbours, positions on an 8-column, 10-row board, bombs and how often they refill, board
 * regeneration, tile layers and reading level files. Most tests start a real level through Game
 * and close its target dialog. Then they rename cells directly so the board is known.
 * paintWithoutMoves leaves no matching neighbours, and chosen cells are then set to one candy name
 * to build a group of an exact size.
 */
package com.elnelia.crush.sweet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.elnelia.crush.sweet.activities.GameApplication;
import com.elnelia.crush.sweet.controlgame.CommonProperties;
import com.elnelia.crush.sweet.controlgame.GridChecker;
import com.elnelia.crush.sweet.controlgame.SizesAndPositions;
import com.elnelia.crush.sweet.controlgame.ViewsManager;
import com.elnelia.crush.sweet.enums.BubblesType;
import com.elnelia.crush.sweet.enums.LevelTypes;
import com.elnelia.crush.sweet.levels.LevelData;
import com.elnelia.crush.sweet.levels.MovesWithScoreLevel;
import com.elnelia.crush.sweet.levels.TimeCrushingBlocksLevel;
import com.elnelia.crush.sweet.levels.TimeWithScoreLevel;
import com.elnelia.crush.sweet.logic.Crushes;
import com.elnelia.crush.sweet.logic.GoodTouch;
import com.elnelia.crush.sweet.logic.XmlParseManager;
import com.elnelia.crush.sweet.utils.FileManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The rules that the game jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    /**
     * A bubble name from the game's set, used to build groups of a known size.
     */
    private static final String CANDY = "candy0004";

    @Before
    public void setUp() {
        Host.start();
    }

    /**
     * Lists, in ascending order, the positions whose cell holds the given name.
     */
    private static List<Integer> names(String name) {
        List<Integer> positions = new ArrayList<Integer>();
        for (int p = 0; p < 80; p++) {
            if (Game.cell(p).getImageName() == name) {
                positions.add(p);
            }
        }
        return positions;
    }

    @Test
    public void scorePerItemDoublesFromGroupsOfSix() {
        Game game = new Game(1);
        game.closeTarget();
        Game.paintWithoutMoves();
        // Cells 72 to 76 are five in a row on the bottom row. Tapping 72 is expected to score 5 ×
        // 6 = 30.
        for (int p = 72; p < 77; p++) {
            Game.cell(p).setImageName(CANDY);
        }
        game.tap(72);
        assertEquals(5 * 6, CommonProperties.getScore());

        Host.idleFor(1000);
        Game.paintWithoutMoves();
        // After the refill the board is repainted and cells 72 to 77 form six in a row. The tap
        // adds 6 × 7 × 2 = 84, so from a group of six the value per item is doubled.
        for (int p = 72; p < 78; p++) {
            Game.cell(p).setImageName(CANDY);
        }
        game.tap(77);
        assertEquals(30 + 6 * 7 * 2, CommonProperties.getScore());
    }

    @Test
    public void starsCountMovesAndSecondsLeft() {
        TextView moves = new TextView(Host.app());
        // Level with 15 moves and target 100. Each addTextViewMoves call sets the moves left that
        // the stars are counted from: 2 gives one star, 3 and 5 give two, and 6 gives three.
        MovesWithScoreLevel movesLevel = new MovesWithScoreLevel(15, 100);
        int[] movesLeft = {2, 3, 5, 6};
        int[] movesStars = {1, 2, 2, 3};
        for (int i = 0; i < movesLeft.length; i++) {
            CommonProperties.addTextViewMoves(moves, movesLeft[i]);
            assertEquals(movesStars[i], movesLevel.getStarsNumber());
        }

        // The horizontal style makes setProgress hold a value. Both time level types read the
        // seconds left from it: 3 gives one star, 4 and 6 give two, and 7 gives three.
        ProgressBar time = new ProgressBar(Host.app(), null, android.R.attr.progressBarStyleHorizontal);
        CommonProperties.addProgressBarTime(time, 60);
        TimeWithScoreLevel timeLevel = new TimeWithScoreLevel(60, 100);
        TimeCrushingBlocksLevel tilesLevel = new TimeCrushingBlocksLevel(60);
        int[] secondsLeft = {3, 4, 6, 7};
        int[] timeStars = {1, 2, 2, 3};
        for (int i = 0; i < secondsLeft.length; i++) {
            time.setProgress(secondsLeft[i]);
            assertEquals(timeStars[i], timeLevel.getStarsNumber());
            assertEquals(timeStars[i], tilesLevel.getStarsNumber());
        }
    }

    @Test
    public void linkedItemsFollowEqualNeighboursButNotDiagonalsOrNullCells() {
        // Level 5 has a null cell at 0.
        new Game(5).closeTarget();
        Game.paintWithoutMoves();
        // On the 8-wide grid, 10 links to 9 and 11, 9 to 1 and 8, and 11 to 19. Cell 26 touches 19
        // only diagonally, so it stays out of the group.
        for (int p : new int[] {1, 9, 10, 11, 19, 26, 8}) {
            Game.cell(p).setImageName(CANDY);
        }
        assertEquals("native_null", Game.cell(0).getImageName());

        assertEquals(new HashSet<Integer>(Arrays.asList(1, 9, 10, 11, 19, 8)),
                new HashSet<Integer>(GoodTouch.getLinkedItems(Game.cell(10))));
        // Null cell 0 does not match cell 8, even though the test set 8 to the candy name.
        assertFalse(GoodTouch.areSimilar(0, 8));
        assertFalse(GoodTouch.areSimilar(7, 7));
    }

    @Test
    public void neighboursStopAtTheEdges() {
        // -1 means no neighbour: 5 is in the top row, 16 starts a row, 15 ends one, and 75 is in
        // the bottom row. Cell 35 is row 4, column 3, so its column runs from 3 to 3 + 9 × 8 = 75.
        assertEquals(-1, SizesAndPositions.getAboveItemPosition(5));
        assertEquals(-1, SizesAndPositions.getLeftItemPosition(16));
        assertEquals(-1, SizesAndPositions.getRightItemPosition(15));
        assertEquals(-1, SizesAndPositions.getBottomItemPosition(75));
        assertEquals(27, SizesAndPositions.getAboveItemPosition(35));
        assertEquals(43, SizesAndPositions.getBottomItemPosition(35));
        assertEquals(36, SizesAndPositions.getRightItemPosition(35));
        assertEquals(34, SizesAndPositions.getLeftItemPosition(35));
        assertEquals(32, SizesAndPositions.getFirstPositionInRow(35));
        assertEquals(3, SizesAndPositions.getFirstPositionInColumn(35));
        assertEquals(75, SizesAndPositions.getLastPositionInColumn(35));
    }

    @Test
    public void bombClearsItsRowAndColumnAndSetsOffBombsThere() {
        Game game = new Game(1);
        game.closeTarget();
        Game.paintWithoutMoves();
        // Bombs at 19 and 23 share row 2. The tap on 19 clears row 2 (16 to 23) and column 3, and
        // the bomb at 23 in that row goes off too, clearing column 7.
        Game.cell(19).setImageName("bomb");
        Game.cell(23).setImageName("bomb");

        game.tap(19);
        HashSet<Integer> blast = new HashSet<Integer>();
        for (int i = 0; i < 8; i++) {
            blast.add(16 + i);
        }
        for (int row = 0; row < 10; row++) {
            blast.add(row * 8 + 3);
            blast.add(row * 8 + 7);
        }
        assertEquals(blast, new HashSet<Integer>(names("empty")));
        // A bomb blast adds no score but still costs a move.
        assertEquals(0, CommonProperties.getScore());
        assertEquals(14, CommonProperties.getMoves());
    }

    @Test
    public void everyFortiethRefilledItemIsABomb() {
        Game game = new Game(1);
        game.closeTarget();
        assertTrue(names("bomb").isEmpty());
        ArrayList<Integer> positions = new ArrayList<Integer>();
        for (int p = 0; p < 40; p++) {
            positions.add(p);
        }
        // The crushed count is reset so that refilling 40 cells gives exactly one bomb.
        Crushes.clearCrushedCount();
        Crushes.crushPositions(positions, game.grid, R.drawable.candy0000_explosion, false, false);
        Host.idleFor(1000);
        assertEquals(1, names("bomb").size());
    }

    @Test
    public void boardWithoutMovesIsRegenerated() {
        Game game = new Game(1);
        game.closeTarget();
        Game.paintWithoutMoves();
        // The painted board has no move. generateNewItems empties all 80 cells, and the refill it
        // posts is done within a second.
        assertFalse(GridChecker.checkAvailableMoves());

        GridChecker.generateNewItems(game.grid);
        assertEquals(80, names("empty").size());
        Host.idleFor(1000);
        assertTrue(names("empty").isEmpty());
    }

    @Test
    public void tilesStepDownUntilNoneIsLeftAndTheLevelIsWon() {
        // Level 11 has tiled cells. Each changeItemsBackground call on 28 removes one layer,
        // TILE_2 to TILE_1 to NORMAL, and a NORMAL cell stays NORMAL.
        Game game = new Game(11);
        game.closeTarget();
        LevelData level = GameApplication.sLevelData;
        assertSame(BubblesType.TILE_2, level.getPositionType(28));
        ViewsManager.changeItemsBackground(28, game.grid);
        assertSame(BubblesType.TILE_1, level.getPositionType(28));
        ViewsManager.changeItemsBackground(28, game.grid);
        assertSame(BubblesType.NORMAL, level.getPositionType(28));
        ViewsManager.changeItemsBackground(28, game.grid);
        assertSame(BubblesType.NORMAL, level.getPositionType(28));

        ArrayList<Integer> tiles = new ArrayList<Integer>();
        for (int p = 0; p < 80; p++) {
            if (level.getPositionType(p) != BubblesType.NORMAL) {
                tiles.add(p);
            }
        }
        assertEquals(7, tiles.size());
        // The first crush does not pass the level. A second one after the refill does, so some of
        // the seven cells need two crushes.
        Crushes.crushPositions(tiles, game.grid, R.drawable.candy0000_explosion, true, false);
        assertFalse(level.getLevelInstance().isLevelPassed());
        Host.idleFor(1000);
        Crushes.crushPositions(tiles, game.grid, R.drawable.candy0000_explosion, true, false);
        assertTrue(level.getLevelInstance().isLevelPassed());
    }

    @Test
    public void levelFilesReadIntoTheLevelData() {
        // parseXml stores its result in GameApplication.sLevelData. Level 1 has three bubble
        // kinds, 15 moves, a target of 500 and only normal cells.
        XmlParseManager.getInstance(Host.app()).parseXml(1);
        LevelData first = GameApplication.sLevelData;
        assertEquals(1, first.getLevelNumber());
        assertEquals(3, first.getBubblesNumber());
        MovesWithScoreLevel level = (MovesWithScoreLevel) first.getLevelInstance();
        assertEquals(15, level.getMovesNumber());
        assertEquals(500, level.getTarget());
        for (int p = 0; p < 80; p++) {
            assertSame(BubblesType.NORMAL, first.getPositionType(p));
        }

        XmlParseManager.getInstance(Host.app()).parseXml(40);
        assertSame(LevelTypes.TIME_CRUSHING_BLOCKS, GameApplication.sLevelData.getLevelInstance().getLevelType());
        assertSame(BubblesType.NULL, GameApplication.sLevelData.getPositionType(79));

        LevelData last = GameApplication.sLevelData;
        // Level 41 is past the 40 levels, so the data from level 40 stays in place.
        XmlParseManager.getInstance(Host.app()).parseXml(41);
        assertSame(last, GameApplication.sLevelData);
        // decryptBytes answers null, rather than throwing, for an empty array and for a 15-byte
        // one.
        assertNull(FileManager.decryptBytes(new byte[0]));
        assertNull(FileManager.decryptBytes(new byte[15]));
    }
}
