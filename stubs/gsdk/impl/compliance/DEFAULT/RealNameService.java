/*
 * Stand-in for the maker's real-name verification server and its form: the form asks the
 * player's name and ID number; the server keeps them when the name is given and the ID number has
 * the national form (17 digits and a check character of the ISO 7064 MOD 11-2 sum), and counts the
 * player verified from then on.
 */
package gsdk.impl.compliance.DEFAULT;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameCallback;
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameService;
import com.bytedance.ttgame.module.compliance.api.realname.RealVerifyInfo;

public class RealNameService implements IRealNameService {
    public static final int PARAM_ERROR = -1001;
    public static final int USER_CANCEL = -1002;
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    private String realName;
    private String idNumber;

    @Override
    public void hasVerified(Activity activity, IRealNameCallback<RealVerifyInfo> callback) {
        callback.onSuccess(new RealVerifyInfo(idNumber != null, new GSDKError(0, "success")));
    }

    @Override
    public void verifyWithUI(Activity activity, IRealNameCallback<GSDKError> callback) {
        if (idNumber != null) {
            callback.onSuccess(new GSDKError(0, "success"));
            return;
        }
        EditText name = new EditText(activity);
        name.setHint("Name");
        EditText id = new EditText(activity);
        id.setHint("ID number");
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(name);
        form.addView(id);
        new AlertDialog.Builder(activity)
                .setTitle("Real-name verification")
                .setView(form)
                .setPositiveButton("Submit", (dialog, which) ->
                        submit(name.getText().toString().trim(), id.getText().toString().trim(), callback))
                .setNegativeButton("Cancel", (dialog, which) ->
                        callback.onFailed(new GSDKError(USER_CANCEL, "verification cancelled")))
                .setCancelable(false)
                .show();
    }

    private void submit(String name, String id, IRealNameCallback<GSDKError> callback) {
        if (name.isEmpty() || !validId(id)) {
            callback.onFailed(new GSDKError(PARAM_ERROR, "the name or ID number is not valid"));
            return;
        }
        realName = name;
        idNumber = id;
        callback.onSuccess(new GSDKError(0, "success"));
    }

    private static boolean validId(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
