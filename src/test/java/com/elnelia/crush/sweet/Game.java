package com.elnelia.crush.sweet;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import com.elnelia.crush.sweet.activities.GameActivity;
import com.elnelia.crush.sweet.activities.GameApplication;
import com.elnelia.crush.sweet.controlgame.ImageManager;
import com.elnelia.crush.sweet.controlgame.PublicProperties;
import com.elnelia.crush.sweet.logic.GoodTouch;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A level started as the level list starts it, and a player's taps on its grid. */
final class Game {

    final ActivityController<GameActivity> controller;
    final GameActivity activity;
    final GridView grid;

    /**
     * Sends the same extra as the level list, then drains the main looper so the target dialog is
     * up.
     */
    Game(int level) {
        Intent intent = new Intent(Host.app(), GameActivity.class).putExtra("chosen level", level);
        controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        Host.idle();
        activity = controller.get();
        grid = activity.findViewById(R.id.gridViewBubbles);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Closes the target dialog as a touch on it does. */
    void closeTarget() {
        // Uses cancel, not dismiss, so a cancel listener runs as it would on a touch.
        dialog().cancel();
        Host.idle();
    }

    static ImageManager cell(int position) {
        return GameApplication.sBubblesData.get(position);
    }

    void tap(int position) {
        // The clicked view is the cell's own image, and position also serves as the row id.
        grid.performItemClick(cell(position).getImage(), position, position);
    }

    /** The first cell of the largest group on the board. */
    static int biggestGroup() {
        int best = 0;
        // 80 cells, 10 rows of 8. size keeps the largest count so far, and on a tie the first cell
        // wins.
        for (int p = 0, size = 0; p < 80; p++) {
            int linked = GoodTouch.getLinkedItems(cell(p)).size();
            if (linked > size && cell(p).getImageName() != "native_null") {
                size = linked;
                best = p;
            }
        }
        return best;
    }

    /** Names every cell but the null ones so that no two neighbours match: no move is left. */
    static void paintWithoutMoves() {
        List<String> names = PublicProperties.getAllBubblesNames();
        for (int p = 0; p < 80; p++) {
            if (cell(p).getImageName() != "native_null") {
                // The name index is (row + 2 * column) % 3, so side neighbours differ by 2 and
                // vertical ones by 1. Cell 9 gets 0, cell 10 gets 2, cell 17 gets 1. At least 3
                // names are needed.
                cell(p).setImageName(names.get((p / 8 + 2 * (p % 8)) % 3));
            }
        }
    }
}
