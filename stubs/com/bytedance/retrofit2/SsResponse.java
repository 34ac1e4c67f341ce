/*
 * Stand-in for the maker's network library (a Retrofit variant): an HTTP answer, its status and
 * its body converted to the API's type.
 */
package com.bytedance.retrofit2;

public class SsResponse<T> {
    private final int status;
    private final T body;

    public SsResponse(int status, T body) {
        this.status = status;
        this.body = body;
    }

    public boolean isSuccessful() {
        return status >= 200 && status < 300;
    }

    public T body() {
        return body;
    }
}
