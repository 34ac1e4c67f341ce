/*
 * Mutable purchase request the game fills through setters. Every field starts null or 0 until it
 * is set, and productId is the only field with a getter here. Nothing checks that the values agree
 * with each other or with a RocketGoodsItem.
 */
package com.bytedance.ttgame.rocketapi.pay;

/**
 * What the game buys and for which role.
 */
public class RocketPayInfo {
    private String sdkOpenId;
    private String productId;
    private String currency;
    private String roleId;
    private String roleName;
    /**
     * roleLevel is a String while roleVipLevel is an int, so each setter takes its own type.
     */
    private String roleLevel;
    private int roleVipLevel;
    private String serverId;
    private String extraInfo;
    private String activity;
    /**
     * goodType is an int and stays 0 unless setGoodType is called.
     */
    private int goodType;

    public void setSdkOpenId(String sdkOpenId) {
        this.sdkOpenId = sdkOpenId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleVipLevel(int roleVipLevel) {
        this.roleVipLevel = roleVipLevel;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setGoodType(int goodType) {
        this.goodType = goodType;
    }
}
