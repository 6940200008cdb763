/*
 * Wraps one RemoteConfig so it can travel in a Parcel. writeToParcel stores it as a single
 * Parcelable, and createFromParcel reads it back with RemoteConfig's class loader.
 */
package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable
import com.dorvolio.chesscoach.remoteConfig.RemoteConfig

/**
 * The remote config the app currently works with.
 */
data class RemoteConfigState(
    val remoteConfig: RemoteConfig,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(remoteConfig, flags)
    }

    companion object CREATOR : Parcelable.Creator<RemoteConfigState> {
        /**
         * A null RemoteConfig in the parcel makes the !! throw NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): RemoteConfigState {
            return RemoteConfigState(
                remoteConfig = parcel.readParcelable(RemoteConfig::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<RemoteConfigState?> = arrayOfNulls(size)
    }
}
