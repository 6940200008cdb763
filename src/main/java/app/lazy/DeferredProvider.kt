package app.lazy

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.g0_2

/**
 * Zero-argument function whose result is chosen by [type].
 */
class DeferredProvider<out T>(val type: Int) : () -> T {

	override fun invoke(): T =
		when (type) {
			// Type 0 reports whether g0_2.a_3 can be read; any Throwable, including a class
			// loading error, gives false.
			0 -> {
				@Suppress("UNCHECKED_CAST")
				try {
					g0_2.a_3
					true
				} catch (e: Throwable) {
					false
				} as T
			}
			else -> {
				// Every type other than 0 builds a new Handler on each call.
				@Suppress("UNCHECKED_CAST")
				Handler(Looper.getMainLooper()) as T
			}
		}

	companion object {

		/**
		 * Whether the field of [g0_2] can be read, i.e. the fragment classes can be loaded.
		 */
		val fragmentCheck: () -> Boolean = DeferredProvider(0)

		/**
		 * Creates a new [Handler] on the main looper on each call.
		 */
		val mainHandler: () -> Handler = DeferredProvider(1)
	}
}
