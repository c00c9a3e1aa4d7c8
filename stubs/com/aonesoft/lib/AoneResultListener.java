// Stand-in for the Aone pay-status service's result listener (billing).
package com.aonesoft.lib;

import java.util.Hashtable;

public interface AoneResultListener {
	void onResult(int resultCode, Hashtable<String, String> data);
}
