/*
 * Stand-in for the TikTok open SDK's request.
 */
package com.bytedance.sdk.open.tiktok.common.model;

public class BaseReq {
}
