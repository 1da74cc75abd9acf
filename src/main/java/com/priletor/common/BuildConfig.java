package com.priletor.common;

/**
 * Automatic generated class for the library. Do not modify.
 */
public final class BuildConfig {
    /** Indicates whether code is built in DEBUG mode. */
    public static final boolean DEBUG = false;
    /** The Library Application Id (Same as Bundle ID on iOS). */
    public static final String LIBRARY_PACKAGE_NAME = "com.priletor.common";
    /** @noDocumentation */
    public static final String BUILD_TYPE = "release";
    // Fields from build type: release
    /** @noDocumentation */
    public static final String FIREBASE_DB_URL = "ChzH8s3YDnH9DKS1XkpaJaSx8lldCPxk5rh8gequkoCQbYPXjgrWEEZ0QevyN4a3";
    // Fields from build type: release
    /** @noDocumentation */
    public static final String FIREBASE_PROJECT_ID = "g3fKXuJy8rT3G3V4l68CLg==";
}
