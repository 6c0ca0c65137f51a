/*
 * Holds one shared, lazily created list of favourite drivers, obtainable only through getInstance.
 */
package com.torvira.ArrayList;

import com.torvira.modal.Favourite_Drivers_modal;

import java.util.ArrayList;

public class Favourite_Driver_List extends ArrayList<Favourite_Drivers_modal> {

	private static Favourite_Driver_List driverInfo = null;

	private Favourite_Driver_List() {
	}

	public static Favourite_Driver_List getInstance() {
		// Built on the first call; later calls return the same list.
		if (driverInfo == null) {
			driverInfo = new Favourite_Driver_List();
		}
		return driverInfo;
	}

}
