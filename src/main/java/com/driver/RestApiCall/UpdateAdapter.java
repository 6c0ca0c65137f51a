/*
 * Declares one no-argument callback, onUpdate, which passes no data to the implementer.
 */
package com.driver.RestApiCall;

public interface UpdateAdapter {
	
	public void onUpdate();

}
