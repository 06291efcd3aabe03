package com.galbebex.android.admobadapter;

import com.google.ads.mediation.MediationServerParameters;

import java.util.Map;

/**
 * The Class GalbeBexServerParameters.
 * 
 * GalbeBexServerParameters helps to talk about server specific optional parameters
 * that could be passed by publisher.
 * 
 */
public class GalbeBexServerParameters extends MediationServerParameters {

	/** The app key. */
	@Parameter(name = "appKey")
	public String appKey;

	/**
	 * Load the publisher settings into the internal fields of
	 * MediationServerParameters.
	 * 
	 * @param parameters
	 *            map which contains key value
	 * 
	 * @throws MappingException
	 *             the mapping exception
	 */
	@Override
	public void load(Map<String, String> parameters) throws MappingException {
		// The superclass fills appKey from the map entry named "appKey"; without that entry appKey
		// stays null, and the request fails inside its try block.
		super.load(parameters);
	}

}
