// Stand-in for the Kakao sign-in SDK's config (obfuscated name d); it takes no settings.
package com.bytedance.sdk.account.platform.kakao;

public class d {
}
