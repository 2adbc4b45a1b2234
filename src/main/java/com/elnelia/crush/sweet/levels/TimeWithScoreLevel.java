/*
 * Level won by reaching a score target before the shared clock runs out. The clock starts and
 * stops with the level, crushes cost nothing, a bad touch takes one second, and the game is lost
 * once the time is zero or less.
 */
package com.elnelia.crush.sweet.levels;

import com.elnelia.crush.sweet.controlgame.CommonProperties;
import com.elnelia.crush.sweet.enums.LevelTypes;

public class TimeWithScoreLevel extends Level {

	private int mTimeInSec;
	/**
	 * Score that the shared total must reach or exceed to pass.
	 */
	private int mTarget;

	public TimeWithScoreLevel(int timeInSec, int target) {
		mTimeInSec = timeInSec;
		mTarget = target;
	}

	@Override
	public LevelTypes getLevelType() {
		return LevelTypes.TIME_WITH_SCORE;
	}

	public int getTimeInSec() {
		return mTimeInSec;
	}
	
	public int getTarget() {
		return mTarget;
	}

	@Override
	public void doAfterCrushingLogic() {

	}

	@Override
	public boolean isLevelPassed() {
		// A score equal to the target already passes.
		return (CommonProperties.getScore() >= mTarget);
	}

	@Override
	public boolean isGameOver() {
		return (CommonProperties.getTime() <= 0);
	}

	@Override
	public void onLevelStarting() {
		CommonProperties.startTime();
	}

	@Override
	public void onLevelStopping() {
		CommonProperties.stopTime();
	}

	@Override
	public boolean isMovesEnabled() {
		return false;
	}

	@Override
	public boolean isTimeEnabled() {
		return true;
	}

	@Override
	public int getStarsNumber() {
		// Reads the seconds left: 0 to 3 left gives 1 star, 4 to 6 gives 2, 7 or more gives 3.
		int timeLeft = CommonProperties.getTime();
		int starsNumber;
		if (timeLeft <= 3) {
			starsNumber = 1;
		} else if (timeLeft <= 6) {
			starsNumber = 2;
		} else {
			starsNumber = 3;
		}

		return starsNumber;
	}

	@Override
	public void notGoodTouch() {
		// A bad touch costs one second of remaining time rather than a move.
		CommonProperties.changeTimeBy(-1);
	}

}
