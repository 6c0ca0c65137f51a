package com.norrilio.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import com.torvira.highclassdeluxe.R;

/**
 * Holds an empty, non-cancelable overlay dialog over an activity (the panic screen) while locked.
 * With the draw-over-apps permission it is a system overlay window; without it, an ordinary
 * window of the activity, since the system refuses the overlay type then.
 */
public class HomeKeyLocker {

	private Dialog mOverlayDialog;

	public void lock(Activity activity) {
		if (mOverlayDialog == null) {
			mOverlayDialog = new Dialog(activity, R.style.OverlayDialog);
			mOverlayDialog.setCancelable(false);
			WindowManager.LayoutParams params = mOverlayDialog.getWindow().getAttributes();
			if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(activity)) {
				params.type = Build.VERSION.SDK_INT >= 26
						? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
						: WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
			}
			params.width = 0;
			params.height = 0;
			// Never takes focus or touches, so the activity keeps both; losing focus would make
			// the panic screen relaunch itself.
			params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
					| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
			mOverlayDialog.getWindow().setAttributes(params);
			mOverlayDialog.show();
		}
	}

	public void unlock() {
		if (mOverlayDialog != null) {
			mOverlayDialog.dismiss();
			mOverlayDialog = null;
		}
	}

}
