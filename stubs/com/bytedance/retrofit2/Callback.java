/*
 * Stand-in for the maker's network library (a Retrofit variant): told a request's answer or why
 * it could not be made.
 */
package com.bytedance.retrofit2;

public interface Callback<T> {
    void onResponse(Call<T> call, SsResponse<T> response);

    void onFailure(Call<T> call, Throwable throwable);
}
