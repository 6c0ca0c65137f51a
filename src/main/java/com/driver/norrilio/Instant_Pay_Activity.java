/*
 * Settles payment for one job: the job id, fare and passenger id come in as intent extras, and fee
 * and credit figures are fetched on every resume. The total (ride price + tip + fee − credit) is
 * recomputed into two views by set_initial_values and by text watchers, and is cached in
 * total_price. Buttons send that total as a card or cash payment, post it to the passenger's
 * account, or hand it to the tip, card-detail and voucher screens. Each RestApiCallPost request
 * carries a postType (1, 2, 3 or 10); onResponse stores the raw reply in the shared response
 * field, and the Handler parses it by that type.
 */
package com.driver.norrilio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.dialog.Credit_Card_Detail;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

import org.json.JSONException;
import org.json.JSONObject;

public class Instant_Pay_Activity extends Activity implements OnClickListener,
		RestApiCallListener {

	private String TAG = getClass().getName();
	private EditText ride_price;
	private EditText total_submit__credit_card;
	private RelativeLayout mRelativeLayoutTips;
	/**
	 * Both come from intent extras; fare may be null, empty or "0.00", and any of these leaves the
	 * price field editable.
	 */
	private String jobid, fare;
	private Button btnreject, btnpay, btncash, btnVoucher;
	MediaPlayer mediaPlayer;
	private SharedPreferences preferences;
	private TextView my_taxi_text, my_taxi_text_promo;
	private TextView total, tip, mytaxicredit, ride, credit_card, tip_text,
			ride_text, total_text;
	String response;
	LinearLayout ride_linear;
	/**
	 * Request code for the tip screen; onActivityResult only accepts results that carry it.
	 */
	static final int REQ_CODE = 1;
	private TextView txtMtrfee, txtmytaxicredit, txtAvailableCredit;
	/**
	 * The three fee-reply strings are filled only by Handler case 3. strPassID is null when the
	 * "passid" extra is absent, and then the account payment branch sends nothing.
	 */
	String strConvenienceFee, strPassID, strPromotionalCredit;
	private String strAvailableCredit;

	private LinearLayout ride_linear_one;
	/**
	 * Last computed total, kept as a double from float arithmetic. It stays 0.0 until all four
	 * source views hold text, and the ride_linear_one branch sends it as the amount.
	 */
	double total_price;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display awake while this payment screen is in front.
		getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(this.getClass().getSimpleName());
		setContentView(R.layout.instant_pay);
		jobid = getIntent().getStringExtra("jon_id");
		fare = getIntent().getStringExtra("fare");

		strPassID = getIntent().getStringExtra("passid");

		Log.e(TAG, "Job Id in Instant Pay Activity" + jobid);
		Log.e(TAG, "Fare in Instant Pay Activity" + fare);

		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES,
				0);
		// Runs after setContentView, because every findViewById in Find_Id needs the inflated
		// layout.
		Find_Id();
	}

	public void Find_Id() {

		ride_linear_one = (LinearLayout) findViewById(R.id.ride_linear_one);

		ride_linear_one.setOnClickListener(this);

		mRelativeLayoutTips = (RelativeLayout) findViewById(R.id.relative_Tips);
		mRelativeLayoutTips.setOnClickListener(this);

		ride_price = (EditText) findViewById(R.id.ride_price);
		// Focuses the price field and asks, with SHOW_IMPLICIT, for the soft keyboard to appear
		// for it.
		ride_price.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(
			      Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(ride_price, InputMethodManager.SHOW_IMPLICIT);

		tip = (TextView) findViewById(R.id.tip);
		mytaxicredit = (TextView) findViewById(R.id.mytaxicredit);
		
		txtAvailableCredit = (TextView) findViewById(R.id.txtAvailableCredit);
		
		total = (TextView) findViewById(R.id.total);
		total_submit__credit_card = (EditText) findViewById(R.id.total_submit__credit_card);
		my_taxi_text_promo = (TextView) findViewById(R.id.my_taxi_text_promo);
		ride_linear = (LinearLayout) findViewById(R.id.ride_linear);
		ride_linear.setOnClickListener(this);
		btnreject = (Button) findViewById(R.id.btnreject);
		btnpay = (Button) findViewById(R.id.btnpay);
		btncash = (Button) findViewById(R.id.btncash);
		btnVoucher = (Button) findViewById(R.id.btnVoucher);

		btnreject.setOnClickListener(this);
		btnpay.setOnClickListener(this);
		btncash.setOnClickListener(this);
		btnVoucher.setOnClickListener(this);

		// The fare is set before any watcher is attached, so no watcher runs here;
		// set_initial_values computes the first total instead.
		ride_price.setText(fare);

		txtMtrfee = (TextView) findViewById(R.id.mtrfee);
		// Bound to the same view id as mytaxicredit, so writing the fee reply's credit here also
		// runs mytaxicredit's watcher.
		txtmytaxicredit = (TextView) findViewById(R.id.mytaxicredit);

		set_initial_values();

		// The price is locked when the fare is non-null, non-empty and not exactly "0.00". A fare
		// of "0" does not equal "0.00", so it is locked too.
		if (fare != null && !fare.equalsIgnoreCase("0.00") && !fare.equals("")) {
			editTextDisable();
		} else {
			Log.i("FARE_VALUE", "" + fare);
			editTextEnable();
		}
		// Attached only after the initial text is in place, so later edits to price, tip or credit
		// recompute the total.
		setListner();

		ride_text = (TextView) findViewById(R.id.ride_text);
		tip_text = (TextView) findViewById(R.id.tip_text);
		my_taxi_text = (TextView) findViewById(R.id.my_taxi_text);
		total_text = (TextView) findViewById(R.id.total_text);
		credit_card = (TextView) findViewById(R.id.credit_card);
		ride = (TextView) findViewById(R.id.ride);

		ride_text.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		tip_text.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		my_taxi_text.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		total_text.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		credit_card.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		ride.setTypeface(Utils.getAvailableFont(getApplicationContext()));

		ride_price.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		tip.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		mytaxicredit
				.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		total.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		my_taxi_text_promo
				.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		total_submit__credit_card.setTypeface(Utils
				.getAvailableFont(getApplicationContext()));

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from the tip, card or voucher screen fetches the
		// fee and credits again.
		fees();
	}

	/**
	 * Computes only when all four views hold text, and each text must parse as a number. Example:
	 * price 12.50, tip 2, fee 1.25, credit 3 gives 12.50 + 2 + 1.25 − 3 = 12.75.
	 */
	public void set_initial_values() {
		if (!ride_price.getText().toString().equals("")
				&& !tip.getText().toString().equals("")
				&& !mytaxicredit.getText().toString().equals("")
				&& !txtMtrfee.getText().toString().equals("")) {
			total_price = Float.valueOf(ride_price.getText().toString())
					+ Float.valueOf(tip.getText().toString())
					+ Float.valueOf(txtMtrfee.getText().toString())
					- Float.valueOf(mytaxicredit.getText().toString());

			total.setText(formatAmount(total_price));
			total_submit__credit_card.setText(formatAmount(total_price));
		}

	}

	private static String formatAmount(double amount) {
		// Rounds to cents through a long, then prints the double as Java does. Example: 12.756 →
		// 1275.6 → 1276 → "12.76". Trailing zeros are dropped, so 12.5 prints "12.5" and 12 prints
		// "12.0".
		return String.valueOf(Math.round(amount * 100) / 100.0);
	}

	/**
	 * Adds three identical watchers, on price, tip and credit. The fee view has none, so a new fee
	 * only shows up in the total when one of these three changes afterwards.
	 */
	public void setListner() {
		ride_price.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				if (!ride_price.getText().toString().equals("")
						&& !tip.getText().toString().equals("")
						&& !mytaxicredit.getText().toString().equals("")
						&& !txtMtrfee.getText().toString().equals("")) {

					// Same formula and same all-four-non-empty guard as set_initial_values.
					total_price = Float.valueOf(ride_price.getText().toString())
							+ Float.valueOf(tip.getText().toString())
							+ Float.valueOf(txtMtrfee.getText().toString())
							- Float.valueOf(mytaxicredit.getText().toString());

					total.setText(formatAmount(total_price));
					total_submit__credit_card
							.setText(formatAmount(total_price));
				}

			}
		});

		// The tip changes through onActivityResult, and this watcher then recomputes both total
		// views.
		tip.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				if (!ride_price.getText().toString().equals("")
						&& !tip.getText().toString().equals("")
						&& !mytaxicredit.getText().toString().equals("")
						&& !txtMtrfee.getText().toString().equals("")) {

					total_price = Float.valueOf(ride_price.getText().toString())
							+ Float.valueOf(tip.getText().toString())
							+ Float.valueOf(txtMtrfee.getText().toString())
							- Float.valueOf(mytaxicredit.getText().toString());

					total.setText(formatAmount(total_price));
					total_submit__credit_card
							.setText(formatAmount(total_price));
				}

			}
		});

		// Fee replies set the fee first and the credit second, so this watcher sees the new fee
		// when it recomputes.
		mytaxicredit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				if (!ride_price.getText().toString().equals("")
						&& !tip.getText().toString().equals("")
						&& !mytaxicredit.getText().toString().equals("")
						&& !txtMtrfee.getText().toString().equals("")) {

					total_price = Float.valueOf(ride_price.getText().toString())
							+ Float.valueOf(tip.getText().toString())
							+ Float.valueOf(txtMtrfee.getText().toString())
							- Float.valueOf(mytaxicredit.getText().toString());

					total.setText(formatAmount(total_price));
					total_submit__credit_card
							.setText(formatAmount(total_price));
				}

			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.relative_Tips:
			Intent mIntent = new Intent(Instant_Pay_Activity.this,
					Tips_Screen.class);
			mIntent.putExtra("fare", fare);
			// Uses the same key as the line above, so this put replaces it and the tip screen gets
			// the current price text.
			mIntent.putExtra("fare", ride_price.getText().toString().trim());
			startActivityForResult(mIntent, REQ_CODE);
			break;

		// Opens card entry. btnpay and Pay_Amount later read the card number and expiry from that
		// screen's static views.
		case R.id.ride_linear:
			Intent credit_detail = new Intent(Instant_Pay_Activity.this,
					Credit_Card_Detail.class);
			credit_detail.putExtra("jon_id", jobid);
			startActivity(credit_detail);

			break;
		case R.id.ride_linear_one:

			// Posts the formatted total_price to the passenger's account with postType 10. Nothing
			// is sent when strPassID is null, and exceptions are dropped silently.
			JSONObject JsonObject = new JSONObject();
			try {
				if (strPassID != null) {
					JsonObject.put("domainid", "39");
					JsonObject.put("jobid", getIntent()
							.getStringExtra("jon_id"));
					JsonObject.put("driverid", Utils
							.getDriver_id_Accept(preferences));
					JsonObject.put("passanger_id", strPassID);
					JsonObject.put("amount", formatAmount(total_price));

					RestApiCallPost	apiCallPost = new RestApiCallPost(
							Constants.MTR_ACCOUNT,
							Instant_Pay_Activity.this, JsonObject, 10);
					apiCallPost.start();
					apiCallPost.setName("INSTANT_PAY_ACTIVITY");
				}

			} catch (Exception e) {
			}

			break;
		// Each player releases itself when playback completes. finish() runs at once and does not
		// wait for the sound.
		case R.id.btnreject:
			mediaPlayer = MediaPlayer.create(Instant_Pay_Activity.this,
					R.raw.button);
			if (mediaPlayer != null) {

				mediaPlayer
						.setOnCompletionListener(new OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}
						});
			}
			if (mediaPlayer != null) {
				mediaPlayer.start();
			}
			finish();
			break;
		case R.id.btnpay:
			mediaPlayer = MediaPlayer.create(Instant_Pay_Activity.this, R.raw.cashreg);
			mediaPlayer.start();
			try {
				// If reading Credit_Card_Detail's static card view throws, the catch shows the
				// same prompt as an empty card number.
				if (Credit_Card_Detail.creditcard_number.getText().toString()
						.equals("")) {

					Utils.getAlertDialog(Instant_Pay_Activity.this,
							"Please Enter Credit Card Details.", new Handler())
							.show();
				} else {
				
					Pay_Amount("cc");

				}
			} catch (Exception e) {
				Utils.getAlertDialog(Instant_Pay_Activity.this,
						"Please Enter Credit Card Details.", new Handler())
						.show();

			}
			break;
		case R.id.btncash:
			mediaPlayer = MediaPlayer.create(Instant_Pay_Activity.this, R.raw.cashreg);
			mediaPlayer.start();
			// Cash uses the same endpoint as card payment, but with type "c", no card fields and
			// postType 2.
			Pay_CashAmount("c");
			break;
		case R.id.btnVoucher:
			mediaPlayer = MediaPlayer.create(Instant_Pay_Activity.this, R.raw.cashreg);
			mediaPlayer.start();
			Intent voucher = new Intent(Instant_Pay_Activity.this,
					Cash_Voucher_Activity.class);
			voucher.putExtra("jobId", jobid);
			// Passes the amount text as displayed, not total_price.
			voucher.putExtra("amount", total_submit__credit_card.getText()
					.toString());
			startActivity(voucher);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQ_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				// Both keys must be present, otherwise the result is ignored.
				if (data.getExtras().containsKey("TIP")
						&& data.getExtras().containsKey("TOTAL")) {

					// The tip's watcher sets the total and the amount charged (fare, tip, fee
					// and credit); the tip screen's TOTAL is fare and tip only.
					tip.setText(data.getStringExtra("TIP"));
				}
			}
		}
	}
	
	/**
	 * Checks connectivity first, and on failure shows an alert and sends nothing. The amount is
	 * whatever text is in total_submit__credit_card. Any exception while building or starting the
	 * request is caught and nothing is shown.
	 */
	public void Pay_Amount(String type) {
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, "No INTERNET CONNECTION", new Handler())
					.show();
		} else {
			try {
				JSONObject JsonObject = new JSONObject();
				JsonObject.put("jobid", jobid);
				JsonObject.put("passenger_id", "");
				JsonObject.put("amount", total_submit__credit_card.getText()
						.toString());
				JsonObject.put("cardnum",
						Credit_Card_Detail.creditcard_number.getText()
								.toString());
				JsonObject.put("exp_date",
						Credit_Card_Detail.ceditcard_exp.getText().toString());
				JsonObject.put("payment_type", type);
				
				RestApiCallPost	apiCallPost = new RestApiCallPost(
						Constants.CREDIT_DETAILS,
						Instant_Pay_Activity.this, JsonObject, 1);
				apiCallPost.start();
			} catch (Exception e) {
			}

		}
	}

	/**
	 * Makes no connectivity check, unlike Pay_Amount. The reply arrives as postType 2.
	 */
	public void Pay_CashAmount(String type) {
		try {
			JSONObject JsonObject = new JSONObject();
			JsonObject.put("jobid", jobid);
			JsonObject.put("passenger_id", "");
			JsonObject.put("amount", total_submit__credit_card.getText()
					.toString());
			JsonObject.put("payment_type", type);
			RestApiCallPost	apiCallPost = new RestApiCallPost(
					Constants.CREDIT_DETAILS,
					Instant_Pay_Activity.this, JsonObject, 2);
			apiCallPost.start();
		} catch (Exception e) {
		}

	}
	
	/**
	 * Requests the convenience fee, promotional credit and available credit for this job; the
	 * reply arrives as postType 3. When strPassID is null, org.json's put removes the key, so the
	 * request has no passenger id.
	 */
	public void fees(){
		
		JSONObject JsonObject = new JSONObject();
		try {
			JsonObject.put("domainid", "39");
			JsonObject.put("jobid", jobid);
			JsonObject.put("passanger_id", strPassID);
			RestApiCallPost apiCallPost = new RestApiCallPost(Constants.FEES,
					Instant_Pay_Activity.this, JsonObject, 3);
			apiCallPost.start();
		} catch (Exception e) {
		}
	
	}

	/**
	 * Each message carries only the postType in what; the body is read from the shared response
	 * field written by onResponse.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Shows success and closes only when the reply has "message" and "status" reads
			// "true". Any other status shows the expiry-date toast, and a reply without "message"
			// changes nothing.
			case 1:
				try {
					JSONObject jsonObject = new JSONObject(response);
					if (jsonObject.has("message")) {
						jsonObject.getString("message");

						String strStatus = jsonObject.getString("status");

						if (strStatus.equals("true")) {

							Utils.show_Toast(getApplicationContext(),
									"Payment Successfull..");
							finish();
						} else {
							Utils.show_Toast(getApplicationContext(),
									"Credit card expiration date is invalid.");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;

			// Same handling as case 1, including the failure toast text, but for the cash reply.
			case 2:
				try {
					JSONObject jsonObject = new JSONObject(response);
					if (jsonObject.has("message")) {
						jsonObject.getString("message");

						String strStatus = jsonObject.getString("status");

						if (strStatus.equals("true")) {
							Utils.show_Toast(getApplicationContext(),
									"Payment Successfull..");
							finish();
						} else {
							Utils.show_Toast(getApplicationContext(),
									"Credit card expiration date is invalid.");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;
				
			case 3:
				try { 
					JSONObject jsonObject = new JSONObject(response);
					Log.i("RESPONSE", response);
					
					// getString throws if a key is missing; the empty catch then leaves the fee
					// and credit views unchanged.
					if (jsonObject.has("message")) {
						
						strConvenienceFee = jsonObject
								.getString("ConvenienceFee");
						
						strPromotionalCredit = jsonObject
								.getString("PromotionalCredit");
						
						strAvailableCredit = jsonObject
								.getString("AvailableCredit");
						
						// org.json returns the text "null" for a JSON null, which is shown as
						// "0.00". Example: "ConvenienceFee": null gives a fee of 0.00 in the
						// total.
						if (strConvenienceFee.equals("null")
								|| strConvenienceFee == null) {
							txtMtrfee.setText("0.00");
						} else {

							txtMtrfee.setText(strConvenienceFee);
						}

						if (strPromotionalCredit.equals("null")
								|| strPromotionalCredit == null) {
							txtmytaxicredit.setText("0.00");
						} else {
							txtmytaxicredit.setText(strPromotionalCredit);
							
						}
						
						// Available credit is only displayed; it is not part of the total.
						if (strAvailableCredit.equals("null")
								|| strAvailableCredit == null) {
							txtAvailableCredit.setText("0.00");
						} else {
							txtAvailableCredit.setText(strAvailableCredit);
							
						}

					}
				} catch (Exception e) {
				}
				break;
				
			// After an account payment, shows the server message and the new available credit. The
			// total is left as it was.
			case 10:
				try {
					
					JSONObject jsonObject = new JSONObject(response);
					Log.i("MTR_RESPONSE", response);
					String strAvilableCredit = jsonObject
							.getString("AvailableCredit");
				
					String strMessage = jsonObject.getString("message");
					Toast.makeText(Instant_Pay_Activity.this, strMessage,
							Toast.LENGTH_SHORT).show();
					txtAvailableCredit.setText(strAvilableCredit);
					
					
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onResponse(String response, int postType) {
		// Stored before the message is sent, because the Handler reads this field rather than the
		// message.
		this.response = response;
		switch (postType) {
		case 1:
			Utils.printLocCatValue(TAG,
					"Response Instant Pay Activity@@@@@@@@@@@@@@@@@@@@",
					response);
			// Hands parsing to the Handler's thread, the one that built the activity, where views
			// can be changed.
			handler.sendEmptyMessage(postType);

			break;

		case 2:
			Utils.printLocCatValue(TAG,
					"Response Instant Pay Activity Cas Payment!!!!!!!!!!!!",
					response);

			handler.sendEmptyMessage(postType);

			break;
			
		case 3:

			Utils.printLocCatValue(TAG, "Response Fees!!!!!!!!!!!!", response);
			handler.sendEmptyMessage(postType);
			break;
			
		case 10:
			Utils.printLocCatValue(TAG, "Response Fees!!!!!!!!!!!!", response);
			handler.sendEmptyMessage(postType);
			
			break;

		}

	}

	/**
	 * Errors from any request produce no message, and the screen stays as it was.
	 */
	@Override
	public void onError(String error) {

	}

	/**
	 * Back does nothing. The only finish() calls are on reject and on a "true" status for card or
	 * cash payment.
	 */
	@Override
	public void onBackPressed() {

	}
	
	public void editTextDisable() {
		ride_price.setEnabled(false);
		// TYPE_NULL plus not focusable stops the keyboard from opening for the locked price.
		ride_price.setInputType(InputType.TYPE_NULL);
		ride_price.setFocusable(false);
	}

	public void editTextEnable() {
		ride_price.setEnabled(true);
		// TYPE_CLASS_NUMBER without the decimal flag asks for a digits-only keyboard.
		ride_price.setInputType(InputType.TYPE_CLASS_NUMBER);
		ride_price.setFocusable(true);
	}
}
