/*
 * Holds a cash string and an order-number string, each null until set.
 */
package com.quanoria.max99.ui.model;

public class PayItem {

	private String cash;
	private String orderno;

	public String getCash() {
		return cash;
	}

	public void setCash(String cash) {
		this.cash = cash;
	}

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

}
