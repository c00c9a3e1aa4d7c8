// Stand-in for the Quick SDK's UserInfo (a sign-in service): the account the stand-in's dialog signed in.
package com.quicksdk.entity;

public class UserInfo {
	private final String uid, userName, token;

	public UserInfo(String uid, String userName, String token) {
		this.uid = uid;
		this.userName = userName;
		this.token = token;
	}

	public String getUID() { return uid; }
	public String getUserName() { return userName; }
	public String getToken() { return token; }
}
