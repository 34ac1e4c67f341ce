package com.bytedance.ttgame.module.share.api.entity;

/**
 * A share's status, reported through TTShareEventCallback.onStatusEvent.
 */
public class TTShareStatus {
}
