/*
 * Immutable pair handed to loginNoUIWithSuccessionCode and built from the two strings of
 * SuccessionCodeData. Both fields are set once in the constructor, and nothing here checks them
 * for null or emptiness.
 */
package com.bytedance.ttgame.rocketapi.account;

/**
 * What a login with a succession code presents.
 */
public class SuccessionCodeInfo {
    public final String successionId;
    public final String successionCode;

    public SuccessionCodeInfo(String successionId, String successionCode) {
        this.successionId = successionId;
        this.successionCode = successionCode;
    }
}
