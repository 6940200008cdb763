/*
 * Reads and writes AuthenticationStatus as a JSON object with four keys, using per-type adapters
 * from Moshi. isEmailVerified and authProviderIds have Kotlin defaults, so fromJson records in a
 * bit mask which of them appeared. If both appeared it calls the normal constructor. Otherwise it
 * reflectively calls Kotlin's defaults constructor, so absent fields get their declared defaults.
 * That constructor is looked up once and cached for later calls.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthenticationStatusJsonAdapter(moshi: Moshi) : JsonAdapter<AuthenticationStatus>() {
    /**
     * Volatile so that a constructor cached by one thread is seen by others; a race only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AuthenticationStatus>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("isEmailVerified", "authProviderIds", "uid", "email")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, setOf(), "isEmailVerified")

    private val listOfAuthProviderAdapter: JsonAdapter<List<AuthProvider>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AuthProvider::class.java), emptySet(), "authProviderIds")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "uid")

    override fun fromJson(reader: JsonReader): AuthenticationStatus {
        var isEmailVerified: Boolean? = null
        var authProviderIds: List<AuthProvider>? = null
        var uid: String? = null
        var email: String? = null
        // All bits start set. Bit 0 is cleared when isEmailVerified is read and bit 1 when
        // authProviderIds is read. In the defaults constructor a set bit means the parameter takes
        // its default.
        var mask1 = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isEmailVerified = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x01.inv()
                }
                1 -> {
                    // A JSON null for authProviderIds throws because the property is non-nullable,
                    // while omitting the key falls back to the empty-list default.
                    authProviderIds = listOfAuthProviderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authProviderIds", "authProviderIds", reader)
                    mask1 = mask1 and 0x02.inv()
                }
                2 -> {
                    // uid and email have no defaults, so they leave the mask alone, and an absent
                    // key leaves them null.
                    uid = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    email = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are both cleared. With all four keys present, 0xffffffff &
        // ~1 & ~2 = 0xfffffffc, so both defaulted values were supplied.
        return if (mask1 == 0xffff_fffc.toInt()) {
            // Calling the all-args constructor
            AuthenticationStatus(
                isEmailVerified = isEmailVerified,
                authProviderIds = authProviderIds as List<AuthProvider>,
                uid = uid,
                email = email
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")

            val arguments = arrayOf(isEmailVerified, authProviderIds, uid, email, mask1, null)
            // The signature is the four property types plus the int mask and the marker type,
            // matching the trailing mask1 and null in arguments.
            val localConstructor: Constructor<AuthenticationStatus> = this.constructorRef
                ?: AuthenticationStatus::class.java.getDeclaredConstructor(
                    java.lang.Boolean::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // If only uid and email were present, mask1 stays 0xffffffff and both defaulted
            // parameters take their defaults.
            localConstructor.newInstance(*arguments)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AuthenticationStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isEmailVerified")
        nullableBooleanAdapter.toJson(writer, value_.isEmailVerified)
        writer.name("authProviderIds")
        listOfAuthProviderAdapter.toJson(writer, value_.authProviderIds)
        writer.name("uid")
        nullableStringAdapter.toJson(writer, value_.uid)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(AuthenticationStatus)") }
}
