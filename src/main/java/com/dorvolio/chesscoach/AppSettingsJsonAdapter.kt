/*
 * Converts AppSettings to and from JSON objects, one key per constructor parameter. fromJson
 * gathers each value into a nullable local, then, once the object closes, checks that every
 * non-nullable property was seen and builds the result. toJson writes all ten keys in a fixed
 * order. A key's index in options must match its branch in fromJson. The key strings must stay
 * equal to the @Json names on AppSettings, or previously written JSON stops reading.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Fetches its per-type adapters from the given Moshi instance once, at construction, and reuses
 * them on every call.
 */
internal class AppSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<AppSettings>() {

    /**
     * selectName returns a key's position in this list, so reordering it without renumbering the
     * when branches would put values into the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "showCapturedPieces",
            "showCaptureAnimation",
            "soundEnabled",
            "boardStyle",
            "currentCoachId",
            "currentChallengerId",
            "speakingMode",
            "maybeMusicFile",
            "musicVolume",
            "locale",
        )

    /**
     * One Boolean adapter serves all four boolean properties; the name passed here is only that of
     * the first.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "showCapturedPieces")

    private val boardStyleAdapter: JsonAdapter<BoardStyle> =
        moshi.adapter(BoardStyle::class.java, emptySet(), "boardStyle")

    private val coachAdapter: JsonAdapter<Coach> = moshi.adapter(Coach::class.java, emptySet(), "currentCoach")

    /**
     * Typed as nullable because these two properties may be null; fromJson accepts whatever null
     * these adapters return without raising an error.
     */
    private val nullableChallengerAdapter: JsonAdapter<Challenger?> =
        moshi.adapter(Challenger::class.java, emptySet(), "currentChallenger")

    private val nullableMusicFileAdapter: JsonAdapter<MusicFile?> =
        moshi.adapter(MusicFile::class.java, emptySet(), "maybeMusicFile")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "musicVolume")

    private val translationLocaleAdapter: JsonAdapter<TranslationLocale> =
        moshi.adapter(TranslationLocale::class.java, emptySet(), "locale")

    /**
     * Starts every property as null so it can tell an absent key from a present one; a key given
     * twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): AppSettings {
        var showCapturedPieces: Boolean? = null
        var showMoveToCapturedBarAnimation: Boolean? = null
        var soundEnabled: Boolean? = null
        var boardStyle: BoardStyle? = null
        var currentCoach: Coach? = null
        var currentChallenger: Challenger? = null
        var speakingMode: Boolean? = null
        var maybeMusicFile: MusicFile? = null
        var musicVolume: Float? = null
        var locale: TranslationLocale? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Known keys map to 0 through 9 in options order. -1 stands for any other key, whose
            // name and value are skipped so that extra fields are tolerated.
            when (reader.selectName(options)) {
                0 -> {
                    showCapturedPieces = booleanAdapter.fromJson(reader)
                    // An explicit JSON null for a non-nullable property fails at once through
                    // unexpectedNull, which names both the Kotlin property and the JSON key, such
                    // as showMoveToCapturedBarAnimation and showCaptureAnimation.
                    if (showCapturedPieces == null) {
                        throw Util.unexpectedNull("showCapturedPieces", "showCapturedPieces", reader)
                    }
                }
                1 -> {
                    showMoveToCapturedBarAnimation = booleanAdapter.fromJson(reader)
                    if (showMoveToCapturedBarAnimation == null) {
                        throw Util.unexpectedNull(
                            "showMoveToCapturedBarAnimation",
                            "showCaptureAnimation",
                            reader
                        )
                    }
                }
                2 -> {
                    soundEnabled = booleanAdapter.fromJson(reader)
                    if (soundEnabled == null) {
                        throw Util.unexpectedNull("soundEnabled", "soundEnabled", reader)
                    }
                }
                3 -> {
                    boardStyle = boardStyleAdapter.fromJson(reader)
                    if (boardStyle == null) {
                        throw Util.unexpectedNull("boardStyle", "boardStyle", reader)
                    }
                }
                4 -> {
                    currentCoach = coachAdapter.fromJson(reader)
                    if (currentCoach == null) {
                        throw Util.unexpectedNull("currentCoach", "currentCoachId", reader)
                    }
                }
                // No null check here: for the challenger and the music file, an explicit null and
                // a missing key both leave the value null.
                5 -> {
                    currentChallenger = nullableChallengerAdapter.fromJson(reader)
                }
                6 -> {
                    speakingMode = booleanAdapter.fromJson(reader)
                    if (speakingMode == null) {
                        throw Util.unexpectedNull("speakingMode", "speakingMode", reader)
                    }
                }
                7 -> {
                    maybeMusicFile = nullableMusicFileAdapter.fromJson(reader)
                }
                8 -> {
                    musicVolume = floatAdapter.fromJson(reader)
                    if (musicVolume == null) {
                        throw Util.unexpectedNull("musicVolume", "musicVolume", reader)
                    }
                }
                9 -> {
                    locale = translationLocaleAdapter.fromJson(reader)
                    if (locale == null) {
                        throw Util.unexpectedNull("locale", "locale", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs only after endObject. Any non-nullable property whose key never appeared throws
        // missingProperty, while the two nullable properties are not checked.
        if (showCapturedPieces == null) {
            throw Util.missingProperty("showCapturedPieces", "showCapturedPieces", reader)
        }
        if (showMoveToCapturedBarAnimation == null) {
            throw Util.missingProperty(
                "showMoveToCapturedBarAnimation",
                "showCaptureAnimation",
                reader
            )
        }
        if (soundEnabled == null) {
            throw Util.missingProperty("soundEnabled", "soundEnabled", reader)
        }
        if (boardStyle == null) {
            throw Util.missingProperty("boardStyle", "boardStyle", reader)
        }
        if (currentCoach == null) {
            throw Util.missingProperty("currentCoach", "currentCoachId", reader)
        }
        if (speakingMode == null) {
            throw Util.missingProperty("speakingMode", "speakingMode", reader)
        }
        if (musicVolume == null) {
            throw Util.missingProperty("musicVolume", "musicVolume", reader)
        }
        if (locale == null) {
            throw Util.missingProperty("locale", "locale", reader)
        }
        return AppSettings(
            showCapturedPieces = showCapturedPieces,
            showMoveToCapturedBarAnimation = showMoveToCapturedBarAnimation,
            soundEnabled = soundEnabled,
            boardStyle = boardStyle,
            currentCoach = currentCoach,
            currentChallenger = currentChallenger,
            speakingMode = speakingMode,
            maybeMusicFile = maybeMusicFile,
            musicVolume = musicVolume,
            locale = locale
        )
    }

    /**
     * Rejects a null AppSettings outright; callers that need to write null must wrap the adapter
     * with nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: AppSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("showCapturedPieces")
        booleanAdapter.toJson(writer, value_.showCapturedPieces)

        writer.name("showCaptureAnimation")
        booleanAdapter.toJson(writer, value_.showMoveToCapturedBarAnimation)

        writer.name("soundEnabled")
        booleanAdapter.toJson(writer, value_.soundEnabled)

        writer.name("boardStyle")
        boardStyleAdapter.toJson(writer, value_.boardStyle)

        writer.name("currentCoachId")
        coachAdapter.toJson(writer, value_.currentCoach)

        // A null challenger or music file is passed to its adapter as is; whether the key then
        // appears with a JSON null depends on the writer's serializeNulls setting.
        writer.name("currentChallengerId")
        nullableChallengerAdapter.toJson(writer, value_.currentChallenger)

        writer.name("speakingMode")
        booleanAdapter.toJson(writer, value_.speakingMode)

        writer.name("maybeMusicFile")
        nullableMusicFileAdapter.toJson(writer, value_.maybeMusicFile)

        writer.name("musicVolume")
        floatAdapter.toJson(writer, value_.musicVolume)

        writer.name("locale")
        translationLocaleAdapter.toJson(writer, value_.locale)

        writer.endObject()
    }

    /**
     * Sizes the builder to 33 characters, the exact length of the appended text: 20 for
     * GeneratedJsonAdapter, 11 for AppSettings and 2 for the parentheses.
     */
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(AppSettings)") }
}
