/*
 * Wraps one untyped payload and an integer tag. Each constructor fixes the tag and stores or
 * builds the payload, and most methods cast the payload to the one type they expect, so calling a
 * method on a wrapper built for another purpose throws ClassCastException. The interface overrides
 * forward to the payload. The session methods work through a y2_2 tracker and its b1_2 service.
 * addChange folds changes into a TreeMap, and buildTraceMetric converts a Trace recursively. The
 * companion keeps one lazily created instance built from a Context, guarded by the class lock.
 */
package app.tagged

import android.app.ActivityManager
import android.content.ClipData
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import androidx.lifecycle.v0_2
import androidx.lifecycle.y0_2
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.internal.q0_2
import com.google.android.gms.internal.measurement.zzos
import com.google.android.gms.internal.measurement.zzqu
import com.google.android.gms.internal.play_billing.zzbt
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.perf.metrics.Trace
import ed.o0_2
import i9.e0_2
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicLong
import k.f0
import k.m_2
import k.y_2
import k4.b1_2
import k4.e3_2
import k4.i3_2
import k4.y2_2
import k4.z_2
import l.n_2
import l.p1_2
import l.w3_2
import m0.w_2
import ma.n2
import ma.u_2
import org.json.JSONException
import q2.t_2
import app.tagged.b_2

/**
 * Holds a [payload] whose meaning depends on [tag] and implements several callback interfaces on top of it.
 */
open class TaggedWrapper : w_2, OnFailureListener, com.google.android.gms.common.internal.e_2, y0_2,
    ed.f_2, p1_2, w3_2, i3_2, y_2, n_2, l0.f_2 {

    /**
     * Only toString reads this, where 21 selects the ContentInfo form; other methods trust the
     * caller to have built the matching payload and do not check the tag.
     */
    val tag: Int
    /**
     * Mutable: setProductList replaces it with the zzbt.zzj result, so after that call it no
     * longer holds what the constructor stored.
     */
    var payload: Any? = null

    /**
     * Stores any payload with any tag unchecked; buildTraceMetric uses this with tag 2 for each
     * subtrace.
     */
    constructor(payload: Any?, tag: Int) {
        this.tag = tag
        this.payload = payload
    }

    /**
     * Tag 0 with the b_2 storage as payload; it then reads "defaultGoogleSignInAccount" and, if
     * non-empty, the options stored under the key b_2.f builds from it.
     */
    constructor(context: Context) {
        tag = 0
        val storage = b_2.a(context)
        payload = storage
        storage.b()
        val accountKey = storage.d("defaultGoogleSignInAccount")
        if (!TextUtils.isEmpty(accountKey)) {
            val options = storage.d(b_2.f("googleSignInOptions", accountKey))
            if (options != null) {
                try {
                    // A JSONException from malformed stored options is caught, so construction
                    // still completes.
                    GoogleSignInOptions.i(options)
                } catch (e: JSONException) {
                }
            }
        }
    }

    /**
     * The payload comes from the tag alone: 23 gives an m0 object built around this wrapper, 26 an
     * AtomicLong, 28 an ArrayList with capacity 20, 29 leaves it null, and any other tag, e.g. 0
     * or 24, a TreeMap such as addChange expects.
     */
    constructor(tag: Int) {
        this.tag = tag
        when (tag) {
            23 -> {
                // On API 26 and above m0.m_2 is used, otherwise m0.l_2.
                payload = if (Build.VERSION.SDK_INT >= 26) {
                    m0.m_2(this)
                } else {
                    m0.l_2(this)
                }
            }
            26 -> payload = AtomicLong()
            28 -> payload = ArrayList<Any?>(20)
            29 -> {
            }
            else -> payload = TreeMap<Any?, Any?>()
        }
    }

    /**
     * Tag 6; h later scans this array for an initializer whose a equals the requested class.
     */
    constructor(initializers: Array<e1.d_2>) {
        tag = 6
        payload = initializers
    }

    /**
     * Tag 21; c, getSource, i and j all cast the payload back to ContentInfo.
     */
    constructor(info: ContentInfo) {
        tag = 21
        payload = q0_2.g(info)
    }

    /**
     * Does nothing unless service.g() is true. It records timestamp in prefs.o, logs the elapsed
     * realtime, sets _sid, stores the same id in prefs.p, clears the l flag that checkSession
     * tests, and then logs the _s event.
     */
    fun startSession(timestamp: Long, fromForeground: Boolean) {
        val tracker = payload as y2_2
        tracker.n()
        val service = tracker.b as b1_2
        if (service.g()) {
            val prefs = service.h
            b1_2.i(prefs)
            prefs.o.b(timestamp)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val log = service.i
            b1_2.k(log)
            log.o.c(elapsedRealtime, "Session started, time")
            // Whole seconds, truncated: 1,234,567 ms gives 1234.
            val sessionId = timestamp / 1000L
            val properties = service.p
            b1_2.j(properties)
            properties.D(timestamp, sessionId, "auto", "_sid")
            val sessionPrefs = service.h
            b1_2.i(sessionPrefs)
            sessionPrefs.p.b(sessionId)
            val flagPrefs = service.h
            b1_2.i(flagPrefs)
            // Clearing l means a later checkSession starts no new session until prefs.v(timestamp)
            // sets l to true again.
            flagPrefs.l.a(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            // _aib is added only when the z_2.b0 check passes and the caller passed true;
            // checkSessionInForeground passes false.
            if (service.g.v(null, z_2.b0) && fromForeground) {
                bundle.putLong("_aib", 1L)
            }
            val events = service.p
            b1_2.j(events)
            events.v(bundle, "auto", "_s", timestamp)
            zzos.zzc()
            // The _ssr event is logged only under z_2.e0 and only when the value read from u is
            // non-empty, carrying that value as _ffr.
            if (service.g.v(null, z_2.e0)) {
                val referrerPrefs = service.h
                b1_2.i(referrerPrefs)
                val referrer = referrerPrefs.u.j()
                if (!TextUtils.isEmpty(referrer)) {
                    val referrerBundle = Bundle()
                    referrerBundle.putString("_ffr", referrer)
                    val referrerEvents = service.p
                    b1_2.j(referrerEvents)
                    referrerEvents.v(referrerBundle, "auto", "_ssr", timestamp)
                }
            }
        }
    }

    /**
     * Always throws, so callers must create through h with extras.
     */
    override fun a(modelClass: Class<*>): v0_2 {
        throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
    }

    /**
     * For an f0 menu, c(false) is first called on menu.z.k(); the close is then forwarded to the
     * l.k_2 payload's e callback, if any.
     */
    override fun b(menu: m_2, allMenusAreClosing: Boolean) {
        if (menu is f0) {
            menu.z.k().c(false)
        }
        val callback = (payload as l.k_2).e
        callback?.b(menu, allMenusAreClosing)
    }

    /**
     * c, getSource, i and j all require the payload to be a ContentInfo.
     */
    override fun c(): ClipData {
        return q0_2.c(payload as ContentInfo)
    }

    /**
     * Moves the helper's ViewPager2 to one item before the clicked pager's current item, e.g. from
     * 3 to 2, only when its w is true. It reports the action as handled either way.
     */
    override fun d(view: View): Boolean {
        val pager = view as ViewPager2
        val helper = payload as h2.h_2
        val previousItem = pager.currentItem - 1
        val viewPager = helper.d as ViewPager2
        if (viewPager.w) {
            viewPager.b(previousItem)
        }
        return true
    }

    /**
     * A null or empty name is not logged as an event; instead an _err entry is written when
     * scion.l is set, and the method returns. Otherwise a b2.b_2 built from this wrapper, name and
     * params is handed to scion.f().v.
     */
    override fun e(name: String?, params: Bundle?) {
        val scion = payload as e3_2
        if (TextUtils.isEmpty(name)) {
            val service = scion.l
            if (service != null) {
                val log = service.i
                b1_2.k(log)
                log.g.c("_err", "AppId not known when logging event")
            }
            return
        }
        scion.f().v(b2.b_2(this, name, params))
    }

    /**
     * Response path for the ed.g payload via y_2.v; m is the throwable counterpart via y_2.x.
     */
    override fun f(call: ed.c_2, response: o0_2) {
        androidx.emoji2.text.y_2.v(payload as ed.g, response)
    }

    /**
     * Returns false for the presenter's own c menu and when no e callback is set; otherwise it
     * returns the callback's answer.
     */
    override fun g(subMenu: m_2): Boolean {
        val presenter = payload as l.k_2
        if (subMenu === presenter.c) {
            return false
        }
        // Throws ClassCastException for any other sub-menu type.
        subMenu as f0
        val callback = presenter.e
        if (callback != null) {
            return callback.g(subMenu)
        }
        return false
    }

    override fun getSource(): Int {
        return q0_2.l(payload as ContentInfo)
    }

    /**
     * Checks every initializer, with no early exit, for one whose a equals modelClass; with no
     * match, including an empty array, it throws IllegalArgumentException naming the class.
     */
    override fun h(modelClass: Class<*>, extras: e1.c_2): v0_2 {
        val initializers = payload as Array<e1.d_2>
        var viewModel: androidx.lifecycle.r0_2? = null
        for (initializer in initializers) {
            if (initializer.a == modelClass) {
                viewModel = androidx.lifecycle.r0_2()
            }
        }
        if (viewModel == null) {
            throw IllegalArgumentException("No initializer set for given class " + modelClass.name)
        }
        return viewModel
    }

    override fun i(): Int {
        return q0_2.b(payload as ContentInfo)
    }

    override fun j(): ContentInfo {
        return payload as ContentInfo
    }

    /**
     * Merges [change] with the change already recorded for the same document.
     */
    fun addChange(change: c8.g) {
        // Changes are keyed by the document's a; the first change for a key is stored as is.
        val document = change.b
        val key = document.a
        @Suppress("UNCHECKED_CAST")
        val changes = payload as TreeMap<f8.h_2, c8.g>
        val existing = changes[key]
        if (existing == null) {
            changes[key] = change
            return
        }
        // When a change already exists, old and new types combine. Example: ADDED then MODIFIED
        // leaves one ADDED entry holding the newer document, and ADDED then REMOVED leaves no
        // entry.
        val oldType = existing.a
        val newType = change.a
        val metadata = c8.f_2.METADATA
        val added = c8.f_2.ADDED
        // Any type except ADDED replaces a METADATA entry outright.
        if (newType != added && oldType == metadata) {
            changes[key] = change
            return
        }
        val removed = c8.f_2.REMOVED
        // A METADATA update keeps the earlier type but takes the newer document.
        if (newType == metadata && oldType != removed) {
            changes[key] = c8.g(oldType, document)
            return
        }
        val modified = c8.f_2.MODIFIED
        if (newType == modified && oldType == modified) {
            changes[key] = c8.g(modified, document)
            return
        }
        if (newType == modified && oldType == added) {
            changes[key] = c8.g(added, document)
            return
        }
        if (newType == removed && oldType == added) {
            changes.remove(key)
            return
        }
        if (newType == removed && oldType == modified) {
            // The document from the earlier MODIFIED change is kept, not the one passed in.
            val previousDocument = existing.b
            changes[key] = c8.g(removed, previousDocument)
            return
        }
        // ADDED after REMOVED is the only pair left that is accepted, and it becomes MODIFIED; any
        // other, e.g. ADDED after ADDED or METADATA after REMOVED, logs through w and throws.
        if (newType != added || oldType != removed) {
            mb.a_2.w("Unsupported combination of changes %s after %s", newType, oldType)
            throw NullPointerException()
        }
        changes[key] = c8.g(modified, document)
    }

    /**
     * Builds an e0_2 from the Trace payload: name and timing fields, one entry per counter with
     * its current value, one nested metric per subtrace, all attributes, and the session list.
     */
    fun buildTraceMetric(): e0_2 {
        val builder = e0_2.S()
        builder.r((payload as Trace).m)
        builder.p((payload as Trace).t.a)
        val trace = payload as Trace
        builder.q(trace.t.c(trace.u))
        @Suppress("UNCHECKED_CAST")
        for (counter in (payload as Trace).n.values as Collection<b9.c_2>) {
            val name = counter.a
            builder.o(counter.b.get(), name)
        }
        val subtraces = (payload as Trace).q
        if (!subtraces.isEmpty()) {
            @Suppress("UNCHECKED_CAST")
            for (subtrace in subtraces as ArrayList<Trace>) {
                // Each child gets its own wrapper with tag 2, so nesting depth matches subtrace
                // depth and this payload is untouched.
                builder.n(TaggedWrapper(subtrace, 2).buildTraceMetric())
            }
        }
        val attributes: Map<String, String> = (payload as Trace).attributes
        builder.m()
        e0_2.D(builder.b as e0_2).putAll(attributes)
        val sessionTrace = payload as Trace
        // Copies p while holding its monitor, skipping null entries, and returns an unmodifiable
        // view of the copy.
        val sessions = synchronized(sessionTrace.p) {
            val nonNullSessions = ArrayList<e9.a_2>()
            @Suppress("UNCHECKED_CAST")
            for (session in sessionTrace.p as List<e9.a_2?>) {
                if (session != null) {
                    nonNullSessions.add(session)
                }
            }
            Collections.unmodifiableList(nonNullSessions)
        }
        val sessionProtos = e9.a_2.b(sessions)
        // Sessions are added only when e9.a_2.b returns a non-null array.
        if (sessionProtos != null) {
            val protoList = Arrays.asList(*sessionProtos)
            builder.m()
            e0_2.F(builder.b as e0_2, protoList)
        }
        return builder.k() as e0_2
    }

    /**
     * Failure counterpart of f, passing the throwable to y_2.x instead of a response.
     */
    override fun m(t: Throwable) {
        androidx.emoji2.text.y_2.x(payload as ed.g, t)
    }

    /**
     * These open hooks return null, null and false in this class for every argument unless
     * overridden.
     */
    open fun createNodeInfo(virtualViewId: Int): m0.k_2? {
        return null
    }

    open fun findFocusNode(focus: Int): m0.k_2? {
        return null
    }

    /**
     * Only t6.i_2 failures reschedule; any other exception is ignored. Example: b = 120 becomes
     * 240, so a = now + 240000 and e is posted on d after 240000 ms; b = 960 stays 960; b = 45
     * restarts at 30.
     */
    override fun onFailure(e: Exception) {
        if (e is t6.i_2) {
            val logger = c7.d_2.f
            logger.c("Failure to refresh token; scheduling refresh after failure")
            val refresher = (payload as b2.m_2).c as c7.d_2
            val currentDelay = refresher.b.toInt()
            // Doubles the delay (in seconds) up to 960; any other value restarts at 30.
            val nextDelay: Long
            if (currentDelay != 30 && currentDelay != 60 && currentDelay != 120 && currentDelay != 240 && currentDelay != 480) {
                nextDelay = if (currentDelay != 960) 30L else 960L
            } else {
                val delay = refresher.b
                nextDelay = delay + delay
            }
            refresher.b = nextDelay
            val currentTimeMillis = System.currentTimeMillis()
            refresher.a = refresher.b * 1000L + currentTimeMillis
            logger.c(a8.e_2.h(refresher.a, "Scheduling refresh for "))
            refresher.d.postDelayed(refresher.e, refresher.b * 1000L)
        }
    }

    fun pickTransport(args: ma.i3_2): u_2 {
        val picker = (payload as n2).A
        if ((payload as n2).I.get()) {
            return (payload as n2).G
        }
        if (picker == null) {
            (payload as n2).p.execute(androidx.activity.f_2(this, 21))
            return (payload as n2).G
        }
        val result = picker.l(args)
        val callOptions = args.a
        // A null f in the call options counts as false here; if f returns no transport, G is the
        // fallback.
        val transport = ma.b1_2.f(result, true == callOptions.f)
        if (transport != null) {
            return transport
        }
        return (payload as n2).G
    }

    /**
     * Runs under the controller's monitor, so calls on the same controller are handled one at a
     * time.
     */
    fun handleUncaughtException(settingsProvider: d3.j_2, thread: Thread, throwable: Throwable) {
        val controller = payload as j7.n_2
        synchronized(controller) {
            Objects.toString(throwable)
            thread.name
            Log.isLoggable("FirebaseCrashlytics", 3)
            val currentTimeMillis = System.currentTimeMillis()
            // The task built from the current time, throwable, thread and settingsProvider is
            // submitted through controller.e.q.
            val task = controller.e.q(j7.i_2(controller, currentTimeMillis, throwable, thread, settingsProvider))
            // Any Exception from j7.y_2.a is caught, so this step never propagates it to the
            // caller.
            try {
                j7.y_2.a(task)
            } catch (ignored: Exception) {
            }
        }
    }

    open fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * Wraps e in q.b_2; q.g.d(future) runs only when q.g.k.d(future, null, failure) returns true.
     */
    fun setException(e: Exception) {
        val future = payload as e7.g
        val failure = q.b_2(e)
        if (q.g.k.d(future, null, failure)) {
            q.g.d(future)
        }
    }

    /**
     * Rejects an empty list, and any list whose b values span more than one distinct value once
     * "play_pass_subs" is ignored. Example: A, A and play_pass_subs pass, while A and B throw. On
     * success the previous payload is replaced.
     */
    fun setProductList(productList: ArrayList<*>) {
        if (productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val productTypes = HashSet<Any?>()
        @Suppress("UNCHECKED_CAST")
        for (product in productList as ArrayList<t_2>) {
            if ("play_pass_subs" != product.b) {
                productTypes.add(product.b)
            }
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        payload = zzbt.zzj(productList)
    }

    /**
     * Only tag 21 has its own form, wrapping the ContentInfo's text in ContentInfoCompat{...}.
     */
    override fun toString(): String {
        return when (tag) {
            21 -> "ContentInfoCompat{" + (payload as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    /**
     * Takes this wrapper's monitor and then storage lock a before clearing b; unlock sits in
     * finally, so an exception while clearing still releases a.
     */
    fun clear() {
        synchronized(this) {
            val storage = payload as b_2
            val lock = storage.a
            lock.lock()
            try {
                storage.b.edit().clear().apply()
            } finally {
                lock.unlock()
            }
        }
    }

    /**
     * When prefs.v accepts the current time, l is set; a session then starts with fromForeground
     * false only if the process reports foreground importance. l stays set even when no session
     * starts here.
     */
    fun checkSessionInForeground() {
        val tracker = payload as y2_2
        tracker.n()
        val service = tracker.b as b1_2
        val prefs = service.h
        b1_2.i(prefs)
        if (prefs.v(System.currentTimeMillis())) {
            val flagPrefs = service.h
            b1_2.i(flagPrefs)
            flagPrefs.l.a(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            // 100 is IMPORTANCE_FOREGROUND
            if (info.importance == 100) {
                val log = service.i
                b1_2.k(log)
                log.o.b("Detected application was in foreground")
                startSession(System.currentTimeMillis(), false)
            }
        }
    }

    /**
     * True only when service.b is null or empty and the log's y() tag is loggable at level 3,
     * Log.DEBUG.
     */
    fun isDebugLoggingEnabled(): Boolean {
        val service = payload as b1_2
        if (TextUtils.isEmpty(service.b)) {
            val log = service.i
            b1_2.k(log)
            if (Log.isLoggable(log.y(), 3)) {
                return true
            }
        }
        return false
    }

    /**
     * Calls n() and r() on the tracker first. When prefs.v(timestamp) is true, l is set and, under
     * z_2.k0, service.o().t() runs. After that, o is set to timestamp whatever the outcome, and
     * startSession runs only if l.b() is true.
     */
    fun checkSession(timestamp: Long, fromForeground: Boolean) {
        val tracker = payload as y2_2
        tracker.n()
        tracker.r()
        val service = tracker.b as b1_2
        val prefs = service.h
        b1_2.i(prefs)
        if (prefs.v(timestamp)) {
            val flagPrefs = service.h
            b1_2.i(flagPrefs)
            flagPrefs.l.a(true)
            zzqu.zzc()
            if (service.g.v(null, z_2.k0)) {
                service.o().t()
            }
        }
        val activePrefs = service.h
        b1_2.i(activePrefs)
        activePrefs.o.b(timestamp)
        val pendingPrefs = service.h
        b1_2.i(pendingPrefs)
        if (pendingPrefs.l.b()) {
            startSession(timestamp, fromForeground)
        }
    }

    /**
     * One shared instance, created from the first Context that asks; later Contexts are ignored.
     */
    companion object {
        @JvmField
        var instance: TaggedWrapper? = null

        /**
         * Passes on the application context of the given one. The class lock is taken again inside
         * obtain; Java monitors are re-entrant, so this does not block.
         */
        @JvmStatic
        fun getInstance(context: Context): TaggedWrapper {
            synchronized(TaggedWrapper::class.java) {
                return obtain(context.applicationContext)
            }
        }

        @JvmStatic
        fun obtain(context: Context): TaggedWrapper {
            val current: TaggedWrapper?
            synchronized(TaggedWrapper::class.java) {
                current = instance
                if (current == null) {
                    val created = TaggedWrapper(context)
                    instance = created
                    return created
                }
            }
            return current!!
        }
    }
}
