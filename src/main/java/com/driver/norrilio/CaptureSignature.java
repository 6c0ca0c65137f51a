package com.driver.norrilio;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Toast;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

/**
 * Signature pad for a reserved (MTPA) trip, started by ReservationDetails with RESERVED_JOB_ID.
 * The finger path is drawn in linearLayout3; getsign posts it as a Base64 PNG with who signed
 * (member, representative or facility) to add_signature_detail.php. On "success" it sets
 * isSignatureHas, which ReservationDetails reads to show the signed state, and closes.
 */
public class CaptureSignature extends Activity implements View.OnClickListener, RestApiCallListener {

	public static boolean isSignatureHas = false;

	private LinearLayout linearLayout3;
	private Button clear, getsign;
	private RadioButton radioMember, radioRepersantative, radioFacility;
	private ProgressBar progress;
	private Signature mSignature;
	private String strReservedJobId;
	private String response;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.signature);
		strReservedJobId = getIntent().getStringExtra("RESERVED_JOB_ID");

		linearLayout3 = (LinearLayout) findViewById(R.id.linearLayout3);
		clear = (Button) findViewById(R.id.clear);
		getsign = (Button) findViewById(R.id.getsign);
		radioMember = (RadioButton) findViewById(R.id.radioMember);
		radioRepersantative = (RadioButton) findViewById(R.id.radioRepersantative);
		radioFacility = (RadioButton) findViewById(R.id.radioFacility);
		progress = (ProgressBar) findViewById(R.id.progress);
		progress.setVisibility(View.GONE);

		mSignature = new Signature(this);
		mSignature.setBackgroundColor(Color.WHITE);
		linearLayout3.addView(mSignature, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		clear.setOnClickListener(this);
		getsign.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clear:
			mSignature.clear();
			break;
		case R.id.getsign:
			String signedBy = radioMember.isChecked() ? "Member"
					: radioRepersantative.isChecked() ? "Representative"
					: radioFacility.isChecked() ? "Facility" : "";
			if (mSignature.isEmpty) {
				Toast.makeText(getApplicationContext(), "Signature is empty", Toast.LENGTH_SHORT).show();
			} else if (signedBy.equals("")) {
				Utils.getAlertDialog(this, "Please Select Who Signed.", new Handler()).show();
			} else {
				Send_Signature(signedBy);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Same endpoint as the "resetLog" call of ReservationDetails: "id" is the reserved job id and
	 * "type" says what is logged.
	 */
	public void Send_Signature(String signedBy) {
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, "No INTERNET CONNECTION", new Handler()).show();
			return;
		}
		try {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			mSignature.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, stream);

			JSONObject JsonObject = new JSONObject();
			JsonObject.put("id", strReservedJobId);
			JsonObject.put("type", "signature");
			JsonObject.put("signature", Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP));
			JsonObject.put("signed_by", signedBy);

			progress.setVisibility(View.VISIBLE);
			getsign.setEnabled(false);
			RestApiCallPost apiCallPost = new RestApiCallPost(Constants.ADD_SIGNATURE_DETAIL, this, JsonObject, 1);
			apiCallPost.start();
		} catch (Exception e) {
		}
	}

	@Override
	public void onResponse(String response, int pageId) {
		Utils.printLocCatValue("CaptureSignature", "Signature", response);
		this.response = response;
		handler.sendEmptyMessage(pageId);
	}

	@Override
	public void onError(String error) {
		handler.sendEmptyMessage(0);
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			progress.setVisibility(View.GONE);
			getsign.setEnabled(true);
			try {
				// Like the other add_signature_detail replies: "message" equal to "success".
				if (msg.what == 1 && new JSONObject(response).getString("message").equals("success")) {
					isSignatureHas = true;
					finish();
					return;
				}
			} catch (Exception e) {
			}
			Toast.makeText(getApplicationContext(), "Please Try Later.", Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Draws the finger path in black on white.
	 */
	private class Signature extends View {
		private Paint paint = new Paint();
		private Path path = new Path();
		boolean isEmpty = true;

		Signature(Context context) {
			super(context);
			paint.setAntiAlias(true);
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeWidth(5f);
		}

		void clear() {
			path.reset();
			isEmpty = true;
			invalidate();
		}

		Bitmap getBitmap() {
			Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(Color.WHITE);
			canvas.drawPath(path, paint);
			return bitmap;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawPath(path, paint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Keeps a surrounding ScrollView from taking the stroke.
				getParent().requestDisallowInterceptTouchEvent(true);
				path.moveTo(event.getX(), event.getY());
				isEmpty = false;
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				for (int i = 0; i < event.getHistorySize(); i++) {
					path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
				}
				path.lineTo(event.getX(), event.getY());
				break;
			default:
				return false;
			}
			invalidate();
			return true;
		}
	}
}
