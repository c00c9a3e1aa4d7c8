// Stand-in for the Quick SDK's BaseCallBack (a sign-in and billing service).
package com.quicksdk;

public interface BaseCallBack {
	void onSuccess(Object... data);

	void onFailed(Object... data);
}
