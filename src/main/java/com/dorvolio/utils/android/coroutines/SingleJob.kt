/*
 * A property delegate holding one Job, where assigning a new value first cancels whichever job was
 * held, so replacing the job never leaves the old one running.
 */
package com.dorvolio.utils.android.coroutines

import kotlin.reflect.KProperty
import kotlinx.coroutines.Job
import kotlin.properties.ReadWriteProperty

internal class SingleJob(
    initialValue: Job?
) : ReadWriteProperty<Any, Job?> {

    private var _job: Job? = initialValue

    override fun getValue(thisRef: Any, property: KProperty<*>): Job?  = _job

    // Cancels the previously held job before replacing it
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Job?) {
        _job?.cancel()
        _job = value
    }
}
