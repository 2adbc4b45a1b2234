/*
 * Per-position cell kinds; any remaining TILE kind keeps a crushing-blocks level from passing.
 */
package com.elnelia.crush.sweet.enums;

public enum BubblesType {
	NORMAL, NULL, TILE_1, TILE_2, TILE_3
}
