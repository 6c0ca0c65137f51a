/*
 * Update prompt that keeps the screen on. Its only button opens the store page through a view
 * intent, and the activity stays open behind it, so the prompt is still there when the user comes
 * back.
 */
package com.driver.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.torvira.highclassdeluxe.R;

public class Update_App extends Activity implements OnClickListener {

    private TextView msg_admin;
    private Button msg_close;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.update_msg);
        msg_close = (Button) findViewById(R.id.msg_close);
        msg_close.setOnClickListener(this);
        msg_admin = (TextView) findViewById(R.id.msg_admin);
        System.out.println("inside update appppp...");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.msg_close:
                // Opens the store listing for the fixed package com.torvira.norrilio.
                String url = "https://play.google.com/store/apps/details?id=com.torvira.norrilio&hl=en";
                // If no installed app handles ACTION_VIEW for this URL, startActivity throws
                // ActivityNotFoundException.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                break;

            default:
                break;
        }
    }

    /**
     * The empty override replaces the default finish on back, so the back button cannot close the
     * prompt.
     */
    @Override
    public void onBackPressed() {

    }
}
