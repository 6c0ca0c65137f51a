/*
 * Lets the driver add a tip to a ride fare and sends the tip and the new total back to the screen
 * that started it. The fare comes from the launching intent's "fare" extra and is parsed again by
 * onResume and by every button. onResume shows the fare and a total of fare plus the typed tip.
 * The percentage buttons write that share of the fare into the tip field and update the total.
 * Submit recomputes the total from the field and returns TIP and TOTAL with RESULT_OK, while
 * Cancel just closes.
 */
package com.driver.norrilio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

public class Tips_Screen extends Activity implements View.OnClickListener {

    private TextView txtRidePrice, txtTotal;
    private String strFareServer, strTip, strTotal, strFare,
            strFareEnterByUser;
    private Button btn25Per, btn20per, btn15per, btn10per, btnCancel,
            btnSubmit;
    private EditText editTips;
    private double TotalPer, TotalPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Mint.leaveBreadcrumb(getClass().getSimpleName());
        setContentView(R.layout.screen_tips);
        initial();

        if (getIntent().getStringExtra("fare").equalsIgnoreCase("")
                && getIntent().getStringExtra("fare") == null) {
            if (!getIntent().getStringExtra("fare")
                    .equalsIgnoreCase("")
                    || getIntent().getStringExtra("fare") != null) {
                strFareEnterByUser = getIntent().getStringExtra("fare");
                strFare = strFareEnterByUser;
            }
        } else {
            // strFare is the extra as given; a non-numeric value makes the Double.valueOf calls in
            // onResume and the buttons throw.
            strFareServer = getIntent().getStringExtra("fare");
            strFare = strFareServer;
        }
        editTips.getText().toString();
    }

    private void initial() {
        txtRidePrice = (TextView) findViewById(R.id.txtFareValue);
        txtTotal = (TextView) findViewById(R.id.txtTotalValue);
        editTips = (EditText) findViewById(R.id.EditTipValue);
        btn25Per = (Button) findViewById(R.id.btn25Per);
        btn20per = (Button) findViewById(R.id.btn20Per);
        btn15per = (Button) findViewById(R.id.btn15Per);
        btn10per = (Button) findViewById(R.id.btn10Per);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);

        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btn25Per.setOnClickListener(this);
        btn20per.setOnClickListener(this);
        btn15per.setOnClickListener(this);
        btn10per.setOnClickListener(this);

    }

    /**
     * A blank or all-space field counts as a tip of 0, so the total equals the fare; text that is
     * not a number throws NumberFormatException.
     */
    private double tipValue() {
        String tip = editTips.getText().toString().trim();
        return tip.isEmpty() ? 0 : Double.valueOf(tip);
    }

    /**
     * Runs after onCreate and on every return to the screen, recomputing the total from whatever
     * tip text is in the field.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Cost of Ride
        txtRidePrice.setText(strFare);
        // Total of Tips and Cost of Ride
        TotalPrice = Double.valueOf(strFare)
                + tipValue();
        // The appended "0" adds a trailing digit: fare 12.5 with no tip shows 12.50.
        txtTotal.setText(String.valueOf(TotalPrice)
                + "0");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                Intent mIntent = getIntent();
                // TIP is the field text as typed, so it is empty when no tip was entered.
                mIntent.putExtra(
                        "TIP",
                        editTips.getText()
                                .toString().trim());
                // The total is recomputed and written to the label before being read back, so
                // TOTAL reflects a tip typed after a percentage button; for fare 20 and tip 3 it
                // is 23.0.
                TotalPrice = Double.valueOf(strFare) + tipValue();
                txtTotal.setText(String.valueOf(TotalPrice));
                mIntent.putExtra(
                        "TOTAL",
                        txtTotal.getText()
                                .toString().trim());
                // The result reuses the launching intent, so its fare extra returns alongside TIP
                // and TOTAL.
                setResult(RESULT_OK, mIntent);
                finish();
                break;
            case R.id.btnCancel:
                // No result is set, so the caller receives RESULT_CANCELED.
                finish();
                break;
            case R.id.btn25Per:
                // Example: fare 40 gives a tip of 10.0 and a total of 50.0; the tip goes into the
                // field so Submit and onResume read the same value.
                TotalPer = (Double.valueOf(strFare) * 25) / 100;
                editTips.setText(String
                        .valueOf(TotalPer));
                TotalPrice = Double
                        .valueOf(strFare)
                        + TotalPer;
                txtTotal.setText(String
                        .valueOf(TotalPrice)
                        + "");
                break;
            case R.id.btn20Per:

                // Works like the 25% case: fare 40 gives a tip of 8.0 and a total of 48.0.
                TotalPer = (Double.valueOf(strFare) * 20) / 100;
                editTips.setText(String
                        .valueOf(TotalPer));
                TotalPrice = Double
                        .valueOf(strFare)
                        + TotalPer;
                txtTotal.setText(String
                        .valueOf(TotalPrice));
                break;
            case R.id.btn15Per:
                // Fare 40 gives a tip of 6.0 and a total of 46.0.
                TotalPer = (Double.valueOf(strFare) * 15) / 100;
                editTips.setText(String
                        .valueOf(TotalPer));
                TotalPrice = Double
                        .valueOf(strFare)
                        + TotalPer;
                txtTotal.setText(String
                        .valueOf(TotalPrice));

                break;
            case R.id.btn10Per:
                // Fare 40 gives a tip of 4.0 and a total of 44.0; the tip is also logged.
                TotalPer = (Double.valueOf(strFare) * 10) / 100;
                editTips.setText(String
                        .valueOf(TotalPer));
                TotalPrice = Double
                        .valueOf(strFare)
                        + TotalPer;

                txtTotal.setText(String
                        .valueOf(TotalPrice));
                Log.i("TOTAL_SCORR",
                        TotalPer
                                + "");

                break;

        }
    }
}
