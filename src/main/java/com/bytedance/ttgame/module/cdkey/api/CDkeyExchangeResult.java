/*
 * An immutable success value handed to CDKeyExchangeCallback.onSuccess; it carries no server id.
 */
package com.bytedance.ttgame.module.cdkey.api;

/**
 * A redeemed CD key and the role it went to.
 */
public class CDkeyExchangeResult {
    public final String cdKey;
    public final String roleId;

    public CDkeyExchangeResult(String cdKey, String roleId) {
        this.cdKey = cdKey;
        this.roleId = roleId;
    }
}
