/*
 * Builds and shows the game's dialogs: level won, leave the level, game over, a Yes/No exit prompt
 * whose Yes finishes the activity, and the level target shown before play. Most builders follow
 * one pattern: stop the current level, raise the shared CommonProperties dialog flag, play a
 * sound, set a layout with the title and notification bars removed, style and fill its views,
 * attach click listeners, and show it. Button listeners in this package close each dialog through
 * cancel(), and the cancel() override lowers the flag again. So the flag stays raised while a
 * flagged dialog is open. The ad-related listeners decide whether an interstitial plays before the
 * activity finishes, restarts or resumes.
 */
package com.elnelia.crush.sweet.controlgame;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.mhelpful_library.WindowManager;
import com.elnelia.crush.sweet.R;
import com.elnelia.crush.sweet.activities.GameApplication;
import com.elnelia.crush.sweet.enums.LevelTypes;
import com.elnelia.crush.sweet.levels.MovesCrushingBlocksLevel;
import com.elnelia.crush.sweet.levels.MovesWithScoreLevel;
import com.elnelia.crush.sweet.levels.TimeCrushingBlocksLevel;
import com.elnelia.crush.sweet.levels.TimeWithScoreLevel;

public class Dialogs {

	/**
	 * Private so the class is used only through its static builders.
	 */
	private Dialogs() {}

	public static void showWinDialog(final Context context) {

		// When the flag is already raised, for example by an open game-over or leave-level dialog,
		// nothing happens at all. No sound plays, the level is not stopped and no second dialog
		// stacks on the first.
		if (!CommonProperties.getIsDialogShown()) {
			AdsManager adsManager = AdsManager.getInstance(context);
			// Starts loading an interstitial now, so one can be ready by the time a button on this
			// dialog is pressed.
			adsManager.loadInterstitialAds(context,
					AdsManager.AD_UNIT_ID_INTERSTITIAL);
			GameApplication.sLevelData.getLevelInstance().onLevelStopping();
			CommonProperties.setIsDialogShown(true);

			MusicSoundManager.startSound(context, R.raw.win_sound);

			// Overriding cancel() ties the flag reset to cancelling. Because this dialog cannot be
			// cancelled by the back key or an outside touch, that cancel comes only from the OK
			// button's listener chain.
			Dialog dialog = new Dialog(context) {
				@Override
				public void cancel() {
					CommonProperties.setIsDialogShown(false);
					super.cancel();
				}
			};

			// remove the dialog's default title
			WindowManager.getInstance().removeNotificationBar(dialog);
			WindowManager.getInstance().removeTitleBar(dialog);

			dialog.setContentView(R.layout.dialog_win_level);

			TextView textViewTitle = dialog
					.findViewById(R.id.textViewWinLevelDialogTitle);
			TextView textViewMessage = dialog
					.findViewById(R.id.textViewWinLevelDialogMessage);

			Button buttonOk = dialog
					.findViewById(R.id.buttonWinLevelDialogOK);

			ImageView imageViewStars = dialog
					.findViewById(R.id.imageViewWinLevelDialogStars);

			// The star count is read once and used both for the image and for the saved result, so
			// the shown stars and the stored stars always match.
			int starsNumber = GameApplication.sLevelData.getLevelInstance()
					.getStarsNumber();

			String imageName = PublicProperties.getStarsImageName(starsNumber);
			ViewsManager.setSrcImage(imageViewStars, imageName);

			PublicProperties.saveStarsNumberForLevel(context, starsNumber);

			textViewTitle.setTypeface(PublicProperties
					.getDialogTitleTypeFace(context));
			textViewMessage.setTypeface(PublicProperties
					.getDialogMessageTypeFace(context));

			buttonOk.setTypeface(PublicProperties
					.getDialogButtonsTypeFace(context));
			buttonOk.setOnClickListener(new WinOkClickListener(context, dialog));

			// With both cancel routes off, the dialog closes only through the OK button's listener
			// chain.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.getWindow().setWindowAnimations(R.style.win_dialog_style);

			dialog.show();
		}
	}

	/**
	 * Unlike the win and game-over builders, this does not test the flag first, so it shows even
	 * when the flag is already raised. It still raises the flag, which then makes later win and
	 * game-over calls do nothing until this dialog is cancelled.
	 */
	public static void showExitLevelDialog(final Context context) {
		AdsManager adsManager = AdsManager.getInstance(context);
		adsManager.loadInterstitialAds(context, AdsManager.AD_UNIT_ID_INTERSTITIAL);

		GameApplication.sLevelData.getLevelInstance().onLevelStopping();
		CommonProperties.setIsDialogShown(true);

		MusicSoundManager.startSound(context, R.raw.play_sound);

		Dialog dialog = new Dialog(context) {
			@Override
			public void cancel() {
				CommonProperties.setIsDialogShown(false);
				super.cancel();
			}
		};

		// remove the dialog's default title
		WindowManager.getInstance().removeNotificationBar(dialog);
		WindowManager.getInstance().removeTitleBar(dialog);

		dialog.setContentView(R.layout.dialog_game_end);

		TextView textViewTitle = dialog
				.findViewById(R.id.textViewEndGameDialogTitle);
		TextView textViewMessage = dialog
				.findViewById(R.id.textViewEndGameDialogMessage);

		// Reuses the end-game layout, with its try-again and finish buttons relabelled Yes and No
		// below.
		Button buttonYes = dialog.findViewById(R.id.buttonTryAgain);
		Button buttonNo = dialog.findViewById(R.id.buttonFinish);

		buttonYes.setText(R.string.yes);
		buttonNo.setText(R.string.no);

		textViewTitle
				.setTypeface(PublicProperties.getDialogTitleTypeFace(context));
		textViewMessage.setTypeface(PublicProperties
				.getDialogMessageTypeFace(context));

		buttonYes.setTypeface(PublicProperties
				.getDialogButtonsTypeFace(context));
		buttonNo.setTypeface(PublicProperties.getDialogButtonsTypeFace(context));

		// Both buttons go through AdsManager.showInterstitialAd. Yes ends by cancelling the dialog
		// and finishing the activity; No ends by cancelling it and restarting the level.
		buttonYes.setOnClickListener(new ExitYesClickListener(context, dialog));
		buttonNo.setOnClickListener(new ExitNoClickListener(context, dialog));

		String title = context.getResources().getString(R.string.dialog_exitgame_title);
		textViewTitle.setText(title);

		String message = context.getResources().getString(R.string.dialog_exitgame_message);
		// Html.fromHtml renders any markup in the message resource, whereas the game-over message
		// below is set as plain text.
		textViewMessage.setText(Html.fromHtml(message));

		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		dialog.getWindow().setWindowAnimations(R.style.exit_dialog_style);

		dialog.show();
	}

	public static void showGameOverDialog(final Context context) {

		// Same guard as the win dialog: a game-over call arriving while the flag is raised is
		// dropped entirely, including the level stop and the sound.
		if (!CommonProperties.getIsDialogShown()) {
			AdsManager adsManager = AdsManager.getInstance(context);
			adsManager.loadInterstitialAds(context,
					AdsManager.AD_UNIT_ID_INTERSTITIAL);

			GameApplication.sLevelData.getLevelInstance().onLevelStopping();
			CommonProperties.setIsDialogShown(true);

			MusicSoundManager.startSound(context, R.raw.losing_sound);

			Dialog dialog = new Dialog(context) {
				@Override
				public void cancel() {
					CommonProperties.setIsDialogShown(false);
					super.cancel();
				}
			};

			// remove the dialog's default title
			WindowManager.getInstance().removeNotificationBar(dialog);
			WindowManager.getInstance().removeTitleBar(dialog);

			dialog.setContentView(R.layout.dialog_game_end);

			TextView textViewTitle = dialog
					.findViewById(R.id.textViewEndGameDialogTitle);
			TextView textViewMessage = dialog
					.findViewById(R.id.textViewEndGameDialogMessage);

			Button buttonTryAgain = dialog
					.findViewById(R.id.buttonTryAgain);
			Button buttonExit = dialog.findViewById(R.id.buttonFinish);

			buttonTryAgain.setText(R.string.try_again);
			buttonExit.setText(R.string.exit);

			textViewTitle.setTypeface(PublicProperties
					.getDialogTitleTypeFace(context));
			textViewMessage.setTypeface(PublicProperties
					.getDialogMessageTypeFace(context));

			buttonTryAgain.setTypeface(PublicProperties
					.getDialogButtonsTypeFace(context));
			buttonExit.setTypeface(PublicProperties
					.getDialogButtonsTypeFace(context));

			// Both buttons receive the AdsManager fetched above. Each shows its interstitial only
			// if it exists and has loaded; otherwise it acts at once.
			buttonTryAgain.setOnClickListener(new TryAgainClickListener(adsManager, dialog, context));
			buttonExit.setOnClickListener(new GameOverExitClickListener(adsManager, dialog, context));

			String title = context.getResources().getString(R.string.dialog_gameover_title);
			textViewTitle.setText(title);

			String message = context.getResources().getString(R.string.dialog_gameover_message);
			textViewMessage.setText(message);

			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);

			dialog.getWindow()
					.setWindowAnimations(R.style.custom_dialog);

			dialog.show();
		}
	}

	/**
	 * Unlike the other builders, this one neither stops a level nor raises the flag, yet its
	 * cancel() override still lowers the flag when No is pressed.
	 */
	public static void showMainActivityExitDialog(Context context) {

		Dialog dialog = new Dialog(context) {
			@Override
			public void cancel() {
				CommonProperties.setIsDialogShown(false);
				super.cancel();
			}
		};

		// remove the dialog's default title
		WindowManager.getInstance().removeNotificationBar(dialog);
		WindowManager.getInstance().removeTitleBar(dialog);

		dialog.setContentView(R.layout.dialog_game_end);

		TextView textViewTitle = dialog
				.findViewById(R.id.textViewEndGameDialogTitle);
		TextView textViewMessage = dialog
				.findViewById(R.id.textViewEndGameDialogMessage);

		Button buttonYes = dialog.findViewById(R.id.buttonTryAgain);
		Button buttonNo = dialog.findViewById(R.id.buttonFinish);

		buttonYes.setText(R.string.yes);
		buttonNo.setText(R.string.no);

		textViewTitle
				.setTypeface(PublicProperties.getDialogTitleTypeFace(context));
		textViewMessage.setTypeface(PublicProperties
				.getDialogMessageTypeFace(context));

		buttonYes.setTypeface(PublicProperties
				.getDialogButtonsTypeFace(context));
		buttonNo.setTypeface(PublicProperties.getDialogButtonsTypeFace(context));

		AdsManager adsManager = AdsManager.getInstance(context);
		// Yes shows a loaded interstitial and finishes the activity when it closes, or finishes at
		// once if none is loaded. No only cancels the dialog.
		buttonYes.setOnClickListener(new ExitAdClickListener(adsManager, dialog, context));
		buttonNo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();

			}
		});

		String title = context.getResources().getString(R.string.dialog_exitgame_title);
		textViewTitle.setText(title);

		String message = context.getResources().getString(R.string.dialog_exitgame_message);
		textViewMessage.setText(Html.fromHtml(message));

		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		dialog.getWindow().setWindowAnimations(R.style.exit_dialog_style);

		dialog.show();
	}

	/**
	 * Shows the level's goal before play, and the level stays stopped until this dialog is
	 * cancelled.
	 */
	public static void showTargetDialog(final Context context) {

		MusicSoundManager.startSound(context, R.raw.target_dialog_sound);

		GameApplication.sLevelData.getLevelInstance().onLevelStopping();
		CommonProperties.setIsDialogShown(true);

		// Any touch that the dialog's views do not consume cancels it. So a tap dismisses the
		// target even though setCanceledOnTouchOutside is turned off below.
		Dialog dialog = new Dialog(context) {
			@Override
			public boolean onTouchEvent(MotionEvent event) {
				cancel();
				return true;
			}
		};

		// remove the dialog's default title
		WindowManager.getInstance().removeNotificationBar(dialog);
		WindowManager.getInstance().removeTitleBar(dialog);

		dialog.setContentView(R.layout.dialog_target_level);

		TextView textViewMessage = dialog
				.findViewById(R.id.textViewTargetDialogMessage);

		textViewMessage.setTypeface(PublicProperties
				.getDialogMessageTypeFace(context));

		// Stays null when the level type matches none of the four branches.
		String message = null;

		LevelTypes levelType = GameApplication.sLevelData.getLevelInstance()
				.getLevelType();

		// Each branch casts the level instance to the class for its type and fills its own format
		// string. For example, a MOVES_WITH_SCORE level with target 5000 and 20 moves passes 5000
		// and then 20 to dialog_target_message1.
		if (levelType == LevelTypes.MOVES_WITH_SCORE) {

			MovesWithScoreLevel levelInstance = (MovesWithScoreLevel) GameApplication.sLevelData
					.getLevelInstance();
			message = String.format(context.getResources().getString(R.string.dialog_target_message1),
					levelInstance.getTarget(),
					levelInstance.getMovesNumber());

		} else if (levelType == LevelTypes.TIME_WITH_SCORE) {

			TimeWithScoreLevel levelInstance = (TimeWithScoreLevel) GameApplication.sLevelData
					.getLevelInstance();

			message = String.format(context.getResources().getString(R.string.dialog_target_message2),
					levelInstance.getTarget(), levelInstance.getTimeInSec());

		} else if (levelType == LevelTypes.MOVES_CRUSHING_BLOCKS) {

			MovesCrushingBlocksLevel levelInstance = (MovesCrushingBlocksLevel) GameApplication.sLevelData
					.getLevelInstance();
			message = String.format(context.getResources().getString(R.string.dialog_target_message3),
					levelInstance.getMovesNumber());

		} else if (levelType == LevelTypes.TIME_CRUSHING_BLOCKS) {

			TimeCrushingBlocksLevel levelInstance = (TimeCrushingBlocksLevel) GameApplication.sLevelData
					.getLevelInstance();
			message = String.format(context.getResources().getString(R.string.dialog_target_message4),
					levelInstance.getTimeInSec());
		}

		textViewMessage.setText(message);

		// Cancelable, so the back key also dismisses it, and either way onCancel below runs.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);

		dialog.getWindow().setWindowAnimations(R.style.target_dialog_style);

		// Cancelling is the only way this dialog closes, and it both lowers the flag and restarts
		// the level that was stopped above.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface arg0) {
				CommonProperties.setIsDialogShown(false);
				GameApplication.sLevelData.getLevelInstance().onLevelStarting();
			}
		});

		dialog.show();
	}

}
