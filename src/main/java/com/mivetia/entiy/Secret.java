/*
 * Holds a single MacID string with a getter and a setter.
 */
package com.mivetia.entiy;

public class Secret {
	private String MacID;// Address

	public String getMacID() {
		return MacID;
	}

	public void setMacID(String macID) {
		MacID = macID;
	}
	
	

}
