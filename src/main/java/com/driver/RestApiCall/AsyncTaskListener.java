/*
 * Receives a request's response body or an error message, each tagged with the caller's page id.
 */
package com.driver.RestApiCall;

public interface AsyncTaskListener {

	void onError(String msg, int pageId);

	void onHttpResponse(String result, int pageId);

}
