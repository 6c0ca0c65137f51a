package com.norrilio.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names for image files taken by the camera.
 */
public class ImageFileManipulation {

	/**
	 * The current time as a file name without extension, e.g. "IMG_20150604_142530"; the caller
	 * adds ".jpeg".
	 */
	public static String getFileName() {
		return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
	}

}
