/*
 * Close callback for the No choice of the leave-level dialog. It cancels the dialog, which lowers
 * the shared flag, then restarts the level that the dialog stopped when it opened.
 */
package com.elnelia.crush.sweet.controlgame;

import android.app.Dialog;

import com.elnelia.crush.sweet.activities.GameApplication;

class ExitNoAdCloseListener implements AdsManager.InterstitialAdListener {
    final ExitNoClickListener outer;
    private final Dialog dialog;

    ExitNoAdCloseListener(ExitNoClickListener outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClose() {
        dialog.cancel();
        GameApplication.sLevelData.getLevelInstance().onLevelStarting();
    }
}
