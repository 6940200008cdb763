/*
 * Models an achievement that is read from JSON and passed between Android components as a
 * Parcelable.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * id and name are required; the other four fields are nullable and may be absent.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Achievement(
    @Json(name = "id") val id : String,
    @Json(name = "name") val name : String,
    @Json(name = "presented") val presented : Boolean?,
    @Json(name = "animateOnViewAppear") val animateOnViewAppear : Boolean?,
    @Json(name = "isWinAtLevel") val isWinAtLevel : Boolean?,
    @Json(name = "animationDelaySeconds") val animationDelaySeconds : Int?,
) : Parcelable
