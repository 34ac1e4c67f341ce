/*
 * A plain holder for a device location: the country code, the country and a timestamp.
 */
package com.bytedance.ttgame.sdk.module.location.model;

/**
 * A location found for the device; the field names are the keys the engine gets.
 */
public class Location {
    public String countryCode;
    public String country;
    public long timestamp;
}
