/*
 * Identifies one piece of content by objectId and objectType, with an optional operateStatus and
 * an int actionType, all mutable through setters.
 */
package com.quanoria.max99.ui.model;

public class BaseContentInfo {
    private int actionType;
    private String objectId;
    private String objectType;
    private String operateStatus;

    /**
     * Leaves operateStatus null and actionType 0, so an object built here looks the same as one
     * built with the four-argument constructor, a null status and an explicit 0.
     */
    public BaseContentInfo(String objectId, String objectType) {
        this.objectId = objectId;
        this.objectType = objectType;
    }

    public BaseContentInfo(String objectId, String objectType, String operateStatus, int actionType) {
        this.objectId = objectId;
        this.objectType = objectType;
        this.operateStatus = operateStatus;
        this.actionType = actionType;
    }

    public int getActionType() {
        return actionType;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getObjectType() {
        return objectType;
    }

    public String getOperateStatus() {
        return operateStatus;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setOperateStatus(String operateStatus) {
        this.operateStatus = operateStatus;
    }

    /**
     * For example, new BaseContentInfo("7", "post") prints BaseContentInfo{objectId='7',
     * objectType='post', operateStatus='null', actionType=0}; null fields print as the text null
     * inside the quotes.
     */
    public String toString() {
        return "BaseContentInfo{objectId='" + this.objectId + '\'' + ", objectType='" + this.objectType + '\'' + ", operateStatus='" + this.operateStatus + '\'' + ", actionType=" + this.actionType + '}';
    }
}
