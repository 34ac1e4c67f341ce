/*
 * Supplies the share library with app-level settings. The app id comes from the TTShareConfig
 * passed in, and the device id from the main internal service. It also provides a fixed set of
 * feature flags and a default panel built from the share component's registered implementations,
 * while openPage and startActivityWithLog open links.
 */
package gsdk.impl.share.DEFAULT;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ttgame.library.module_manager.Component;
import com.bytedance.ttgame.library.module_manager.ImplModule;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.share.ShareService;
import com.bytedance.ttgame.module.share.api.depend.ITTShareAppConfig;
import com.bytedance.ttgame.module.share.api.entity.TTShareConfig;
import com.safedk.android.utils.Logger;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareAppConfigImpl extends ITTShareAppConfig {

	private TTShareConfig shareConfig;


	public ShareAppConfigImpl(TTShareConfig shareConfig) {
		this.shareConfig = shareConfig;
	}


	/**
	 * 打开网页
	 */
	@Override
	public void openPage(Context context, String url) {
		// A null context or an empty url is ignored without error. Otherwise the URL goes to
		// whichever activity handles ACTION_VIEW for it.
		if (context != null && !TextUtils.isEmpty(url)) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			ShareAppConfigImpl.startActivityWithLog(context,intent);
		}
	}

	@Override
	public String getAppId() {
		// A null config yields an empty id rather than null.
		if (shareConfig != null) {
			return shareConfig.appId;
		}
		return "";
	}

	/**
	 * 获取设备 ID
	 */
	@Override
	public String getDeviceId() {
		return ModuleManager.INSTANCE.getService(IMainInternalService.class).getDeviceId();
	}

	/**
	 * 分享的额外配置，比如 token 分享开关、默认面板列表
	 */
	@Override
	public JSONObject getExtraConfig() {
		// Every flag is a constant except the panel list and the timeout. A JSONException stops
		// filling at that key, and the partly filled object is still returned.
		JSONObject extraConfig = new JSONObject();
		try {
			extraConfig.put("enable_token", false);
			extraConfig.put("enable_get_share_info", true);
			extraConfig.put("enable_download_dialog_cancel", true);
			extraConfig.put("enable_download_dialog_cancel_touch_outside", false);
			extraConfig.put("enable_hidden_watermark", true);
			extraConfig.put("check_album_image_num", 5);
			extraConfig.put("hide_save_image_preview_dialog", true);
			extraConfig.put("enable_text_token", false);
			extraConfig.put("default_panel_list", getDefaultPanelList());
			extraConfig.put("fb_sharedialog_timeout", shareConfig.fbTimeout);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return extraConfig;
	}
	/**
	 * Builds a one-element JSON array string. It takes the share component's implementation keys,
	 * drops DEFAULT and image_share, and adds sys_share. The panel id is read from ShareService's
	 * static config, not from this instance's config. For example, keys {DEFAULT, image_share,
	 * chan_a} give channel_list [chan_a, sys_share], in HashSet order. Returns null when no share
	 * component is registered.
	 */
	private String getDefaultPanelList() {
		Component component = ModuleManager.INSTANCE.getComponent("share");
		if (component != null) {
			Map<String, ImplModule> impls = component.getImpls();
			Set<String> module = new HashSet<>();
			module.addAll(impls.keySet());
			module.remove("DEFAULT");

			if (module.contains("image_share")) {
				module.remove("image_share");
			}
			module.add("sys_share");

			JSONArray channelList = new JSONArray(module);
			String panelId = ShareService.shareConfig.panelId;
			String defaultPanelList = "[{\"channel_list\":" + channelList.toString() + ",\"panel_id\":\""+panelId+"\"}]";
			ShareService.logService.d("gsdk_share_service",defaultPanelList);
			return defaultPanelList;
		}

		return null;
	}

	public static void startActivityWithLog(Context context, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		context.startActivity(intent);
	}
}
