/*
 * Builds one GMBulletin from two sources: the language, region, scene, server, zone and role come
 * from the request JSON, and the items come from the notice answer. Each notice becomes one Item,
 * in the same order.
 */
package com.bytedance.ttgame.module.main.bridge.mapper;

import com.bytedance.ttgame.module.main.bridge.model.GMBulletin;
import com.bytedance.ttgame.module.notice.api.ResponseData;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Builds the engine's bulletin from the notice server's answer and the engine's request.
 */
public final class GMBulletinMapper {
    private GMBulletinMapper() {
    }

    /**
     * requestParam must not be null, since it is read without a check; data may be null.
     */
    public static GMBulletin convert(ResponseData data, JSONObject requestParam) {
        GMBulletin bulletin = new GMBulletin();
        // optString gives an empty string and optInt gives 0 when a key is missing, so absent
        // request fields never become null.
        bulletin.language = requestParam.optString("language");
        bulletin.region = requestParam.optString("region");
        bulletin.scene = requestParam.optInt("scene");
        bulletin.serverId = requestParam.optString("serverId");
        bulletin.zoneId = requestParam.optString("zoneId");
        bulletin.roleId = requestParam.optString("roleId");
        // The list is always created, so a null answer or null notices give an empty list rather
        // than null.
        bulletin.list = new ArrayList<>();
        if (data != null && data.notices != null) {
            for (ResponseData.Notice notice : data.notices) {
                GMBulletin.Item item = new GMBulletin.Item();
                item.bulletinId = notice.id;
                item.title = notice.title;
                item.content = notice.content;
                item.startTime = notice.startTime;
                item.endTime = notice.endTime;
                bulletin.list.add(item);
            }
        }
        return bulletin;
    }
}
