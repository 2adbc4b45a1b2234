package com.elnelia.crush.sweet.activities;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import com.lib.mhelpful_classes.RatingManager;
import com.lib.mhelpful_classes.ShareManager;
import com.elnelia.crush.sweet.R;
import com.elnelia.crush.sweet.controlgame.ImageManager;
import com.elnelia.crush.sweet.levels.LevelData;

/**
 * This class we put what we need to be static and global to all application and
 * will be used in many activities in app and those are some methods and
 * properties of GameApplication
 */
public class GameApplication extends Application {

    /** the data of the currently chosen level */
    public static LevelData sLevelData = null;

    // the bubbles data of the running level, keyed by grid position
    public static final SparseArray<ImageManager> sBubblesData = new SparseArray<ImageManager>();     

    /**
     * Replaced on every getInstance() call, so the preference and dialog methods use the most
     * recently passed context.
     */
    private Context mContext;

    // this instance to make the GameApplication singleton
    private static GameApplication sGameInstance; 

    /**
     * has a private contructor to prevent instantiating from any other class
     * 
     * @param context
     *            the activity context who called for an instance
     */
    private GameApplication(Context context) {
        // This object is built only by getInstance() and serves as a holder for a context.
        mContext = context;
    }

    /**
     * getInstance can be called from any place with any context instance to get
     * the instance from the game application
     * 
     * @param context
     *            the activity context who called for an instance
     */
    public static GameApplication getInstance(Context context) {
        // Not synchronized; calls are expected from the main thread.
        if (sGameInstance == null) {
            // if it was null make new one and return it
            sGameInstance = new GameApplication(context);
        } else {
            // change the context with one passed
            sGameInstance.mContext = context;
        }
        return sGameInstance;
    }
    
    /**
     * Increase run time of the application stored in the shared preferences
     */
    public void increaseRunTime() {

        // get the shared preferences
        SharedPreferences pref = 
                mContext.getSharedPreferences("com.elnelia.crush.sweet", Context.MODE_PRIVATE);
        // obtain an instance of the preferences editor
        SharedPreferences.Editor editor = pref.edit();

        // get our saved run time or 0 if not saved yet
        int runTime = pref.getInt("run time", 0);
        // add 1 to it
        runTime++;
        // put it to Preferences editor
        editor.putInt("run time", runTime);
        // Commit the edits to shared preference object
        editor.commit();
    }

    /**
     * Make many checks and show appropriate dialog according to the run time of 
     * the application includes share, rate dialogs
     */
    public void checkDialogs() {
        // Same preferences file and "run time" key as increaseRunTime(). MainActivity calls this
        // before the increase, so the first launch reads 0.
        SharedPreferences pref = 
           mContext.getSharedPreferences("com.elnelia.crush.sweet", 
                                                        Context.MODE_PRIVATE);
        int runTime = pref.getInt("run time",0);
        // Share wins when both rules match. Run time 0, 5, 30 and 60 show share; 6, 20 and 40 show
        // rating; 7 shows nothing.
        if(runTime == 5 || (runTime % 30) == 0) {
            // show share dialog
            ShareManager.getInstance().showShareDialog(mContext, mContext
                    .getPackageName(), R.string.share, R.string.close, 
                    R.drawable.share_img, R.string.dialog_share_title, 
                                R.string.dialog_share_message,false);
        } else if((runTime == 6) || (runTime % 20) == 0) { 
            // show rating dialog
            RatingManager.getInstance().showRatingDialog(mContext, mContext
                    .getPackageName(), R.string.rate, R.string.close, 
                    R.drawable.rate_img, R.string.dialog_rate_title, 
                                R.string.dialog_rate_message,false);
        }
    }

    /**
     * Save app version code to shared preferences
     */
    public void saveAppVersion() {
        
        // get the shared preferences
        SharedPreferences pref =
                mContext.getSharedPreferences("com.elnelia.crush.sweet", Context.MODE_PRIVATE);
        // obtain an instance of the preferences editor
        SharedPreferences.Editor editor = pref.edit();
        
        // The version is written on every launch, so the stored value always matches the installed
        // build.
        PackageInfo pInfo = null;
        // get package info of the application
        try {
            pInfo = mContext.getPackageManager().getPackageInfo
                                      (mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // get current version's code
        int appVersionCode = pInfo.versionCode;
        
        // store current version's code into shared preferences file
        editor.putInt("version code",appVersionCode);
        // Commit the edits to shared preference object
        editor.commit();
    }
}
