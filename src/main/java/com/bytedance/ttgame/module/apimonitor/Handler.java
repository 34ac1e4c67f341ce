/*
 * Shared default helpers for the API call handlers. One turns a calling-info string into a calling
 * entity. The other uses reflection to resolve a public method from a name and an array of
 * parameter type names, giving null instead of an exception when this fails.
 */
package com.bytedance.ttgame.module.apimonitor;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 解析函数
 */
interface Handler {
    /**
     * 含 ":" 的 callingInfo 按组件解析，否则按库解析
     * The shown implementations forward both methods to these default bodies.
     */
    default CallingEntity parseEntity(String callingInfo) {
        // For example, "a:b:c" becomes ComponentCallingEntity("a","b","c"). Parts after the third
        // are ignored, fewer than three throws ArrayIndexOutOfBoundsException, and a null
        // callingInfo throws NullPointerException, since nothing here catches them.
        if (callingInfo.contains(":")) {// component
            String[] arr = callingInfo.split(":");
            return new ComponentCallingEntity(arr[0], arr[1], arr[2]);
        } else {
            return new LibraryCallingEntity(callingInfo);
        }
    }

    /**
     * Primitive keywords map to their class literals because Class.forName cannot load primitives.
     * Other names must be binary names that Class.forName accepts. For example,
     * {"int","java.lang.String"} resolves to getMethod(name, int.class, String.class).
     */
    default Method findMethod(Class<IModuleApi> cls, String methodName, String[] paramTypeNames) {
        try {
            List<Class<?>> paramCls = new ArrayList<>();
            for (String name : paramTypeNames) {
                Class cl;
                switch (name) {
                    case "int":
                        cl = int.class;
                        break;
                    case "long":
                        cl = long.class;
                        break;
                    case "short":
                        cl = short.class;
                        break;
                    case "float":
                        cl = float.class;
                        break;
                    case "double":
                        cl = double.class;
                        break;
                    case "boolean":
                        cl = boolean.class;
                        break;
                    case "byte":
                        cl = byte.class;
                        break;
                    case "char":
                        cl = char.class;
                        break;
                    default:
                        cl = Class.forName(name);
                        break;
                }

                paramCls.add(cl);
            }

            // getMethod matches only public methods, inherited ones included, with exactly these
            // parameter types in this order.
            return cls.getMethod(methodName, paramCls.toArray(new Class[0]));
        } catch (Throwable th) {
            // Catching Throwable means a class not found, a missing method, a null array and
            // linkage errors all end as null for the caller.
            return null;
        }
    }
}
