package com.elnelia.crush.sweet.controlgame;

import static com.elnelia.crush.sweet.controlgame.Constants.NORMAL_GAME_COLUMNS_NUMBER;

import android.widget.GridView;

/**
 * This class manages the sizes and positions of all views.
 */

public class SizesAndPositions {

    /**
     * We need to calculate the greatest possible size that can be contained inside game board. We also set the
     * vertical spacing and horizontal spacing of the grid view items.
     * @return the size of each item.
     */

    public static int getCellDimension(GridView gridView) {
        // Integer division drops the remainder, e.g. a width of 1085 gives cells of 135 with 5
        // pixels left over. Spacing is set to 0 so eight cells fit the width.
        int cellDimension = gridView.getWidth() / NORMAL_GAME_COLUMNS_NUMBER;
        gridView.setVerticalSpacing(0);
        gridView.setHorizontalSpacing(0);
        return cellDimension;
    }

    /* This method return the first position in row for a position. e.g. If the position passed is 35,
     it will return 32. */
    public static int getFirstPositionInRow(int position) {
        return getRowIndex(position) * NORMAL_GAME_COLUMNS_NUMBER;
    }

    /* This method return the first position in column for a position. e.g. If the position passed is 70,
     it will return 6. */
    public static int getFirstPositionInColumn(int position) {
        return getColumnIndex(position);
    }

    /* This method return the last position in row for a position. e.g. If the position passed is 57,
     it will return 63. */
    public static int getLastPositionInRow(int position) {
        return getRowIndex(position) * NORMAL_GAME_COLUMNS_NUMBER + 7;
    }

    /* This method return the last position in column for a position. e.g. If the position passed is 6,
     it will return 78. */
    public static int getLastPositionInColumn(int position) {
        return getColumnIndex(position) + 72;
    }

    /* This method returns the row index of a position of the grid. This can be 0 to 9. */
    public static int getRowIndex(int position) {
        // The position == 0 case gives the same result as the division, so both methods are plain
        // / 8 and % 8 on an 8 column grid.
        return (position == 0) ? 0 : position / NORMAL_GAME_COLUMNS_NUMBER;
    }

    /* This method returns the column position of a position of the grid. This can be 0, 1, 2, 3, 4,
     5, 6, 7. */
    public static int getColumnIndex(int position) {
        return (position == 0) ? 0 : position % NORMAL_GAME_COLUMNS_NUMBER;
    }

    /* This method returns the above item position. If a position is at the first row, it will return
    -1 as we assume that the above row can't be a valid position on grid. */
    public static int getAboveItemPosition(int position) {
        // Callers test for -1 to skip neighbours off the board; a position outside 0 to 79 is not
        // checked.
        if (getRowIndex(position) == 0)
            return -1;
        return (position - NORMAL_GAME_COLUMNS_NUMBER);
    }

    /* This method returns the bottom item position. If a position is at the last row, it will return
    -1 as we assume that the bottom row can't be a valid position on grid. */
    public static int getBottomItemPosition(int position) {
        // Row 9 is the last row of the 10 row board, so positions 72 to 79 have no bottom
        // neighbour.
        if (getRowIndex(position) == 9)
            return -1;
        return (position + NORMAL_GAME_COLUMNS_NUMBER);
    }

    /* This method returns the right item position. If a position is at the last column, it will return
    -1 as we assume that the right column can't be a valid position on grid. */
    public static int getRightItemPosition(int position) {
        // The column check keeps a row's last item from wrapping to the first item of the next
        // row, e.g. 15 does not get 16.
        if (getColumnIndex(position) == 7)
            return -1;
        return position + 1;
    }

    /* This method returns the left item position. If a position is at the first column, it will return
    -1 as we assume that the left column can't be a valid position on grid. */
    public static int getLeftItemPosition(int position) {
        if (getColumnIndex(position) == 0)
            return -1;
        return position - 1;
    }
}
