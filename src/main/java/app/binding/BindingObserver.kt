/*
 * A delegated property that, after each assignment whose new value differs from the old by equals,
 * notifies holder's callbacks with binding and fieldId.
 */
package app.binding

import androidx.databinding.b_2
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class BindingObserver<T>(
	val owner: Any?,
	initialValue: T,
	val holder: BindingHolder,
	val binding: b_2,
	val fieldId: Int
) : ObservableProperty<T>(initialValue) {
	override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
		if (oldValue != newValue) {
			holder.callbacks.notifyChange(binding, fieldId)
		}
	}
}
