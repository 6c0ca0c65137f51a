// Stand-in for the Splunk MINT crash-report SDK: only leaveBreadcrumb, which the app calls at
// screen start. Not the vendor's code; it keeps the latest breadcrumbs in memory and sends nothing.
package com.splunk.mint;

import java.util.ArrayList;
import java.util.List;

public final class Mint {

	private static final int MAX_BREADCRUMBS = 20;
	private static final List<String> breadcrumbs = new ArrayList<String>();

	private Mint() {
	}

	public static synchronized void leaveBreadcrumb(String breadcrumb) {
		if (breadcrumbs.size() == MAX_BREADCRUMBS) {
			breadcrumbs.remove(0);
		}
		breadcrumbs.add(breadcrumb);
	}
}
