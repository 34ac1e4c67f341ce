package com.bytedance.ttgame.module.account.toutiao.account.pojo;

/**
 * The account server's answer to a fetch of user details.
 */
public class UserInfoResponse {
}
