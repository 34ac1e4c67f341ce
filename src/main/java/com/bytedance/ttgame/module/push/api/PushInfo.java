/*
 * An immutable pair set once in the constructor. Only openUrl has a getter, so msgId is seen only
 * through toString, which prints both fields.
 */
package com.bytedance.ttgame.module.push.api;

/**
 * A push: its message id and the address it opens (empty opens the game).
 */
public class PushInfo {
    private final String msgId;
    private final String openUrl;

    public PushInfo(String msgId, String openUrl) {
        this.msgId = msgId;
        this.openUrl = openUrl;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    @Override
    public String toString() {
        return "PushInfo{msgId='" + msgId + "', openUrl='" + openUrl + "'}";
    }
}
