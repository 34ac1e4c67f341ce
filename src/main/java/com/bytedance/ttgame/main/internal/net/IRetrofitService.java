/*
 * Callers pass an API interface to the returned client's create method to get its implementation.
 */
package com.bytedance.ttgame.main.internal.net;

/**
 * Makes network clients, one per server base URL.
 */
public interface IRetrofitService {
    IRetrofit createNewRetrofit(String baseUrl);
}
