/*
 * A mutable record of a settings request; its fields are public and can also be set all at once
 * through the constructor.
 */
package com.bytedance.ttgame.module.database.api;

/**
 * One request the SDK made for its cloud settings.
 */
public class RequestCloudData {
    public String appId;
    public String deviceId;
    public String channel;
    public long requestTime;

    public RequestCloudData(String appId, String deviceId, String channel, long requestTime) {
        this.appId = appId;
        this.deviceId = deviceId;
        this.channel = channel;
        this.requestTime = requestTime;
    }
}
