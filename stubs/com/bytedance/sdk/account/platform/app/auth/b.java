// Stand-in for the OAuth (app auth) sign-in SDK's config (obfuscated name b): the sign-in page, the
// token endpoint and the web client id.
package com.bytedance.sdk.account.platform.app.auth;

public class b {
    public final String authEndpoint;
    public final String tokenEndpoint;
    public final String webClientId;

    public b(String authEndpoint, String tokenEndpoint, String webClientId) {
        this.authEndpoint = authEndpoint;
        this.tokenEndpoint = tokenEndpoint;
        this.webClientId = webClientId;
    }
}
