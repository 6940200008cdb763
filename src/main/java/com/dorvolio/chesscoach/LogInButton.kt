/*
 * Parcelable login button pairing an auth provider with a title and icon, serialized through
 * LogInButtonJsonAdapter.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class LogInButton(
    val authProviderId: AuthProvider,
    val title: String,
    val icon: Icon,
) : Parcelable
