/*
 * Shows the images from ParsingUtils.getDrawablesList in a horizontal Gallery and saves the
 * position of the selected image to shared preferences each time the selection changes. There is
 * no confirm step, so a choice is stored as soon as it is made. The constructor runs
 * get_Basic_set_up, which inflates the layout, binds the adapter and calls setupUI to attach the
 * selection listener. That listener calls changeBorderForSelectedImage to repaint the borders. The
 * cancel button only dismisses the dialog and undoes nothing already saved.
 */
package com.torvira.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Utils;
import com.torvira.Adapter.GalleryAdapter;
import com.torvira.highclassdeluxe.Passenger_Settings_Activity;
import com.torvira.highclassdeluxe.R;

import java.util.List;

/**
 * Gallery dialog for select Bulls eye.
 */
public class GalleryDialog extends Dialog implements View.OnClickListener {

	/**
	 * Index into drawables of the image last selected; it starts at 0 and is the value written to
	 * preferences.
	 */
	private int selectedImagePosition;
	public Passenger_Settings_Activity context;
	private Gallery gallery;
	private List<Drawable> drawables;
	private Button cancel;
	/**
	 * Static, so every instance shares it; the constructor assigns it after get_Basic_set_up, and
	 * the selection listener reads it when it fires.
	 */
	private static SharedPreferences preferences;

	/**
	 * Constructs gallery dialog.
	 * 
	 * @param context
	 */
	public GalleryDialog(Passenger_Settings_Activity context) {
		super(context, R.style.Theme_Transparent);
		selectedImagePosition = 0;
		this.context = context;
		Log.e("Gallery Dialog", "Dialog");
		get_Basic_set_up();
		preferences = context.getSharedPreferences(
				NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
	}

	/**
	 * Sets basic setups..
	 */
	public void get_Basic_set_up() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Adds the keep-screen-on flag to the host activity's window, not to this dialog's own
		// window.
		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.bulls_eye_gallery);
		drawables = ParsingUtils.getDrawablesList(context);

		gallery = (Gallery) findViewById(R.id.gallery);
		cancel = (Button) findViewById(R.id.cancel);
		cancel.setOnClickListener(this);
		gallery.setAdapter(new GalleryAdapter(context, drawables));
		// With an empty list nothing is selected; false makes setSelection skip the scroll
		// animation.
		if (drawables.size() > 0) {
			gallery.setSelection(selectedImagePosition, false);
		}
		setupUI();
	}

	/**
	 * Stores the selected bulls eye and highlights it.
	 */
	private void setupUI() {
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				selectedImagePosition = pos;
				Log.e("Selected Image", "" + selectedImagePosition);
				changeBorderForSelectedImage(selectedImagePosition);
				// Stores the index, not the image, so it maps back to the same picture only while
				// getDrawablesList returns the images in the same order.
				Utils.setPassenger_BullsEye(preferences, selectedImagePosition);
				System.out
						.println("selectedImagePosition: "
								+ selectedImagePosition);
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	/**
	 * Resets every child currently laid out in the Gallery to the plain border, then gives the
	 * selected view the highlight border. Each child is cast to ImageView, so the adapter must
	 * build ImageViews. The 3-pixel padding insets the image so that a 3-pixel ring of the
	 * background border shows around it.
	 */
	private void changeBorderForSelectedImage(int selectedItemPos) {
		int count = gallery.getChildCount();
		for (int i = 0; i < count; i++) {

			ImageView imageView = (ImageView) gallery.getChildAt(i);
			imageView.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.image_border));
			imageView.setPadding(3, 3, 3, 3);
		}
		ImageView imageView = (ImageView) gallery.getSelectedView();
		imageView.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.selected_image_border));
		imageView.setPadding(3, 3, 3, 3);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

}
