// Stand-in for the Quick SDK's GameRoleInfo (a sign-in and billing service): the role fields the game sets.
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class GameRoleInfo {
	private final Map<String, String> mFields = new LinkedHashMap<String, String>();

	public void setServerID(String v) { mFields.put("serverID", v); }
	public void setServerName(String v) { mFields.put("serverName", v); }
	public void setGameRoleName(String v) { mFields.put("gameRoleName", v); }
	public void setGameRoleID(String v) { mFields.put("gameRoleID", v); }
	public void setGameUserLevel(String v) { mFields.put("gameUserLevel", v); }
	public void setVipLevel(String v) { mFields.put("vipLevel", v); }
	public void setGameBalance(String v) { mFields.put("gameBalance", v); }
	public void setPartyName(String v) { mFields.put("partyName", v); }
	public void setRoleCreateTime(String v) { mFields.put("roleCreateTime", v); }
	public void setGameRolePower(String v) { mFields.put("gameRolePower", v); }

	@Override
	public String toString() {
		return "GameRoleInfo" + mFields;
	}
}
