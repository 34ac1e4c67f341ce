/*
 * Enforces the @InternalApi marker on proxied calls by throwing DontCallThisException from the
 * enter callback. A marker on the interface is checked first. The called method is looked up and
 * checked only when the interface has no marker. parseEntity, findMethod and the exit callback
 * just delegate to the defaults.
 */
package com.bytedance.ttgame.module.apimonitor;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.library.api_common.annotations.InternalApi;
import com.bytedance.ttgame.library.api_common.exceptions.DontCallThisException;

import java.lang.reflect.Method;

/**
 * Api 代理调用的回调处理类，主要功能：
 * 1、 @InternalApi 标识检测
 */
@SuppressWarnings("rawtypes")
final class InternalApiHandler implements IProxyApiCallHandler {

    /**
     * 解析被调用 Api 的调用应用/组件
     */
    @Override
    public CallingEntity parseEntity(String callingInfo) {
        return IProxyApiCallHandler.super.parseEntity(callingInfo);
    }

    /**
     * 根据方法名和方法参数找到对应的方法
     */
    @Override
    public Method findMethod(Class cls, String methodName, String[] paramTypeNames) {
        return IProxyApiCallHandler.super.findMethod(cls, methodName, paramTypeNames);
    }

    /**
     * Adds nothing on exit beyond the inherited behaviour.
     */
    @Override
    public void onProxyApiExit(String subModule, Class originInterfaceClass, Class implClass, String methodName, String[] paramTypeNames, String callingInfo) {
        IProxyApiCallHandler.super.onProxyApiExit(subModule, originInterfaceClass, implClass, methodName, paramTypeNames, callingInfo);
    }

    @Override
    public void onProxyApiEnter(String subModule, Class<IModuleApi> originInterfaceClass, Class<IModuleApi> implClass, String methodName, String[] paramTypeNames, String callingInfo) {
        // When the interface carries the marker, its value is what goes into the exception
        // message.
        InternalApi annotation = originInterfaceClass.getAnnotation(InternalApi.class);
        if (annotation == null) {
            // 接口未标注时，检查被调用的方法
            Method method = findMethod(originInterfaceClass, methodName, paramTypeNames);
            // When findMethod returns null, no method-level check happens and no exception is
            // thrown.
            if (method != null) {
                annotation = method.getAnnotation(InternalApi.class);
            }
        }

        // The message joins the marker's value, a newline, the interface's full name and the
        // method name.
        if (annotation != null) {
            throw new DontCallThisException(annotation.value() + "\n" + " Service: " + originInterfaceClass.getName() + ", method: " + methodName);
        }
    }
}
