package com.elnelia.crush.sweet.controlgame;

import android.content.Context;
import android.graphics.Typeface;

import com.lib.mhelpful_library.PreferencesManager;
import com.elnelia.crush.sweet.R;

import java.util.ArrayList;

/**
 * This class contains the public vars of the game. In this sense, they do not vary in game play and are used internally
 * like the names of the bubbles etc.
 */

public class PublicProperties {

    // the name of the Type Face resources used in game.
    private static final String TYPE_FACE_MOB = "fonts/Mob.otf"; // used in game board.
    private static final String TYPE_FACE_SANS = "fonts/MerriweatherSans_Regular.otf"; // used in dialogs.
    private static final String TYPE_FACE_SANS_BOLD = "fonts/MerriweatherSans_Bold.otf"; // used in dialogs names.

    // the string value of the color used in DIALOGS values.
    private static final String DIALOG_VALUES_COLOR = "yellow";

    private PublicProperties() {}

    /**
     * This method returns the names of all the drawables that will be used as bubbles items.
     * @return the list of bubbles names.
     */

    public static ArrayList<String> getAllBubblesNames() {
        // Each name must have a matching case in getAnimationDrawableRes, or its explosion
        // resource comes back as 0.
        ArrayList<String> bubblesNames = new ArrayList<String>();
        bubblesNames.add("candy0000");
        bubblesNames.add("candy0001");
        bubblesNames.add("candy0002");
        bubblesNames.add("candy0003");
        bubblesNames.add("candy0004");
        bubblesNames.add("candy0005");
        bubblesNames.add("candy0006");
        bubblesNames.add("candy0007");
        bubblesNames.add("candy0008");
        return bubblesNames;
    }

    /**
     * This method returns the id of a music file for each level of the game.
     * @param level the level id.
     * @return the id of the sound/music resource.
     */

    public static int getMusicResIdForLevel(int level) {
        // Tracks cycle every three levels, e.g. level 4 gives 4 % 3 = 1. A negative level gives a
        // negative remainder and falls to the last track.
        return (level % 3 == 0) ? R.raw.music_2_brightly_fancy : (level % 3 == 1) ? R.raw.music_3_slow_ska_game_loop : R.raw.music_4_bassa_island_game_loop;
    }

    /**
     * This method returns the name of the image that will be set to an image view for the stars of the levels or the end of the level.
     * @param starsNumber the number of stars [0-3]
     * @return the name of the image that represents the number of stars passed in parameter.
     */

    public static String getStarsImageName(int starsNumber) {
        // Any count outside 0 to 3 gives null; setSrcImage then leaves the image unchanged.
        return (starsNumber == 0) ? "no_stars" : (starsNumber == 1) ? "one_star" : (starsNumber == 2) ? "two_stars" : (starsNumber == 3) ? "three_stars" : null;
    }

    /**
     * This method saves the number of stars of a level only if it is greater than the stars from its earlier state.
     * @param context : the Context instance.
     * @param starsNumber the number of stars that a level acquired.
     */

    public static void saveStarsNumberForLevel(Context context, int starsNumber) {
        // The level id comes from CommonProperties, not from a parameter, so it must already be
        // set to the finished level.
        int levelId = CommonProperties.getLevel();
        int starsNumberPreference = PreferencesManager.getInstance("com.elnelia.crush.sweet",
                context).readInt("stars number" + levelId, 0);
        // Only a better result is written, so a replay with fewer stars keeps the best count, e.g.
        // stored 3 and new 2 stays 3.
        if (starsNumber > starsNumberPreference)
            PreferencesManager.getInstance("com.elnelia.crush.sweet", context).writeInt(
                    "stars number" + levelId, starsNumber);
    }

    /**
     * This method returns the animation resources associated with each bubble item.
     * @param backgroundName the name of the drawable resource.
     * @return  the id of the animation-list resource.
     */

    public static int getAnimationDrawableRes(String backgroundName) {
        int transitionResource = 0;
        // An unknown name gives 0; backgroundName must not be null, since equals is called on it.
        if (backgroundName.equals("candy0000"))
            transitionResource = R.drawable.candy0000_explosion;
        else if (backgroundName.equals("candy0001"))
            transitionResource = R.drawable.candy0001_explosion;
        else if (backgroundName.equals("candy0002"))
            transitionResource = R.drawable.candy0002_explosion;
        else if (backgroundName.equals("candy0003"))
            transitionResource = R.drawable.candy0003_explosion;
        else if (backgroundName.equals("candy0004"))
            transitionResource = R.drawable.candy0004_explosion;
        else if (backgroundName.equals("candy0005"))
            transitionResource = R.drawable.candy0005_explosion;
        else if (backgroundName.equals("candy0006"))
            transitionResource = R.drawable.candy0006_explosion;
        else if (backgroundName.equals("candy0007"))
            transitionResource = R.drawable.candy0007_explosion;
        else if (backgroundName.equals("candy0008"))
            transitionResource = R.drawable.candy0008_explosion;
        else if (backgroundName.equals("bomb"))
            transitionResource = R.drawable.candy0000_explosion;

        return transitionResource;
    }

    /**
     * This method returns the type face that is used for game board.
     * @param context the Context instance.
     * @return the type face.
     */

    public static Typeface getMobTypeFace(Context context) {
        // Each call loads the font from assets again and returns a new Typeface.
        return Typeface.createFromAsset(context.getAssets(), TYPE_FACE_MOB);
    }

    /**
     * This method returns the type face that is used for the dialogs names.
     * @param context the Context instance.
     * @return the type face.
     */

    public static Typeface getDialogTitleTypeFace(Context context) {
        return Typeface.createFromAsset(context.getAssets(), TYPE_FACE_SANS_BOLD);
    }

    /**
     * This method returns the type face that is used for the dialogs messages.
     * @param context the Context instance.
     * @return the type face.
     */

    public static Typeface getDialogMessageTypeFace(Context context) {
        return Typeface.createFromAsset(context.getAssets(), TYPE_FACE_SANS);
    }

    /**
     * This method returns the type face that is used for the dialogs buttons names.
     * @param context the Context instance.
     * @return the type face.
     */

    public static Typeface getDialogButtonsTypeFace(Context context) {
        return Typeface.createFromAsset(context.getAssets(), TYPE_FACE_SANS_BOLD);
    }

    /**
     * This method returns the type face that is used for the movement score.
     * @param context the Context instance.
     * @return the type face.
     */

    public static Typeface getMovementScoreTypeFace(Context context) {
        return Typeface.createFromAsset(context.getAssets(), TYPE_FACE_SANS_BOLD);
    }

    /**
     * This method returns the type face that is used for the numbers of the levels in the levels list.
     * @param context the instance of the Context.
     * @return the type face.
     */

    public static Typeface getListLevelsLevelTypeFace(Context context) {
        return Typeface.createFromAsset(context.getAssets(), TYPE_FACE_SANS_BOLD);
    }

    /**
     * This method returns the color that is used for the values in the dialogs.
     * @return the string value of the color.
     */

    public static String getDialogValuesColor() {
        return DIALOG_VALUES_COLOR;
    }
}
