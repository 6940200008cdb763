/*
 * Names the user properties that AnalyticsImpl sets through Amplitude identify calls, and each id
 * is the exact key that is sent. The ids mix camelCase and snake_case, so they cannot be derived
 * from the constant names.
 */
package com.dorvolio.chesscoach

enum class AnalyticsProperties(val id: String) {
    APK_SIGNATURE("apkSignature"),
    /**
     * The constant name differs from its id here: the key actually sent is bundleFileSize.
     */
    SCRIPTED_COACH_ENGINE_FILE_SIZE("bundleFileSize"),
    GOOGLE_PLAY_SERVICES_AVAILABLE("googlePlayServicesAvailable"),
    CURRENT_USER_EMAIL("current_user_email"),
    CURRENT_FIREBASE_UID("current_firebase_uid"),
    AUTH_PROVIDERS("auth_providers"),
    FIRST_AUTH_PROVIDER("first_auth_provider"),
    IS_AUTHENTICATED_AND_VERIFIED("is_authenticated_and_verified"),
    USER_MUST_VERIFY_EMAIL("user_must_verify_email"),
    UNSUPPORTED_ARCHITECTURE("unsupported_architecture"),
    HAS_PROPRIETARY_SIGNATURE("hasProprietarySignature");
}
