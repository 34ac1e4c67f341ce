/*
 * Mutable bean the caller fills with setters before a goods query. It holds who is asking
 * (sdkOpenId, serverId, roleId), a product type and two flags. Strings start null and booleans
 * false until set, and nothing here checks the values.
 */
package com.bytedance.ttgame.rocketapi.pay;

/**
 * Who asks for the goods list and how it is to be adapted.
 */
public class QueryGoodsParams {
    private String sdkOpenId;
    private String serverId;
    private String roleId;
    private String productType;
    /**
     * Left false unless setDoCurrencyAdapt is called.
     */
    private boolean doCurrencyAdapt;
    private boolean douyinLiveAndCloud;

    public String getSdkOpenId() {
        return sdkOpenId;
    }

    public void setSdkOpenId(String sdkOpenId) {
        this.sdkOpenId = sdkOpenId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setDoCurrencyAdapt(boolean doCurrencyAdapt) {
        this.doCurrencyAdapt = doCurrencyAdapt;
    }

    public boolean isDouyinLiveAndCloud() {
        return douyinLiveAndCloud;
    }
}
