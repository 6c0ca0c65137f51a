/*
 * Keeps one shared list of strings, created lazily by getInstance and returned unchanged on later
 * calls.
 */
package com.driver.ArrayLists;

import java.util.ArrayList;

public class ArraylistRemove extends ArrayList<String> {

	private static ArraylistRemove removeJob = null;

	private ArraylistRemove(){

	}

	public static ArraylistRemove getInstance(){

		if(removeJob == null){				
			removeJob = new ArraylistRemove();			
		}
		return removeJob;
	}
}
