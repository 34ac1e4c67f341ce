/*
 * Three outcomes arrive in one listener: conversion data comes as a string-keyed map, and both
 * kinds of failure carry only a message.
 */
package com.bytedance.ttgame.module.appsflyer.api;

import java.util.Map;

/**
 * Told of the install's conversion data, or why it or a deep link's attribution failed.
 */
public interface AppsFlyerDataListener {
    void onConversionDataSuccess(Map<String, Object> data);

    void onConversionDataFail(String errorMessage);

    void onAttributionFailure(String errorMessage);
}
