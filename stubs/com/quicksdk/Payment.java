// Stand-in for the Quick SDK's Payment (a billing service): answers unpaid; only a test's own call makes it answer paid.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
	private static final Payment sInstance = new Payment();
	private static boolean sPaid = false;

	public static Payment getInstance() {
		return sInstance;
	}

	/** For tests only. */
	public static void setPaidForTest(boolean paid) {
		sPaid = paid;
	}

	public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
		Log.i("Payment", "pay " + order);
		if (sPaid) {
			QuickSDK.getInstance().payNotifier.onSuccess(order.getCpOrderID(), order.getExtrasParams(), "paid");
		} else {
			QuickSDK.getInstance().payNotifier.onFailed(order.getCpOrderID(), order.getExtrasParams(), "not paid");
		}
	}
}
