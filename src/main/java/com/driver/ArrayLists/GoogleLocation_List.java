/*
 * Keeps one shared list of JBGoogleMaps objects; getInstance lazily creates it and returns the
 * same list to all callers.
 */
package com.driver.ArrayLists;

import com.driver.model.JBGoogleMaps;

import java.util.ArrayList;

public class GoogleLocation_List extends ArrayList<JBGoogleMaps> {

	private static GoogleLocation_List LocationInfo = null;

	private GoogleLocation_List(){

	}

	public static GoogleLocation_List getInstance(){

		if(LocationInfo == null){				
			LocationInfo = new GoogleLocation_List();			
		}	
		return LocationInfo;
	}
}
