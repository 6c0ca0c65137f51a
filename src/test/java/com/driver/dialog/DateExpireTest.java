package com.driver.dialog;

import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.driver.norrilio.JobTab;
import com.torvira.highclassdeluxe.AppHost;
import com.torvira.highclassdeluxe.R;

import java.time.Duration;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class DateExpireTest {

	@Test
	public void expiringDocumentsReportedAtSignInAreShownAndLogged() throws Exception {
		AppHost host = new AppHost();
		host.registerDriver("eve@drivers.example", "secret1");
		Map<String, JSONObject> drivers = host.standIns.dispatch.store.drivers;
		JSONObject driver = Store.find(drivers, "email_id", "eve@drivers.example");
		// A reason with no document details: the reason alone is what opens the notice.
		driver.put("licReason", "Your TLC licence and insurance expire this month").put("docs_expiry_status", "1")
				.put("doc_details", "").put("TLCExpDate_monthly", "07/31/2015").put("InsExpDate_monthly", "07/15/2015")
				.put("noplate_monthly", "T100");
		JobTab.openJobs(host, "eve@drivers.example");
		Activity notice = host.runFor(Duration.ZERO);
		assertTrue(notice instanceof DateExpire);
		assertEquals("07/31/2015", ((TextView) notice.findViewById(R.id.txtTLCLicenseDate)).getText().toString());
		assertEquals("07/15/2015", ((TextView) notice.findViewById(R.id.txtInsuranceDate)).getText().toString());
		assertEquals(View.GONE, notice.findViewById(R.id.linear_one).getVisibility());
		assertEquals(View.GONE, notice.findViewById(R.id.linear_four).getVisibility());
		assertTrue(((TextView) notice.findViewById(R.id.txtExpiresVehicle)).getText().toString().contains("(T100)"));

		// A refused log keeps the notice open.
		String id = driver.getString("taxi_driver_info_id");
		drivers.remove(id);
		notice.findViewById(R.id.btnOK).performClick();
		waitFor(() -> "Error for server".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(notice.isFinishing());

		drivers.put(id, driver);
		notice.findViewById(R.id.btnOK).performClick();
		waitFor(() -> notice.isFinishing());
		assertEquals(driver.getString("driver_number"), driver.getJSONArray("lic_logs").getJSONObject(0).getString("driver_number"));
	}
}
