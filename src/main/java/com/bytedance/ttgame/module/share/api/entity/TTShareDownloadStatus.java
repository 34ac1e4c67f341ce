/*
 * Passed as the first argument of TTShareEventCallback.onDownloadEvent.
 */
package com.bytedance.ttgame.module.share.api.entity;

/**
 * Steps of a download made for a share.
 */
public enum TTShareDownloadStatus {
    START, SUCCESS, FAILED, CANCELED
}
