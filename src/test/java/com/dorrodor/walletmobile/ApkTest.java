/*
 * Runs the aapt tool on the built APK and checks its text output against the generated BuildConfig
 * and R classes: the badging line must report the package id and version, and each R id must
 * appear in the resource dump. Needs aapt on the path and target/walletmobile.apk built first.
 */
package com.dorrodor.walletmobile;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ApkTest {
  private static String dump(String what) throws Exception {
    Process aapt = new ProcessBuilder("aapt", "dump", what, "target/walletmobile.apk").start();
    return new String(aapt.getInputStream().readAllBytes());
  }

  @Test
  public void apkHasBuildConfigIdAndVersion() throws Exception {
    assertTrue(dump("badging").startsWith("package: name='" + BuildConfig.APPLICATION_ID + "' versionCode='"
        + BuildConfig.VERSION_CODE + "' versionName='" + BuildConfig.VERSION_NAME + "'"));
  }

  @Test
  public void eachIdInRNamesItsResource() throws Exception {
    String resources = dump("resources");
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (var field : type.getFields()) {
        // Ids print as eight hex digits, so 0x7f010000 matches aapt's form, followed by package
        // and resource type.
        String id = String.format("0x%08x %s:%s/", field.getInt(null), BuildConfig.APPLICATION_ID, type.getSimpleName());
        String name = field.getName();
        // R field names use underscores where resource names may have dots, so the dotted form is
        // accepted too.
        assertTrue(id + name, resources.contains(id + name + ":") || resources.contains(id + name.replace('_', '.') + ":"));
      }
    }
  }
}
