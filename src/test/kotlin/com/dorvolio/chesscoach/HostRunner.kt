package com.dorvolio.chesscoach

import android.app.Application
import android.app.Instrumentation
import android.media.AudioManager
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import com.dorvolio.chesscoach.speech.BackendStandIn
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.android.internal.RoboMonitoringInstrumentation
import org.robolectric.internal.AndroidSandbox.TestEnvironmentSpec
import org.robolectric.internal.ShadowProvider
import org.robolectric.manifest.AndroidManifest
import org.robolectric.pluginapi.Sdk
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.pluginapi.config.ConfigurationStrategy.Configuration
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.util.zip.ZipFile
import javax.inject.Named

/**
 * Host helper (not app code): Robolectric as the app's Android host, doing what an APK install and the
 * device do before the app's process starts, so the real App finds them in its onCreate:
 * - the application's process name is the package name, as the package manager gives it where the
 *   manifest names no `android:process` (Robolectric leaves it unset when the application holds
 *   meta-data, and WorkManager would take the app for a secondary process);
 * - the app's native files go into `applicationInfo.nativeLibraryDir` (unset under Robolectric):
 *   the engine stand-in `stubs/engine/kt_engine.py` as `libkt.so` (run as a process), and J2V8's
 *   `libj2v8.so` for this machine's ABI, taken from the served AAR that the build copies to
 *   `target/host` (never on a class path; J2V8's classes are the stand-in in stubs/);
 * - the backend setting points at the backend stand-in (speech/BackendStandIn), started once per
 *   JVM on a free loopback port (kept if the setting is already given, e.g. with -D);
 * - as at a process start, the manifest's content providers are created before App.onCreate (the
 *   startup provider initializes WorkManager and the process lifecycle), on a fresh process state:
 *   one JVM runs the apps of several tests, and those libraries keep their state in statics;
 * - the media player takes any audio as the device decodes it (Robolectric's player knows no
 *   source otherwise): each prepares at once, plays for a second and completes; the media volume
 *   is half up, as a device comes (Robolectric's starts muted).
 * Use with `@RunWith(HostRunner::class)`.
 */
class HostRunner(testClass: Class<*>) : RobolectricTestRunner(
    testClass,
    defaultInjector().bind(TestEnvironmentSpec::class.java, TestEnvironmentSpec(HostEnvironment::class.java)).build(),
)

/** Robolectric's test environment with an instrumentation that installs the host files before App.onCreate. */
class HostEnvironment(
    @Named("runtimeSdk") runtimeSdk: Sdk,
    @Named("compileSdk") compileSdk: Sdk,
    shadowProviders: Array<ShadowProvider>,
    lifecyclePlugins: Array<TestEnvironmentLifecyclePlugin>,
) : AndroidTestEnvironment(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins) {
    init {
        setInstallContentProviders(true)
    }

    override fun setUpApplicationState(testName: String, config: Configuration, appManifest: AndroidManifest) {
        AppHost.newProcess()
        super.setUpApplicationState(testName, config, appManifest)
    }

    override fun pickInstrumentation(): Instrumentation = object : RoboMonitoringInstrumentation() {
        override fun callApplicationOnCreate(app: Application) {
            AppHost.install(app)
            super.callApplicationOnCreate(app)
        }
    }
}

object AppHost {
    private val projectDir = File(System.getProperty("user.dir"))
    private val j2v8Aar = File(projectDir, "target/host/j2v8-6.2.1.aar")

    /** The Android ABI of this machine, as APKs name their native folders. */
    val abi: String = when (System.getProperty("os.arch")) {
        "aarch64", "arm64" -> "arm64-v8a"
        "arm" -> "armeabi-v7a"
        "x86", "i386", "i686" -> "x86"
        else -> "x86_64"
    }

    /** The library state that a new process starts without. */
    fun newProcess() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        val process = ProcessLifecycleOwner.get()
        fun field(name: String) = ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }
        field("registry").set(process, LifecycleRegistry(process))
        field("startedCounter").setInt(process, 0)
        field("resumedCounter").setInt(process, 0)
        field("pauseSent").setBoolean(process, true)
        field("stopSent").setBoolean(process, true)
    }

    fun install(app: Application) {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        app.getSystemService(AudioManager::class.java).run {
            setStreamVolume(AudioManager.STREAM_MUSIC, getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0)
        }
        val info = app.applicationInfo
        if (info.processName == null) info.processName = app.packageName
        val libDir = File(File(info.dataDir).parentFile, "lib/$abi").apply { mkdirs() }
        info.nativeLibraryDir = libDir.path
        File(projectDir, "stubs/engine/kt_engine.py").copyTo(File(libDir, "libkt.so"), overwrite = true)
            .setExecutable(true)
        ZipFile(j2v8Aar).use { aar ->
            val entry = aar.getEntry("jni/$abi/libj2v8.so") ?: error("$j2v8Aar has no jni/$abi/libj2v8.so")
            aar.getInputStream(entry).use { input -> File(libDir, "libj2v8.so").outputStream().use { input.copyTo(it) } }
        }
        // A new app process starts with FileProvider's path cache empty; under Robolectric one JVM
        // runs the apps of several tests, and a cached path from an earlier app's data dir would
        // fail this app's lookups.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as HashMap<*, *>).clear() }
        if (System.getProperty(BuildType.BACKEND_URL_PROPERTY) == null) {
            val backend = BackendStandIn()
            Runtime.getRuntime().addShutdownHook(Thread(backend::close))
        }
    }
}
