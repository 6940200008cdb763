package com.dorvolio.chesscoach

import ba.g0_2
import ba.l_2
import ba.p_2
import ba.r_2
import ba.x_2
import com.dorvolio.chesscoach.CoachEngine.Event
import com.dorvolio.chesscoach.CoachEngine.SubscriptionStatus
import da.f_2

/**
 * Wraps one required "subscriptionStatus" value, which is read and written through the adapter
 * that moshi supplies for SubscriptionStatus.
 */
class CoachEngine_Event_JsGlobalEvent_SubscriptionStatusEventJsonAdapter(moshi: g0_2) :
    l_2<Event.JsGlobalEvent.SubscriptionStatusEvent>() {
    private val options: p_2 = p_2.a("subscriptionStatus")
    private val subscriptionStatusAdapter: l_2<SubscriptionStatus> =
        moshi.c(SubscriptionStatus::class.java, emptySet(), "subscriptionStatus")

    /**
     * 77 is the exact length of the text: 21 for the prefix, 55 for the type path and 1.
     */
    override fun toString(): String =
        buildString(77) { append("GeneratedJsonAdapter(CoachEngine.Event.JsGlobalEvent.SubscriptionStatusEvent)") }

    override fun fromJson(reader: r_2): Event.JsGlobalEvent.SubscriptionStatusEvent {
        reader.c()
        var subscriptionStatus: SubscriptionStatus? = null
        while (reader.j()) {
            when (reader.R(options)) {
                -1 -> {
                    reader.T()
                    reader.U()
                }

                0 -> {
                    // A null value throws here at once, and an absent key throws once the object
                    // closes, so neither can produce an event.
                    subscriptionStatus = subscriptionStatusAdapter.fromJson(reader)
                        ?: throw f_2.j("subscriptionStatus", "subscriptionStatus", reader)
                }
            }
        }
        reader.f()
        return Event.JsGlobalEvent.SubscriptionStatusEvent(
            subscriptionStatus = subscriptionStatus
                ?: throw f_2.e("subscriptionStatus", "subscriptionStatus", reader),
        )
    }

    /**
     * A null value throws instead of writing JSON null. The message points to nullSafe for
     * nullable use.
     */
    override fun toJson(writer: x_2, value_: Event.JsGlobalEvent.SubscriptionStatusEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.m("subscriptionStatus")
        subscriptionStatusAdapter.toJson(writer, value_.subscriptionStatus)
        writer.h()
    }
}
