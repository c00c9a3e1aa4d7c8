// Stand-in for the Quick SDK's InitNotifier (a sign-in and billing service).
package com.quicksdk.notifier;

public interface InitNotifier {
	void onSuccess();

	void onFailed(String message, String trace);
}
