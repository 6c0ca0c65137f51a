/*
 * Shows one reserved trip fetched from the server and lets the driver act on it: log pickup and
 * drop-off with the current GPS position, capture a signature, reset those logs, report a no-show,
 * mark the job completed, open navigation, or log out. Each server action posts a JSON body
 * through RestApiCallPost with a request code from 0 to 6. onResponse stores the raw reply in the
 * shared response field and passes the same code to the handler, which parses the reply on the
 * main thread and updates the views. The static CaptureSignature.isSignatureHas flag is read in
 * onCreate and onResume. The coordinates sent with the pickup and drop-off logs come from
 * onResume.
 */
package com.driver.norrilio;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.dialog.Dialog_No_Show;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.GPSTracker;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every view click goes through onClick, which picks the action by view id. Server replies arrive
 * through the RestApiCallListener methods onResponse and onError.
 */
public class ReservationDetails extends Activity implements View.OnClickListener,RestApiCallListener
{
	//********************VARIABLE DECLARATION****************//	
	String BaseNote,DriverNote,ContactNo,pickupaddress,DropAddress,noofpassanger,logpickup,logdropoff,
	signature, attendent,Name,reservationDate,reservationDateTime,reservationTime,strReservedJobId,mtm_tripno,
	strReservedJobType,requestedcar,carSeatsRequired,status,altContactNo,facilityContactNo,trip_distance,
	puContactNo,dropoffContactNo,delivery_name;
	
     /**
      * These values are filled from the "data" object by handler case 1. They are read again
      * later, for example pickupaddress and DropAddress when navigation starts.
      */
     String Fare,PickZip,DropZip,pickupbetween,id,pudropoffContactNo;
	/**
	 * Handler case 1 sets each of these from one reply field, and shows "N/A" when that field is
	 * an empty string.
	 */
	private TextView txtTripNumber,txtMemberName,txtMemberPhone,txtStatus,txtVehicle,txtPickUpAddress,txtDropOffAddress,txtAppointementDate,
	txtAppointementTime,txtTripDistanceTime,txtNumPassengers,txtCarSeats,txtAltMemberPhone,txtFacilityPhone,txtDirections,txtAttendant,
	txtMemberPuPhone,txtSpecialNeeds,txtFare,txtDeliveryPhone,txtDeliveryName,txtDropOffPhone;
	
	/**
	 * The four relative_ rows and their matching Line_ dividers are hidden in onCreate for every
	 * job type except "MTPA".
	 */
	private ImageView btn_navigate_top,btn_navigate_bottom,Line_AttendantPhone,Line_AltPhone,Line_PuPhone,Line_FacilityPhone;
	private RelativeLayout relative_AttendantPhone,relative_AltPhone,relative_PuPhone,relative_FacilityPhone;
	/**
	 * The pickup, drop-off and signature buttons each come as a pair, and only one of each pair is
	 * visible at a time. The plain button starts the action. The "1" variant is shown once the
	 * server or this screen records the action as done. Job completion checks
	 * btnSignature1.isShown() to decide whether a signature exists.
	 */
	private Button btnReset,btnNoShow,btnJobCompleted,logout,login_close,btnPickUpAddress,btnDropOffAddress,
					btnSignature,btnPickUpAddress1,btnDropOffAddress1,btnSignature1;
	/**
	 * Holds the last raw reply. onResponse writes it before sending the handler message, and the
	 * handler parses whatever it holds when the message runs.
	 */
	private String response;
	/**
	 * Acquired in onCreate and released in onDestroy, so the screen stays on while this activity
	 * exists.
	 */
	protected PowerManager.WakeLock mWakeLock;
	public GPSTracker mGpsTracker;

	private SharedPreferences preferences;
	
	/**
	 * Set only in onResume, and only when the tracker reports that it can get a location.
	 */
	private double drivercurrentLat,drivercurrentLng;
	
	/**
	 * String forms of the coordinates that go into the pickup and drop-off posts. They stay null
	 * until onResume has read a location. org.json's put with a null value removes the key, so in
	 * that case the post carries no coordinates.
	 */
	private String strCurrentLat,strCurrentLng;
	
	/**
	 * Created on each btnNoShow click. The cancel and accept ids are handled in onClick, and
	 * handler case 5 dismisses the dialog, so these uses need btnNoShow to have been clicked
	 * first.
	 */
	Dialog_No_Show mDialog_No_Show;
	
	/**
	 * Copies of the pickup and drop-off addresses, with the first parenthesized section removed,
	 * used only to build the navigation URI.
	 */
	public String strNewPickAddress,strNewDropAddress;
	
	
	//**************************HANDLER*************************//
		Handler handler = new Handler() 
		{
			public void handleMessage(Message msg) 
			{  
				switch(msg.what)
				{
				
				// The reply's "message" must match "Logged out successfully" exactly. Any other
				// text shows a retry alert. A reply that cannot be parsed is dropped without any
				// notice.
				case 0:
					try 
					{
						JSONObject object = new JSONObject(response);

						String strSucess=object.getString("message");
						if(strSucess.equals("Logged out successfully"))
						{
						
							finish();
							
							Intent driverLocation=new Intent(getApplicationContext(),LoginActivity.class);
							startActivity(driverLocation);
						}
						else
						{
							Utils.getAlertDialog(ReservationDetails.this, "Please Try Later.",new Handler()).show();
						}
					} 
					catch (Exception e) 
					{
						
					}
					break;
				
				case 1:
					try 
					{	
						JSONObject jsonRootObject = new JSONObject(response);
						
						// If the reply has no "data" object, nothing on screen changes.
						if(jsonRootObject.has("data"))
						{
							
							try 
							{
								JSONObject objData=jsonRootObject.getJSONObject("data");
								
								// Every field is read before any view is touched. getString throws
								// on a missing key, which ends this block before any setText, so
								// one absent field leaves the whole screen unchanged.
								id=objData.getString("id");
								reservationDateTime=objData.getString("reservationDateTime");
								
								// Characters 0 to 9 are taken as the date and everything from
								// index 11 on as the time, skipping the separator at index 10. A
								// value shorter than 10 characters throws
								// StringIndexOutOfBoundsException. The inner catch does not handle
								// that, so the outer catch drops the whole update.
								String strAppNewDate=reservationDateTime.substring(0,10);
								String strNewTime=reservationDateTime.substring(11,(reservationDateTime.length()));
								
								pudropoffContactNo=objData.getString("pudropoffContactNo");
								requestedcar=objData.getString("requestedcar");
								BaseNote=objData.getString("BaseNote");
								DriverNote=objData.getString("DriverNote");
								ContactNo=objData.getString("ContactNo");
								pickupaddress=objData.getString("pickupaddress");
								DropAddress=objData.getString("DropAddress");
								noofpassanger=objData.getString("noofpassanger");
								logpickup=objData.getString("logpickup");
								logdropoff=objData.getString("logdropoff");
								signature=objData.getString("signature");
								Name=objData.getString("Name");
								reservationDate=objData.getString("reservationDate");
								reservationTime=objData.getString("reservationTime");
								status=objData.getString("status");
								altContactNo=objData.getString("altContactNo");
								facilityContactNo=objData.getString("facilityContactNo");
								attendent=objData.getString("attendent");
								
								carSeatsRequired=objData.getString("carSeatsRequired");
								trip_distance=objData.getString("trip_distance");
								mtm_tripno=objData.getString("mtm_tripno");
								puContactNo=objData.getString("puContactNo");
								dropoffContactNo=objData.getString("dropoffContactNo");
								delivery_name=objData.getString("delivery_name");
								Fare=objData.getString("Fare");
								PickZip=objData.getString("PickZip");
								DropZip=objData.getString("DropZip");
								pickupbetween=objData.getString("pickupbetween");
								
								// The same pattern repeats for each field below: the server's
								// empty string is shown as "N/A", and any other text is shown as
								// it is.
								if(!mtm_tripno.equalsIgnoreCase(""))
								{
									txtTripNumber.setText(mtm_tripno);
								}
								else
								{
									txtTripNumber.setText("N/A");
								}
								
								if(!Name.equalsIgnoreCase(""))
								{
									txtMemberName.setText(Name);
								}
								else
								{
									txtMemberName.setText("N/A");
								}
								
								if(!ContactNo.equalsIgnoreCase(""))
								{
									txtMemberPhone.setText(ContactNo);
								}
								else
								{
									txtMemberPhone.setText("N/A");
								}
								
								if(!altContactNo.equalsIgnoreCase(""))
								{
									txtAltMemberPhone.setText(altContactNo);
								}
								else
								{
									txtAltMemberPhone.setText("N/A");
								}
								
								if(!facilityContactNo.equalsIgnoreCase(""))
								{
									txtFacilityPhone.setText(facilityContactNo);
								}
								else
								{
									txtFacilityPhone.setText("N/A");
								}
								
								if(!status.equalsIgnoreCase(""))
								{
									txtStatus.setText(status);
								}
								else
								{
									txtStatus.setText("N/A");
								}
								
								// A non-empty zip code is appended after a single space, so an
								// address "A" with zip "Z" reads "A Z". Without a zip, only the
								// address is shown.
								if(!pickupaddress.equalsIgnoreCase(""))
								{
									if(!PickZip.equalsIgnoreCase(""))
									{
										txtPickUpAddress.setText(pickupaddress+" "+PickZip);
									}
									else
									{
										txtPickUpAddress.setText(pickupaddress);
									}
								}
								else
								{
									txtPickUpAddress.setText("N/A");
								}
								
								if(!DropAddress.equalsIgnoreCase(""))
								{
									if(!DropZip.equalsIgnoreCase(""))
									{
										txtDropOffAddress.setText(DropAddress+" "+DropZip);
									}
									else
									{
										txtDropOffAddress.setText(DropAddress);
									}
								}
								else
								{
									txtDropOffAddress.setText("N/A");
								}
								
								if(!strAppNewDate.equalsIgnoreCase(""))
								{
									txtAppointementDate.setText(strAppNewDate);
								}
								else
								{
									txtAppointementDate.setText("N/A");
								}
								
								if(!strNewTime.equalsIgnoreCase(""))
								{
									txtAppointementTime.setText(strNewTime);
								}
								else
								{
									txtAppointementTime.setText("N/A");
								}
								
								if(!trip_distance.equalsIgnoreCase(""))
								{
									txtTripDistanceTime.setText(trip_distance);
								}
								else
								{
									txtTripDistanceTime.setText("N/A");
								}
								
								if(!noofpassanger.equalsIgnoreCase(""))
								{
									txtNumPassengers.setText(noofpassanger);
								}
								else
								{
									txtNumPassengers.setText("N/A");
								}
								
								if(!carSeatsRequired.equalsIgnoreCase(""))
								{
									txtCarSeats.setText(carSeatsRequired);
								}
								else
								{
									txtCarSeats.setText("N/A");
								}
								
								if(!attendent.equalsIgnoreCase(""))
								{
									txtAttendant.setText(attendent);
								}
								else
								{
									txtAttendant.setText("N/A");
								}
								
								
								// The server marks a logged pickup with the string "1". Any other
								// value, including "0" or empty, shows the plain button so the
								// pickup can be logged again.
								if(logpickup.equalsIgnoreCase("1"))
								{
									btnPickUpAddress1.setVisibility(View.VISIBLE);
									btnPickUpAddress.setVisibility(View.GONE);
									
								}
								else
								{
									btnPickUpAddress1.setVisibility(View.GONE);
									btnPickUpAddress.setVisibility(View.VISIBLE);
									
								}
								
								if(logdropoff.equalsIgnoreCase("1"))
								{
									
									btnDropOffAddress1.setVisibility(View.VISIBLE);
									btnDropOffAddress.setVisibility(View.GONE);
								}
								else
								{
									btnDropOffAddress1.setVisibility(View.GONE);
									btnDropOffAddress.setVisibility(View.VISIBLE);
								}
								
								
								// Here the server's flag sets the signature pair, and this runs
								// after onCreate's check of CaptureSignature.isSignatureHas. The
								// server value therefore decides what is shown once this reply
								// arrives.
								if(signature.equalsIgnoreCase("1"))
								{
									btnSignature1.setVisibility(View.VISIBLE);
									btnSignature.setVisibility(View.GONE);
								}
								else
								{
									btnSignature.setVisibility(View.VISIBLE);
									btnSignature1.setVisibility(View.GONE);
									
								}
								
								if(!requestedcar.equalsIgnoreCase(""))
								{
									txtVehicle.setText(requestedcar);
								}
								else
								{
									txtVehicle.setText("N/A");
								}
								
								if(!pickupbetween.equalsIgnoreCase(""))
								{
									txtDirections.setText(pickupbetween);
								}
								else
								{
									txtDirections.setText("N/A");
								}
								
								if(!BaseNote.equalsIgnoreCase(""))
								{
									txtSpecialNeeds.setText(BaseNote);
								}
								else
								{
									txtSpecialNeeds.setText("N/A");
								}
								
								if(!puContactNo.equalsIgnoreCase(""))
								{
									txtMemberPuPhone.setText(puContactNo);
								}
								else
								{
									txtMemberPuPhone.setText("N/A");
								}

								if(!Fare.equalsIgnoreCase(""))
								{
									txtFare.setText(Fare+" "+"$");
								}
								else
								{
									txtFare.setText("N/A");
								}
								
								if(!Fare.equalsIgnoreCase(""))
								{
									txtFare.setText(Fare);
								}
								else
								{
									txtFare.setText("N/A");
								}
								
								if(!pudropoffContactNo.equalsIgnoreCase(""))
								{
									txtDeliveryPhone.setText(pudropoffContactNo);
								}
								else
								{
									txtDeliveryPhone.setText("N/A");
								}
								
								if(!delivery_name.equalsIgnoreCase(""))
								{
									txtDeliveryName.setText(delivery_name);
								}
								else
								{
									txtDeliveryName.setText("N/A");
								}
								
								if(!dropoffContactNo.equalsIgnoreCase(""))
								{
									txtDropOffPhone.setText(dropoffContactNo);
								}
								else
								{
									txtDropOffPhone.setText("N/A");
								}
								
								
					
							}
							catch (JSONException e) 
							{
								e.printStackTrace();
							}
						}
					} 
					catch (Exception e) 
					{
						
					}
					break;
					
				// Success is the exact lowercase "success" under "message". The reply is logged
				// whether or not it matches. A failure leaves the plain pickup button visible so
				// the driver can try again.
				case 2:
					
					try 
					{
						
						JSONObject object=new JSONObject(response);
						String strSucess=object.getString("message");
						if(strSucess.equals("success"))
						{
							btnPickUpAddress1.setVisibility(View.VISIBLE);
							btnPickUpAddress.setVisibility(View.GONE);
						}
						Log.i("PICK_UP_RESPONSE", response);
					} 
					catch (Exception e)
					{
						e.printStackTrace();
					}
					
					break;
					
				case 3:
					try 
					{
						
						JSONObject object=new JSONObject(response);
						String strSucess=object.getString("message");
						if(strSucess.equals("success"))
						{
							btnDropOffAddress1.setVisibility(View.VISIBLE);
							btnDropOffAddress.setVisibility(View.GONE);
						}
						Log.i("DROP_OFF_RESPONSE", response);
					} 
					catch (Exception e)
					{
						e.printStackTrace();
					}
					
					break;
					
				// After a successful reset, all three pairs return to their plain buttons and the
				// static signature flag is cleared. The details are then fetched again (request 1)
				// so the screen reflects the server's state.
				case 4:
					try 
					{
						
						JSONObject object=new JSONObject(response);
						String strSucess=object.getString("message");
						if(strSucess.equals("success"))
						{
							btnPickUpAddress.setVisibility(View.VISIBLE);
							btnDropOffAddress.setVisibility(View.VISIBLE);
							btnPickUpAddress1.setVisibility(View.GONE);
							btnDropOffAddress1.setVisibility(View.GONE);
							btnSignature.setVisibility(View.VISIBLE);
							btnSignature1.setVisibility(View.GONE);
							CaptureSignature.isSignatureHas=false;
							GetReservationDetail();
						}
						Log.i("DROP_OFF_RESPONSE", response);
					} 
					catch (Exception e)
					{
					}
					
					break;
					
				// This reply is checked under "status" with a capitalized "Success", unlike the
				// other cases, which read "message". On a match, the no-show dialog is dismissed
				// before the activity finishes.
				case 5:
					try 
					{
						
						JSONObject object=new JSONObject(response);
						String strSucess=object.getString("status");
						if(strSucess.equals("Success"))
						{
							mDialog_No_Show.dismiss();
							finish();
						}
						
						Log.i("DROP_OFF_RESPONSE", response);
					} 
					catch (Exception e)
					{
					}
					
					break;
					
				// Only "Success" with a capital S under "message" closes the screen. Any other
				// reply keeps the trip open.
				case 6:
					try 
					{
						
						JSONObject object=new JSONObject(response);
						String strSucess=object.getString("message");
						if(strSucess.equals("Success"))
						{
							finish();
						}
						
						Log.i("DROP_OFF_RESPONSE", response);
					} 
					catch (Exception e)
					{
					}
					
					break;
					
				}
				
			}
			
		};
		
		
	MediaPlayer mediaPlayer;
	
	
	//********************METHOD FOR ONCREATE********************//
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_reservation_details);
		// The window flag keeps the display on while the activity is visible, and the wake lock
		// below is held separately until onDestroy.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		final PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        this.mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        this.mWakeLock.acquire();
        
        preferences=getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, MODE_PRIVATE);

		// Views must be bound before the job-type check below changes their visibility.
		initial();
		
		// The launching intent must supply RESERVED_JOB_TYPE. If it is missing, the
		// equalsIgnoreCase call below throws on null.
		strReservedJobId=getIntent().getStringExtra("RESERVED_JOB_ID");
		strReservedJobType=getIntent().getStringExtra("RESERVED_JOB_TYPE");
		
		if(!strReservedJobType.equalsIgnoreCase("MTPA"))
		{
			relative_AltPhone.setVisibility(View.GONE);
			relative_AttendantPhone.setVisibility(View.GONE);
			relative_PuPhone.setVisibility(View.GONE);
			relative_FacilityPhone.setVisibility(View.GONE);
			
			Line_AttendantPhone.setVisibility(View.GONE);
			Line_AltPhone.setVisibility(View.GONE);
			Line_PuPhone.setVisibility(View.GONE);
			Line_FacilityPhone.setVisibility(View.GONE);
		}
		
		// The details reply arrives later through handler case 1. The signature check below
		// therefore runs first, and the reply may replace its result.
		GetReservationDetail();

		// The static flag is consumed right away, so a later onResume or another screen does not
		// show the signature as taken again.
		if(CaptureSignature.isSignatureHas)
		{
			btnSignature1.setVisibility(View.VISIBLE);
			btnSignature.setVisibility(View.GONE);
			CaptureSignature.isSignatureHas=false;
		}
		
	}

	/**
	 * Binds every view and registers this activity as the click listener for each button. The GPS
	 * tracker is created last, before onResume first queries it.
	 */
	private void initial() 
	{
		
		txtFare=(TextView)findViewById(R.id.txtFare);
		txtDeliveryName=(TextView)findViewById(R.id.txtDeliveryName);
		txtDeliveryPhone=(TextView)findViewById(R.id.txtDeliveryPhone);
		txtDropOffPhone=(TextView)findViewById(R.id.txtDropOffPhone);
		
		btn_navigate_top=(ImageView)findViewById(R.id.btn_navigate_top);
		btn_navigate_top.setOnClickListener(this);
		
		btn_navigate_bottom=(ImageView)findViewById(R.id.btn_navigate_bottom);
		btn_navigate_bottom.setOnClickListener(this);
		
		btnSignature1=(Button)findViewById(R.id.btnSignature1);
		btnSignature1.setOnClickListener(this);
		
		relative_AttendantPhone=(RelativeLayout)findViewById(R.id.relative_AttendantPhone);
		relative_AltPhone=(RelativeLayout)findViewById(R.id.relative_AltPhone);
		relative_PuPhone=(RelativeLayout)findViewById(R.id.relative_PuPhone);
		relative_FacilityPhone=(RelativeLayout)findViewById(R.id.relative_FacilityPhone);
		
		Line_AttendantPhone=(ImageView)findViewById(R.id.Line_AttendantPhone);
		Line_AltPhone=(ImageView)findViewById(R.id.Line_AltPhone);
		Line_PuPhone=(ImageView)findViewById(R.id.Line_PuPhone);
		Line_FacilityPhone=(ImageView)findViewById(R.id.Line_FacilityPhone);
		
		logout=(Button)findViewById(R.id.logout);
		logout.setOnClickListener(this);
		
		login_close=(Button)findViewById(R.id.login_close);
		login_close.setOnClickListener(this);
		
		btnPickUpAddress1=(Button)findViewById(R.id.btnPickUpAddress1);
		btnPickUpAddress1.setOnClickListener(this);
		
		btnDropOffAddress1=(Button)findViewById(R.id.btnDropOffAddress1);
		btnDropOffAddress1.setOnClickListener(this);
		
		btnPickUpAddress=(Button)findViewById(R.id.btnPickUpAddress);
		btnPickUpAddress.setOnClickListener(this);
		
		btnDropOffAddress=(Button)findViewById(R.id.btnDropOffAddress);
		btnDropOffAddress.setOnClickListener(this);
		
		btnSignature=(Button)findViewById(R.id.btnSignature);
		btnSignature.setOnClickListener(this);
		
		btnReset=(Button)findViewById(R.id.btnReset);
		btnReset.setOnClickListener(this);
		
		btnNoShow=(Button)findViewById(R.id.btnNoShow);
		btnNoShow.setOnClickListener(this);
		
		btnJobCompleted=(Button)findViewById(R.id.btnJobCompleted);
		btnJobCompleted.setOnClickListener(this);
		
		
		txtTripNumber=(TextView)findViewById(R.id.txtTripNumber);
		txtMemberName=(TextView)findViewById(R.id.txtMemberName);
		txtMemberPhone=(TextView)findViewById(R.id.txtMemberPhone);
		txtAltMemberPhone=(TextView)findViewById(R.id.txtAltMemberPhone);
		txtMemberPuPhone=(TextView)findViewById(R.id.txtMemberPuPhone);
		txtFacilityPhone=(TextView)findViewById(R.id.txtFacilityPhone);

		txtStatus=(TextView)findViewById(R.id.txtStatus);
		txtVehicle=(TextView)findViewById(R.id.txtVehicle);
		txtPickUpAddress=(TextView)findViewById(R.id.txtPickUpAddress);
		txtDropOffAddress=(TextView)findViewById(R.id.txtDropOffAddress);
		txtAppointementDate=(TextView)findViewById(R.id.txtAppointementDate);
		txtAppointementTime=(TextView)findViewById(R.id.txtAppointementTime);
		txtTripDistanceTime=(TextView)findViewById(R.id.txtTripDistanceTime);
		txtNumPassengers=(TextView)findViewById(R.id.txtNumPassengers);
		txtCarSeats=(TextView)findViewById(R.id.txtCarSeats);
		txtSpecialNeeds=(TextView)findViewById(R.id.txtSpecialNeeds);
		txtDirections=(TextView)findViewById(R.id.txtDirections);
		txtAttendant=(TextView)findViewById(R.id.txtAttendant);
		
	
		mGpsTracker=new GPSTracker(this);

		
	}

	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		case R.id.logout:
			
			// MediaPlayer.create returns null when the sound cannot be loaded, so both uses are
			// guarded. The player releases itself when playback completes. Logout_User is called
			// right away and does not wait for the sound.
			MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			if (mediaPlayer != null) 
			{
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
				{
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});
			}
			if(mediaPlayer!=null)
			{
				mediaPlayer.start();
			}	
			Logout_User();
			
			break;
			
		// Assumes mDialog_No_Show was already created by a btnNoShow click.
		case R.id.cancel:
			mDialog_No_Show.dismiss();
			break;
			
		// Posts the no-show to JOB_STATUS with status "4", a single-space reason and domainid
		// "39". The reply comes back as code 5, which closes the dialog and the screen on success.
		case R.id.accept:
			if(!Utils.isNetWorking(getApplicationContext()))
			{
				Utils.getAlertDialog(this, "No INTERNET CONNECTION",new Handler()).show();
				return;
			}
			try 
			{
				JSONObject JsonObject = new JSONObject(); 
				JsonObject.put("pid", strReservedJobId);
				JsonObject.put("status","4");
				JsonObject.put("reason"," ");
				JsonObject.put("domainid","39");

				RestApiCallPost apiCallPost=new RestApiCallPost(Constants.JOB_STATUS, this, JsonObject, 5);
				apiCallPost.start();
			}
			catch (Exception e) 
			{
			}
			break;
			
		case R.id.login_close:
			finish();
			break;
			
		// The coordinates sent are those stored at the last onResume, not a fresh reading taken at
		// the click. The reply code 2 swaps the pickup button pair on success.
		case R.id.btnPickUpAddress:
			
			MediaPlayer mediaPlayers=MediaPlayer.create(this, R.raw.button);
			mediaPlayers.start();
			
			if(!Utils.isNetWorking(getApplicationContext()))
			{
				Utils.getAlertDialog(this, "No INTERNET CONNECTION",new Handler()).show();
				return;
			}
			try 
			{
					
					JSONObject JsonObject = new JSONObject(); 
					JsonObject.put("id", strReservedJobId);
					JsonObject.put("type","logpickup_datetime");
					JsonObject.put("logpickup_latitude",strCurrentLat);
					JsonObject.put("logpickup_longitude", strCurrentLng);

					RestApiCallPost apiCallPost=new RestApiCallPost(Constants.ADD_RESERVATION, this, JsonObject, 2);
					apiCallPost.start();
			}
			catch (Exception e) 
			{
			}
					
			break;
			
		case R.id.btn_navigate_top:	
			
			try
			{
				this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.button);
				
				if (this.mediaPlayer != null)
				{
					this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() 
					{
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});
				}
				if(this.mediaPlayer!=null)
				{
					this.mediaPlayer.start();
				}
				

				// Removes the text from the first "(" through the first ")" inclusive. For
				// example, "A (B) C" becomes "A  C", keeping both surrounding spaces.
				if(pickupaddress.contains("("))
				{
					// strip the bracketed part of the address before navigating
					try 
					{
						int index=pickupaddress.indexOf("(");
						String firstStr =pickupaddress.substring(0, index);	
						
						index=pickupaddress.indexOf(")");
						String secondStr=pickupaddress.substring(index+1,pickupaddress.length());
						
						strNewPickAddress=firstStr+secondStr;
						
					} 
					catch (Exception e1)
					{
						e1.printStackTrace();
					}
				}
				else
				{
					strNewPickAddress=pickupaddress;
				}
				
				// The icon switches to its hover drawable and keeps it, since nothing here
				// switches it back.
				btn_navigate_top.setBackgroundDrawable(getResources().getDrawable(R.drawable.pickup_icon_hover));
				
				// The google.navigation URI opens turn-by-turn navigation to the address as a
				// query. If no app handles it, startActivity throws, and the outer catch ends this
				// click with no message.
				Intent implicit_intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("google.navigation:q="+strNewPickAddress ));
				startActivity(implicit_intent);
		
			}
			catch (Exception e) 
			{
				
			}
			
			break;
			
		// Same flow as the pickup log, but the type is logdropoff_datetime and the reply code is
		// 3, which swaps the drop-off button pair on success.
		case R.id.btnDropOffAddress:
			
			MediaPlayer mediaPlayers2=MediaPlayer.create(this, R.raw.button);
			mediaPlayers2.start();
			
			if(!Utils.isNetWorking(getApplicationContext()))
			{
				Utils.getAlertDialog(this, "No INTERNET CONNECTION",new Handler()).show();
				return;
			}
			try 
			{
				
					JSONObject JsonObject = new JSONObject(); 
					JsonObject.put("id", strReservedJobId);
					JsonObject.put("type","logdropoff_datetime");
					JsonObject.put("logdropoff_longitude",strCurrentLng);
					JsonObject.put("logdropoff_latitude", strCurrentLat);

					RestApiCallPost apiCallPost=new RestApiCallPost(Constants.ADD_RESERVATION, this, JsonObject, 3);
					apiCallPost.start();
			} 
			catch (Exception e)
			{
			}
			
			break;
			
		case R.id.btn_navigate_bottom:	
			try
			{
				this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.button);
				this.mediaPlayer.start();
				
				// Strips the parenthesized part exactly as done for the pickup address above.
				if(DropAddress.contains("("))
				{
					// strip the bracketed part of the address before navigating
					try 
					{
						int index=DropAddress.indexOf("(");
						String firstStr =DropAddress.substring(0, index);	
						
						index=DropAddress.indexOf(")");
						String secondStr=DropAddress.substring(index+1,DropAddress.length());
						
						strNewDropAddress=firstStr+secondStr;
					
					} 
					catch (Exception e1) 
					{
					e1.printStackTrace();
					}
				}
				else
				{
					strNewDropAddress=DropAddress;
				}
					
				btn_navigate_bottom.setBackgroundDrawable(getResources().getDrawable(R.drawable.drop_off_icon_hover));
				
				Intent drop_off_intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + strNewDropAddress));
				startActivity(drop_off_intent);
		
			}
			catch (Exception e) 
			{
				
			}
			
			break;
			
		// Hands the job id to CaptureSignature. When this screen resumes, onResume reads
		// CaptureSignature.isSignatureHas to switch the signature pair.
		case R.id.btnSignature:
			
			MediaPlayer mediaPlayers3=MediaPlayer.create(this, R.raw.button);
			mediaPlayers3.start();
			
			Intent intent=new Intent(this,CaptureSignature.class);
			intent.putExtra("RESERVED_JOB_ID",strReservedJobId);
			startActivity(intent);
		
			break;
			
		// The reset goes to ADD_SIGNATURE_DETAIL with type "resetLog". Reply code 4 restores the
		// unlogged buttons and reloads the details.
		case R.id.btnReset:
			
			MediaPlayer mediaPlayers4=MediaPlayer.create(this, R.raw.button);
			mediaPlayers4.start();
			
			if(!Utils.isNetWorking(getApplicationContext()))
			{
				Utils.getAlertDialog(this, "No INTERNET CONNECTION",new Handler()).show();
				return;
			}
			try 
			{
					JSONObject JsonObject = new JSONObject(); 
					JsonObject.put("id", strReservedJobId);
					JsonObject.put("type","resetLog");

					RestApiCallPost apiCallPost=new RestApiCallPost(Constants.ADD_SIGNATURE_DETAIL, this, JsonObject, 4);
					apiCallPost.start();
			}
			catch (Exception e)
			{
			}
			
			break;
			
		case R.id.btnNoShow:
			
			MediaPlayer mediaPlayers5=MediaPlayer.create(this, R.raw.button);
			mediaPlayers5.start();
			
			mDialog_No_Show=new Dialog_No_Show(this);
			mDialog_No_Show.show();
			break;
			
		// The visible btnSignature1 serves as proof of a signature. isShown also needs every
		// parent view to be visible. If it is not shown, a toast appears and nothing is posted.
		case R.id.btnJobCompleted:
			
			MediaPlayer mediaPlayers6=MediaPlayer.create(this, R.raw.button);
			mediaPlayers6.start();
			
			if(btnSignature1.isShown())
			{
				if(!Utils.isNetWorking(getApplicationContext()))
				{
					Utils.getAlertDialog(this, "No INTERNET CONNECTION",new Handler()).show();
					return;
				}
				try 
				{
					// Completion goes to the same JOB_STATUS endpoint as a no-show, but with
					// status "6" and an empty reason. Reply code 6 finishes the screen on success.
					JSONObject JsonObject = new JSONObject(); 
					JsonObject.put("pid", strReservedJobId);
					JsonObject.put("status","6");
					JsonObject.put("reason","");
					JsonObject.put("domainid","39");

					RestApiCallPost apiCallPost=new RestApiCallPost(Constants.JOB_STATUS, this, JsonObject, 6);
					apiCallPost.start();
				}
				catch (Exception e)
				{
				}
	
			}
			else
			{
				Toast.makeText(this, "Signature is empty", Toast.LENGTH_SHORT).show();
			}
			
			break;
			
		
		}	
	}
	
	/**
	 * Runs after onCreate and on every return to this screen, including from CaptureSignature. The
	 * stored coordinates and the signature pair are refreshed here.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// If no location is available, the previous coordinates are kept. Before any fix, they
		// stay null.
		if(mGpsTracker.canGetLocation())
		{
			drivercurrentLat=mGpsTracker.getLatitude();
			drivercurrentLng=mGpsTracker.getLongitude();
	
		
			strCurrentLat=String.valueOf(drivercurrentLat);
			strCurrentLng=String.valueOf(drivercurrentLng);
			
		}
		// Consumes the flag once, showing the signature as taken after returning from
		// CaptureSignature.
		if(CaptureSignature.isSignatureHas)
		{
			btnSignature1.setVisibility(View.VISIBLE);
			btnSignature.setVisibility(View.GONE);
			CaptureSignature.isSignatureHas=false;
		}
	
	}

	
	/**
	 * Requests the trip by id with request code 1. Without a network connection, only an alert is
	 * shown and the screen keeps whatever values it had.
	 */
	private void GetReservationDetail()
	{
		if(!Utils.isNetWorking(getApplicationContext()))
		{
			Utils.getAlertDialog(this, "No INTERNET CONNECTION",new Handler()).show();
		}
		else
		{
			try 
			{
					JSONObject JsonObject = new JSONObject(); 
					JsonObject.put("id", strReservedJobId);
					
					RestApiCallPost apiCallPost=new RestApiCallPost(Constants.RESERVATION_JOB_DETAILS , this, JsonObject, 1);
					apiCallPost.start();
			} 
			catch (Exception e)
			{
		
			}
			
		}
	}

	/**
	 * Logs every reply under one tag, stores it in the response field, then forwards the request
	 * code as the message. Codes outside 0 to 6 match no case and are ignored.
	 */
	@Override
	public void onResponse(String response, int pageId)
	{
		Log.i("RESERVED_JOB_DETAIL_RESPONSE", response);
		this.response=response;
		
		switch (pageId)
		{
		case 0:
			handler.sendEmptyMessage(pageId);
			break;
			
		case 1:
			handler.sendEmptyMessage(pageId);
			break;
			
		case 2:
			handler.sendEmptyMessage(pageId);
			break;
			
		case 3:
			handler.sendEmptyMessage(pageId);
			break;
			
		case 4:
			handler.sendEmptyMessage(pageId);
			break;
			
		case 5:
			handler.sendEmptyMessage(pageId);
			break;
			
		case 6:
			handler.sendEmptyMessage(pageId);
			break;
			
		}
	}

	/**
	 * Has no body, so a failed request sends no message to the handler and the screen stays as it
	 * was.
	 */
	@Override
	public void onError(String error) 
	{

	}
	
	/**
	 * Logs out the stored driver id as usertype "driver". The reply is handled as code 0.
	 */
	public void Logout_User()
	{
		if(!Utils.isNetWorking(getApplicationContext()))
		{
			Utils.getAlertDialog(this, "No INTERNET CONNECTION",new Handler()).show();
		}
		else
		{
			try 
			{
					JSONObject JsonObject = new JSONObject(); 
					// The driver id comes from the NorriLio shared preferences opened in onCreate.
					JsonObject.put("user_id",Utils.getDriver_id_Accept(preferences));
					JsonObject.put("usertype","driver");
					
					RestApiCallPost apiCallPost=new RestApiCallPost(Constants.LOGOUT_USER , this, JsonObject, 0);
					apiCallPost.start();
			}
			catch (Exception e) 
			{
				
			}
			
		}
	}
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		
		// Releases the single wake lock acquired in onCreate.
		this.mWakeLock.release();
		
	}
	
}
