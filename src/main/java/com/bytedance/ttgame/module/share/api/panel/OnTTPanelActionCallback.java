package com.bytedance.ttgame.module.share.api.panel;

import com.bytedance.ttgame.module.share.api.entity.TTShareResult;

public interface OnTTPanelActionCallback {

    void onPanelShow();

    void onPanelDismiss(boolean needShareResult);

    void onPanelClick(ITTPanelItem item);

    /**
     * Only this callback has a default body. Implementers must define the other three.
     * It does nothing, and the share result passed in is discarded.
     */
    default void onPanelDismissByShareCanel(TTShareResult result) {

    }


    /**
     * No-op implementation of all callbacks.
     */
    class EmptyPanelActionCallback implements OnTTPanelActionCallback {

        /**
         * Subclasses can override just the callbacks they need.
         */
        public EmptyPanelActionCallback() {
        }

        public void onPanelShow() {
        }

        public void onPanelDismiss(boolean needShareResult) {
        }

        public void onPanelClick(ITTPanelItem item) {
        }

        public void onPanelDismissByShareCanel(TTShareResult result) {
        }
    }

}
