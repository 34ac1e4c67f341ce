package com.example.cloudmessage;

public final class R {
    private R() {
    }

    public static final class dimen {
        public static final int mohist_utility_large_pad_min_height = 2131165500;
        public static final int mohist_utility_large_pad_min_width = 2131165501;

        private dimen() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886157;
        public static final int hours_ago = 2131886584;
        public static final int just_now = 2131886591;
        public static final int minutes_ago = 2131886613;

        private string() {
        }
    }
}
