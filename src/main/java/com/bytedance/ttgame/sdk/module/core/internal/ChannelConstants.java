/*
 * Holds the base server address that the SDK's channel code connects to.
 */
package com.bytedance.ttgame.sdk.module.core.internal;

/**
 * Addresses the SDK's channel code talks to.
 */
public class ChannelConstants {
    public static String GSDK_SERVER_URL = "https://gsdk.example.com/";
}
