package com.dorvolio.utils.android.coroutines

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Coroutine Scope module listens for lifecycle events and cancels scope on onDestroy
 */
class InjectableCoroutineScopeModule {
    fun provideCoroutineScope(lifecycle: Lifecycle): CoroutineScope {
        // A supervisor job keeps one failing child from cancelling its siblings or the scope.
        val job = SupervisorJob()

        val context = job + Dispatchers.Main.immediate

        lifecycle.doOnDestroy {
            context.cancel()
        }

        return CoroutineScope(context)
    }
}
