package com.bytedance.ttgame.sdk.module.account.platform.api;

/**
 * The third-party sign-in platforms, each with its name and the platform id set at its init.
 */
public enum Platform {
    Google("google"),
    Facebook("facebook"),
    Line("line"),
    Kakao("kakaotalk");

    private final String platformName;
    private String platformId;

    Platform(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }
}
