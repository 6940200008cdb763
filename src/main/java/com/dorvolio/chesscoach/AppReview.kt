/*
 * Asks for an in-app review, emitting Boolean results through a Flow.
 */
package com.dorvolio.chesscoach

import android.app.Activity
import kotlinx.coroutines.flow.Flow

interface AppReview {

    fun requestAppReview(activity: Activity): Flow<Boolean>
}
