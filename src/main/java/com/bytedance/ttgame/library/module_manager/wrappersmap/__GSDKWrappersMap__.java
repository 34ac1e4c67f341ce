/*
 * Maps each library coordinate, written as group and artifact joined by a colon, to the same
 * coordinate with a colon and a version string appended, in one public static map. The static
 * initializer fills the map once, when the class is first initialized, and nothing else in the
 * file adds or removes entries. Callers pass a group:artifact string to get and receive the
 * versioned coordinate, or null when that exact string is not listed. The class holds no instance
 * state, so every access goes through the static field.
 */
package com.bytedance.ttgame.library.module_manager.wrappersmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Has only static state, so a lookup reads the field by class name and needs no object or set-up
 * call.
 */
public class __GSDKWrappersMap__ {
    /**
     * Private constructor, so other classes cannot create instances and reach the data only
     * through the static field, as in __GSDKWrappersMap__.wrappersMap.get(key).
     */
    private __GSDKWrappersMap__(){}
    /**
     * The final modifier fixes only the reference. Because the field is public, any caller can
     * still put into or remove from the HashMap itself. Keys are matched with String.equals, so a
     * lookup must reproduce group, colon and artifact exactly. HashMap does not keep insertion
     * order, so iterating the map gives no relation to the order of the put calls below.
     */
    public static final Map<String, String> wrappersMap =  new HashMap<String, String>();
    static {
        // Each put in this block has the same shape: the value is the key, then one colon, then
        // the version. Here, removing the key and its colon from the value leaves
        // 1.0.1-alpha.5-a76ee02e. Class initialization completes before another thread can use the
        // class, so every put here has run before any reader sees the field.
        wrappersMap.put("com.bytedance.gsdk.gsdk.transplanted:luffy_extensions", "com.bytedance.gsdk.gsdk.transplanted:luffy_extensions:1.0.1-alpha.5-a76ee02e");
        // This key and the one ending in :pns_consent_sdk are separate entries with different
        // suffixes. A lookup that matches keys by prefix would hit both, so only exact keys give
        // one answer.
        wrappersMap.put("com.ss.android.ugc.aweme.gsdk.transplanted:pns_consent_sdk_api", "com.ss.android.ugc.aweme.gsdk.transplanted:pns_consent_sdk_api:33.6.0.2-af07e6c2");
        // Worked lookup: get with this key returns the key followed by :1.0.20-8a8f6415. No
        // version string in this block contains a colon, so splitting the value at its last colon
        // gives back the version alone.
        wrappersMap.put("com.bytedance.platform.gsdk.transplanted:thread", "com.bytedance.platform.gsdk.transplanted:thread:1.0.20-8a8f6415");
        wrappersMap.put("com.bytedance.common_business.gsdk.transplanted:device_register-global", "com.bytedance.common_business.gsdk.transplanted:device_register-global:2.16.8-fd63b6f5");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:sdk_monitor", "com.bytedance.frameworks.core.gsdk.transplanted:sdk_monitor:2.0.39-c27731e1");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:monitor_legacy", "com.bytedance.frameworks.core.gsdk.transplanted:monitor_legacy:5.0.19.1-alpha.43-f6d75a3c");
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:slardar", "com.bytedance.frameworks.apm.gsdk.transplanted:slardar:5.0.19.1-alpha.43-0c07de71");
        wrappersMap.put("com.bytedance.common.gsdk.transplanted:wschannel", "com.bytedance.common.gsdk.transplanted:wschannel:1.4.0-rc.3-5e48490d");
        // This artifact id mixes upper and lower case. String keys compare case-sensitively, so
        // looking it up with an all-lowercase artifact returns null.
        wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:PangolinSDK-double", "com.bytedance.ug.sdk.gsdk.transplanted:PangolinSDK-double:0.0.0.2-alpha.4-e18c0a82");
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:commonevent", "com.bytedance.frameworks.apm.gsdk.transplanted:commonevent:5.0.19.1-alpha.43-ff903ed6");
        wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:ug_sdk_bus", "com.bytedance.sdk.account.gsdk.transplanted:ug_sdk_bus:0.0.3-rc.4-7b76f5c4");
        // Version strings are not purely numeric. Splitting 1.6.5.SHARED.CXXAPI on dots puts
        // SHARED at index 3, and Integer.parseInt throws NumberFormatException on it, so numeric
        // parsing of the dotted part fails for this entry.
        wrappersMap.put("com.bytedance.keva.gsdk.transplanted:keva", "com.bytedance.keva.gsdk.transplanted:keva:1.6.5.SHARED.CXXAPI-alpha.35-4f3cb7ae");
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:disk", "com.bytedance.frameworks.apm.gsdk.transplanted:disk:5.0.19.1-alpha.43-7b619405");
        wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:platform_kakao", "com.bytedance.sdk.account.gsdk.transplanted:platform_kakao:0.0.1.1-rc.0-13494177");
        wrappersMap.put("com.bytedance.pipo.gsdk.transplanted:iap_solution_general", "com.bytedance.pipo.gsdk.transplanted:iap_solution_general:2.5.1-daa7194c");
        wrappersMap.put("com.bytedance.ies.ugc.aweme.gsdk.transplanted:watson_stat", "com.bytedance.ies.ugc.aweme.gsdk.transplanted:watson_stat:0.0.1-alpha.13-66f2c52b");
        wrappersMap.put("com.bytedance.common.gsdk.transplanted:push-i18n", "com.bytedance.common.gsdk.transplanted:push-i18n:3.8.6-d38d5cce");
        wrappersMap.put("com.bytedance.frameworks.baselib.gsdk.transplanted:network-cronet", "com.bytedance.frameworks.baselib.gsdk.transplanted:network-cronet:4.1.79.58-gsdk-e2a9ea8f");
        wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-line", "com.bytedance.ug.sdk.gsdk.transplanted:share-line:2.4.1-rc.35-gsdk-cb480b7c");
        wrappersMap.put("com.bytedance.common_business.gsdk.transplanted:applog-global", "com.bytedance.common_business.gsdk.transplanted:applog-global:2.16.8-cf365f23");
        wrappersMap.put("com.bytedance.sec.gsdk.transplanted:gameprotect-i18nBusiness", "com.bytedance.sec.gsdk.transplanted:gameprotect-i18nBusiness:2.2.0-4acf5ba7");
        wrappersMap.put("com.bytedance.pipo.gsdk.transplanted:pipo_payment_common_ability", "com.bytedance.pipo.gsdk.transplanted:pipo_payment_common_ability:2.5.1-6f2f8b55");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:apm_api", "com.bytedance.frameworks.core.gsdk.transplanted:apm_api:5.0.11-de4ecb83");
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:fps", "com.bytedance.frameworks.apm.gsdk.transplanted:fps:5.0.19.1-alpha.43-721d1dd7");
        wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account_platform", "com.bytedance.sdk.account.gsdk.transplanted:account_platform:0.5.4-7a443fa6");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_morpheus", "com.bytedance.frameworks.core.gsdk.transplanted:npth_morpheus:1.0.2-d4076452");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_tools", "com.bytedance.frameworks.core.gsdk.transplanted:npth_tools:0.0.2-rc.14-008aafa5");
        wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:hidden_watermark", "com.bytedance.ug.sdk.gsdk.transplanted:hidden_watermark:2.0.0-alpha.1-bcc36a34");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_dl", "com.bytedance.frameworks.core.gsdk.transplanted:npth_dl:1.1.0-9a1e9c9e");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:cloudmessage-no-op", "com.bytedance.frameworks.core.gsdk.transplanted:cloudmessage-no-op:5.0.19.1-alpha.43-99c9d247");
        wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-twitter", "com.bytedance.ug.sdk.gsdk.transplanted:share-twitter:2.4.1-rc.35-gsdk-0451b304");
        wrappersMap.put("com.ss.android.ugc.aweme.gsdk.transplanted:thor", "com.ss.android.ugc.aweme.gsdk.transplanted:thor:1.0.6-bcfbcd60");
        wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-kakao", "com.bytedance.ug.sdk.gsdk.transplanted:share-kakao:2.4.1-rc.35-gsdk-b5adde4a");
        wrappersMap.put("com.bytedance.android.gsdk.transplanted:bytehook", "com.bytedance.android.gsdk.transplanted:bytehook:1.0.2-c544bfb6");
        // Shares its group with the entry whose artifact is plain cronet. The two stay apart only
        // because the artifact ids differ, so dropping the -so part of a lookup key would return
        // the other entry's value.
        wrappersMap.put("org.chromium.net.gsdk.transplanted:cronet-so", "org.chromium.net.gsdk.transplanted:cronet-so:4.1.79.58-gsdk-52dffd71");
        wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-base", "com.bytedance.ug.sdk.gsdk.transplanted:share-base:2.4.1-rc.35-gsdk-12ebf360");
        wrappersMap.put("com.ixigua.common.gsdk.transplanted:touchtileimageview", "com.ixigua.common.gsdk.transplanted:touchtileimageview:10.0.0.1-alpha.1-3f3f49ea");
        wrappersMap.put("com.bytedance.boringssl.so.gsdk.transplanted:boringssl-so", "com.bytedance.boringssl.so.gsdk.transplanted:boringssl-so:1.1.2-b87f9e37");
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:util", "com.bytedance.frameworks.apm.gsdk.transplanted:util:5.0.19.1-alpha.43-51c17e3d");
        wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:platform_line", "com.bytedance.sdk.account.gsdk.transplanted:platform_line:0.0.1.1-04bf5381");
        wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-tiktok", "com.bytedance.ug.sdk.gsdk.transplanted:share-tiktok:2.4.1-rc.35-gsdk-db8a2541");
        wrappersMap.put("com.bytedance.ies.ugc.aweme.gsdk.transplanted:opensdk-oversea-internal", "com.bytedance.ies.ugc.aweme.gsdk.transplanted:opensdk-oversea-internal:0.2.0.8-85542ad4");
        wrappersMap.put("com.bytedance.pipo.gsdk.transplanted:pipocore", "com.bytedance.pipo.gsdk.transplanted:pipocore:0.0.3-alpha.2-game-72eb5c5c");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:commonmonitor", "com.bytedance.frameworks.core.gsdk.transplanted:commonmonitor:5.0.19.1.overseas-alpha.43-35dae5f5");
        wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:tt-token-sdk", "com.bytedance.sdk.account.gsdk.transplanted:tt-token-sdk:0.5.4-ba8f37a4");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:monitor_core", "com.bytedance.frameworks.core.gsdk.transplanted:monitor_core:5.0.19.1-alpha.43-047f53c5");
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:launch", "com.bytedance.frameworks.apm.gsdk.transplanted:launch:5.0.19.1-alpha.43-07f96e81");
        wrappersMap.put("com.bytedance.internal.ttgame.gsdk.transplanted:gsdk_gecko", "com.bytedance.internal.ttgame.gsdk.transplanted:gsdk_gecko:1.1.1-alpha.6-fb8866b7");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:encrypt", "com.bytedance.frameworks.core.gsdk.transplanted:encrypt:1.3.0-rc.0-89baca3b");
        wrappersMap.put("com.bytedance.sdk.bridge.gsdk.transplanted:jsbridge", "com.bytedance.sdk.bridge.gsdk.transplanted:jsbridge:2.3.0-b01c9a98");
        // The number of hyphen-separated parts in a version varies. Splitting
        // 2.10.10-uidSensitive-44c17153 at its first hyphen gives 2.10.10 and
        // uidSensitive-44c17153. Splitting at its last hyphen gives 2.10.10-uidSensitive and
        // 44c17153, which matches how a two-part version such as 2.5.1-daa7194c separates.
        wrappersMap.put("com.bytedance.news.common.gsdk.transplanted:settings-manager-v2", "com.bytedance.news.common.gsdk.transplanted:settings-manager-v2:2.10.10-uidSensitive-44c17153");
        wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-messenger", "com.bytedance.ug.sdk.gsdk.transplanted:share-messenger:2.4.1-rc.35-gsdk-920316a2");
        wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:platform_facebook", "com.bytedance.sdk.account.gsdk.transplanted:platform_facebook:0.0.1.9-84e095fd");
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:foundation", "com.bytedance.frameworks.apm.gsdk.transplanted:foundation:5.0.19.1-alpha.43-0aa1b9a7");
        wrappersMap.put("com.bytedance.bdturing.gsdk.transplanted:bdturing", "com.bytedance.bdturing.gsdk.transplanted:bdturing:1.3.2-rc.0-49959157");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_heap_track", "com.bytedance.frameworks.core.gsdk.transplanted:npth_heap_track:1.0.2-ttp-56e899e0");
        wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account-sdk-bus", "com.bytedance.sdk.account.gsdk.transplanted:account-sdk-bus:0.5.4-67987236");
        wrappersMap.put("com.bytedance.common.gsdk.transplanted:redbadge", "com.bytedance.common.gsdk.transplanted:redbadge:3.8.6-d0f487bf");
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:perf_block", "com.bytedance.frameworks.apm.gsdk.transplanted:perf_block:5.0.19.1-alpha.43-e15acce7");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:smartrouter-for-gsdk", "com.bytedance.frameworks.core.gsdk.transplanted:smartrouter-for-gsdk:1.0.0-alpha0-de0c826e");
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:service", "com.bytedance.frameworks.apm.gsdk.transplanted:service:5.0.19.1-alpha.43-924ec793");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_mira", "com.bytedance.frameworks.core.gsdk.transplanted:npth_mira:1.0.0-c6d36298");
        wrappersMap.put("com.bytedance.sec.gsdk.transplanted:tpssdk-client-android-java-ttgame", "com.bytedance.sec.gsdk.transplanted:tpssdk-client-android-java-ttgame:3.1.0-2a549dcc");
        wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account-sdk-special", "com.bytedance.sdk.account.gsdk.transplanted:account-sdk-special:0.5.4-91778b75");
        wrappersMap.put("com.bytedance.sec.gsdk.transplanted:pipo-sec-i18n", "com.bytedance.sec.gsdk.transplanted:pipo-sec-i18n:2.0.3-16ae7c24");
        wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-facebook", "com.bytedance.ug.sdk.gsdk.transplanted:share-facebook:2.4.1-rc.35-gsdk-249550bf");
        wrappersMap.put("com.bytedance.common.gsdk.transplanted:push_3rd_fcm", "com.bytedance.common.gsdk.transplanted:push_3rd_fcm:3.8.6-a29ae183");
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:hub", "com.bytedance.frameworks.apm.gsdk.transplanted:hub:5.0.19.1-alpha.43-592a2e10");
        wrappersMap.put("com.bytedance.frameworks.baselib.gsdk.transplanted:ttnet", "com.bytedance.frameworks.baselib.gsdk.transplanted:ttnet:4.1.79.58-gsdk-a34d5263");
        wrappersMap.put("com.bytedance.frameworks.baselib.gsdk.transplanted:utility", "com.bytedance.frameworks.baselib.gsdk.transplanted:utility:2.1.14-google-204363ec");
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:graphics", "com.bytedance.frameworks.apm.gsdk.transplanted:graphics:5.0.19.1-alpha.43-136159c0");
        wrappersMap.put("com.ss.android.ugc.aweme.gsdk.transplanted:pns_consent_sdk", "com.ss.android.ugc.aweme.gsdk.transplanted:pns_consent_sdk:33.6.0.2-f0ed42df");
        wrappersMap.put("com.bytedance.thirdparty.gsdk.transplanted:ss-retrofit2-adapter-rxjava2", "com.bytedance.thirdparty.gsdk.transplanted:ss-retrofit2-adapter-rxjava2:1.0.0-0e7b9f26");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_api", "com.bytedance.frameworks.core.gsdk.transplanted:npth_api:1.0.0-ttp-4f32054e");
        wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account-sdk-third-party", "com.bytedance.sdk.account.gsdk.transplanted:account-sdk-third-party:0.5.4-938c4615");
        // Another key in this block also ends in :monitor, but under a different group, with a
        // different version stem, 5.5.6-rc.57-abtest.1-bugfix. Keying on the artifact id alone
        // would make the later put replace the earlier one. The full group:artifact key keeps
        // both.
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:monitor", "com.bytedance.frameworks.apm.gsdk.transplanted:monitor:5.0.19.1-alpha.43-5ee4484d");
        wrappersMap.put("com.ss.android.ugc.quota.gsdk.transplanted:BDNetworkTag", "com.ss.android.ugc.quota.gsdk.transplanted:BDNetworkTag:0.0.1-alpha.2-support-73201d39");
        wrappersMap.put("com.bytedance.frameworks.baselib.gsdk.transplanted:network-ok3", "com.bytedance.frameworks.baselib.gsdk.transplanted:network-ok3:4.1.79.58-gsdk-c641d991");
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:memory", "com.bytedance.frameworks.apm.gsdk.transplanted:memory:5.0.19.1-alpha.43-83adef7a");
        wrappersMap.put("com.bytedance.pipo.gsdk.transplanted:pipo_iap", "com.bytedance.pipo.gsdk.transplanted:pipo_iap:2.5.1-23e263ec");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:tt-applog-middleware", "com.bytedance.frameworks.core.gsdk.transplanted:tt-applog-middleware:0.0.5-da88a135");
        wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account-sdk-core", "com.bytedance.sdk.account.gsdk.transplanted:account-sdk-core:0.5.4-90a6ecd5");
        // Differs from the key ending in :service-manager only by the -ext suffix. A third key
        // ends in :service_manager under another group, with an underscore. All three are separate
        // entries, so the separator and group in a lookup must match exactly.
        wrappersMap.put("com.bytedance.news.common.gsdk.transplanted:service-manager-ext", "com.bytedance.news.common.gsdk.transplanted:service-manager-ext:1.0.9-83d49cee");
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:fd", "com.bytedance.frameworks.apm.gsdk.transplanted:fd:5.0.19.1-alpha.43-06ee9fce");
        wrappersMap.put("org.chromium.net.gsdk.transplanted:cronet", "org.chromium.net.gsdk.transplanted:cronet:4.1.79.58-gsdk-2b236b92");
        wrappersMap.put("com.bytedance.pipo.gsdk.transplanted:pipo_payment_service_manager", "com.bytedance.pipo.gsdk.transplanted:pipo_payment_service_manager:2.5.1-6dfb32da");
        wrappersMap.put("com.bytedance.ies.modulize_rule.gsdk.transplanted:api_rule", "com.bytedance.ies.modulize_rule.gsdk.transplanted:api_rule:0.0.11-t-a4f45021");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:monitor_collector", "com.bytedance.frameworks.core.gsdk.transplanted:monitor_collector:5.0.19.1-alpha.43-12978a6f");
        wrappersMap.put("com.bytedance.common.gsdk.transplanted:service_manager", "com.bytedance.common.gsdk.transplanted:service_manager:3.8.6-2fd85727");
        // The luffy, luffy_db and luffy_extensions entries share one group, but their versions
        // carry alpha.7, alpha.6 and alpha.5. Entries of one artifact family are not pinned to a
        // single version here.
        wrappersMap.put("com.bytedance.gsdk.gsdk.transplanted:luffy", "com.bytedance.gsdk.gsdk.transplanted:luffy:1.0.1-alpha.7-de83b961");
        wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account-sdk-extra-biz", "com.bytedance.sdk.account.gsdk.transplanted:account-sdk-extra-biz:0.5.4-a39309e8");
        wrappersMap.put("com.bytedance.ies.social.base.gsdk.transplanted:downloader", "com.bytedance.ies.social.base.gsdk.transplanted:downloader:1.3.5.8-alpha.26-065fb53d");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_alog", "com.bytedance.frameworks.core.gsdk.transplanted:npth_alog:2.0.0-1a79c738");
        // The group of this key has one gsdk segment before transplanted, while the luffy keys'
        // group repeats it. A lookup built from the other group's prefix returns null for this
        // entry, and likewise for the entry ending in :falconx.
        wrappersMap.put("com.bytedance.gsdk.transplanted:geckox", "com.bytedance.gsdk.transplanted:geckox:2.3.1-rc.0.1-bugfix-49d38220");
        wrappersMap.put("com.bytedance.thirdparty.gsdk.transplanted:ss-retrofit2", "com.bytedance.thirdparty.gsdk.transplanted:ss-retrofit2:4.1.79.58-gsdk-3433109c");
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:cpu", "com.bytedance.frameworks.apm.gsdk.transplanted:cpu:5.0.19.1-alpha.43-5f13c607");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:monitor_util", "com.bytedance.frameworks.core.gsdk.transplanted:monitor_util:5.0.19.1-alpha.43-c17fffda");
        wrappersMap.put("com.bytedance.sdk.bridge.gsdk.transplanted:authbridge", "com.bytedance.sdk.bridge.gsdk.transplanted:authbridge:2.3.0-16012b28");
        wrappersMap.put("com.bytedance.gsdk.transplanted:falconx", "com.bytedance.gsdk.transplanted:falconx:2.0.3-alpha.19-83431edd");
        wrappersMap.put("com.bytedance.gsdk.gsdk.transplanted:luffy_db", "com.bytedance.gsdk.gsdk.transplanted:luffy_db:1.0.1-alpha.6-9d7571b2");
        wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:platform_app_auth", "com.bytedance.sdk.account.gsdk.transplanted:platform_app_auth:0.0.1.1-402bb971");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_apm", "com.bytedance.frameworks.core.gsdk.transplanted:npth_apm:5.0.19.1-alpha.43-47fa4c9b");
        wrappersMap.put("com.bytedance.bdturing.gsdk.transplanted:setting", "com.bytedance.bdturing.gsdk.transplanted:setting:1.3.2-rc.0-e33a0607");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_logcat", "com.bytedance.frameworks.core.gsdk.transplanted:npth_logcat:0.0.3-rc.0-be677fd9");
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:perf-base", "com.bytedance.frameworks.apm.gsdk.transplanted:perf-base:5.0.19.1-alpha.43-c5c5a413");
        wrappersMap.put("com.bytedance.applog.gsdk.transplanted:monitor", "com.bytedance.applog.gsdk.transplanted:monitor:5.5.6-rc.57-abtest.1-bugfix-7a174204");
        // This entry and the one ending in :npth share the stem 3.1.6.oversea-rc.69-g but end in
        // different final segments. A check that both report the same version must compare stems,
        // not whole strings.
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_core", "com.bytedance.frameworks.core.gsdk.transplanted:npth_core:3.1.6.oversea-rc.69-g-232a59d7");
        wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-instagram", "com.bytedance.ug.sdk.gsdk.transplanted:share-instagram:2.4.1-rc.35-gsdk-fbdb6dab");
        wrappersMap.put("com.bytedance.pipo.gsdk.transplanted:pipo_iap_common_ability", "com.bytedance.pipo.gsdk.transplanted:pipo_iap_common_ability:2.5.1-b72540ea");
        wrappersMap.put("com.bytedance.librarian.gsdk.transplanted:librarian", "com.bytedance.librarian.gsdk.transplanted:librarian:0.1.6-de5ba24d");
        wrappersMap.put("com.bytedance.frameworks.gsdk.transplanted:gpm", "com.bytedance.frameworks.gsdk.transplanted:gpm:1.4.6-be561584");
        wrappersMap.put("com.bytedance.sdk.bridge.gsdk.transplanted:authjsbridge", "com.bytedance.sdk.bridge.gsdk.transplanted:authjsbridge:2.3.0-e14b9705");
        wrappersMap.put("com.bytedance.common.gsdk.transplanted:push_notification", "com.bytedance.common.gsdk.transplanted:push_notification:3.8.6-1bc9575f");
        wrappersMap.put("com.bytedance.common.gsdk.transplanted:push_common_lib", "com.bytedance.common.gsdk.transplanted:push_common_lib:3.8.6-da81206a");
        wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account-sdk-common-biz", "com.bytedance.sdk.account.gsdk.transplanted:account-sdk-common-biz:0.5.4-da054522");
        wrappersMap.put("com.bytedance.sdk.bridge.gsdk.transplanted:bridge", "com.bytedance.sdk.bridge.gsdk.transplanted:bridge:2.3.0-7ce27189");
        wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-ui", "com.bytedance.ug.sdk.gsdk.transplanted:share-ui:2.4.1-rc.35-gsdk-a57747c2");
        wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:platform_google", "com.bytedance.sdk.account.gsdk.transplanted:platform_google:0.5.4-eb942540");
        wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-image-token", "com.bytedance.ug.sdk.gsdk.transplanted:share-image-token:2.4.1-rc.35-gsdk-11cc1c24");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_gwp_asan", "com.bytedance.frameworks.core.gsdk.transplanted:npth_gwp_asan:1.0.2-ttp-dc20c7a1");
        // The key ending in :npth is also a prefix of many other keys in this group, such as those
        // ending in :npth_core or :npth_api. Only an exact equals match selects this entry.
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth", "com.bytedance.frameworks.core.gsdk.transplanted:npth:3.1.6.oversea-rc.69-g-185a7f27");
        wrappersMap.put("com.bytedance.ies.ugc.aweme.gsdk.transplanted:framework-spi", "com.bytedance.ies.ugc.aweme.gsdk.transplanted:framework-spi:3.0.0.10-alpha.26-tiktok-972bba17");
        wrappersMap.put("com.bytedance.common_business.gsdk.transplanted:alog", "com.bytedance.common_business.gsdk.transplanted:alog:2.0.5-ff1a049c");
        wrappersMap.put("com.bytedance.pipo.gsdk.transplanted:pipo_iap_3rd_google", "com.bytedance.pipo.gsdk.transplanted:pipo_iap_3rd_google:2.5.1-c4a78395");
        wrappersMap.put("com.bytedance.news.common.gsdk.transplanted:service-manager", "com.bytedance.news.common.gsdk.transplanted:service-manager:1.0.9-1efb8773");
        wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account-sdk-adapter", "com.bytedance.sdk.account.gsdk.transplanted:account-sdk-adapter:0.5.4-82259dd1");
        wrappersMap.put("com.bytedance.frameworks.baselib.gsdk.transplanted:network", "com.bytedance.frameworks.baselib.gsdk.transplanted:network:4.1.79.58-gsdk-5b97ad24");
        // This version, 3.0.3-rc.50-yz-a22133bb, has four hyphen-separated parts. Counting parts
        // from the left to find the final segment gives a different index here than for most
        // entries, while taking the text after the last hyphen still yields a22133bb.
        wrappersMap.put("com.bytedance.platform.gsdk.transplanted:godzilla-lib", "com.bytedance.platform.gsdk.transplanted:godzilla-lib:3.0.3-rc.50-yz-a22133bb");
        wrappersMap.put("com.bytedance.pipo.gsdk.transplanted:iap_game", "com.bytedance.pipo.gsdk.transplanted:iap_game:1.0.3-rc.6-e96f1f58");
        wrappersMap.put("com.bytedance.common.gsdk.transplanted:push_settings_manager", "com.bytedance.common.gsdk.transplanted:push_settings_manager:3.8.6-a07cf70c");
        // Last put in the block, so the map holds its full listing once this line has run. A new
        // entry needs another put of the same shape here. A put with a key already present
        // replaces that key's earlier value, because HashMap keeps one value per key.
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:monitor_perf", "com.bytedance.frameworks.core.gsdk.transplanted:monitor_perf:5.0.19.1-alpha.43-408b27be");
    }
}
