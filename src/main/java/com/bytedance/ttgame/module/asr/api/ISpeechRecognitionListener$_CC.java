package com.bytedance.ttgame.module.asr.api;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Empty bodies for the optional recognition callbacks. An event that is not overridden is dropped
 * silently, including the record and cancel failures.
 */
public final class ISpeechRecognitionListener$_CC {
    public static void $default$startRecordSuccess(ISpeechRecognitionListener _this){
    }
    public static void $default$startRecordFailed(ISpeechRecognitionListener _this,GSDKError error){
    }
    public static void $default$stopRecordSuccess(ISpeechRecognitionListener _this){
    }
    public static void $default$stopRecordFailed(ISpeechRecognitionListener _this,GSDKError error){
    }
    public static void $default$cancelRecordSuccess(ISpeechRecognitionListener _this){
    }
    public static void $default$cancelRecordFailed(ISpeechRecognitionListener _this,GSDKError error){
    }
    public static void $default$partialResult(ISpeechRecognitionListener _this,String partial,String engine){
    }
    public static void $default$engineStart(ISpeechRecognitionListener _this,String engine){
    }
    public static void $default$engineStop(ISpeechRecognitionListener _this,String engine){
    }
    /**
     * Volume updates are discarded unless an implementation overrides this.
     */
    public static void $default$volumeLevel(ISpeechRecognitionListener _this,double volumeLevel){
    }
    public static void $default$translateResult(ISpeechRecognitionListener _this,String result){
    }
}
