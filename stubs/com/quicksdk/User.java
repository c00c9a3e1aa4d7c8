// Stand-in for the Quick SDK's User (a sign-in service): a plain account dialog in place of the channel's login.
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
	private static final User sInstance = new User();

	public static User getInstance() {
		return sInstance;
	}

	public void login(Activity activity) {
		final QuickSDK sdk = QuickSDK.getInstance();
		askAccount(activity, new Answer() {
			@Override
			public void account(UserInfo user) {
				if (user == null) {
					sdk.loginNotifier.onFailed("empty account name", "");
				} else {
					sdk.loginNotifier.onSuccess(user);
				}
			}

			@Override
			public void cancel() {
				sdk.loginNotifier.onCancel();
			}
		});
	}

	/** The account switch that the SDK's own menu offers the player; no game code calls it. */
	public void switchAccount(Activity activity) {
		final QuickSDK sdk = QuickSDK.getInstance();
		askAccount(activity, new Answer() {
			@Override
			public void account(UserInfo user) {
				if (user == null) {
					sdk.switchAccountNotifier.onFailed("empty account name", "");
				} else {
					sdk.switchAccountNotifier.onSuccess(user);
				}
			}

			@Override
			public void cancel() {
				sdk.switchAccountNotifier.onCancel();
			}
		});
	}

	public void logout(Activity activity) {
		QuickSDK.getInstance().logoutNotifier.onSuccess();
	}

	/**
	 * Here the role is only logged. The real SDK passes the role data on to the channel.
	 */
	public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreate) {
		Log.i("User", "setGameRoleInfo create=" + isCreate + " " + info);
	}

	private interface Answer {
		void account(UserInfo user);

		void cancel();
	}

	private void askAccount(Activity activity, final Answer answer) {
		final EditText name = new EditText(activity);
		name.setId(android.R.id.edit);
		new AlertDialog.Builder(activity).setTitle("Account").setView(name).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String account = name.getText().toString().trim();
						// The uid is the typed name with a fixed prefix, and the token is a fresh
						// random UUID. In the real SDK, both come from the channel's login.
						answer.account(account.isEmpty() ? null
								: new UserInfo("uid-" + account, account, UUID.randomUUID().toString()));
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						answer.cancel();
					}
				}).show();
	}
}
