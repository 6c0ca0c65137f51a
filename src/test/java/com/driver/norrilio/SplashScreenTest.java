package com.driver.norrilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.torvira.highclassdeluxe.AppHost;
import com.torvira.highclassdeluxe.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void launcherOpensSplashThenMainWithDriverAndPassengerButtons() throws Exception {
		AppHost host = new AppHost();
		Activity splash = host.launch();
		assertTrue(splash instanceof SplashScreen);
		assertEquals("4.53", SplashScreen.app_version_number);

		Activity main = host.runFor(Duration.ofSeconds(3));
		assertTrue(main instanceof MainActivity);
		assertTrue(splash.isFinishing());
		assertEquals(View.VISIBLE, main.findViewById(R.id.btnLoginDriver).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.btnRegistration).getVisibility());
	}
}
