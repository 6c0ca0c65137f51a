/*
 * Callbacks for a request result tagged with a task id, or for an error message without one.
 */
package com.driver.RestApiCall;

public interface RestApiCallListener {

	void onResponse(String result, int taskID);

	void onError(String msg);

}
