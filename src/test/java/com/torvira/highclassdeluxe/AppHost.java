package com.torvira.highclassdeluxe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the device does around the app under Robolectric: grants what install grants, starts the
 * launcher's activity and every activity the app then starts, and lets the main looper run.
 */
public class AppHost {

	public final Application app = RuntimeEnvironment.getApplication();
	public final List<Activity> opened = new ArrayList<Activity>();

	public AppHost() throws Exception {
		PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
		if (info.requestedPermissions != null) {
			shadowOf(app).grantPermissions(info.requestedPermissions);
		}
	}

	/** Starts the MAIN/LAUNCHER activity as the launcher does. */
	public Activity launch() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo found = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
		intent.setClassName(app, found.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return start(intent);
	}

	/** Lets the looper run for the given time, then opens each activity the app asked for. */
	public Activity runFor(Duration time) throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(time);
		Activity last = null;
		Intent next;
		while ((next = shadowOf(app).getNextStartedActivity()) != null) {
			if (next.getComponent() != null) {
				last = start(next);
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		return last;
	}

	private Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		opened.add(activity);
		return activity;
	}
}
