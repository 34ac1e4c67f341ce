package com.bytedance.ttgame.module.asr.api;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Only initSuccess, initFiled, finalResultSuccess, finalResultFailed and engineError lack empty
 * bodies in ISpeechRecognitionListener$_CC.
 */
public interface ISpeechRecognitionListener {

    void initSuccess(String engine);

    void initFiled(GSDKError error);

    void startRecordSuccess();

    void startRecordFailed(GSDKError error);

    void stopRecordSuccess();

    void stopRecordFailed(GSDKError error);

    void cancelRecordSuccess();

    void cancelRecordFailed(GSDKError error);

    void partialResult(String partial,String engine);

    void finalResultSuccess(ASRResult asrResult);

    void finalResultFailed(ASRResult asrResult,GSDKError error);

    void engineStart(String engine);

    void engineStop(String engine);

    void engineError(GSDKError error);

    void volumeLevel(double volumeLevel);

    void translateResult(String result);
}
