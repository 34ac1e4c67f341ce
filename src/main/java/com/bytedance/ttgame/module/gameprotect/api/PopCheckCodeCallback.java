package com.bytedance.ttgame.module.gameprotect.api;

/**
 * All four dialog callbacks do nothing by default, including the error and result ones.
 */
public interface PopCheckCodeCallback{
    /**
     * Codes passed as closeBy to dialogOnClose, from 0 through 2.
     */
    int CLOSE_BY_CLICK_BUTTON = 0;
    int CLOSE_BY_CLICK_SCREEN = 1;
    int CLOSE_BY_ESCAPE = 2;

    default void dialogOnReady(){
    }
    default void dialogOnClose(int closeBy){
    }
    default void dialogOnError(String error){
    }
    default void dialogOnResult(boolean success, String result){
    }
}
