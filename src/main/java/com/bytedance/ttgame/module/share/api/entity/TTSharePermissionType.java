/*
 * Passed to onPermissionGrantedEvent for every step, including DENIED, not only GRANTED.
 */
package com.bytedance.ttgame.module.share.api.entity;

/**
 * Steps of a permission request made for a share.
 */
public enum TTSharePermissionType {
    SHOW, GRANTED, DENIED
}
