package com.quicksdk.entity;

/** Stand-in for the platform SDK's role data: keeps only the role name, for tests to read. */
public class GameRoleInfo {
	public String gameRoleName;

	/**
	 * Setters other than setGameRoleName drop their value, while the platform's class keeps each.
	 */
	public void setServerID(String s) {}
	public void setServerName(String s) {}
	public void setGameRoleName(String s) { gameRoleName = s; }
	public void setGameRoleID(String s) {}
	public void setGameBalance(String s) {}
	public void setVipLevel(String s) {}
	public void setGameUserLevel(String s) {}
	public void setPartyName(String s) {}
	public void setRoleCreateTime(String s) {}
	public void setPartyId(String s) {}
	public void setGameRoleGender(String s) {}
	public void setGameRolePower(String s) {}
	public void setPartyRoleId(String s) {}
	public void setPartyRoleName(String s) {}
	public void setProfessionId(String s) {}
	public void setProfession(String s) {}
	public void setFriendlist(String s) {}
}
