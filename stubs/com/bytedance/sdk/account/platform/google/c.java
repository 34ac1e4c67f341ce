// Stand-in for the Google sign-in SDK's config (obfuscated name c): the Google app id.
package com.bytedance.sdk.account.platform.google;

public class c {
    public final String googleAppId;

    public c(String googleAppId) {
        this.googleAppId = googleAppId;
    }
}
