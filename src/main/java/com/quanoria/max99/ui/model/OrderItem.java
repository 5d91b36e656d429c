/*
 * Holds one order record as twenty-eight String fields, each with a public getter and setter.
 * There is no constructor, validation or conversion, so every value reads back exactly as given,
 * or as null until its setter runs. The accessors follow the pattern of get or set plus the field
 * name with its first letter upper-cased, which is the name ReflectionClass.getGetMethod and
 * getSetMethod build. A field such as rpk_money can therefore be reached by name through
 * getRpk_money and setRpk_money.
 */
package com.quanoria.max99.ui.model;

public class OrderItem {
	/**
	 * acceptedtime, begintime, billingtime, createtime, endtime, exptime and keeptime are plain
	 * Strings with no format check. Any ordering or duration arithmetic has to parse them first
	 * and guard against null.
	 */
	private String acceptedtime;
	private String begintime;
	private String billingtime;
	private String buyimg;
	private String buyname;
	private String buyuid;
	private String createtime;
	private String endtime;
	private String exptime;
	private String gameid;
	private String hours;
	/**
	 * id and orderno are separate fields; nothing here ties them together or checks either one for
	 * null or duplicates.
	 */
	private String id;
	private String iscomment;
	private String keeptime;
	private String keeptype;
	/**
	 * money, price and rpk_money are text, not numbers. As Strings, "12.50" and "12.5" compare
	 * unequal, so a caller must parse them before adding or comparing values.
	 */
	private String money;
	private String orderno;
	private String ordernum;
	private String price;
	private String rejectdesc;
	private String rpk_money;
	private String sellerimg;
	private String sellername;
	private String selleruid;
	/**
	 * status and statusDesc are set independently, and nothing keeps the description in step when
	 * status changes.
	 */
	private String status;
	private String statusDesc;
	private String timekeeping;
	private String type;

	public String getAcceptedtime() {
		return acceptedtime;
	}

	public String getBegintime() {
		return begintime;
	}

	public String getBillingtime() {
		return billingtime;
	}

	public String getBuyimg() {
		return buyimg;
	}

	public String getBuyname() {
		return buyname;
	}

	public String getBuyuid() {
		return buyuid;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getExptime() {
		return exptime;
	}

	public String getGameid() {
		return gameid;
	}

	public String getHours() {
		return hours;
	}

	public String getId() {
		return id;
	}

	public String getIscomment() {
		return iscomment;
	}

	public String getKeeptime() {
		return keeptime;
	}

	public String getKeeptype() {
		return keeptype;
	}

	public String getMoney() {
		return money;
	}

	public String getOrderno() {
		return orderno;
	}

	public String getOrdernum() {
		return ordernum;
	}

	public String getPrice() {
		return price;
	}

	public String getRejectdesc() {
		return rejectdesc;
	}

	/**
	 * The getter keeps the underscore, so a reflective lookup of "rpk_money" builds getRpk_money
	 * and finds this method.
	 */
	public String getRpk_money() {
		return rpk_money;
	}

	public String getSellerimg() {
		return sellerimg;
	}

	public String getSellername() {
		return sellername;
	}

	public String getSelleruid() {
		return selleruid;
	}

	public String getStatus() {
		return status;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public String getTimekeeping() {
		return timekeeping;
	}

	public String getType() {
		return type;
	}

	public void setAcceptedtime(String acceptedtime) {
		this.acceptedtime = acceptedtime;
	}

	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}

	public void setBillingtime(String billingtime) {
		this.billingtime = billingtime;
	}

	public void setBuyimg(String buyimg) {
		this.buyimg = buyimg;
	}

	public void setBuyname(String buyname) {
		this.buyname = buyname;
	}

	public void setBuyuid(String buyuid) {
		this.buyuid = buyuid;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setExptime(String exptime) {
		this.exptime = exptime;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public void setHours(String hours) {
		this.hours = hours;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIscomment(String iscomment) {
		this.iscomment = iscomment;
	}

	public void setKeeptime(String keeptime) {
		this.keeptime = keeptime;
	}

	public void setKeeptype(String keeptype) {
		this.keeptype = keeptype;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public void setOrdernum(String ordernum) {
		this.ordernum = ordernum;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setRejectdesc(String rejectdesc) {
		this.rejectdesc = rejectdesc;
	}

	public void setRpk_money(String rpk_money) {
		this.rpk_money = rpk_money;
	}

	public void setSellerimg(String sellerimg) {
		this.sellerimg = sellerimg;
	}

	public void setSellername(String sellername) {
		this.sellername = sellername;
	}

	public void setSelleruid(String selleruid) {
		this.selleruid = selleruid;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public void setTimekeeping(String timekeeping) {
		this.timekeeping = timekeeping;
	}

	public void setType(String type) {
		this.type = type;
	}

}
