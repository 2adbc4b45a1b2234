/*
 * Level won by clearing every tile cell before a timer runs out. Starting and stopping the level
 * starts and stops the shared clock. Crushes cost nothing and a bad touch removes one second. The
 * level passes once no TILE kind is left in the cell map, and it is lost when the time reaches
 * zero or below.
 */
package com.elnelia.crush.sweet.levels;

import static com.elnelia.crush.sweet.controlgame.Constants.NORMAL_GAME_ITEMS_NUMBER;

import com.elnelia.crush.sweet.activities.GameApplication;
import com.elnelia.crush.sweet.controlgame.CommonProperties;
import com.elnelia.crush.sweet.enums.BubblesType;
import com.elnelia.crush.sweet.enums.LevelTypes;

public class TimeCrushingBlocksLevel extends Level {

	/**
	 * Time limit in seconds, exposed through getTimeInSec; the running clock lives in
	 * CommonProperties.
	 */
	private int mTimeInSec;

	public TimeCrushingBlocksLevel(int timeInSec) {
		mTimeInSec = timeInSec;
	}

	@Override
	public LevelTypes getLevelType() {
		return LevelTypes.TIME_CRUSHING_BLOCKS;
	}

	public int getTimeInSec() {
		return mTimeInSec;
	}

	/**
	 * Crushing costs nothing here; only the clock and bad touches reduce the remaining time.
	 */
	@Override
	public void doAfterCrushingLogic() {

	}

	@Override
	public boolean isLevelPassed() {
		boolean isPassed = true;
		// The first TILE_1, TILE_2 or TILE_3 found among the first NORMAL_GAME_ITEMS_NUMBER
		// positions fails the check.
		for (int i = 0; i < NORMAL_GAME_ITEMS_NUMBER; i++) {
			BubblesType positionType = GameApplication.sLevelData
					.getPositionType(i);
			if (positionType == BubblesType.TILE_1
					|| positionType == BubblesType.TILE_2
					|| positionType == BubblesType.TILE_3) {
				isPassed = false;
				break;
			}
		}
		return isPassed;
	}

	@Override
	public boolean isGameOver() {
		// Uses <= 0, so a penalty that pushes the clock below zero still ends the game.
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
		// Reads the seconds left, so finishing with more time to spare gives more stars: 0 to 3
		// left gives 1, 4 to 6 gives 2, 7 or more gives 3.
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
		// Each bad touch subtracts one second; for example, 7 seconds left drops to 6, which
		// lowers a finish at that point from 3 stars to 2.
		CommonProperties.changeTimeBy(-1);
	}

}
