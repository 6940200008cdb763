package com.dorvolio.chesscoach

import android.app.Application
import android.app.Instrumentation
import androidx.core.content.FileProvider
import com.dorvolio.chesscoach.speech.BackendStandIn
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.android.internal.RoboMonitoringInstrumentation
import org.robolectric.internal.AndroidSandbox.TestEnvironmentSpec
import org.robolectric.internal.ShadowProvider
import org.robolectric.pluginapi.Sdk
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import java.io.File
import java.util.zip.ZipFile
import javax.inject.Named

/**
 * Host helper (not app code): Robolectric as the app's Android host, doing what an APK install and the
 * device do before the app's process starts, so the real App finds them in its onCreate:
 * - the app's native files go into `applicationInfo.nativeLibraryDir` (unset under Robolectric):
 *   the engine stand-in `stubs/engine/kt_engine.py` as `libkt.so` (run as a process), and J2V8's
 *   `libj2v8.so` for this machine's ABI, taken from the served AAR that the build copies to
 *   `target/host` (never on a class path; J2V8's classes are the stand-in in stubs/);
 * - the backend setting points at the backend stand-in (speech/BackendStandIn), started once per
 *   JVM on a free loopback port (kept if the setting is already given, e.g. with -D).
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

    fun install(app: Application) {
        val info = app.applicationInfo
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
