package com.lib.mhelpful_classes;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MyResourceManager {

    private static MyResourceManager sResourceManager= null;
    private static  Context sContext;
	/**
	 * Every call replaces the stored context, so the most recent caller's context is the one kept.
	 */
	public static MyResourceManager getInstance(Context context){
	        if(sResourceManager == null){
	        	sResourceManager = new MyResourceManager(context);
	        }
	        sContext= context;
	        return sResourceManager;
	}
    /**
     * Private constructor.
     * 
     * @param context
     *            the activity context
     */
    private MyResourceManager(Context context){
	sContext= context;
    }
    /**
     * Extract all drawables starting with prefix prefix ("img_")
     * @param drawableClass Drawable class like image_prefix.class
     * @param drawable_prefix The prefix of the drawable Image (e.g. img_)
     * @return return list of drawables ResID
     */
    public List<Integer> getDrawablesResIds(Class drawableClass, String drawable_prefix) {
    	List<Integer> drawablesResIds= new ArrayList<Integer>();
        Field[] drawableFields = drawableClass.getDeclaredFields();
        try {
            for (Field field : drawableFields) {
                if (field.getName().startsWith(drawable_prefix)) {
                	drawablesResIds.add(field.getInt(null));
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return drawablesResIds;
    }
    /**
     * Find the drawable with the given name
     * @param drawableClass Drawable class like image_prefix.class
     * @param drawableName The name of the drawable Image
     * @return the drawable ResID, or null if not found
     */
    public Integer getDrawablesResId(Class drawableClass, String drawableName) {
    	Integer drawablesResId= null;
        Field[] drawableFields = drawableClass.getDeclaredFields();
        try {
            for (Field field : drawableFields) {
                // The name must match the field exactly. The first match returns immediately, and
                // null is returned if no field matches or access fails.
                if (field.getName().equals(drawableName)) {
                	return field.getInt(null);
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return drawablesResId;
    }
}
