/*
 * Copies the title, text and target URL from a TTShareModel into a new h, adds the given panel id,
 * and returns that object.
 */
package gsdk.impl.share.DEFAULT;

import com.bytedance.ttgame.module.share.api.entity.TTShareModel;

/**
 * Turns the game's share model into the share SDK's.
 */
public final class ShareModelConverter {
    /**
     * Private, so the class is never created; it is used only through its static method.
     */
    private ShareModelConverter() {
    }

    /** Null for a null model; panelId names the panel the model is shown on. */
    public static com.bytedance.ug.sdk.share.api.entity.h toUgShareModel(TTShareModel model, String panelId) {
        if (model == null) {
            return null;
        }
        com.bytedance.ug.sdk.share.api.entity.h ugModel = new com.bytedance.ug.sdk.share.api.entity.h();
        ugModel.title = model.title;
        ugModel.text = model.text;
        ugModel.targetUrl = model.targetUrl;
        ugModel.panelId = panelId;
        return ugModel;
    }
}
