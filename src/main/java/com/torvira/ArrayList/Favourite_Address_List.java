/*
 * Holds one shared, lazily created list of favourite addresses. The private constructor means the
 * list can only be obtained through getInstance.
 */
package com.torvira.ArrayList;

import com.torvira.modal.Favourite_Address_Getter_Setter;

import java.util.ArrayList;

public class Favourite_Address_List extends ArrayList<Favourite_Address_Getter_Setter> {

	private static Favourite_Address_List driverInfo = null;

	private Favourite_Address_List() {
	}

	public static Favourite_Address_List getInstance() {
		// Built on the first call; later calls return the same list with its contents.
		if (driverInfo == null) {
			driverInfo = new Favourite_Address_List();
		}
		return driverInfo;
	}

}
