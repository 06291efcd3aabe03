/*
 * Acts as the AdMob host for one run of GalbeBexAdapter and prints what happens instead of
 * asserting. It loads the adapter by class name and builds its server parameters and extras from
 * system properties. It then requests and clicks a banner, requests, shows and closes an
 * interstitial with the same listener, and destroys the adapter. Robolectric log output goes to
 * standard output, so "Serving" lines appear among the printed host callbacks.
 */
package com.galbebex.android.admobadapter;

import android.app.Activity;
import android.os.Looper;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.MediationBannerAdapter;
import com.google.ads.mediation.MediationBannerListener;
import com.google.ads.mediation.MediationInterstitialAdapter;
import com.google.ads.mediation.MediationInterstitialListener;
import com.google.ads.mediation.MediationServerParameters;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the AdMob host's part for the adapter, and asserts nothing.
 * mvn -q test -Dtest=MediationExample -DappKey=demo -DadSize=300x250 -Dtesting=true -Dcaching=true
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings({ "rawtypes", "unchecked" })
public class MediationExample {

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Object adapter = Class.forName("com.galbebex.android.admobadapter.GalbeBexAdapter")
				.getDeclaredConstructor().newInstance();
		MediationBannerAdapter banner = (MediationBannerAdapter) adapter;
		MediationInterstitialAdapter interstitial = (MediationInterstitialAdapter) adapter;

		Map<String, String> settings = new HashMap<String, String>();
		if (System.getProperty("appKey") != null) {
			settings.put("appKey", System.getProperty("appKey"));
		}
		MediationServerParameters parameters = (MediationServerParameters) banner
				.getServerParametersType().getDeclaredConstructor().newInstance();
		parameters.load(settings);
		GalbeBexNetworkExtras extras = null;
		// Extras exist only when -Dcaching is given, so leaving it out sends null extras.
		// Boolean.getBoolean is true only for the text "true", ignoring case.
		if (System.getProperty("caching") != null) {
			extras = new GalbeBexNetworkExtras();
			extras.setEnableCaching(Boolean.getBoolean("caching"));
		}
		MediationAdRequest request = new MediationAdRequest(Boolean.getBoolean("testing"));
		// Expects WIDTHxHEIGHT and defaults to 320x50. A value with no x fails at size[1], and
		// non-digits fail in parseInt.
		String[] size = System.getProperty("adSize", "320x50").split("x");
		Object listener = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {
				MediationBannerListener.class, MediationInterstitialListener.class },
				(proxy, method, args) -> {
					System.out.println("host: " + method.getName()
							+ (args.length > 1 ? " " + args[1] : ""));
					return null;
				});
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		banner.requestBannerAd((MediationBannerListener) listener, activity, parameters,
				new AdSize(Integer.parseInt(size[0]), Integer.parseInt(size[1])), request, extras);
		// Prints the int code: 0 for VISIBLE, or 8 for GONE, the state GalbeBexAdView starts in.
		System.out.println("banner visibility: " + banner.getBannerView().getVisibility());
		banner.getBannerView().performClick();

		interstitial.requestInterstitialAd((MediationInterstitialListener) listener, activity,
				parameters, request, extras);
		interstitial.showInterstitial();
		// No dialog exists when no interstitial was served, as with a missing app key. Idling the
		// looper runs the dismiss callback.
		if (ShadowDialog.getLatestDialog() != null) {
			ShadowDialog.getLatestDialog().dismiss();
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
		banner.destroy();
	}
}
