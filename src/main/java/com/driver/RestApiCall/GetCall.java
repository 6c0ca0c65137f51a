/*
 * Performs an HTTP GET off the main thread and hands the body back through AsyncTaskListener.
 * doInBackground sends the request with Apache's DefaultHttpClient and reads a successful body
 * into a string through convertToString. onPostExecute then calls onHttpResponse with that string,
 * or onError when it is null, and dismisses the optional progress dialog. The pageId given to the
 * constructor is passed to either callback, so one listener can tell several requests apart.
 */
package com.driver.RestApiCall;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class GetCall extends AsyncTask<Void, Void, String> {

	private String url;
	private AsyncTaskListener callListener;
	private int pageId;
	private ProgressDialog dialog;

	public GetCall(String URL, ProgressDialog dialog,
			AsyncTaskListener callListener, int pageId) {
		this.url = URL;
		this.callListener = callListener;
		this.pageId = pageId;
		this.dialog = dialog;
	}

	@Override
	protected String doInBackground(Void... params) {

		// Stays null unless the status is 200 or 201 with a body; any exception also leaves it
		// null, which onPostExecute turns into onError.
		String result = null;

		try {

			System.out.println(url);

			
			HttpGet post = new HttpGet(url);
			post.addHeader("Content-type", "application/json");

			DefaultHttpClient httpClient = new DefaultHttpClient();

			HttpResponse httpResponse = httpClient.execute(post);

			HttpEntity httpEntity = httpResponse.getEntity();

			if (httpEntity != null
					&& (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_CREATED || httpResponse
							.getStatusLine().getStatusCode() == HttpStatus.SC_OK)) {

				httpResponse.getStatusLine().getStatusCode();
				httpResponse.getStatusLine().getReasonPhrase();
				InputStream inputStream = httpEntity.getContent();
				result = convertToString(inputStream);
				Log.i("GET_RESPONSE", result);
			} else {

				httpResponse.getStatusLine().getStatusCode();
				httpResponse.getStatusLine().getReasonPhrase();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Convert InputStream to String
	 */
	private String convertToString(InputStream is) throws Exception {

		InputStreamReader isr = new InputStreamReader(is);

		BufferedReader reader = new BufferedReader(isr);
		StringBuffer response = new StringBuffer();

		String line;
		// Lines are joined without separators, so a body of "a\nb" comes back as "ab".
		while ((line = reader.readLine()) != null) {
			response.append(line);
		}

		return response.toString();
	}

	@Override
	protected void onPostExecute(String result) {

		// With no listener set, nothing is reported and the dialog is not dismissed.
		if (callListener != null) {
			
			super.onPostExecute(result);
			if(result!=null){
			try {
				System.out.println(result);
				callListener.onHttpResponse(result, pageId);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			} 
			else {
				callListener.onError("Please try again.", pageId);
			}
			if (dialog != null) {
				dialog.dismiss();
			}
		}
		this.cancel(true);
	}

}
