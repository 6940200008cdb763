package com.dorvolio.chesscoach

import com.squareup.moshi.Json

/**
 * The list of Auth IDs that we support.
 */
enum class AuthProvider(val id: String) {
    @Json(name = "google.com") GOOGLE("google.com"),
    @Json(name = "apple.com") APPLE("apple.com"),
    @Json(name = "twitter.com") TWITTER("twitter.com"),
    @Json(name = "password") EMAIL_PASSWORD("password");
}
