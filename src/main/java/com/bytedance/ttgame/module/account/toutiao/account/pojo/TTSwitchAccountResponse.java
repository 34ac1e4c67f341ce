package com.bytedance.ttgame.module.account.toutiao.account.pojo;

/**
 * The account server's answer to a switch of account.
 */
public class TTSwitchAccountResponse {
}
