/*
 * Models the warnings shown to the user as a sealed, parcelable hierarchy: purchase outcomes sit
 * under PurchaseWarning, and AuthenticationWarning carries its own title and text. The companion's
 * title and message turn any warning into a StringOrResource. Resource-backed cases resolve
 * through LocaleUtils, while AuthenticationWarning wraps its raw strings. Both are
 * expression-bodied when blocks over a sealed type, so adding a subclass stops compiling until
 * both handle it.
 */
package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable
import com.dorvolio.chesscoach.helpers.StringOrResource
import com.dorvolio.chesscoach.locale.LocaleUtils
import com.revenuecat.purchases.PurchasesErrorCode
import kotlinx.parcelize.Parcelize

sealed class UiWarning : Parcelable {

    sealed class PurchaseWarning : UiWarning() {

        object PurchasedSuccessfully : PurchaseWarning() {

            override fun describeContents(): Int = 0

            /**
             * Writes one int as a marker, and createFromParcel reads it back, so reads and writes
             * stay paired in the parcel; unparcelling returns the existing singleton instead of
             * building a new instance.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

            @JvmField
            val CREATOR: Parcelable.Creator<PurchasedSuccessfully> = object : Parcelable.Creator<PurchasedSuccessfully> {
                override fun createFromParcel(parcel: Parcel) = PurchasedSuccessfully.also { parcel.readInt() }

                override fun newArray(size: Int): Array<PurchasedSuccessfully?> = arrayOfNulls(size)
            }
        }

        @Parcelize
        data class RestoringPurchasesSuccessful(val subscriptionFound: Boolean) : PurchaseWarning()

        @Parcelize
        data class SalePurchaseWarning(val errorCode: PurchasesErrorCode) : PurchaseWarning()

        /**
         * Same hand-written singleton parceling as PurchasedSuccessfully.
         */
        object RestorePurchasesFailed : PurchaseWarning() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

            @JvmField
            val CREATOR: Parcelable.Creator<RestorePurchasesFailed> = object : Parcelable.Creator<RestorePurchasesFailed> {
                override fun createFromParcel(parcel: Parcel) = RestorePurchasesFailed.also { parcel.readInt() }

                override fun newArray(size: Int): Array<RestorePurchasesFailed?> = arrayOfNulls(size)
            }
        }
    }

    @Parcelize
    data class AuthenticationWarning(val title: String, val text: String) : UiWarning()

    companion object {

        /**
         * RestorePurchasesFailed and RestoringPurchasesSuccessful share one title resource, so
         * only message tells the user which case happened.
         */
        fun title(warning: UiWarning, localeUtils: LocaleUtils) = when (warning) {
            is PurchaseWarning.SalePurchaseWarning -> StringOrResource(R.string.purchases_do_not_work, localeUtils)
            is PurchaseWarning.RestorePurchasesFailed -> StringOrResource(R.string.restore_purchases_dialog_title, localeUtils)
            is PurchaseWarning.PurchasedSuccessfully -> StringOrResource(R.string.purchased_successfully_title, localeUtils)
            is PurchaseWarning.RestoringPurchasesSuccessful -> StringOrResource(R.string.restore_purchases_dialog_title, localeUtils)
            is AuthenticationWarning -> StringOrResource(warning.title)
        }

        fun message(warning: UiWarning, localeUtils: LocaleUtils) = when (warning) {
            is PurchaseWarning.SalePurchaseWarning -> warning.errorCode.toMessage(localeUtils)
            is PurchaseWarning.RestorePurchasesFailed -> StringOrResource(R.string.problem_with_play_store_connection, localeUtils)
            is PurchaseWarning.PurchasedSuccessfully -> StringOrResource(R.string.purchased_successfully, localeUtils)
            is PurchaseWarning.RestoringPurchasesSuccessful -> {
                // The flag picks the text: true gives restore_purchases_success_and_found, false
                // gives restore_purchases_success_and_not_found.
                val text = if (warning.subscriptionFound) {
                    R.string.restore_purchases_success_and_found
                } else {
                    R.string.restore_purchases_success_and_not_found
                }
                StringOrResource(text, localeUtils)
            }
            is AuthenticationWarning -> StringOrResource(warning.text)
        }

        /**
         * Only five error codes get a specific message. Any other PurchasesErrorCode falls to the
         * else branch and shows the default purchase error text, so a new code needs its own
         * branch here to get a specific message.
         */
        private fun PurchasesErrorCode.toMessage(localeUtils: LocaleUtils) = when (this) {
            PurchasesErrorCode.NetworkError -> StringOrResource(R.string.purchases_network_error_msg, localeUtils)
            PurchasesErrorCode.ProductAlreadyPurchasedError -> StringOrResource(R.string.purchases_already_purchased_error_msg, localeUtils)
            PurchasesErrorCode.InsufficientPermissionsError -> StringOrResource(R.string.purchases_insufficient_permissions_error_msg, localeUtils)
            PurchasesErrorCode.PaymentPendingError -> StringOrResource(R.string.purchases_payment_pending_error_msg, localeUtils)
            PurchasesErrorCode.PurchaseInvalidError -> StringOrResource(R.string.purchases_invalid_error_msg, localeUtils)
            else -> StringOrResource(R.string.purchases_default_error_msg, localeUtils)
        }
    }
}
