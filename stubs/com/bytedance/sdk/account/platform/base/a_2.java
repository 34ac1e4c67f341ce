/*
 * Stand-in for the sign-in platform SDK's activity result handler (obfuscated name kept): what
 * an authorization returns to take the platform activity's result.
 */
package com.bytedance.sdk.account.platform.base;

public interface a_2 {
}
