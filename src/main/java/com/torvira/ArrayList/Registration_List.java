/*
 * Holds one shared, lazily created list of registration entries, reached only through getInstance.
 */
package com.torvira.ArrayList;

import com.torvira.modal.Registration_Model;

import java.util.ArrayList;

public class Registration_List extends ArrayList<Registration_Model> {

	private static Registration_List driverInfo = null;

	private Registration_List() {
	}

	public static Registration_List getInstance() {
		// Built once; later calls return the same list.
		if (driverInfo == null) {
			driverInfo = new Registration_List();
		}
		return driverInfo;
	}

}
