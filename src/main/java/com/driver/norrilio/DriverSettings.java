/*
 * A settings screen whose toggles and rows read and write string flags in the shared preferences
 * file through Utils. onCreate looks up the views through initial and switches the audio manager
 * into in-call mode, and onDestroy puts that mode back. onResume redraws the toggles and labels
 * from the stored values every time the screen returns, so changes made in the dialog activities
 * it opens show up with no extra code. Each on/off setting is drawn as two image views: the plain
 * one means off and the one ending in "1" means on, and the code shows one and hides the other.
 * The auto-request toggle also opens a time picker for a result with request code 999, and
 * onActivityResult reads the chosen time back.
 */
package com.driver.norrilio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.driver.dialog.AppFontSize;
import com.driver.dialog.AppFontSizeTab;
import com.driver.dialog.AutoRequst;
import com.driver.dialog.JobListTimeDialog;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

/**
 * Implements OnClickListener so that every view registered in initial is handled by the single
 * onClick switch on view id.
 */
public class DriverSettings extends Activity implements OnClickListener {
	/**
	 * Each setting has a pair of images. The name without a suffix is the off image and is shown
	 * when the stored flag is anything but "1". The name ending in "1" is the on image.
	 */
	private ImageView toggle_HideIns, toggle_HideIns1, toggle_BluetoothAudio,
			toggle_BluetoothAudio1;
	private RelativeLayout mRelativeLayoutAutoRequest,
			mRelativeLayoutJoblistTime, mRelativeLayoutThemes,
			mRelativeLayoutColors, mRelativeLayoutDocumentsStatus,
			mRelativeLayoutFonts, mRelativeLayoutFontSize;
	private TextView txtJoblistTime, txtHideIns, txtAutoRequest, txtJoblistfade,
			txtBluetoothAudio, txtRequestTime, txtJobListTime,
			txtJobListFontSize, txtThemes, txtColors, txtFontsSize, txtFonts,
			txtDocument;
	private ImageView toggle_send_request, toggle_send_request1,
			toggle_send_request_fade, toggle_send_request_fade1;
	/**
	 * Holds only the most recent click-sound player, because every click creates a new one and
	 * overwrites this field.
	 */
	MediaPlayer mediaPlayer;
	private Button btnBack;
	private SharedPreferences preferences;
	private Intent mIntent;
	/**
	 * The last auto-request time returned by the picker. It is stored to preferences in
	 * onActivityResult.
	 */
	public String strTime;
	/**
	 * The stored font size parsed in onResume. It is used for the sizes of all the labels.
	 */
	int fontSize;
	AudioManager audioManager;
	/**
	 * The audio mode from before onCreate changed it. onDestroy restores it.
	 */
	int previousAudioMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display on while this screen is in front.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.screen_driver_settings);
		// Must run after setContentView, because findViewById searches the inflated layout. It
		// also opens preferences, which onResume reads next.
		initial();

		audioManager = (AudioManager) getApplicationContext().getSystemService(
				Context.AUDIO_SERVICE);
		// Captured before either setMode call, so onDestroy restores the mode the device had when
		// this screen opened.
		previousAudioMode = audioManager.getMode();
		// The mode is set to normal and then straight to in-call, so the audio system is in the
		// in-call mode while this screen exists; onDestroy puts back the mode it was in before.
		audioManager.setMode(AudioManager.MODE_NORMAL);
		audioManager.setMode(AudioManager.MODE_IN_CALL);

	}

	@Override
	protected void onDestroy() {
		// Restores the mode saved in onCreate before the activity is torn down.
		audioManager.setMode(previousAudioMode);
		super.onDestroy();
	}

	/**
	 * Looks up every view, registers this activity as the click listener for the buttons, toggles
	 * and rows, and opens the preferences file.
	 */
	private void initial() {
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		toggle_send_request = (ImageView) findViewById(R.id.toggle_send_request);
		toggle_send_request.setOnClickListener(this);
		toggle_send_request1 = (ImageView) findViewById(R.id.toggle_send_request1);
		toggle_send_request1.setOnClickListener(this);

		toggle_send_request_fade = (ImageView) findViewById(R.id.toggle_send_request_fade);
		toggle_send_request_fade.setOnClickListener(this);
		toggle_send_request_fade1 = (ImageView) findViewById(R.id.toggle_send_request_fade1);
		toggle_send_request_fade1.setOnClickListener(this);

		toggle_HideIns = (ImageView) findViewById(R.id.toggle_HideIns);
		toggle_HideIns.setOnClickListener(this);
		toggle_HideIns1 = (ImageView) findViewById(R.id.toggle_HideIns1);
		toggle_HideIns1.setOnClickListener(this);

		toggle_BluetoothAudio = (ImageView) findViewById(R.id.toggle_BluetoothAudio);
		toggle_BluetoothAudio.setOnClickListener(this);
		toggle_BluetoothAudio1 = (ImageView) findViewById(R.id.toggle_BluetoothAudio1);
		toggle_BluetoothAudio1.setOnClickListener(this);

		mRelativeLayoutAutoRequest = (RelativeLayout) findViewById(R.id.relative_auto_request);
		mRelativeLayoutAutoRequest.setOnClickListener(this);
		mRelativeLayoutJoblistTime = (RelativeLayout) findViewById(R.id.relative_job_list);
		mRelativeLayoutJoblistTime.setOnClickListener(this);
		mRelativeLayoutThemes = (RelativeLayout) findViewById(R.id.relative_Themes);
		mRelativeLayoutThemes.setOnClickListener(this);
		mRelativeLayoutColors = (RelativeLayout) findViewById(R.id.relative_Colors);
		mRelativeLayoutColors.setOnClickListener(this);
		mRelativeLayoutDocumentsStatus = (RelativeLayout) findViewById(R.id.relative_Document);
		mRelativeLayoutDocumentsStatus.setOnClickListener(this);
		mRelativeLayoutFonts = (RelativeLayout) findViewById(R.id.relative_Fonts);
		mRelativeLayoutFonts.setOnClickListener(this);
		mRelativeLayoutFontSize = (RelativeLayout) findViewById(R.id.relative_Fonts_size);
		mRelativeLayoutFontSize.setOnClickListener(this);
		txtJobListFontSize = (TextView) findViewById(R.id.txtJobListFontSize);
		txtJobListTime = (TextView) findViewById(R.id.txtJobListTime);
		txtRequestTime = (TextView) findViewById(R.id.txtRequestTime);

		// The private preferences file that every Utils getter and setter in this class reads from
		// or writes to.
		preferences = getSharedPreferences(
				NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);

		txtHideIns = (TextView) findViewById(R.id.txtHideIns);
		txtAutoRequest = (TextView) findViewById(R.id.txtAutoRequest);
		txtJoblistfade = (TextView) findViewById(R.id.txtJoblistfade);
		txtJoblistTime = (TextView) findViewById(R.id.txtJoblistTime);
		txtJoblistTime = (TextView) findViewById(R.id.txtJoblistTime);
		txtThemes = (TextView) findViewById(R.id.txtThemes);
		txtColors = (TextView) findViewById(R.id.txtColors);
		txtFontsSize = (TextView) findViewById(R.id.txtFontsSize);
		txtFonts = (TextView) findViewById(R.id.txtFonts);
		txtDocument = (TextView) findViewById(R.id.txtDocument);
		txtBluetoothAudio = (TextView) findViewById(R.id.txtBluetoothAudio);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// An empty stored size means the user has not chosen one, so the labels keep their layout
		// sizes. Otherwise the value must be a whole number, because Integer.valueOf throws on
		// anything else.
		if (!(Utils.getFontSize(preferences).equalsIgnoreCase(""))) {
			txtJobListFontSize.setText(Utils.getFontSize(preferences)
					.toString());

			fontSize = Integer.valueOf(Utils.getFontSize(preferences)
					.toString());

			txtAutoRequest.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
			txtJoblistfade.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
			txtJoblistTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
			txtThemes.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
			txtColors.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
			txtFontsSize.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
			txtFonts.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
			txtDocument.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
			txtHideIns.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

			txtBluetoothAudio.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

			// The three value labels are drawn 8sp smaller than the setting names. For example, a
			// stored "20" gives 20sp names and 12sp values.
			txtJobListFontSize.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					fontSize - 8);
			txtJobListTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					fontSize - 8);
			txtRequestTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					fontSize - 8);
		}

		// A stored "10" shows "10 seconds". An empty value only shows the "7 seconds" text and
		// saves nothing.
		if (!(Utils.getJobListTime(preferences).equalsIgnoreCase(""))) {
			txtJobListTime.setText(Utils.getJobListTime(preferences)
					.toString() + " " + "seconds");
		} else {

			txtJobListTime.setText("7 seconds");

		}

		// A flag of "1" means auto request is on, and the label then reflects the stored time: "0"
		// shows "( Any Time )", "15" shows "( 15 Min)", and an empty time shows "( Auto Request
		// )". An empty flag leaves the images and label as the layout drew them.
		if (!(Utils.getAutoRequestToggle(preferences).equalsIgnoreCase(""))) {
			if (Utils.getAutoRequestToggle(preferences).equalsIgnoreCase("1")) {

				if (!(Utils.getSettingsAutoRequestTime(preferences)
						.equalsIgnoreCase(""))) {
					if (Utils.getSettingsAutoRequestTime(preferences)
							.equalsIgnoreCase("0")) {
						txtRequestTime.setText("( " + "Any Time" + " )");

					} else {

						txtRequestTime
								.setText("( "
										+ Utils.getSettingsAutoRequestTime(preferences)
										+ " Min" + ")");

					}
				} else {
					txtRequestTime.setText("( " + "Auto Request" + " )");
				}

				toggle_send_request1.setVisibility(View.VISIBLE);
				toggle_send_request.setVisibility(View.GONE);
			} else {
				toggle_send_request1.setVisibility(View.GONE);
				toggle_send_request.setVisibility(View.VISIBLE);
			}
		}

		// Uses the same pattern for the fade flag: "1" shows the on image, and any other non-empty
		// value shows the off image.
		if (!(Utils.getAutoRequestToggleFade(preferences)
				.equalsIgnoreCase(""))) {

			if (Utils.getAutoRequestToggleFade(preferences).equalsIgnoreCase(
					"1")) {
				toggle_send_request_fade1.setVisibility(View.VISIBLE);
				toggle_send_request_fade.setVisibility(View.GONE);
			} else {
				toggle_send_request_fade1.setVisibility(View.GONE);
				toggle_send_request_fade.setVisibility(View.VISIBLE);
			}
		}

		// Uses the same two-image pattern for the hide flag.
		if (!(Utils.getHidePickUp(preferences).equalsIgnoreCase(""))) {

			if (Utils.getHidePickUp(preferences).equalsIgnoreCase("1")) {
				toggle_HideIns1.setVisibility(View.VISIBLE);
				toggle_HideIns.setVisibility(View.GONE);
			} else {
				toggle_HideIns1.setVisibility(View.GONE);
				toggle_HideIns.setVisibility(View.VISIBLE);
			}
		}

		// Uses the same two-image pattern for the Bluetooth audio flag.
		if (!(Utils.getBluetoothAudio(preferences).equalsIgnoreCase(""))) {

			if (Utils.getBluetoothAudio(preferences).equalsIgnoreCase("1")) {

				toggle_BluetoothAudio1.setVisibility(View.VISIBLE);
				toggle_BluetoothAudio.setVisibility(View.GONE);
			} else {

				toggle_BluetoothAudio1.setVisibility(View.GONE);
				toggle_BluetoothAudio.setVisibility(View.VISIBLE);
			}
		}

		// A static flag shared with the AutoRequst activity and read here when this screen returns
		// from it. If no time was stored, the toggle that onClick showed as on is turned back off,
		// both in preferences and on screen. This method clears the flag only in that branch.
		if (AutoRequst.isBackpressClick) {

			// Auto request dialog was left without choosing a time
			if (Utils.getSettingsAutoRequestTime(preferences).equalsIgnoreCase(
					"")) {

				Utils.setAutoRequestToggle(preferences, "0");
				toggle_send_request1.setVisibility(View.GONE);
				toggle_send_request.setVisibility(View.VISIBLE);

				AutoRequst.isBackpressClick = false;
			}

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btnBack:
			finish();
			break;
		case R.id.toggle_send_request:

			// The click sound is started before the setting changes.
			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.button);

			mediaPlayer.start();

			// Stores "0" even though the on image is shown. The flag becomes "1" only in
			// onActivityResult, once the picker returns a non-empty time. If the picker is left
			// without a time, onResume turns the images back.
			Utils.setAutoRequestToggle(preferences, "0");
			toggle_send_request1.setVisibility(View.VISIBLE);
			toggle_send_request.setVisibility(View.GONE);

			mIntent = new Intent(this, AutoRequst.class);

			// Request code 999 must match the check in onActivityResult.
			startActivityForResult(mIntent, 999);

			break;
		case R.id.toggle_send_request1:

			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.button);

			// MediaPlayer.create returns null when the sound cannot be prepared, so both the
			// listener and start are guarded. The listener releases each player after its sound
			// ends.
			if (mediaPlayer != null) {
				mediaPlayer
						.setOnCompletionListener(new OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}
						});
			}

			if (mediaPlayer != null) {
				mediaPlayer.start();
			}

			// Turning auto request off clears the stored time as well as the flag. This way a
			// later dismissed picker is seen as "no time chosen" by the check in onResume.
			Utils.setAutoRequestToggle(preferences, "0");
			toggle_send_request1.setVisibility(View.GONE);
			toggle_send_request.setVisibility(View.VISIBLE);

			Utils.setSettingsAutoRequestTime(preferences, "");
			txtRequestTime.setText("( " + "Auto Request" + " )");

			break;
		case R.id.toggle_send_request_fade:

			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.button);

			if (mediaPlayer != null) {
				mediaPlayer
						.setOnCompletionListener(new OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}
						});
			}

			if (mediaPlayer != null) {
				mediaPlayer.start();
			}

			// Tapping the off image stores "1" and swaps to the on image. The stored value is then
			// read back into the log.
			Utils.setAutoRequestToggleFade(preferences, "1");
			Log.i("Green", Utils.getAutoRequestToggleFade(preferences));
			toggle_send_request_fade.setVisibility(View.GONE);
			toggle_send_request_fade1.setVisibility(View.VISIBLE);
			break;
		case R.id.toggle_send_request_fade1:

			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.button);

			if (mediaPlayer != null) {
				mediaPlayer
						.setOnCompletionListener(new OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}
						});
			}

			if (mediaPlayer != null) {
				mediaPlayer.start();
			}

			// Tapping the on image stores "0" and swaps back to the off image.
			Utils.setAutoRequestToggleFade(preferences, "0");
			Log.i("Yellow", Utils.getAutoRequestToggleFade(preferences));
			toggle_send_request_fade1.setVisibility(View.GONE);
			toggle_send_request_fade.setVisibility(View.VISIBLE);
			break;

		case R.id.toggle_HideIns:

			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.button);

			if (mediaPlayer != null) {
				mediaPlayer
						.setOnCompletionListener(new OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}
						});
			}

			if (mediaPlayer != null) {
				mediaPlayer.start();
			}

			// Stores "1" for the hide setting and shows its on image.
			Utils.setHidePickUp(preferences, "1");
			toggle_HideIns1.setVisibility(View.VISIBLE);
			toggle_HideIns.setVisibility(View.GONE);
			break;
		case R.id.toggle_HideIns1:

			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.button);

			if (mediaPlayer != null) {
				mediaPlayer
						.setOnCompletionListener(new OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}
						});
			}

			if (mediaPlayer != null) {
				mediaPlayer.start();
			}

			// Stores "0" for the hide setting and shows its off image.
			Utils.setHidePickUp(preferences, "0");
			toggle_HideIns1.setVisibility(View.GONE);
			toggle_HideIns.setVisibility(View.VISIBLE);
			break;

		case R.id.toggle_BluetoothAudio:

			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.button);

			if (mediaPlayer != null) {
				mediaPlayer
						.setOnCompletionListener(new OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}
						});
			}

			if (mediaPlayer != null) {
				mediaPlayer.start();
			}

			// Stores "1" for Bluetooth audio and shows its on image.
			Utils.setBluetoothAudio(preferences, "1");
			toggle_BluetoothAudio1.setVisibility(View.VISIBLE);
			toggle_BluetoothAudio.setVisibility(View.GONE);
			break;
		case R.id.toggle_BluetoothAudio1:

			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.button);

			if (mediaPlayer != null) {
				mediaPlayer
						.setOnCompletionListener(new OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}
						});
			}

			if (mediaPlayer != null) {
				mediaPlayer.start();
			}

			// Stores "0" for Bluetooth audio and shows its off image.
			Utils.setBluetoothAudio(preferences, "0");
			toggle_BluetoothAudio1.setVisibility(View.GONE);
			toggle_BluetoothAudio.setVisibility(View.VISIBLE);
			break;
		case R.id.relative_job_list:

			// Opened without asking for a result. onResume rereads the stored job list time when
			// this screen comes back.
			mIntent = new Intent(this, JobListTimeDialog.class);
			startActivity(mIntent);
			break;

		case R.id.relative_Fonts_size:
			// The stored mobile type picks the screen: "TABLET" in any letter case opens the
			// tablet font picker, and any other value, including empty, opens the phone one.
			if (!Utils.get_Mobile_Type(preferences).equalsIgnoreCase("TABLET")) {

				mIntent = new Intent(this, AppFontSize.class);
				startActivity(mIntent);

			} else {
				mIntent = new Intent(this, AppFontSizeTab.class);
				startActivity(mIntent);
			}
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Acts only on the picker's RESULT_OK. A cancelled picker leaves the flag at the "0" that
		// onClick stored. A returned "15" stores time "15" and flag "1", and onResume, which runs
		// after this method, then shows "( 15 Min)". An empty time is saved but leaves the flag
		// off.
		if (requestCode == 999 && resultCode == Activity.RESULT_OK) {

			strTime = data.getStringExtra("AUTO_REQUEST_TIME");
			Utils.setSettingsAutoRequestTime(preferences, strTime);
			if (!(strTime.equalsIgnoreCase(""))) {
				Utils.setAutoRequestToggle(preferences, "1");
			}

		}

	}

}
