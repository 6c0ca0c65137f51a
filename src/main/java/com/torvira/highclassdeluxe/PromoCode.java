/*
 * Lets a passenger type a promo code, posts it with the stored passenger id to the promo endpoint,
 * and returns the coupon amount to the activity that opened this screen. Submit builds the JSON
 * body and starts a RestApiCallPost with request id 1. The listener callback stores the raw reply
 * in the response field and sends message 1 to the handler. The handler parses the reply on the
 * main thread and then either sets the result and finishes, or shows a toast.
 */
package com.torvira.highclassdeluxe;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.splunk.mint.Mint;

import org.json.JSONArray;
import org.json.JSONObject;

public class PromoCode extends Activity implements View.OnClickListener,RestApiCallListener {
	private EditText editPromoCode;
	private SharedPreferences preferences;
	private Button btnCancel,btnSubmit;
	JSONObject mJsonObject;
	JSONArray mJsonArray;
	String response;
	
	/**
	 * The handler is created along with the activity, so its messages run on the main thread,
	 * where the toasts, setResult and finish must happen. It reads the response field, so
	 * onResponse must assign that field before it sends the message.
	 */
	public Handler handler=new Handler(){
		@SuppressWarnings({ "static-access", "unused" })
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					JSONObject jsonObject=new JSONObject(response);
					// This is a substring test on the raw reply text, not a key lookup. A reply
					// whose text contains Data anywhere takes this branch, and it then needs a
					// Data key holding a JSON string with a CouponDetails array.
					if (response.contains("Data")) {						
						String strData=jsonObject.getString("Data");
						JSONObject jsonObject2=new JSONObject(strData);
						mJsonArray=jsonObject2.getJSONArray("CouponDetails");												
						// Each coupon entry sets the result and calls finish, but finish does not
						// end the loop. With several entries, the last entry's promo_amt is the
						// amount returned. An empty array shows no toast and leaves the screen
						// open.
						for (int i = 0; i < mJsonArray.length(); i++) {
							JSONObject mJsonObject=mJsonArray.getJSONObject(i);																												
							String strtaxi_promo_id=mJsonObject.getString("taxi_promo_id");
							String strpromo_code=mJsonObject.getString("promo_code");
							String strpromo_type=mJsonObject.getString("promo_type");
							String strpromo_usagecnt=mJsonObject.getString("promo_usagecnt");
							String strpromo_amt=mJsonObject.getString("promo_amt");
							String strpromoamt_type=mJsonObject.getString("promoamt_type");
							String strpromo_creationdate=mJsonObject.getString("promo_creationdate");
							String strpromo_status=mJsonObject.getString("promo_status");
							String strdomainid=mJsonObject.getString("domainid");
							
							Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_SHORT).show();
							Intent mIntent=new Intent();
							// The caller reads the amount under the promoamount extra, as the
							// string the server sent.
							mIntent.putExtra("promoamount", strpromo_amt);
							setResult(RESULT_OK,mIntent);
							finish();
						}																													
					}else{
						if (response.contains("message")) {							
							Toast.makeText(getApplicationContext(), jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
						}
					}
				} catch (Exception e) {
					
				}				
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(PromoCode.this.getClass().getSimpleName());
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.screen_promo_code);
		initial();
	}
	
	private void initial() {
		editPromoCode=(EditText)findViewById(R.id.editPromoCode);
		btnSubmit=(Button)findViewById(R.id.btnSubmit);
		btnSubmit.setOnClickListener(this);
		btnCancel=(Button)findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(this);
		// promoCode needs these preferences to read the passenger id, so initial must run before
		// any submit.
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, MODE_PRIVATE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCancel:
			finish();
			break;
		case R.id.btnSubmit:
			promoCode();
			break;
		default:
			break;
		}
	}
	
	private void promoCode() {
		// Without a network the request is not sent; only an alert is shown.
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this,"NO INTERNET CONNECTION",  new Handler()).show();
		} else {
			try {
				mJsonObject = new JSONObject();
				mJsonObject.put("passanger_info_id",Utils.getPassenger_Info_ID(preferences));
				mJsonObject.put("domainid", "39");
				// The code is trimmed, so surrounding spaces are not sent. An empty field is still
				// posted.
				mJsonObject.put("promo_code", editPromoCode.getText().toString().trim());															
				// Request id 1 comes back as pageId in onResponse and becomes the handler's
				// message code.
				RestApiCallPost apiCallPost = new RestApiCallPost(Constants.PROMO_CODE, this,mJsonObject, 1);
				apiCallPost.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

	@Override
	public void onResponse(String response, int pageId) {
		Log.i("RESPONSE_RESPONSE", response);
		// The reply is stored before the message is sent so that the handler sees it. Replies for
		// other page ids are stored too, but nothing handles them.
		this.response=response;
		switch (pageId) {
		case 1:			
			handler.sendEmptyMessage(pageId);
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(String error) {
		
	}
}
