/*
 * Keeps a shared list of job_List objects, separate from ArrayListJobTime's list; getInstance
 * creates it once and reuses it.
 */
package com.driver.ArrayLists;

import com.driver.model.job_List;

import java.util.ArrayList;

public class Different_Job_List extends ArrayList<job_List> {

	private static Different_Job_List driverInfo = null;

	private Different_Job_List(){

	}

	public static Different_Job_List getInstance(){

		if(driverInfo == null){				
			driverInfo = new Different_Job_List();			
		}

		return driverInfo;
	}
}
