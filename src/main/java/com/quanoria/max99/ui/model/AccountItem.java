/*
 * Carries one account record as a mutable bean of nine string fields, each read by a getter and
 * replaced by a setter, with no parsing, defaults or validation.
 */
package com.quanoria.max99.ui.model;

public class AccountItem {
    private String color;
    /**
     * createtime is raw text, so ordering records by it is a string comparison unless the reader
     * converts it first.
     */
    private String createtime;
    private String desc;
    private String id;
    /**
     * money is kept as text, so sums, comparisons or formatting need a parse by the reader, and a
     * null or non-numeric value comes back exactly as it was set.
     */
    private String money;
    private String objectid;
    private String objecttype;
    private String operateType;
    private String uid;

    public String getColor() {
        return this.color;
    }

    public String getCreatetime() {
        return this.createtime;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getId() {
        return this.id;
    }

    public String getMoney() {
        return this.money;
    }

    public String getObjectid() {
        return this.objectid;
    }

    public String getObjecttype() {
        return this.objecttype;
    }

    public String getOperateType() {
        return this.operateType;
    }

    public String getUid() {
        return this.uid;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setObjectid(String objectid) {
        this.objectid = objectid;
    }

    public void setObjecttype(String objecttype) {
        this.objecttype = objecttype;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
