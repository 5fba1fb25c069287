/*
 * Shared helpers for the points-pay tests. startBackend starts the stub server and resets its
 * points-pay data, and post sends raw JSON requests to it. impl fetches the interface
 * implementation that the screens are opened through. authorise combines post and token to mark a
 * store as authorised without going through the screens.
 */
package com.jh.integralpaycom;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jh.component.getImpl.ImplerControl;
import com.jh.integralpayinterface.contants.IntegralPayContants;
import com.jh.integralpayinterface.interfaces.IIntegralPayInterface;
import com.jh.net.JHHttpClient;
import com.jh.testsupport.Backend;

import server.StubServer;

/** Test helpers of the store points-pay part: the backend reset to its seed, the test-only billing calls. */
final class PayTestSupport {

	static final String STORE1_APP = "7a000000-0000-4000-8000-000000000001";
	static final String STORE1_ID = "7b000000-0000-4000-8000-000000000001";
	static final String STORE1_ORG = "7c000000-0000-4000-8000-000000000001";
	static final String STORE2_APP = "7a000000-0000-4000-8000-000000000002";
	static final String STORE2_ID = "7b000000-0000-4000-8000-000000000002";
	/**
	 * Shop app id passed to every start call of the interface.
	 */
	static final String SHOP = "00000000-0000-0000-0000-000000000000";

	private PayTestSupport() {
	}

	static StubServer startBackend() {
		StubServer server = Backend.start();
		post("test/integralpay/reset", "");
		return server;
	}

	static IIntegralPayInterface impl() {
		return (IIntegralPayInterface) ImplerControl.getInstance().getImpl(IntegralPayContants.INTEGRALPAYCONTANTS,
				"IIntegralPayInterface", null);
	}

	static JsonObject post(String path, String body) {
		String url = Backend.start().getBaseUrl() + path;
		// The reply must be a JSON object; any other reply fails the parse and with it the test.
		return JsonParser.parseString(new JHHttpClient().request(url, body)).getAsJsonObject();
	}

	/** The token of a QR code URL the backend handed out. */
	static String token(String qrCodeUrl) {
		// Keeps what lies between the last slash and a four-character ending: ".../qr/abc.png"
		// gives "abc". A URL that doesn't end in ".png" still loses its last four characters.
		return qrCodeUrl.substring(qrCodeUrl.lastIndexOf('/') + 1, qrCodeUrl.length() - ".png".length());
	}

	/** Test-only: the store's owner scans a fresh authorisation QR code. */
	static void authorise(String storeAppId, String storeId) {
		// Asks for a fresh QR code for the store, then confirms that code's token on the test-only
		// endpoint.
		JsonObject qr = post("iustore/Jinher.AMP.Store.SV.StoreExposureSV.svc/getAuthorizeQRCode",
				"{\"requestDto\":{\"storeAppId\":\"" + storeAppId + "\",\"storeId\":\"" + storeId + "\"}}");
		post("test/integralpay/authorize?token=" + token(qr.get("qrCodeUrl").getAsString()), "");
	}
}
