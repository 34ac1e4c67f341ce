/*
 * ageGate shows the dialog and judgeAgeGate answers through a callback, while the status pair
 * reads and overwrites the stored outcome directly.
 */
package com.bytedance.ttgame.module.compliance.api.agegate;

import android.app.Activity;

/**
 * The age gate: the dialog that asks the player's age, its stored outcome and the judgement made
 * from it.
 */
public interface IAgeGateService {
    void ageGate(Activity activity, IAgeGateCallback callback);

    void judgeAgeGate(IAgeGateResultCallback<AgeGateResult> callback);

    void modifyAgeGateStatus(boolean status);

    boolean queryAgeGateStatus();
}
