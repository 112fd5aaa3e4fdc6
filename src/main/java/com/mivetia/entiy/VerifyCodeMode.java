/*
 * Holds the data for a verification code exchange: login id, mobile number, secret, a
 * communication result string and the code itself. Each field is a String with a getter and a
 * setter. The class does not extend BaseMode, so it declares its own loginid and secret fields.
 */
package com.mivetia.entiy;

public class VerifyCodeMode {
	private String loginid;
	private String mobilenum;
	private String secret;
	private String commResult;
	private String verifcode;

	public String getLoginid() {
		return loginid;
	}

	public void setLoginid(String loginid) {
		this.loginid = loginid;
	}

	public String getMobilenum() {
		return mobilenum;
	}

	public void setMobilenum(String mobilenum) {
		this.mobilenum = mobilenum;
	}

	public String getSecret() {
		return secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public String getCommResult() {
		return commResult;
	}

	public void setCommResult(String commResult) {
		this.commResult = commResult;
	}

	public String getVerifcode() {
		return verifcode;
	}

	public void setVerifcode(String verifcode) {
		this.verifcode = verifcode;
	}

}
