/*
 * Finds the connected group of same-image items around a tapped cell with a breadth-first flood
 * fill over the four neighbours; areSimilar decides whether two cells match.
 */
package com.elnelia.crush.sweet.logic;

import com.elnelia.crush.sweet.activities.GameApplication;
import com.elnelia.crush.sweet.controlgame.ImageManager;
import com.elnelia.crush.sweet.controlgame.SizesAndPositions;

import java.util.ArrayList;

public class GoodTouch {

	private GoodTouch() {

	}

	/**
	 * sameItemsList serves as both the result and the queue: index marks the next entry to expand,
	 * and the loop ends once every entry has been expanded, that is, when index equals the list
	 * size.
	 */
	public static ArrayList<Integer> getLinkedItems(ImageManager imageManager) {
		ArrayList<Integer> sameItemsList = new ArrayList<Integer>();
		int[] adjacentPositions = new int[4];
		int currentPosition, index = 1;
		// The tapped cell always comes first, so the result never has fewer than one entry.
		sameItemsList.add(imageManager.getPosition());

		while (true) {
			currentPosition = sameItemsList.get(index - 1);

			adjacentPositions[0] = SizesAndPositions
					.getAboveItemPosition(currentPosition);
			adjacentPositions[1] = SizesAndPositions
					.getBottomItemPosition(currentPosition);
			adjacentPositions[2] = SizesAndPositions
					.getRightItemPosition(currentPosition);
			adjacentPositions[3] = SizesAndPositions
					.getLeftItemPosition(currentPosition);

			for (int adjPosition : adjacentPositions) {

				// The contains check lists each cell once and keeps the fill from cycling.
				if (areSimilar(currentPosition, adjPosition)
						&& !sameItemsList.contains(adjPosition)) {
					sameItemsList.add(adjPosition);
				}
			}
			if (index == sameItemsList.size()) {
				break;
			}

			index++;
		}
		return sameItemsList;
	}

	/**
	 * Both positions must be non-negative and neither item may be native_null; after that the
	 * image names must match, so two native_null cells never link.
	 */
	public static boolean areSimilar(int firstPosition, int secondPosition) {
		ImageManager firstItem = GameApplication.sBubblesData
				.get(firstPosition);
		ImageManager secondItem = GameApplication.sBubblesData
				.get(secondPosition);

		return firstPosition >= 0 && secondPosition >= 0
				&& firstItem.getImageName() != "native_null"
				&& secondItem.getImageName() != "native_null"
				&& firstItem.getImageName() == secondItem.getImageName();

	}

}
