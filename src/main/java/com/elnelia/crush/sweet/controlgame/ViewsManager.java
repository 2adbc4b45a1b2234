package com.elnelia.crush.sweet.controlgame;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.elnelia.crush.sweet.activities.GameApplication;
import com.elnelia.crush.sweet.enums.BubblesType;
import com.elnelia.crush.sweet.levels.LevelData;
import com.elnelia.crush.sweet.utils.FileManager;

/**
 * This class manages the views and the images that will be applied to.
 */

public class ViewsManager {
    private ViewsManager() {}

    /**
     * This method sets a image to an image view. The image chosen from assets is packed and gets unpacked
     * before it is applied.
     * @param imageView : the image view to apply the image.
     * @param imageName : the name of the image. The full name of the file is in drawable/<imageName>.dat
     */
    public static void setSrcImage(ImageView imageView, String imageName) {
        if (imageName != null) {
            // Every image is read from a packed ".dat" asset, so the name is given without
            // directory or extension.
            String assetPath = "drawable/" + imageName + ".dat";
            Drawable drawable = FileManager.getUnpackedDrawableFromAssets(imageView.getContext(), assetPath);
            imageView.setImageDrawable(drawable);
        }
    }

    /**
     * This method sets a image to a view as background. The image chosen from assets is packed. Therefore
     * we pass the name of the file and the method gets the unpacked image to put as background.
     * @param view : the view that we will set the image as background.
     * @param backgroundName : the name of the file that has the drawable.
     * @param imagesDirectory : this is the directory that the full path of the file will be.
     */
    public static void setViewBackground(View view, String backgroundName, String imagesDirectory) {
        if (backgroundName != null) {
            String assetPath = imagesDirectory + "/" + backgroundName + ".dat";
            Drawable drawable = FileManager.getUnpackedDrawableFromAssets(view.getContext(), assetPath);
            // setBackgroundDrawable is the old API form of setBackground and is kept for older
            // platform levels.
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * This method sets the background and the image of the tiles bubble in game play depending
     * on the level specification.
     * @param position : the position of the item clicked in bubbles array.
     * @param gridView : the current grid view.
     */
    public static void changeItemsBackground(int position, GridView gridView) {
        LevelData levelData = GameApplication.sLevelData;
        BubblesType bubblesType = levelData.getPositionType(position);

        // Each hit lowers a tile one step, TILE_3 to TILE_2 to TILE_1 to NORMAL; NORMAL and NULL
        // cells are left alone.
        if (bubblesType != BubblesType.NORMAL && bubblesType != BubblesType.NULL) {
            if (bubblesType == BubblesType.TILE_3)
                bubblesType = BubblesType.TILE_2;
            else if (bubblesType == BubblesType.TILE_2)
                bubblesType = BubblesType.TILE_1;
            else if (bubblesType == BubblesType.TILE_1)
                bubblesType = BubblesType.NORMAL;

            levelData.changeBubbleType(position, bubblesType);
            // The bubble list must be indexed the same way as the level data positions.
            ImageView changedBubble = GameApplication.sBubblesData.get(position).getImage();
            setBackgroundByType(changedBubble, bubblesType);
        }

    }

    /**
     * This method sets the image of the bubble item depending on the type of the item.
     * @param imageViewBubble : the selected image that should change background.
     * @param bubblesType : the type of the selected image.
     */
    public static void setBackgroundByType(ImageView imageViewBubble, BubblesType bubblesType) {
        // Any type without a tile, NORMAL included, gets the "transparent" asset.
        String backgroundName = "transparent";
        if (bubblesType == BubblesType.TILE_1)
            backgroundName = "tile0001";
        else if (bubblesType == BubblesType.TILE_2)
            backgroundName = "tile0002";
        else if (bubblesType == BubblesType.TILE_3)
            backgroundName = "tile0003";
        setViewBackground(imageViewBubble, backgroundName, "drawable");
    }
}
