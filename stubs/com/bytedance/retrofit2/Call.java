/*
 * Stand-in for the maker's network library (a Retrofit variant): a request ready to be sent.
 */
package com.bytedance.retrofit2;

public interface Call<T> {
    void enqueue(Callback<T> callback);
}
