/*
 * Lists, adds, edits and removes a passenger's saved locations, and can also log the passenger
 * out. Each server request goes through RestApiCallPost with a page id: 1 fetches the list, 2
 * saves, 3 deletes, 4 updates and 5 logs out. onResponse stores the body in the shared response
 * field and posts the page id to handler, which reads that field and acts on it. onResume fetches
 * the list, and every save, delete or update that answers "Success" fetches it again, so the rows
 * always come from the server. onClick handles both the screen's buttons and the button ids of the
 * add, choose, update and delete dialogs, while objcet carries the tapped row from the list
 * through those dialogs.
 */
package com.torvira.highclassdeluxe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.driver.ArrayLists.Domain_ArrayList;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Utils;
import com.torvira.Adapter.Favourite_address_Adapter;
import com.torvira.ArrayList.Favourite_Address_List;
import com.torvira.dialog.Delete_Address_Dialog;
import com.torvira.dialog.Delete_Update_Dialog;
import com.torvira.dialog.Favourite_address_Dialog;
import com.torvira.dialog.Update_Address_Dialog;
import com.torvira.modal.Favourite_Address_Getter_Setter;
import com.splunk.mint.Mint;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Passenger_favourite_Address extends Activity implements RestApiCallListener, View.OnClickListener {

    /**
     * Shows the favourites; its adapter is rebuilt from Favourite_Address_List after each
     * successful fetch and set to null when the server returns no "Data".
     */
    private ListView listdriver_invites;
    TextView logout;
    /**
     * response is written by onResponse and read by handler, so handleMessage always works on the
     * body stored last.
     */
    private String response, TAG = getClass().getSimpleName();
    private Button save_favourite_address;
    /**
     * The four dialogs are created on demand in onClick, and their dismiss calls there rely on the
     * matching dialog having been created earlier in this Activity.
     */
    Favourite_address_Dialog favourite_address;
    Update_Address_Dialog update_address_dialog;
    Delete_Update_Dialog del_update_dialog;
    Delete_Address_Dialog del_address;
    private SharedPreferences preferences;
    /**
     * Progress dialog opened by Favourite_Address; onResponse cancels it for any page id, and
     * onError dismisses it.
     */
    public ProgressDialog dialog;
    int domain;
    private static final String LOG_TAG = "Google Places Autocomplete";
    private static final String PLACES_API_BASE = Constants.GOOGLE_MAPS_API + "place";
    private static final String TYPE_AUTOCOMPLETE = "/autocomplete";
    private static final String OUT_JSON = "/json";
    /**
     * Set by Get_Coordinates_from_Location and read by save_favourite, so geocoding has to finish
     * before the save request is built.
     */
    double latitude, longitude;
    Context con = this;
    /**
     * Row tapped outside select mode; update_Address and Delete_Address take the server id from
     * it, so a row must be tapped before either runs.
     */
    Favourite_Address_Getter_Setter objcet;
    MediaPlayer mediaPlayer;
    private Favourite_address_Adapter favourite_address_adapter;
    private TextView btnBack;
    /**
     * From the "select" intent extra, false when absent; it decides whether a row tap returns the
     * row or opens the edit/delete choice.
     */
    private boolean select;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this Activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Mint.leaveBreadcrumb(getClass().getSimpleName());
        setContentView(R.layout.driver_invite_list);
        select = getIntent().getBooleanExtra("select", false);
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, MODE_PRIVATE);
        // Must run before the item listener is set, because listdriver_invites is only assigned
        // inside find_Id.
        find_Id();
        listdriver_invites.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Select mode plays the click sound, which the completion listener releases, then
                // hands the tapped row back to the caller and closes.
                if (select) {
                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
                    if (mediaPlayer != null) {
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            public void onCompletion(MediaPlayer mp) {
                                mp.release();
                            }
                        });

                    }
                    if (mediaPlayer != null)
                        mediaPlayer.start();
                    // position indexes the same singleton list the adapter was built from, so the
                    // tapped row and the list entry match as long as the list is unchanged since
                    // the last fetch.
                    Favourite_Address_Getter_Setter objcet = Favourite_Address_List.getInstance().get(position);
                    Intent i = new Intent();
                    // The row object is stored as an extra under "result", and setResult(1, ...)
                    // passes it to the calling Activity with result code 1.
                    i.putExtra("result", objcet);
                    setResult(1, i);
                    finish();
                } else {
                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
                    mediaPlayer.start();
                    // Keeps the tapped row in the field so the update and delete buttons, handled
                    // later in onClick, act on this row.
                    objcet = Favourite_Address_List.getInstance().get(position);
                    del_update_dialog = new Delete_Update_Dialog(Passenger_favourite_Address.this);
                    del_update_dialog.show();
                }

            }
        });
    }

    /**
     * Binds the list and the three buttons and sends logout, back and add-address clicks to
     * onClick.
     */
    public void find_Id() {
        listdriver_invites = (ListView) findViewById(R.id.listdriver_invites);
        save_favourite_address = (Button) findViewById(R.id.save_favourite_address);
        logout = (TextView) findViewById(R.id.logout);
        logout.setOnClickListener(this);

        btnBack = (TextView) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);
        save_favourite_address.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start after onCreate and each time the screen returns to the front, so the
        // list is reloaded from the server every time.
        Favourite_Address();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logout:
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
                if (mediaPlayer != null) {
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });

                }
                if (mediaPlayer != null)
                    mediaPlayer.start();
                // The sound only plays; Logout_User sends the request, and handler case 5 acts on
                // the reply.
                Logout_User();
                break;
            case R.id.save_favourite_address:
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
                mediaPlayer.start();
                // The dialog receives this Activity a second time as its listener argument.
                favourite_address = new Favourite_address_Dialog(Passenger_favourite_Address.this, this);
                favourite_address.show();
                break;

            case R.id.btnBack:
                finish();
                break;
            // Checks address, location, city, state and zip in that order. The first trimmed field
            // that is empty shows its alert and stops, so a field holding only spaces counts as
            // empty.
            case R.id.save_address:
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
                mediaPlayer.start();
                if (Favourite_address_Dialog.get_address_edit().getText().toString().trim().equals("")) {
                    Utils.getAlertDialog(Passenger_favourite_Address.this, "Please Enter Address.", new Handler()).show();
                } else if (Favourite_address_Dialog.get_location_edit().getText().toString().trim().equals("")) {
                    Utils.getAlertDialog(Passenger_favourite_Address.this, "Please Enter Location.", new Handler()).show();
                } else if (Favourite_address_Dialog.get_city_edit().getText().toString().trim().equals("")) {
                    Utils.getAlertDialog(Passenger_favourite_Address.this, "Please Enter City.", new Handler()).show();
                } else if (Favourite_address_Dialog.get_state_edit().getText().toString().trim().equals("")) {
                    Utils.getAlertDialog(Passenger_favourite_Address.this, "Please Enter State.", new Handler()).show();
                } else if (Favourite_address_Dialog.get_state_Zip().getText().toString().trim()
                        .equals("")) {
                    Utils.getAlertDialog(Passenger_favourite_Address.this, "Please Enter Zip.", new Handler()).show();
                } else {

                    // The dialog is dismissed first, but its fields are still read afterwards
                    // through its static getters, both for geocoding and in save_favourite.
                    favourite_address.dismiss();
                    Get_Coordinates_from_Location();
                }

                break;
            case R.id.cancel_favourite:
                favourite_address.dismiss();
                break;
            case R.id.update_favourite_address:
                // Replaces the edit/delete choice with the update form, built from the stored row
                // objcet.
                del_update_dialog.dismiss();
                update_address_dialog = new Update_Address_Dialog(Passenger_favourite_Address.this, objcet);
                update_address_dialog.show();
                break;
            case R.id.delete_favourite_address:
                del_update_dialog.dismiss();
                // Replaces the edit/delete choice with the delete confirmation; confirming reaches
                // the delete_add case.
                del_address = new Delete_Address_Dialog(Passenger_favourite_Address.this);
                del_address.show();
                break;
            case R.id.update_address:
                update_address_dialog.dismiss();
                // The form is closed before the update request is built, which still reads its
                // fields through the static getters.
                update_Address();
                break;
            case R.id.update_cancel:
                update_address_dialog.dismiss();
                break;
            case R.id.cancel_add:
                del_address.dismiss();
                break;
            case R.id.delete_add:
                del_address.dismiss();
                // Confirmed delete; Delete_Address sends the id of the row kept in objcet.
                Delete_Address();
                break;
            default:
                break;
        }
    }

    public void Get_Coordinates_from_Location() {
        // Uses the device's default locale for the lookup.
        Geocoder geocoder = new Geocoder(Passenger_favourite_Address.this, Locale.getDefault());
        try {
            // The query joins address, state, city and zip with commas, in that order, e.g. "12
            // Main St,CA,Springfield,90210", and asks for at most 3 matches.
            List<Address> addresses = geocoder.getFromLocationName(
                    Favourite_address_Dialog.get_address_edit().getText().toString().trim() + ","
                            + Favourite_address_Dialog.get_state_edit().getText().toString().trim() + ","
                            + Favourite_address_Dialog.get_city_edit().getText().toString().trim() + ","
                            + Favourite_address_Dialog.get_state_Zip().getText().toString().trim(), 3);
            // An empty match list throws here at get(0), before the size check runs; the catch
            // below then shows the "correct Location" toast and nothing is saved.
            Address address = addresses.get(0);
            Log.e(TAG, "Addresses" + address);
            if (addresses.size() > 0) {
                latitude = addresses.get(0).getLatitude();
                longitude = addresses.get(0).getLongitude();
                Log.e(TAG, "Addresses Latitude" + latitude);
                Log.e(TAG, "Addresses Longitude" + longitude);
                // Runs only after both coordinates are set from the first match, since
                // save_favourite sends these fields.
                save_favourite();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(con, "Please enter correct Location", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends an update for the row stored in objcet (page id 4). The edited address is geocoded as
     * a new one is, and the first match supplies latitude and longitude.
     */
    public void update_Address() {
        // With no network, an alert is shown and nothing is sent.
        if (!Utils.isNetWorking(getApplicationContext())) {
            Utils.getAlertDialog(Passenger_favourite_Address.this, "NO INTERNET CONNECTION", new Handler()).show();
        } else {
            try {
                JSONObject JsonObject = new JSONObject();
                // The row's server id tells the server which entry to change; location and address
                // come from the update form.
                JsonObject.put("id", objcet.getId());
                JsonObject.put("location", Update_Address_Dialog.get_location_edit().getText().toString().trim());
                JsonObject.put("favtype", "location");
                JsonObject.put("address", Update_Address_Dialog.get_address_edit().getText().toString().trim());
                // The form is geocoded in the same field order as a new address. A geocoder error
                // or an empty match list jumps to the catch, so no update is sent.
                Address address = new Geocoder(Passenger_favourite_Address.this, Locale.getDefault()).getFromLocationName(
                        Update_Address_Dialog.get_address_edit().getText().toString().trim() + ","
                                + Update_Address_Dialog.get_state_edit().getText().toString().trim() + ","
                                + Update_Address_Dialog.get_city_edit().getText().toString().trim() + ","
                                + Update_Address_Dialog.get_state_Zip().getText().toString().trim(), 3).get(0);
                // Coordinates are sent as strings, the same as in save_favourite.
                JsonObject.put("lat", String.valueOf(address.getLatitude()));
                JsonObject.put("long", String.valueOf(address.getLongitude()));
                // "update" and page id 4 set this request apart from save (2) and delete (3),
                // which go to the same PASSENGER_SAVE_ADDRESS endpoint.
                JsonObject.put("action", "update");
                JsonObject.put("domainid", "39");
                JsonObject.put("city", Update_Address_Dialog.get_city_edit().getText().toString().trim());
                JsonObject.put("state", Update_Address_Dialog.get_state_edit().getText().toString().trim());
                JsonObject.put("zip", Update_Address_Dialog.get_state_Zip().getText().toString().trim());
                RestApiCallPost apiCallPost = new RestApiCallPost(Constants.PASSENGER_SAVE_ADDRESS,
                        Passenger_favourite_Address.this, JsonObject, 4);
                apiCallPost.start();
            } catch (Exception e) {
                Toast.makeText(con, "Please enter correct Location", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void Delete_Address() {
        // This reads objcet before the network check, so a row must already have been tapped.
        Log.e("Delete Address", "Id to Delete" + objcet.getId());
        if (!Utils.isNetWorking(getApplicationContext())) {
            Utils.getAlertDialog(Passenger_favourite_Address.this, "NO INTERNET CONNECTION", new Handler()).show();
        } else {
            try {
                JSONObject JsonObject = new JSONObject();
                // A delete carries only the row id, the action, favtype and domainid, without
                // address or coordinates.
                JsonObject.put("id", objcet.getId());
                JsonObject.put("action", "delete");
                JsonObject.put("favtype", "location");
                JsonObject.put("domainid", "39");
                RestApiCallPost apiCallPost = new RestApiCallPost(Constants.PASSENGER_SAVE_ADDRESS,
                        Passenger_favourite_Address.this, JsonObject, 3);
                apiCallPost.start();
            } catch (Exception e) {
            }
        }
    }

    public void save_favourite() {
        if (Utils.isNetWorking(getApplicationContext())) {
            for (int domain = 0; domain < Domain_ArrayList.getInstance().size(); domain++) {
                if (Domain_ArrayList.getInstance().get(domain).getId().equals(Utils.getPassenger_Domain(preferences))) {
                    Utils.printLocCatValue(TAG, "Domain Id In passenger Screen", Domain_ArrayList.getInstance().get(domain).getId());
                    break;
                }
            }
            try {
                JSONObject JsonObject = new JSONObject();
                // The passenger id from preferences identifies the owner of the new entry, in
                // place of the row id used by update and delete.
                JsonObject.put("pid", Utils.getPassenger_Info_ID(preferences));
                JsonObject.put("location", Favourite_address_Dialog.get_location_edit().getText().toString().trim());
                JsonObject.put("favtype", "location");
                JsonObject.put("address", Favourite_address_Dialog.get_address_edit().getText().toString().trim());
                // These are the coordinates set by Get_Coordinates_from_Location just before this
                // call.
                JsonObject.put("lat", String.valueOf(latitude));
                JsonObject.put("long", String.valueOf(longitude));
                // Same endpoint as update and delete; the "save" action and page id 2 mark it as a
                // new entry.
                JsonObject.put("action", "save");

                JsonObject.put("domainid", "39");
                JsonObject.put("city", Favourite_address_Dialog.get_city_edit().getText().toString().trim());
                JsonObject.put("state", Favourite_address_Dialog.get_state_edit().getText().toString().trim());
                JsonObject.put("zip", Favourite_address_Dialog.get_state_Zip().getText().toString().trim());
                RestApiCallPost apiCallPost = new RestApiCallPost(Constants.PASSENGER_SAVE_ADDRESS,
                        Passenger_favourite_Address.this, JsonObject, 2);
                apiCallPost.start();
            } catch (Exception e) {
            }

        } else {
            Utils.getAlertDialog(Passenger_favourite_Address.this, "NO INTERNET CONNECTION", new Handler()).show();
        }
    }

    public void Logout_User() {
        if (Utils.isNetWorking(getApplicationContext())) {
            try {
                JSONObject JsonObject = new JSONObject();

                // The server is told which user and user type to log out, and handler case 5 reads
                // the reply's "message".
                JsonObject.put("user_id", Utils.getPassenger_Info_ID(preferences));
                JsonObject.put("usertype", "passenger");
                RestApiCallPost apiCallPost = new RestApiCallPost(Constants.LOGOUT_USER,
                        Passenger_favourite_Address.this, JsonObject, 5);
                apiCallPost.start();
            } catch (Exception e) {
            }
        } else {
            Utils.getAlertDialog(Passenger_favourite_Address.this, "NO INTERNET CONNECTION", new Handler())
                    .show();
        }
    }

    /**
     * Fetches this passenger's saved locations; the request body holds only "pid", and the reply
     * is parsed by handler case 1.
     */
    public void Favourite_Address() {
        if (Utils.isNetWorking(getApplicationContext())) {
            // The progress dialog opens only when the network is up and stays until onResponse or
            // onError closes it.
            dialog = Utils.showDialog("Getting Favourite Addresses....", Passenger_favourite_Address.this);
            try {
                JSONObject JsonObject = new JSONObject();
                JsonObject.put("pid", Utils.getPassenger_Info_ID(preferences));
                Utils.printLocCatValue(TAG, "P Id", Utils.getPassenger_Info_ID(preferences));
                RestApiCallPost apiCallPost = new RestApiCallPost(Constants.PASSENGER_RETRIEVE_ADDRESS,
                        Passenger_favourite_Address.this, JsonObject, 1);
                apiCallPost.start();
            } catch (Exception e) {
            }
        } else {
            Utils.getAlertDialog(Passenger_favourite_Address.this, "NO INTERNET CONNECTION", new Handler())
                    .show();
        }
    }

    // Handles the stored REST response on the UI thread, keyed by the request's page id
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A reply with "Data" is parsed into the Favourite_Address_List singleton
                        // and a fresh adapter is set. Without it, the list is cleared and the
                        // adapter removed, so no old rows stay on screen. A reply that fails to
                        // parse is dropped silently and the list is left as it was.
                        if (jsonObject.has("Data")) {

                            ParsingUtils.parsePassenger_Favourite_Address(response, getApplicationContext());
                            favourite_address_adapter = new Favourite_address_Adapter(
                                    Passenger_favourite_Address.this, Favourite_Address_List.getInstance());
                            listdriver_invites.setAdapter(favourite_address_adapter);
                        } else {
                            Favourite_Address_List.getInstance().clear();
                            listdriver_invites.setAdapter(null);
                            Utils.getAlertDialog(Passenger_favourite_Address.this, "No Data Found.", new Handler()).show();
                        }
                    } catch (Exception e) {

                    }
                    break;
                case 2:
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Cases 2, 3 and 4 each expect a "data" string and reload the list only
                        // when it is exactly "Success". A missing key throws JSONException, which
                        // is only printed.
                        String data = jsonObject.getString("data");
                        if (data.equals("Success")) {
                            Favourite_Address();
                        } else {
                            Utils.getAlertDialog(Passenger_favourite_Address.this, "Try Later.", new Handler()).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 3:
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String data = jsonObject.getString("data");
                        if (data.equals("Success")) {
                            Favourite_Address();
                        } else {
                            Utils.getAlertDialog(Passenger_favourite_Address.this, "Please Try Later.", new Handler()).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String data = jsonObject.getString("data");
                        if (data.equals("Success")) {
                            Favourite_Address();
                        } else {
                            Utils.getAlertDialog(Passenger_favourite_Address.this, "Try Later.", new Handler()).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 5:
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String data = jsonObject.getString("message");
                        // Only this exact message counts as success. The passenger main screen is
                        // then started and this app's own process is ended.
                        if (data.equals("Logged out successfully")) {
                            Intent intent = new Intent(getApplicationContext(), PassengerMainActivity.class);
                            startActivity(intent);
                            int id = android.os.Process.myPid();
                            android.os.Process.killProcess(id);

                        } else {
                            Utils.getAlertDialog(Passenger_favourite_Address.this, "Please Try Later.", new Handler())
                                    .show();
                        }
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };

    @Override
    public void onResponse(String response, int pageId) {
        // The body is stored before the message is posted, because handler reads the field rather
        // than the message.
        this.response = response;
        Utils.printLocCatValue(TAG, "Passenger Favourite Address", response);
        // Any reply closes the progress dialog, including replies to save, update, delete and
        // logout.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        // Page ids 1 to 5 are forwarded unchanged, and 2 and 4 are also logged; any other id is
        // ignored.
        switch (pageId) {
            case 1:
                handler.sendEmptyMessage(pageId);
                break;
            case 2:
                Utils.printLocCatValue("Favourite Dialog", "Response of Save Address", response.toString());
                handler.sendEmptyMessage(pageId);
                break;
            case 3:
                handler.sendEmptyMessage(pageId);
                break;
            case 4:
                Utils.printLocCatValue("Favourite Dialog", "Response of Save Address", response.toString());
                handler.sendEmptyMessage(pageId);
                break;
            case 5:
                handler.sendEmptyMessage(pageId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String error) {
        // The progress dialog and alert are handled on the UI thread. The error carries no page
        // id, so every failed request shows the same alert.
        runOnUiThread(new Runnable() {
            public void run() {
                Utils.dismissDialog(dialog);
                Utils.getAlertDialog(Passenger_favourite_Address.this, "No Response from server.", new Handler()).show();
            }
        });
    }
}
