package com.elnelia.crush.sweet.controlgame;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * This class holds the view and all the information required for a bubble item.
 */

public class ImageManager {
    /**
     * The position is set by the caller and is not checked against the board size.
     */
    private int mPosition; // the id of the view.
    private String mImageName; // the name of the image.
    private ImageView mImage; // the image item.

    public ImageManager(int id, String name, ImageView image) {
        mImageName = name;
        mPosition = id;
        mImage = image;
    }

    public String getImageName() { return mImageName; }

    public int getPosition() {
        return mPosition;
    }

    public ImageView getImage() { return mImage; }

    public void setImageName(String imageName) { mImageName = imageName; }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void setImage(ImageView imageView) {
        mImage = imageView;
    }

    /**
     * These two delegate to mImage, so they throw if the image view was set to null.
     */
    public Drawable getDrawable() { return mImage.getDrawable(); }

    public void setDrawable(Drawable drawable) { mImage.setImageDrawable(drawable); }

    /**
     * This method clears this specific bubble item.
     */
    public void clearInfo() {
        mImage.setImageDrawable(null);
        // "empty" marks a cleared cell by name, not by a null name.
        mImageName = "empty";

    }
}
