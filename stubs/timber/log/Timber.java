/*
 * Stand-in for Timber, the logging library: a tagged tree that formats its message with the
 * arguments given and writes it to the Android log.
 */
package timber.log;

import android.util.Log;

public final class Timber {
    private Timber() {
    }

    /**
     * This stub writes straight to the Android log, unlike Timber, which logs only through planted
     * trees.
     */
    public static Tree tag(String tag) {
        return new Tree(tag);
    }

    public static class Tree {
        private final String tag;

        Tree(String tag) {
            this.tag = tag;
        }

        public void v(String message, Object... args) {
            Log.v(tag, format(message, args));
        }

        public void d(String message, Object... args) {
            Log.d(tag, format(message, args));
        }

        public void i(String message, Object... args) {
            Log.i(tag, format(message, args));
        }

        public void w(String message, Object... args) {
            Log.w(tag, format(message, args));
        }

        public void e(String message, Object... args) {
            Log.e(tag, format(message, args));
        }

        private static String format(String message, Object[] args) {
            return args == null || args.length == 0 ? message : String.format(message, args);
        }
    }
}
