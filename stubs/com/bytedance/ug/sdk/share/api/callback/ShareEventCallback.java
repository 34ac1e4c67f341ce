/*
 * Stand-in for the share SDK's event callback under its clear name; the same callback as l.
 */
package com.bytedance.ug.sdk.share.api.callback;

public interface ShareEventCallback extends l {
}
