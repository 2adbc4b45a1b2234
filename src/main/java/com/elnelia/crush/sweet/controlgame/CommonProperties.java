/*
 * Keeps the state of the level being played in static fields: the level number, score and moves
 * with the TextViews that show them, and the time ProgressBar. The add methods bind the views and
 * starting values. They must run before the matching increase, decrease or time calls, which use
 * those views. startTime runs a one-second loop that lowers the bar by one. When the level reports
 * game over, the loop stops and the game-over dialog is shown.
 */
package com.elnelia.crush.sweet.controlgame;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elnelia.crush.sweet.activities.GameApplication;

public class CommonProperties
{
	private static final long ONE_SECOND = 1000;
	private static final int DECREASING_TIME_BY = -1;
	private static int sLevel;
	private static TextView sTextViewScore;
	private static int sScore;
	private static int sBubblesNumber;
	private static TextView sTextViewMoves;
	private static int sMoves;
	private static ProgressBar sProgressBarTime;
	private static boolean sIsDialogShown;

	/**
	 * Created without a Looper argument, so it posts to the looper of the thread that first loads
	 * this class.
	 */
	private static Handler sTimeHandler = new Handler() 
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Decreasing the time by one second
			sProgressBarTime.incrementProgressBy(msg.what);
			
			// If the game is over it will be finished. 
			if (GameApplication.sLevelData.getLevelInstance().isGameOver())
			{
	 			// Stopping before the dialog keeps later ticks from showing it again.
	 			stopTime();
	 			Dialogs.showGameOverDialog(sTextViewScore.getContext());
			}
		}
	};

	private static Runnable sTimeRunnable = new Runnable() 
	{
		@Override
		public void run() 
		{
			// msg.what carries the change, so each tick adds -1 to the bar's progress.
			sTimeHandler.sendEmptyMessage(DECREASING_TIME_BY);
			// Reposting itself keeps the tick going until stopTime removes it.
			sTimeHandler.postDelayed(this, ONE_SECOND);
		}
	};
	
	// Declares private constructor so that this class is not instantiable.
	private CommonProperties() {}
	
	public static void addLevelNumber(int levelNumber)
	{
		sLevel = levelNumber;
	}
	
	public static int getLevel()
	{
		return sLevel;
	}
	
	public static void addTextViewScore(TextView textViewScore, int score)
	{
		sTextViewScore = textViewScore;
		sScore = score;
		// Appending "" turns the int into a String; setText with an int would be read as a
		// resource ID.
		sTextViewScore.setText(sScore + "");
	}

	public static boolean increaseScore(int score)
	{
		boolean isIncreased = false;
		
		// If the increase is not positive nothing happens
		if (score > 0)
		{
			sScore += score;
			sTextViewScore.setText(sScore + "");
			isIncreased = true;
		}
		
		return isIncreased;
	}
	
	public static int getScore()
	{
		return sScore;
	}
	
	public static void addBubblesNumber(int bubblesNumber)
	{
		sBubblesNumber = bubblesNumber;
	}
	
	public static int getBubblesNumber()
	{
		return sBubblesNumber;
	}
	
	public static void addTextViewMoves(TextView textViewMoves, int moves)
	{
		sTextViewMoves = textViewMoves;
		sMoves = moves;
		sTextViewMoves.setText(sMoves + "");
	}

	public static boolean decreaseMoves(int moves)
	{
		boolean isDecreased = false;
		
		// If the decrease is not positive nothing happens
		if (moves > 0)
		{
			sMoves -= moves;
			sTextViewMoves.setText(sMoves + "");
			isDecreased = true;
		}
		
		return isDecreased;
	}
	
	public static int getMoves()
	{
		return sMoves;
	}
	
	public static void addProgressBarTime(ProgressBar progressBarTime, int time)
	{
		sProgressBarTime = progressBarTime;
		sProgressBarTime.setMax(time);
		sProgressBarTime.setProgress(time);
	}

	public static void changeTimeBy(int time)
	{
		// ProgressBar clamps progress to 0..max, so with max 60 and progress 55 a change of +10
		// leaves 60.
		sProgressBarTime.setProgress(sProgressBarTime.getProgress() + time);
	}
	
	public static int getTime()
	{
		return sProgressBarTime.getProgress();
	}
	
	public static void stopTime()
	{
		sTimeHandler.removeCallbacks(sTimeRunnable);
	}
	
	public static void startTime()
	{
		// Removing first keeps a single tick chain queued when startTime is called twice.
		stopTime();
		sTimeHandler.postDelayed(sTimeRunnable, ONE_SECOND);
	}
	
	public static void setIsDialogShown(boolean isDialogShown)
	{
		sIsDialogShown = isDialogShown;
	}
	
	public static boolean getIsDialogShown()
	{
		return sIsDialogShown;
	}
}
