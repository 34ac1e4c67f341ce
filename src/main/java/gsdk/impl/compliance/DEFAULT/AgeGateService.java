/*
 * Runs the age gate and stores its answer under one boolean key in the compliance preferences.
 * ageGate reports a stored pass at once; otherwise it shows a dialog whose buttons store the
 * answer through modifyAgeGateStatus and then report it. judgeAgeGate and queryAgeGateStatus read
 * that key back.
 */
package gsdk.impl.compliance.DEFAULT;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.compliance.api.agegate.AgeGateResult;
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateCallback;
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateResultCallback;
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService;
import com.elderex.mk.R;

/**
 * The age gate on this device: a dialog asks the player's age once it has not been passed, and
 * the answer is kept in the compliance preferences.
 */
public class AgeGateService implements IAgeGateService {
    public static final String PREFS = "gsdk_compliance";
    public static final String KEY_AGE_GATE = "age_gate_status";
    /** The judgement asked for before the player answered the age gate. */
    public static final int AGE_GATE_NOT_ANSWERED = -475001;

    private final Context context;

    public AgeGateService(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public void ageGate(Activity activity, IAgeGateCallback callback) {
        // Only a stored pass skips the dialog; a stored "under" answer asks again.
        if (queryAgeGateStatus()) {
            callback.onResult(true);
            return;
        }
        // The dialog can't be cancelled, so it only closes through one of the two buttons, and
        // each button stores the answer before the callback hears it.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.compliance_age_gate_title)
                .setMessage(R.string.compliance_age_gate_message)
                .setPositiveButton(R.string.compliance_age_gate_over, (dialog, which) -> answer(true, callback))
                .setNegativeButton(R.string.compliance_age_gate_under, (dialog, which) -> answer(false, callback))
                .setCancelable(false)
                .show();
    }

    private void answer(boolean passed, IAgeGateCallback callback) {
        modifyAgeGateStatus(passed);
        callback.onResult(passed);
    }

    @Override
    public void judgeAgeGate(IAgeGateResultCallback<AgeGateResult> callback) {
        // Checks that the key exists, because queryAgeGateStatus gives false both for a player who
        // answered under and for one who never answered.
        if (!prefs().contains(KEY_AGE_GATE)) {
            callback.onFailed(new AgeGateResult(
                    new GSDKError(AGE_GATE_NOT_ANSWERED, "the age gate has not been answered"), false));
            return;
        }
        callback.onSuccess(new AgeGateResult(new GSDKError(0, "success"), queryAgeGateStatus()));
    }

    @Override
    public void modifyAgeGateStatus(boolean status) {
        prefs().edit().putBoolean(KEY_AGE_GATE, status).apply();
    }

    @Override
    public boolean queryAgeGateStatus() {
        // False until the gate has been passed.
        return prefs().getBoolean(KEY_AGE_GATE, false);
    }
}
