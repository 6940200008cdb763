package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseIntArray;

import setup.SessionConfig;

import com.google.android.gms.internal.play_billing.zzji;
import com.google.firebase.perf.config.RemoteConfigManager;

import modules.ModuleVersions;
import modules.VersionSource;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;

import pool.ResourceFactory;
import pool.ThreadFactories;

import org.json.JSONException;
import org.json.JSONObject;

import database.DatabaseSession;

import tracking.TagSource;

import functions.Mapper;

import messaging.ConfigListener;
import messaging.MessagingClient;

/**
 * Implements many unrelated provider and callback interfaces in one object. Each method does
 * nothing, returns null, or delegates to a platform, JDK or library call. DebugLogger's
 * constructor fills the static instance field when it is still null.
 */
public class AppServices
        implements lifecycle.ReadyCallback, VersionSource, inject.InstanceProvider, ResourceFactory, Mapper, storage.SessionFactory, TagSource, ConfigListener, metrics.EventListener {
    public static AppServices instance;

    @Override
    public void onReady() {
    }

    @Override
    public void setOfflineMode(String str) {
        // A null payload is reported and leaves the current mode untouched, and so is malformed
        // JSON or a missing offlineMode key.
        if (str == null) {
            logs.ErrorReporter.report();
            return;
        }
        try {
            boolean offline = new JSONObject(str).getBoolean("offlineMode");
            MessagingClient.sharedInstance.requestHandler.setOfflineMode(offline);
            // Mode 0 opens a private preferences file. apply updates the in-memory preferences at
            // once and writes them to disk in the background.
            SharedPreferences.Editor edit = MessagingClient.sharedInstance.context.getSharedPreferences("itbl_saved_configuration", 0).edit();
            edit.putBoolean("itbl_offline_mode", offline);
            edit.apply();
        } catch (JSONException e) {
            logs.ErrorReporter.report();
        }
    }

    @Override
    public Object apply(Object obj) {
        // Any argument that is not a zzji fails with ClassCastException.
        return ((zzji) obj).zzM();
    }

    @Override
    public storage.Session createSession(SessionConfig config) {
        // Unpacks the config fields with casts, so a context or callback of the wrong type throws
        // ClassCastException here.
        return new DatabaseSession((Context) config.context, (String) config.name, (callbacks.SessionCallback) config.callback, config.flag);
    }

    @Override
    public Object get() {
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        // Throws with this message if the singleton is null, instead of returning null.
        checks.Checks.checkNotNull(remoteConfigManager, "Cannot return null from a non-@Nullable @Provides method");
        return remoteConfigManager;
    }

    @Override
    public String getDefaultTag() {
        return null;
    }

    public SparseIntArray[] getDefaultFrameCounters() {
        return null;
    }

    public SparseIntArray[] getActivityFrameCounters(Activity activity) {
        return null;
    }

    public SparseIntArray[] getFrameCounters() {
        return null;
    }

    @Override
    public int getProviderFlag(Context context, String str) {
        return ModuleVersions.getFlag(context, str);
    }

    @Override
    public int getProviderVersion(Context context, String str, boolean enabled) {
        return ModuleVersions.getVersion(context, str, enabled);
    }

    @Override
    public Object getMacInstance(String str, Provider provider) throws NoSuchAlgorithmException {
        if (provider == null) {
            // Without a provider, the JDK picks the first installed provider that supports the
            // algorithm. Both paths throw NoSuchAlgorithmException if no provider supports it.
            return Mac.getInstance(str);
        }
        return Mac.getInstance(str, provider);
    }

    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onEventRecorded(long time, String str) {
    }

    @Override
    public Object newGrpcExecutor() {
        // A cached pool creates threads on demand, names them from the pattern and reuses idle
        // ones.
        return Executors.newCachedThreadPool(ThreadFactories.named("grpc-okhttp-%d"));
    }

    /**
     * Shutdown refuses new submissions but lets queued tasks finish, and it does not wait for
     * them. A non-ExecutorService argument throws ClassCastException.
     */
    @Override
    public void shutdownExecutor(Object executor) {
        ((ExecutorService) ((Executor) executor)).shutdown();
    }
}
