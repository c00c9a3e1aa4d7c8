// Stand-in for the Quick SDK's Extend (a sign-in and billing service): a plain channel that supports no extra function.
package com.quicksdk;

import android.app.Activity;

public class Extend {
	private static final Extend sInstance = new Extend();

	public static Extend getInstance() {
		return sInstance;
	}

	public int getChannelType() {
		return 1;
	}

	public boolean isFunctionSupported(int funcType) {
		return false;
	}

	public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack) {
		callBack.onFailed("function " + funcType + " not supported");
	}
}
