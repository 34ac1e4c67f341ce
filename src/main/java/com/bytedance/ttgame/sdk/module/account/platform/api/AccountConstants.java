/*
 * Works out which login platforms the account module offers and in what order, and holds the
 * string keys and mutable static settings that this depends on. refreshSortWithCloud chooses one
 * source list. It takes the cloud value "login_list" when that value is present, otherwise the
 * host's AuthConfig.sortConfig, otherwise a built-in default order. It then passes the list to
 * checkValidity, which removes entries in place and leaves AuthConfig.sort holding the result. The
 * AuthConfig platform ids must be set before a refresh, because an empty id removes its platform.
 */
package com.bytedance.ttgame.sdk.module.account.platform.api;

import android.text.TextUtils;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.gameprotect.api.ISecureService;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields of an interface are implicitly public static final, so the unmarked String keys are
 * constants just like the explicitly marked ones.
 */
public interface AccountConstants {

    String IS_PWD_LOGIN = "is_pwd_login";
    String PHONE = "phone";
    String TOKEN = "token";
    String ERROR_CODE = "error_code";
    String SWITCH_ACCOUNT = "is_switch_account";
    String IS_NEED_SHOU_BACK = "is_need_shou_back";
    String PROTOCOL_INFO = "protocol_info";
    String PROTOCOL_FROM_USERCENTER = "protocol_from_usercenter";

    public static final int NO_UI = 0;

    public static final int HAS_UI = 1;

    public static final String GSDK_USER_INFO_NO_DB_DEFAULT = "gsdk_user_info_no_db_default";
    public static final String GSDK_FUSION_USER_NO_DB_DEFAULT = "gsdk_fusion_user_no_db_default";



    /**
     * Plain non-final static fields with no locking. refreshSortWithCloud, checkValidity and the
     * provider init methods read them at call time, so a later write takes effect on the next
     * call.
     */
    public static class AuthConfig {

        public static boolean gsdkUserInfoNoDBDefault = true;
        public static boolean gsdkFusionUserNoDBDefault = true;

        /**
         * Result of refreshSortWithCloud, replaced by a new list on each run; it stays null until
         * the first run.
         */
        public static List<String> sort;
        /**
         * Consulted only when the cloud value is null, and only if its first entry is non-blank.
         */
        public static List<String> sortConfig;

        public static boolean isNeedShowTipsInfo = true;
        public static boolean loginPanelCanBeClosed = false;

        public static String sTwitterKey;
        public static String sTwitterSecret;
        public static String sLineChannelId;
        public static String sGoogleAppId;

        public static String sGoogleWebAppId;

        public static String smsChannelId = "";

        public static String googlePlayId;


        public static String CLOUDGAME_PACKAGE_NAME = "cloudgame_package_name";
        public static String CLOUDGAME_PLATFORM_ID = "cloudgame_platform_id";
        public static String META_APP_ID;
        public static String tiktokKey;

        /**
         * checkValidity drops the matching platform when one of these ids is null or empty;
         * tiktokPlatFormId is not checked there.
         */
        public static String googlePlatFormId;
        public static String linePlatFormId;
        public static String facebookPlatFormId;
        public static String twitterPlatFormId;
        public static String kakaoTalkPlatFormId;
        public static String vkPlatFormId;
        public static String googlePlayPlatFormId;
        public static String tiktokPlatFormId;




        public static String picoAppId;

        /**
         * When true, FacebookAuthorizeService.sendAuth also requests the user_friends permission.
         */
        public static boolean facebook_friend_permission = false;

        public static boolean multiBindStatus = false;


    }


    /**
     * Google OAuth 2.0 token and authorization endpoints.
     */
    public static final String TOKEN_END_POINT = "https://www.googleapis.com/oauth2/v4/token";
    public static final String AUTH_END_POINT = "https://accounts.google.com/o/oauth2/v2/auth";

    /**
     * Precedence is cloud list, then sortConfig, then the default order built below, and only one
     * of them is used. Filtering happens after the choice, so an option that passes the first test
     * can still end up with few entries.
     */
    static void refreshSortWithCloud() {
        List<String> finalLoginList = new ArrayList<>();

        List<String> authLoginList = new ArrayList<>();
        // 默认登录方式的顺序
        authLoginList.add(Platform.Visitor.getPlatformName());
        authLoginList.add("google");
        authLoginList.add("facebook");
        authLoginList.add("line");
        authLoginList.add("twitter");
        authLoginList.add("kakaotalk");
        authLoginList.add("vk");
        authLoginList.add(Platform.GooglePlay.getPlatformName());

        // The cloud value is a list of user-type integers, not names; each one is turned into a
        // platform name before it is compared.
        List<Integer> cloudLoginPlatformList = ModuleManager.INSTANCE.getService(ICloudService.class).fetchValue("login_list");
        // A non-null but empty cloud list is still taken, giving an empty result with no fallback
        // to sortConfig or the default.
        if (cloudLoginPlatformList != null) {
            for (int element : cloudLoginPlatformList) {
                // TODO: 检查平台是否有效
                String loginPlatfromName = LoginPlatformUtil.getPlatformNameByUserType(element);
                // Keeps cloud order but drops any name missing from the default list, so the cloud
                // can reorder or hide platforms but cannot add new ones.
                if (authLoginList.contains(loginPlatfromName)) {
                    finalLoginList.add(loginPlatfromName);
                }
            }
        } else {
            // Only the first entry is tested, so ["", "google"] falls back to the default order,
            // while ["google", ""] is copied as it is.
            if (AuthConfig.sortConfig != null && AuthConfig.sortConfig.size() != 0 &&
                    !AuthConfig.sortConfig.get(0).isBlank()){
                // A copy, so the removals in checkValidity leave sortConfig as the host set it.
                finalLoginList = new ArrayList<>(AuthConfig.sortConfig);
            }else{
                finalLoginList = authLoginList;
            }

        }

        // Runs on every source, including the cloud list.
        checkValidity(finalLoginList);

        // Published only after filtering, so readers never see unchecked names.
        AuthConfig.sort = finalLoginList;
    }

    /**
     * Mutates the given list in place and returns nothing.
     */
    static void checkValidity(List<String> finalLoginList) {
        ISecureService secureService = ModuleManager.INSTANCE.getService(ISecureService.class);
        // A missing secure service counts as allowing visitor login, so the visitor entry is kept.
        if (secureService != null ? !secureService.canShowVisitor() : false) {
            finalLoginList.remove(Platform.Visitor.getPlatformName());
        }

        // 检查平台实现是否已经注册
        List<String> allLoginMethods = new ArrayList<>(finalLoginList);
        // Iterates a snapshot so removals from finalLoginList neither shift the index nor throw.
        // remove(Object) drops one match per call, but a duplicated name also appears twice in the
        // snapshot, so both copies go.
        for (int i = 0; i < allLoginMethods.size(); i++) {
            String platform = allLoginMethods.get(i);
            String thirdVar = LoginPlatformUtil.getThirdVariantNameByPassportPlatformName(platform);
            IThirdAuthorizeService thirdAuthorizeService = ModuleManager.INSTANCE
                    .getService(IThirdAuthorizeService.class, thirdVar);
            // Visitor needs no registered provider, so it survives this check even without one.
            if (thirdAuthorizeService == null &&
                    !platform.equals(Platform.Visitor.getPlatformName())) {
                finalLoginList.remove(platform);
                continue;
            }
            // TODO: 检查ak/sk是否成功配置

            if (Platform.Google.getPlatformName().equals(platform)) {
                // 检查appId是否配置
                if (TextUtils.isEmpty(AuthConfig.googlePlatFormId)) {
                    // An empty or null id drops a platform even when its provider is registered;
                    // names outside this chain pass on registration alone.
                    finalLoginList.remove(platform);
                    continue;
                }
            } else if (Platform.Line.getPlatformName().equals(platform)) {
                if (TextUtils.isEmpty(AuthConfig.linePlatFormId)) {
                    finalLoginList.remove(platform);
                    continue;
                }
            } else if (Platform.Facebook.getPlatformName().equals(platform)) {
                if (TextUtils.isEmpty(AuthConfig.facebookPlatFormId)) {
                    finalLoginList.remove(platform);
                    continue;
                }
            } else if (Platform.Twitter.getPlatformName().equals(platform)) {
                if (TextUtils.isEmpty(AuthConfig.twitterPlatFormId)) {
                    finalLoginList.remove(platform);
                    continue;
                }
            } else if (Platform.Kakao.getPlatformName().equals(platform)) {
                if (TextUtils.isEmpty(AuthConfig.kakaoTalkPlatFormId)) {
                    finalLoginList.remove(platform);
                    continue;
                }
            } else if (Platform.Vk.getPlatformName().equals(platform)) {
                if (TextUtils.isEmpty(AuthConfig.vkPlatFormId)) {
                    finalLoginList.remove(platform);
                    continue;
                }
            } else if (Platform.GooglePlay.getPlatformName().equals(platform)) {
                if (TextUtils.isEmpty(AuthConfig.googlePlayPlatFormId)) {
                    finalLoginList.remove(platform);
                    continue;
                }
            }
        }
    }
}
