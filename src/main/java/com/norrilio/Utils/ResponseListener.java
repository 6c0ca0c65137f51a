/*
 * Callback type with one method that receives a server response as a string.
 */
package com.norrilio.Utils;

public interface ResponseListener {
	public void onResponse(String response);
}
