/*
 * Keeps one shared list of job_List objects, created by getInstance on first use and reused by
 * each later call.
 */
package com.driver.ArrayLists;

import com.driver.model.job_List;

import java.util.ArrayList;

public class ArrayListJobTime extends ArrayList<job_List>{

	private static ArrayListJobTime driverInfo = null;

	private ArrayListJobTime(){

	}

	public static ArrayListJobTime getInstance(){

		if(driverInfo == null){				
			driverInfo = new ArrayListJobTime();			
		}

		return driverInfo;
	}
}
