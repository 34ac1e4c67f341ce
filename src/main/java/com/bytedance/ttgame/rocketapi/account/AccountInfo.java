/*
 * Plain holder that getAccountInfo answers with: gsdkError for a failure, and the account, its
 * contacts, whether a password is set and the two change times.
 */
package com.bytedance.ttgame.rocketapi.account;

import com.bytedance.ttgame.base.GSDKError;

/**
 * The current user's account code, bound mobile and email, and account code change times.
 */
public class AccountInfo {
    public GSDKError gsdkError;
    public String account;
    public String mobile;
    public String email;
    public boolean hasPassword;
    public long changeAccountCodeTime;
    public long lastChangeAccountCodeTime;
}
