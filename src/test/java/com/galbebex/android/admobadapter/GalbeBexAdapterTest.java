/*
 * Checks how GalbeBexAdapter answers the AdMob host for banner and interstitial requests inside a
 * Robolectric activity. The helpers below build server parameters from the adapter's own type and
 * pass a proxy listener that writes every callback into one list. This lets each test assert the
 * exact order of callbacks across both formats. What reached the GalbeBex view is read back from
 * the last "Serving" log line.
 */
package com.galbebex.android.admobadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.MediationBannerListener;
import com.google.ads.mediation.MediationInterstitialListener;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GalbeBexAdapterTest {

	/**
	 * Each entry reads "format method [error]", in call order across both formats. JUnit 4 makes a
	 * new instance per test, so this list, the adapter and the activity start fresh each time.
	 */
	private final List<String> calls = new ArrayList<String>();

	private final GalbeBexAdapter adapter = new GalbeBexAdapter();

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/** A host listener of both formats that records each callback under the format's name. */
	private Object listener(final String format) {
		// Only onFailedToReceiveAd takes a second argument, so only its error code is appended.
		// The boolean that add returns is ignored, since every listener method is void.
		return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {
				MediationBannerListener.class, MediationInterstitialListener.class },
				(proxy, method, args) -> calls.add(format + " " + method.getName()
						+ (args.length > 1 ? " " + args[1] : "")));
	}

	/**
	 * A null appKey leaves the entry out, so load sets the field to null. The parameters type is
	 * taken from the adapter and built with its no-argument constructor.
	 */
	private GalbeBexServerParameters parameters(String appKey) throws Exception {
		Map<String, String> settings = new HashMap<String, String>();
		if (appKey != null) {
			settings.put("appKey", appKey);
		}
		GalbeBexServerParameters parameters = adapter.getServerParametersType()
				.getDeclaredConstructor().newInstance();
		parameters.load(settings);
		return parameters;
	}

	private void requestBanner(String appKey, AdSize size, boolean testing,
			GalbeBexNetworkExtras extras) throws Exception {
		adapter.requestBannerAd((MediationBannerListener) listener("banner"), activity,
				parameters(appKey), size, new MediationAdRequest(testing), extras);
	}

	/**
	 * Interstitial requests always use testing mode and no extras; only the app key varies.
	 */
	private void requestInterstitial(String appKey) throws Exception {
		adapter.requestInterstitialAd((MediationInterstitialListener) listener("interstitial"),
				activity, parameters(appKey), new MediationAdRequest(true), null);
	}

	/** The request that the GalbeBex stand-in served last, or null. */
	private static String served() {
		// GalbeBexAdView.serves logs "Serving " plus the request only when it accepts one, so null
		// means nothing was served.
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("GalbeBex");
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	private static void close(Dialog dialog) {
		dialog.dismiss();
		// Dialog.dismiss delivers its dismiss callback through a main-looper message, which
		// Robolectric holds until idled. Without this idle, onDismissScreen would not be recorded
		// yet.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void setUpLearnsTheTypesAndLoadsTheAppKey() throws Exception {
		GalbeBexAdapter host = (GalbeBexAdapter) Class.forName(GalbeBexAdapter.class.getName())
				.getDeclaredConstructor().newInstance();
		assertEquals(GalbeBexNetworkExtras.class, host.getAdditionalParametersType());
		assertEquals(GalbeBexServerParameters.class, host.getServerParametersType());
		assertEquals("key", parameters("key").appKey);
	}

	@Test
	public void bannerSendsTheClosestSizeAndShowsTheAd() throws Exception {
		GalbeBexNetworkExtras extras = new GalbeBexNetworkExtras();
		extras.setEnableCaching(true);
		// The test expects 300x250 because it fits within 310x260, while 320x50 is too wide.
		requestBanner("key", new AdSize(310, 260), true, extras);
		assertEquals("Serving appKey=key adSize=300,250 testMode=1 enableCaching=true", served());
		// GalbeBexAdView starts GONE, so VISIBLE means the adapter revealed it on receipt.
		assertEquals(View.VISIBLE, adapter.getBannerView().getVisibility());
		assertEquals(Arrays.asList("banner onReceivedAd"), calls);
	}

	@Test
	public void interstitialSendsTheRequestWithoutASize() throws Exception {
		requestInterstitial("key");
		// A null adSize and enableCaching=false come from an interstitial with no size and null
		// extras.
		assertEquals("Serving appKey=key adSize=null testMode=1 enableCaching=false", served());
		assertEquals(Arrays.asList("interstitial onReceivedAd"), calls);
	}

	@Test
	public void showInterstitialPresentsAndClosingDismisses() throws Exception {
		requestInterstitial("key");
		adapter.showInterstitial();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		close(dialog);
		assertEquals(Arrays.asList("interstitial onReceivedAd", "interstitial onPresentScreen",
				"interstitial onDismissScreen"), calls);
	}

	@Test
	public void adEventsGoToTheFormatRequestedLast() throws Exception {
		requestBanner("key", new AdSize(320, 50), true, null);
		View banner = adapter.getBannerView();
		banner.performClick();
		requestInterstitial("key");
		// The same click now reaches the interstitial listener. That listener has no onClick, so
		// only onLeaveApplication is recorded, where the banner listener got both.
		banner.performClick();
		assertEquals(Arrays.asList("banner onReceivedAd", "banner onClick",
				"banner onLeaveApplication", "interstitial onReceivedAd",
				"interstitial onLeaveApplication"), calls);
	}

	@Test
	public void destroyDropsBothListeners() throws Exception {
		requestInterstitial("key");
		adapter.destroy();
		// A dialog still opens, since close would throw on null, yet neither present nor dismiss
		// reaches the host after destroy.
		adapter.showInterstitial();
		close(ShadowDialog.getLatestDialog());
		assertEquals(Arrays.asList("interstitial onReceivedAd"), calls);
	}

	@Test
	public void aSizeThatFitsNoneIsAnInvalidRequestAndLoadsNothing() throws Exception {
		// A width of 250 is narrower than both 320x50 and 300x250, so nothing is served.
		requestBanner("key", new AdSize(250, 50), true, null);
		assertNull(served());
		assertEquals(Arrays.asList("banner onFailedToReceiveAd INVALID_REQUEST"), calls);
	}

	@Test
	public void aMissingOrEmptyAppKeyGivesNoFillForBothFormats() throws Exception {
		// GalbeBexAdView.serves throws on a null key. This passes only if a null key ends as
		// NO_FILL without that throw escaping, just like the empty key that serves refuses.
		requestBanner(null, new AdSize(320, 50), true, null);
		requestInterstitial(null);
		requestBanner("", new AdSize(320, 50), true, null);
		requestInterstitial("");
		assertNull(served());
		assertEquals(Arrays.asList("banner onFailedToReceiveAd NO_FILL",
				"interstitial onFailedToReceiveAd NO_FILL", "banner onFailedToReceiveAd NO_FILL",
				"interstitial onFailedToReceiveAd NO_FILL"), calls);
	}

	@Test
	public void noExtrasLeaveCachingOffAndNoTestingSendsZero() throws Exception {
		requestBanner("key", new AdSize(320, 50), false, null);
		assertEquals("Serving appKey=key adSize=320,50 testMode=0 enableCaching=false", served());
	}

	@Test
	public void aBannerRequestTakesTheSharedCallbacksOver() throws Exception {
		requestInterstitial("key");
		requestBanner("key", new AdSize(320, 50), true, null);
		// This shows the interstitial that loaded first, yet its present and dismiss go to the
		// banner listener, because the banner request came last.
		adapter.showInterstitial();
		close(ShadowDialog.getLatestDialog());
		assertEquals(Arrays.asList("interstitial onReceivedAd", "banner onReceivedAd",
				"banner onPresentScreen", "banner onDismissScreen"), calls);
	}

	@Test
	public void showInterstitialBeforeARequestDoesNothing() {
		adapter.showInterstitial();
		assertNull(ShadowDialog.getLatestDialog());
	}
}
