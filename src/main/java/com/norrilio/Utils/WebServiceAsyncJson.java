/*
 * Posts an email address as JSON to a given URL on a background thread and reports the outcome as
 * a toast. onPreExecute shows a progress dialog. doInBackground runs hitServer, which sends
 * {"userEmail": email} and returns the "response" field of the JSON reply. onPostExecute closes
 * the dialog and maps the returned code to a message. Any failure during the request or parsing
 * yields null, which is shown as a server error.
 */
package com.norrilio.Utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class WebServiceAsyncJson extends AsyncTask<Void, Void, String>{

	String getUrl = null;
	HttpResponse response;
	String getResult = null;
	String TAG = "WebServiceAsyncJsonForgetPassword";
	String exception = "";
	Context context;
	String strEmail;
	JSONObject jsonObject;
	ProgressDialog dialog;
	SharedPreferences mPreferences;

	public WebServiceAsyncJson(Context context, String url, String email) {
		this.getUrl = url;
		this.context = context;
		dialog = new ProgressDialog(context);
		dialog.setMessage("Checking Availability of Username/Email...");

		mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		this.strEmail = email;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if(dialog.isShowing())
			dialog.cancel();

		// The codes "0", "-1", "1" and "-3" each map to a message; any other non-null code, such
		// as "2", shows nothing beyond closing the dialog.
		if(result != null)
		{
			if(result.equalsIgnoreCase("0")){
				custom_toast("Please check input fields");
			}
			if(result.equalsIgnoreCase("-1")){
				custom_toast("User not found");
			}
			if(result.equalsIgnoreCase("1")){
				log("Password Send to email");
				custom_toast("Password Send to email");

			}

			if(result.equalsIgnoreCase("-3"))
			{
				custom_toast("oops Server error!!");
			}
		}
		else {

			log("server response null: oops Server error");
			custom_toast("oops Server error!!");
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog.show();
	}

	@Override
	protected String doInBackground(Void... params) {
		String checkResponse = hitServer();
		return checkResponse;
	}

	/**
	 * Runs on the background thread and returns null whenever any step throws, for example a
	 * connect timeout, a body that is not JSON or a reply without "response". Each exception is
	 * caught and only printed.
	 */
	public String hitServer() {
		String status = null;

		try{

			HttpPost httppost = new HttpPost(getUrl);
			HttpParams myParams = new BasicHttpParams();
			// Both timeouts are in milliseconds: 10000 allows 10 seconds to connect, and 300000
			// allows 5 minutes of socket inactivity while waiting for data.
			HttpConnectionParams.setConnectionTimeout(myParams, 10000);
			HttpConnectionParams.setSoTimeout(myParams, 300000);

			JSONObject jsonToken = new JSONObject();

			jsonToken.put("userEmail", strEmail);

			httppost.setHeader("Content-type", "application/json");
			org.apache.http.client.HttpClient httpclient = new DefaultHttpClient(myParams);

			StringEntity se = null;

			if(jsonToken.toString() == null)
				se = new StringEntity("", HTTP.UTF_8);
			else
				se = new StringEntity(jsonToken.toString(), HTTP.UTF_8);

			se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,"application/json"));
			httppost.setEntity(se);
			response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			getResult = EntityUtils.toString(entity);
			Log.e("Email/password check response = ", " "+getResult);
			JSONObject json = new JSONObject(getResult);
			Log.e("Email/password check getResult json response = ", " "+json);
			// getString converts a non-string value to text, so a reply of {"response":1} gives
			// "1", which onPostExecute matches.
			status = json.getString("response");

		}catch(Exception ex){
			ex.printStackTrace();
		}
		return status;

	}
	public void log(String msg)
	{
		Log.d(TAG, msg);
	}
	public void custom_toast(String msg) {

		Toast mytoast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
		mytoast.setGravity(Gravity.CENTER, 0, 35);
		mytoast.setText(msg);
		mytoast.setDuration(Toast.LENGTH_LONG);
		mytoast.show();
	}


}
