// Stand-in for the Aone pay-status service (billing): answers 1, not paid; only a test's own call makes it answer 0, paid.
package com.aonesoft.lib;

import java.util.Hashtable;

public class AoneClient {
	private static boolean sPaid = false;

	/** For tests only. */
	public static void setPaidForTest(boolean paid) {
		sPaid = paid;
	}

	public static void queryPaynoStatus(int appId, String payNo, AoneResultListener listener) {
		Hashtable<String, String> data = new Hashtable<String, String>();
		data.put("appId", String.valueOf(appId));
		data.put("payNo", String.valueOf(payNo));
		listener.onResult(sPaid ? 0 : 1, data);
	}
}
