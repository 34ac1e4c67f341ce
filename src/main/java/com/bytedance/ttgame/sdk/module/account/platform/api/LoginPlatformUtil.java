/*
 * Static helpers over the Platform enum. A user type number is looked up to its Platform and then
 * to its passport name. A passport name is turned into the variant string under which
 * IThirdAuthorizeService is registered. The USER_TYPE constants are what Platform's constants are
 * built with, so both must change together.
 */
package com.bytedance.ttgame.sdk.module.account.platform.api;

/**
 * Maps between the user types the game and the cloud use, the passport platform names and the
 * variant names the sign-in services are registered under.
 */
public final class LoginPlatformUtil {
    public static final int USER_TYPE_VISITOR = 1;
    public static final int USER_TYPE_GOOGLE = 2;
    public static final int USER_TYPE_FACEBOOK = 3;
    public static final int USER_TYPE_LINE = 4;
    public static final int USER_TYPE_TWITTER = 5;
    public static final int USER_TYPE_KAKAO = 6;
    public static final int USER_TYPE_VK = 7;
    public static final int USER_TYPE_GOOGLE_PLAY = 8;

    /**
     * No instances; all members are static.
     */
    private LoginPlatformUtil() {
    }

    /** The passport name of the platform with this user type, or null for an unknown type. */
    public static String getPlatformNameByUserType(int userType) {
        // E.g. 6 gives Kakao and so "kakaotalk", while 0 or 9 find no platform and give null.
        Platform platform = Platform.fromUserType(userType);
        return platform == null ? null : platform.getPlatformName();
    }

    /** The variant the platform's IThirdAuthorizeService is registered under. */
    public static String getThirdVariantNameByPassportPlatformName(String platformName) {
        // The constant stands first in equals, so a null platformName fails both tests and the
        // method returns null.
        if (Platform.Kakao.getPlatformName().equals(platformName)) {
            return IThirdAuthorizeService.ThirdVariant.Kakao;
        }
        if (Platform.GooglePlay.getPlatformName().equals(platformName)) {
            return IThirdAuthorizeService.ThirdVariant.GooglePlay;
        }
        // Other names pass unchanged, e.g. "google" stays "google", so for those platforms the
        // variant name must equal the passport name.
        return platformName;
    }
}
