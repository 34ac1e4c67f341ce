/*
 * Handed back in TTShareEventCallback's permission and download events.
 */
package com.bytedance.ttgame.module.share.api.entity;

/**
 * What is shared: title, text and link.
 */
public class TTShareModel {
    public String title;
    public String text;
    public String targetUrl;
}
