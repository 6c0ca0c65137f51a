/*
 * Keeps one shared list of reserved_data objects; getInstance creates it on the first call, and
 * every later call gets the same list.
 */
package com.driver.ArrayLists;

import com.driver.model.reserved_data;

import java.util.ArrayList;

public class My_Trips_RegularjobList extends ArrayList<reserved_data>{

	private static My_Trips_RegularjobList driverInfo = null;

	private My_Trips_RegularjobList(){

	}

	public static My_Trips_RegularjobList getInstance(){

		if(driverInfo == null){				
			driverInfo = new My_Trips_RegularjobList();			
		}
		return driverInfo;
	}
}
