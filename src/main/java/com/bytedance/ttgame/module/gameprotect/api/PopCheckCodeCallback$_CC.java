package com.bytedance.ttgame.module.gameprotect.api;

/**
 * All four dialog callbacks do nothing here, including the error and result ones.
 */
public final class PopCheckCodeCallback$_CC{
    public static void $default$dialogOnReady(PopCheckCodeCallback _this){
    }
    public static void $default$dialogOnClose(PopCheckCodeCallback _this,int closeBy){
    }
    public static void $default$dialogOnError(PopCheckCodeCallback _this,String error){
    }
    public static void $default$dialogOnResult(PopCheckCodeCallback _this,boolean success, String result){
    }
}
