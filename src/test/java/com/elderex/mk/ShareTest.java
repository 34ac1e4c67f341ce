/*
 * Checks the glue between the game SDK and the share SDK under Robolectric, with most tests
 * starting from a fresh Engine. App config answers come from preferences and from the share
 * module's registered impls. ShareEventCallbackAdapter converts share results and permission or
 * download events. The TikTok entry activity turns a response intent into one result on the
 * callback that ShareManager.share registered. The Facebook share wrapper runs against a faked
 * package manager, a faked version provider and a main looper whose clock the tests move by hand,
 * so every timing here is in looper milliseconds, not wall time.
 */
package com.elderex.mk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.bytedance.sdk.open.tiktok.common.model.BaseResp;
import com.bytedance.sdk.open.tiktok.share.Share;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ImplModule;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.share.api.depend.ITTShareAppConfig;
import com.bytedance.ttgame.module.share.api.entity.TTShareDownloadStatus;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTSharePermissionType;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.entity.TTShareStatus;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ttgame.module.voice.api.IRecordVoiceListener;
import com.bytedance.ttgame.module.voice.api.VoiceInfo;
import com.bytedance.ug.sdk.share.api.callback.ShareEventCallback;
import com.bytedance.ug.sdk.share.api.entity.d;
import com.bytedance.ug.sdk.share.api.entity.e;
import com.bytedance.ug.sdk.share.api.entity.h;
import com.bytedance.ug.sdk.share.api.entity.l;
import com.bytedance.ug.sdk.share.api.panel.ShareChannelType;
import com.bytedance.ug.sdk.share.channel.facebook.helper.FacebookShareWrapper;
import com.bytedance.ug.sdk.share.channel.tiktok.view.BaseTikTokEntryActivity;
import com.bytedance.ug.sdk.share.impl.manager.ShareManager;
import com.unity3d.player.UnityPlayerActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import gsdk.impl.main.DEFAULT.MainInternalService;
import gsdk.impl.share.DEFAULT.ShareAppConfigImpl;
import gsdk.impl.share.DEFAULT.ShareEventCallbackAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Package name of the faked app. addVersionsProvider builds the provider authority from it
     * too, so the launcher entry and the provider belong to one package.
     */
    private static final String FB = "com.facebook.katana";

    /** What reaches the share SDK's event callback, in order. */
    static final class Events implements ShareEventCallback {
        /**
         * Each callback appends its arguments in the order its method receives them. A permission
         * event adds type, model, extra; a download event adds status, extra, model. The tests
         * read results by position in this list, and a callback that never fires adds nothing.
         */
        final List<Object> got = new ArrayList<>();

        public void onShareResultEvent(l result) {
            got.add(result);
        }

        public void onPermissionEvent(e type, h model, String extra) {
            got.addAll(Arrays.asList(type, model, extra));
        }

        public void onDownloadEvent(d status, String extra, h model) {
            got.addAll(Arrays.asList(status, extra, model));
        }
    }

    /** The Facebook app's version provider. */
    public static final class Versions extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        /**
         * Returns a fresh one-row cursor with a single version column, whatever the uri,
         * projection or selection; the other operations change nothing and report zero or null.
         */
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"version"});
            cursor.addRow(new Object[] {20210906});
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void appConfigAnswersTheShareSdk() throws Exception {
        Engine engine = new Engine();
        // The device id is written after the Engine is built and still comes back from
        // getDeviceId, so the config reads preferences when asked, not at start-up.
        engine.activity.getSharedPreferences(MainInternalService.PREFS, 0).edit()
                .putString(MainInternalService.KEY_DEVICE_ID, "dev-1").commit();
        ITTShareAppConfig config = ShareManager.getInstance().getAppConfig();
        assertEquals("6001", config.getAppId());
        assertEquals("dev-1", config.getDeviceId());
        JSONObject extra = config.getExtraConfig();
        assertEquals(3000, extra.getInt("fb_sharedialog_timeout"));
        assertEquals(false, extra.getBoolean("enable_token"));
        assertEquals(set("facebook", "tiktok", "sys_share"), channels(extra));
        assertEquals("gsdk_share_panel", panel(extra).getString("panel_id"));

        config.openPage(engine.activity, "https://example.com/p");
        Intent page = shadowOf(engine.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://example.com/p", page.getDataString());
        // getNextStartedActivity removes the intent it returns, so null here means the empty url
        // started nothing new.
        config.openPage(engine.activity, "");
        assertNull(shadowOf(engine.activity).getNextStartedActivity());
    }

    @Test
    public void panelListDropsImageShareAndAppIdNeedsAConfig() throws Exception {
        new Engine();
        // impls belongs to ModuleManager.INSTANCE, which outlives this test, so the extra
        // image_share entry is removed in finally even when an assertion fails.
        Map<String, ImplModule> impls = ModuleManager.INSTANCE.getComponent("share").getImpls();
        impls.put("image_share", TTShareItemType.SYSTEM);
        try {
            JSONObject extra = ShareManager.getInstance().getAppConfig().getExtraConfig();
            assertEquals(set("facebook", "tiktok", "sys_share"), channels(extra));
        } finally {
            impls.remove("image_share");
        }
        assertEquals("", new ShareAppConfigImpl(null).getAppId());
    }

    @Test
    public void shareEventsReachTheShareSdkCallback() {
        Events events = new Events();
        ShareEventCallbackAdapter adapter = new ShareEventCallbackAdapter(events);
        TTShareResult result = new TTShareResult();
        result.error = new GSDKError(10001, "cancelled");
        result.shareType = TTShareItemType.FACEBOOK;
        result.transaction = "t-1";
        result.detailErrorCode = -2;
        result.extraBundle = new Bundle();
        adapter.onShareResultEvent(result);
        TTShareModel model = new TTShareModel();
        model.title = "MK";
        adapter.onPermissionGrantedEvent(TTSharePermissionType.DENIED, model, "storage");
        adapter.onDownloadEvent(TTShareDownloadStatus.FAILED, "img", model);
        adapter.onStatusEvent(new TTShareStatus());

        // Positions: 0 is the converted result, 1 to 3 are the permission event (type, model,
        // extra) and 4 to 6 the download event (status, extra, model). The total of 7 shows that
        // the status event added nothing.
        l ug = (l) events.got.get(0);
        // The GSDKError's code and message are split into errorCode and errorMsg, and the extra
        // bundle arrives as the same instance.
        assertEquals(10001, ug.errorCode);
        assertEquals(ShareChannelType.FACEBOOK, ug.shareChannelType);
        assertEquals("cancelled", ug.errorMsg);
        assertEquals("t-1", ug.transaction);
        assertEquals(-2, ug.detailErrorCode);
        assertSame(result.extraBundle, ug.extraBundle);
        assertEquals(Arrays.asList(e.DENIED, "storage", d.FAILED, "img"), Arrays.asList(
                events.got.get(1), events.got.get(3), events.got.get(4), events.got.get(5)));
        assertEquals("MK", ((h) events.got.get(6)).title);
        assertEquals(7, events.got.size());
    }

    @Test
    public void permissionAndDownloadMapByName() {
        // Every constant must exist under the same name in both enums; valueOf throws for a name
        // the other enum lacks, so a constant added to one enum alone fails here.
        for (TTSharePermissionType type : TTSharePermissionType.values()) {
            assertEquals(type.name(), ShareEventCallbackAdapter.toUgPermissionType(type).name());
            assertEquals(type, ShareEventCallbackAdapter.fromUgPermissionType(e.valueOf(type.name())));
        }
        for (TTShareDownloadStatus status : TTShareDownloadStatus.values()) {
            assertEquals(status.name(), ShareEventCallbackAdapter.toUgDownloadStatus(status).name());
            assertEquals(status, ShareEventCallbackAdapter.fromUgDownloadStatus(d.valueOf(status.name())));
        }
    }

    @Test
    public void facebookShareStartsAtOnceWhenTheAppAnswers() {
        Engine engine = new Engine();
        // With the version provider registered, the wrapper runs the share synchronously, exactly
        // once, and launches nothing.
        addVersionsProvider();
        int[] shares = {0};
        FacebookShareWrapper.checkAndStartFacebookShare(engine.activity, () -> shares[0]++);
        assertEquals(1, shares[0]);
        assertNull(shadowOf(engine.activity).getNextStartedActivity());
    }

    @Test
    public void facebookShareWaitsForTheLaunchedAppOnce() {
        Engine engine = new Engine();
        int[] shares = {0};
        // Two calls end in one share, so the call with a null activity is the one that runs
        // nothing.
        FacebookShareWrapper.checkAndStartFacebookShare(null, () -> shares[0]++);
        FacebookShareWrapper.checkAndStartFacebookShare(engine.activity, () -> shares[0]++);
        assertEquals(1, shares[0]); // app not installed: at once

        // Installing the app takes a component in package FB plus a MAIN/LAUNCHER filter; with
        // both present the wrapper starts that app and holds the share back on the main looper.
        ComponentName app = new ComponentName(FB, FB + ".LoginActivity");
        shadowOf(engine.activity.getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(engine.activity.getPackageManager()).addIntentFilterForActivity(app, launcher);
        FacebookShareWrapper.checkAndStartFacebookShare(engine.activity, () -> shares[0]++);
        assertEquals(FB, shadowOf(engine.activity).getNextStartedActivity().getComponent().getPackageName());
        // At 300 ms the share is still waiting.
        idleFor(300);
        assertEquals(1, shares[0]);
        idleFor(200); // no versions within 400 ms: shares anyway
        assertEquals(2, shares[0]);

        // Third round: the provider appears 50 ms after the call, and the share runs on a later
        // check, well inside the limit. The following 1000 ms show that the time limit does not
        // run it a second time.
        FacebookShareWrapper.checkAndStartFacebookShare(engine.activity, () -> shares[0]++);
        idleFor(50);
        addVersionsProvider();
        idleFor(50); // versions seen at a tick
        assertEquals(3, shares[0]);
        idleFor(1000);
        assertEquals(3, shares[0]);
    }

    @Test
    public void tiktokResponseBecomesTheShareResult() {
        new Engine();
        Events events = new Events();
        // share registers events as the pending callback for the TikTok channel, and the entry
        // activity created next delivers to it.
        ShareManager.getInstance().share(ShareChannelType.TIKTOK, events);
        Bundle extras = new Bundle();
        extras.putString("video", "v1");
        // Code 0 with taskRoot true: a successful answer reaching an entry activity that is the
        // root of its task.
        BaseTikTokEntryActivity entry = tiktokAnswers(0, "ok", extras, true);

        l result = (l) events.got.get(0);
        // Response code 0 becomes errorCode 10000, while detailErrorCode keeps the raw 0; the
        // message and extras come straight from the intent.
        assertEquals(10000, result.errorCode);
        assertEquals(0, result.detailErrorCode);
        assertEquals("ok", result.errorMsg);
        assertEquals("v1", result.extraBundle.getString("video"));
        assertEquals(ShareChannelType.TIKTOK, result.shareChannelType);
        // Delivering the result clears the registered callback, so each share yields at most one
        // result; the late answer in the next test relies on this.
        assertNull(ShareManager.getInstance().getShareEventCallback());
        assertTrue(entry.isFinishing());
        // As task root, the entry also starts UnityPlayerActivity by class, with a launcher
        // category, no package and the 0x200000 flag bit set.
        Intent launch = shadowOf(entry).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(launch.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertNull(launch.getPackage());
        assertEquals(0x200000, launch.getFlags() & 0x200000);
    }

    @Test
    public void tiktokCodesMapAndOnlyATaskRootRelaunches() {
        new Engine();
        Events events = new Events();
        // Pairs of raw response code and expected errorCode; the raw code is also expected back as
        // detailErrorCode.
        int[][] cases = {{-2, 10001}, {-3, 10002}};
        for (int[] c : cases) {
            // Registered again on every pass, because each delivered result clears the callback.
            ShareManager.getInstance().share(ShareChannelType.TIKTOK, events);
            BaseTikTokEntryActivity entry = tiktokAnswers(c[0], "m", null, false);
            l result = (l) events.got.get(events.got.size() - 1);
            assertEquals(c[1], result.errorCode);
            assertEquals(c[0], result.detailErrorCode);
            assertNull(shadowOf(entry).getNextStartedActivity());
        }
        // With no callback registered the answer is dropped, yet the entry still finishes; the
        // list keeps only the two results from the loop.
        assertTrue(tiktokAnswers(0, "late", null, false).isFinishing()); // no callback: dropped
        assertEquals(2, events.got.size());
    }

    @Test
    public void uploadedVoiceInfoFallsBackToItsId() {
        List<Object> ids = new ArrayList<>();
        IRecordVoiceListener listener = new IRecordVoiceListener() {
            @Override
            public void onUploadSuccess(String voiceId) {
                ids.add("onUploadSuccess:" + voiceId);
            }
        };
        // Only the String overload is overridden, so the VoiceInfo overload has to reach it with
        // the info's id, which is what the recorded entry proves.
        listener.onUploadSuccess(new VoiceInfo("vid-9"));
        assertEquals(Arrays.asList("onUploadSuccess:vid-9"), ids);
    }

    private static BaseTikTokEntryActivity tiktokAnswers(int code, String msg, Bundle extras,
                                                         boolean taskRoot) {
        // A response intent of the share type; extras may be null, as the codes test passes it.
        Intent intent = new Intent().putExtra(BaseResp.KEY_TYPE, Share.TYPE)
                .putExtra(BaseResp.KEY_ERROR_CODE, code).putExtra(BaseResp.KEY_ERROR_MSG, msg)
                .putExtra(BaseResp.KEY_EXTRAS, extras);
        ActivityController<BaseTikTokEntryActivity> controller =
                Robolectric.buildActivity(BaseTikTokEntryActivity.class, intent);
        // Task-root state goes on the shadow before create(), because the entry handles the
        // response while being created and decides there whether to relaunch.
        shadowOf(controller.get()).setIsTaskRoot(taskRoot);
        return controller.create().get();
    }

    private static void addVersionsProvider() {
        ProviderInfo info = new ProviderInfo();
        // The provider is built as a real one and also registered with the package manager of
        // ModuleManager's app context, under an authority in package FB, so lookups through either
        // path find it.
        info.authority = FB + ".provider.PlatformProvider";
        info.packageName = FB;
        info.name = Versions.class.getName();
        Robolectric.buildContentProvider(Versions.class).create(info);
        shadowOf(ModuleManager.INSTANCE.getAppContext().getPackageManager()).addOrUpdateProvider(info);
    }

    private static void idleFor(long ms) {
        // Advances the main looper clock by ms and runs every task that falls due; this is how the
        // wrapper's delayed checks and its fallback fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static JSONObject panel(JSONObject extra) throws Exception {
        // default_panel_list is stored as a JSON string, not an array, so it is parsed again
        // before the first panel is taken.
        return new JSONArray(extra.getString("default_panel_list")).getJSONObject(0);
    }

    private static Set<Object> channels(JSONObject extra) throws Exception {
        // Collected into a set, so the order and any duplicates in channel_list are ignored.
        JSONArray list = panel(extra).getJSONArray("channel_list");
        Set<Object> names = new HashSet<>();
        for (int i = 0; i < list.length(); i++) {
            names.add(list.get(i));
        }
        return names;
    }

    private static Set<Object> set(Object... names) {
        return new HashSet<>(Arrays.asList(names));
    }
}
