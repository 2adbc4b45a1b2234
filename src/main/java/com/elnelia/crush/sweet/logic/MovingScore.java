/*
 * Shows a floating score label over a crushed group. The label, its layout params and its
 * animation are looked up once and kept in static fields. Each call moves the label to the middle
 * crushed item, sets the text and restarts the animation. makeMovementTextViewNull drops the
 * cached label, so the next call looks everything up again.
 */
package com.elnelia.crush.sweet.logic;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.elnelia.crush.sweet.R;
import com.elnelia.crush.sweet.activities.GameApplication;

import java.util.ArrayList;

public class MovingScore {
	private static Animation sScoreAnimation;
	private static TextView sTextViewMovingScore;
	private static FrameLayout.LayoutParams sParams;

	private MovingScore() {

	}

	public static void showMovingScore(GridView gridView,
			ArrayList<Integer> positionsList, int incScore) {
		Activity gameActivity = (Activity) gridView.getContext();

		// Anchors to the middle entry of the list, for example index 2 of 5; the list must not be
		// empty.
		int centralPosition = positionsList.get(positionsList.size() / 2);
		int left = GameApplication.sBubblesData.get(centralPosition)
				.getImage().getLeft();
		int top = GameApplication.sBubblesData.get(centralPosition)
				.getImage().getTop();

		// A null label means first use or a reset, so the views and the animation are fetched
		// again from the current activity.
		if (sTextViewMovingScore == null) {
			FrameLayout frameLayoutScore = gameActivity
					.findViewById(R.id.frameLayoutMovementScore);
			sTextViewMovingScore = frameLayoutScore
					.findViewById(R.id.textViewMovementScore);
			sParams = (FrameLayout.LayoutParams) sTextViewMovingScore
					.getLayoutParams();
			sScoreAnimation = AnimationUtils.loadAnimation(gameActivity,
					R.anim.movement_score_anim);

			// The layout is brought to the front once, so the label draws over the grid.
			frameLayoutScore.bringToFront();
		}

		sParams.leftMargin = left;
		sParams.topMargin = top;
		sTextViewMovingScore.setLayoutParams(sParams);
		sTextViewMovingScore.setText(incScore + "");
		// Clearing first restarts the animation even while the previous score is still moving.
		sTextViewMovingScore.clearAnimation();
		sTextViewMovingScore.startAnimation(sScoreAnimation);

	}

	public static void makeMovementTextViewNull() {
		sTextViewMovingScore = null;
	}

}
