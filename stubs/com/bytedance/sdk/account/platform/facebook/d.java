// Stand-in for the Facebook sign-in SDK's config (obfuscated name d); it takes no settings.
package com.bytedance.sdk.account.platform.facebook;

public class d {
}
