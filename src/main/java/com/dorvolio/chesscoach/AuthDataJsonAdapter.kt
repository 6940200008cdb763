/*
 * Lets Moshi convert AuthData, a set of 42 String properties, to and from a JSON object. fromJson
 * matches each key against names through options and stores its text in the slot with that key's
 * index. It builds AuthData only after the closing brace, and toJson writes every property in the
 * order of names. The names array, the text(n) numbers in fromJson and the key strings in toJson
 * are three separate copies of one list, so a new or renamed property must be changed in all
 * three.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes AuthData as one object of strings keyed by the property names. Every key is
 * required and none may be null; unknown keys are skipped.
 */
class AuthDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthData>() {
    /**
     * The index of each name here is its slot in the values read by fromJson.
     */
    private val names: Array<String> = arrayOf(
        "signupTitle",
        "loginTitle",
        "signingUpTitle",
        "loggingInTitle",
        "topTextSignup",
        "topTextLogin",
        "bottomTextLoginSignup",
        "signUpHaveAccount",
        "loginDontHaveAccount",
        "emailPlaceholder",
        "passwordPlaceholder",
        "currentPasswordPlaceholder",
        "newPasswordPlaceholder",
        "confirmPasswordPlaceholder",
        "confirmNewPasswordPlaceholder",
        "enterEmailError",
        "enterPasswordError",
        "emailIsNotValidError",
        "passwordLengthError",
        "passwordConfirmError",
        "wrongEmailOrPasswordError",
        "forgotPassword",
        "forgotPasswordComment",
        "resetPassword",
        "resetPasswordButton",
        "resettingPassword",
        "resetPasswordEmailSentTitle",
        "resetPasswordEmailSentText",
        "passwordChange",
        "passwordChangeComment",
        "passwordChanging",
        "passwordChangeNoEmail",
        "verificationEmailDialogTitle",
        "verificationEmailSendingTitle",
        "verificationEmailSentTitle",
        "verificationEmailSentText",
        "sendVerificationEmailAgain",
        "dontWantVerificationButtonTitle",
        "deleteAccount",
        "deleteAccountCancel",
        "deletingTitle",
        "deletingAccountRequiresPassword",
    )
    /**
     * Options encodes the names once so selectName can match each incoming key against them; a
     * match gives the key's index in names, and a key not there gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*names)

    /**
     * All 42 properties are non-null Strings with no qualifier annotations, so this single adapter
     * reads and writes each of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "signupTitle")

    /**
     * Only names the adapter when it is printed; reading and writing do not use it.
     */
    override fun toString(): String = "GeneratedJsonAdapter(AuthData)"

    /**
     * Keys may arrive in any order. A key seen twice keeps its last value:
     * {"loginTitle":"A","loginTitle":"B"} leaves "B" in slot 1.
     */
    override fun fromJson(reader: JsonReader): AuthData {
        // One slot per name, in the order of names; a null slot means that key has not been read.
        val values = arrayOfNulls<String>(names.size)
        reader.beginObject()
        // hasNext turns false at the closing brace. An empty object {} reads no keys and then
        // fails on text(0), reporting "signupTitle" as missing.
        while (reader.hasNext()) {
            // A known key whose value is JSON null makes stringAdapter return null, and the elvis
            // below throws at once, naming that key, before the rest of the object is read.
            when (val index = reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, so an unknown key holding an object or
                    // array is passed over as well.
                    reader.skipValue()
                }
                else -> values[index] = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(names[index], names[index], reader)
            }
        }
        // Must run before the slots are checked, so the reader has consumed the closing brace by
        // the time fromJson returns.
        reader.endObject()
        // A missing key throws only once the whole object has been read.
        val text = { index: Int -> values[index] ?: throw Util.missingProperty(names[index], names[index], reader) }
        // Each number passed to text is that property's index in names: text(9) reads the tenth
        // name, "emailPlaceholder". A wrong number would not fail; it would quietly give the
        // property another key's text.
        return AuthData(
            signupTitle = text(0),
            loginTitle = text(1),
            signingUpTitle = text(2),
            loggingInTitle = text(3),
            topTextSignup = text(4),
            topTextLogin = text(5),
            bottomTextLoginSignup = text(6),
            signUpHaveAccount = text(7),
            loginDontHaveAccount = text(8),
            emailPlaceholder = text(9),
            passwordPlaceholder = text(10),
            currentPasswordPlaceholder = text(11),
            newPasswordPlaceholder = text(12),
            confirmPasswordPlaceholder = text(13),
            confirmNewPasswordPlaceholder = text(14),
            enterEmailError = text(15),
            enterPasswordError = text(16),
            emailIsNotValidError = text(17),
            passwordLengthError = text(18),
            passwordConfirmError = text(19),
            wrongEmailOrPasswordError = text(20),
            forgotPassword = text(21),
            forgotPasswordComment = text(22),
            resetPassword = text(23),
            resetPasswordButton = text(24),
            resettingPassword = text(25),
            resetPasswordEmailSentTitle = text(26),
            resetPasswordEmailSentText = text(27),
            passwordChange = text(28),
            passwordChangeComment = text(29),
            passwordChanging = text(30),
            passwordChangeNoEmail = text(31),
            verificationEmailDialogTitle = text(32),
            verificationEmailSendingTitle = text(33),
            verificationEmailSentTitle = text(34),
            verificationEmailSentText = text(35),
            sendVerificationEmailAgain = text(36),
            dontWantVerificationButtonTitle = text(37),
            deleteAccount = text(38),
            deleteAccountCancel = text(39),
            deletingTitle = text(40),
            deletingAccountRequiresPassword = text(41),
        )
    }

    /**
     * Writes one JSON object with all 42 keys; none is left out, because no property can be null.
     */
    override fun toJson(writer: JsonWriter, value_: AuthData?) {
        if (value_ == null) {
            // A null AuthData is refused rather than written as JSON null, which fromJson could
            // not read back.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Properties follow the order of names, each written through the same stringAdapter.
        writer.beginObject()
        // These key strings are typed here apart from names. If one differs, fromJson skips the
        // written key as unknown and then throws for the missing one.
        writer.name("signupTitle")
        stringAdapter.toJson(writer, value_.signupTitle)
        writer.name("loginTitle")
        stringAdapter.toJson(writer, value_.loginTitle)
        writer.name("signingUpTitle")
        stringAdapter.toJson(writer, value_.signingUpTitle)
        writer.name("loggingInTitle")
        stringAdapter.toJson(writer, value_.loggingInTitle)
        writer.name("topTextSignup")
        stringAdapter.toJson(writer, value_.topTextSignup)
        writer.name("topTextLogin")
        stringAdapter.toJson(writer, value_.topTextLogin)
        writer.name("bottomTextLoginSignup")
        stringAdapter.toJson(writer, value_.bottomTextLoginSignup)
        writer.name("signUpHaveAccount")
        stringAdapter.toJson(writer, value_.signUpHaveAccount)
        writer.name("loginDontHaveAccount")
        stringAdapter.toJson(writer, value_.loginDontHaveAccount)
        writer.name("emailPlaceholder")
        stringAdapter.toJson(writer, value_.emailPlaceholder)
        writer.name("passwordPlaceholder")
        stringAdapter.toJson(writer, value_.passwordPlaceholder)
        writer.name("currentPasswordPlaceholder")
        stringAdapter.toJson(writer, value_.currentPasswordPlaceholder)
        writer.name("newPasswordPlaceholder")
        stringAdapter.toJson(writer, value_.newPasswordPlaceholder)
        writer.name("confirmPasswordPlaceholder")
        stringAdapter.toJson(writer, value_.confirmPasswordPlaceholder)
        writer.name("confirmNewPasswordPlaceholder")
        stringAdapter.toJson(writer, value_.confirmNewPasswordPlaceholder)
        writer.name("enterEmailError")
        stringAdapter.toJson(writer, value_.enterEmailError)
        writer.name("enterPasswordError")
        stringAdapter.toJson(writer, value_.enterPasswordError)
        writer.name("emailIsNotValidError")
        stringAdapter.toJson(writer, value_.emailIsNotValidError)
        writer.name("passwordLengthError")
        stringAdapter.toJson(writer, value_.passwordLengthError)
        writer.name("passwordConfirmError")
        stringAdapter.toJson(writer, value_.passwordConfirmError)
        writer.name("wrongEmailOrPasswordError")
        stringAdapter.toJson(writer, value_.wrongEmailOrPasswordError)
        writer.name("forgotPassword")
        stringAdapter.toJson(writer, value_.forgotPassword)
        writer.name("forgotPasswordComment")
        stringAdapter.toJson(writer, value_.forgotPasswordComment)
        writer.name("resetPassword")
        stringAdapter.toJson(writer, value_.resetPassword)
        writer.name("resetPasswordButton")
        stringAdapter.toJson(writer, value_.resetPasswordButton)
        writer.name("resettingPassword")
        stringAdapter.toJson(writer, value_.resettingPassword)
        writer.name("resetPasswordEmailSentTitle")
        stringAdapter.toJson(writer, value_.resetPasswordEmailSentTitle)
        writer.name("resetPasswordEmailSentText")
        stringAdapter.toJson(writer, value_.resetPasswordEmailSentText)
        writer.name("passwordChange")
        stringAdapter.toJson(writer, value_.passwordChange)
        writer.name("passwordChangeComment")
        stringAdapter.toJson(writer, value_.passwordChangeComment)
        writer.name("passwordChanging")
        stringAdapter.toJson(writer, value_.passwordChanging)
        writer.name("passwordChangeNoEmail")
        stringAdapter.toJson(writer, value_.passwordChangeNoEmail)
        writer.name("verificationEmailDialogTitle")
        stringAdapter.toJson(writer, value_.verificationEmailDialogTitle)
        writer.name("verificationEmailSendingTitle")
        stringAdapter.toJson(writer, value_.verificationEmailSendingTitle)
        writer.name("verificationEmailSentTitle")
        stringAdapter.toJson(writer, value_.verificationEmailSentTitle)
        writer.name("verificationEmailSentText")
        stringAdapter.toJson(writer, value_.verificationEmailSentText)
        writer.name("sendVerificationEmailAgain")
        stringAdapter.toJson(writer, value_.sendVerificationEmailAgain)
        writer.name("dontWantVerificationButtonTitle")
        stringAdapter.toJson(writer, value_.dontWantVerificationButtonTitle)
        writer.name("deleteAccount")
        stringAdapter.toJson(writer, value_.deleteAccount)
        writer.name("deleteAccountCancel")
        stringAdapter.toJson(writer, value_.deleteAccountCancel)
        writer.name("deletingTitle")
        stringAdapter.toJson(writer, value_.deletingTitle)
        // The last key, index 41 in names. The order of writes matches names, though fromJson does
        // not rely on order.
        writer.name("deletingAccountRequiresPassword")
        stringAdapter.toJson(writer, value_.deletingAccountRequiresPassword)
        // Closes the object after the 42nd value.
        writer.endObject()
    }
}
