/*
 * Shared constants for the game: image names passed to ViewsManager, preference keys, and the
 * sizes of the board, the level list and the animations.
 */
package com.elnelia.crush.sweet.controlgame;

import com.elnelia.crush.sweet.R;

public class Constants
{
	public static final int MAIN_ACTIVITY_MUSIC_RAW_ID = R.raw.music_1_sing_along_wit_jim;
	public static final String RUN_TIME = "run time";
	public static final String MUSIC_KEY = "music key";
	public static final String SOUND_KEY = "sound key";
	/**
	 * Nine candy image names, matching AVAILABLE_BUBBLES_NUMBER.
	 */
	public static final String CANDY0000 = "candy0000";
	public static final String CANDY0001 = "candy0001";
	public static final String CANDY0002 = "candy0002";
	public static final String CANDY0003 = "candy0003";
	public static final String CANDY0004 = "candy0004";
	
	public static final String CANDY0005 = "candy0005";
	public static final String CANDY0006 = "candy0006";
	public static final String CANDY0007 = "candy0007";
	public static final String CANDY0008 = "candy0008";
	public static final String BOMB_IMAGE = "bomb";
	public static final String MAIN_SCREEN_BACKGROUND = "main_screen_background";
	/**
	 * Prefix of the per-level star key; ListViewLevelsAdapter appends the level number, giving
	 * "stars number1" for level 1.
	 */
	public static final String STARS_NUMBER = "stars number";
	public static final int DEFAULT_STARS_NUMBER = 0;
	public static final String CHOOSE_LEVEL_SCREEN_BACKGROUND = "choose_level_activity_screen_bg";
	public static final String NO_STARS = "no_stars";
	public static final String ONE_STAR_IMAGE_NAME = "one_star";
	public static final String TWO_STARS_IMAGE_NAME = "two_stars";
	public static final String THREE_STARS_IMAGE_NAME = "three_stars";
	public static final String TILE_1_IMAGE_NAME = "tile0001";
	public static final String TILE_2_IMAGE_NAME = "tile0002";
	public static final String TILE_3_IMAGE_NAME = "tile0003";
	public static final String EMPTY_IMAGE_NAME = "empty";
	/**
	 * Image set on NULL cells by GridGameAdapter in place of a random candy.
	 */
	public static final String NATIVE_NULL_IMAGE_NAME = "native_null";
	public static final String TRANSPARENT_IMAGE_NAME = "transparent";
	public static final String BUBBLE_SCORE_IMAGE_NAME = "bubble_score";
	public static final String CHOSEN_LEVEL = "chosen level";
	public static final String GAME_ACTIVITY_SCREEN_BACKGROUND = "game_activity_screen_bg";
	public static final String SCORE_IMAGE = "score";
	public static final String MOVES_IMAGE = "moves";
	public static final String PLUS_IMAGE = "plus_image";
	public static final String APP_VERSION_CODE = "version code";
	public static final int AVAILABLE_BUBBLES_NUMBER = 9;
	public static final int AVAILABLE_GRID_ANIMATIONS = 6;
	public static final int AVAILABLE_LIST_ANIMATIONS = 4;
	/**
	 * Also passed by ListViewLevelsAdapter as the name for PreferencesManager, so star counts are
	 * read from the store of this name.
	 */
	public static final String PACKAGE_NAME = "com.elnelia.crush.sweet";
	public static final String PUBLISHER_NAME = "ExamplePublisher";
	/**
	 * Row count reported by ListViewLevelsAdapter.
	 */
	public static final int NORMAL_GAME_LEVELS_NUMBER = 40;
	/**
	 * Equals NORMAL_GAME_ROWS_NUMBER times NORMAL_GAME_COLUMNS_NUMBER, 10 × 8 = 80;
	 * GridGameAdapter uses it as its cell count and to detect a full cache.
	 */
	public static final int NORMAL_GAME_ITEMS_NUMBER = 80;
	public static final int NORMAL_GAME_ROWS_NUMBER = 10;
	public static final int NORMAL_GAME_COLUMNS_NUMBER = 8;
	public static final int NORMAL_GAME_GENERATE_BOMB = 40;
	public static final int EXPLOSION_ANIMATION_FRAMES_NUMBER = 9;
	public static final int EXPLOSION_ANIMATION_DURATION_FOR_FRAME = 20;
	public static final String OLD_ADS_REQUEST_TIME = "old ads request time";
	public static final boolean IS_READING_FROM_DRAWABLE = false;
	public static final String DRAWABLE = "drawable";
	/**
	 * Evaluates to true, and so IS_LEVELS_LOCKED below is true as well.
	 */
	public static final boolean IS_LEVELS_ENCRYPTED = IS_READING_FROM_DRAWABLE || true;
	public static final boolean IS_LEVELS_LOCKED = IS_LEVELS_ENCRYPTED || true;
	public static final String ENCRYPTED_FILES_EXTENSION = "dat";
	
	// Declares private constructor so that this class is not instantiable.
	private Constants() {}
}
