package com.driver.norrilio;

import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.TabActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.norrilio.Utils.Constants;
import com.torvira.highclassdeluxe.AppHost;
import com.torvira.highclassdeluxe.R;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DriverLocationActivityTest {

	@Test
	public void mapShowsTheSignedInDriversNearbyAndOwnPositionEveryFewSeconds() throws Exception {
		AppHost host = new AppHost();
		JSONObject near = nearbyDriver(host, "near1@drivers.example", "40.7600");
		String first = near.getString("driver_number");
		String second = nearbyDriver(host, "near2@drivers.example", "40.7610").getString("driver_number");
		TabActivity tabs = DriverTabs.signIn(host, "loc@drivers.example");
		DriverLocationActivity location = (DriverLocationActivity) DriverTabs.open(tabs, "driverlocation");
		GoogleMap map = ((SupportMapFragment) location.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();

		host.runFor(Duration.ofMillis(100));
		waitFor(() -> marker(map, first) != null && marker(map, second) != null);
		assertEquals(40.7600, marker(map, first).getPosition().latitude, 1e-6);
		assertEquals(1, map.getMarkers().stream().filter(m -> m.getTitle().equals("Your Current Location")).count());
		assertEquals(40.7580, marker(map, "Your Current Location").getPosition().latitude, 1e-6);
		assertEquals(40.7580, map.getCameraPosition().target.latitude, 1e-6);
		assertEquals(18, map.getCameraPosition().zoom, 0);

		DriverTabs.post(Constants.DRIVER_LOCATION, new JSONObject().put("driverid", near.getString("taxi_driver_info_id"))
				.put("current_latitude", 40.7700).put("current_longitude", -73.9800));
		host.runFor(Duration.ofSeconds(7));
		waitFor(() -> marker(map, first) != null && marker(map, first).getPosition().latitude > 40.769);
	}

	/** A registered driver who signs in at the given latitude; the driver's record (its number titles its marker). */
	private static JSONObject nearbyDriver(AppHost host, String email, String latitude) throws Exception {
		host.registerDriver(email, "secret1");
		return DriverTabs.post(Constants.AUTHENTICATION, new JSONObject().put("email_id", email).put("password", "secret1")
				.put("current_latitude", latitude).put("current_longitude", "-73.9800")).getJSONObject("Data");
	}

	private static Marker marker(GoogleMap map, String title) {
		return map.getMarkers().stream().filter(m -> m.getTitle().equals(title)).findFirst().orElse(null);
	}
}
