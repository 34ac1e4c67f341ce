/*
 * Compile-time constants describing the crash module build: release type, debugging off and the
 * i18n region. It also holds the commit hash and release tag recorded for this build.
 */
package gsdk.impl.crash.DEFAULT;

public final class CrashBuildConfig {
  public static final String buildType = "release";

  public static final String commitHash = "e5e9c0531";

  public static final boolean isDebug = false;

  public static final String packageName = "com.bytedance.ttgame.module.crash.impl";

  public static final String region = "i18n";

  public static final String releaseTag = "release_2024.3.1.1";

  public static final int versionCode = -1;

  public static final String versionName = "4.8.54";
}
