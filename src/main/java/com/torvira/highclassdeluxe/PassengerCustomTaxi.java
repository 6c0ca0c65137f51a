package com.torvira.highclassdeluxe;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norrilio.Utils.Utils;

/**
 * Taxi choice view built from the customtaxi layout; the owning trip screen reads its button and
 * images through the getters.
 */
public class PassengerCustomTaxi extends LinearLayout {
	public Button passenger_taxi;
	Context context;
	LinearLayout ll;
	private Button passenger_taxi1;
	private String items[];
	private ImageView imagecar;
	private LinearLayout imageview_taxi;
	private PassengerTripDetailsActivity activity;
	private Button btnToGet;

	/**
	 * Constructor.
	 * 
	 * @param activity
	 * @param context
	 */
	public PassengerCustomTaxi(PassengerTripDetailsActivity activity,
			Context context) {
		super(context);
		this.context = context;
		this.activity = activity;
		create();
	}

	/**
	 * This method is used to load the custom layout and also
	 * load the font typeface to the view.
	 */
	public void create() {
		// Inflating with this as root attaches the layout to this view and returns this, so ll is
		// the view itself.
		ll = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.customtaxi, this);
		imageview_taxi = (LinearLayout) ll.findViewById(R.id.imageview_taxi);
		imagecar = (ImageView) ll.findViewById(R.id.imagecar);
		passenger_taxi = (Button) ll.findViewById(R.id.passenger_taxi);
		// The font is applied to the button only; the images need none.
		passenger_taxi.setTypeface(Utils.getAvailableFont((context)));
	}

	/*
	 * Method to get the Selected button.
	 */
	public Button getSelected_Button() {
		// Returns the same button instance every time, so listeners set by a caller stay on it.
		return passenger_taxi;
	}

	/*
	 * Method to get the car image.
	 */
	public ImageView getSelected_car() {
		return imagecar;
	}

	/*
	 * Method to get the taxi image layout.
	 */
	public LinearLayout getSelected_Image() {
		return imageview_taxi;
	}
}
