/*
 * Asks the user to confirm removing a favourite driver, using the same delete_dialog layout as the
 * address version. Clicks go straight to the Favourite_Driver activity, which has to handle the
 * delete_add and cancel_add ids in its own onClick. Setup requests the no-title window before
 * setting the content, and looks up the buttons only after that.
 */
package com.torvira.dialog;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.NorriLioPreferences;
import com.torvira.highclassdeluxe.Favourite_Driver;
import com.torvira.highclassdeluxe.R;

public class Delete_Driver_Dialog extends Dialog {
	private Favourite_Driver context;
	private static SharedPreferences preferences;
	private Button delete_add, cancel_add;

	public Delete_Driver_Dialog(Favourite_Driver context) {
		super(context);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.delete_dialog);

		// Starts a location request with the Favourite_Driver activity supplied as both arguments.
		GetCoordinates.getCurrentLocation(context, context);
		// The static field is replaced each time a dialog is built.
		preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);

		delete_add = (Button) findViewById(R.id.delete_add);
		cancel_add = (Button) findViewById(R.id.cancel_add);

		// The buttons keep the shared ids delete_add and cancel_add, so the driver activity must
		// switch on those ids even though they name an address.
		delete_add.setOnClickListener(context);
		cancel_add.setOnClickListener(context);
	}
}
