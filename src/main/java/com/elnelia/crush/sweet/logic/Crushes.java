/*
 * Turns a tapped group or a bomb blast into cleared cells, score and a refill of the grid. A tap
 * gathers linked same-image items and a bomb gathers whole rows and columns; both lists go to
 * crushPositions. That method locks the grid, adds score, plays the clear animation, and after a
 * short delay drops items above into the gaps, fills the remaining cells with new random or bomb
 * items, and unlocks the grid. A static count of refilled items decides when a bomb is spawned.
 */
package com.elnelia.crush.sweet.logic;

import static com.elnelia.crush.sweet.controlgame.Constants.NORMAL_GAME_COLUMNS_NUMBER;
import static com.elnelia.crush.sweet.controlgame.Constants.NORMAL_GAME_GENERATE_BOMB;
import static com.elnelia.crush.sweet.controlgame.Constants.NORMAL_GAME_ROWS_NUMBER;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;

import com.lib.mhelpful_library.RandomManager;
import com.elnelia.crush.sweet.R;
import com.elnelia.crush.sweet.activities.GameApplication;
import com.elnelia.crush.sweet.adapters.GridGameAdapter;
import com.elnelia.crush.sweet.controlgame.CommonProperties;
import com.elnelia.crush.sweet.controlgame.GridChecker;
import com.elnelia.crush.sweet.controlgame.ImageManager;
import com.elnelia.crush.sweet.controlgame.MusicSoundManager;
import com.elnelia.crush.sweet.controlgame.PublicProperties;
import com.elnelia.crush.sweet.controlgame.SizesAndPositions;
import com.elnelia.crush.sweet.controlgame.ViewsManager;
import com.elnelia.crush.sweet.levels.LevelsProperties;

import java.util.ArrayList;

public class Crushes {

	/**
	 * Extra delay in milliseconds added for each refilled item, so new items land one after
	 * another.
	 */
	private static final int TIME_BETWEEN_EVERY_FALLING_ANIM = 30;
	/**
	 * Base length of a falling animation, in milliseconds.
	 */
	private static final long FALLING_ANIM_DURATION = 200;

	/**
	 * Counts refilled items since the last bomb or reset; fallNewItems spawns a bomb when the
	 * count reaches NORMAL_GAME_GENERATE_BOMB.
	 */
	private static int sCrushedItemsCount = 0;

	private Crushes() {

	}

	/**
	 * Returns false and crushes nothing when the tapped item has no similar neighbour; the linked
	 * list always holds the tapped position, so a size above 1 means a real group.
	 */
	public static boolean crushItems(final ImageManager item,
			final GridView gridView) {
		boolean isCrushed = true;
		int crushingAnimation;

		ArrayList<Integer> sameImageManagerList = GoodTouch
				.getLinkedItems(item);

		if (sameImageManagerList.size() > 1) {
			MusicSoundManager.startSound(gridView.getContext(),
					R.raw.crushing_sound);

			// The clear animation is chosen by the tapped item's image name.
			crushingAnimation = PublicProperties.getAnimationDrawableRes(item
					.getImageName());

			crushPositions(sameImageManagerList, gridView, crushingAnimation,
					true, true);

		} else {
			isCrushed = false;
		}

		return isCrushed;
	}

	public static void crushBomb(ImageManager imageManager, GridView gridView) {
		// Resets the bomb counter, so the refill after this blast starts counting afresh.
		clearCrushedCount();
		int bombPosition = imageManager.getPosition();
		ArrayList<Integer> bombCrushedItems = new ArrayList<Integer>();
		bombCrushedItems.add(bombPosition);

		// bombs caught in the blast chain their own row and column
		for (int i = 0; i < bombCrushedItems.size(); i++) {
			int currentPosition = bombCrushedItems.get(i);

			// The list grows while it is walked, so bombs added by an earlier blast are reached in
			// later iterations; the first entry is the tapped bomb itself.
			if (LevelsProperties.isBomb(currentPosition)) {
				addBombCrushedPositions(bombCrushedItems, currentPosition);
			}
		}

		MusicSoundManager.startSound(gridView.getContext(),
				R.raw.atomic_bomb_sound);
		// A blast adds no score, but backgrounds still change as they do for a normal crush.
		crushPositions(bombCrushedItems, gridView, R.drawable.bomb_explosion, true,
				false);
	}

	private static void addBombCrushedPositions(
			ArrayList<Integer> bombCrushedItems, int bombPosition) {
		// Covers the bomb's whole row, from its first position to that position plus the column
		// count minus 1; for example, with 8 columns, a row starting at 16 covers 16 to 23.
		int minRowPosition = SizesAndPositions.getFirstPositionInRow(bombPosition);
		int maxRowPosition = minRowPosition + NORMAL_GAME_COLUMNS_NUMBER - 1;

		int minColumnPosition = SizesAndPositions.getFirstPositionInColumn(bombPosition);
		int maxColumnPosition = SizesAndPositions
				.getLastPositionInColumn(bombPosition);

		for (int i = minRowPosition; i <= maxRowPosition; i++) {
			if (!LevelsProperties.isPositionNull(i)
					&& !bombCrushedItems.contains(i)) {
				bombCrushedItems.add(i);
			}
		}

		// Steps by the column count to walk down the same column; NULL cells and positions already
		// listed are skipped, so overlapping blasts add each cell once.
		for (int i = minColumnPosition; i <= maxColumnPosition; i += NORMAL_GAME_COLUMNS_NUMBER) {
			if (!LevelsProperties.isPositionNull(i)
					&& !bombCrushedItems.contains(i)) {
				bombCrushedItems.add(i);
			}
		}
	}

	public static void crushPositions(ArrayList<Integer> positionsList,
			final GridView gridView, int animationListId,
			boolean changeBackground, boolean isIncreasingScore) {
		// Views stay disabled until the delayed refill below has run, which blocks taps on a
		// half-cleared grid.
		GridChecker.disableViews(gridView);
		int incScore = 0;
		int crushedNumbers = positionsList.size();

		if (isIncreasingScore) {
			// The score is computed from the group size before any item is cleared.
			incScore = getIncreasedScore(crushedNumbers);
			CommonProperties.increaseScore(incScore);

			MovingScore.showMovingScore(gridView, positionsList, incScore);
		}

		for (int i = 0; i < positionsList.size(); i++) {
			int currentlyCrushedPosition = positionsList.get(i);
			ImageManager currentImageManager = GameApplication.sBubblesData
					.get(currentlyCrushedPosition);
			// Clearing the item's data first lets the refill passes see this cell as empty.
			currentImageManager.clearInfo();

			if (changeBackground) {
				ViewsManager.changeItemsBackground(currentlyCrushedPosition,
						gridView);
			}

			// Each cell gets its own drawable from the resource; the cast below requires
			// animationListId to name an animation list.
			Drawable animationDrawable = gridView.getContext().getResources()
					.getDrawable(animationListId);
			currentImageManager.setDrawable(animationDrawable);

			AnimationDrawable crushingAnim = (AnimationDrawable) currentImageManager
					.getDrawable();
			crushingAnim.start();
		}

		// Handler() binds to the calling thread's looper, so this must run on a thread that has
		// one. The 184 ms delay lets the clear animation play before the grid moves. Existing
		// items fall first so that only cells left empty at the top get new items, and views are
		// re-enabled before generateNewItems runs.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				fallAboveItems();
				fallNewItems(gridView);
				GridChecker.enableViews(gridView);
				GridChecker.generateNewItems(gridView);

			}
		}, 184L);
	}

	/**
	 * The total is the per-item score times the group size: 3 items give 4 each for 12, and 6
	 * items give 14 each for 84.
	 */
	private static int getIncreasedScore(int crushedNumbers) {
		int scoreForEveryItem = getScorePerItem(crushedNumbers);
		int increasedScore = scoreForEveryItem * crushedNumbers;

		return increasedScore;
	}

	private static void fallAboveItems() {
		String aboveImageName;
		int aboveItemPosition;

		// Walks from the highest index down, which is bottom to top, since the cell above is one
		// column count lower. Each empty cell takes the nearest item above it that is neither
		// empty nor native_null, and the cell it vacates is handled later in the same walk.
		for (int i = 79; i >= 0; i--) {
			if (GameApplication.sBubblesData.get(i).getImageName() == "empty") {

				aboveItemPosition = i - NORMAL_GAME_COLUMNS_NUMBER;

				while (aboveItemPosition >= 0) {
					ImageManager emptyItem = GameApplication.sBubblesData
							.get(i);
					ImageManager current = GameApplication.sBubblesData
							.get(aboveItemPosition);
					aboveImageName = current.getImageName();

					if (aboveImageName == "empty"
							|| aboveImageName == "native_null") {
						aboveItemPosition -= NORMAL_GAME_COLUMNS_NUMBER;
						continue;
					}

					Drawable draw = current.getDrawable();
					emptyItem.setDrawable(draw);
					emptyItem.setImageName(aboveImageName);

					current.clearInfo();

					// Starts the moved item at its old cell's offset and slides it into its new
					// cell.
					int drop = current.getImage().getTop()
							- emptyItem.getImage().getTop();

					TranslateAnimation transAnim = new TranslateAnimation(0, 0,
							drop, 0);
					transAnim.setDuration(FALLING_ANIM_DURATION);
					emptyItem.getImage().startAnimation(transAnim);
					// Only one item is pulled into each empty cell.
					break;
				}
			}
		}
	}

	private static void fallNewItems(final GridView gridView) {
		int positionDistance = NORMAL_GAME_ROWS_NUMBER;
		int animDelay = 0;
		ArrayList<Integer> needsToFall = new ArrayList<Integer>();

		// Collected bottom-up, so lower cells get the shorter animations.
		for (int i = 79; i >= 0; i--) {
			if (GameApplication.sBubblesData.get(i).getImageName() == "empty") {
				needsToFall.add(i);
			}
		}
		for (int i = 0; i < needsToFall.size(); i++) {
			sCrushedItemsCount++;
			animDelay += TIME_BETWEEN_EVERY_FALLING_ANIM;
			int currentlyFilledPosition = needsToFall.get(i);
			int row = SizesAndPositions.getRowIndex(currentlyFilledPosition);
			int itemSize = SizesAndPositions.getCellDimension(gridView);

			// A negative offset starts the item above the grid: a cell in row r starts
			// NORMAL_GAME_ROWS_NUMBER minus r cells higher. For example, with 9 rows and 50-pixel
			// cells, row 2 starts 350 pixels up.
			int drop = -(positionDistance - row) * itemSize;
			TranslateAnimation fallingAnim = new TranslateAnimation(0, 0, drop,
					0);
			// Durations grow by 30 ms per item: 230 ms for the first, 260 for the second, and so
			// on.
			fallingAnim.setDuration(animDelay + FALLING_ANIM_DURATION);

			String imageName;

			// every 40 refilled items one of them becomes a bomb
			if (sCrushedItemsCount / NORMAL_GAME_GENERATE_BOMB == 1) {
				// Resetting here makes the counter run from 1 up to NORMAL_GAME_GENERATE_BOMB
				// again, so bombs recur at that interval.
				clearCrushedCount();
				imageName = "bomb";
			} else {
				int randomNumber = RandomManager
						.getStrongRandom(currentlyFilledPosition);
				// Reduces the random value to an index among the level's bubble kinds, which the
				// adapter turns into an image name.
				randomNumber %= CommonProperties.getBubblesNumber();
				GridGameAdapter adapter = (GridGameAdapter) gridView
						.getAdapter();
				imageName = adapter.getImageName(randomNumber);
			}

			ImageManager filledItem = GameApplication.sBubblesData
					.get(currentlyFilledPosition);
			filledItem.setImageName(imageName);
			// The name and image are set before the animation starts, so the item already shows
			// its new image as it falls.
			ViewsManager.setSrcImage(filledItem.getImage(), imageName);

			filledItem.getImage().startAnimation(fallingAnim);
		}

		// Timed to fire when the last and longest falling animation ends.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				MusicSoundManager.startSound(gridView.getContext(),
						R.raw.falling_sound);
			}
		}, animDelay + FALLING_ANIM_DURATION);
	}

	public static void clearCrushedCount() {
		sCrushedItemsCount = 0;
	}

	/**
	 * A group under 6 items scores its size plus 1 per item; 6 or more doubles that, so 5 items
	 * give 6 each and 6 items give 14 each.
	 */
	private static int getScorePerItem(int crushedItemsNumber) {
		int scorePerItem;
		if (crushedItemsNumber < 6) {
			scorePerItem = crushedItemsNumber + 1;
		} else {
			scorePerItem = (crushedItemsNumber + 1) * 2;
		}

		return scorePerItem;
	}

}
