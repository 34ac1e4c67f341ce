package com.bytedance.ttgame.module.gameprotect.api;

public interface PopCheckCodeCallback{
    /**
     * Codes passed as closeBy to dialogOnClose, from 0 through 2.
     */
    int CLOSE_BY_CLICK_BUTTON = 0;
    int CLOSE_BY_CLICK_SCREEN = 1;
    int CLOSE_BY_ESCAPE = 2;

    void dialogOnReady();
    void dialogOnClose(int closeBy);
    void dialogOnError(String error);
    void dialogOnResult(boolean success, String result);
}
