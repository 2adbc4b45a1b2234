/*
 * Static helpers that turn stored indexes into level and cell kinds, and answer per-position
 * questions from the shared level and bubble data held on the application class.
 */
package com.elnelia.crush.sweet.levels;

import com.elnelia.crush.sweet.activities.GameApplication;
import com.elnelia.crush.sweet.enums.BubblesType;
import com.elnelia.crush.sweet.enums.LevelTypes;

public class LevelsProperties {

	private LevelsProperties() {

	}

	/**
	 * Index order follows the enum's declaration order; any index outside 0 to 3 yields null.
	 */
	public static LevelTypes getLevelTypeByIndex(int index) {
		LevelTypes levelType = null;

		if (index == 0) {
			levelType = LevelTypes.MOVES_WITH_SCORE;
		} else if (index == 1) {
			levelType = LevelTypes.TIME_WITH_SCORE;
		} else if (index == 2) {
			levelType = LevelTypes.MOVES_CRUSHING_BLOCKS;
		} else if (index == 3) {
			levelType = LevelTypes.TIME_CRUSHING_BLOCKS;
		}
		return levelType;
	}

	/**
	 * Indexes 0 to 4 map to the five cell kinds in declaration order; anything else yields null.
	 */
	public static BubblesType getAssociatedPositionType(int index) {
		BubblesType bubblesType = null;

		if (index == 0) {
			bubblesType = BubblesType.NORMAL;
		} else if (index == 1) {
			bubblesType = BubblesType.NULL;
		} else if (index == 2) {
			bubblesType = BubblesType.TILE_1;
		} else if (index == 3) {
			bubblesType = BubblesType.TILE_2;
		} else if (index == 4) {
			bubblesType = BubblesType.TILE_3;
		}
		return bubblesType;
	}

	/**
	 * Reads the current level's cell map, so sLevelData must be set before this is called; a
	 * position missing from the map gives null and therefore false.
	 */
	public static boolean isPositionNull(int position) {
		BubblesType positionType = GameApplication.sLevelData
				.getPositionType(position);

		return positionType == BubblesType.NULL;
	}

	/**
	 * True when the item at this position currently carries the bomb image name.
	 */
	public static boolean isBomb(int position) {
		return GameApplication.sBubblesData.get(position).getImageName() == "bomb";
	}

}
