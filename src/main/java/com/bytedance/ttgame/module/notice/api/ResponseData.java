/*
 * A plain carrier of the notice list. Each Notice keeps its own language and scene, and its start
 * and end times as long values.
 */
package com.bytedance.ttgame.module.notice.api;

import java.util.List;

/**
 * The notice server's answer: the bulletins that match the request.
 */
public class ResponseData {
    public List<Notice> notices;

    public static class Notice {
        public String id;
        public String title;
        public String content;
        public String language;
        public int scene;
        public long startTime;
        public long endTime;
    }
}
