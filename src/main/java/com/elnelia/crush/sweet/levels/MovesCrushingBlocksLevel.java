/*
 * Level won by clearing every tile cell within a move budget. Each crush and each bad touch costs
 * one move through the shared counters. The level passes once no TILE kind is left in the cell
 * map, and it is lost when the move count reaches zero; no timer is used.
 */
package com.elnelia.crush.sweet.levels;

import static com.elnelia.crush.sweet.controlgame.Constants.NORMAL_GAME_ITEMS_NUMBER;

import com.elnelia.crush.sweet.activities.GameApplication;
import com.elnelia.crush.sweet.controlgame.CommonProperties;
import com.elnelia.crush.sweet.enums.BubblesType;
import com.elnelia.crush.sweet.enums.LevelTypes;

public class MovesCrushingBlocksLevel extends Level {

	/**
	 * Starting move budget, exposed through getMovesNumber; the live count is kept in
	 * CommonProperties.
	 */
	private int mMovesNumber;

	public MovesCrushingBlocksLevel(int movesNumber) {
		mMovesNumber = movesNumber;
	}

	@Override
	public LevelTypes getLevelType() {
		return LevelTypes.MOVES_CRUSHING_BLOCKS;
	}

	public int getMovesNumber() {
		return mMovesNumber;
	}

	@Override
	public void doAfterCrushingLogic() {
		CommonProperties.decreaseMoves(1);
	}

	@Override
	public boolean isLevelPassed() {
		boolean isPassed = true;
		// Scans the first NORMAL_GAME_ITEMS_NUMBER positions and stops at the first tile found;
		// NORMAL and NULL cells do not block passing.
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
		// Lost as soon as the shared move count equals zero.
		return (CommonProperties.getMoves() == 0);
	}

	@Override
	public void onLevelStarting() {

	}

	@Override
	public void onLevelStopping() {

	}

	@Override
	public boolean isMovesEnabled() {
		return true;
	}

	@Override
	public boolean isTimeEnabled() {
		return false;
	}

	@Override
	public int getStarsNumber() {
		// More moves left earns more stars: 0 to 2 gives 1, 3 to 5 gives 2, and 6 or more gives 3,
		// so 4 moves left gives 2 stars.
		int movesLeft = CommonProperties.getMoves();
		int starsNumber;
		if (movesLeft <= 2) {
			starsNumber = 1;
		} else if (movesLeft <= 5) {
			starsNumber = 2;
		} else {
			starsNumber = 3;
		}

		return starsNumber;
	}

	@Override
	public void notGoodTouch() {
		CommonProperties.decreaseMoves(1);
	}

}
