/*
 * Title-less dialog offering camera, gallery, male and female choices, whose clicks are all
 * handled in the host registration activity: each of the four views gets that activity as its
 * listener, and the dialog handles none of them itself.
 */
package com.torvira.dialog;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvira.highclassdeluxe.PassengerRegistrationActivity;
import com.torvira.highclassdeluxe.R;

public class Image_Passenger_Dialog extends Dialog
{
	private PassengerRegistrationActivity	context;
	/**
	 * Static, so each new dialog overwrites the views stored by the one before it.
	 */
	private static LinearLayout				cameraLayout;
	private static LinearLayout				galleryLayout;
	private ImageView						male, female;

	public Image_Passenger_Dialog(PassengerRegistrationActivity context)
	{
		super(context);
		this.context = context;
		get_Basic_Setup();
	}

	public void get_Basic_Setup()
	{

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.image_dialog);
		
		cameraLayout = (LinearLayout) findViewById(R.id.cameraLayout);
		galleryLayout = (LinearLayout) findViewById(R.id.galleryLayout);

		cameraLayout.setOnClickListener(context);
		galleryLayout.setOnClickListener(context);
		
		male  = (ImageView)findViewById(R.id.male);
		female = (ImageView)findViewById(R.id.female);
		
		male.setOnClickListener(context);
		female.setOnClickListener(context);
	}

}
