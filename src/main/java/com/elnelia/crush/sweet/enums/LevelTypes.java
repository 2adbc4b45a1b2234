/*
 * Four level goals, each pairing a move or time limit with a score target or with clearing every
 * tile.
 */
package com.elnelia.crush.sweet.enums;

public enum LevelTypes {
	MOVES_WITH_SCORE, TIME_WITH_SCORE, MOVES_CRUSHING_BLOCKS, TIME_CRUSHING_BLOCKS
}
