/*
 * Orders a sort can use: ascending, descending or random.
 */
package com.lib.mhelpful_library.enums;

public enum SortType {
	ASCENDING, DESCENDING, RANDOMLY
}
