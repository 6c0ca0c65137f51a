/*
 * Lets the user pick an app font size from a wheel of eight sp values, 26 to 40, previewing it on
 * two text views and the OK button. onCreate applies the saved size, then positions the wheel from
 * the saved wheel position or at index 2. Every settled wheel change saves the position at once
 * and resizes the preview. OK saves the chosen size string and closes. Back closes without saving
 * a size, though the position may already be stored.
 */
package com.driver.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.R;
import com.valrevio.wheel.OnWheelChangedListener;
import com.valrevio.wheel.OnWheelScrollListener;
import com.valrevio.wheel.WheelView;
import com.valrevio.wheel.adapter.ArrayWheelAdapter;

public class AppFontSize extends Activity implements View.OnClickListener{
	WheelView wheel;
	TextView txtValue,txtValueShow;
	int fontSize;
	Context mContext;
	/**
	 * Wheel indexes map straight into this array; the fallback index 2 is "30".
	 */
	String wheelMenu1 [] = new String[] {"26", "28", "30", "32", "34","36","38","40" };
	private Button btnOk;
	private SharedPreferences preferences;
	// Wheel scrolled flag
	private boolean wheelScrolled = false;

	// Wheel scrolled listener
	OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelView wheel) {
			wheelScrolled = true;
		}

		public void onScrollingFinished(WheelView wheel) {
			wheelScrolled = false;
			updateStatus();
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_font_size);
		initial();
		// An empty saved size means none was chosen yet. A non-numeric saved value would make
		// Integer.valueOf throw and end onCreate.
		if (!Utils.getFontSize(preferences).equalsIgnoreCase("")) {
			fontSize = Integer.valueOf(Utils.getFontSize(preferences).toString());
			txtValue.setText(Utils.getFontSize(preferences).toString());
			txtValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
			txtValueShow.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
			btnOk.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
		}
		
		
		// The adapter is set before setCurrentItem so the index is checked against these eight
		// items.
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(mContext, wheelMenu1));
		wheel.setVisibleItems(4);
		if (!Utils.getFontSize(preferences).equalsIgnoreCase("")) {
			// The saved position is shared with AppFontSizeTab through the same preference
			// methods. Index 3 means "32" here but "42" on that screen.
			if (Utils.getWheelPosition(preferences) >=0) {
				wheel.setCurrentItem(Utils.getWheelPosition(preferences));
			}else {
				wheel.setCurrentItem(2);
			}
		}else {
			wheel.setCurrentItem(2);
		}
		
			// The listeners are registered after the initial setCurrentItem, so placing the wheel
			// does not trigger updateStatus or a preference write.
			wheel.addChangingListener(changedListener);
			wheel.addScrollingListener(scrolledListener);
	}
	
	private void initial() {
		mContext = this;
		txtValue = (TextView) findViewById(R.id.txtValue);
		txtValueShow = (TextView) findViewById(R.id.txtValueShow);
		btnOk = (Button) findViewById(R.id.btnOk);
		btnOk.setOnClickListener(this);
		preferences = getSharedPreferences(
				NorriLioPreferences.NORRILIO_PREFERENCES, Activity.MODE_PRIVATE);
		wheel = (WheelView) findViewById(R.id.speed);
	}

	private void initWheel1(int id) {
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(mContext, wheelMenu1));
		wheel.setVisibleItems(4);
		if (!Utils.getFontSize(preferences).equalsIgnoreCase("")) {
			int getSpeedValueInMins = Integer.valueOf(Utils.getFontSize(preferences));

			wheel.setCurrentItem(getSpeedValueInMins);
			int indexNumber = wheel.getCurrentItem();
		} else {
			wheel.setCurrentItem(2);
		}
		wheel.addChangingListener(changedListener);
		wheel.addScrollingListener(scrolledListener);

	}

	private final OnWheelChangedListener changedListener = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// During a drag, updates wait until onScrollingFinished so the preview and stored
			// position change once per gesture.
			if (!wheelScrolled) {
				updateStatus();
			}
		}
	};
	/**
	 * Saves the wheel index, then resizes the preview. For example, index 3 gives "32", which is
	 * applied as 32 sp to all three views.
	 */
	private void updateStatus() {
		Utils.setWheelPosition(preferences, wheel.getCurrentItem());
		txtValue.setText(wheelMenu1[(getWheelValue(R.id.speed))]);
		int SizeValue = Integer.valueOf(wheelMenu1[(getWheelValue(R.id.speed))].toString());
		txtValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, SizeValue);
		txtValueShow.setTextSize(TypedValue.COMPLEX_UNIT_SP, SizeValue);
		btnOk.setTextSize(TypedValue.COMPLEX_UNIT_SP, SizeValue);
		
		
	}
	private WheelView getWheel(int id) {
		return (WheelView) findViewById(id);
	}

	private int getWheelValue(int id) {
		return getWheel(id).getCurrentItem();
	}

	
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnOk:
			// Stores the size string, for example "34", which onCreate parses back to an int the
			// next time the screen opens.
			Utils.setFontSize(preferences, wheelMenu1[(getWheelValue(R.id.speed))].toString());
			finish();
			break;
		
		default:
			break;
		}
	}
}
