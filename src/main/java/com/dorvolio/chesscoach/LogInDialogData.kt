/*
 * Parcelable, Moshi-serializable login dialog content: the auth data plus its list of LogInButton
 * entries.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class LogInDialogData(
    val authenticationData: AuthData,
    val buttons: List<LogInButton>,
) : Parcelable
