/*
 * Robolectric checks of application start-up and shared state. The application built from the
 * manifest registers itself as the singleton, owns a JobManager and listens for connectivity
 * broadcasts. SpConfig returns fixed defaults before any save and returns the saved values
 * afterwards. NetStatusReceiver's static queries follow what the shadow ConnectivityManager
 * reports, both with and without an active network.
 */
package com.evrovan.paparazzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;

import com.evrovan.paparazzi.reveivers.NetStatusReceiver;
import com.evrovan.paparazzi.sp.SpConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void applicationStartsFromTheManifest() {
		PapaApplication app = (PapaApplication) RuntimeEnvironment.getApplication();
		// Identity (==), not equals: getInstance must return the very object Robolectric built
		// from the manifest.
		assertTrue(PapaApplication.getInstance() == app);
		assertEquals("official", Constants.CHANNEL);
		assertNotNull(app.getJobManager());
		// Shows that the connectivity receiver is registered, either in the manifest or in code,
		// by the time the application exists.
		assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
	}

	@Test
	public void spConfigDefaultsAndRoundTrip() {
		// Defaults before any save. The -1 start tag is what sends a first run to the guide screen
		// in FeedTest.
		assertEquals(-1, SpConfig.getStartTag());
		assertEquals("0", SpConfig.getStringData("k"));
		assertEquals(100, SpConfig.getIntData("n"));
		assertEquals("", SpConfig.getIMEI());
		// 100 is the start tag that FeedTest expects the guide to save.
		SpConfig.saveStartTag(100);
		SpConfig.saveStringData("k", "v");
		SpConfig.saveIntData("n", 7);
		SpConfig.setIMEI("imei");
		assertEquals(100, SpConfig.getStartTag());
		assertEquals("v", SpConfig.getStringData("k"));
		assertEquals(7, SpConfig.getIntData("n"));
		assertEquals("imei", SpConfig.getIMEI());
	}

	@Test
	public void netStatusFollowsConnectivityManager() {
		PapaApplication app = (PapaApplication) RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		// Wi-Fi connected and mobile disconnected, with wifi also made the active network below.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		shadowOf(cm).setActiveNetworkInfo(wifi);
		// A one-element array, because the lambda can only capture effectively final locals but
		// still needs to write the result.
		final int[] told = {-1};
		NetStatusReceiver receiver = new NetStatusReceiver();
		receiver.setOnNetStatusChangeListener(status -> told[0] = status);
		// Called directly with an empty CONNECTIVITY_ACTION intent; the result comes from the
		// ConnectivityManager, not from extras.
		receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertEquals(NetStatusReceiver.NETSTATUS_WIFI, told[0]);
		// isWIFI is static, so it needs no receiver instance.
		assertTrue(NetStatusReceiver.isWIFI());

		// No active network: the per-type infos decide, and mobile's subtype is read.
		shadowOf(cm).setActiveNetworkInfo(null);
		// With no active network, the Wi-Fi slot now holds the disconnected info, so neither type
		// is connected.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, mobile);
		assertFalse(NetStatusReceiver.isNetOK());
		// The subtype argument is NETWORK_TYPE_LTE, which the last assertion expects to map to
		// NETWORK_SUBTYPE_4G.
		NetworkInfo lte = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, android.telephony.TelephonyManager.NETWORK_TYPE_LTE, true,
				NetworkInfo.State.CONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, lte);
		shadowOf(cm).setActiveNetworkInfo(lte);
		assertTrue(NetStatusReceiver.isNetOK());
		assertFalse(NetStatusReceiver.isWIFI());
		// netSubType is a static field checked only after the isNetOK and isWIFI calls above; the
		// test relies on those calls having updated it from the LTE info.
		assertEquals(NetStatusReceiver.NETWORK_SUBTYPE_4G, NetStatusReceiver.netSubType);
	}
}
