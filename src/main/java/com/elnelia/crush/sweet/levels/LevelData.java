/*
 * Holds one level's number, bubble count and rules object, plus a private copy of the per-position
 * cell-kind map that changeBubbleType edits in place and getPositionType reads.
 */
package com.elnelia.crush.sweet.levels;

import com.elnelia.crush.sweet.enums.BubblesType;

import java.util.HashMap;

public class LevelData {

	private int mLevelNumber;
	private int mBubblesNumber;
	private HashMap<Integer, BubblesType> mBubblesType;
	private Level mLevelInstance;

	public LevelData(int levelNumber, int bubblesNumber,
			HashMap<Integer, BubblesType> bubblesType, Level levelInstance) {

		mLevelNumber = levelNumber;
		mBubblesNumber = bubblesNumber;
		// Cloning gives this object its own map, so later edits here and by the caller stay apart;
		// the copy is shallow, but the enum values it holds are shared anyway.
		mBubblesType = (HashMap<Integer, BubblesType>) bubblesType.clone();
		mLevelInstance = levelInstance;
	}

	public void setBubblesType(HashMap<Integer, BubblesType> bubblesType) {
		mBubblesType = (HashMap<Integer, BubblesType>) bubblesType.clone();
	}

	/**
	 * Only rewrites positions already in the map; an unknown position is ignored rather than
	 * added.
	 */
	public void changeBubbleType(int position, BubblesType newType) {
		if (mBubblesType.containsKey(position)) {
			mBubblesType.put(position, newType);
		}
	}

	/**
	 * Returns null for a position the map does not contain.
	 */
	public BubblesType getPositionType(int position) {
		return mBubblesType.get(position);
	}

	public int getLevelNumber() {
		return mLevelNumber;
	}

	public int getBubblesNumber() {
		return mBubblesNumber;
	}

	public Level getLevelInstance() {
		return mLevelInstance;
	}

}
