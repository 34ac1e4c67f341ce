/*
 * Plain data with no logic: the request's language, region, scene and ids sit beside the list of
 * bulletin items. Nothing here sets list, so it may be null.
 */
package com.bytedance.ttgame.module.main.bridge.model;

import java.util.List;

/**
 * The bulletins as the engine gets them, with the request they answer.
 */
public class GMBulletin {
    public String language;
    public String region;
    public int scene;
    public String serverId;
    public String zoneId;
    public String roleId;
    public List<Item> list;

    public static class Item {
        public String bulletinId;
        public String title;
        public String content;
        public long startTime;
        public long endTime;
    }
}
