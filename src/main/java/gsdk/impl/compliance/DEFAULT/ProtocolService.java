/*
 * Shows the user agreement and privacy policy and tracks which of their versions the player
 * accepted. The current versions and addresses are read from the core service's SdkConfig on every
 * call. The accepted versions are stored as ints in the same preferences file as the age gate.
 * checkProtocolUpdateType compares the two, showLicenseUpdateGuide asks again only while they
 * differ, and agreeing copies the current versions into the preferences.
 */
package gsdk.impl.compliance.DEFAULT;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolPanelCallback;
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService;
import com.bytedance.ttgame.module.compliance.api.protocol.ProtocolUpdateType;
import com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData;
import com.elderex.mk.R;

/**
 * The user agreement and privacy policy on this device. Their addresses and current versions come
 * from the SDK config; the versions the player agreed to and the consent are kept in the
 * compliance preferences.
 */
public class ProtocolService implements IProtocolService {
    public static final String KEY_LICENSE_VERSION = "agreed_license_version";
    public static final String KEY_PRIVACY_VERSION = "agreed_privacy_version";
    public static final String KEY_CONSENT = "agree_consent";

    private final Context context;

    public ProtocolService(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs() {
        // Shares the AgeGateService file, so the keys here must not clash with the age gate key.
        return context.getSharedPreferences(AgeGateService.PREFS, Context.MODE_PRIVATE);
    }

    private static SdkConfig config() {
        return ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig();
    }

    @Override
    public void openProtocolPanel(Activity activity, IProtocolPanelCallback callback) {
        showPanel(activity, R.string.compliance_user_agreement, config().userAgreementUrl, callback);
    }

    @Override
    public void openPrivacyPanel(Activity activity, IProtocolPanelCallback callback) {
        showPanel(activity, R.string.compliance_privacy_policy, config().privacyPolicyUrl, callback);
    }

    private static void showPanel(Activity activity, int title, String url, IProtocolPanelCallback callback) {
        // The page is loaded into a WebView shown as the dialog's content; the close button has no
        // handler of its own and only dismisses the dialog.
        WebView page = new WebView(activity);
        page.loadUrl(url);
        // The dismiss listener fires however the dialog closes, by the button or by back, so the
        // callback hears every close.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(page)
                .setPositiveButton(R.string.compliance_close, null)
                .setOnDismissListener(dialog -> callback.OnPanelClosedByUser())
                .show();
    }

    /** True while a protocol has a newer version than the one the player agreed to. */
    @Override
    public boolean checkProtocolVersion() {
        return checkProtocolUpdateType() != ProtocolUpdateType.NONE;
    }

    @Override
    public ProtocolUpdateType checkProtocolUpdateType() {
        SdkConfig config = config();
        // A version never agreed to reads as 0, so any config version above 0 counts as updated.
        // For example, stored license 2 and privacy 3 against config 2 and 4 makes only privacy
        // newer, which gives PRIVACY.
        boolean license = prefs().getInt(KEY_LICENSE_VERSION, 0) < config.licenseVersion;
        boolean privacy = prefs().getInt(KEY_PRIVACY_VERSION, 0) < config.privacyVersion;
        // Both newer gives ALL, only the license newer gives LICENSE, and neither gives NONE.
        if (license) {
            return privacy ? ProtocolUpdateType.ALL : ProtocolUpdateType.LICENSE;
        }
        return privacy ? ProtocolUpdateType.PRIVACY : ProtocolUpdateType.NONE;
    }

    @Override
    public void setUserHasAgreedProtocolsUpdate() {
        SdkConfig config = config();
        // Copies the config's current versions, so checkProtocolUpdateType returns NONE until the
        // config raises a version.
        prefs().edit().putInt(KEY_LICENSE_VERSION, config.licenseVersion)
                .putInt(KEY_PRIVACY_VERSION, config.privacyVersion).apply();
    }

    /** Asks the player to agree to the updated protocols; with nothing updated, agreed at once. */
    @Override
    public void showLicenseUpdateGuide(Activity activity, ICallback<Boolean> callback) {
        if (!checkProtocolVersion()) {
            callback.onSuccess(true);
            return;
        }
        // The update message is a format string filled with the two addresses.
        SdkConfig config = config();
        new AlertDialog.Builder(activity)
                .setTitle(R.string.compliance_update_title)
                .setMessage(activity.getString(R.string.compliance_update_message,
                        config.userAgreementUrl, config.privacyPolicyUrl))
                .setPositiveButton(R.string.compliance_agree, (dialog, which) -> {
                    // Stored before the callback, so a check made from inside the callback already
                    // sees NONE.
                    setUserHasAgreedProtocolsUpdate();
                    callback.onSuccess(true);
                })
                .setNegativeButton(R.string.compliance_disagree, (dialog, which) -> callback.onFailed(false))
                .setCancelable(false)
                .show();
    }

    @Override
    public void protocolAddress(Activity activity, ICallback<ProtocolAddressData> callback) {
        SdkConfig config = config();
        ProtocolAddressData data = new ProtocolAddressData();
        data.userAgreementUrl = config.userAgreementUrl;
        data.privacyPolicy = config.privacyPolicyUrl;
        // Either address being null or empty fails the whole request, but the result still carries
        // both addresses as read.
        if (TextUtils.isEmpty(data.userAgreementUrl) || TextUtils.isEmpty(data.privacyPolicy)) {
            callback.onFailed(data);
        } else {
            callback.onSuccess(data);
        }
    }

    @Override
    public void setAgreeConsent(Activity activity, boolean isAgree) {
        // Overwrites the one stored consent flag.
        prefs().edit().putBoolean(KEY_CONSENT, isAgree).apply();
    }
}
