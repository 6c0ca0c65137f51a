/*
 * Keeps one shared list of Notification_Driver_Acceptance dialog objects; getInstance creates it
 * on the first call, and because the constructor is private, every caller gets that same list.
 */
package com.driver.ArrayLists;

import com.driver.dialog.Notification_Driver_Acceptance;

import java.util.ArrayList;

public class Notification_Driver_Acceptance_List extends ArrayList<Notification_Driver_Acceptance> {

	private static Notification_Driver_Acceptance_List driverInfo = null;

	private Notification_Driver_Acceptance_List(){

	}

	public static Notification_Driver_Acceptance_List getInstance(){

		if(driverInfo == null){				
			driverInfo = new Notification_Driver_Acceptance_List();			
		}

		return driverInfo;
	}
}
