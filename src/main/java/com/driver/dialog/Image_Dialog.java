/*
 * Builds the profile image dialog. It holds no click logic of its own and sends every tap on its
 * four views to the RegistrationActivity that created it.
 */
package com.driver.dialog;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.driver.norrilio.RegistrationActivity;
import com.torvira.highclassdeluxe.R;

/**
 * Profile image dialog with camera and gallery choosers.
 *
 */

public class Image_Dialog extends Dialog {

	private RegistrationActivity context;
	/**
	 * Static, so each new dialog replaces these references for all instances.
	 */
	private static LinearLayout cameraLayout, galleryLayout;
	private ImageView female, male;

	public Image_Dialog(RegistrationActivity context) {
		super(context);
		this.context = context;
		get_Basic_Setup();
	}

	// Sets up the dialog window and its views
	public void get_Basic_Setup() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.image_dialog);
		cameraLayout = (LinearLayout) this.findViewById(R.id.cameraLayout);
		galleryLayout = (LinearLayout) this.findViewById(R.id.galleryLayout);
		male=(ImageView) this.findViewById(R.id.male);
		female=(ImageView) this.findViewById(R.id.female);
		// Compiles only because RegistrationActivity is itself a View.OnClickListener.
		male.setOnClickListener(context);
		female.setOnClickListener(context);
		cameraLayout.setOnClickListener(context);
		galleryLayout.setOnClickListener(context);
	}
}
