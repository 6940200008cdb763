package com.dorvolio.chesscoach

import ba.g0_2
import ba.l_2
import ba.p_2
import ba.r_2
import ba.x_2
import com.dorvolio.chesscoach.CoachEngine.SubscriptionStatus
import da.f_2

/**
 * Six of the seven keys are required. Only activeProductIdentifier may be missing or null, and
 * then it stays null.
 */
class CoachEngine_SubscriptionStatusJsonAdapter(moshi: g0_2) : l_2<SubscriptionStatus>() {
    /**
     * The order fixes the branch numbers 0 to 6 below, so inserting a name shifts every later
     * branch.
     */
    private val options: p_2 = p_2.a(
        "isSubscribed",
        "isFreeTrialAvailable",
        "activeProductIdentifier",
        "periodType",
        "willRenew",
        "subscriptionDuration",
        "subscriptionStore",
    )
    /**
     * One adapter built for the primitive boolean serves isSubscribed, isFreeTrialAvailable and
     * willRenew.
     */
    private val booleanAdapter: l_2<Boolean> = moshi.c(Boolean::class.javaPrimitiveType, emptySet(),
            "isSubscribed")
    private val nullableStringAdapter: l_2<String?> = moshi.c(String::class.java, emptySet(),
            "activeProductIdentifier")
    /**
     * Shared by periodType, subscriptionDuration and subscriptionStore. All three reject null,
     * unlike activeProductIdentifier, which uses the nullable adapter.
     */
    private val stringAdapter: l_2<String> = moshi.c(String::class.java, emptySet(), "periodType")

    /**
     * 52 is 21 for the prefix, 30 for the type path and 1.
     */
    override fun toString(): String =
        buildString(52) { append("GeneratedJsonAdapter(CoachEngine.SubscriptionStatus)") }

    override fun fromJson(reader: r_2): SubscriptionStatus {
        reader.c()
        // Each local starts null, so after the loop a null means the key was never seen.
        var isSubscribed: Boolean? = null
        var isFreeTrialAvailable: Boolean? = null
        var activeProductIdentifier: String? = null
        var periodType: String? = null
        var willRenew: Boolean? = null
        var subscriptionDuration: String? = null
        var subscriptionStore: String? = null
        while (reader.j()) {
            when (reader.R(options)) {
                -1 -> {
                    reader.T()
                    reader.U()
                }

                0 -> {
                    isSubscribed = booleanAdapter.fromJson(reader)
                        ?: throw f_2.j("isSubscribed", "isSubscribed", reader)
                }

                1 -> {
                    isFreeTrialAvailable = booleanAdapter.fromJson(reader)
                        ?: throw f_2.j("isFreeTrialAvailable", "isFreeTrialAvailable", reader)
                }

                2 -> {
                    // There is no null check here, so an explicit null overwrites an earlier value
                    // for this key.
                    activeProductIdentifier = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    periodType = stringAdapter.fromJson(reader)
                        ?: throw f_2.j("periodType", "periodType", reader)
                }

                4 -> {
                    willRenew = booleanAdapter.fromJson(reader)
                        ?: throw f_2.j("willRenew", "willRenew", reader)
                }

                5 -> {
                    subscriptionDuration = stringAdapter.fromJson(reader)
                        ?: throw f_2.j("subscriptionDuration", "subscriptionDuration", reader)
                }

                6 -> {
                    subscriptionStore = stringAdapter.fromJson(reader)
                        ?: throw f_2.j("subscriptionStore", "subscriptionStore", reader)
                }
            }
        }
        reader.f()
        // Required values are checked in declaration order, so when several are missing only the
        // first in this order is reported.
        return SubscriptionStatus(
            isSubscribed = isSubscribed
                ?: throw f_2.e("isSubscribed", "isSubscribed", reader),
            isFreeTrialAvailable = isFreeTrialAvailable
                ?: throw f_2.e("isFreeTrialAvailable", "isFreeTrialAvailable", reader),
            activeProductIdentifier = activeProductIdentifier,
            periodType = periodType
                ?: throw f_2.e("periodType", "periodType", reader),
            willRenew = willRenew
                ?: throw f_2.e("willRenew", "willRenew", reader),
            subscriptionDuration = subscriptionDuration
                ?: throw f_2.e("subscriptionDuration", "subscriptionDuration", reader),
            subscriptionStore = subscriptionStore
                ?: throw f_2.e("subscriptionStore", "subscriptionStore", reader),
        )
    }

    override fun toJson(writer: x_2, value_: SubscriptionStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in the order of options, whatever order they were read in.
        writer.c()
        writer.m("isSubscribed")
        booleanAdapter.toJson(writer, value_.isSubscribed)
        writer.m("isFreeTrialAvailable")
        booleanAdapter.toJson(writer, value_.isFreeTrialAvailable)
        writer.m("activeProductIdentifier")
        nullableStringAdapter.toJson(writer, value_.activeProductIdentifier)
        writer.m("periodType")
        stringAdapter.toJson(writer, value_.periodType)
        writer.m("willRenew")
        booleanAdapter.toJson(writer, value_.willRenew)
        writer.m("subscriptionDuration")
        stringAdapter.toJson(writer, value_.subscriptionDuration)
        writer.m("subscriptionStore")
        stringAdapter.toJson(writer, value_.subscriptionStore)
        writer.h()
    }
}
