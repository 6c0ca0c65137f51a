/*
 * Shows and saves the passenger's settings (name, contact, last name, chosen domain and a
 * remember-address flag), all kept in the app's private SharedPreferences. onCreate opens the
 * preferences, asks the server for the domain list and wires the views. onResume then refills the
 * fields from preferences each time the screen comes back. Replies arrive in onResponse, which
 * keeps the body in a shared field and posts the page id to the handler; there the domain list is
 * parsed, or a successful logout leads to the main passenger screen. The domain button stores a
 * domain id but shows its name, translated through the shared Domain_ArrayList.
 */
package com.torvira.highclassdeluxe;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.driver.ArrayLists.Domain_ArrayList;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.dialog.Domain_Dialog;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Utils;
import com.torvira.dialog.GalleryDialog;
import com.splunk.mint.Mint;

import org.json.JSONObject;

public class Passenger_Settings_Activity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,RestApiCallListener
{

	private EditText	save_name,save_contact,last_name, save_note,save_base;

	/**
	 * Used as the log tag when the domain list reply arrives.
	 */
	private String		TAG			= getClass().getName();

	private CheckBox	save_auto_offer, save_show_driver, save_auto_assign,save_arrivaltext,remember_address;
	private EditText save_show_time, save_customer;
	private MediaPlayer mediaPlayer;
	private SharedPreferences preferences;

	private Button	save_domain,save_bulls_eye,save_settings,btnPromoCode;
	private Domain_Dialog domain_dialog;
    GalleryDialog galleryDialog;
    TextView logout;
	private TextView txtPromoCode;
	static final int REQ_CODE = 1;

	private String strPromoAmount;
    /**
     * Holds the latest body from onResponse until the handler reads it; the domain list and logout
     * replies share this one field.
     */
    private String response;


    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.passenger_setting);
		// The preferences must be open before onResume runs initiate_Values and before any save or
		// logout reads from them.
		preferences=getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES,MODE_PRIVATE);

		get_Domain_List();
		find_Id(savedInstanceState);
	}

	// Method Get Domain List
	public void get_Domain_List()
		{
				// Without a connection only an alert is shown and no request goes out. Otherwise
				// an empty JSON body is posted to DOMAIN_LIST with page id 2, which onResponse
				// uses to route the reply to the domain-list case of the handler. Any exception
				// while building or starting the call is swallowed.
				if (!Utils.isNetWorking(getApplicationContext()))
				{
					Utils.getAlertDialog(Passenger_Settings_Activity.this, "NO INTERNET CONNECTION", new Handler()).show();
				}
				else
				{
					try
					{
						JSONObject JsonObject=new JSONObject();
						RestApiCallPost apiCallPost=new RestApiCallPost(Constants.DOMAIN_LIST, this,JsonObject, 2);
						apiCallPost.start();
						
					}
					catch(Exception e)
					{
						
					}
				}
	}

	// This Method Find Id
	public void find_Id(Bundle savedInstanceState)
		{
			// Looks up the controls and makes this activity their click and checked-change
			// listener. Because the checked-change listener is set here, before onResume, the
			// setChecked calls in initiate_Values also reach onCheckedChanged whenever they change
			// the box's state.
			btnPromoCode = (Button) findViewById(R.id.btnPromoCode);
			btnPromoCode.setOnClickListener(this);
			save_name = (EditText) findViewById(R.id.save_name);
			save_contact = (EditText) findViewById(R.id.save_contact);
			last_name = (EditText) findViewById(R.id.last_name);
			save_bulls_eye = (Button) findViewById(R.id.save_bulls_eye);
			remember_address = (CheckBox) findViewById(R.id.remember_address);
			save_settings = (Button) findViewById(R.id.save_settings);
			save_domain = (Button) findViewById(R.id.save_domain);
			save_settings.setOnClickListener(this);
			save_domain.setOnClickListener(this);
			save_bulls_eye.setOnClickListener(this);
			logout = (TextView)findViewById(R.id.logout);
			logout.setOnClickListener(this);
			save_domain.setWidth(save_domain.getWidth());
			remember_address.setOnCheckedChangeListener(this);
			txtPromoCode = (TextView) findViewById(R.id.txtPromoCode);

		}

	@Override
	protected void onResume()
		{
			super.onResume();
			initiate_Values();
		}

	// This Method Initiate Value
	public void initiate_Values()
		{  
			// SET Name
			  save_name.setText(Utils.getPassengerName(preferences));
		    // SET Contact
		      save_contact.setText(Utils.getPassengerContact(preferences));
		    // Set Last Name
		      last_name.setText(Utils.getPassengerLast_Name(preferences));
		    // SET Domain
		    if(!Utils.getPassenger_Domain(preferences).equals(""))
		    {
		    	// The stored value is a domain id, so the list is scanned for the entry with that
		    	// id and its name is put on the button. If nothing matches, for example while the
		    	// list is still empty, the button keeps the text it had.
		    	for(int i=0;i<Domain_ArrayList.getInstance().size();i++)
		    	{
		    		if(Domain_ArrayList.getInstance().get(i).getId().equals(Utils.getPassenger_Domain(preferences)))
		    		{
		    			Utils.printLocCatValue("Passenger Setting", "Domain Id", Domain_ArrayList.getInstance().get(i).getDomainname());
		    			save_domain.setText(Domain_ArrayList.getInstance().get(i).getDomainname());
		    			break;
		    		}
		    	}
		    }
		    else
		    {
		    	save_domain.setText("");
		    }
		    // If CheckBox is SET, It's True Cheked
		    
		   
		    if(Utils.getPassengerRemember_Address(preferences).equals(""))
		    {
		    	remember_address.setChecked(false);
		    }
		    else if(Utils.getPassengerRemember_Address(preferences).equals("rememberme"))
		    {
		    	remember_address.setChecked(true);
		    }
		    // These checks run after the Address ones, so the Info value decides the final state
		    // whenever it is empty or Checkrememberme. For example, Address rememberme with Info
		    // empty ends unchecked.
		    if(Utils.getPassengerRemember_Info(preferences).equals(""))
		    {
		    	remember_address.setChecked(false);
		    }
		    else if(Utils.getPassengerRemember_Info(preferences).equals("Checkrememberme"))
		    {
		    		remember_address.setChecked(true);
		    }
		}

	///////////
	// CheckBox Value
	////////////
	public void set_Initial_CheckBox(String string, CheckBox checkBox)
		{
			// Any non-empty string checks the box whatever its content; only the empty string
			// clears it.
			if(string.equals(""))
			{
				checkBox.setChecked(false);
			}
			else
			{
				checkBox.setChecked(true);
			}
		}

	//////////
	// Click Listener
	/////////
	@Override
	public void onClick(View v)
		{  
			switch (v.getId())
				{  
				case R.id.logout:
					// The sound starts and the logout request goes out at once; the screen closes
					// only if the server's reply says so.
					mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
					mediaPlayer.start();
                    Logout_User();
                    break;

				case R.id.save_domain:
					// The dialog gets the button itself to update. domain_dialog stays null until
					// this runs, and saveDomain reads the selection back from it.
					domain_dialog=new Domain_Dialog(this, save_domain);
					domain_dialog.show();
					break;

				case R.id.save_bulls_eye:
					 galleryDialog = new GalleryDialog(this);
					 galleryDialog.show();
					 break;

				case R.id.btnPromoCode:
				{
					Intent mIntent = new Intent(Passenger_Settings_Activity.this, PromoCode.class);
					// The chosen amount comes back through onActivityResult.
					startActivityForResult(mIntent, REQ_CODE);
					break;

				}

				case R.id.save_settings:
					// create returns null when the sound cannot be loaded, hence the checks. The
					// player releases itself when playback ends, and the settings are saved
					// whether or not it played.
					mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
		       		if (mediaPlayer != null )
			            {
							mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
							{
								@Override
								public void onCompletion(MediaPlayer mp)
								{
									mp.release();
								}
							});
						}
						if(mediaPlayer!=null)
						{
							mediaPlayer.start();
						}
					save_value_preferences();
					break;
				default:
					break;
				}
		}



	// ///////////////////////
	// OnActivityResult
	// //////////////////////
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
		{
			super.onActivityResult(requestCode, resultCode, data);
			// Any OK result fills the promo label from the promoamount extra, since the request
			// code is not compared. A cancelled result leaves the label as it was.
			if (resultCode == RESULT_OK)
			{
				 strPromoAmount=data.getStringExtra("promoamount");
				txtPromoCode.setText(strPromoAmount);
			}

		}


    // Method Logout Passenger
    public void Logout_User()
    {
        // Posts the stored email and the fixed usertype passenger to LOGOUT_USER with page id 5;
        // the handler's case 5 decides what happens from the reply. Errors while building the JSON
        // are swallowed.
        if (!Utils.isNetWorking(getApplicationContext())) {
            Utils.getAlertDialog(Passenger_Settings_Activity.this, "NO INTERNET CONNECTION", new Handler()).show();
        } else {
            try {
                JSONObject JsonObject = new JSONObject();
                JsonObject.put("email_id", Utils.getPassenger_Email_Id(preferences));
                JsonObject.put("usertype", "passenger");
                RestApiCallPost apiCallPost = new RestApiCallPost(Constants.LOGOUT_USER, this, JsonObject, 5);
                apiCallPost.start();
            }
            catch (Exception e)
            {

            }
        }
    }
	// This Method Save Value SharedPreferences
	public void save_value_preferences()
		{
			// Writes the name and contact as typed, then the domain, then shows the confirmation.
			// The confirmation appears even when saveDomain fails, because that method catches its
			// own errors.
			Utils.setPassengerName(preferences, save_name.getText().toString());

			Utils.setPassengerContact(preferences, save_contact.getText().toString());

			// SAVE Domain
             saveDomain();
			Utils.getAlertDialog(Passenger_Settings_Activity.this, "Information Saved in settings.", new Handler()).show();
			
		}

     //Save Domain in Shared preferences
    public void saveDomain()
    {
        try
        {
            // SET Domain
            if(!Utils.getPassenger_Domain(preferences).equals(""))
            {
                // With an id already stored, the button text is matched by name against the list,
                // and the matching entry's id replaces the stored one. The text may have been
                // changed through the dialog. If no name matches, the old id stays.
                for(int i=0;i<Domain_ArrayList.getInstance().size();i++)
                {
                    if(Domain_ArrayList.getInstance().get(i).getDomainname().equals(save_domain.getText().toString().trim()))
                    {
                        Utils.printLocCatValue("Passenger Setting", "Domain Id", Domain_ArrayList.getInstance().get(i).getId());
                        save_domain.setText(Domain_ArrayList.getInstance().get(i).getDomainname());
                        Utils.setPassenger_Domain(preferences, Domain_ArrayList.getInstance().get(i).getId());
                        break;
                    }
                }
            }
            else
            {
                // When no id is stored yet, the domain picked in the dialog is saved. If none was
                // picked, the failure lands in the catch below and nothing is saved.
                Utils.setPassenger_Domain(preferences, domain_dialog.getSelectedDomainObject().getId());
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
	

	// Method OnClick CheckBox Value
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		switch(buttonView.getId())
		{
	        case R.id.remember_address:
				// Both preferences are written together so initiate_Values reads a matching pair:
				// rememberme and Checkrememberme when on, two empty strings when off.
				if(remember_address.isChecked())
				{
					Log.e("Check Box is On", "");
					Utils.setPassengerRemember_Address(preferences,"rememberme");
					Utils.setPassengerRemember_Info(preferences,"Checkrememberme");
				}
				if(!remember_address.isChecked())
				{
					Log.e("Check Box is Off", "");
					Utils.setPassengerRemember_Address(preferences,"");
					Utils.setPassengerRemember_Info(preferences,"");
				}
				break;
			default:
				break;
		}
	}

    @Override
    public void onResponse(String response, int pageId) {
        // Only the page id travels in the message, so the handler does the parsing and shows any
        // dialogs on the main thread. Page ids other than 2 and 5 are ignored.
        this.response = response;
        switch (pageId)
        {
            case 2:
                Utils.printLocCatValue(TAG, "Domain List In Passenger Settings", response);
                handler.sendEmptyMessage(pageId);
                break;
            case 5:
                handler.sendEmptyMessage(pageId);
                break;
        }
    }

    @Override
    public void onError(String error)
    {
        // The dialog must be shown on the UI thread; the same alert covers any failed call.
        runOnUiThread(new Runnable() {
            public void run() {
                Utils.getAlertDialog(Passenger_Settings_Activity.this, "No Response From Server", new Handler()).show();
            }
        });
    }

    /**
     * Created along with the activity, so its messages are handled on the main thread's looper.
     */
    Handler handler=new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch(msg.what)
            {
                case 2:
                try
                {
                    JSONObject json=new JSONObject(response);
                    // A reply without a Data key counts as no response. A body that is not JSON is
                    // silently swallowed by the catch.
                    if(json.has("Data"))
                    {
                        ParsingUtils.parseDomainListData(response, getApplicationContext());
                        break;
                    }
                    else
                    {
                        Utils.getAlertDialog(Passenger_Settings_Activity.this, "No Response from Server.", new Handler()).show();
                    }

                }
                catch(Exception e)
                {

                }
                break;

                case 5:
                    try
                {
                    JSONObject JsonObj=new JSONObject(response);
                    // Only this exact message text closes the settings and opens the main
                    // passenger screen. Any other message shows a retry alert, and a missing
                    // message key or bad JSON does nothing.
                    if(JsonObj.getString("message").equals("Logged out successfully"))
                    {
                        finish();
                        Intent passengerLocation=new Intent(getApplicationContext(),PassengerMainActivity.class);
                        startActivity(passengerLocation);

                    }
                    else
                    {
                        Utils.getAlertDialog(Passenger_Settings_Activity.this, "Please Try Later.", new Handler()).show();
                    }
                }
                catch(Exception e)
                {

                }
            }
        }
    };
}
