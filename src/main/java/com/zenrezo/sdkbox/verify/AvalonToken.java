/*
 * Mutable holder for the outcome of one login check, read and written only through plain getters
 * and setters with no validation. A fresh instance reads as neither successful nor logged in, with
 * empty player ID and token strings and a placeholder nickname, so callers see defined values
 * before any setter runs.
 */
package com.zenrezo.sdkbox.verify;

public class AvalonToken {
	private boolean suc = false;
	private boolean isLogined = false;
	private int loginStatus = 6;
	private String playerID = "";
	private String avalonLoginToken="";
	private String nickName="unknown";
	
	public boolean isSuc() {
		return suc;
	}
	public void setSuc(boolean suc) {
		this.suc = suc;
	}
	public int getLoginStatus() {
		return loginStatus;
	}
	public void setLoginStatus(int loginStatus) {
		this.loginStatus = loginStatus;
	}
	public String getPlayerID() {
		return playerID;
	}
	public void setPlayerID(String playerID) {
		this.playerID = playerID;
	}
	
	public String getAvalonLoginToken() {
		return avalonLoginToken;
	}
	public void setAvalonLoginToken(String avalonLoginToken) {
		this.avalonLoginToken = avalonLoginToken;
	}

	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	
	public boolean isLogined() {
		return isLogined;
	}
	public void setLogined(boolean logined) {
		isLogined = logined;
	}
}
