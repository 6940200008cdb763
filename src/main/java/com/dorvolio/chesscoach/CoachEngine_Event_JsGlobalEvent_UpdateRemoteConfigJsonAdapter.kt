package com.dorvolio.chesscoach

import ba.g0_2
import ba.l_2
import ba.p_2
import ba.r_2
import ba.x_2
import com.dorvolio.chesscoach.CoachEngine.Event
import com.dorvolio.chesscoach.remoteConfig.RemoteConfig
import da.f_2

/**
 * Reads {"remoteConfig": ...}. Any other key falls to the -1 branch and leaves remoteConfig
 * unchanged.
 */
class CoachEngine_Event_JsGlobalEvent_UpdateRemoteConfigJsonAdapter(moshi: g0_2) :
    l_2<Event.JsGlobalEvent.UpdateRemoteConfig>() {
    private val options: p_2 = p_2.a("remoteConfig")
    private val remoteConfigAdapter: l_2<RemoteConfig> =
        moshi.c(RemoteConfig::class.java, emptySet(), "remoteConfig")

    /**
     * 72 is 21 for the prefix, 50 for the type path and 1.
     */
    override fun toString(): String =
        buildString(72) { append("GeneratedJsonAdapter(CoachEngine.Event.JsGlobalEvent.UpdateRemoteConfig)") }

    override fun fromJson(reader: r_2): Event.JsGlobalEvent.UpdateRemoteConfig {
        reader.c()
        var remoteConfig: RemoteConfig? = null
        while (reader.j()) {
            when (reader.R(options)) {
                -1 -> {
                    reader.T()
                    reader.U()
                }

                0 -> {
                    // A null value and a missing key both end in a throw, so a returned
                    // UpdateRemoteConfig always holds a config.
                    remoteConfig = remoteConfigAdapter.fromJson(reader)
                        ?: throw f_2.j("remoteConfig", "remoteConfig", reader)
                }
            }
        }
        reader.f()
        return Event.JsGlobalEvent.UpdateRemoteConfig(
            remoteConfig = remoteConfig
                ?: throw f_2.e("remoteConfig", "remoteConfig", reader),
        )
    }

    override fun toJson(writer: x_2, value_: Event.JsGlobalEvent.UpdateRemoteConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.m("remoteConfig")
        remoteConfigAdapter.toJson(writer, value_.remoteConfig)
        writer.h()
    }
}
