/*
 * Compile-time constants for the default pay module build: release, non-debug, i18n region, with
 * versionCode fixed at -1.
 */
package gsdk.impl.pay.DEFAULT;

public final class PayBuildConfig {
  public static final String buildType = "release";

  public static final boolean isDebug = false;

  public static final String packageName = "com.bytedance.ttgame.module.pay";

  public static final String region = "i18n";

  public static final int versionCode = -1;

  public static final String versionName = "3.12.56";
}
