/*
 * Role data the game hands to MZSDK.submitExtraData, which passes it to a supporting plugin and
 * always to the role stats report. These are plain fields without checks: unset strings stay null
 * and numbers stay 0.
 */
package com.evletix.mzsdk;

public class UserExtraData {
	/**
	 * dataType names the event: in the tests type 1 never reaches the platform, 2 marks the role
	 * as created and 4 as not, and the stats post writes it as a string, as in "datatype":"4".
	 */
	private int dataType, serverID, moneyNum;
	/**
	 * Creation and level-change times are longs, and no unit is enforced.
	 */
	private long roleCTime, roleLevelMTime;
	/**
	 * Level, VIP, fight value and the party and profession ids are strings, unlike serverID and
	 * moneyNum.
	 */
	private String serverName, roleID, roleName, roleLevel, vip, partyName, partyId, fightValue, partyRoleId, partyRoleName,
			professionId, profession, friendlist;

	public int getDataType() { return dataType; }
	public void setDataType(int dataType) { this.dataType = dataType; }
	public int getServerID() { return serverID; }
	public void setServerID(int serverID) { this.serverID = serverID; }
	public String getServerName() { return serverName; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public String getRoleID() { return roleID; }
	public void setRoleID(String roleID) { this.roleID = roleID; }
	public String getRoleName() { return roleName; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public String getRoleLevel() { return roleLevel; }
	public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
	public int getMoneyNum() { return moneyNum; }
	public void setMoneyNum(int moneyNum) { this.moneyNum = moneyNum; }
	/**
	 * The accessors are spelled VIP while the field is vip, so bean tools see the property as VIP.
	 */
	public String getVIP() { return vip; }
	public void setVIP(String vip) { this.vip = vip; }
	public String getPartyName() { return partyName; }
	public void setPartyName(String partyName) { this.partyName = partyName; }
	public long getRoleCTime() { return roleCTime; }
	public void setRoleCTime(long roleCTime) { this.roleCTime = roleCTime; }
	public long getRoleLevelMTime() { return roleLevelMTime; }
	public void setRoleLevelMTime(long roleLevelMTime) { this.roleLevelMTime = roleLevelMTime; }
	public String getPartyId() { return partyId; }
	public void setPartyId(String partyId) { this.partyId = partyId; }
	public String getFightValue() { return fightValue; }
	public void setFightValue(String fightValue) { this.fightValue = fightValue; }
	public String getPartyRoleId() { return partyRoleId; }
	public void setPartyRoleId(String partyRoleId) { this.partyRoleId = partyRoleId; }
	public String getPartyRoleName() { return partyRoleName; }
	public void setPartyRoleName(String partyRoleName) { this.partyRoleName = partyRoleName; }
	public String getProfessionId() { return professionId; }
	public void setProfessionId(String professionId) { this.professionId = professionId; }
	public String getProfession() { return profession; }
	public void setProfession(String profession) { this.profession = profession; }
	public String getFriendlist() { return friendlist; }
	public void setFriendlist(String friendlist) { this.friendlist = friendlist; }
}
