/*
 * Stand-in for the share SDK's share model (obfuscated name): title, text, link and panel.
 */
package com.bytedance.ug.sdk.share.api.entity;

public class h {
    public String title;
    public String text;
    public String targetUrl;
    public String panelId;
}
