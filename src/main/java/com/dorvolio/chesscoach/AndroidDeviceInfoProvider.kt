/*
 * Collects display and build details about the running Android device and returns them as one JSON
 * object string. getDeviceInfo gathers values from the context's display metrics, the default
 * Locale and Build into a map, nests the screen values under "screen", then serializes the map
 * through a Moshi adapter for Any.
 */
package com.dorvolio.chesscoach

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class AndroidDeviceInfoProvider(
    private val context: Context,
    val moshi: Moshi,
) : DeviceInfoProvider {

    private val jsonAdapter by lazy {
        moshi.adapter(Any::class.java)
    }

    /**
     * Puts the longer side first so the result does not depend on orientation, e.g. 1080 wide by
     * 2400 high gives "2400x1080".
     */
    private fun resolution(displayMetrics: DisplayMetrics): String {
        return String.format(
            Locale.US,
            "%dx%d",
            max(displayMetrics.widthPixels, displayMetrics.heightPixels),
            min(displayMetrics.widthPixels, displayMetrics.heightPixels),
        )
    }

    // Screen diagonal in inches, rounded to two decimals.
    private fun screenSize(displayMetrics: DisplayMetrics): Double {
        val widthDistanceSquared =
            (displayMetrics.widthPixels.toDouble() / displayMetrics.xdpi)
                .pow(2.0)
        val heightDistanceSquared =
            (displayMetrics.heightPixels.toDouble() / displayMetrics.ydpi)
                .pow(2.0)
        // Pixels divided by dpi give inches along each axis, and Pythagoras combines them: at 420
        // dpi, 1080 and 2400 pixels give about 2.571 and 5.714 inches, whose squares sum to 39.27,
        // so 6.27 inches.
        return BigDecimal(sqrt(widthDistanceSquared + heightDistanceSquared))
            .setScale(2, RoundingMode.HALF_UP)
            .toDouble()
    }

    override fun getDeviceInfo(): String {
        return buildMap<String, Any?> {
            val displayMetrics = context.resources.displayMetrics
            put(
                "screen",
                mapOf(
                    "resolution" to resolution(displayMetrics),
                    "dpi" to displayMetrics.densityDpi,
                    "inches" to screenSize(displayMetrics),
                ),
            )
            put("locale", Locale.getDefault().toString())
            put("manufacturer", Build.MANUFACTURER)
            put("model", Build.MODEL)
            put("api_level", Build.VERSION.SDK_INT)
            put("os_version", Build.VERSION.RELEASE)
        }
            .let { jsonAdapter.toJson(it) }
    }
}
