/*
 * Supplies the cells of the game board to a GridView as a fixed number (NORMAL_GAME_ITEMS_NUMBER)
 * of square image views. Each cell gets a random bubble image from the supplied names and is
 * decorated by the level's type for its position. It is then stored in the shared
 * GameApplication.sBubblesData cache, and later calls return the cached view. When the cache first
 * fills, control passes to GridChecker.generateNewItems with the same GridView.
 */
package com.elnelia.crush.sweet.adapters;

import static com.elnelia.crush.sweet.controlgame.Constants.NATIVE_NULL_IMAGE_NAME;
import static com.elnelia.crush.sweet.controlgame.Constants.NORMAL_GAME_ITEMS_NUMBER;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.lib.mhelpful_library.RandomManager;
import com.elnelia.crush.sweet.activities.GameApplication;
import com.elnelia.crush.sweet.controlgame.DrawStrokes;
import com.elnelia.crush.sweet.controlgame.GridChecker;
import com.elnelia.crush.sweet.controlgame.ImageManager;
import com.elnelia.crush.sweet.controlgame.SizesAndPositions;
import com.elnelia.crush.sweet.controlgame.ViewsManager;
import com.elnelia.crush.sweet.enums.BubblesType;
import com.elnelia.crush.sweet.levels.LevelData;

import java.util.ArrayList;

public class GridGameAdapter extends ArrayAdapter<Integer>
{
	/**
	 * Image names the random pick indexes into; the list size is the modulus applied to the random
	 * number.
	 */
	private ArrayList<String> mBubblesNames;
	private Context mContext;
	private GridView mGridView;
	
	// The Constructor
	public GridGameAdapter(Context context, int resourceID, ArrayList<String> bubblesNames, GridView gridView)
	{
		super(context, resourceID);
		mContext = context;
		mBubblesNames = bubblesNames;
		mGridView = gridView;
	}
	
	@Override
	public int getCount() 
	{
		// The count comes from the constant rather than the ArrayAdapter's own list, so the board
		// shows its cells without any items being added.
		return NORMAL_GAME_ITEMS_NUMBER;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) 
	{
		// A cache holding exactly one entry when position 0 is requested is discarded, so the
		// board is built again from the first cell.
		if (position == 0 && GameApplication.sBubblesData.size() == 1)
		{
			GameApplication.sBubblesData.clear();
		} 
		else if (GameApplication.sBubblesData.size() == NORMAL_GAME_ITEMS_NUMBER) 
		{
			// Once every cell is cached, views come only from the cache and no new random images
			// are drawn.
			return GameApplication.sBubblesData.get(position).getImage();
		}
		
		int randomNumber = RandomManager.getStrongRandom(position);
		// Reduces the random value to an index into mBubblesNames; with nine names, a value of 23
		// picks index 5.
		randomNumber = randomNumber % mBubblesNames.size();
		int bubbleDimen = SizesAndPositions.getCellDimension(mGridView);
		ImageView imageViewBubble = new ImageView(mContext);
		imageViewBubble.setScaleType(ImageView.ScaleType.FIT_XY);
		// Width and height both use the cell dimension, so each cell is square.
		imageViewBubble.setLayoutParams(new AbsListView.LayoutParams(bubbleDimen, bubbleDimen));
		String imageName = mBubblesNames.get(randomNumber);
		BubblesType type = GameApplication.sLevelData.getPositionType(position);
		
		// NULL positions show the NATIVE_NULL_IMAGE_NAME image instead of the random pick, and get
		// strokes toward their playable neighbours.
		if (type == BubblesType.NULL)
		{
			imageName = NATIVE_NULL_IMAGE_NAME;
			drawStrokes(position, imageViewBubble);
		}
		else if (type != BubblesType.NORMAL)
		{
			ViewsManager.setBackgroundByType(imageViewBubble, type);
		}
		
		ViewsManager.setSrcImage(imageViewBubble, imageName);

		// Only the first view built for a position is stored; a later one for a position already
		// cached is returned but not kept.
		if (GameApplication.sBubblesData.get(position) == null)
		{
			ImageManager bubble = new ImageManager(position, imageName, imageViewBubble);
			// Add the bubble into data
			GameApplication.sBubblesData.put(position, bubble);
			// To generate the new items
			if (GameApplication.sBubblesData.size() == NORMAL_GAME_ITEMS_NUMBER)
			{
				// Runs on the put that brings the cache to the full count, which happens once per
				// filling of the cache.
				GridChecker.generateNewItems(mGridView);
			}
		}

		return imageViewBubble;
	}
	
	public String getImageName(int index)
	{
		return mBubblesNames.get(index);
	}
	
	/**
	 * Tells DrawStrokes which of the four sides border a non-NULL cell. For example, a NULL cell
	 * whose only playable neighbour is below gets bottom true and the other three false.
	 */
	private void drawStrokes(int index, View view)
	{
		LevelData data = GameApplication.sLevelData;
		int abovePosition = SizesAndPositions.getAboveItemPosition(index);
		int bottomPosition = SizesAndPositions.getBottomItemPosition(index);
		int rightPosition = SizesAndPositions.getRightItemPosition(index);
		int leftPosition = SizesAndPositions.getLeftItemPosition(index);
		boolean above = (data.getPositionType(abovePosition) != BubblesType.NULL);
		boolean bottom = (data.getPositionType(bottomPosition) != BubblesType.NULL);
		boolean right = (data.getPositionType(rightPosition) != BubblesType.NULL);
		boolean left = (data.getPositionType(leftPosition) != BubblesType.NULL);
		
		// A negative neighbour position means there is no cell on that side, so that side is false
		// whatever the type lookup returned.
		if (abovePosition < 0)
		{
			above = false;
		}
		
		if (bottomPosition < 0)
		{
			bottom = false;
		}
		
		if (rightPosition < 0)
		{
			right = false;
		}
		
		if (leftPosition < 0)
		{
			left = false;
		}
		
		DrawStrokes.drawStrokes(view, above, bottom, right, left);
	}
}
