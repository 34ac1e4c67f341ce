// Stand-in for the Facebook sign-in SDK's set-up helper (obfuscated name b); there is no Facebook
// SDK to set up here.
package com.bytedance.sdk.account.platform.facebook;

public final class b {
    private b() {
    }

    public static void b() {
    }
}
