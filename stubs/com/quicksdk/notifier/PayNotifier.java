// Stand-in for the Quick SDK's PayNotifier (a billing service).
package com.quicksdk.notifier;

public interface PayNotifier {
	void onSuccess(String orderID, String extrasParams, String message);

	void onFailed(String orderID, String extrasParams, String message);

	void onCancel(String orderID);
}
