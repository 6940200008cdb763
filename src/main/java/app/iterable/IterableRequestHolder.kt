/*
 * Bundles many unrelated helpers into one object whose integer type decides what payload and extra
 * hold and which interface methods do real work. Each constructor sets type and fills the two
 * slots for one role, such as request body building, network session setup, header validation,
 * deep link routing, task cleanup, subchannel state updates, stack trace trimming or backend
 * discovery. The methods cast payload and extra to the types their role expects without checking,
 * so calling a method on an instance built for another role throws ClassCastException. Several
 * methods fill extra lazily on first use and reuse it after that.
 */
package app.iterable

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.database.SQLException
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Messenger
import android.os.RemoteException
import android.widget.EditText

import androidx.emoji2.text.r_2

import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

import f.f_2

import h2.e_2
import h2.h_2

import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Matcher

import ka.g0_2
import ka.h0_2
import ka.j_2

import ma.n0_2
import ma.p4_2

import o2.m_2

import org.json.JSONException
import org.json.JSONObject

import sc.q_2

import ta.o

import u3.l_2

import ua.c_2

import v5.i_2

import ui.dialog.c1_2
import ui.dialog.d1_2
import ui.dialog.e1_2
import ui.dialog.f1_2
import ui.dialog.g
import ui.dialog.j0_2
import ui.dialog.n_2
import ui.dialog.o0_2
import ui.dialog.x0_2
import ui.dialog.y_2

import y2.d_2

/**
 * The class implements every callback interface any role needs, and dispatches on type where two
 * roles share one method, as in onComplete, e and toString.
 */
class IterableRequestHolder : r7.a_2, h0_2, Continuation<Any?, Any?>, u5.b_2<Any?>, OnCompleteListener<Any?>, z2.b_2<Any?> {

    /**
     * Set once by a constructor; onComplete, e and toString branch on it.
     */
    @JvmField
    val type: Int
    /**
     * Its meaning depends on the constructor; methods cast it directly to their expected type.
     */
    @JvmField
    var payload: Any? = null
    /**
     * The second role-specific slot; createBackend, getCache and trackEvent treat null here as not
     * yet initialized.
     */
    @JvmField
    var extra: Any? = null

    constructor(type: Int, extra: Any?, payload: Any?) {
        this.type = type
        this.extra = extra
        this.payload = payload
    }

    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    constructor(type: Int, payload: Any?, extra: Any?, flag: Boolean) {
        this.type = type
        this.payload = payload
        this.extra = extra
    }

    /**
     * The payload is a Messenger when the binder reports "android.os.IMessenger", and the extra is
     * a u3.e_2 wrapper when it reports "com.google.android.gms.iid.IMessengerCompat"; on success
     * exactly one of them is non-null, and any other descriptor throws RemoteException.
     */
    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        type = 8
        val interfaceDescriptor = binder.interfaceDescriptor
        if ("android.os.IMessenger" == interfaceDescriptor) {
            payload = Messenger(binder)
            extra = null
        } else {
            if ("com.google.android.gms.iid.IMessengerCompat" != interfaceDescriptor) {
                var descriptorText = interfaceDescriptor.toString()
                if (descriptorText.length != 0) {
                    descriptorText = "Invalid interface descriptor: $descriptorText"
                }
                throw RemoteException()
            }
            extra = u3.e_2(binder)
            payload = null
        }
    }

    /**
     * Registers a listener built from this instance on source.a, keeps the callback in extra and
     * starts payload as an empty HashSet.
     */
    constructor(source: j4.a_2, callback: r_2) {
        type = 19
        extra = callback
        val listener = y6.c_2(this, 0)
        source.a.zzC(listener)
        payload = HashSet<Any?>()
    }

    /**
     * The main-looper Handler in extra lets work posted through it run on the UI thread.
     */
    constructor(provider: u5.f_2) {
        type = 10
        extra = Handler(Looper.getMainLooper())
        payload = provider
    }

    /**
     * The strategies array is read by d(), and the c_2 in extra handles traces the strategies
     * leave too long.
     */
    constructor(strategies: Array<r7.a_2>) {
        type = 3
        payload = strategies
        extra = c_2()
    }

    /**
     * Keeps the other holder's payload and wraps its s3.i_2 in a new p4_2; for type 1, toString
     * prints the payload.
     */
    constructor(other: IterableRequestHolder) {
        type = 1
        payload = other.payload as qa.a_2?
        val headers = other.extra as s3.i_2
        extra = p4_2(headers)
    }

    constructor(config: p4_2) {
        type = 14
        payload = config
    }

    /**
     * The Context is used by createBackend, and extra starts null so the first lookup runs
     * discovery.
     */
    constructor(context: Context) {
        type = 17
        extra = null
        payload = context
    }

    /**
     * Type 5 gets two AtomicLong counters; every other type gets two parallel lists, which
     * addEncodedParam fills with names and values at matching indexes.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            5 -> {
                payload = AtomicLong()
                extra = AtomicLong()
            }
            else -> {
                payload = ArrayList<Any?>()
                extra = ArrayList<Any?>()
            }
        }
    }

    /**
     * Adds a text watcher and installs one shared editable factory on the field.
     */
    constructor(editText: EditText) {
        type = 20
        payload = editText
        val textWatcher = z0.h_2(editText)
        extra = textWatcher
        editText.addTextChangedListener(textWatcher)
        // Double-checked locking on z0.a_2.a creates the shared factory once across threads; if
        // the class lookup fails, the error is swallowed and the factory is still stored with c
        // unset.
        if (z0.a_2.b == null) {
            synchronized(z0.a_2.a) {
                if (z0.a_2.b == null) {
                    val factory = z0.a_2()
                    try {
                        z0.a_2.c = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            z0.a_2::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                    }
                    z0.a_2.b = factory
                }
            }
        }
        editText.setEditableFactory(z0.a_2.b)
    }

    constructor(matcher: Matcher, input: CharSequence) {
        type = 13
        payload = matcher
    }

    companion object {
        @JvmStatic
        fun buildOptionsJson(withPush: o0_2?, customPayload: w9.h0_2?): JSONObject {
            val optionsJSON = JSONObject()
            try {
                // Silent only when h is exactly true and f.b equals 3; a null h counts as not
                // silent.
                val isSilent = withPush!!.h == true && withPush.f.b == 3
                optionsJSON.putOpt("saveToInbox", withPush.h ?: false)
                optionsJSON.putOpt("silentInbox", isSilent)
                if (customPayload != null) {
                    optionsJSON.putOpt("location", customPayload.toString())
                }
            } catch (e: Exception) {
                // Any exception, including the NullPointerException from a null withPush, is
                // swallowed, and the object is returned with whatever keys were already set.
                a.a_2.i()
            }
            return optionsJSON
        }
    }

    /**
     * Routes a clicked URI by its scheme to an action, a delete or an openUrl call. After any
     * input, null included, it stores the current time in j of extra and calls its f().
     */
    fun handleDeepLink(data: Uri?) {
        val notificationManager = extra as j0_2
        val messageObject = payload as o0_2
        a.a_2.B()
        data?.let {
            if (it.toString().isNotEmpty()) {
                val dataString = it.toString()
                if (dataString.startsWith("action://")) {
                    val action = dataString.replace("action://", "")
                    t6.b_2.k(
                        notificationManager.b,
                        try {
                            m_2(JSONObject().apply {
                                put("type", action)
                            })
                        } catch (e: JSONException) {
                            null
                        })
                } else if (dataString.startsWith("itbl://")) {
                    val action = dataString.replace("itbl://", "")
                    t6.b_2.k(
                        notificationManager.b,
                        try {
                            m_2(JSONObject().apply {
                                put("type", action)
                            })
                        } catch (e: JSONException) {
                            null
                        })
                } else if (dataString.startsWith("iterable://")) {
                    val deepLink = dataString.replace("iterable://", "")
                    if ("delete" == deepLink) {
                        synchronized(notificationManager) {
                            a.a_2.B()
                            messageObject.l = true
                            val queue: n0_2? = messageObject.q
                            if (queue != null) {
                                val handler: Handler = queue.c as f_2
                                // The hasMessages check keeps at most one pending message 100,
                                // sent after 100 ms, even when delete is tapped repeatedly.
                                if (!handler.hasMessages(100)) {
                                    handler.sendEmptyMessageDelayed(100, 100L)
                                }
                            }
                            // Reports the delete with the DELETE_BUTTON source and the IN_APP
                            // location, then calls d() while still holding the lock.
                            notificationManager.a_3.f(
                                messageObject,
                                y_2.DELETE_BUTTON,
                                w9.h0_2.IN_APP
                            )
                            notificationManager.d()
                        }
                    }
                } else {
                    // Any other non-empty URI is passed on whole as {"type":"openUrl","data":uri}.
                    t6.b_2.k(
                        notificationManager.b,
                        try {
                            m_2(JSONObject().apply {
                                put("type", "openUrl")
                                put("data", dataString)
                            })
                        } catch (e: JSONException) {
                            null
                        })
                }
            }
        }
        (extra as j0_2).j = System.currentTimeMillis()
        (extra as j0_2).f()
    }

    /**
     * Both arguments are checked before either list is changed, so the name list and value list
     * always stay the same length. Each string is encoded in full with the same reserved-character
     * set.
     */
    fun addEncodedParam(name: String?, value: String?) {
        if (name == null) {
            throw NullPointerException("name == null")
        }
        if (value == null) {
            throw NullPointerException("value == null")
        }
        (payload as ArrayList<Any?>).add(q_2.a(
            name,
            0,
            name.length,
            " \"':;<=>@[]^`{}|/\\?#&!$(),~",
            false,
            false,
            true,
            true
        ))
        (extra as ArrayList<Any?>).add(q_2.a(
            value,
            0,
            value.length,
            " \"':;<=>@[]^`{}|/\\?#&!$(),~",
            false,
            false,
            true,
            true
        ))
    }
    
    /**
     * Reads the device id and package name from the g held in payload's p4_2; if one of the calls
     * throws, the keys added so far are returned.
     */
    fun buildDeviceInfoJson(): JSONObject {
    	val mappedConfig = (payload as p4_2).b as g
    	
        val deviceInfoJson = JSONObject()
        try {
            deviceInfoJson.putOpt("deviceId", mappedConfig.c())
            deviceInfoJson.putOpt("platform", "Android")
            deviceInfoJson.putOpt("appPackageName", mappedConfig.a_3.packageName)
        } catch (e: Exception) {
            a.a_2.i()
        }
        return deviceInfoJson
    }

    /**
     * Email wins when set, and userId is written only when email is null; org.json's put with a
     * null value removes the key, so if both are null no identity key is added.
     */
    fun putUserIdentity(obj: JSONObject) {
        val utilityClass = (payload as p4_2).b as g
        try {
            val email: String? = utilityClass.d
            if (email != null) {
                obj.put("email", email)
            } else {
                obj.put("userId", utilityClass.e)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun updateUser(obj: JSONObject?) {
        val requestJSON = JSONObject()
        try {
            putUserIdentity(requestJSON)
            val config = (payload as p4_2).b as g
            // preferUserId is sent only when identity comes from userId alone.
            if (config.d == null && config.e != null) {
                requestJSON.put("preferUserId", true)
            }
            requestJSON.put("dataFields", obj)
            requestJSON.put("mergeNestedObjects", false)
            postRequest("users/update", requestJSON)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Passing true installs a c1_2 session backed by a database and a worker thread; passing false
     * installs a plain d1_2. An existing session of exactly the requested class is kept, so
     * repeated calls with the same flag build nothing new.
     */
    fun setNetworkEnabled(networkSessionShared: Boolean) {
        if (networkSessionShared) {
            val networkSession: e1_2? = extra as e1_2?
            if (networkSession == null || networkSession.javaClass != c1_2::class.java) {
                val context: Context? = ((payload as p4_2).b as g).a_3
                val networkTransport = c1_2()
                // A process-wide connectivity monitor is created on first use and registers a
                // network callback only when both a context and a ConnectivityManager are
                // available.
                if (c7.i_2.e == null) {
                    val connectivityMonitor = c7.i_2(11)
                    connectivityMonitor.c = ArrayList<Any?>()
                    if (context != null) {
                        val connectivityManager =
                            context.getSystemService("connectivity") as ConnectivityManager?
                        val builder = NetworkRequest.Builder()
                        if (connectivityManager != null) {
                            connectivityManager.registerNetworkCallback(builder.build(), e_2(connectivityMonitor, 3))
                        }
                    }
                    c7.i_2.e = connectivityMonitor
                }
                val networkConnectivityShared = c7.i_2.e
                // A process-wide store is created on first use and opens "iterable_sdk.db" at
                // schema version 1; a SQLException is logged and leaves its database field unset.
                if (h_2.k == null) {
                    val checker = h_2()
                    checker.c = ArrayList<Any?>()
                    checker.d = ArrayList<Any?>()
                    if (context != null) {
                        try {
                            if (checker.b == null) {
                                checker.b = n_2(context, "iterable_sdk.db", null, 1)
                            }
                            checker.a_3 = (checker.b as n_2).writableDatabase
                        } catch (e: SQLException) {
                            a.a_2.h()
                        }
                    }
                    h_2.k = checker
                }
                val networkChecker = h_2.k
                networkTransport.b = networkChecker
                val storeListener = w9.a_2()
                storeListener.a = false
                storeListener.b = networkChecker
                // The listener's flag starts false and becomes true only when o() returns false.
                if (networkChecker.o()) {
                    a.a_2.s(2)
                    storeListener.a = false
                } else {
                    a.a_2.h()
                    storeListener.a = true
                }
                (networkChecker.d as ArrayList<Any?>).add(storeListener)
                networkTransport.c = storeListener
                val appStateMonitor = w9.c_2.i
                val requestProcessor = x0_2()
                // Every new session starts its own "NetworkThread"; the processor is the Handler
                // callback for that thread's looper, so its messages run there.
                val thread = HandlerThread("NetworkThread")
                requestProcessor.f = ArrayList<Any?>()
                requestProcessor.a_3 = networkChecker
                requestProcessor.b = appStateMonitor
                requestProcessor.c = networkConnectivityShared
                requestProcessor.d = storeListener
                thread.start()
                val looper = thread.looper
                requestProcessor.e = Handler(looper, requestProcessor)
                (networkChecker.c as ArrayList<Any?>).add(requestProcessor)
                // The monitor's list is shared through the singleton, so it is changed under the
                // monitor's lock.
                synchronized(networkConnectivityShared) {
                    (networkConnectivityShared.c as ArrayList<Any?>).add(requestProcessor)
                }
                appStateMonitor.a(requestProcessor)
                networkTransport.a_3 = f1_2(networkChecker, requestProcessor)
                extra = networkTransport
            }
        } else {
            val networkSession: e1_2? = extra as e1_2?
            if (networkSession == null || networkSession.javaClass != d1_2::class.java) {
                extra = d1_2()
            }
        }
    }

    /**
     * Sends with g.f as the key and no extra arguments, through trackEvent.
     */
    fun postRequest(endPoint: String?, obj: JSONObject?) {
        trackEvent(
            endPoint,
            obj,
            ((payload as p4_2).b as g).f,
            null,
            null
        )
    }

    fun trackEvent(
        endPoint: String?,
        requestData: JSONObject?,
        key: String?,
        month: w9.q_2?,
        value: w9.o?
    ) {
        // A request sent before setNetworkEnabled falls back to a d1_2 session, so extra is never
        // null when f is called.
        if (extra == null) {
            extra = d1_2()
        }

        (extra as e1_2).f(
            ((payload as p4_2).b as g).c,
            endPoint,
            requestData,
            key,
            month,
            value
        )
    }

    /**
     * Removes this holder's TaskCompletionSource from the pending set e under lock f once its task
     * finishes, whatever the task's outcome.
     */
    private fun removeCompletedTask(task: Task<*>) {
        val tasks = payload as i_2
        val source = extra as TaskCompletionSource<Any>
        synchronized(tasks.f) {
            tasks.e.remove(source)
        }
    }

    /**
     * Type 12 uses a v5.i_2 owner and other types use an x5.o owner; both drop the source from e
     * under the f lock.
     */
    override fun onComplete(task: Task<Any?>) {
        when (type) {
            12 -> removeCompletedTask(task)
            else -> {
                val tasks = payload as x5.o
                val source = extra as TaskCompletionSource<Any>
                synchronized(tasks.f) {
                    tasks.e.remove(source)
                }
            }
        }
    }

    /**
     * For type 6, the new state is recorded on the subchannel in extra and forwarded to the
     * listener in payload unless the subchannel's c flag is set.
     */
    override fun e(state: j_2) {
        when (type) {
            6 -> {
                val subchannel = extra as ta.j_2
                subchannel.d = state
                if (!subchannel.c) {
                    (payload as h0_2).e(state)
                }
            }
            else -> {
                val balancer = extra as ta.q_2
                val subchannel = payload as g0_2
                val subchannels = balancer.d
                val address = subchannel.a()
                // Updates from a subchannel that is no longer the one mapped to its address are
                // ignored.
                if (subchannels.get(ka.q_2(address.a, ka.b_2.b)) === subchannel) {
                    val nextState = state.a
                    // TRANSIENT_FAILURE or IDLE calls balancer.c.j(), and IDLE also calls
                    // subchannel.e() to reconnect.
                    if (nextState == ka.i_2.TRANSIENT_FAILURE || nextState == ka.i_2.IDLE) {
                        balancer.c.j()
                    }
                    if (nextState == ka.i_2.IDLE) {
                        subchannel.e()
                    }

                    val currentSubchannelStateInfo: o = ta.q_2.g(subchannel)
                    // The stored state stays at TRANSIENT_FAILURE when the next state is
                    // CONNECTING or IDLE, and h() is not called; for example TRANSIENT_FAILURE
                    // followed by IDLE is dropped, while TRANSIENT_FAILURE followed by READY is
                    // stored and h() runs.
                    if (!currentSubchannelStateInfo.a.a.equals(ka.i_2.TRANSIENT_FAILURE) ||
                        !nextState.equals(ka.i_2.CONNECTING) && !nextState.equals(ka.i_2.IDLE)
                    ) {
                        currentSubchannelStateInfo.a = state
                        balancer.h()
                    }
                }
            }
        }
    }

    /**
     * Builds the vb.d_2 view on first call and returns the same instance after that.
     */
    fun getCache(): List<*> {
        if (extra == null) {
            extra = vb.d_2(this)
        }
        return extra as vb.d_2
    }

    override fun get(): Any? {
        // Each call reads the current value from extra's provider and wraps it with the payload's
        // context in a new d_2.
        val context = (payload as o5.f_2).a as Context
        val value = (extra as q2.n0_2).get()
        return d_2(context, value as n0_2)
    }

    /**
     * Validates a header and replaces any earlier value for the same name. The list holds flat
     * pairs, with a name at each even index and its value right after it.
     */
    fun addHeader(name: String, value: String?) {
        val namesAndValuesBuilder = (extra as s3.i_2).b as ArrayList<Any?>
        if (name.isEmpty()) {
            throw IllegalArgumentException("name is empty")
        } else {
            var i = 0
            val length = name.length
            var c: Char

            while (i < length) {
                c = name[i]
                // Control characters up to 0x1F, tab included, and anything from 0x7F up are
                // rejected; for example "X-Id\n" fails at index 4.
                if (c <= 31.toChar() || c >= 127.toChar()) {
                    throw IllegalArgumentException(
                        String.format(
                            Locale.US,
                            "Unexpected char %#04x at %d in header name: %s",
                            c.code, i, name)
                    )
                }
                i++
            }
            if (value == null) {
                throw IllegalArgumentException("value == null")
            }
            i = 0
            val valueLength = value.length
            while (i < valueLength) {
                c = value[i]
                if (c <= 31.toChar() || c >= 127.toChar()) {
                    throw IllegalArgumentException(
                        String.format(
                            Locale.US,
                            "Unexpected char %#04x at %d in header value: %s",
                            c.code, i, value)
                    )
                }
                i++
            }
            // Matching ignores case; after a pair is removed, the i -= 2 and i += 2 leave i
            // unchanged, so the pair that moved into place is checked too. Example: [A,1,a,2,B,3]
            // with name "a" becomes [B,3].
            i = 0
            while (i < namesAndValuesBuilder.size) {
                if (name.equals(namesAndValuesBuilder[i] as String?, true)) {
                    namesAndValuesBuilder.removeAt(i) // name
                    namesAndValuesBuilder.removeAt(i) // value
                    i -= 2
                }
                i += 2
            }
            namesAndValuesBuilder.add(name)
            // Only the value is trimmed of characters up to a space; the name was already rejected
            // if it held any.
            namesAndValuesBuilder.add(value.trim { it <= ' ' })
        }
    }

    override fun d(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        // Traces of 1024 frames or fewer are returned unchanged.
        return if (stackTrace.size <= 1024) {
            stackTrace
        } else {
            val strategies = payload as Array<r7.a_2>
            var stackTraceValue = stackTrace
            // Only the first trimming strategy is consulted.
            for (i in 0 until 1) {
                val element = strategies[i]
                if (stackTraceValue.size <= 1024) {
                    break
                }
                stackTraceValue = element.d(stackTrace)
            }
            // If the strategy still leaves more than 1024 frames, extra's c_2 trims the result;
            // for example 2000 frames cut to 1500 go on to c_2.
            if (stackTraceValue.size > 1024) {
                (extra as c_2).d(stackTraceValue)
            } else {
                stackTraceValue
            }
        }
    }

    override fun toString(): String {
        return when (type) {
            // Type 1 prints its payload as the request URL; other types use Object.toString.
            1 -> "Request{url=" + (payload as qa.a_2?) + "}"
            else -> super.toString()
        }
    }

    /**
     * A failed task is returned unchanged. A successful one whose result Bundle holds
     * "google.messenger" starts a second request with the stored Bundle through client.a and
     * chains it with onSuccessTask; any other result returns the original task.
     */
    override fun then(task: Task<Any?>): Any? {
        val client = payload as u3.a_2
        val data = extra as Bundle
        if (!task.isSuccessful) {
            return task
        }
        val result = task.result as Bundle?
        return if (result != null && result.containsKey("google.messenger")) {
            client.a(data).onSuccessTask(l_2.a, u3.k_2.b)
        } else task
    }

    fun createBackend(name: String?): CctBackendFactory? {
        var name = name
        // Discovery runs once: the result, even an empty map, is cached in extra, so later calls
        // only look names up.
        if (extra == null) {
            val context = payload as Context
            var metaData: Bundle?
            try {
                val packageManager = context.packageManager
                if (packageManager != null) {
                    val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128
                    )
                    metaData = serviceInfo?.metaData
                } else {
                    metaData = null
                }
            } catch (e: PackageManager.NameNotFoundException) {
                metaData = null
            }
            val discovered: Map<String, String>
            if (metaData == null) {
                discovered = Collections.emptyMap()
            } else {
                // Each name listed in a "backend:<class>" entry maps to that class.
                val backends = HashMap<String, String>()
                for (key in metaData.keySet()) {
                    val entry = metaData.get(key)
                    if (entry is String && key.startsWith("backend:")) {
                        for (part in entry.split(",")) {
                            val backendName = part.trim { it <= ' ' }
                            if (backendName.isNotEmpty()) {
                                // substring(8) drops the 8-character "backend:" prefix; for
                                // example a key "backend:Foo" with value "cct, gcs" maps both
                                // "cct" and "gcs" to "Foo", and a later key can overwrite an
                                // earlier mapping for the same name.
                                backends[backendName] = key.substring(8)
                            }
                        }
                    }
                }
                discovered = backends
            }
            extra = discovered
        }
        val discoveredBackends = extra as Map<String?, String?>
        name = discoveredBackends[name]
        // Names with no discovered backend yield null.
        if (name == null) {
            return null
        }
        try {
            // The class needs a no-argument constructor and must subclass CctBackendFactory; the
            // listed reflection failures return null, while asSubclass throws ClassCastException
            // for any other class, and that exception is not caught here.
            val instantiate: CctBackendFactory = Class.forName(name).asSubclass(
                CctBackendFactory::class.java
            ).getDeclaredConstructor()
                .newInstance()
            return instantiate
        } catch (e: ClassNotFoundException) {
            name = "Class $name is not found."
            return null
        } catch (e: IllegalAccessException) {
            name = "Could not instantiate $name."
            return null
        } catch (e: InstantiationException) {
            name = "Could not instantiate $name."
            return null
        } catch (e: NoSuchMethodException) {
            name = "Could not instantiate $name"
            return null
        } catch (e: InvocationTargetException) {
            name = "Could not instantiate $name"
            return null
        }
    }
}
