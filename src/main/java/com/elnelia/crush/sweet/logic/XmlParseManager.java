/*
 * Loads the layout and rules of one level from an encrypted asset and publishes them as
 * GameApplication.sLevelData. parseXml reads and decrypts the file through FileManager, then walks
 * the XML with a pull parser. The level, position and level_type start tags fill a bubble count,
 * an id-to-type map and a Level object built by getSuitableLevel. The closing level tag packs
 * these into a LevelData. Attributes are read by position rather than by name, so their order in
 * the XML matters.
 */
package com.elnelia.crush.sweet.logic;

import android.content.Context;

import com.elnelia.crush.sweet.activities.GameApplication;
import com.elnelia.crush.sweet.enums.BubblesType;
import com.elnelia.crush.sweet.enums.LevelTypes;
import com.elnelia.crush.sweet.levels.Level;
import com.elnelia.crush.sweet.levels.LevelData;
import com.elnelia.crush.sweet.levels.LevelsProperties;
import com.elnelia.crush.sweet.levels.MovesCrushingBlocksLevel;
import com.elnelia.crush.sweet.levels.MovesWithScoreLevel;
import com.elnelia.crush.sweet.levels.TimeCrushingBlocksLevel;
import com.elnelia.crush.sweet.levels.TimeWithScoreLevel;
import com.elnelia.crush.sweet.utils.FileManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlParseManager {

	private Context mContext;

	private static final String FILE_NAME = "level";
	private static final String LEVELS_DECRYPTED_FOLDER_NAME = "levels-not_encrypted/";
	private static final String LEVELS_ENCRYPTED_FOLDER_NAME = "levels/";
	private static final String LEVELS_FILES_EXTENSION = ".xml";
	private static final String LEVELS_ENCRYPTED_FILES_EXTENSION = ".dat";

	private static final int POSITION_ID_INDEX = 0;
	private static final int POSITION_TYPE_INDEX = 1;

	private static final int LEVEL_BUBBLES_NUMBER = 1;
	private static final int LEVEL_TYPE_TYPE_INDEX = 0;

	private static final int MOVES_WITH_SCORE_MOVES_NUMBER_INDEX = 1;
	private static final int MOVES_WITH_SCORE_TARGET_INDEX = 2;

	private static final int TIME_WITH_SCORE_TIME_INDEX = 1;
	private static final int TIME_WITH_SCORE_TARGET_INDEX = 2;

	private static final int MOVES_CRUSHING_BLOCKS_MOVES_NUMBER_INDEX = 1;

	private static final int TIME_CRUSHING_BLOCKS_TIME_INDEX = 1;

	private static final String TAG_LEVEL_NAME = "level";
	private static final String TAG_POSITION_NAME = "position";
	private static final String TAG_LEVEL_TYPE_NAME = "level_type";

	private static XmlParseManager sXmlParseManager = null;

	private XmlParseManager() {

	}

	public static XmlParseManager getInstance(Context context) {

		if (sXmlParseManager == null) {
			sXmlParseManager = new XmlParseManager();
		}

		// The context is replaced on every call, so parseXml reads assets through whichever
		// context was passed last.
		sXmlParseManager.mContext = context;

		return sXmlParseManager;
	}

	public void parseXml(int levelNumber) {
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			// For level 5 this builds "levels/level5.dat".
			String fileName = LEVELS_ENCRYPTED_FOLDER_NAME + FILE_NAME + levelNumber + LEVELS_ENCRYPTED_FILES_EXTENSION;

			// If decryption yields null, building the stream throws. The catch below swallows it,
			// and sLevelData keeps its previous value.
			InputStream stream = new ByteArrayInputStream(FileManager.getDecryptedDataFromAssets(mContext, fileName));

			xpp.setInput(stream, null);
			int eventType = xpp.getEventType();
			int bubblesNumberInt = 0;
			Level levelInstance = null;
			HashMap<Integer, BubblesType> positions = new HashMap<Integer, BubblesType>();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					if (xpp.getName().equals(TAG_LEVEL_NAME)) {
						// The bubble count is the second attribute (index 1) of the level tag.
						String bubblesNumber = xpp.getAttributeValue(LEVEL_BUBBLES_NUMBER);
						bubblesNumberInt = Integer.parseInt(bubblesNumber);
					} else if (xpp.getName().equals(TAG_POSITION_NAME)) {
						// A position tag carries its id first and its numeric type code second;
						// LevelsProperties maps the code to a BubblesType.
						int id = Integer.parseInt(xpp.getAttributeValue(POSITION_ID_INDEX));
						int typeInt = Integer.parseInt(xpp.getAttributeValue(POSITION_TYPE_INDEX));
						BubblesType positionType = LevelsProperties
								.getAssociatedPositionType(typeInt);
						// A repeated id overwrites the earlier entry.
						positions.put(id, positionType);
					} else if (xpp.getName().equals(TAG_LEVEL_TYPE_NAME)) {
						String levelTypeString = xpp
								.getAttributeValue(LEVEL_TYPE_TYPE_INDEX);
						int levelTypeInt = Integer.parseInt(levelTypeString);
						LevelTypes type = LevelsProperties
								.getLevelTypeByIndex(levelTypeInt);
						// getSuitableLevel reads further attributes of this same tag, so it must
						// run while the parser still sits on the start tag.
						levelInstance = getSuitableLevel(type, xpp);
					}

				} else if (eventType == XmlPullParser.END_TAG) {
					// LevelData is built only when the level tag closes. If no level_type tag came
					// before it, the level object is null.
					if (xpp.getName().equals(TAG_LEVEL_NAME)) {
						GameApplication.sLevelData = new LevelData(levelNumber,
								bubblesNumberInt, positions, levelInstance);
					}
				}
				eventType = xpp.next();
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Attribute 0 of level_type is the type index, attribute 1 is the move count or time, and
	 * attribute 2 is the score target for the two score types. A type matching none of the four
	 * branches returns null.
	 */
	private static Level getSuitableLevel(LevelTypes type, XmlPullParser xpp) {
		Level level = null;

		if (type == LevelTypes.MOVES_WITH_SCORE) {
			int movesNumber = Integer.parseInt(xpp.getAttributeValue(MOVES_WITH_SCORE_MOVES_NUMBER_INDEX));
			int target = Integer.parseInt(xpp.getAttributeValue(MOVES_WITH_SCORE_TARGET_INDEX));
			level = new MovesWithScoreLevel(movesNumber, target);
		} else if (type == LevelTypes.TIME_WITH_SCORE) {
			int time = Integer.parseInt(xpp.getAttributeValue(TIME_WITH_SCORE_TIME_INDEX));
			int target = Integer.parseInt(xpp.getAttributeValue(TIME_WITH_SCORE_TARGET_INDEX));
			level = new TimeWithScoreLevel(time, target);
		} else if (type == LevelTypes.MOVES_CRUSHING_BLOCKS) {
			int movesNumber = Integer.parseInt(xpp.getAttributeValue(MOVES_CRUSHING_BLOCKS_MOVES_NUMBER_INDEX));
			level = new MovesCrushingBlocksLevel(movesNumber);
		} else if (type == LevelTypes.TIME_CRUSHING_BLOCKS) {
			int time = Integer.parseInt(xpp.getAttributeValue(TIME_CRUSHING_BLOCKS_TIME_INDEX));
			level = new TimeCrushingBlocksLevel(time);
		}

		return level;
	}

}
