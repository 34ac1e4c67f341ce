package com.bytedance.ttgame.sdk.module.account.platform.api;

/**
 * Maps a login's user type to its platform name, and that name to the variant its
 * IThirdAuthorizeService is registered under. Unknown values give null.
 */
public final class LoginPlatformUtil {
    public static String getPlatformNameByUserType(int userType) {
        switch (userType) {
            case 2:
                return Platform.Google.getPlatformName();
            case 3:
                return Platform.Facebook.getPlatformName();
            case 4:
                return Platform.Line.getPlatformName();
            case 5:
                return Platform.Kakao.getPlatformName();
            default:
                return null;
        }
    }

    public static String getThirdVariantNameByPassportPlatformName(String platformName) {
        if (Platform.Kakao.getPlatformName().equals(platformName)) {
            return IThirdAuthorizeService.ThirdVariant.Kakao;
        }
        for (Platform platform : Platform.values()) {
            if (platform.getPlatformName().equals(platformName)) {
                return platformName;
            }
        }
        return null;
    }

    private LoginPlatformUtil() {
    }
}
