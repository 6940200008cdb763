/*
 * Exposes SingleJob as a delegate factory that starts holding null by default.
 */
@file:JvmName("SingleJobKt")

package com.dorvolio.utils.android.coroutines

import kotlin.properties.ReadWriteProperty
import kotlinx.coroutines.Job

fun singleJob(initialValue: Job? = null): ReadWriteProperty<Any, Job?> = SingleJob(initialValue)
