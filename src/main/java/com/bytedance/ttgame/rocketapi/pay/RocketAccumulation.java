/*
 * One accumulation activity read from JSON. The Gson annotation maps the key activity_id onto
 * activityId, while name and target use their own names as keys, so renaming those fields changes
 * the keys they read. target stays 0 when the key is missing.
 */
package com.bytedance.ttgame.rocketapi.pay;

import com.google.gson.annotations.SerializedName;

/**
 * One top-up (accumulation) activity as the goods server sends it: the amount to reach.
 */
public class RocketAccumulation {
    @SerializedName("activity_id")
    private String activityId;
    private String name;
    private int target;

    public String getActivityId() {
        return activityId;
    }

    public String getName() {
        return name;
    }

    public int getTarget() {
        return target;
    }

    @Override
    public String toString() {
        // Gives just the activity id, which is how Data.toString lists accumulations. It returns
        // null when no id was set.
        return activityId;
    }
}
