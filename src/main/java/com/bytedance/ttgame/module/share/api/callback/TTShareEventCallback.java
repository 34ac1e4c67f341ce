/*
 * Receives share events: the final result, each permission step and each download step, with the
 * model and an extra string where one is given. Implementers must supply the first three methods,
 * while onStatusEvent may be left out.
 */
package com.bytedance.ttgame.module.share.api.callback;

import com.bytedance.ttgame.module.share.api.entity.TTShareDownloadStatus;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTSharePermissionType;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.entity.TTShareStatus;

public interface TTShareEventCallback {
    void onShareResultEvent(TTShareResult result);

    void onPermissionGrantedEvent(TTSharePermissionType type, TTShareModel model, String extra);

    /**
     * The argument order differs from onPermissionGrantedEvent, with status first, then extra,
     * then model.
     */
    void onDownloadEvent(TTShareDownloadStatus status, String extra, TTShareModel model);

    /**
     * Its default body does nothing.
     */
    default void onStatusEvent(TTShareStatus status) {
    }
}
