/*
 * Fills a level list with NORMAL_GAME_LEVELS_NUMBER rows. Each row is inflated from
 * layout_list_view_levels and shows a "Level N" label and a star image for that level's saved star
 * count.
 */
package com.elnelia.crush.sweet.adapters;

import static com.elnelia.crush.sweet.controlgame.Constants.DEFAULT_STARS_NUMBER;
import static com.elnelia.crush.sweet.controlgame.Constants.NORMAL_GAME_LEVELS_NUMBER;
import static com.elnelia.crush.sweet.controlgame.Constants.PACKAGE_NAME;
import static com.elnelia.crush.sweet.controlgame.Constants.STARS_NUMBER;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.mhelpful_library.PreferencesManager;
import com.elnelia.crush.sweet.R;
import com.elnelia.crush.sweet.controlgame.PublicProperties;
import com.elnelia.crush.sweet.controlgame.ViewsManager;

public class ListViewLevelsAdapter extends ArrayAdapter<Integer>
{
	private Context mContext;
	
	public ListViewLevelsAdapter(Context context, int resourceId)
	{
		super(context, resourceId);
		mContext = context;
	}
	
	@Override
	public int getCount() 
	{
		return NORMAL_GAME_LEVELS_NUMBER;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) 
	{
		// The cast requires the adapter's context to be an Activity; any other Context throws
		// ClassCastException here.
		LayoutInflater layoutInflater = ((Activity) mContext).getLayoutInflater();
		LinearLayout listLevelsLinearLayout = (LinearLayout) layoutInflater.inflate(R.layout.layout_list_view_levels, parent, false);
		TextView textViewLevel = listLevelsLinearLayout.findViewById(R.id.textViewListLevelsLevel);
		ImageView imageViewStars = listLevelsLinearLayout.findViewById(R.id.imageViewListLevelsStars);
		textViewLevel.setTypeface(PublicProperties.getListLevelsLevelTypeFace(mContext));
		String levelName = mContext.getResources().getString(R.string.level);
		
		// Positions start at 0 while levels are shown from 1, so position 0 reads as level 1.
		String levelAndNumber = levelName + " " + (position + 1);
		textViewLevel.setText(levelAndNumber);
		PreferencesManager preferencesManager = PreferencesManager.getInstance(PACKAGE_NAME, mContext);
		// The key joins STARS_NUMBER and the level number, so position 4 reads "stars number5". A
		// level with nothing saved falls back to DEFAULT_STARS_NUMBER.
		int numberOfStars = preferencesManager.readInt(STARS_NUMBER + (position + 1), DEFAULT_STARS_NUMBER);
		// PublicProperties maps the star count to the name of the image shown.
		String imageName = PublicProperties.getStarsImageName(numberOfStars);
		ViewsManager.setSrcImage(imageViewStars, imageName);
		
		return listLevelsLinearLayout;
	}
}
