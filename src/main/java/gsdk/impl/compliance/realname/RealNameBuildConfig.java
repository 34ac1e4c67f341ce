/*
 * Fixed compile-time constants for the real-name compliance module: a release, non-debug build for
 * the i18n region, with versionCode set to -1.
 */
package gsdk.impl.compliance.realname;

public final class RealNameBuildConfig {
  public static final String buildType = "release";

  public static final boolean isDebug = false;

  public static final String packageName = "com.bytedance.ttgame.module.compliance.impl.realname";

  public static final String region = "i18n";

  public static final int versionCode = -1;

  public static final String versionName = "1.0.39";
}
