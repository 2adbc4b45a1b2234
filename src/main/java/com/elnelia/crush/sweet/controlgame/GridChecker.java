package com.elnelia.crush.sweet.controlgame;

import static com.elnelia.crush.sweet.controlgame.Constants.NORMAL_GAME_ITEMS_NUMBER;

import android.widget.GridView;

import com.elnelia.crush.sweet.R;
import com.elnelia.crush.sweet.activities.GameActivity;
import com.elnelia.crush.sweet.activities.GameApplication;
import com.elnelia.crush.sweet.enums.BubblesType;
import com.elnelia.crush.sweet.logic.Crushes;
import com.elnelia.crush.sweet.logic.GoodTouch;

import java.util.ArrayList;

/**
 *  This class checks the available moves in the game board. If the player can't play because
 *  it cannot select an available position, a new grid will be generated and all will continue.
 */

public class GridChecker {
    private GridChecker() {}

    /***
     * We check if each position of the grid is similar to its right, top, left or bottom item.
     * @return true if there are available moves.
     */

    public static boolean checkAvailableMoves() {
        // Positions 0 to 79 cover the 10 rows by 8 columns board; a neighbour off the board comes
        // back as -1 from SizesAndPositions.
        for (int i = 0; i < NORMAL_GAME_ITEMS_NUMBER; i++) {

            // check above position
            int abovePosition = SizesAndPositions.getAboveItemPosition(i);

            // check bottom position
            int bottomPosition = SizesAndPositions.getBottomItemPosition(i);

            // check right position
            int rightPosition = SizesAndPositions.getRightItemPosition(i);

            // check left position
            int leftPosition = SizesAndPositions.getLeftItemPosition(i);

            // A move counts as available when any item matches one of its four neighbours, so
            // areSimilar must accept -1 for an edge neighbour.
            boolean canMatch = GoodTouch.areSimilar(i, abovePosition) ||
                    GoodTouch.areSimilar(i, bottomPosition) ||
                    GoodTouch.areSimilar(i, rightPosition) ||
                    GoodTouch.areSimilar(i, leftPosition);
            if (canMatch)
                return true;
        }
        return false;
    }

    /**
     * Crushes all items and generates new ones until there are available moves.
     */
    public static void generateNewItems(GridView gridView) {
        boolean hasAvailableMoves = checkAvailableMoves();
        if (!hasAvailableMoves) {
            ArrayList<Integer> allPositions = new ArrayList<Integer>();
            // Only NULL cells are skipped, so every playable cell is crushed, tiles included.
            for (int i = 0; i < NORMAL_GAME_ITEMS_NUMBER; i++) {
                BubblesType bubbleType = GameApplication.sLevelData.getPositionType(i);
                if (bubbleType != BubblesType.NULL)
                    allPositions.add(i);
            }
            // Crushing is expected to refill the board before the recursive call; if refilled
            // boards keep having no moves, the recursion keeps going with no depth limit.
            Crushes.crushPositions(allPositions, gridView,
                    R.drawable.candy0001_explosion,
                    false, false);
            generateNewItems(gridView);
        }
    }

    /**
     * Disables grid view for clicks.
     */
    public static void disableViews(GridView gridView) {
        gridView.setOnItemClickListener(null);
    }

    /**
     * Enables grid view for clicks.
     */
    public static void enableViews(GridView gridView) {
        // The grid's context must be the GameActivity, which is the click listener; any other
        // context throws ClassCastException.
        GameActivity activity = (GameActivity) gridView.getContext();
        gridView.setOnItemClickListener(activity);
    }
}
