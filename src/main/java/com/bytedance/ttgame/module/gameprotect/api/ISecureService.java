/*
 * Packet text is read as bytes and sent back as bytes, and the upload returns a GSDKError
 * directly; isFrameCapture also has an overload that takes a timeout.
 */
package com.bytedance.ttgame.module.gameprotect.api;

import com.bytedance.ttgame.base.GSDKError;

/**
 * The game-protect (anti-cheat) service.
 */
public interface ISecureService {
    byte[] getGPPacketText();

    GSDKError uploadPacketText(byte[] data);

    void setPriority(int priority);

    void setUserInfo(int userType, String roleId, String serverId);

    void isFrameCapture(ISecureFrameCaptureCallBack callBack, long timeout);

    void isFrameCapture(ISecureFrameCaptureCallBack callBack);

    boolean canShowVisitor();
}
