/*
 * A delegated property that, when an assignment changes the value by equals, notifies holder's
 * callbacks with binding and fieldId and then passes the old and new values to listener.
 */
package app.binding

import androidx.databinding.b_2
import app.callback.AuthOAuthCallback
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class CallbackBindingObserver<T>(
	val owner: Any?,
	initialValue: T,
	val holder: BindingHolder,
	val binding: b_2,
	val fieldId: Int,
	val listener: AuthOAuthCallback
) : ObservableProperty<T>(initialValue) {
	override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
		if (oldValue != newValue) {
			// The holder's callbacks are notified before the listener runs, so the listener sees
			// bindings already told of the change.
			holder.callbacks.notifyChange(binding, fieldId)
			listener.invoke(oldValue, newValue)
		}
	}
}
