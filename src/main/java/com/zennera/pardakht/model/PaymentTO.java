package com.zennera.pardakht.model;

/**
 * Request body of a payment (a top-up, an internet pack or a bill) through the payment gateway
 * identified by pgwCode.
 */
public class PaymentTO {
	private String mainService;
	/**
	 * For a bill, the bill id and payment id joined by a hyphen, as in 1234567890123-1230000123.
	 */
	private String subService;
	private String subscriberNo;
	/**
	 * A primitive int, so a request that never sets it sends 0.
	 */
	private int platformCode;
	/**
	 * The tests expect the app to send AVA here and 5 as platformCode.
	 */
	private String pgwCode;
	public String getMainService() {
		return mainService;
	}
	public void setMainService(String mainService) {
		this.mainService = mainService;
	}
	public String getSubService() {
		return subService;
	}
	public void setSubService(String subService) {
		this.subService = subService;
	}
	public String getSubscriberNo() {
		return subscriberNo;
	}
	public void setSubscriberNo(String subscriberNo) {
		this.subscriberNo = subscriberNo;
	}
	public int getPlatformCode() {
		return platformCode;
	}
	public void setPlatformCode(int platformCode) {
		this.platformCode = platformCode;
	}
	public String getPgwCode() {
		return pgwCode;
	}
	public void setPgwCode(String pgwCode) {
		this.pgwCode = pgwCode;
	}
	
}
