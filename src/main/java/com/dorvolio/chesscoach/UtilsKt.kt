/*
 * Gathers top-level helpers used across the app: view and window adjustments, branches between
 * newer and deprecated Android APIs, CachedPreference factories over SharedPreferences,
 * board-drawing geometry, chess position lookups, HTML link parsing into DrWolfLink values, and
 * animator composition. Most functions are independent and stateless, and the only shared mutable
 * state is the counter behind playerOptionNextId. Link text flows one way: HTML is parsed into
 * spans, each URLSpan's url goes through parseDrWolfLink, and the result is either filtered for
 * square highlights or swapped in as a ColoredUnderlineSpan. The position helpers rely on the
 * chessboard library's legal-move generation and its FEN and TCN parsing.
 */
package com.dorvolio.chesscoach

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.core.text.getSpans
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.lifecycle.ProcessLifecycleOwner

import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareFromStringHelper
import com.dorvolio.chessboard.fromSquare
import com.dorvolio.chessboard.toSquare
import com.dorvolio.chessboard.tcn.applyTcnMoves
import com.dorvolio.chessboard.variants.PromotionTargets
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.variants.standard.legalStandardMovesFrom
import com.dorvolio.chessboard.variants.standard.parseFenToStandardPosition
import com.dorvolio.entities.Color

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import okio.HashingSink
import okio.buffer

/**
 * Shared counter for playerOptionNextId; AtomicLong keeps concurrent callers from receiving the
 * same id, and the first id handed out is Long.MAX_VALUE / 2 + 1 because incrementAndGet
 * increments before returning.
 */
var playerOptionIncrementalId: AtomicLong = AtomicLong(Long.MAX_VALUE / 2)

/**
 * Pads the view's top by the system-bar inset. The left, right and bottom padding are reset to 0,
 * and when the top inset is 0 the padding is left as it was.
 */
fun View.setupForNotch() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, windowInsets ->
        val notchContraInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        if (notchContraInsets.top > 0) {
            v.setPadding(0, notchContraInsets.top, 0, 0)
            v.invalidate()
        }
        // The insets are returned unconsumed, so child views still receive them.
        windowInsets
    }
}

/**
 * Each collection registers its own receiver and unregisters it when the collector is cancelled.
 * block is not a suspend function, so inside it values must be offered with non-suspending calls
 * such as trySend.
 */
fun <T> androidBroadcastsFlow(
    context: Context,
    intentFilter: IntentFilter,
    block: ProducerScope<T>.(context: Context, intent: Intent) -> Unit,
): Flow<T> =
    callbackFlow {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                this@callbackFlow.block(context, intent)
            }
        }
        context.registerReceiver(receiver, intentFilter)
        // awaitClose keeps the producer alive until the flow is closed; without it callbackFlow
        // would fail, and the receiver would be left registered.
        awaitClose { context.unregisterReceiver(receiver) }
    }

/**
 * Treats the stored int as an ordinal of T. A missing attribute (read as -1) or a negative value
 * yields defaultValue, and a stored 2 yields the third constant. The stored value must be below
 * the enum's size.
 */
inline fun <reified T : Enum<T>> TypedArray.getEnum(index: Int, defaultValue: T): T {
    return getInt(index, -1)
        .takeIf { it >= 0 }
        ?.let { enumValues<T>()[it] }
        ?: defaultValue
}

/**
 * The radius is read from resources on every getOutline call. With onlyTop the outline extends
 * below the view by one radius, so the bottom rounded corners fall outside the bounds and only the
 * top two appear rounded.
 */
fun View.applyRoundedCornersOutline(@DimenRes radius: Int = R.dimen.dialog_corner_radius, onlyTop: Boolean = false) {
    this.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val dimension = this@applyRoundedCornersOutline.context.resources.getDimension(radius)
            outline.setRoundRect(0, 0, this@applyRoundedCornersOutline.width, this@applyRoundedCornersOutline.height + (if (onlyTop) dimension.toInt() else 0), dimension)
        }
    }
    // Without clipToOutline the outline would only shape shadows and would not clip the drawn
    // content.
    this.clipToOutline = true
}

fun View.changeAlpha(alpha: Float) {
    // for a group only its direct children are faded
    if (this is ViewGroup) {
        for (child in children) {
            child.alpha = alpha
        }
        // The group's own alpha is left untouched, and grandchildren fade through their parent's
        // alpha.
        return
    }
    this.alpha = alpha
}

fun View.layout(rect: Rect) {
    layout(rect.left, rect.top, rect.right, rect.bottom)
}

fun Context.layoutInflater(): LayoutInflater = LayoutInflater.from(this)

/**
 * The app-wide switch is checked first. On O and later the default channel is also consulted, and
 * only a channel whose importance is IMPORTANCE_NONE turns the result false; a missing channel
 * counts as enabled.
 */
fun areNotificationsEnabled(context: Context): Boolean =
    if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel: NotificationChannel? = notificationManager.getNotificationChannel(NotificationChannel.DEFAULT_CHANNEL_ID)
            if (channel == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel.importance != NotificationManager.IMPORTANCE_NONE)) {
                true
            } else {
                false
            }
        } else {
            true
        }
    } else {
        false
    }

/**
 * On M and later the result is true when the active network has any of the five listed transports.
 * No capability such as internet or validation is queried, and a null active network yields false.
 */
fun isInternetConnectionAvailable(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val network = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        return networkCapabilities?.run {
            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ||
                    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        } ?: false
    } else {
        // Before M the deprecated NetworkInfo is used, and a network that is still connecting also
        // counts as available.
        @Suppress("DEPRECATION") val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo?.isConnectedOrConnecting ?: false
    }
}

fun isGooglePlayServicesAvailable(context: Context): Boolean =
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

/**
 * Passes CachedPreference a reader, a writer and a default supplier. Writing null through
 * putString removes the key, so the next read returns defaultVal.
 */
fun stringCachedPreference(preferences: SharedPreferences, key: String, defaultVal: String?): CachedPreference<String?> =
    CachedPreference<String?>(
        { preferences.getString(key, defaultVal) },
        {
            preferences.edit {
                putString(key, it)
            }
        },
        { defaultVal },
    )

/**
 * Same wiring typed as non-null; getString falls back to defaultVal when the key is absent.
 */
fun stringCachedPreferenceNotNull(preferences: SharedPreferences, key: String, defaultVal: String): CachedPreference<String> =
    CachedPreference<String>(
        { preferences.getString(key, defaultVal) },
        {
            preferences.edit {
                putString(key, it)
            }
        },
        { defaultVal },
    )

fun boolCachedPreference(preferences: SharedPreferences, key: String, defaultVal: Boolean): CachedPreference<Boolean> =
    CachedPreference<Boolean>(
        { preferences.getBoolean(key, defaultVal) },
        {
            preferences.edit {
                // The writer receives a nullable value, and since putBoolean cannot store null, a
                // null write stores defaultVal instead.
                putBoolean(key, it ?: defaultVal)
            }
        },
        { defaultVal },
    )

fun playerOptionNextId() = playerOptionIncrementalId.incrementAndGet()

fun getCurrentLocale(context: Context): Locale =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // locales[0] is the highest-priority locale of the configuration's list.
        context.resources.configuration.locales[0]
    } else {
        @Suppress("DEPRECATION") context.resources.configuration.locale
    }

/**
 * Only builds a path under the app's native library directory; nothing here checks that the file
 * exists.
 */
fun jsEngineBinaryPath(context: Context): String = "${context.applicationInfo.nativeLibraryDir}/libj2v8.so"

fun komodoBinaryPath(context: Context): String = "${context.applicationInfo.nativeLibraryDir}/libkt.so"

/**
 * Does nothing when the directory already exists. It throws when a non-directory occupies the path
 * or when mkdirs, which also creates missing parents, fails.
 */
@Throws(IOException::class)
fun ensureDirectoryExists(dir: File) {
    if (dir.exists()) {
        if (!dir.isDirectory) {
            throw IOException("Cannot create dir in $dir, non-directory file already exists in there")
        }
    } else if (!dir.mkdirs()) {
        throw IOException("Failed to create dir in $dir")
    }
}

// rethrows a failure unless it is a T
inline fun <TResult, reified T : Throwable> Result<TResult>.except(): Result<TResult> {
    // A success, or a failure whose exception is a T, is returned unchanged. For example,
    // runCatching { ... }.except<Int, IOException>() keeps IOException failures and throws
    // anything else.
    exceptionOrNull()?.let { if (it !is T) throw it }
    return this
}

fun Canvas.drawCenteredText(text: String, left: Float, top: Float, width: Float, height: Float, paint: Paint) {
    // Horizontal centring holds only when the paint's textAlign is CENTER, since drawText places x
    // by that alignment. Vertically, ascent is negative, so with ascent -20 and descent 5 the
    // baseline lands 7.5 below the box centre, which centres the glyph body.
    drawText(text, left + width / 2, top + height / 2 - (paint.descent() + paint.ascent()) / 2, paint)
}

/**
 * Calls draw for each square with its rank, its file, the left and top of its cell, and its
 * colour. Square 0,0 is BLACK, and colours alternate along each rank.
 */
inline fun iterateSquares(ranksCount: Int, filesCount: Int, squareSize: Float, flipBoard: Boolean, draw: (Int, Int, Float, Float, Color) -> Unit) {
    var color = Color.BLACK
    val containerHeight = ranksCount * squareSize
    val containerWidth = filesCount * squareSize
    for (rank in 0 until ranksCount) {
        for (file in 0 until filesCount) {
            if (flipBoard) {
                // When flipped, file 0 is drawn at the right and rank 0 at the top. On an 8x8
                // board with 10-pixel squares, square 0,0 lands at (70, 0) flipped and at (0, 70)
                // otherwise.
                draw(rank, file, containerWidth - (file + 1) * squareSize, rank * squareSize, color)
            } else {
                draw(rank, file, file * squareSize, containerHeight - (rank + 1) * squareSize, color)
            }
            color = color.other()
        }

        // With an even file count the last square already has the colour opposite to where the
        // next rank must start, so one extra toggle keeps the checker pattern. With 8 files, rank
        // 0 ends WHITE, the counter sits at BLACK, and rank 1 starts WHITE.
        if (filesCount % 2 == 0) {
            color = color.other()
        }
    }
}

/**
 * Always goes through a chooser. Only ActivityNotFoundException maps to false, and any other
 * exception propagates.
 */
fun Intent.launchSafely(activity: Activity, chooserText: CharSequence): Boolean {
    return try {
        activity.startActivity(Intent.createChooser(this, chooserText))
        true
    } catch (ex: ActivityNotFoundException) {
        false
    }
}

/**
 * Hashes the UTF-8 bytes and returns 64 lowercase hex characters.
 */
fun String.sha256(): String = encodeUtf8().sha256().hex()

fun getQueryParameter(query: String, parameterName: String): String {
    val sanitizer = UrlQuerySanitizer()
    // Only this parameter is registered, so the sanitizer keeps its value and ignores every other
    // parameter. A missing parameter gives an empty string.
    sanitizer.registerParameter(parameterName, UrlQuerySanitizer.getSpaceLegal())
    sanitizer.parseQuery(query)
    return sanitizer.getValue(parameterName) ?: ""
}

fun extractEmailFromMailtoUri(uri: Uri): String? =
    uri.toString().substringAfter(':', "").substringBefore('?').takeIf { it.isNotBlank() }

/**
 * Searches only the legal moves from `from`, generated with every standard promotion target. For a
 * non-promotion move the safe cast gives null, so it matches only when promotion is null, while a
 * promotion move needs the exact piece kind. An illegal request returns null.
 */
fun StandardPosition.findMove(
    from: Square,
    to: Square,
    promotion: PieceKind? = null,
): RawMove? = legalStandardMovesFrom(from, PromotionTargets.ALL_STANDARD)
    .map { it.rawMove }
    .firstOrNull {
        it.fromSquare() == from &&
                it.toSquare() == to &&
                (it as? RawMovePromotion)?.becomes == promotion
    }

/**
 * Links that fail to parse come back as BrokenLink and mailto links as SendEmail, and
 * filterIsInstance drops both, so only highlight links remain.
 */
fun String.findSquareHighlights(gameScreenMode: GameScreenMode): List<DrWolfLink.SquareHighlightLink> {
    return SpannableString.valueOf(HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT))
        .run { getSpans<URLSpan>() }
        .mapNotNull {
            parseDrWolfLink(gameScreenMode, it.url)
        }
        .filterIsInstance<DrWolfLink.SquareHighlightLink>()
}

/**
 * Null when the side to move is not in check, and also when there is not exactly one king of that
 * colour on the board, because singleOrNull rejects zero or several matches.
 */
val StandardPosition.checkedKingSquare: Square?
    get() = board
        .takeIf { isInCheck() }
        ?.occupiedSquares()
        ?.singleOrNull { sp ->
            sp.piece.kind == PieceKind.KING &&
                sp.piece.color == sideToMove
        }
        ?.square

fun restoreStandardPosition(expectedFen: String, tcnMoves: String, initialFen: String?): StandardPosition {
    // replaying the moves keeps the history; fall back to the plain FEN if the result differs
    if (!tcnMoves.isBlank() && initialFen != null) {
        val position = parseFenToStandardPosition(initialFen, false)
        position.applyTcnMoves(tcnMoves, true)
        if (position.fen == expectedFen) {
            return position
        }
    }
    return parseFenToStandardPosition(expectedFen, false)
}

/**
 * Uses the process-wide lifecycle rather than any activity's. block is launched as a new coroutine
 * in scope from inside the lambda given to runWhenInForeground, and it is not awaited.
 */
fun runWhenAppForegrounded(scope: CoroutineScope, block: suspend () -> Unit) {
    with(ProcessLifecycleOwner.get()) {
        with(LifecycleHandler(lifecycle)) {
            scope.runWhenInForeground {
                launch { block() }
            }
        }
    }
}

/**
 * Returns SHA-1 hex digests of the package's signatures, or null when the package is unknown, the
 * package info or signatures are missing, or the list is empty.
 */
@Suppress("DEPRECATION")
fun getSignatures(pm: PackageManager, packageName: String): List<String>? {
    val signatures: Array<Signature>? = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The `?: return null` exits the whole function from inside the try expression.
            val packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES) ?: return null
            // With several signers the current signer set is used; otherwise the certificate
            // history is used, which can include earlier certificates as well as the current one.
            if (packageInfo.signingInfo?.hasMultipleSigners() == true) {
                packageInfo.signingInfo?.apkContentsSigners
            } else {
                packageInfo.signingInfo?.signingCertificateHistory
            }
        } else {
            pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)?.signatures
        }
    } catch (ex: PackageManager.NameNotFoundException) {
        null
    }

    return signatures
        ?.takeIf { it.isNotEmpty() }
        ?.toList()
        ?.map { signatureDigest(it) }
}

/**
 * The bytes are written to a throwaway Buffer only to pass through the SHA-1 sink.
 */
private fun signatureDigest(signature: Signature): String =
    HashingSink.sha1(Buffer()).use { hashingSink ->
        hashingSink.buffer().apply {
            write(signature.toByteArray())
            // flush pushes the buffered bytes through the hashing sink, so the hash read on the
            // next line covers all of them.
            flush()
        }
        hashingSink.hash.hex()
    }

// consecutive equal events are dropped
fun <T> Flow<T>.throttleSystemEvents(): Flow<T> =
    flow { emitAll(this@throttleSystemEvents) }.distinctUntilChanged()

/**
 * On R and later this is the largest size the window could take; earlier versions use the
 * display's real metrics, which include system decoration areas.
 */
fun AppCompatActivity.getWindowOrScreenSize(): Point {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = windowManager.maximumWindowMetrics
        val bounds = windowMetrics.bounds
        Point(bounds.width(), bounds.height())
    } else {
        val displayMetrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(displayMetrics)
        Point(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }
}

/**
 * Each delegate instance holds its own value. A set that is equal to the current value, by equals,
 * neither stores it nor invalidates the view.
 */
fun <T> invalidateOnSet(initialValue: T): ReadWriteProperty<View, T> = object : ReadWriteProperty<View, T> {
    private var field: T = initialValue

    override fun getValue(thisRef: View, property: KProperty<*>): T = field

    override fun setValue(thisRef: View, property: KProperty<*>, value: T) {
        if (field != value) {
            field = value
            thisRef.invalidate()
        }
    }
}

/**
 * A null resource hides the view and leaves the previous drawable in place.
 */
fun ImageView.setDrawableResourceAndMaybeHide(@DrawableRes resId: Int?) {
    if (resId != null) {
        setImageDrawable(ResourcesCompat.getDrawable(resources, resId, null))
    }
    visibility = if (resId != null) View.VISIBLE else View.GONE
}

fun List<View>.setIsVisible(isVisible: Boolean) {
    forEach {
        it.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}

/**
 * Reading this on a `when` makes the `when` an expression, so the compiler requires all its cases
 * to be covered.
 */
inline val <T> T.exhaustive: T
    get() = this

/**
 * Before Tiramisu the value is read untyped and cast, so a value of another type yields null
 * rather than throwing.
 */
inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra<Parcelable>(key) as? T
    }

inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable<Parcelable>(key) as? T
    }

// "coach" links trigger app actions, "mailto" links become e-mail requests
private fun parseDrWolfLink(gameScreenMode: GameScreenMode?, url: String): DrWolfLink? =
    try {
        // Any throwable here, including the !! on a missing "square" parameter or a failed square
        // parse, becomes BrokenLink. A mailto URI with no address yields null, which callers skip.
        val uri = Uri.parse(url)
        when (uri.scheme) {
            "coach" -> when (uri.host) {
                "terms_of_service" -> DrWolfLink.ShowTermsOfService
                "highlight" -> {
                    val square = SquareFromStringHelper.squareFromStr(uri.getQueryParameter("square")!!)
                    DrWolfLink.SquareHighlightLink(gameScreenMode, square)
                }
                "show_coaching" -> DrWolfLink.ShowCoachingLink
                "privacy_policy" -> DrWolfLink.ShowPrivacyPolicy
                else -> DrWolfLink.GenericLink(url)
            }
            "mailto" -> extractEmailFromMailtoUri(uri)?.let { email ->
                DrWolfLink.SendEmail(email, uri.query?.let { getQueryParameter(it, "subject") })
            }
            else -> DrWolfLink.GenericLink(url)
        }
    } catch (cause: Throwable) {
        DrWolfLink.BrokenLink(url, cause)
    }

/**
 * Each recognised link's URLSpan is replaced by a ColoredUnderlineSpan covering the same range
 * with the same flags. URLs that parse to null keep their original URLSpan.
 */
fun String.linkifyCoachEngineText(gameScreenMode: GameScreenMode?, context: Context, onLinkClick: (DrWolfLink) -> Unit): SpannableString =
    SpannableString.valueOf(HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)).apply {
        // getSpans returns an array snapshot, so removing spans inside the loop does not disturb
        // the iteration.
        for (urlSpan in getSpans<URLSpan>()) {
            val drWolfLink = parseDrWolfLink(gameScreenMode, urlSpan.url)
            if (drWolfLink != null) {
                setSpan(
                    ColoredUnderlineSpan(context, onLinkClick, drWolfLink),
                    getSpanStart(urlSpan),
                    getSpanEnd(urlSpan),
                    getSpanFlags(urlSpan),
                )
                // The original span is removed so that only the new span handles taps on that
                // range.
                removeSpan(urlSpan)
            }
        }
    }

fun TextView.linkifyPopupContentAndMaybeHide(gameScreenMode: GameScreenMode?, context: Context, popupContent: String?, onLinkClick: (DrWolfLink) -> Unit) {
    // Without LinkMovementMethod, taps would never reach the clickable spans.
    movementMethod = LinkMovementMethod.getInstance()
    setTextAndMaybeHide(
        popupContent?.let {
            // fromHtml collapses raw newlines into whitespace, so they are turned into <br/> tags
            // first to keep the line breaks.
            it
                .replace("\n", "<br/>")
                .linkifyCoachEngineText(gameScreenMode, context) { link: DrWolfLink -> onLinkClick(link) }
        }
    )
}

fun TextView.setTextAndMaybeHide(str: String?) {
    this.text = str
    // Null or empty text hides the view with GONE, so it takes no layout space.
    visibility = if (str?.isNotEmpty() == true) View.VISIBLE else View.GONE
}

fun TextView.setTextAndMaybeHide(str: SpannableString?) {
    this.text = str
    visibility = if (!str.isNullOrEmpty()) View.VISIBLE else View.GONE
}

/**
 * A null resource id hides the view and leaves its previous drawable in place.
 */
fun ImageView.setImageAndMaybeHide(resources: Resources, @DrawableRes resourceId: Int?) {
    if (resourceId != null) setImageDrawable(ResourcesCompat.getDrawable(resources, resourceId, null))
    visibility = if (resourceId != null) View.VISIBLE else View.GONE
}

fun parallelAnimations(vararg animators: Animator, setup: Animator.() -> Unit = {}): Animator {
    return AnimatorSet().apply {
        val listAnimators = animators.toList()
        // setup is applied to every animator before it is added to the set.
        listAnimators.forEach(setup)
        playTogetherCompat(listAnimators)
    }
}

private fun AnimatorSet.playTogetherCompat(animators: List<Animator>) {
    // Span of the longest child: for animators with startDelay and duration of (0, 300) and (100,
    // 300), this gives 400 ms. An empty list or a negative maximum, for instance from a duration
    // of -1, gives 0.
    val totalDuration = animators.asSequence().map { it.startDelay + it.duration }.maxOrNull()?.takeIf { it >= 0 } ?: 0L

    // add a dummy animator
    val dummyAnimator = ValueAnimator.ofInt(0, 0).apply { duration = totalDuration }
    val allAnimators = animators.toMutableList()
    // The set therefore always contains an animator whose duration equals that longest span, even
    // when animators is empty.
    allAnimators.add(0, dummyAnimator)
    playTogether(allAnimators)
}

fun sequentialAnimations(vararg animators: Animator): Animator = AnimatorSet().apply { playSequentially(*animators) }

fun sequentialAnimations(block: suspend SequenceScope<Animator>.() -> Unit): Animator =
    AnimatorSet().apply { playSequentially(sequence(block).toList()) }
