package com.elnelia.crush.sweet.controlgame;

import android.view.View;

import com.elnelia.crush.sweet.R;

/**
 * This class is responsible for drawing the strokes at the bubbles.
 */

public class DrawStrokes {
    private DrawStrokes() {}

    /**
     * The checks run from four sides down to one, so a side set is matched by the first rule that
     * covers it; reordering would pick a drawable with fewer strokes.
     */
    public static void drawStrokes(View selectedItem, boolean top,
                                   boolean bottom, boolean right,
                                   boolean left) {
        // With no side set this stays 0, and setBackgroundResource(0) removes the background,
        // which clears any earlier strokes.
        int drawableStrokeId = 0;

        // the item selected has strokes in all directions.
        if (top && bottom && right && left)
            drawableStrokeId = R.drawable.stroke_all_sides;

            // the item selected has strokes in only 3 directions.
        else if (bottom && top && right)
            drawableStrokeId = R.drawable.stroke_no_left;
        else if (bottom && top && left)
            drawableStrokeId = R.drawable.stroke_no_right;
        else if (top && left && right)
            drawableStrokeId = R.drawable.stroke_no_bottom;
        else if (bottom && left && right)
            drawableStrokeId = R.drawable.stroke_no_top;

            // the item selected has strokes in only 2 directions.
        else if (bottom && top)
            drawableStrokeId = R.drawable.stroke_bottom_top;
        else if (bottom && right)
            drawableStrokeId = R.drawable.stroke_bottom_right;
        else if (bottom && left)
            drawableStrokeId = R.drawable.stroke_bottom_left;
        else if (top && right)
            drawableStrokeId = R.drawable.stroke_top_right;
        else if (top && left)
            drawableStrokeId = R.drawable.stroke_top_left;
        else if (right && left)
            drawableStrokeId = R.drawable.stroke_right_left;

            // the item selected has a stroke in precisely 1 direction.
        else if (bottom)
            drawableStrokeId = R.drawable.stroke_bottom;
        else if (top)
            drawableStrokeId = R.drawable.stroke_top;
        else if (right)
            drawableStrokeId = R.drawable.stroke_right;
        else if (left)
            drawableStrokeId = R.drawable.stroke_left;

        // finally draw the strokes at the bubble item.
        selectedItem.setBackgroundResource(drawableStrokeId);
    }
}
