// Stand-in for the Line sign-in SDK's config (obfuscated name c): the Line channel id.
package com.bytedance.sdk.account.platform.line;

public class c {
    public final String lineChannelId;

    public c(String lineChannelId) {
        this.lineChannelId = lineChannelId;
    }
}
