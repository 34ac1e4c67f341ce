/*
 * Enum of the eight login platforms. Each constant is fixed at declaration with a passport name
 * and a user type from LoginPlatformUtil, and also holds mutable settings. Enum constants are
 * process-wide singletons, so whatever a setter writes is seen by every reader of that constant.
 * fromUserType and LoginPlatformUtil both look platforms up through it.
 */
package com.bytedance.ttgame.sdk.module.account.platform.api;

/**
 * The login platforms: each has its passport name and user type, and holds what its sign-in
 * service set at init (platform id, icons, text colour, auth mode).
 */
public enum Platform {
    /**
     * The declaration order differs from the user-type order (GooglePlay, type 8, is third), so
     * ordinal() is not the user type; look platforms up with fromUserType.
     */
    Visitor("visitor", LoginPlatformUtil.USER_TYPE_VISITOR),
    Google("google", LoginPlatformUtil.USER_TYPE_GOOGLE),
    GooglePlay("google_play", LoginPlatformUtil.USER_TYPE_GOOGLE_PLAY),
    Facebook("facebook", LoginPlatformUtil.USER_TYPE_FACEBOOK),
    Line("line", LoginPlatformUtil.USER_TYPE_LINE),
    Twitter("twitter", LoginPlatformUtil.USER_TYPE_TWITTER),
    Kakao("kakaotalk", LoginPlatformUtil.USER_TYPE_KAKAO),
    Vk("vk", LoginPlatformUtil.USER_TYPE_VK);

    private final String platformName;
    private final int userType;
    /**
     * volatile makes each write visible to other threads. Settings written one after another can
     * still be seen half-updated, and unset ints read 0 while platformId reads null.
     */
    private volatile String platformId;
    private volatile int iconId;
    private volatile int iconIdWithDarkBackground;
    private volatile int backgroundIconId;
    private volatile int textColorId;
    private volatile int auth;

    Platform(String platformName, int userType) {
        this.platformName = platformName;
        this.userType = userType;
    }

    /** The platform whose user type this is, or null. */
    public static Platform fromUserType(int userType) {
        // Linear scan over the eight constants. User types are distinct, so at most one matches,
        // e.g. 8 gives GooglePlay.
        for (Platform platform : values()) {
            if (platform.userType == userType) {
                return platform;
            }
        }
        // Reached for any number outside 1 to 8.
        return null;
    }

    public String getPlatformName() {
        return platformName;
    }

    public int getUserType() {
        return userType;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getIconIdWithDarkBackground() {
        return iconIdWithDarkBackground;
    }

    public void setIconIdWithDarkBackground(int iconIdWithDarkBackground) {
        this.iconIdWithDarkBackground = iconIdWithDarkBackground;
    }

    public int getBackgroundIconId() {
        return backgroundIconId;
    }

    public void setBackgroundIconId(int backgroundIconId) {
        this.backgroundIconId = backgroundIconId;
    }

    public int getTextColorId() {
        return textColorId;
    }

    public void setTextColorId(int textColorId) {
        this.textColorId = textColorId;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }
}
