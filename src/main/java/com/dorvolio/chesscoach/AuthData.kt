/*
 * Holds the account-page texts and moves them in two ways: Moshi builds it from JSON through the
 * generated adapter, and Android passes it between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel form a pair: a parcel stores values by position, not by name, so both
 * must list the same fields in the same order. Adding, removing or reordering a property means
 * changing the constructor, both parcel methods and the JSON the adapter expects, all together.
 */
package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * The texts of the sign-in, sign-up, password and account pages, all sent by the coach script in
 * its language. Every text is required; the JSON keys are the property names.
 */
@JsonClass(generateAdapter = true)
data class AuthData(
    val signupTitle: String,
    val loginTitle: String,
    val signingUpTitle: String,
    val loggingInTitle: String,
    val topTextSignup: String,
    val topTextLogin: String,
    val bottomTextLoginSignup: String,
    val signUpHaveAccount: String,
    val loginDontHaveAccount: String,
    val emailPlaceholder: String,
    val passwordPlaceholder: String,
    val currentPasswordPlaceholder: String,
    val newPasswordPlaceholder: String,
    val confirmPasswordPlaceholder: String,
    val confirmNewPasswordPlaceholder: String,
    val enterEmailError: String,
    val enterPasswordError: String,
    val emailIsNotValidError: String,
    val passwordLengthError: String,
    val passwordConfirmError: String,
    val wrongEmailOrPasswordError: String,
    val forgotPassword: String,
    val forgotPasswordComment: String,
    val resetPassword: String,
    val resetPasswordButton: String,
    val resettingPassword: String,
    val resetPasswordEmailSentTitle: String,
    val resetPasswordEmailSentText: String,
    val passwordChange: String,
    val passwordChangeComment: String,
    val passwordChanging: String,
    val passwordChangeNoEmail: String,
    val verificationEmailDialogTitle: String,
    val verificationEmailSendingTitle: String,
    val verificationEmailSentTitle: String,
    val verificationEmailSentText: String,
    val sendVerificationEmailAgain: String,
    val dontWantVerificationButtonTitle: String,
    val deleteAccount: String,
    val deleteAccountCancel: String,
    val deletingTitle: String,
    val deletingAccountRequiresPassword: String,
) : Parcelable {
    // Zero says the parcel holds no special objects such as file descriptors; every value written
    // here is a string.
    override fun describeContents(): Int = 0

    /**
     * The texts are written in declaration order, and createFromParcel reads them back in that
     * same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Order is the contract: swapping two writes raises no error, but on reading the texts
        // land in each other's properties, so for example the login title would show as the
        // sign-up title.
        dest.writeString(signupTitle)
        dest.writeString(loginTitle)
        dest.writeString(signingUpTitle)
        dest.writeString(loggingInTitle)
        dest.writeString(topTextSignup)
        dest.writeString(topTextLogin)
        dest.writeString(bottomTextLoginSignup)
        dest.writeString(signUpHaveAccount)
        dest.writeString(loginDontHaveAccount)
        dest.writeString(emailPlaceholder)
        dest.writeString(passwordPlaceholder)
        dest.writeString(currentPasswordPlaceholder)
        dest.writeString(newPasswordPlaceholder)
        dest.writeString(confirmPasswordPlaceholder)
        dest.writeString(confirmNewPasswordPlaceholder)
        dest.writeString(enterEmailError)
        dest.writeString(enterPasswordError)
        dest.writeString(emailIsNotValidError)
        dest.writeString(passwordLengthError)
        dest.writeString(passwordConfirmError)
        dest.writeString(wrongEmailOrPasswordError)
        dest.writeString(forgotPassword)
        dest.writeString(forgotPasswordComment)
        dest.writeString(resetPassword)
        dest.writeString(resetPasswordButton)
        dest.writeString(resettingPassword)
        dest.writeString(resetPasswordEmailSentTitle)
        dest.writeString(resetPasswordEmailSentText)
        dest.writeString(passwordChange)
        dest.writeString(passwordChangeComment)
        dest.writeString(passwordChanging)
        dest.writeString(passwordChangeNoEmail)
        dest.writeString(verificationEmailDialogTitle)
        dest.writeString(verificationEmailSendingTitle)
        dest.writeString(verificationEmailSentTitle)
        dest.writeString(verificationEmailSentText)
        dest.writeString(sendVerificationEmailAgain)
        dest.writeString(dontWantVerificationButtonTitle)
        dest.writeString(deleteAccount)
        dest.writeString(deleteAccountCancel)
        dest.writeString(deletingTitle)
        // This is the forty-second and last string; createFromParcel makes exactly forty-two reads
        // in the same order, so a field added to one list must be added to the other at the same
        // spot.
        dest.writeString(deletingAccountRequiresPassword)
    }

    // Android looks up a static field named CREATOR to rebuild a Parcelable; naming the companion
    // object CREATOR gives AuthData that field.
    companion object CREATOR : Parcelable.Creator<AuthData> {
        override fun createFromParcel(parcel: Parcel): AuthData {
            // Each !! turns a null from the parcel into a NullPointerException rather than a null
            // in a non-null property; a parcel written by writeToParcel holds only non-null
            // strings, so reading it back never hits that case.
            return AuthData(
                signupTitle = parcel.readString()!!,
                loginTitle = parcel.readString()!!,
                signingUpTitle = parcel.readString()!!,
                loggingInTitle = parcel.readString()!!,
                topTextSignup = parcel.readString()!!,
                topTextLogin = parcel.readString()!!,
                bottomTextLoginSignup = parcel.readString()!!,
                signUpHaveAccount = parcel.readString()!!,
                loginDontHaveAccount = parcel.readString()!!,
                emailPlaceholder = parcel.readString()!!,
                passwordPlaceholder = parcel.readString()!!,
                currentPasswordPlaceholder = parcel.readString()!!,
                newPasswordPlaceholder = parcel.readString()!!,
                confirmPasswordPlaceholder = parcel.readString()!!,
                confirmNewPasswordPlaceholder = parcel.readString()!!,
                enterEmailError = parcel.readString()!!,
                enterPasswordError = parcel.readString()!!,
                emailIsNotValidError = parcel.readString()!!,
                passwordLengthError = parcel.readString()!!,
                passwordConfirmError = parcel.readString()!!,
                wrongEmailOrPasswordError = parcel.readString()!!,
                forgotPassword = parcel.readString()!!,
                forgotPasswordComment = parcel.readString()!!,
                resetPassword = parcel.readString()!!,
                resetPasswordButton = parcel.readString()!!,
                resettingPassword = parcel.readString()!!,
                resetPasswordEmailSentTitle = parcel.readString()!!,
                resetPasswordEmailSentText = parcel.readString()!!,
                passwordChange = parcel.readString()!!,
                passwordChangeComment = parcel.readString()!!,
                passwordChanging = parcel.readString()!!,
                passwordChangeNoEmail = parcel.readString()!!,
                verificationEmailDialogTitle = parcel.readString()!!,
                verificationEmailSendingTitle = parcel.readString()!!,
                verificationEmailSentTitle = parcel.readString()!!,
                verificationEmailSentText = parcel.readString()!!,
                sendVerificationEmailAgain = parcel.readString()!!,
                dontWantVerificationButtonTitle = parcel.readString()!!,
                deleteAccount = parcel.readString()!!,
                deleteAccountCancel = parcel.readString()!!,
                deletingTitle = parcel.readString()!!,
                deletingAccountRequiresPassword = parcel.readString()!!,
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * expects; a size of zero gives an empty array.
         */
        override fun newArray(size: Int): Array<AuthData?> = arrayOfNulls(size)
    }
}
