// Stand-in for the Quick SDK's LogoutNotifier (a sign-in and billing service).
package com.quicksdk.notifier;

public interface LogoutNotifier {
	void onSuccess();

	void onFailed(String message, String trace);
}
