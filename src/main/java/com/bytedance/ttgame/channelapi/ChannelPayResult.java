package com.bytedance.ttgame.channelapi;

/**
 * A channel's purchase outcome.
 */
public class ChannelPayResult {
}
