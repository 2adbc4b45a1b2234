package com.elnelia.crush.sweet.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts between px, dp and points (72 per inch) using the display metrics of the first context
 * that reads them.
 */
public class UnitsConverter {

	private static UnitsConverter sUnitconverter = null;
	private DisplayMetrics mDisplayMetrics;
	// 72 point is the standard point size.
	
	
	private static Context sContext = null;

	private UnitsConverter()
	{

	}

	/**
	 * Every call replaces the static context. Display metrics already cached are not refreshed.
	 */
	public static UnitsConverter getInstance(Context context)
	{
		sContext = context.getApplicationContext();

		if (sUnitconverter == null)
		{
			sUnitconverter = new UnitsConverter();
		}

		return sUnitconverter;
	}
	
	public void setContext(Context context){
		sContext = context.getApplicationContext();
	}

	/**
	 * @return The display's width, in pixels.
	 */
	public float getWidthPx()
	{
		// Metrics are fetched once, on first use, from whichever context is current.
		if (mDisplayMetrics == null)
		{
			mDisplayMetrics = sContext.getResources().getDisplayMetrics();
		}
		return mDisplayMetrics.widthPixels;
	}

	/**
	 * @return The display's height, in pixels.
	 */
	public float getHeightPx()
	{

		if (mDisplayMetrics == null)
		{
			mDisplayMetrics = sContext.getResources().getDisplayMetrics();
		}
		return mDisplayMetrics.heightPixels;
	}

	/**
	 * @return The display's width, in points.
	 */
	public float getWidthPt()
	{

		int widthPx = (int) getWidthPx();
		return pxToPtForWidth(widthPx);

	}

	/**
	 * @return The display's height, in points.
	 */
	public float getHeightPt()
	{

		int heightPx = (int) getHeightPx();

		return pxToPtForHeight(heightPx);

	}

	/**
	 * @return The logical density of the display.
	 */
	public float getBucketDensity()
	{

		if (mDisplayMetrics == null)
		{
			mDisplayMetrics = sContext.getResources().getDisplayMetrics();
		}
		return mDisplayMetrics.density;
	}

	public float getXdpi()
	{

		if (mDisplayMetrics == null)
		{
			mDisplayMetrics = sContext.getResources().getDisplayMetrics();
		}
		return mDisplayMetrics.xdpi;
	}

	public float getYdpi()
	{

		if (mDisplayMetrics == null)
		{
			mDisplayMetrics = sContext.getResources().getDisplayMetrics();
		}
		return mDisplayMetrics.ydpi;
	}

	/**
	 * Converts the dpi value as if it were a pixel count, so on a real dpi it yields about 72.
	 */
	public float getXPointPerInch()
	{
		int xdpi = (int) getXdpi();
		return pxToPtForWidth(xdpi);

	}

	public float getYPointPerInch()
	{
		int ydpi = (int) getYdpi();
		return pxToPtForHeight(ydpi);
	}

	/**
	 * This method converts dp unit to equivalent pixels, depending on device density.
	 * 
	 * @param dp A value in dp (density independent pixels) unit. Which we need to convert into pixels
	 * @return A int value to represent px equivalent to dp depending on device density
	 */
	public int dpToPx(int dp)
	{

		if (mDisplayMetrics == null)
		{
			mDisplayMetrics = sContext.getResources().getDisplayMetrics();
		}
		// Adding 0.5 before truncation rounds to the nearest pixel for positive values. For
		// example, 10 dp at density 1.5 gives 15 px, and 3 dp gives (int) 5.0 = 5.
		int px = (int) (dp * mDisplayMetrics.density + 0.5f);
		return px;
	}

	/**
	 * This method converts device specific pixels to density independent pixels.
	 * 
	 * @param px A value in px (pixels) unit. Which we need to convert into db
	 * @return A int value to represent dp equivalent to px value
	 */
	public int pxToDp(int px)
	{

		if (mDisplayMetrics == null)
		{
			mDisplayMetrics = sContext.getResources().getDisplayMetrics();
		}
		// Rounds to the nearest dp. For example, 25 px at density 1.5 gives (int) 17.17 = 17.
		int dp = (int) ((px / mDisplayMetrics.density) + 0.5);
		return dp;
	}

	/**
	 * Converts points to pixels using the horizontal dpi.
	 */
	public float ptToPxForWidth(float pt)
	{

		if (mDisplayMetrics == null)
		{
			mDisplayMetrics = sContext.getResources().getDisplayMetrics();
		}
		// 72 points per inch. For example, 36 pt at xdpi 320 gives 160 px.
		float inches = pt / 72.0f;
		float px = inches * mDisplayMetrics.xdpi;
		return px;
	}

	/**
	 * Converts pixels to points using the horizontal dpi.
	 */
	public float pxToPtForWidth(float px)
	{

		if (mDisplayMetrics == null)
		{
			mDisplayMetrics = sContext.getResources().getDisplayMetrics();
		}
		return 72.0f * px / mDisplayMetrics.xdpi;
	}

	/**
	 * Converts pixels to points using the vertical dpi.
	 */
	public int pxToPtForHeight(int px)
	{

		if (mDisplayMetrics == null)
		{
			mDisplayMetrics = sContext.getResources().getDisplayMetrics();
		}
		// The result is truncated, not rounded. For example, 100 px at ydpi 320 gives (int) 22.5 =
		// 22.
		int pt = (int) (px * 72.0 / (mDisplayMetrics.ydpi));
		return pt;
	}

	
	/**
	 * Converts points to pixels using the vertical dpi.
	 */
	public int ptToPxForHeight(int pt)
	{

		if (mDisplayMetrics == null)
		{
			mDisplayMetrics = sContext.getResources().getDisplayMetrics();
		}
		float inches = pt / 72.0f;
		float px = inches * mDisplayMetrics.ydpi;
		// Truncation can lose up to one pixel.
		return (int) px;
	}
}
