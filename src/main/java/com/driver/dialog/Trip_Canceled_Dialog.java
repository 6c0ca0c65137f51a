/*
 * Tells the driver that a trip was cancelled and shows the pickup address, drop-off address and
 * pickup time saved in the app preferences. onCreate may first close the navigation screen through
 * the static Show_Navigation_Activity.obj reference, then binds the views. onResume reads the
 * three values through Utils helpers on each resume, so they match the preferences at that moment.
 * The close button only finishes this activity.
 */
package com.driver.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.driver.norrilio.Show_Navigation_Activity;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

public class Trip_Canceled_Dialog extends Activity implements OnClickListener {

	private TextView msg_passenger, pick_up_address_txt, pick_up_address, drop_off_address_txt, drop_off_address, txtPickUpTime;
	/**
	 * Static, so every instance shares it, and each onCreate assigns it again.
	 */
	private static SharedPreferences preferences;
	private Button msg_close;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName()); 
		setContentView(R.layout.trip_canceled);
		// The navigation screen is closed only when the intent carries "HAS" with that exact value
		// and Show_Navigation_Activity.ISHAS is true. The flag is then cleared, so a second cancel
		// screen does not call finish on it again.
		if (getIntent().getStringExtra("HAS") != null) {
			strHAS = getIntent().getStringExtra("HAS");
			if (strHAS.equals("HAS") && Show_Navigation_Activity.ISHAS) {
					Show_Navigation_Activity.obj.finish();
				Show_Navigation_Activity.ISHAS = false;
			}
		}
		
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE );
		msg_passenger = (TextView) findViewById(R.id.msg_passenger);
		pick_up_address_txt = (TextView) findViewById(R.id.pick_up_address_txt);
		pick_up_address = (TextView) findViewById(R.id.pick_up_address);
		drop_off_address_txt = (TextView) findViewById(R.id.drop_off_address_txt);
		drop_off_address = (TextView) findViewById(R.id.drop_off_address);
		txtPickUpTime = (TextView) findViewById(R.id.txtPickUpTime);
		msg_close = (Button) findViewById(R.id.msg_close);
		msg_close.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			pick_up_address.setText(Utils.get_Complete_pick_up(preferences));
			drop_off_address.setText(Utils.get_Complete_Drop_off(preferences));
			txtPickUpTime.setText(Utils.get_Complete_pick_Time(preferences));

			// txtPickUpTime is not given the font here, unlike the other views.
			msg_passenger.setTypeface(Utils.getAvailableFont(getApplicationContext()));
			pick_up_address_txt.setTypeface(Utils.getAvailableFont(getApplicationContext()));
			pick_up_address.setTypeface(Utils.getAvailableFont(getApplicationContext()));
			drop_off_address_txt.setTypeface(Utils.getAvailableFont(getApplicationContext()));
			drop_off_address.setTypeface(Utils.getAvailableFont(getApplicationContext()));

		} catch (Exception e) {
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.msg_close:
			finish();
			break;

		default:
			break;
		}
	}

	String strHAS;

}
