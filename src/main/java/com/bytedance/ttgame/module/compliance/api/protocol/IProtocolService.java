/*
 * Panels, guides and address lookups take an Activity and answer through callbacks, while the
 * version checks and the agreement marker return directly.
 */
package com.bytedance.ttgame.module.compliance.api.protocol;

import android.app.Activity;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData;

/**
 * The user agreement and privacy policy: their panels, their versions, the player's agreement to
 * an update, their addresses and the player's consent.
 */
public interface IProtocolService {
    void openProtocolPanel(Activity activity, IProtocolPanelCallback callback);

    void openPrivacyPanel(Activity activity, IProtocolPanelCallback callback);

    /**
     * Returns a plain flag, whereas checkProtocolUpdateType says which protocols changed.
     */
    boolean checkProtocolVersion();

    ProtocolUpdateType checkProtocolUpdateType();

    void setUserHasAgreedProtocolsUpdate();

    /**
     * The callback receives a Boolean result once the guide has been handled.
     */
    void showLicenseUpdateGuide(Activity activity, ICallback<Boolean> callback);

    void protocolAddress(Activity activity, ICallback<ProtocolAddressData> callback);

    /**
     * Records the player's consent choice, where true means agree.
     */
    void setAgreeConsent(Activity activity, boolean isAgree);
}
