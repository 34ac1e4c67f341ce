/*
 * Stand-in for the Timber logging library (timber.log.Timber): a tagged tree writing to
 * android.util.Log. Only the members the pay area uses.
 */
package timber.log;

import android.util.Log;

public final class Timber {
    private Timber() {
    }

    public static Tree tag(String tag) {
        return new Tree(tag);
    }

    public static class Tree {
        private final String tag;

        Tree(String tag) {
            this.tag = tag;
        }

        public void d(String message, Object... args) {
            Log.d(tag, args.length == 0 ? message : String.format(message, args));
        }

        public void e(String message, Object... args) {
            Log.e(tag, args.length == 0 ? message : String.format(message, args));
        }
    }
}
