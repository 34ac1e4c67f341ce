package com.bytedance.ttgame.module.apimonitor;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.boot_manager.BootTaskType;
import com.bytedance.ttgame.library.boot_manager_api.BootTaskMethodExclude;

import java.lang.reflect.Method;

/**
 * Api 调用的回调处理类，主要功能：
 * 1、 等待 bootTasks
 */
@SuppressWarnings("rawtypes")
final class ApiApmHandler implements IApiCallHandler {
    /**
     * 解析被调用 Api 的调用类
     */
    @Override
    public CallingEntity parseEntity(String callingInfo) {
        return IApiCallHandler.super.parseEntity(callingInfo);
    }

    /**
     * 根据方法名和方法参数找到对应的方法
     */
    @Override
    public Method findMethod(Class cls, String methodName, String[] paramTypeNames) {
        return IApiCallHandler.super.findMethod(cls, methodName, paramTypeNames);
    }

    /**
     * Volatile so that a value set on one calling thread is seen by the others. It turns true once
     * a call has waited for boot tasks; after that no later API call waits for them.
     */
    private volatile boolean tasksFinished = false;

    @Override
    public void onApiEnter(String subModule, Class<IModuleApi> originInterfaceClass, Class<IModuleApi> implClass,
                           String methodName, String[] paramTypeNames, String callingInfo) {
        Method method = findMethod(originInterfaceClass, methodName, paramTypeNames);
        // A method that cannot be resolved neither waits nor sets the flag, so a later call can
        // still wait.
        if (method == null) {
            return;
        }

        // Only a call that waited sets the flag, so a call to a class without BootTaskType, or to
        // an excluded method, leaves later calls still waiting.
        if (!tasksFinished) {
            // Waits only when the implementation is marked BootTaskType and the called method is
            // not marked BootTaskMethodExclude.
            if (implClass.isAnnotationPresent(BootTaskType.class)
                    && !method.isAnnotationPresent(BootTaskMethodExclude.class)) {
                BootTaskType bootInfo = implClass.getAnnotation(BootTaskType.class);
                BootManager.getInstance().waitTasks(bootInfo);
                tasksFinished = true;
            }
        }
    }

    @Override
    public void onApiExit(String subModule, Class<IModuleApi> originInterfaceClass, Class<IModuleApi> implClass,
                          String methodName, String[] paramTypeNames, String callingInfo) {
        findMethod(originInterfaceClass, methodName, paramTypeNames);
    }
}
