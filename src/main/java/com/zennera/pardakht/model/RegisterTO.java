/*
 * Carries registration data: customer number, device id, numeric platform code and email, each
 * through a plain getter and setter.
 */
package com.zennera.pardakht.model;

public class RegisterTO {

	private String customerNumber;
	private String deviceId;
	/**
	 * Being an int, platformCode reads 0 until it is set.
	 */
	private int platformCode;
	private String email;

	public String getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public int getPlatformCode() {
		return platformCode;
	}

	public void setPlatformCode(int platformCode) {
		this.platformCode = platformCode;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
