/*
 * Contract that every level kind fulfils: its type and star rating, its pass and game-over checks,
 * start and stop hooks, per-crush and bad-touch costs, and whether moves or a timer drive play.
 */
package com.elnelia.crush.sweet.levels;

import com.elnelia.crush.sweet.enums.LevelTypes;

public abstract class Level {

	public abstract LevelTypes getLevelType();

	public abstract int getStarsNumber();

	public abstract boolean isLevelPassed();

	public abstract boolean isGameOver();

	public abstract void onLevelStarting();

	public abstract void onLevelStopping();

	public abstract void doAfterCrushingLogic();

	public abstract boolean isMovesEnabled();

	public abstract boolean isTimeEnabled();

	public abstract void notGoodTouch();

}
