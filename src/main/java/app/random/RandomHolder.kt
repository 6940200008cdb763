package app.random

import com.google.android.gms.common.api.internal.a1_2
import java.util.Random

/**
 * [RandomProvider] whose [Random] is taken from [randomCache].
 */
class RandomHolder : RandomProvider() {
    val randomCache = a1_2(8)

    /**
     * Throws ClassCastException if the cache returns something other than a Random.
     */
    override fun getRandom(): Random = randomCache.get() as Random
}
