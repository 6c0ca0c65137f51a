package com.driver.RestApiCall;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Posts one JSON body to the server on its own thread, as the form field "JsonObject", and hands
 * the reply to the listener with pageId. Both callbacks run on this worker thread, so callers pass
 * the result to a Handler before touching views.
 */
public class RestApiCallPost extends Thread {

	private String url;
	private RestApiCallListener listener;
	private JSONObject body;
	private int pageId;

	public RestApiCallPost(String url, RestApiCallListener listener,
			JSONObject body, int pageId) {
		this.url = url;
		this.listener = listener;
		this.body = body;
		this.pageId = pageId;
	}

	/**
	 * A status outside 2xx, or any exception, goes to onError; any other reply body, even an
	 * empty one, goes to onResponse.
	 */
	@Override
	public void run() {
		String result;
		try {
			Log.i("POST_REQUEST", url + " " + body);
			List<NameValuePair> nVP = new ArrayList<NameValuePair>();
			nVP.add(new BasicNameValuePair("JsonObject", body.toString()));

			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(nVP));
			post.setHeader("Accept-Encoding", "gzip");
			HttpResponse response = new DefaultHttpClient().execute(post);

			int status = response.getStatusLine().getStatusCode();
			if (status < 200 || status > 299) {
				listener.onError(response.getStatusLine().toString());
				return;
			}
			result = "";
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				InputStream instream = entity.getContent();
				Header contentEncoding = response.getFirstHeader("Content-Encoding");
				if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					instream = new GZIPInputStream(instream);
				}
				result = convertToString(instream);
				instream.close();
			}
			Log.i("POST_RESPONSE", result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.onError(e.toString());
			return;
		}
		// Outside the try, so an exception thrown by the listener is not reported as a failed
		// request as well.
		listener.onResponse(result, pageId);
	}

	private String convertToString(InputStream is) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		StringBuffer response = new StringBuffer();
		String line;
		while ((line = reader.readLine()) != null) {
			response.append(line);
		}
		return response.toString();
	}

}
