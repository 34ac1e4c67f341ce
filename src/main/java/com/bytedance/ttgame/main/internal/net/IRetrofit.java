package com.bytedance.ttgame.main.internal.net;

/**
 * A network client bound to one server: makes the implementation of an API interface.
 */
public interface IRetrofit {
    <T> T create(Class<T> api);
}
