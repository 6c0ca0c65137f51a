/*
 * Keeps one shared list of reserved_data objects, separate from My_Trips_RegularjobList's list;
 * getInstance creates it once and reuses it.
 */
package com.driver.ArrayLists;

import com.driver.model.reserved_data;

import java.util.ArrayList;

public class Reserved_Array_List extends ArrayList<reserved_data>{

	private static Reserved_Array_List driverInfo = null;

	private Reserved_Array_List(){

	}

	public static Reserved_Array_List getInstance(){

		if(driverInfo == null){				
			driverInfo = new Reserved_Array_List();			
		}

		return driverInfo;
	}
}
