/*
 * Static helpers used across the app's screens: device and network checks, toast and dialog
 * builders, blocking HTTP geocoding calls, bitmap downsampling, date-string padding, and a long
 * run of paired setters and getters over SharedPreferences. Each preference pair stores one value
 * under a key constant from NorriLioPreferences and reads it back with that class's matching
 * default, so the caller owns the SharedPreferences instance and passes it in every time. A few
 * values live only in static fields, shared for the life of the process: the last ProgressDialog,
 * the extra and interval-call strings, and the image path that getImageUri remembers between
 * calls. Reverse geocoding flows from sendLocationToServerForSecondLocation, which fetches JSON
 * and hands it to parseForNewMapResponse. Both geocoding calls do network I/O on the calling
 * thread, so they must be called off the main thread.
 */
package com.norrilio.Utils;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.location.Criteria;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.torvira.highclassdeluxe.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the fields below are process-wide state seen by all callers, and the
 * preference helpers hold no SharedPreferences of their own.
 */
public class Utils {

	public static String FACEBOOK_APP_ID="YOUR_FACEBOOK_APP_ID";
	public static String[] FACEBOOK_RIGHTS = { "publish_stream", "read_stream","offline_access","email" };
	public static String ISFETCHED="isFetched";
	/**
	 * Holds the ProgressDialog most recently created by showDialog; each call overwrites it, so
	 * only the newest dialog stays reachable through this field.
	 */
	public static ProgressDialog dialog;
	/**
	 * In-memory value behind setExtraValue and getExtraValue; it starts as "0" and, unlike the
	 * preference values, returns to "0" whenever the process restarts.
	 */
	public static String extra="0";
	/**
	 * Absolute path of the image file named by the last getImageUri call; the next call deletes
	 * that file before choosing a new name.
	 */
	private static String imageName = null;
	/**
	 * File-name part of imageName, set together with it in getImageUri.
	 */
	private static String currentFileName = null;
	/**
	 * In-memory value behind setPassenger_Interval_Call and getPassenger_Interval_Call; it stays
	 * null until the setter runs.
	 */
	public static String interval_call;
	
    /**
     * Returns TelephonyManager.getDeviceId as the platform gives it, with no fallback; the call
     * needs the READ_PHONE_STATE permission.
     */
    public static String getDeviceUniqueId(Context c) {

    	TelephonyManager telephonyManager;
    	telephonyManager = (TelephonyManager)c.getSystemService(Context.TELEPHONY_SERVICE);
    	return telephonyManager.getDeviceId();
    }
	
	/**
	 * Upper-cases the first letter of every space-separated word and leaves the other letters
	 * alone; each word is followed by one space, so "new york city" becomes "New York City " with
	 * a trailing space.
	 */
	public static String toCamelCase(String string){
		StringBuffer res = new StringBuffer();

		// Splitting on a single space means two spaces in a row produce an empty token between
		// them.
		String[] strArr = string.split(" ");
		for (String str : strArr) {
			try{
				char[] stringArray = str.trim().toCharArray();
				// An empty token has no index 0, so this throws ArrayIndexOutOfBoundsException;
				// the catch logs it and the token is skipped, which collapses runs of spaces: "a
				// b" gives "A B ".
				stringArray[0] = Character.toUpperCase(stringArray[0]);
				str = new String(stringArray);

				res.append(str).append(" ");
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}

		return res.toString();
	}
	
	/**
	 * Method to check activity is top activity
	 * 
	 * @param context
	 *            - Context
	 * @return boolean -true, if top activity
	 */
	public static Boolean isTopActivity(Context context, Class myClass) {
		// Compares the fully qualified class name of the frontmost task's top activity with
		// myClass; a null myClass or an empty task list gives false.
		Boolean isValid = false;
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// One task is enough, because only the top activity of the most recent task is compared.
		List<ActivityManager.RunningTaskInfo> runningTasks = manager
				.getRunningTasks(1);
		if (runningTasks != null && runningTasks.size() > 0) {
			ComponentName topActivity = runningTasks.get(0).topActivity;
			if (myClass != null && topActivity.getClassName().equals(myClass.getName())) {
				isValid = true;
			}
		}
		return isValid;

	}
	
	
	/***
	 * Method to check IsNetWorking
	 * 
	 * @param c
	 *            - context
	 * @return- Boolean value
	 */
	public static Boolean isNetWorking(Context c) {
		// Starts false so that any failure below, such as a SecurityException when the
		// network-state permission is absent, reports "no network" instead of throwing to the
		// caller.
		Boolean b = false;

		try {
			ConnectivityManager ConMgr = (ConnectivityManager) c
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = ConMgr.getActiveNetworkInfo();
			// A null NetworkInfo means no default network is active; isConnected then checks that
			// the active network can actually open connections and pass data, not merely that it
			// exists.
			if ((netInfo != null) && (netInfo.isConnected())) {

				b = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}
	
	public static String Get_Best_Provider(Context c) {
		// Describes loose requirements for LocationManager to match: coarse accuracy, low power,
		// no altitude, bearing or speed, and paid providers allowed.
		Criteria criteria = new Criteria();

		criteria.setAccuracy(Criteria.ACCURACY_COARSE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setSpeedRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		final LocationManager locationManager = (LocationManager) c
				.getSystemService(Context.LOCATION_SERVICE);

		// The true argument limits the choice to providers that are enabled right now; the result
		// is a provider name to pass when requesting location updates.
		return locationManager.getBestProvider(criteria, true);
	}

	/**
	 * Shows a short toast at once; like any Toast it has to be created on a thread with a Looper,
	 * normally the main thread.
	 */
	public static void show_Toast(Context c, String toast_message) {
		Toast toast = Toast.makeText(c, toast_message, Toast.LENGTH_SHORT);
		toast.show();
	}
	
	/****Custom Alert***/
	public static Dialog getAlertDialog(Context c,String msg,Handler handler){
		// Builds a titleless dialog from the custom_alert_dialog layout with the message and a
		// dismiss button, and returns it without showing it, so the caller must call show().
		final Dialog dialog=new Dialog(c);
		// requestWindowFeature has to run before setContentView, otherwise the platform throws an
		// AndroidRuntimeException, so these two lines cannot swap places.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R. layout.custom_alert_dialog);
		DisplayMetrics metrics = c.getResources().getDisplayMetrics();
		// Width is six sevenths of the screen width in pixels; multiplying before dividing keeps
		// precision, so a 1080 px screen gives 6480 / 7 = 925 px rather than 154 * 6 = 924 px.
		dialog.getWindow().setLayout(6*metrics.widthPixels/7, LayoutParams.WRAP_CONTENT);
		TextView txt=(TextView)dialog.findViewById(R.id.alertmessage);
		// Marquee text only scrolls while its view is selected, so selecting it lets a marquee
		// ellipsize set in the layout run.
		txt.setSelected(true);
		txt.setText(msg);
		Button dismissButton = (Button)dialog.findViewById(R.id.dismissbutton);
		dismissButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog reference is final so this anonymous listener can capture it and
				// close the same dialog it belongs to.
				dialog.dismiss();
			}
		});

		return dialog;
	}

// to show the dialog for text and message
	public static AlertDialog getAlertDialogNotification(Context c,String msg,Handler handler){
		// Builds a platform AlertDialog with a fixed title and the launcher icon, and returns it
		// unshown.
		AlertDialog alertDialog = new AlertDialog.Builder(c).create();
		alertDialog.setTitle("My Taxi Ride");
		alertDialog.setIcon(com.valrevio.wheel.R.drawable.ic_launcher);
		alertDialog.setMessage(msg);
		// Cancelable, so the back key closes it without pressing OK, and in that case no message
		// reaches the handler.
		alertDialog.setCancelable(true);
		// Message.obtain binds the handler and sets what to 1000, so pressing OK closes the dialog
		// and delivers a message with what == 1000 to that handler, whose code decides what
		// happens next.
		alertDialog.setButton("OK", Message.obtain(handler, 1000));
		return alertDialog;
	}

	
	public static ProgressDialog showDialog(String msg,Context c){
		// Creates, shows and also stores the dialog in the static field, so code without the
		// returned reference can reach it through Utils.dialog; the context must be able to host a
		// window, such as an Activity.
		dialog=new ProgressDialog(c);
		dialog.setMessage(msg);
		// Cancelable, so the user can close it with back; closing it does not stop whatever work
		// the dialog was shown for.
		dialog.setCancelable(true);
		dialog.setIndeterminate(false);
		dialog.show();
		return dialog;
	}
	public static void dismissDialog(ProgressDialog dialog){
		// The parameter shadows the static field, so this closes whichever dialog is passed in;
		// null or an already hidden dialog is ignored, and cancel fires any cancel listener before
		// dismissing.
		if(dialog!=null&&dialog.isShowing())
			dialog.cancel();
	}
	
	/**
	 * Pulls the first formatted_address out of a geocoding JSON reply: the address on success, an
	 * empty string when status is ZERO_RESULTS or results is empty, and null when the text is not
	 * JSON or lacks the status or results key.
	 */
	public static String parseForNewMapResponse(String response) {
	String address=null;
	try{
	// The empty string is the "no match" answer, kept distinct from null, which the catch uses for
	// unreadable input.
	address = "";
	Log.i("", "response in to the util class===:"+response);
	JSONObject locResponse = new JSONObject(response);
	Log.i("", "Outside Status===:"+locResponse.getString("status"));
	// ZERO_RESULTS returns the empty string set above without touching results.
	if(locResponse.getString("status").equals("ZERO_RESULTS")){
		Log.i("", "Inside Status===:"+locResponse.getString("status"));
	}else {	
		JSONArray placeMarkArray = locResponse.getJSONArray("results");
		Log.i("", "placeMarkArray tag===:" + placeMarkArray);
		if (placeMarkArray.length() > 0) {
			// Only the first entry of results is read; its formatted_address is a single display
			// line.
			address = placeMarkArray.getJSONObject(0).getString("formatted_address");
			Log.i("", "address tag===:" + address);
		}
	}
	}catch (Exception e) {
		// Any JSONException or other failure, including an absent key, turns the result into null.
		address=null;
	}
	return address;
}
	
	/***
	 * 
	 * @param image
	 * @param maxSize
	 * @return image scaled so that its longer side is maxSize
	 */
	public static Bitmap getResizedBitmap(Bitmap image, int maxSize) {
	    // Scales so the longer side equals maxSize while keeping the aspect ratio; a 1200x800
	    // image with maxSize 300 has ratio 1.5, so width becomes 300 and height 300 / 1.5 = 200.
	    int width = image.getWidth();
	    int height = image.getHeight();

	    float bitmapRatio = (float)width / (float) height;
	    if (bitmapRatio > 1) {
	        width = maxSize;
	        height = (int) (width / bitmapRatio);
	    } else {
	        // Portrait and square images take this branch: 600x900 with maxSize 300 has ratio
	        // 0.667, so height is 300 and width (int) 200.0 = 200, and a square image becomes
	        // maxSize by maxSize.
	        height = maxSize;
	        width = (int) (height * bitmapRatio);
	    } 
		// The true flag turns on bilinear filtering; images smaller than maxSize are scaled up
		// too, since nothing compares the original size with maxSize.
		return Bitmap.createScaledBitmap(image, width, height, true);
	}
	
	
	/**
	 * Reverse-geocodes a point into an address string with a blocking GET, returning whatever
	 * parseForNewMapResponse returns, or null when either coordinate is null or the request
	 * throws.
	 */
	public static String sendLocationToServerForSecondLocation(Double finalStartLongitude,Double finalStartLatitude) {
	    String locationString=null;
		StringBuilder uriBuilder = new StringBuilder();
		// Arguments arrive longitude first, but latlng expects latitude first, so the order is
		// swapped here: longitude 77.5 and latitude 12.9 give latlng=12.9,77.5.
		String url=Constants.GOOGLE_MAPS_API + "geocode/json?latlng="+finalStartLatitude+","+finalStartLongitude +"&sensor=false";
			Log.i("sendLocationToServerForSecondLocation", "url====:"+url);
					if(finalStartLongitude != null && finalStartLatitude!= null) {
		
						HttpClient client = new DefaultHttpClient();
							
			HttpGet post = null;
			HttpResponse response = null;
			try {
				post = new HttpGet(url);
				response = client.execute(post);
				Log.e("response", response.getEntity()+"");
				Log.e("status code FOR SUBMIT VERIFICATION", response.getStatusLine().getStatusCode()+"");
				// EntityUtils.toString reads the whole body with the charset the response declares
				// and consumes the entity, so the body can be read only once.
				String responseAfter_submitVerification= EntityUtils.toString(response.getEntity());
				Log.e("data", responseAfter_submitVerification);
				
				// The status code is only logged; the body goes to the parser whatever it holds,
				// so an error reply comes back as null or an empty string from the parser.
				locationString=parseForNewMapResponse(responseAfter_submitVerification);
				} 
			catch (Exception e) {locationString=null;return locationString;}
			
			return locationString;
		}
		else 
				return locationString;

	}
	
	/*** Get the Location of latitude and longitudes  in form of strings***/
	public static JSONObject getLocationInfo(String address) {

		// Forward-geocodes an address: URL-encodes it as UTF-8, POSTs to the geocode endpoint and
		// returns the parsed reply, or an empty JSONObject when the request or the parse fails.
		StringBuilder stringBuilder = new StringBuilder();
		try {
			// Encoding turns spaces and symbols into URL-safe form, for example "5 Main St"
			// becomes "5+Main+St", so the address cannot break the query string.
			String encodedAddress=URLEncoder.encode(address, "UTF-8");
			HttpPost httppost = new HttpPost(
					Constants.GOOGLE_MAPS_API + "geocode/json?address="
							+ encodedAddress+ "&sensor=false");
			
			DefaultHttpClient client = new DefaultHttpClient();
			HttpResponse response;
			stringBuilder = new StringBuilder();


			
				response = client.execute(httppost);
				HttpEntity entity = response.getEntity();
				InputStream stream = entity.getContent();
				int b;
				// Reads the body one byte at a time until read returns -1 at end of stream,
				// appending each byte as a char.
				while ((b = stream.read()) != -1) {
					stringBuilder.append((char) b);
					
				}
				System.out.println("response: "+stringBuilder+"::"+httppost.getURI());
			} catch (ClientProtocolException e) {
			} catch (IOException e) {
		}

		// Starts as an empty object, so a failed request, which leaves stringBuilder empty, or a
		// non-JSON reply still returns a usable JSONObject rather than null.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject = new JSONObject(stringBuilder.toString());
			} catch (JSONException e) {
			e.printStackTrace();

		}

		return jsonObject;

	}
	
	/**
	 * Both logging helpers write at error level under the given tag; printLocCatValue simply joins
	 * its two texts before logging.
	 */
	public static void printLocCat(String TAG, String value) {
			Log.e(TAG, value);
	}

	public static void printLocCatValue(String TAG,String text1,String text2) {
			Log.e(TAG, text1+text2);
	}
	
	
	/**
	 * This function reduce the image of selected image to resize of image it
	 * just return the Bitmap image of the image
	 * 
	 * @param mSelectedImagePath
	 * @return Bitmap
	 */
	public static Bitmap reduceImageSize(String mSelectedImagePath) {
		// Returns a downsampled bitmap of the image file, or null if the file cannot be opened or
		// decoded.
		Bitmap m = null;
		

		try {
			// Decode image size
			File f = new File(mSelectedImagePath);
			BitmapFactory.Options o = new BitmapFactory.Options();
			// With inJustDecodeBounds set, decodeStream reads only the header and fills outWidth
			// and outHeight without allocating pixel memory.
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(new FileInputStream(f), null, o);

			// The new size we want to scale to
			final int REQUIRED_SIZE = 100;

			// Find the correct scale value. It should be the power of 2.
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			// Halves both sides while each half is still at least 100, doubling scale each time;
			// for 800x600 it goes 400x300 (scale 2), 200x150 (scale 4), then 75 < 100 stops, so
			// scale is 4 and the result is about 200x150.
			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) {
					break;
				}
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			// Decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			// The power-of-two scale from the loop becomes inSampleSize, so the decoder keeps one
			// pixel per scale-by-scale block.
			o2.inSampleSize = scale;
			// A fresh FileInputStream is opened because the first one has already been read by the
			// bounds pass and cannot be rewound.
			m = BitmapFactory.decodeStream(new FileInputStream(f), null, o2);
		} catch (Exception e) {

			e.printStackTrace();
		}
		return m;
	}
	
	/**
	 * Get the Selected Date
	 * 
	 */
	public static String getSelectedDay(String currentMonth) {
		// Turns "Mon D" text into month-day-year using the current year: "Mar 5" becomes "03-05-"
		// followed by this year; the part before the space goes to getMonth, the part after it to
		// formatDate.
		Calendar currentCalender = Calendar.getInstance();
		StringBuilder builder;
		// Text without a space has no mnthDate[1], so the next statement throws
		// ArrayIndexOutOfBoundsException to the caller; an unknown month leaves the month field
		// empty.
		String mnthDate[] = currentMonth.split(" ");
		builder = new StringBuilder();
		builder.append(getMonth(mnthDate[0])).append("-")
				.append(formatDate(mnthDate[1])).append("-")
				.append(currentCalender.get(Calendar.YEAR));

		return builder.toString();

	}
	
	/**
	* Pads a day number below 10 with a leading zero.
	* 
	* @return two digit day number.
	*/
	public static String formatDate(String selectedDate) {
		// The comparison is numeric, so "7" becomes "07", "0" becomes "00" and "12" is returned as
		// is; non-numeric text throws NumberFormatException to the caller.
		if (Integer.parseInt(selectedDate) <= 9) {

			selectedDate = "0" + selectedDate;
		}
		return selectedDate;
	}
	
	/**
	 * Same zero padding for an int, with logging: 7 gives "07", 0 gives "00", 10 gives "10".
	 */
	public static String formatHour(int valueToFormat) {
		String value = null;
		int formattedValue = valueToFormat;
		Log.e("Before Format Date Utils", "" + formattedValue);

		if (formattedValue <= 9) {
			Log.e("Date Utils <9", "0" + String.valueOf(formattedValue));
			value = "0" + String.valueOf(formattedValue);
		} else {
			value = String.valueOf(formattedValue);
		}

		return value;
	}
	
	/**
	 * This function set the value othe selected Month in form of numb
	 * 
	 * @return mnthselected value
	 */
	public static String getMonth(String mnthDate) {
		Log.e("Selected Month", "Month" + mnthDate);
		// Maps three-letter English month abbreviations to two-digit numbers; the match is exact
		// and case-sensitive, so "jan" or "January" returns the empty string.
		String mnthSelected = "";
		if (mnthDate.equals("Jan")) {
			mnthSelected = "01";
		} else if (mnthDate.equals("Feb")) {
			mnthSelected = "02";
		} else if (mnthDate.equals("Mar")) {
			mnthSelected = "03";
		} else if (mnthDate.equals("Apr")) {
			mnthSelected = "04";
		} else if (mnthDate.equals("May")) {
			mnthSelected = "05";
		} else if (mnthDate.equals("Jun")) {
			mnthSelected = "06";
		} else if (mnthDate.equals("Jul")) {
			mnthSelected = "07";
		} else if (mnthDate.equals("Aug")) {
			mnthSelected = "08";
		} else if (mnthDate.equals("Sep")) {
			mnthSelected = "09";
		} else if (mnthDate.equals("Oct")) {
			mnthSelected = "10";
		} else if (mnthDate.equals("Nov")) {
			mnthSelected = "11";
		} else if (mnthDate.equals("Dec")) {
			mnthSelected = "12";
		}
		return mnthSelected;

	}
	
	
	/**
	 * Returns a file URI for a new JPEG under /sdcard/, first deleting the file named by the
	 * previous call, so repeated calls in one process keep only the latest file.
	 */
	public static Uri getImageUri() {

		// imageName is null only before the first call in the process; later it holds the last
		// full path.
		if (imageName != null) {
			File file = new File(imageName);
			if (file.exists()) {
				file.delete();
				imageName = "";
			}
		}

		// The name comes from ImageFileManipulation.getFileName plus ".jpeg"; the file is only
		// named here, not created, so whoever receives the URI writes the image.
		currentFileName = ImageFileManipulation.getFileName() + ".jpeg";
		imageName = "/sdcard/" + currentFileName;

		File file = new File(imageName);
		Uri imgUri = Uri.fromFile(file);
		System.out.println("Image uri" + imgUri);
		return imgUri;
	}
	
	/**
	 * 
	 * @param pref
	 * @param user_name
	 * driver user name
	 */
	public static void setDriv_User_Name(SharedPreferences pref,String user_name){
		// commit() writes the edit to storage synchronously before returning, and its boolean
		// result is not passed on; every setter below uses the same edit().putX(key,
		// value).commit() chain.
		pref.edit().putString(NorriLioPreferences.D_NAME,user_name).commit();
	}
	
	/**
	 * @param pref
	 * @return
	 * return user_name for driver 
	 */
	
	public static String getDriv_User_Name(SharedPreferences pref){
		
		// When the key has never been written, getString returns NorriLioPreferences.D_NAME_VALUE;
		// every getter here pairs its key with the matching default constant the same way.
		return pref.getString(NorriLioPreferences.D_NAME,NorriLioPreferences.D_NAME_VALUE);
	}
	
	
/*****************************************SETTINGS******************************************************************************************/
	
	public static void setJobListTime(SharedPreferences pref,String strJoblistTime){
		// Settings values are stored as strings even when they hold times or on/off states, so
		// callers parse and compare the text themselves.
		pref.edit().putString(NorriLioPreferences.JOB_LIST_TIME,strJoblistTime).commit();
	}
	
	public static String getJobListTime(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.JOB_LIST_TIME,NorriLioPreferences.JOB_LIST_TIME_VALUE);
	}
	
	/**
	 * Stored under JOB_LIST_SHOW_ASSIGN_ON; the parameter name is shared with setJobListTime, but
	 * the key decides where the value goes.
	 */
	public static void setShowAssign_ON(SharedPreferences pref,String strJoblistTime){
		pref.edit().putString(NorriLioPreferences.JOB_LIST_SHOW_ASSIGN_ON,strJoblistTime).commit();
	}
	
	public static String getShowAssign_ON(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.JOB_LIST_SHOW_ASSIGN_ON,NorriLioPreferences.JOB_LIST_SHOW_ASSIGN_ON_VALUE);
	}
	
	/**
	 * AUTO_REQUEST_TIME and SETTINGS_AUTO_REQUEST_TIME are separate keys, so writing one leaves
	 * the other unchanged.
	 */
	public static void setAutoRequestTime(SharedPreferences pref,String strAutoRequestTime){
		pref.edit().putString(NorriLioPreferences.AUTO_REQUEST_TIME,strAutoRequestTime).commit();
	}
	
	public static String getAutoRequestTime(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.AUTO_REQUEST_TIME,NorriLioPreferences.AUTO_REQUEST_VALUE);
	}
	
	public static void setSettingsAutoRequestTime(SharedPreferences pref,String strSettingsAutoRequestTime){
		pref.edit().putString(NorriLioPreferences.SETTINGS_AUTO_REQUEST_TIME,strSettingsAutoRequestTime).commit();
	}
	
	public static String getSettingsAutoRequestTime(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.SETTINGS_AUTO_REQUEST_TIME,NorriLioPreferences.SETTINGS_AUTO_REQUEST_VALUE);
	}
	
	public static void setAutoRequestToggle(SharedPreferences pref,String strAutoRequestToggle){
		// Changing any key string in NorriLioPreferences makes values saved under the old string
		// unreachable, since the getter would look under the new key and fall back to its default.
		pref.edit().putString(NorriLioPreferences.AUTO_REQUEST_TOOGLE,strAutoRequestToggle).commit();
	}
	
	public static String getAutoRequestToggle(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.AUTO_REQUEST_TOOGLE,NorriLioPreferences.AUTO_REQUEST_TOOGLE_VALUE);
	}
	
	public static void setAutoRequestToggleFade(SharedPreferences pref,String strAutoRequestTogglefade){
		pref.edit().putString(NorriLioPreferences.AUTO_REQUEST_TOOGLE_FADE,strAutoRequestTogglefade).commit();
	}
	
	public static String getAutoRequestToggleFade(SharedPreferences pref){
		 return pref.getString(NorriLioPreferences.AUTO_REQUEST_TOOGLE_FADE,NorriLioPreferences.AUTO_REQUEST_TOOGLE_FADE_VALUE);
	}
	
	public static void setFontSize(SharedPreferences pref,String strfontSize){
		// The font size is kept as text; whoever applies it converts the string to a number.
		pref.edit().putString(NorriLioPreferences.DRIVER_SETTINGS_FONTS,strfontSize).commit();
	}
	
	public static String getFontSize(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.DRIVER_SETTINGS_FONTS,NorriLioPreferences.DRIVER_SETTINGS_FONTS_VALUE);
	}
	
/*********************************************************************************************************************************************/
	
	
	/**
	 * 
	 * @param pref
	 * @param user_password
	 * driver password
	 */
	
	public static void setDriv_User_Password(SharedPreferences pref,String user_password){
		// The password is written as given under D_PASSWORD, and getDriv_User_Password returns it
		// unchanged.
		pref.edit().putString(NorriLioPreferences.D_PASSWORD,user_password).commit();
	}
	
	public static String getDriv_User_Password(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.D_PASSWORD,NorriLioPreferences.D_PASSWORD_VALUE);
	} 
	
	public static void setDriv_Company(SharedPreferences pref,String user_company){
		// Company name is stored under the D_COMPNAY key and read back with D_COMPNAY_VALUE as the
		// default.
		pref.edit().putString(NorriLioPreferences.D_COMPNAY,user_company).commit();
		
	}
	
	public static String getDriv_Company(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.D_COMPNAY,NorriLioPreferences.D_COMPNAY_VALUE);
	}
	
	
	public static void setTaxiType_Plate(SharedPreferences pref,String user_company){
		// Whatever string is passed goes under TAXI_TYPE; the parameter name does not change what
		// is stored.
		pref.edit().putString(NorriLioPreferences.TAXI_TYPE,user_company).commit();
		
	}
	
	public static String getTaxiType_Plate(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.TAXI_TYPE,NorriLioPreferences.TAXI_TYPE_VALUE);
	}
	
	
	
	/**
	 * 
	 * @param pref
	 * @param domain
	 * accept domain name
	 */
	
	public static void setDriverDomain(SharedPreferences pref,String domain){
		// Logs the domain, then writes it under DRIVER_DOMAIN, which is a different key from
		// DRIVER_DOMAIN_ID used by setDriver_Domain, so the two domain setters never overwrite
		// each other.
		Log.e("", "Domain Name Inprefernces"+domain);
		
				pref.edit().putString(NorriLioPreferences.DRIVER_DOMAIN,domain).commit();
	}
	
	/**
	 * @param pref
	 * @return
	 * stored domain name
	 */
	
	public static String getDriverDomain(SharedPreferences pref){
		return  pref.getString(NorriLioPreferences.DRIVER_DOMAIN,NorriLioPreferences.DRIVER_DOMAIN_VALUE);
	}
	
	
/** *************FOR GETTING OR STORING THE PASSENGER LATITUDE LONGITUDE**************************** */
	
	
	
	public static void setPassengerLatitude(SharedPreferences pref,String latitude){
		// Coordinates are stored as strings, so their precision is whatever text the caller
		// passes; no parsing or range check happens here.
		pref.edit().putString(NorriLioPreferences.PASSENGER_LATITUDE,latitude).commit();
	}
	
	public static String getPassengerLatitude(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.PASSENGER_LATITUDE,NorriLioPreferences.PASSENGER_LATITUDE_VALUE);
	}
	
	public static void setPassengerLongitude(SharedPreferences pref,String longitude){
		pref.edit().putString(NorriLioPreferences.PASSENGER_LONGITUDE,longitude).commit();
	}
	
	public static String getPassengerLongitude(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.PASSENGER_LONGITUDE,NorriLioPreferences.PASSENGER_LONGITUDE_VALUE);
	}
	
	
	/**
	 * For getting and storing the p_id
	 * 
	 */
	
	public static void setPassenger_P_Id(SharedPreferences pref,String p_id){
		// The p_id is stored as text under P_ID and read back by getPassenger_P_Id.
		pref.edit().putString(NorriLioPreferences.P_ID,p_id).commit();
	}
	
	public static String getPassenger_P_Id(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.P_ID,NorriLioPreferences.P_ID_VALUE);
	}
	
	
	/** For getting and storing the popup value
	 * 
	 */
	
	public static void setPopUpValue(SharedPreferences pref,String value){
		pref.edit().putString(NorriLioPreferences.POPUP,value).commit();
	}
	
	public static String getPopUpValue(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.POPUP,NorriLioPreferences.POPUP_VALUE);
	} 
	
	/**
	 * For getting and storing the device token
	 * 
	 */
	
	
	public static void setDEviceToken(SharedPreferences pref,String token){
		// DEVICE_TOKEN here and DEVICE_TOKEN_ID in setDeviceToken_ are two separate entries;
		// reading one never returns what was written to the other.
		pref.edit().putString(NorriLioPreferences.DEVICE_TOKEN, token).commit();
	}
	
	public static String getDeviceToken(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.DEVICE_TOKEN,NorriLioPreferences.DEVICE_TOKEN_VALUE);
	}
	
	
	/**
	 * For getting and storing the driver accept id
	 * 
	 */
	
	public static void setDriver_Id_Accept(SharedPreferences pref,String driver_id){
		// Kept under DRIVER_ID_ACCEPT, separate from every other driver id key in this class.
		pref.edit().putString(NorriLioPreferences.DRIVER_ID_ACCEPT, driver_id).commit();
	}
	
	public static String getDriver_id_Accept(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.DRIVER_ID_ACCEPT,NorriLioPreferences.DRIVER_ID_ACCEPT_VALUE);
	}
	
	/**
	 * For getting and storing the driver email id
	 * 
	 */
	
	public static void setEmailId(SharedPreferences pref,String driver_id){
		pref.edit().putString(NorriLioPreferences.DRIVER_EMAIL_ID, driver_id).commit();
	}
	
	public static String getEmailId(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.DRIVER_EMAIL_ID,NorriLioPreferences.DRIVER_EMAIL_ID_VALUE);
	}
	
	/**
	 * For getting and storing the driver domain id
	 * 
	 */
	
	public static void setDriver_Domain(SharedPreferences pref,String driver_domain){
		// Written under DRIVER_DOMAIN_ID, the key that getDriver_Domain reads; the DRIVER_DOMAIN
		// entry is untouched.
		pref.edit().putString(NorriLioPreferences.DRIVER_DOMAIN_ID, driver_domain).commit();
	}
	
	public static String getDriver_Domain(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.DRIVER_DOMAIN_ID,NorriLioPreferences.DRIVER_DOMAIN_ID_VALUE);
	}
	 
	
	
	/**
	 * For getting and storing the passenger pick up latitude and longitude
	 * 
	 */
	
	public static void setPassenger_Pick_latitude(SharedPreferences pref,String pickUpLatitude){
		// Pick-up latitude and longitude are independent entries, so a caller updating a location
		// must call both setters to keep them matched.
		pref.edit().putString(NorriLioPreferences.PASSENGER_PICK_UP_LATITUDE,pickUpLatitude).commit();
	}
	
	public static String getPassenger_Pick_latitude(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.PASSENGER_PICK_UP_LATITUDE,NorriLioPreferences.PASSENGER_PICK_UP_LATITUDE_VALUE);
	}
	
	public static void setPassenger_Pick_longitude(SharedPreferences pref,String pickUpLongitude){
		pref.edit().putString(NorriLioPreferences.PASSENGER_PICK_UP_LONGITUDE,pickUpLongitude).commit();
	}
	
	public static String getPassenger_Pick_longitude(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.PASSENGER_PICK_UP_LONGITUDE,NorriLioPreferences.PASSENGER_PICK_UP_LONGITUDE_VALUE);
	}
	
	
	/**
	 * For getting and storing the passenger pick up address
	 */
	
	
	public static void setPassenger_Pick_Address(SharedPreferences pref,String pickUpAddress){
		pref.edit().putString(NorriLioPreferences.PREF_PASSENGER_PICK_UP_ADDRESS,pickUpAddress).commit();
	}
	
	public static String getPassenger_Pick_Address(SharedPreferences pref){
		// The key is PREF_PASSENGER_PICK_UP_ADDRESS while the default is
		// PASSENGER_PICK_UP_ADDRESS_VALUE; the default is only returned when the key is absent,
		// never used as a key.
		return pref.getString(NorriLioPreferences.PREF_PASSENGER_PICK_UP_ADDRESS,NorriLioPreferences.PASSENGER_PICK_UP_ADDRESS_VALUE);
	}
	
	
	/**
	 * FOR GETTING AND STORING THE DROP OFF LOCATION LATITUDE AND LONGITUDE
	 */
	
	
	
	public static void setPassenger_Drop_Off_latitude(SharedPreferences pref,String dropoffLatitude){
		// Drop-off coordinates are independent string entries, like the pick-up pair above.
		pref.edit().putString(NorriLioPreferences.PASSENGER_DROP_OFF_LATITUDE,dropoffLatitude).commit();
	}
	
	public static String getPassenger_Drop_Off_latitude(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.PASSENGER_DROP_OFF_LATITUDE,NorriLioPreferences.PASSENGER_DROP_OFF_LATITUDE_VALUE);
	}
	
	
	public static void setPassenger_Drop_Off_longitude(SharedPreferences pref,String dropoffLongitude){
		pref.edit().putString(NorriLioPreferences.PASSENGER_DROP_OFF_LONGITUDE,dropoffLongitude).commit();
	}
	
	public static String getPassenger_Drop_Off_longitude(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.PASSENGER_DROP_OFF_LONGITUDE,NorriLioPreferences.PASSENGER_DROP_OFF_LONGITUDE_VALUE);
	}
	
	
	/**
	 * FOR GETTING AND STORING THE PASSENGER DROP OFF ADDRESS
	 */
	
	
	public static void setPassenger_Dro_Off_Address(SharedPreferences pref,String dropoffAddress){
		pref.edit().putString(NorriLioPreferences.PASSENGER_DROP_OFF_ADDRESS,dropoffAddress).commit();
	}
	
	public static String getPassenger_Dro_Off_Address(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.PASSENGER_DROP_OFF_ADDRESS,NorriLioPreferences.PASSENGER_DROP_OFF_ADDRESS_VALUE);
	}
	
	/**
	 *FOR GETTING AND STORING THE DRIVER REQUEST JOB 
	 * 
	 */
	
	
	public static void setDriver_Request_job(SharedPreferences pref,String requestJob){
		// The request-job and accept-job values use separate keys, DRIVER_REQUEST_JOB and
		// DRIVER_ACCEPT_JOB.
		pref.edit().putString(NorriLioPreferences.DRIVER_REQUEST_JOB,requestJob).commit();
	}
	
	public static String getDriver_Request_job(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.DRIVER_REQUEST_JOB,NorriLioPreferences.DRIVER_REQUEST_JOB_VALUE);
	}
	
	/**
	 *  
	 * Storing and getting the driver accept job value
	 * 
	 */
	
	public static void setDriver_Accept_job(SharedPreferences pref,String acceptJob){
		pref.edit().putString(NorriLioPreferences.DRIVER_ACCEPT_JOB,acceptJob).commit();
	}
	
	public static String getDriver_Accept_job(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.DRIVER_ACCEPT_JOB,NorriLioPreferences.DRIVER_ACCEPT_JOB_VALUE);
	}
	
	
	public static void setExtraValue(String extra){
		// Writes only the static field, not preferences, so the value is shared by every caller in
		// the process and is back to "0" after a restart.
		Utils.extra=extra;
	}
	
	public static String getExtraValue(){
		return extra;
	}
	
	/**
	 * Getting and storing the passenger interval call value
	 */
	
	public static void setPassenger_Interval_Call(String interval_call){
		// Static field only; getPassenger_Interval_Call returns null until this has run in the
		// current process.
		Utils.interval_call=interval_call;
	}
	
	public static String getPassenger_Interval_Call(){
		return interval_call;
	}
	
	/**
	 * Getting and storing the admin request type
	 */
	
	
	public static void setAdminRequestType(SharedPreferences pref,String adminRequest){
		// Admin request type is stored as text under ADMIN_REQUEST_TYPE.
		pref.edit().putString(NorriLioPreferences.ADMIN_REQUEST_TYPE,adminRequest).commit();
	}
	
	public static String getAdminRequestType(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.ADMIN_REQUEST_TYPE,NorriLioPreferences.ADMIN_REQUEST_TYPE_VALUE);
	}
	
	
	/**
	 * GETTING AND STORING PASSENGER NAME
	 */
	
	public static void setPassengerName(SharedPreferences pref,String passenger_name){
		// SAVE_NAME here and Passenger_name in setPassenger_name are separate keys that both hold
		// a passenger name.
		pref.edit().putString(NorriLioPreferences.SAVE_NAME,passenger_name).commit();
	}
	
	public static String getPassengerName(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.SAVE_NAME,NorriLioPreferences.SAVE_NAME_VALUE);
	}
	
	
	public static void setDeviceToken_(SharedPreferences pref,String passenger_name){
		// Stores under DEVICE_TOKEN_ID; the parameter name does not affect what is stored.
		pref.edit().putString(NorriLioPreferences.DEVICE_TOKEN_ID,passenger_name).commit();
	}
	
	public static String getDeviceToken_(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.DEVICE_TOKEN_ID,NorriLioPreferences.DEVICE_TOKEN_ID_VALUE);
	}
	
	/**
	 * GETTING AND STORING PASSENGER LAST NAME
	 */
	
	public static void setPassengerLast_Name(SharedPreferences pref,String passenger_lastname){
		pref.edit().putString(NorriLioPreferences.SAVE_LAST_NAME,passenger_lastname).commit();
	}
	
	public static String getPassengerLast_Name(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.SAVE_LAST_NAME,NorriLioPreferences.SAVE_LAST_NAME_VALUE);
	}
	
	/**
	 * GETTING AND STORING PASSENGER CONTACT
	 */
	
	public static void setPassengerContact(SharedPreferences pref,String passenger_contact){
		pref.edit().putString(NorriLioPreferences.SAVE_CONTACT,passenger_contact).commit();
	}
	
	public static String getPassengerContact(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.SAVE_CONTACT,NorriLioPreferences.SAVE_CONTACT_VALUE);
	}
	
	
	/**
	 * GETTING AND STORING PASSENGER CUSTOMER
	 */
	
	public static void setPassengerCustomer(SharedPreferences pref,String passenger_customer){
		pref.edit().putString(NorriLioPreferences.SAVE_CUSTOMER,passenger_customer).commit();
	}
	
	public static String getPassengerCustomer(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.SAVE_CUSTOMER,NorriLioPreferences.SAVE_CUSTOMER_VALUE);
	}
	
	
	/**
	 * GETTING AND STORING PASSENGER NOTE
	 */
	
	public static void setPassengerNote(SharedPreferences pref,String passenger_note){
		pref.edit().putString(NorriLioPreferences.SAVE_NOTE,passenger_note).commit();
	}
	
	public static String getPassengerNote(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.SAVE_NOTE,NorriLioPreferences.SAVE_NOTE_VALUE);
	}
	
	
	/**
	 * GETTING AND STORING PASSENGER BASE
	 */
	
	public static void setPassengerBase(SharedPreferences pref,String passenger_base){
		pref.edit().putString(NorriLioPreferences.SAVE_BASE,passenger_base).commit();
	}
	
	public static String getPassengerBase(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.SAVE_BASE,NorriLioPreferences.SAVE_BASE_VALUE);
	}
	
	/**
	 * GETTING AND STORING PASSENGER SHOW TIME
	 */
	
	public static void setPassengerShowTime(SharedPreferences pref,String passenger_show_time){
		pref.edit().putString(NorriLioPreferences.SAVE_SHOW_TIME,passenger_show_time).commit();
	}
	
	public static String getPassengerShowTime(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.SAVE_SHOW_TIME,NorriLioPreferences.SAVE_SHOW_TIME_VALUE);
	}
	
	
	/**
	 * GETTING AND STORING PASSENGER ARRIVAL TEXT
	 */
	
	public static void setPassengerArrivalText(SharedPreferences pref,String passenger_arrival_text){
		pref.edit().putString(NorriLioPreferences.SAVE_ARRIVAL_TEXT,passenger_arrival_text).commit();
	}
	
	public static String getPassengerArrivalText(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.SAVE_ARRIVAL_TEXT,NorriLioPreferences.SAVE_ARRIVAL_TEXT_VALUE);
	}
	
	/**
	 * GETTING AND STORING PASSENGER SHOW DRIVER
	 */
	
	public static void setPassengerShowDriver(SharedPreferences pref,String passenger_show_Driver){
		pref.edit().putString(NorriLioPreferences.SAVE_SHOW_DRIVER,passenger_show_Driver).commit();
	}
	
	public static String getPassengerShowDriver(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.SAVE_SHOW_DRIVER,NorriLioPreferences.SAVE_SHOW_DRIVER_VALUE);
	}
	
	/**
	 * GETTING AND STORING PASSENGER AUTO ASSIGN
	 */
	
	public static void setPassengerAutoAssign(SharedPreferences pref,String passenger_auto_assign){
		pref.edit().putString(NorriLioPreferences.SAVE_AUTO_ASSIGN,passenger_auto_assign).commit();
	}
	
	public static String getPassengerAutoAssign(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.SAVE_AUTO_ASSIGN,NorriLioPreferences.SAVE_AUTO_ASSIGN_VALUE);
	}
	
	
	/**
	 * GETTING AND STORING PASSENGER AUTO OFFER
	 */
	
	public static void setPassengerAutoOffer(SharedPreferences pref,String passenger_auto_offer){
		pref.edit().putString(NorriLioPreferences.SAVE_AUTO_OFFER,passenger_auto_offer).commit();
	}
	
	public static String getPassengerAutoOffer(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.SAVE_AUTO_OFFER,NorriLioPreferences.SAVE_AUTO_OFFER_VALUE);
	}
	
	
	/**
	 * STORING AND GETTING THE DOMAIN OF PASSENGER 
	 */
	
	public static void setPassenger_Domain(SharedPreferences pref,String passenger_domain){
		pref.edit().putString(NorriLioPreferences.PASSENGER_DOMAIN_ID, passenger_domain).commit();
	}
	
	public static String getPassenger_Domain(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.PASSENGER_DOMAIN_ID,NorriLioPreferences.PASSENGER_DOMAIN_ID_VALUE);
	}
	
	
	/**
	 * GETTING AND STORING PASSENGER BULLSEYE
	 */
	
	public static void setPassenger_BullsEye(SharedPreferences pref,int passenger_bullsEye){
		// Stored with putInt, so the key holds an int; reading it with getString would throw
		// ClassCastException, so each key must keep one type.
		pref.edit().putInt(NorriLioPreferences.PASSENGER_BULLS_EYE, passenger_bullsEye).commit();
	}
	
	public static int getPassenger_BullsEye(SharedPreferences pref){
		return pref.getInt(NorriLioPreferences.PASSENGER_BULLS_EYE,NorriLioPreferences.PASSENGER_BULLS_EYE_VALUE);
	}
	
	/**
	 * GETTING AND STORING WHEEL POSITION
	 */
	
	public static void setWheelPosition(SharedPreferences pref,int strPositionSize){
		// An int entry like the bull's-eye value, read back with getInt and
		// DRIVER_SETTINGS_WHEEL_POS_VALUE as default.
		pref.edit().putInt(NorriLioPreferences.DRIVER_SETTINGS_WHEEL_POS,strPositionSize).commit();
	}
	
	public static int getWheelPosition(SharedPreferences pref){
		return pref.getInt(NorriLioPreferences.DRIVER_SETTINGS_WHEEL_POS,NorriLioPreferences.DRIVER_SETTINGS_WHEEL_POS_VALUE);
	}
	
	
	
	
	/**
	 * GETTING AND STORING EMAIL ID OF PASSENGER
	 */
	
	public static void setPassenger_Email_Id(SharedPreferences pref,String driver_id){
		// Stored under PASSENGER_ID, and getPassenger_Email_Id reads the same PASSENGER_ID entry.
		pref.edit().putString(NorriLioPreferences.PASSENGER_ID, driver_id).commit();
	}
	
	public static String getPassenger_Email_Id(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.PASSENGER_ID, NorriLioPreferences.PASSENGER_ID_VALUE);
	}
	
	/**
	 * GETTING AND STORING INFO_ID OF PASSENGER
	 */
	
	public static void setPassenger_Info_ID(SharedPreferences pref,String info_id){
		pref.edit().putString(NorriLioPreferences.PASSENGER_INFO_ID,info_id).commit();
	}
	
	public static String getPassenger_Info_ID(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.PASSENGER_INFO_ID,NorriLioPreferences.PASSENGER_INFO_ID_VALUE);
	}
	
	/**
	 * GETTING AND STORING USER NAME OF THE PASSENGER
	 */
	
	public static void setPassenger_User_Name(SharedPreferences pref,String drivername){
		// PASSENGER_USERNAME here and PASSENGER_NEW_USERNAME in setPassengerUser_Name are distinct
		// entries.
		pref.edit().putString(NorriLioPreferences.PASSENGER_USERNAME, drivername).commit();
	}
	
	public static String getPassenger_User_Name(SharedPreferences pref){
		return  pref.getString(NorriLioPreferences.PASSENGER_USERNAME, NorriLioPreferences.PASSENGER_USERNAME_VALUE);
	}
	
	
	/**
	 * GETTING AND STORING NEW USER NAME OF THE PASSENGER
	 */
	
	public static void setPassengerUser_Name(SharedPreferences pref,String passengerUname){
		pref.edit().putString(NorriLioPreferences.PASSENGER_NEW_USERNAME, passengerUname).commit();
	}
	
	public static String getPassengerUser_Name(SharedPreferences pref){
		return  pref.getString(NorriLioPreferences.PASSENGER_NEW_USERNAME, NorriLioPreferences.PASSENGER_NEW_USERNAME_VALUE);
	}
	
	/**
	 * GETTING AND STORING PASSWORD OF THE PASSENGER
	 */
	
	public static void setPassengerPassword(SharedPreferences pref,String password){
		pref.edit().putString(NorriLioPreferences.PASSENGER_PASSWORD, password).commit();
	}
	
	public static String getPassengerPassword(SharedPreferences pref){
		return  pref.getString(NorriLioPreferences.PASSENGER_PASSWORD, NorriLioPreferences.PASSENGER_PASSWORD_VALUE);
	}
	
	
	/**
	 * GETTING AND STORING REMEMMBER ADDRESS VALUE
	 */
	
	public static void setPassengerRemember_Address(SharedPreferences pref,String remember_address){
		// Remember-address and remember-info flags are separate string entries, each with its own
		// default.
		pref.edit().putString(NorriLioPreferences.PASSENGER_REMEMBER_ADDRESS, remember_address).commit();
	}
	
	public static String getPassengerRemember_Address(SharedPreferences pref){
		return  pref.getString(NorriLioPreferences.PASSENGER_REMEMBER_ADDRESS, NorriLioPreferences.PASSENGER_REMEMBER_ADDRESS_VALUE);
	}
	
	/**
	 * GETTING AND STORING REMEMMBER INFO VALUE
	 */
	
	public static void setPassengerRemember_Info(SharedPreferences pref,String remember_address){
		pref.edit().putString(NorriLioPreferences.PASSENGER_REMEMBER_INFO, remember_address).commit();
	}
	
	public static String getPassengerRemember_Info(SharedPreferences pref){
		return   pref.getString(NorriLioPreferences.PASSENGER_REMEMBER_INFO, NorriLioPreferences.PASSENGER_REMEMBER_INFO_VALUE);
	}
	
	/**
	 * STORING AND GETTING TOGGLE BUTTON STATUS PASSENGER SIDE
	 */
	
	public static void setToggle_Button_Status(SharedPreferences pref,String toggle_Status){
		// The passenger toggle, driver toggle and job-request toggle below each use their own key,
		// so none of them changes the others.
		pref.edit().putString(NorriLioPreferences.PASSENGER_TOGGLE_STATUS, toggle_Status).commit();
	}
	
	public static String getToggle_Button_Status(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.PASSENGER_TOGGLE_STATUS, NorriLioPreferences.PASSENGER_TOGGLE_STATUS_VALUE);
	}
	
	/**
	 * STORING AND GETTING TOGGLE BUTTON STATUS DRIVER SIDE
	 */
	
	public static void set_Driver_Toggle_Button_Status(SharedPreferences pref,String toggle_Status){
		pref.edit().putString(NorriLioPreferences.DRIVER_TOGGLE_STATUS, toggle_Status).commit();
	}
	
	public static String get_Driver_Toggle_Button_Status(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.DRIVER_TOGGLE_STATUS, NorriLioPreferences.DRIVER_TOGGLE_STATUS_VALUE);
	}
	
	
	/**
	 * STORING AND GETTING REQUEST JOB TOGGLE BUTTON STATUS
	 */
	
	public static void set_Job_Request_Toggle_Button_Status(SharedPreferences pref,String toggle_Status_job_request){
		pref.edit().putString(NorriLioPreferences.JOB_REQUEST_TOGGLE_STATUS, toggle_Status_job_request).commit();
	}
	
	public static String get_Job_Request_Toggle_Button_Status(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.JOB_REQUEST_TOGGLE_STATUS, NorriLioPreferences.JOB_REQUEST_TOGGLE_STATUS_VALUE);
	}
	
	
	
	/**
	 * Getting FONT TYPE 
	 */
	public static Typeface getFontTitle(Context c){
		// Each call loads the font from assets anew, with nothing cached; an asset that is not
		// present makes createFromAsset throw a RuntimeException.
		return Typeface.createFromAsset(c.getAssets(),"georgia.ttf");
	}
	
	public static Typeface getFontTitleBold(Context c){
		// Bold variant loaded from its own asset file, georgiab.ttf.
		return Typeface.createFromAsset(c.getAssets(),"georgiab.ttf");
	}
	
	public static Typeface getAvailableFont(Context c){
		// Loads textfont.ttf the same way, once per call.
		return Typeface.createFromAsset(c.getAssets(),"textfont.ttf");
	}
	
	
	
	/**
	 * GETTING AND SETTING VALUE FOR FINISH ACTIVITY
	 */
	
	public static void setFinish_Activity(SharedPreferences pref,String finish){
		// Finish-activity and has-activity values are plain strings that screens set and read to
		// coordinate with each other.
		pref.edit().putString(NorriLioPreferences.FINISH_ACTIVITY, finish).commit();
	}
	
	public static String getFinish_Activity(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.FINISH_ACTIVITY, NorriLioPreferences.FINISH_ACTIVITY_VALUE);
	}
	
	/**
	 * STORING AND GETTING VALUE FOR CHECKING WHETHER ACTIVITY IS ALREADY EXISTS OR NOT
	 */
	
	public static void setHas_Activity(SharedPreferences pref,String Has){
		pref.edit().putString(NorriLioPreferences.HAS_ACTIVITY, Has).commit();
	}
	
	public static String getHas_Activity(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.HAS_ACTIVITY, NorriLioPreferences.HAS_ACTIVITY_VALUE);
	}
	
	
	
	/**
	 * Storing and Getting Value for Pick_UP
	 */
	
	public static void set_Complete_pick_up(SharedPreferences pref,String pick_up){
		// Pick-up, pick-up time and drop-off values below are three separate string entries.
		pref.edit().putString(NorriLioPreferences.PICK_UP, pick_up).commit();
	}
	
	public static String get_Complete_pick_up(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.PICK_UP,NorriLioPreferences.PICK_UP_VALUE);
	}
	
	
	/**
	 * Storing and Getting Value for Pick_UP_TIME
	 */
	
	public static void set_Complete_pick_Time(SharedPreferences pref,String pick_up_time){
		pref.edit().putString(NorriLioPreferences.PICK_UP_TIME, pick_up_time).commit();
	}
	
	public static String get_Complete_pick_Time(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.PICK_UP_TIME,NorriLioPreferences.PICK_UP_TIME_VALUE);
	}
	
	/**
	 * Storing and Getting Value for Drop_Off
	 */
	
	public static void set_Complete_Drop_off(SharedPreferences pref,String drop_off){
		pref.edit().putString(NorriLioPreferences.DROP_OFF , drop_off).commit();
	}
	
	public static String get_Complete_Drop_off(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.DROP_OFF,NorriLioPreferences.DROP_OFF_VALUE);
	}
	
	/**
	 * Storing and Getting Value for BZY_AVAILABLE Button Value
	 */
	
	public static void set_bzy_available_value(SharedPreferences pref,boolean bzy_available){
		// Stored with putBoolean, so this key must always be read with getBoolean.
		pref.edit().putBoolean(NorriLioPreferences.BZY_AVAILABLE, bzy_available).commit();
	}
	
	public static boolean get_bzy_available_value(SharedPreferences pref){
		return pref.getBoolean(NorriLioPreferences.BZY_AVAILABLE,NorriLioPreferences.BZY_AVAILABLE_VALUE);
	}
	
	
	/**
	 * GETTING AND SETTING VALUE FOR P_ID_TO_DELETE OF THE CANCEL_JOB REQUEST 
	 */
	
	public static void setCanceled_PId(SharedPreferences pref,String p_id_to_delete){
		// Holds the p_id to delete for a cancelled job under PID_DELETE.
		pref.edit().putString(NorriLioPreferences.PID_DELETE, p_id_to_delete).commit();
	}
	
	public static String getCanceled_PId(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.PID_DELETE, NorriLioPreferences.PID_DELETE_VALUE);
	}
	
	/**
	 * GETTING AND SETTING VALUE FOR REMOVE RESERVED JOB
	 */
	public static void setRemove_reserved_job(SharedPreferences pref,String remove_reserved_job){
		// Stored under REMOVE_RESERVED_JOB and read back with its own default.
		pref.edit().putString(NorriLioPreferences.REMOVE_RESERVED_JOB, remove_reserved_job).commit();
	}
					
	public static String getRemove_reserved_job(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.REMOVE_RESERVED_JOB, NorriLioPreferences.REMOVE_RESERVED_JOB_VALUE);
	}
	
	
	
	
	
	/**
	 * STORING AND GETTING TOGGLE BUTTON STATUS DRIVER AUTO LOGIN 
	 */
	
	public static void set_Driver_Toggle_auto_login(SharedPreferences pref,Boolean toggle_Status){
		// Takes a Boolean object; putBoolean needs a primitive, so a null argument throws
		// NullPointerException during unboxing.
		pref.edit().putBoolean(NorriLioPreferences.DRIVER_AUTO_LOGIN, toggle_Status).commit();
	}
	
	public static boolean get_Driver_Toggle_auto_login(SharedPreferences pref){
		return pref.getBoolean(NorriLioPreferences.DRIVER_AUTO_LOGIN, NorriLioPreferences.DRIVER_AUTO_LOGIN_VALUE);
	}
	
	
	/**
	 * STORING AND GETTING Domain_ID  DRIVER AUTO LOGIN 
	 */
	
	
	public static void set_domainid_auto_login(SharedPreferences pref,String domainid){
		// Domain id for auto-login uses AUTO_DOMAIN_ID, separate from both driver domain keys.
		pref.edit().putString(NorriLioPreferences.AUTO_DOMAIN_ID, domainid).commit();
	}
	
	public static String get_domainid_auto_login(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.AUTO_DOMAIN_ID, NorriLioPreferences.AUTO_DOMAIN_ID_VALUE);
	}
	
	/**
	 * STORING AND GETTING Expriy Date 
	 */
	
	
	public static void set_expiry_date(SharedPreferences pref,String date){
		// Expiry date is stored as whatever text the caller passes; no date parsing happens here.
		pref.edit().putString(NorriLioPreferences.EXPRI_DATE, date).commit();
	}
	
	public static String get_expiry_date(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.EXPRI_DATE, NorriLioPreferences.EXPRI_DATE_VALUE);
	}
	
	/**
	 * STORING AND GETTING strLicReason
	 */
	
	
	
	public static void set_strLicReason(SharedPreferences pref,String date){
		// Stored under EXPRI_strLicReason; the parameter name date does not change what is stored.
		pref.edit().putString(NorriLioPreferences.EXPRI_strLicReason, date).commit();
	}
	
	public static String get_strLicReason(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.EXPRI_strLicReason, NorriLioPreferences.EXPRI_strLicReason_value);
	}
	
	/**
	 * STORING AND GETTING status
	 */
	
	
	public static void set_status(SharedPreferences pref,String date){
		// Stored under EXPRI_status, its own key alongside the expiry date.
		pref.edit().putString(NorriLioPreferences.EXPRI_status, date).commit();
	}
	
	public static String get_status(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.EXPRI_status, NorriLioPreferences.EXPRI_status_value);
	}
	
	
	/**
	 * STORING AND GETTING mobileType
	 */
	
	public static void set_Mobile_Type(SharedPreferences pref,String mobileType){
		// Mobile type is stored as text under MOBILE_TYPE.
		pref.edit().putString(NorriLioPreferences.MOBILE_TYPE, mobileType).commit();
	}
	
	public static String get_Mobile_Type(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.MOBILE_TYPE, NorriLioPreferences.MOBILE_TYPE_value);
	}
	
	
	/**
	 * STORING AND GETTING DocDetails
	 */
	
	
	
	public static void set_doc_details(SharedPreferences pref,String date){
		// Document details and each document date below are separate string entries with their own
		// defaults.
		pref.edit().putString(NorriLioPreferences.DOC_DETAILS, date).commit();
	}
	
	public static String get_doc_details(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.DOC_DETAILS, NorriLioPreferences.DOC_DETAILS_VALUE);
	}
	
	/**
	 * STORING AND GETTING DocDetails DriverLicenseDate
	 */
	
	
	
	public static void set_DriverLicenseDate(SharedPreferences pref,String date){
		// Driver licence date stored as text under DOC_DriverLicenseDate.
		pref.edit().putString(NorriLioPreferences.DOC_DriverLicenseDate, date).commit();
	}
	
	public static String get_DriverLicenseDate(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.DOC_DriverLicenseDate, NorriLioPreferences.DOC_DriverLicenseDate_VALUE);
	}
	
	/**
	 * STORING AND GETTING DocDetails TLCLicenseDate
	 */
	
	
	
	public static void set_TLCLicenseDate(SharedPreferences pref,String date){
		// Stored under DOC_TLCLicenseDate and read back with its matching default.
		pref.edit().putString(NorriLioPreferences.DOC_TLCLicenseDate, date).commit();
	}
	
	public static String get_TLCLicenseDate(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.DOC_TLCLicenseDate, NorriLioPreferences.DOC_TLCLicenseDate_VALUE);
	}
	
	
	/**
	 * STORING AND GETTING DocDetails UrineDate
	 */
	
	
	
	public static void set_UrineDate(SharedPreferences pref,String date){
		// Stored under DOC_UrineDate as given.
		pref.edit().putString(NorriLioPreferences.DOC_UrineDate, date).commit();
	}
	
	public static String get_UrineDate(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.DOC_UrineDate, NorriLioPreferences.DOC_UrineDate_VALUE);
	}
	
	
	/**
	 * STORING AND GETTING DocDetails DMVRegDate
	 */
	
	
	
	public static void set_DMVRegDate(SharedPreferences pref,String date){
		// Stored under DOC_DMVRegDate as given.
		pref.edit().putString(NorriLioPreferences.DOC_DMVRegDate, date).commit();
	}
	
	public static String get_DMVRegDate(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.DOC_DMVRegDate, NorriLioPreferences.DOC_DMVRegDate_VALUE);
	}
	
	
	/**
	 * STORING AND GETTING DocDetails NumberPlate
	 */
	
	
	
	public static void set_NumberPlate(SharedPreferences pref,String date){
		// The number plate text goes under DOC_NumberPlate.
		pref.edit().putString(NorriLioPreferences.DOC_NumberPlate, date).commit();
	}
	
	public static String get_NumberPlate(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.DOC_NumberPlate, NorriLioPreferences.DOC_NumberPlate_VALUE);
	}
	
	
	/**
	 * STORING AND GETTING DocDetails TLCInspectionDate
	 */
	
	
	
	public static void set_TLCInspectionDate(SharedPreferences pref,String date){
		// Stored under DOC_TLCInspectionDate as given.
		pref.edit().putString(NorriLioPreferences.DOC_TLCInspectionDate, date).commit();
	}
	
	public static String get_TLCInspectionDate(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.DOC_TLCInspectionDate, NorriLioPreferences.DOC_TLCInspectionDate_VALUE);
	}
	
	
	
	/**
	 * STORING AND GETTING DocDetails InsuranceDate
	 */
	
	
	
	public static void set_InsuranceDate(SharedPreferences pref,String date){
		// Stored under DOC_InsuranceDate as given.
		pref.edit().putString(NorriLioPreferences.DOC_InsuranceDate, date).commit();
	}
	
	public static String get_InsuranceDate(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.DOC_InsuranceDate, NorriLioPreferences.DOC_InsuranceDate_VALUE);
	}
	
	
	/**
	 * STORING AND GETTING DocDetails TCLDiamondDate
	 */
	
	
	
	public static void set_TCLDiamondDate(SharedPreferences pref,String date){
		// Stored under DOC_TCLDiamondDate as given.
		pref.edit().putString(NorriLioPreferences.DOC_TCLDiamondDate, date).commit();
	}
	
	public static String get_TCLDiamondDate(SharedPreferences pref){
		return pref.getString(NorriLioPreferences.DOC_TCLDiamondDate, NorriLioPreferences.DOC_TCLDiamondDate_VALUE);
	}
	
	/*** Driver Auto login user name****/
	public static void setDriAutoLogin_User_Name(SharedPreferences pref, String user_name) {
		// Auto-login name and password use AUTOLOGIN_DRIVER_NAME and AUTOLOGIN_DRIVER_PASSWORD,
		// separate from D_NAME and D_PASSWORD, so both pairs can hold different values.
		pref.edit().putString(NorriLioPreferences.AUTOLOGIN_DRIVER_NAME,
				user_name).commit();
	}

	public static String getDriAutoLogin_User_Name(SharedPreferences pref) {

		return pref.getString(NorriLioPreferences.AUTOLOGIN_DRIVER_NAME,
				NorriLioPreferences.AUTOLOGIN_DRIVER_NAME_VALUE);
	}
	
	/*** Driver Auto Login Password*/
	public static void setDrivAutoLoginPassword(SharedPreferences pref, String user_password) {
		pref.edit().putString(NorriLioPreferences.AUTOLOGIN_DRIVER_PASSWORD,
				user_password).commit();
	}
	
	
	/**** Driver auto login password
	 * 
	 * @return
	 */
	public static String getDrivAutoLoginPassword(SharedPreferences pref) {
		return pref.getString(NorriLioPreferences.AUTOLOGIN_DRIVER_PASSWORD,
				NorriLioPreferences.AUTOLOGIN_DRIVER_PASSWORD_VALUE);
	}
	
	
	
	
/*************************************************************************************************SIP************************************************************************************/	
	
	
	
	/*** SIP user name*/
	public static void setSipUserName(SharedPreferences pref, String user_name) {
		// SIP user name, password, domain, extension and status below are independent string
		// entries; a caller registering needs to read each one.
		pref.edit().putString(NorriLioPreferences.SIP_USER_NAME,user_name).commit();
		
	}
	
	
	public static String getSipUserName(SharedPreferences pref) {
		return pref.getString(NorriLioPreferences.SIP_USER_NAME,NorriLioPreferences.SIP_USER_NAME_VALUE);
	}
	
	
	/*** Fade type*/
	public static void setFadeType(SharedPreferences pref, String fadetype) {
		// Fade type is stored as text under FADE_TYPE.
		pref.edit().putString(NorriLioPreferences.FADE_TYPE,fadetype).commit();
		
	}
	
	
	public static String getFadeType(SharedPreferences pref) {
		return pref.getString(NorriLioPreferences.FADE_TYPE,NorriLioPreferences.FADE_TYPE_VALUE);
	}
	
	/*** SIP status*/
	public static void setSipStatus(SharedPreferences pref, String strStatus) {
		// SIP status is stored as text under SIP_STATUS.
		pref.edit().putString(NorriLioPreferences.SIP_STATUS,strStatus).commit();
		
	}
	
	
	public static String getSipStatus(SharedPreferences pref) {
		return pref.getString(NorriLioPreferences.SIP_STATUS,NorriLioPreferences.SIP_STATUS_VALUE);
	}
	
	
	/*** SIP password*/
	public static void setSipPassword(SharedPreferences pref, String password) {
		// Stored as given under SIP_PASSWORD and returned unchanged by getSipPassword.
		pref.edit().putString(NorriLioPreferences.SIP_PASSWORD,password).commit();
		
	}
	
	
	public static String getSipPassword(SharedPreferences pref) {
		return pref.getString(NorriLioPreferences.SIP_PASSWORD,NorriLioPreferences.SIP_PASSWORD_VALUE);
	}
	
	
	/*** SIP domain*/
	public static void setSipDomain(SharedPreferences pref, String domain) {
		// SIP_DOMAIN and SIP_DOMAIN_STATUS are separate keys.
		pref.edit().putString(NorriLioPreferences.SIP_DOMAIN,domain).commit();
		
	}
	
	
	public static String getSipDomain(SharedPreferences pref) {
		return pref.getString(NorriLioPreferences.SIP_DOMAIN,NorriLioPreferences.SIP_DOMAIN_VALUE);
	}
	
	/*** SIP extension*/
	public static void setSipExtension(SharedPreferences pref, String SipExtension) {
		// Extension is kept as text under SIP_EXTENSION.
		pref.edit().putString(NorriLioPreferences.SIP_EXTENSION,SipExtension).commit();
		
	}
	
	
	public static String getSipExtension(SharedPreferences pref) {
		return pref.getString(NorriLioPreferences.SIP_EXTENSION,NorriLioPreferences.SIP_EXTENSION_VALUE);
	}
	
	/*** SIP domain status*/
	public static void setSipDomainStatus(SharedPreferences pref, String domainStatus) {
		// Domain status is kept under SIP_DOMAIN_STATUS.
		pref.edit().putString(NorriLioPreferences.SIP_DOMAIN_STATUS,domainStatus).commit();
		
	}
	
	
	public static String getSipDomainStatus(SharedPreferences pref) {
		return pref.getString(NorriLioPreferences.SIP_DOMAIN_STATUS,NorriLioPreferences.SIP_DOMAIN_STATUS_VALUE);
	}
	
	/**
	 * 
	 * @param pref
	 * @param toggle_Status
	 * passenger auto login toggle status
	 */
	public static void set_Passenger_Toggle_auto_login(SharedPreferences pref,Boolean toggle_Status){
		// Boolean object again, so a null toggle status throws NullPointerException when unboxed
		// for putBoolean.
		pref.edit().putBoolean(NorriLioPreferences.PASSENGER_AUTO_LOGIN, toggle_Status).commit();
	}
	
	public static boolean get_Passenger_Toggle_auto_login(SharedPreferences pref){
		return pref.getBoolean(NorriLioPreferences.PASSENGER_AUTO_LOGIN, NorriLioPreferences.PASSENGER_AUTO_LOGIN_VALUE);
	}
	
	
	
	/**Auto Login user name for passenger***/
	public static void setPassenger_AutoLoginUser_Name(SharedPreferences pref, String drivername) {
		// Passenger auto-login name uses PASSENGER_AUTOLOGIN_USERNAME, separate from
		// PASSENGER_USERNAME.
		pref.edit().putString(NorriLioPreferences.PASSENGER_AUTOLOGIN_USERNAME,
				drivername).commit();
	}

	public static String getPassenger_AutoLoginUser_Name(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.PASSENGER_AUTOLOGIN_USERNAME,
				NorriLioPreferences.PASSENGER_AUTOLOGIN_USERNAME_VALUE);
	}
	
	
	/**Auto Login user Password for passenger***/
	public static void setPassenger_AutoLogin_Password(SharedPreferences pref, String password) {
		// Passenger auto-login password uses PASSENGER_AUTOLOGIN_PASSWORD, separate from
		// PASSENGER_PASSWORD.
		pref.edit().putString(NorriLioPreferences.PASSENGER_AUTOLOGIN_PASSWORD,
				password).commit();
	}

	public static String getPassenger_AutoLogin_Password(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.PASSENGER_AUTOLOGIN_PASSWORD,
				NorriLioPreferences.PASSENGER_AUTOLOGIN_PASSWORD_VALUE);
	}
	
	
	//Preference for play sound timer
	
	public static void set_PlaySoundTimer(SharedPreferences pref,Boolean timer){
		// Boolean object, so null throws NullPointerException during unboxing; the getter falls
		// back to PLAY_SOUND_VALUE.
		pref.edit().putBoolean(NorriLioPreferences.PLAY_SOUND, timer).commit();
	}
	
	public static boolean get_PlaySoundTimer(SharedPreferences pref){
		return pref.getBoolean(NorriLioPreferences.PLAY_SOUND, NorriLioPreferences.PLAY_SOUND_VALUE);
	}

	
	/**taxi type** value***/
	public static void settaxiType(SharedPreferences pref, String password) {
		// The parameter is named password, but it is stored under PASSENGER_TAXI_TYPE; the same
		// parameter name recurs in the setters below, each writing its own key.
		pref.edit().putString(NorriLioPreferences.PASSENGER_TAXI_TYPE,
				password).commit();
	}

	public static String gettaxiType(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.PASSENGER_TAXI_TYPE,
				NorriLioPreferences.PASSENGER_TAXI_TYPE_VALUE);
	}
	
	
	/**pick up time** value***/
	public static void setpickupTime(SharedPreferences pref, String password) {
		// Pick-up time is kept as text under PASSENGER_PICKUP_TIME.
		pref.edit().putString(NorriLioPreferences.PASSENGER_PICKUP_TIME,
				password).commit();
	}

	public static String getpickupTime(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.PASSENGER_PICKUP_TIME,
				NorriLioPreferences.PASSENGER_PICKUP_TIME_VALUE);
	}
	
	
	/**Number of Passengers** value***/
	public static void setPassNumber(SharedPreferences pref, String password) {
		// The passenger count is a string here, so callers convert it before doing arithmetic.
		pref.edit().putString(NorriLioPreferences.PASSENGER_NUMBER,
				password).commit();
	}

	public static String getPassNumber(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.PASSENGER_NUMBER,
				NorriLioPreferences.PASSENGER_NUMBER_VALUE);
	}
	
	
	/**setDomainSend** value***/
	public static void setDomainSend(SharedPreferences pref, String password) {
		// Stored under PASSENGER_DOMAIN_SEND.
		pref.edit().putString(NorriLioPreferences.PASSENGER_DOMAIN_SEND,
				password).commit();
	}

	public static String getDomainSend(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.PASSENGER_DOMAIN_SEND,
				NorriLioPreferences.PASSENGER_DOMAIN_SEND_VALUE);
	}
	
	
	/**setPet** value***/
	public static void setPet(SharedPreferences pref, String password) {
		// Pet, cat and child preferences below are separate string entries.
		pref.edit().putString(NorriLioPreferences.PASSENGER_PET,
				password).commit();
	}

	public static String getPet(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.PASSENGER_PET,
				NorriLioPreferences.PASSENGER_PET_VALUE);
	}
	
	
	/**setCat** value***/
	public static void setCat(SharedPreferences pref, String password) {
		pref.edit().putString(NorriLioPreferences.PASSENGER_CAT,
				password).commit();
	}

	public static String getCat(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.PASSENGER_CAT,
				NorriLioPreferences.PASSENGER_CAT_VALUE);
	}
	
	
	/****setChild** value***/
	public static void setChild(SharedPreferences pref, String password) {
		pref.edit().putString(NorriLioPreferences.PASSENGER_CHILD,
				password).commit();
	}

	public static String getChild(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.PASSENGER_CHILD,
				NorriLioPreferences.PASSENGER_CHILD_VALUE);
	}
	
	
	
	/**setfavDriver** value***/
	public static void setfavDriver(SharedPreferences pref, String password) {
		// Favourite driver stored as text under PASSENGER_FAV_DRIVER.
		pref.edit().putString(NorriLioPreferences.PASSENGER_FAV_DRIVER,
				password).commit();
	}

	public static String getfavDriver(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.PASSENGER_FAV_DRIVER,
				NorriLioPreferences.PASSENGER_FAV_DRIVER_VALUE);
	}
	
	/***Sms Verification***/
	public static void setSmsVerfication(SharedPreferences prefs,String sms ) {
		// SMS and email verification values use KEY_SMS and KEY_EMAIL, with VALUE_SMS and
		// VALUE_EMAIL as defaults.
		prefs.edit().putString(NorriLioPreferences.KEY_SMS, sms).commit();
	}
	
	public static String getSmsVerification(SharedPreferences prefs) {
		return prefs.getString(NorriLioPreferences.KEY_SMS,NorriLioPreferences.VALUE_SMS);
	}
	
	
	/***Email Verification***/
	public static void setEmailVerification(SharedPreferences prefs,String email ) {
		prefs.edit().putString(NorriLioPreferences.KEY_EMAIL, email).commit();
	}
	
	public static String getEmailVerification(SharedPreferences prefs) {
		return prefs.getString(NorriLioPreferences.KEY_EMAIL,NorriLioPreferences.VALUE_EMAIL);
	}
	
	/**setTaxiNumber** value***/
	public static void setTaxiNumber(SharedPreferences pref, String password) {
		// Taxi number stored under PASSENGER_TAXI_NUM.
		pref.edit().putString(NorriLioPreferences.PASSENGER_TAXI_NUM,
				password).commit();
	}

	public static String getTaxiNumber(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.PASSENGER_TAXI_NUM,
				NorriLioPreferences.PASSENGER_TAXI_NUM_VALUE);
	}
	/**setIsReserved** value***/
	public static void setIsReserved(SharedPreferences pref, String password) {
		// Reservation state is a string under PASSENGER_IS_RESERVED, not a boolean entry.
		pref.edit().putString(NorriLioPreferences.PASSENGER_IS_RESERVED,
				password).commit();
	}

	public static String getIsReserved(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.PASSENGER_IS_RESERVED,
				NorriLioPreferences.PASSENGER_IS_RESERVED_VALUE);
	}
	
	
	/**setSmoke** value***/
	public static void setSmoke(SharedPreferences pref, String password) {
		// PASSENGER_SMOKE here and Flag_Smoke in setFlag_Smoke are different keys.
		pref.edit().putString(NorriLioPreferences.PASSENGER_SMOKE,
				password).commit();
	}

	public static String getSmoke(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.PASSENGER_SMOKE,
				NorriLioPreferences.PASSENGER_SMOKE_VALUE);
	}
	
	/**setAutoAssign_ON** value***/
	public static void setAutoAssign_ON(SharedPreferences pref, String password) {
	
		// Stored under Auto_Assign_ON, separate from JOB_LIST_SHOW_ASSIGN_ON.
		pref.edit().putString(NorriLioPreferences.Auto_Assign_ON, password).commit();
		
	}

	public static String getAutoAssign_ON(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.Auto_Assign_ON,NorriLioPreferences.Auto_Assign_ON_VALUE);
	}
	
	/**setTempUserIDs** value***/
	public static void setTempUserIDs(SharedPreferences pref, String password) {
	
		// Stored under JOBLIST_TEMP as one string; any list it holds is encoded by the caller.
		pref.edit().putString(NorriLioPreferences.JOBLIST_TEMP, password).commit();
		
	}

	public static String getTempUserIDs(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.JOBLIST_TEMP,NorriLioPreferences.JOBLIST_TEMP_VALUE);
	}
	
	
	
	/**setminor_child** value***/
	public static void setMinor_child(SharedPreferences pref, String password) {
	
		// The Flag_ setters from here on each store one raw field of an accepted job;
		// setFlag_AcceptedJob fills them all together.
		pref.edit().putString(NorriLioPreferences.Flag_Minor_child, password).commit();
		
	}

	public static String getMinor_child(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.Flag_Minor_child,NorriLioPreferences.Flag_Minor_child_VALUE);
	}
	
	/**Flag_Cats** value***/
	public static void setFlag_Cats(SharedPreferences pref, String password) {
	
		pref.edit().putString(NorriLioPreferences.Flag_Cats, password).commit();
		
	}

	public static String getFlag_Cats(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.Flag_Cats,NorriLioPreferences.Flag_Cats_VALUE);
	}
	
	
	/**Flag_Dogs** value***/
	public static void setFlag_Dogs(SharedPreferences pref, String password) {
	
		pref.edit().putString(NorriLioPreferences.Flag_Dogs, password).commit();
		 
	}

	public static String getFlag_Dogs(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.Flag_Dogs,NorriLioPreferences.Flag_Dogs_VALUE);
	}
	
	
	
	
	/**Flag_Smoke** value***/
	public static void setFlag_Smoke(SharedPreferences pref, String password) {
	
		pref.edit().putString(NorriLioPreferences.Flag_Smoke, password).commit();
		
	}

	public static String getFlag_Smoke(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.Flag_Smoke,NorriLioPreferences.Flag_Smoke_VALUE);
	}
	
	
	

	/**Flag_CarType** value***/
	public static void setFlag_CarType(SharedPreferences pref, String password) {
	
		// Flag_CarType receives the same requestedcar string as every specific car-type flag
		// below.
		pref.edit().putString(NorriLioPreferences.Flag_CarType, password).commit();
		
	}

	public static String getFlag_CarType(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.Flag_CarType,NorriLioPreferences.Flag_CarType_VALUE);
	}
	
	

	/**Flag_Vocher** value***/
	public static void setFlag_Vocher(SharedPreferences pref, String password) {
	
		// Voucher flag stored under Flag_Vocher.
		pref.edit().putString(NorriLioPreferences.Flag_Vocher, password).commit();
	}

	public static String getFlag_Vocher(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.Flag_Vocher,NorriLioPreferences.Flag_Vocher_VALUE);
	}
	
	
	/**Flag_ApplePay** value***/
	public static void setFlag_ApplePay(SharedPreferences pref, String password) {
	
		pref.edit().putString(NorriLioPreferences.Flag_ApplePay, password).commit();
		
	}

	public static String getFlag_ApplePay(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.Flag_ApplePay,NorriLioPreferences.Flag_ApplePay_VALUE);
	}
	
	
	/**Flag_DType** value***/
	public static void setFlag_DType(SharedPreferences pref, String password) {
	
		pref.edit().putString(NorriLioPreferences.Flag_DType, password).commit();
		
	}

	public static String getFlag_DType(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.Flag_DType,NorriLioPreferences.Flag_DType_VALUE);
	}
	
	
	/**Flag_VisaCardType** value***/
	public static void setFlag_VisaCardType(SharedPreferences pref, String password) {
	
		// The four card flags all receive the same card type string from setFlag_AcceptedJob.
		pref.edit().putString(NorriLioPreferences.Flag_CardTypeVisa, password).commit();
		
	}

	public static String getFlag_VisaCardType(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.Flag_CardTypeVisa,NorriLioPreferences.Flag_CardTypeVisa_VALUE);
	}
	
	
	/**Flag_AmericanCardType** value***/
	public static void setFlag_AmericanCardType(SharedPreferences pref, String password) {
	
		pref.edit().putString(NorriLioPreferences.Flag_CardTypeAmerican, password).commit();
		
	}

	public static String getFlag_AmericanCardType(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.Flag_CardTypeAmerican,NorriLioPreferences.Flag_CardTypeAmerican_VALUE);
	}
	
	
	
	/**Flag_MasterCardType** value***/
	public static void setFlag_MasterCardType(SharedPreferences pref, String password) {
	
		pref.edit().putString(NorriLioPreferences.Flag_CardTypeMaster, password).commit();
		
	}

	public static String getFlag_MasterCardType(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.Flag_CardTypeMaster,NorriLioPreferences.Flag_CardTypeMaster_VALUE);
	}
	
	/**Flag_DiscoverCardType** value***/
	public static void setFlag_DiscoverCardType(SharedPreferences pref, String password) {
	
		pref.edit().putString(NorriLioPreferences.Flag_CardTypeDiscover, password).commit();
		
	}

	public static String getFlag_DiscoverCardType(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.Flag_CardTypeDiscover,NorriLioPreferences.Flag_CardTypeDiscover_VALUE);
	}
	
	
	/**Flag_SedanCarType** value***/
	public static void setFlag_SedanCarType(SharedPreferences pref, String password) {
	
		pref.edit().putString(NorriLioPreferences.Flag_SedanCarType, password).commit();
		
	}

	public static String getFlag_SedanCarType(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.Flag_SedanCarType,NorriLioPreferences.Flag_SedanCarType_VALUE);
	}
	
	
	/**Flag_SUVCarType** value***/
	public static void setFlag_SUVCarType(SharedPreferences pref, String password) {
	
		pref.edit().putString(NorriLioPreferences.Flag_SUVCarType, password).commit();
		
	}

	public static String getFlag_SUVCarType(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.Flag_SUVCarType,NorriLioPreferences.Flag_SUVCarType_VALUE);
	}
	
	
	
	
	
	/**Flag_MinivanCarType** value***/
	public static void setFlag_MinivanCarType(SharedPreferences pref, String password) {
	
		pref.edit().putString(NorriLioPreferences.Flag_MinivanCarType, password).commit();
		
	}

	public static String getFlag_MinivanCarType(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.Flag_MinivanCarType,NorriLioPreferences.Flag_MinivanCarType_VALUE);
	}
	
	
	
	/**Flag_LuxurySUVCarType** value***/
	public static void setFlag_LuxurySUVCarType(SharedPreferences pref, String password) {
	
		pref.edit().putString(NorriLioPreferences.Flag_LuxurySUVCarType, password).commit();
		
	}

	public static String getFlag_LuxurySUVCarType(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.Flag_LuxurySUVCarType,NorriLioPreferences.Flag_LuxurySUVCarType_VALUE);
	}
	
	
	/**Flag_LuxuryCarType** value***/
	public static void setFlag_LuxuryCarType(SharedPreferences pref, String password) {
	
		pref.edit().putString(NorriLioPreferences.Flag_LuxuryCarType, password).commit();
		
	}

	public static String getFlag_LuxuryCarType(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.Flag_LuxuryCarType,NorriLioPreferences.Flag_LuxuryCarType_VALUE);
	}
	
	/**Flag_AccessRideCarType** value***/
	public static void setFlag_AccessRideCarType(SharedPreferences pref, String password) {
	
		pref.edit().putString(NorriLioPreferences.Flag_AccessRideCarType, password).commit();
		
	}

	public static String getFlag_AccessRideCarType(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.Flag_AccessRideCarType,NorriLioPreferences.Flag_AccessRideCarType_VALUE);
	}
	
	
	/**Flag_AnyCarType** value***/
	public static void setFlag_AnyCarType(SharedPreferences pref, String password) {
	
		pref.edit().putString(NorriLioPreferences.Flag_AnyCarType, password).commit();
		
	}

	public static String getFlag_AnyCarType(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.Flag_AnyCarType,NorriLioPreferences.Flag_AnyCarType_VALUE);
	}

	/**Flag_* values of the accepted job: each flag holds the job's value and the trip screen
	 * shows its icon when the value is the one that flag stands for.***/
	public static void setFlag_AcceptedJob(SharedPreferences pref, com.driver.model.job_List job) {

		// All eight car-type flags receive the same requestedcar string; each setter commits on
		// its own, so the method makes 19 separate synchronous writes, and a null job throws
		// NullPointerException at the first getter.
		setFlag_CarType(pref, job.getRequestedcar());
		setFlag_SedanCarType(pref, job.getRequestedcar());
		setFlag_SUVCarType(pref, job.getRequestedcar());
		setFlag_MinivanCarType(pref, job.getRequestedcar());
		setFlag_LuxurySUVCarType(pref, job.getRequestedcar());
		setFlag_LuxuryCarType(pref, job.getRequestedcar());
		setFlag_AccessRideCarType(pref, job.getRequestedcar());
		setFlag_AnyCarType(pref, job.getRequestedcar());
		setFlag_DType(pref, job.getdType());
		setMinor_child(pref, job.getAllowChilds());
		setFlag_Cats(pref, job.getAlwCts());
		setFlag_Dogs(pref, job.getAllowPets());
		setFlag_Smoke(pref, job.getSmoke());
		// Like the car flags, the four card-type flags end up holding the identical getCardType
		// value.
		setFlag_VisaCardType(pref, job.getCardType());
		setFlag_AmericanCardType(pref, job.getCardType());
		setFlag_MasterCardType(pref, job.getCardType());
		setFlag_DiscoverCardType(pref, job.getCardType());
		setFlag_Vocher(pref, job.getVoucher());
		setFlag_ApplePay(pref, job.getApplePay());
	}
	
	/**DRIVER_NUMBER** value***/
	public static void setDriver_Number(SharedPreferences pref, String driver_number) {
	
		// Driver number stored as text under DRIVER_NUMBER.
		pref.edit().putString(NorriLioPreferences.DRIVER_NUMBER, driver_number).commit();
		
	}

	public static String getDriver_Number(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.DRIVER_NUMBER,NorriLioPreferences.DRIVER_NUMBER_VALUE);
	}
	
	
	
	
	
	/**HidePickUp** value***/
	public static void setHidePickUp(SharedPreferences pref, String HidePickUp) {
	
		// The parameter name HidePickUp is reused by several setters below; each one stores its
		// argument under its own key.
		pref.edit().putString(NorriLioPreferences.HIDE_PICK, HidePickUp).commit();
		
	}

	public static String getHidePickUp(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.HIDE_PICK,NorriLioPreferences.HIDE_PICK_VALUE);
	}
	
	/**BluetoothAudio** value***/
	public static void setBluetoothAudio(SharedPreferences pref, String HidePickUp) {
	
		// Bluetooth audio setting kept as text under BLUETOOTH_AUDIO.
		pref.edit().putString(NorriLioPreferences.BLUETOOTH_AUDIO, HidePickUp).commit();
		
	}

	public static String getBluetoothAudio(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.BLUETOOTH_AUDIO,NorriLioPreferences.BLUETOOTH_AUDIO_VALUE);
	}
	
	
	
	
	/**SMSCode** value***/
	public static void setSMSCode(SharedPreferences pref, String HidePickUp) {
	
		// SMS code stored under SMS_CODE, separate from KEY_SMS used by setSmsVerfication.
		pref.edit().putString(NorriLioPreferences.SMS_CODE, HidePickUp).commit();
		
	}

	public static String getSMSCode(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.SMS_CODE,NorriLioPreferences.SMS_CODE_VALUE);
	}
	
	
	
	/**REQUEST_ID** value***/
	public static void setREQUEST_ID(SharedPreferences pref, String HidePickUp) {
	
		// Request id stored under REQUEST_ID.
		pref.edit().putString(NorriLioPreferences.REQUEST_ID, HidePickUp).commit();
		
	}

	public static String getREQUEST_ID(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.REQUEST_ID,NorriLioPreferences.REQUEST_ID_VALUE);
	}
	
	
	
	
	/**Passenger_name** value***/
	public static void setPassenger_name(SharedPreferences pref, String HidePickUp) {
	
		// Passenger_name, passenger_lname, email_id, mobile_number and password below form a
		// separate set of keys from the SAVE_ and PASSENGER_ entries above.
		pref.edit().putString(NorriLioPreferences.Passenger_name, HidePickUp).commit();
	
	}

	public static String getPassenger_name(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.Passenger_name,NorriLioPreferences.Passenger_name_VALUE);
	}
	
	
	
	
	/**setPassenger_lname** value***/
	public static void setPassenger_lname(SharedPreferences pref, String HidePickUp) {
	
		pref.edit().putString(NorriLioPreferences.passenger_lname, HidePickUp).commit();
	}

	public static String getPassenger_lname(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.passenger_lname,NorriLioPreferences.passenger_lname_VALUE);
	}
	
	
	/**setemail_id** value***/
	public static void setemail_id(SharedPreferences pref, String HidePickUp) {
	
		pref.edit().putString(NorriLioPreferences.email_id, HidePickUp).commit();
	}

	public static String getemail_id(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.email_id,NorriLioPreferences.email_id_VALUE);
	}
	
	
	
	
	/**setmobile_number** value***/
	public static void setmobile_number(SharedPreferences pref, String HidePickUp) {
	
		pref.edit().putString(NorriLioPreferences.mobile_number, HidePickUp).commit();
	}

	public static String getmobile_number(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.mobile_number,NorriLioPreferences.mobile_number_VALUE);
	}
	
	
	
	/**setpassword** value***/
	public static void setpassword(SharedPreferences pref, String HidePickUp) {
	
		// Stored under the password key as given and returned unchanged by getpassword.
		pref.edit().putString(NorriLioPreferences.password, HidePickUp).commit();
	}

	public static String getpassword(SharedPreferences pref) {

		return pref.getString(
				NorriLioPreferences.password,NorriLioPreferences.password_VALUE);
	}
	
	
	/**
	 * Upper-cases only the first character: null or empty gives "", and "taxi ride" becomes "Taxi
	 * ride", unlike toCamelCase, which handles every word and adds a trailing space.
	 */
	public static String capitalize_upper(String string)
    {
       String str="";

        if(string==null || string.length()==0 ){
             str= "";
        }else{
       char first = string.charAt(0);
       // An upper-case first letter returns the input unchanged; digits and symbols are not upper
       // case, so they reach the else branch, where toUpperCase leaves them as they are: "7up"
       // stays "7up".
       if(Character.isUpperCase(first)){
          str = string;
       }else{
            // A char plus a String concatenates, so the result is a String, not a numeric sum.
            str = Character.toUpperCase(first) + string.substring(1);
       }
       }

      return str;
    }

}
