/*
 * Level won by reaching a score target within a move budget. Each crush and each bad touch spends
 * one move, passing compares the shared score with the target, and the game ends when the move
 * count reaches zero.
 */
package com.elnelia.crush.sweet.levels;

import com.elnelia.crush.sweet.controlgame.CommonProperties;
import com.elnelia.crush.sweet.enums.LevelTypes;

public class MovesWithScoreLevel extends Level {

	private int mMovesNumber;
	/**
	 * Score that the shared total must reach or exceed to pass.
	 */
	private int mTarget;

	public MovesWithScoreLevel(int movesNumber, int target) {
		mMovesNumber = movesNumber;
		mTarget = target;
	}

	@Override
	public LevelTypes getLevelType() {
		return LevelTypes.MOVES_WITH_SCORE;
	}

	public int getMovesNumber() {
		return mMovesNumber;
	}

	public int getTarget() {
		return mTarget;
	}

	@Override
	public void doAfterCrushingLogic() {
		CommonProperties.decreaseMoves(1);
	}

	@Override
	public boolean isLevelPassed() {
		// Equality counts as a pass, so a score of 500 against a target of 500 passes.
		return (CommonProperties.getScore() >= mTarget);
	}

	@Override
	public boolean isGameOver() {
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
		// More moves left earns more stars: 0 to 2 gives 1, 3 to 5 gives 2, and 6 or more gives 3.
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
