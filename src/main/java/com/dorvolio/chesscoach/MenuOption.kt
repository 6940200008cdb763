/*
 * Models the menu entries the app can pass around as Parcelable values. Most are stateless
 * singleton options; a few subtypes carry data for sound toggling, square style and coach engine
 * entries. Each subtype writes its payload in writeToParcel, and its CREATOR reads the same fields
 * back in the same order, so the two must change together. Singleton options write a single marker
 * int of 1, which their CREATOR turns back into the shared instance. The companion supplies the
 * prebuilt About entry and a factory for the statistics entry, both built as CoachEngineOption
 * values with a custom label.
 */
package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable

sealed class MenuOption : Parcelable {

    /**
     * Stateless option, like the singleton options below it. Unparcelling it yields this same
     * instance rather than a copy, so equality checks and when-branches on it still match.
     */
    object Feedback : MenuOption() {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<Feedback> {
            override fun newArray(size: Int): Array<out Feedback?> {
                // The null initializer fills the array with nulls, e.g. newArray(3) returns [null,
                // null, null].
                return Array(size, { null })
            }

            // Reads the one int that writeToParcel wrote. A nonzero value yields the singleton,
            // while 0 yields null instead of throwing.
            override fun createFromParcel(`in`: Parcel): Feedback? {
                return if (`in`.readInt() != 0) Feedback else null
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The 1 written here is the marker createFromParcel checks for; writing 0 would make
            // the option read back as null.
            parcel.writeInt(1)
        }
    }

    object PrivacyPolicy : MenuOption() {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<PrivacyPolicy> {
            override fun newArray(size: Int): Array<out PrivacyPolicy?> {
                return Array(size, { null })
            }

            override fun createFromParcel(`in`: Parcel): PrivacyPolicy? {
                return if (`in`.readInt() != 0) PrivacyPolicy else null
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    object TermsAndConditions : MenuOption() {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<TermsAndConditions> {
            override fun newArray(size: Int): Array<out TermsAndConditions?> {
                return Array(size, { null })
            }

            override fun createFromParcel(`in`: Parcel): TermsAndConditions? {
                return if (`in`.readInt() != 0) TermsAndConditions else null
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    object RestorePurchases : MenuOption() {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<RestorePurchases> {
            override fun newArray(size: Int): Array<out RestorePurchases?> {
                return Array(size, { null })
            }

            override fun createFromParcel(`in`: Parcel): RestorePurchases? {
                return if (`in`.readInt() != 0) RestorePurchases else null
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    object ManageYourSubscriptions : MenuOption() {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ManageYourSubscriptions> {
            override fun newArray(size: Int): Array<out ManageYourSubscriptions?> {
                return Array(size, { null })
            }

            override fun createFromParcel(`in`: Parcel): ManageYourSubscriptions? {
                return if (`in`.readInt() != 0) ManageYourSubscriptions else null
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    object MainMenuExitApp : MenuOption() {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<MainMenuExitApp> {
            override fun newArray(size: Int): Array<out MainMenuExitApp?> {
                return Array(size, { null })
            }

            override fun createFromParcel(`in`: Parcel): MainMenuExitApp? {
                return if (`in`.readInt() != 0) MainMenuExitApp else null
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    object ShareAppLink : MenuOption() {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShareAppLink> {
            override fun newArray(size: Int): Array<out ShareAppLink?> {
                return Array(size, { null })
            }

            override fun createFromParcel(`in`: Parcel): ShareAppLink? {
                return if (`in`.readInt() != 0) ShareAppLink else null
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    object GameMenuExitApp : MenuOption() {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<GameMenuExitApp> {
            override fun newArray(size: Int): Array<out GameMenuExitApp?> {
                return Array(size, { null })
            }

            override fun createFromParcel(`in`: Parcel): GameMenuExitApp? {
                return if (`in`.readInt() != 0) GameMenuExitApp else null
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    object SelectCoach : MenuOption() {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectCoach> {
            override fun newArray(size: Int): Array<out SelectCoach?> {
                return Array(size, { null })
            }

            override fun createFromParcel(`in`: Parcel): SelectCoach? {
                return if (`in`.readInt() != 0) SelectCoach else null
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    /**
     * The Boolean is stored as an int, 1 for true and 0 for false. createFromParcel maps any
     * nonzero int back to true, so ToggleSounds(true) round-trips as 1 and back to true.
     */
    data class ToggleSounds(val soundsEnabled: Boolean) : MenuOption() {
        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ToggleSounds> {
                override fun newArray(size: Int): Array<out ToggleSounds?> {
                    return Array(size, { null })
                }

                override fun createFromParcel(`in`: Parcel): ToggleSounds {
                    return ToggleSounds(`in`.readInt() != 0)
                }
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (soundsEnabled) 1 else 0)
        }
    }

    data class ChangeSquareStyle(val squareStyle: SquareStyle) : MenuOption() {
        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ChangeSquareStyle> {
                override fun newArray(size: Int): Array<out ChangeSquareStyle?> {
                    return Array(size, { null })
                }

                override fun createFromParcel(`in`: Parcel): ChangeSquareStyle {
                    // The style travels by its constant name, not its ordinal, so reordering
                    // SquareStyle constants does not change what is read back. Renaming one does:
                    // valueOf throws IllegalArgumentException for an unknown name, and a null
                    // string fails the !! check.
                    val squareStyleName = `in`.readString()
                    val squareStyle = SquareStyle.valueOf(squareStyleName!!)
                    return ChangeSquareStyle(squareStyle)
                }
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(squareStyle.name)
        }
    }

    /**
     * One entry in a coach engine list. The optional label marks the special About and Statistics
     * entries built in the companion, and the other fields fall back to their defaults when
     * omitted.
     */
    data class CoachEngineOption(
        val engineOption: String,
        val label: CustomLabel? = null,
        val isCurrentlySelected: Boolean = false,
        val analyticsSource: AnalyticsSource? = null,
        val badge: Int = 0
    ) : MenuOption() {

        enum class CustomLabel {
            ABOUT,
            STATISTICS
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CoachEngineOption> {
                override fun newArray(size: Int): Array<CoachEngineOption?> {
                    return arrayOfNulls(size)
                }

                // Reads fields in exactly the write order: string, label flag plus optional name,
                // selected flag, source flag plus optional name, badge. Kotlin evaluates these
                // named arguments in the order written, so their order here must match
                // writeToParcel.
                override fun createFromParcel(`in`: Parcel): CoachEngineOption {
                    return CoachEngineOption(
                        engineOption = `in`.readString()!!,
                        label = if (`in`.readInt() != 0) CustomLabel.valueOf(`in`.readString()!!) else null,
                        isCurrentlySelected = `in`.readInt() != 0,
                        analyticsSource = if (`in`.readInt() != 0) AnalyticsSource.valueOf(`in`.readString()!!) else null,
                        badge = `in`.readInt()
                    )
                }
            }
        }

        override fun describeContents() = 0

        /**
         * Each nullable enum is written as a presence int, followed by its name only when present.
         * For example, About with no source writes "Credits.", 1, "ABOUT", 0, 0, 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(engineOption)
            if (label != null) {
                parcel.writeInt(1)
                parcel.writeString(label.name)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeInt(if (isCurrentlySelected) 1 else 0)
            if (analyticsSource != null) {
                parcel.writeInt(1)
                parcel.writeString(analyticsSource.name)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeInt(badge)
        }
    }

    /**
     * About is a single instance created with the companion, while statistics builds a fresh entry
     * on each call so the source and badge can vary.
     */
    companion object {
        val About = CoachEngineOption("Credits.", label = CoachEngineOption.CustomLabel.ABOUT)

        /**
         * For example, statistics(source, 2) gives an entry with text "Statistics and
         * Achievements", label STATISTICS, isCurrentlySelected false and badge 2.
         */
        fun statistics(analyticsSource: AnalyticsSource, badge: Int): CoachEngineOption {
            return CoachEngineOption("Statistics and Achievements", label = CoachEngineOption.CustomLabel.STATISTICS, analyticsSource = analyticsSource, badge = badge)
        }
    }
}
