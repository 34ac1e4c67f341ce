/*
 * Immutable result filled by a single constructor call. The friendIds list is stored as given, not
 * copied, so a caller that keeps and changes that list changes this result too. Nothing here
 * checks any argument for null.
 */
package com.bytedance.ttgame.rocketapi.account.internal;

import com.bytedance.ttgame.base.GSDKError;

import java.util.List;

/**
 * The friends of the signed-in user on a sign-in platform, or the error that kept them.
 */
public class FriendsInfoResult {
    public final List<String> friendIds;
    public final boolean authorized;
    public final GSDKError gsdkError;

    public FriendsInfoResult(List<String> friendIds, boolean authorized, GSDKError gsdkError) {
        this.friendIds = friendIds;
        this.authorized = authorized;
        this.gsdkError = gsdkError;
    }
}
