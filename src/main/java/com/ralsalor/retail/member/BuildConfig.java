package com.ralsalor.retail.member;

/**
 * Settings of this build, which the Android build would generate: the build type names the server
 * environment (debug, pre or release). This build is a release build.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
}
