package com.bytedance.ttgame.module.apimonitor;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

import java.lang.reflect.Method;

/**
 * 解析函数
 */
interface Handler {
    /**
     * The shown implementations forward both methods to the default code in Handler$_CC.
     */
    CallingEntity parseEntity(String callingInfo);

    Method findMethod(Class<IModuleApi> cls, String methodName, String[] paramTypeNames);
}
