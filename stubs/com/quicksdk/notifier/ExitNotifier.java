// Stand-in for the Quick SDK's ExitNotifier (a sign-in and billing service).
package com.quicksdk.notifier;

public interface ExitNotifier {
	void onSuccess();

	void onFailed(String message, String trace);
}
