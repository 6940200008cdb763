package com.dorvolio.chesscoach

import android.os.Parcelable
import ba.i_2
import ba.m_2
import kotlinx.parcelize.Parcelize

/**
 * Parcelable and JSON-mapped; each JSON key equals its property name, and all four fields are
 * required.
 */
@Parcelize
@m_2(generateAdapter = true)
data class PushReminderData(
    @i_2(name = "id") val id: String,
    @i_2(name = "title") val title: String,
    @i_2(name = "message") val message: String,
    @i_2(name = "timestampMs") val timestampMs: Long,
) : Parcelable
