package com.driver.RestApiCall;

import org.json.JSONObject;

/**
 * The POST used by the nearby-drivers map; it sends and answers exactly like RestApiCallPost.
 */
public class RestApiCallPostNew extends RestApiCallPost {

	public RestApiCallPostNew(String url, RestApiCallListener listener,
			JSONObject body, int pageId) {
		super(url, listener, body, pageId);
	}

}
