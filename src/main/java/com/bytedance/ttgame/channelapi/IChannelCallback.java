/*
 * Generic over the result type; the int code travels beside it and is not interpreted here.
 */
package com.bytedance.ttgame.channelapi;

/**
 * A channel's answer: a result code and the result.
 */
public interface IChannelCallback<T> {
    void onResult(int code, T result);
}
