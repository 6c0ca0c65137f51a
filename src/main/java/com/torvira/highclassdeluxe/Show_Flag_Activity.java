/*
 * Shows a full-screen image that flashes between black and yellow. onCreate sets the yellow image
 * and starts a self-reposting runnable on a handler. On each tick, getCount's counter picks the
 * colour.
 */
package com.torvira.highclassdeluxe;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import com.splunk.mint.Mint;

public class Show_Flag_Activity extends Activity {
	ImageView imageView;
	Handler mHandler;
	int count;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(Show_Flag_Activity.this.getClass().getSimpleName());
		setContentView(R.layout.showflagactivity);
		imageView = (ImageView) findViewById(R.id.showflagactivity_back);
		Drawable drawable = getResources().getDrawable(
				R.drawable.yellow_blink_screen_land);
		imageView.setBackgroundDrawable(drawable);
		mHandler = new Handler();
		// The runnable reposts itself every 500 ms for as long as the handler runs; onDestroy
		// stops it.
		mHandler.post(new MyRunnable());
	}

	@Override
	protected void onDestroy() {
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	// Alternates the background between black and yellow every 500 ms
	class MyRunnable implements Runnable {
		@Override
		public void run() {
			if (getCount()) {
				imageView.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.black_blink_screen_land));
			} else {
				imageView.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.yellow_blink_screen_land));
			}
			mHandler.postDelayed(this, 500);
		}

	}

	/**
	 * Returns true on even counts and false on odd ones, incrementing count on every call, so
	 * calls 0, 1 and 2 give black, yellow and black. When count overflows from Integer.MAX_VALUE,
	 * which is odd, to Integer.MIN_VALUE, which is even, the alternation still holds.
	 */
	public boolean getCount() {
		if (count % 2 == 0) {
			count++;
			return true;
		}
		count++;
		return false;
	}
}
