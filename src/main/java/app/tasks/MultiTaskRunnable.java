/*
 * Runs one of many unrelated background jobs, chosen by the integer kind, against two untyped
 * operands, owner and payload, which each branch casts to the types it expects. The jobs include
 * finishing a WorkManager worker, forwarding FirebaseAuth state, draining serial task queues,
 * setting up and operating the app measurement components, and reporting billing timeouts. Kinds 4
 * and 5 reuse payload as a mutable slot for the task currently running, and toString reads it for
 * kind 5. A caller must pair each kind with operands of the matching types, or the casts in run
 * fail with ClassCastException.
 */
package app.tasks;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.work.Logger;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import adapters.EventInterceptor;
import adapters.QueuedEvent;

import apps.AppRegistry;

import auth.AuthLog;

import billing.BillingClientImpl;
import billing.BillingConstants;
import billing.BillingResult;
import billing.PurchasesUpdatedListener;

import bridge.ServiceBridge;

import callbacks.Callback;

import com.dorvolio.chesscoach.authenticationManager.AndroidAuthenticationManager;
import com.dorvolio.chesscoach.authenticationManager.AuthenticationManagerHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbr;
import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.internal.measurement.zzcl;
import com.google.android.gms.internal.measurement.zzos;
import com.google.android.gms.internal.measurement.zzqr;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzie;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import concurrent.SequentialExecutor;

import continuations.ContinuationSupport;

import controllers.PendingCallback;

import core.Failures;
import core.LogTags;

import coroutines.SuspendedTask;

import credentials.AuthUser;

import dispatch.TaskQueue;

import events.ConnectionEvent;

import fonts.FontRequestHolder;

import futures.ResultListener;

import health.HealthMonitor;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import listeners.ListenerRegistry;

import locks.WakeLockHandle;

import measurement.AppIdentity;
import measurement.AppMeasurementImpl;
import measurement.AppMeasurementOptions;
import measurement.ConfigFlags;
import measurement.ConsentSettings;
import measurement.ConsentType;
import measurement.DeferredTask;
import measurement.EventInterceptorBase;
import measurement.EventParams;
import measurement.FirstOpenStore;
import measurement.GoogleAppIdResolver;
import measurement.InitParams;
import measurement.InstallReferrerTask;
import measurement.LogSink;
import measurement.MeasurementBase;
import measurement.MeasurementEventDispatcher;
import measurement.MeasurementLog;
import measurement.MeasurementScheduler;
import measurement.MeasurementTasks;
import measurement.MeasurementUtils;
import measurement.MetricsTask;
import measurement.PrefsStore;
import measurement.ReferrerConnection;
import measurement.SchedulerHolder;
import measurement.ScreenEvent;
import measurement.ScreenReporter;
import measurement.ServiceConnector;
import measurement.ServiceHolder;
import measurement.ServiceManager;
import measurement.ServiceRunnable;
import measurement.SessionInfo;
import measurement.ThreadGuard;
import measurement.TimedFlag;

import network.NetworkMonitor;

import receivers.ConnectivityReceiver;

import resources.FontCallback;

import runtime.ErrorLogger;
import runtime.ExecutorHandle;

import settable.ResultFuture;

import storage.StringPreference;

import app.tagged.TaggedWrapper;

import trackers.NetworkStateCallback;
import trackers.ResultHolder;

import wrappers.InstantAppCheck;
import wrappers.PackageInfoWrappers;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run and in toString; it is final, so one instance always performs the
     * same job however often it is run or reposted.
     */
    public final int kind;
    /**
     * First operand, whose meaning depends on kind: for example the WorkerWrapper for kind 0, the
     * SequentialExecutor for kind 5, or the timeout callback for the default branch. Being final,
     * only payload can change after construction.
     */
    public final Object owner;
    /**
     * Second operand, left mutable because kind 4 advances it to the next queued task and kind 5
     * sets it to each polled runnable and back to null; for kind 5, toString reports a running
     * task only while it is non-null.
     */
    public Object payload;

    /**
     * Takes owner before payload, unlike the (kind, owner, payload) constructor, so callers must
     * mind the argument order to get the same field values.
     */
    public MultiTaskRunnable(Object owner, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Every branch either returns or throws, so no case falls through into the next; any kind
        // not listed, negatives included, reaches the Future-timeout default.
        switch (this.kind) {
            // Collects a worker's outcome from the ResultFuture in payload and records it on the
            // WorkerWrapper in owner. Only a non-null result is stored; a null result, a failed or
            // interrupted get, and cancellation each leave wrapper.result as it was.
            case 0: {
                WorkerWrapper wrapper = (WorkerWrapper) this.owner;
                try {
                    // Future.get blocks until the future completes, throws ExecutionException when
                    // it failed, CancellationException when it was cancelled, and
                    // InterruptedException if this thread is interrupted while waiting.
                    androidx.work.n_2 result = (androidx.work.n_2) ((ResultFuture) this.payload).get();
                    if (result == null) {
                        Logger logger = Logger.c();
                        int logId = WorkerWrapper.logId;
                        String workerClassName = wrapper.workSpec.workerClassName;
                        logger.b();
                    } else {
                        Logger logger = Logger.c();
                        int logId = WorkerWrapper.logId;
                        String.format("%s returned a %s result.", wrapper.workSpec.workerClassName, result);
                        logger.a();
                        wrapper.result = result;
                    }
                }
                catch (InterruptedException | ExecutionException e) {
                    Logger logger = Logger.c();
                    int logId = WorkerWrapper.logId;
                    logger.b(e);
                }
                catch (CancellationException e) {
                    Logger logger = Logger.c();
                    int logId = WorkerWrapper.logId;
                    logger.d(e);
                }
                finally {
                    // Runs on every path, including each caught exception, so the wrapper is told
                    // the work finished whatever get did.
                    wrapper.onWorkFinished();
                }
                return;
            }
            case 1: {
                // Passes the FirebaseAuth instance in owner to the static onAuthStateChanged
                // together with the manager kept by the holder in payload.
                AuthenticationManagerHolder holder = (AuthenticationManagerHolder) this.payload;
                FirebaseAuth it = (FirebaseAuth) this.owner;
                AndroidAuthenticationManager.onAuthStateChanged(holder.manager, it);
                return;
            }
            case 2: {
                Logger logger = Logger.c();
                int logId = ServiceBridge.logId;
                // The QueuedEvent is handed to the bridge's scheduler unchanged; this branch
                // neither copies nor checks it.
                QueuedEvent queuedEvent = (QueuedEvent) this.payload;
                logger.a();
                ((ServiceBridge) this.owner).scheduler.schedule(queuedEvent);
                return;
            }
            case 3: {
                // payload is the app name stored by the (AuthLog, String) constructor;
                // AppRegistry.forName resolves it and the matching FirebaseAuth instance is
                // fetched again on each run rather than kept.
                FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(AppRegistry.forName((String) this.payload));
                AuthUser currentUser = firebaseAuth.f;
                // Nothing happens when field f is null. Otherwise i is called with that user and
                // true, the start of token refreshing is logged, and failures of the returned Task
                // go to a TaggedWrapper carrying this runnable and tag 3.
                if (currentUser != null) {
                    Task task = firebaseAuth.i(currentUser, true);
                    AuthLog.logger.logMessage("Token refreshing started");
                    task.addOnFailureListener(new TaggedWrapper(this, 3));
                }
                return;
            }
            case 4: {
                // Runs the tasks of a TaskQueue one after another on this thread, starting with
                // the task in payload and taking each next one from nextTask until it returns
                // null.
                TaskQueue taskQueue = (TaskQueue) this.owner;
                ExecutorHandle handle = taskQueue.dispatcher;
                // Trace of the loop test: n is bumped after each task, so after tasks 1 to 15 the
                // loop always goes on; after the sixteenth, n is 16 and it goes on only while
                // needsDispatch is false. With 20 queued tasks and needsDispatch true, tasks 1 to
                // 16 run here and task 17 is left in payload.
                int n = 0;
                do {
                    try {
                        ((Runnable) this.payload).run();
                    }
                    catch (Throwable t) {
                        // Throwable is caught, Errors included, so a failing task is reported and
                        // the loop still moves on to the next queued task.
                        ErrorLogger.report(LogTags.DEFAULT, t);
                    }
                    // A null from nextTask ends the batch with a plain return and no redispatch.
                    Runnable next = taskQueue.nextTask();
                    if (next == null) {
                        return;
                    }
                    // payload is advanced before the loop test, so if the loop exits here the next
                    // task is already in place for the redispatched runnable.
                    this.payload = next;
                    // After 16 tasks, hand the thread back if the dispatcher asks for it.
                } while (++n < 16 || !handle.needsDispatch());
                // Reposts this same runnable through the dispatcher; since payload already holds
                // the next task, the new run continues the queue where this batch stopped.
                handle.dispatch(taskQueue, this);
                return;
            }
            // Drains the SequentialExecutor in owner. An Error escaping drainTasks would leave its
            // c at 4, which drainTasks treats as a drain already running and returns from at once;
            // resetting c to 1 under lock b before rethrowing lets a later drain start.
            // RuntimeExceptions never reach this catch because drainTasks handles them per task.
            case 5:
                try {
                    this.drainTasks();
                    return;
                } catch (Error e) {
                    synchronized (((SequentialExecutor) this.owner).b) {
                        ((SequentialExecutor) this.owner).c = 1;
                    }
                    throw e;
                }
            case 6:
                // Resumes the SuspendedTask in payload with a failure built from the Exception in
                // owner, so the suspended code receives the exception instead of a value.
                ContinuationSupport.unwrap((SuspendedTask) this.payload).resumeWith(Failures.of((Exception) this.owner));
                return;
            case 7:
                // Delivers the holder's currentState to each PendingCallback in list order;
                // currentState is read once per callback, so a change during the loop reaches only
                // the callbacks after it.
                for (PendingCallback pendingCallback : (ArrayList<PendingCallback>) this.payload) {
                    Object value = pendingCallback.currentValue = ((ResultHolder) this.owner).currentState;
                    pendingCallback.updateCallback(pendingCallback.callback, value);
                }
                return;
            case 8: {
                // Hands the loaded Typeface in owner to the callback kept by the holder; a holder
                // whose callback is null is skipped without error.
                final FontRequestHolder fontRequestHolder = (FontRequestHolder) this.payload;
                final Typeface typeface = (Typeface) this.owner;
                final FontCallback fontCallback = (FontCallback) fontRequestHolder.callback;
                if (fontCallback != null) {
                    fontCallback.onFontLoaded(typeface);
                }
                return;
            }
            // Passes owner as the only argument to the Callback in payload.
            case 9:
                ((Callback) this.payload).accept(this.owner);
                return;
            case 10:
                // Forwards the ConnectionEvent in payload to the static dispatch of the
                // ListenerRegistry in owner.
                ListenerRegistry.dispatch((ListenerRegistry) this.owner, (ConnectionEvent) this.payload);
                return;
            case 11: {
                // Runs the Runnable in owner while the WakeLockHandle in payload is held; the
                // finally releases it even when the runnable throws, and that exception still
                // leaves run.
                final WakeLockHandle wakeLockHandle = (WakeLockHandle) this.payload;
                try {
                    ((Runnable) this.owner).run();
                }
                finally {
                    wakeLockHandle.release();
                }
                return;
            }
            // Fires a TimedFlag on the DeferredTask's worker thread. When run on the main thread
            // it only reposts itself to the worker, so the second run takes the else path.
            case 12: {
                ((DeferredTask) this.payload).ensureReady();
                if (ThreadGuard.isMainThread()) {
                    ((DeferredTask) this.payload).getWorker().post(this);
                } else {
                    // scheduledAt is read and cleared before fire, so a flag whose scheduledAt is
                    // already 0 does nothing. E.g. with scheduledAt 5000, wasScheduled is true,
                    // the field becomes 0 and fire runs; a repeated run then sees 0 and skips.
                    boolean wasScheduled = ((TimedFlag) this.owner).scheduledAt != 0L;
                    ((TimedFlag) this.owner).scheduledAt = 0L;
                    if (wasScheduled) {
                        ((TimedFlag) this.owner).fire();
                    }
                }
                return;
            }
            case 13: {
                // Requests install referrer details for packageName through the zzbr in payload,
                // on the measurement worker thread; a null response and any exception from zzd are
                // caught and logged as errors.
                final InstallReferrerTask installReferrerTask = (InstallReferrerTask) this.owner;
                final ReferrerConnection referrerConnection = (ReferrerConnection) installReferrerTask.connection;
                final String packageName = (String) installReferrerTask.packageName;
                final zzbr zzbr = (zzbr) this.payload;
                final AppMeasurementImpl measurement = referrerConnection.measurement;
                MeasurementTasks worker = measurement.worker;
                AppMeasurementImpl.requireInitialized(worker);
                worker.checkOnWorkerThread();
                // The request bundle carries a single key, package_name, set to the package name
                // held by the InstallReferrerTask.
                final Bundle bundle = new Bundle();
                bundle.putString("package_name", packageName);
                try {
                    if (zzbr.zzd(bundle) == null) {
                        MeasurementLog log = measurement.log;
                        AppMeasurementImpl.requireInitialized(log);
                        log.error.log("Install Referrer Service returned a null response");
                    }
                }
                catch (Exception ex) {
                    MeasurementLog log = measurement.log;
                    AppMeasurementImpl.requireInitialized(log);
                    log.error.logValue(ex.getMessage(), "Exception occurred while retrieving the Install Referrer");
                }
                MeasurementTasks workerAfter = measurement.worker;
                AppMeasurementImpl.requireInitialized(workerAfter);
                workerAfter.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 14: {
                // Initialises the measurement instance in owner on its worker thread from the
                // InitParams in payload. It creates four components, initialises utils, prefs and
                // identity in turn, logs startup hints, resolves consent, reconciles saved app ids
                // and finally marks prefs.initComplete. utils, prefs and identity each throw
                // IllegalStateException when already initialised and set their flag only as their
                // last step, so a failure halfway leaves the flag false.
                final AppMeasurementImpl measurement = (AppMeasurementImpl) this.owner;
                final PrefsStore prefs = measurement.prefs;
                final InitParams initParams = (InitParams) this.payload;
                final MeasurementTasks worker = measurement.worker;
                final AtomicInteger initializedComponents = measurement.initializedComponents;
                final MeasurementLog log = measurement.log;
                AppMeasurementImpl.requireInitialized(worker);
                worker.checkOnWorkerThread();
                final AppMeasurementOptions options = measurement.options;
                ((AppMeasurementImpl) options.owner).getClass();
                // Each new component is created and its initialize called before it is published
                // on measurement, in the order ServiceRunnable, AppIdentity built with
                // initParams.version, MetricsTask, ServiceConnector; the identity created here is
                // the one filled in further down.
                ServiceRunnable serviceRunnable = new ServiceRunnable(measurement);
                serviceRunnable.initializeStore();
                measurement.serviceRunnable = serviceRunnable;
                long version = initParams.version;
                AppIdentity createdIdentity = new AppIdentity(measurement, version);
                createdIdentity.initialize();
                measurement.identity = createdIdentity;
                MetricsTask metricsTask = new MetricsTask(measurement);
                metricsTask.initialize();
                measurement.metrics = metricsTask;
                ServiceConnector createdConnector = new ServiceConnector(measurement);
                createdConnector.initialize();
                measurement.serviceConnector = createdConnector;
                final MeasurementUtils utils = measurement.utils;
                final boolean utilsInitialized = utils.initialized;
                final AppMeasurementImpl utilsOwner = (AppMeasurementImpl) utils.owner;
                if (utilsInitialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                utils.checkOnWorkerThread();
                // The random seed comes from SecureRandom. A zero draw is retried once; if the
                // second draw is also zero, a warning is logged and zero is stored as drawn.
                final Random random = new SecureRandom();
                long seed = random.nextLong();
                if (seed == 0L) {
                    seed = random.nextLong();
                    if (seed == 0L) {
                        MeasurementLog utilsLog = ((AppMeasurementImpl) utils.owner).log;
                        AppMeasurementImpl.requireInitialized(utilsLog);
                        utilsLog.warning.log("Utils falling back to Random for random id");
                    }
                }
                utils.randomSeed.set(seed);
                // onComponentInitialized is called once each for utils, prefs and identity; the
                // count reached is compared with expectedComponents after the startup messages.
                utilsOwner.onComponentInitialized();
                utils.initialized = true;
                if (prefs.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                // Opens the measurement preferences file with mode 0, Context.MODE_PRIVATE, and
                // keeps it on prefs. hasBeenOpened keeps the value read before the write, so on a
                // first launch it stays false for this run even though has_been_opened is saved as
                // true; apply writes asynchronously.
                final boolean hasBeenOpened = (prefs.preferences = ((AppMeasurementImpl) prefs.owner).context
                        .getSharedPreferences("com.google.android.gms.measurement.prefs", 0))
                        .getBoolean("has_been_opened", false);
                prefs.hasBeenOpened = hasBeenOpened;
                if (!hasBeenOpened) {
                    final SharedPreferences.Editor edit = prefs.preferences.edit();
                    edit.putBoolean("has_been_opened", true);
                    edit.apply();
                }
                // The configured limit is clamped to at least 0 before it is checked and stored; a
                // configured -5, for example, becomes 0.
                long maxValue = Math.max(0L, ((Long) ConfigFlags.HEALTH_MONITOR_LIMIT.get(null)).longValue());
                HealthMonitor healthMonitor = new HealthMonitor();
                healthMonitor.prefs = prefs;
                Preconditions.e("health_monitor");
                Preconditions.b(maxValue > 0L);
                // The three keys share the health_monitor prefix and live in the same prefs object
                // the monitor is given.
                healthMonitor.startKey = "health_monitor:start";
                healthMonitor.countKey = "health_monitor:count";
                healthMonitor.valueKey = "health_monitor:value";
                healthMonitor.maxValue = maxValue;
                prefs.healthMonitor = healthMonitor;
                ((AppMeasurementImpl) prefs.owner).onComponentInitialized();
                prefs.initialized = true;
                final AppIdentity identity = measurement.identity;
                final boolean identityInitialized = identity.initialized;
                final AppMeasurementImpl identityOwner = (AppMeasurementImpl) identity.owner;
                if (identityInitialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                final String emptyId = "";
                final Context ownerContext = identityOwner.context;
                final String resourcePackageName = identityOwner.resourcePackageName;
                final String presetAppId = identityOwner.presetAppId;
                final MeasurementLog identityLog = identityOwner.log;
                final String packageName = ownerContext.getPackageName();
                final Context appContext = identityOwner.context;
                final PackageManager packageManager = appContext.getPackageManager();
                // These fallbacks remain when PackageManager is null or a lookup fails: version
                // name Unknown, installer unknown and version code Integer.MIN_VALUE.
                String versionName = "Unknown";
                String installerPackageName = "unknown";
                int versionCode = Integer.MIN_VALUE;
                if (packageManager == null) {
                    AppMeasurementImpl.requireInitialized(identityLog);
                    identityLog.error.logValue(MeasurementLog.wrapAppId(packageName), "PackageManager is null, app identity information might be inaccurate. appId");
                }
                else {
                    try {
                        // getInstallerPackageName throws IllegalArgumentException when the package
                        // is not known; that case is logged and keeps the unknown fallback, while
                        // a null result is stored as manual_install.
                        installerPackageName = packageManager.getInstallerPackageName(packageName);
                    }
                    catch (IllegalArgumentException ex) {
                        AppMeasurementImpl.requireInitialized(identityLog);
                        identityLog.error.logValue(MeasurementLog.wrapAppId(packageName), "Error retrieving app installer package name. appId");
                    }
                    if (installerPackageName == null) {
                        installerPackageName = "manual_install";
                    }
                    else if ("com.android.vending".equals(installerPackageName)) {
                        installerPackageName = "";
                    }
                    String appName = "Unknown";
                    try {
                        // Looks up the app's own package: the label, when non-empty, is used only
                        // in the error message below, and versionName and versionCode are copied
                        // only when info is returned. appName sits outside the try so the
                        // NameNotFoundException log can include whatever label was found.
                        final PackageInfo packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
                        if (packageInfo != null) {
                            final CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                            if (!TextUtils.isEmpty(applicationLabel)) {
                                appName = applicationLabel.toString();
                            }
                            else {
                                appName = "Unknown";
                            }
                            versionName = packageInfo.versionName;
                            versionCode = packageInfo.versionCode;
                        }
                    }
                    catch (PackageManager.NameNotFoundException ex) {
                        AppMeasurementImpl.requireInitialized(identityLog);
                        identityLog.error.logValues("Error retrieving package info. appId, appName", MeasurementLog.wrapAppId(packageName), appName);
                    }
                }
                identity.packageName = packageName;
                identity.installerPackageName = installerPackageName;
                identity.appVersion = versionName;
                identity.appVersionCode = versionCode;
                // versionTimestamp is reset to 0 on every initialisation.
                identity.versionTimestamp = 0L;
                boolean usePresetAppId;
                // The preset app id is used only when it is non-empty and the owner's origin is
                // exactly am.
                if (!TextUtils.isEmpty(presetAppId) && "am".equals(identityOwner.origin)) {
                    usePresetAppId = true;
                }
                else {
                    usePresetAppId = false;
                }
                // collectionState only chooses a log message here, apart from the later check that
                // logs the resolved ids when it is 0. Values 0 to 7 have their own messages; any
                // other value, negatives included, logs the denied storage consent message.
                final int collectionState = identityOwner.collectionState();
                switch (collectionState) {
                    case 0: {
                        AppMeasurementImpl.requireInitialized(identityLog);
                        identityLog.verbose.log("App measurement collection enabled");
                        break;
                    }
                    case 1: {
                        AppMeasurementImpl.requireInitialized(identityLog);
                        identityLog.info.log("App measurement deactivated via the manifest");
                        break;
                    }
                    case 2: {
                        AppMeasurementImpl.requireInitialized(identityLog);
                        identityLog.verbose.log("App measurement deactivated via the init parameters");
                        break;
                    }
                    case 3: {
                        AppMeasurementImpl.requireInitialized(identityLog);
                        identityLog.info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                        break;
                    }
                    case 4: {
                        AppMeasurementImpl.requireInitialized(identityLog);
                        identityLog.info.log("App measurement disabled via the manifest");
                        break;
                    }
                    case 5: {
                        AppMeasurementImpl.requireInitialized(identityLog);
                        identityLog.verbose.log("App measurement disabled via the init parameters");
                        break;
                    }
                    case 6: {
                        AppMeasurementImpl.requireInitialized(identityLog);
                        identityLog.notice.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                        break;
                    }
                    case 7: {
                        AppMeasurementImpl.requireInitialized(identityLog);
                        identityLog.info.log("App measurement disabled via the global data collection setting");
                        break;
                    }
                    default: {
                        AppMeasurementImpl.requireInitialized(identityLog);
                        identityLog.info.log("App measurement disabled due to denied storage consent");
                        break;
                    }
                }
                // Both ids start reset, and admobAppId takes the preset id when allowed. If the
                // resolver returns a non-empty id, it becomes gmpAppId and admobAppId is replaced
                // by the admob_app_id string resource, or null when that resource is missing,
                // discarding any preset. getIdentifier returns 0 for a missing resource, which
                // skips the lookup.
                identity.gmpAppId = "";
                identity.admobAppId = "";
                if (usePresetAppId) {
                    identity.admobAppId = presetAppId;
                }
                try {
                    final String googleAppId = GoogleAppIdResolver.getGoogleAppId(appContext, resourcePackageName);
                    identity.gmpAppId = !TextUtils.isEmpty(googleAppId) ? googleAppId : emptyId;
                    if (!TextUtils.isEmpty(googleAppId)) {
                        final Resources resources = appContext.getResources();
                        // The resource is looked up in resourcePackageName, or in the package the
                        // resolver reports when resourcePackageName is empty.
                        final int identifier = resources.getIdentifier("admob_app_id", "string", TextUtils.isEmpty(resourcePackageName) ? GoogleAppIdResolver.getResourcePackageName(appContext) : resourcePackageName);
                        String admobAppId = null;
                        if (identifier != 0) {
                            try {
                                admobAppId = resources.getString(identifier);
                            }
                            catch (Resources.NotFoundException ex) {
                                admobAppId = null;
                            }
                        }
                        identity.admobAppId = admobAppId;
                    }
                    if (collectionState == 0) {
                        AppMeasurementImpl.requireInitialized(identityLog);
                        identityLog.verbose.logValues("App measurement enabled for app package, google app id", identity.packageName, TextUtils.isEmpty(identity.gmpAppId) ? identity.admobAppId : identity.gmpAppId);
                    }
                }
                catch (IllegalStateException ex) {
                    // An IllegalStateException from the resolver is logged; the ids keep whatever
                    // was assigned before it was thrown.
                    AppMeasurementImpl.requireInitialized(identityLog);
                    identityLog.error.logValues("Fetching Google App Id failed with exception. appId", MeasurementLog.wrapAppId(packageName), ex);
                }
                // The safelist comes from the metadata key analytics.safelisted_events, which
                // holds a string-array resource id. A null bundle, a missing key or a missing
                // resource all leave the list null. An empty array is ignored with a notice;
                // otherwise every name must pass checkEventName and one failure discards the whole
                // list, e.g. [a, bad] stops at bad and safelistedEvents stays null.
                identity.safelistedEvents = null;
                final AppMeasurementOptions identityOptions = identityOwner.options;
                final AppMeasurementImpl optionsOwner = (AppMeasurementImpl) identityOptions.owner;
                Preconditions.e("analytics.safelisted_events");
                final BaseBundle metadata = identityOptions.getMetadata();
                Integer safelistResource;
                if (metadata == null) {
                    MeasurementLog optionsLog = optionsOwner.log;
                    AppMeasurementImpl.requireInitialized(optionsLog);
                    optionsLog.error.log("Failed to load metadata: Metadata bundle is null");
                    safelistResource = null;
                }
                else if (metadata.containsKey("analytics.safelisted_events")) {
                    // BaseBundle.getInt returns 0 when the key holds a non-int value;
                    // getStringArray(0) then throws Resources.NotFoundException, which the catch
                    // below logs.
                    safelistResource = metadata.getInt("analytics.safelisted_events");
                }
                else {
                    safelistResource = null;
                }
                List safelistedEvents;
                if (safelistResource != null) {
                    try {
                        String[] stringArray = optionsOwner.context.getResources().getStringArray(safelistResource);
                        if (stringArray != null) {
                            safelistedEvents = Arrays.asList(stringArray);
                        }
                        else {
                            safelistedEvents = null;
                        }
                    }
                    catch (Resources.NotFoundException ex) {
                        MeasurementLog optionsLog = optionsOwner.log;
                        AppMeasurementImpl.requireInitialized(optionsLog);
                        optionsLog.error.logValue(ex, "Failed to load string array from metadata: resource not found");
                        safelistedEvents = null;
                    }
                }
                else {
                    safelistedEvents = null;
                }
                if (safelistedEvents != null) {
                    if (safelistedEvents.isEmpty()) {
                        AppMeasurementImpl.requireInitialized(identityLog);
                        identityLog.notice.log("Safelisted event list is empty. Ignoring");
                    }
                    else {
                        boolean allValid = true;
                        for (Object eventName : safelistedEvents) {
                            MeasurementUtils ownerUtils = identityOwner.utils;
                            AppMeasurementImpl.requireComponent(ownerUtils);
                            if (!ownerUtils.checkEventName("safelisted event", (String) eventName)) {
                                allValid = false;
                                break;
                            }
                        }
                        if (allValid) {
                            identity.safelistedEvents = safelistedEvents;
                        }
                    }
                }
                if (packageManager != null) {
                    // instantApp is 1 or 0, and is 0 without asking when there is no
                    // PackageManager.
                    identity.instantApp = InstantAppCheck.isInstantApp(appContext) ? 1 : 0;
                }
                else {
                    identity.instantApp = 0;
                }
                identityOwner.onComponentInitialized();
                identity.initialized = true;
                AppMeasurementImpl.requireInitialized(log);
                // From here the startup lines use the owner's log; infoLog is captured once and
                // reused for the later info messages.
                final LogSink infoLog = log.info;
                options.getVersion();
                infoLog.logValue(79000L, "App measurement initialized, version");
                AppMeasurementImpl.requireInitialized(log);
                infoLog.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                // Only when no preset app id is set: if the debug.firebase.analytics.app system
                // property equals this app's package name, faster debug logging is reported as on,
                // otherwise the command to turn it on is logged. An empty package name always
                // takes the else path.
                final String debugApp = createdIdentity.getAppPackageName();
                if (TextUtils.isEmpty(measurement.presetAppId)) {
                    if (!TextUtils.isEmpty(debugApp) && utilsOwner.options.getSystemProperty("debug.firebase.analytics.app").equals(debugApp)) {
                        AppMeasurementImpl.requireInitialized(log);
                        infoLog.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    }
                    else {
                        AppMeasurementImpl.requireInitialized(log);
                        infoLog.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".concat(String.valueOf(debugApp)));
                    }
                }
                AppMeasurementImpl.requireInitialized(log);
                log.debug.log("Debug-level message logging enabled");
                // A count mismatch is only logged; started is still set to true and setup goes on.
                if (measurement.expectedComponents != initializedComponents.get()) {
                    AppMeasurementImpl.requireInitialized(log);
                    log.error.logValues("Not all components initialized", measurement.expectedComponents, initializedComponents.get());
                }
                measurement.started = true;
                final zzcl initConfig = initParams.parameters;
                final Context measurementContext = measurement.context;
                final long creationTimestamp = measurement.creationTimestamp;
                final MeasurementEventDispatcher dispatcher = measurement.dispatcher;
                AppMeasurementImpl.requireInitialized(worker);
                worker.checkOnWorkerThread();
                AppMeasurementImpl.requireComponent(prefs);
                final StringPreference featureRollouts = prefs.featureRollouts;
                final StringPreference appInstanceId = prefs.appInstanceId;
                final FirstOpenStore firstOpenTime = prefs.firstOpenTime;
                ConsentSettings consent = prefs.getConsentSettings();
                final int consentSource = consent.source;
                final Object optionsOwnerRef = options.owner;
                // Consent resolution, first match wins: manifest defaults for ad or analytics
                // storage, when source -10 is allowed, form an override at -10; otherwise, with a
                // gmpAppId and a saved source of 0, 10, 30 or 40, an all-null setting at -10 is
                // applied without replacing consent; otherwise, with no gmpAppId, zzg from the
                // init config parsed at source 30 is used if allowed and at least one state is
                // set.
                final Boolean defaultAdStorage = options.getBooleanFlag("google_analytics_default_allow_ad_storage");
                final Boolean defaultAnalyticsStorage = options.getBooleanFlag("google_analytics_default_allow_analytics_storage");
                ConsentSettings overrideConsent = null;
                if ((defaultAdStorage != null || defaultAnalyticsStorage != null) && prefs.isConsentSourceAllowed(-10)) {
                    overrideConsent = new ConsentSettings(defaultAdStorage, defaultAnalyticsStorage, -10);
                }
                else if (!TextUtils.isEmpty(measurement.getIdentity().getGmpAppId())
                        && (consentSource == 0 || consentSource == 30 || consentSource == 10 || consentSource == 30 || consentSource == 30 || consentSource == 40)) {
                    AppMeasurementImpl.requireActive(dispatcher);
                    dispatcher.applyConsent(new ConsentSettings(null, null, -10), creationTimestamp);
                }
                else if (TextUtils.isEmpty(measurement.getIdentity().getGmpAppId()) && initConfig != null && initConfig.zzg != null && prefs.isConsentSourceAllowed(30)) {
                    final ConsentSettings initConsent = ConsentSettings.fromString(30, initConfig.zzg);
                    // Only use the init consent when at least one state is set.
                    for (Object state : initConsent.states.values()) {
                        if ((Boolean) state != null) {
                            overrideConsent = initConsent;
                            break;
                        }
                    }
                }
                if (overrideConsent != null) {
                    AppMeasurementImpl.requireActive(dispatcher);
                    dispatcher.applyConsent(overrideConsent, creationTimestamp);
                    consent = overrideConsent;
                }
                AppMeasurementImpl.requireActive(dispatcher);
                // storeConsent receives either the consent read from prefs or the override applied
                // just above.
                dispatcher.storeConsent(consent);
                // First open is stored only if none is recorded yet (0), using the instance
                // creation time, so later launches keep the earlier value.
                if (firstOpenTime.get() == 0L) {
                    AppMeasurementImpl.requireInitialized(log);
                    log.verbose.logValue(creationTimestamp, "Persisting first open");
                    firstOpenTime.set(creationTimestamp);
                }
                AppMeasurementImpl.requireActive(dispatcher);
                final ReferrerConnection referrerConnection = dispatcher.referrerConnection;
                // When the referrer service is available and a referrer is pending, the saved
                // install referrer is cleared.
                if (referrerConnection.isServiceAvailable() && referrerConnection.isReferrerPending()) {
                    final PrefsStore referrerPrefs = referrerConnection.measurement.prefs;
                    AppMeasurementImpl.requireComponent(referrerPrefs);
                    referrerPrefs.installReferrer.set(null);
                }
                // When uploading is impossible, this branch only logs diagnostics, and only if
                // measurement is enabled: missing INTERNET or ACCESS_NETWORK_STATE permissions
                // and, outside instant apps and the package side, an unregistered receiver or
                // service. The rest of startup is skipped, but initComplete is still set below.
                if (!measurement.isUploadPossible()) {
                    if (measurement.isMeasurementEnabled()) {
                        AppMeasurementImpl.requireComponent(utils);
                        if (!utils.hasPermission("android.permission.INTERNET")) {
                            AppMeasurementImpl.requireInitialized(log);
                            log.error.log("App is missing INTERNET permission");
                        }
                        if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                            AppMeasurementImpl.requireInitialized(log);
                            log.error.log("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        if (!PackageInfoWrappers.of(measurementContext).isCallerInstantApp() && !options.isPackageSide()) {
                            if (!MeasurementUtils.isReceiverRegistered(measurementContext)) {
                                AppMeasurementImpl.requireInitialized(log);
                                log.error.log("AppMeasurementReceiver not registered/enabled");
                            }
                            if (!MeasurementUtils.isServiceRegistered(measurementContext)) {
                                AppMeasurementImpl.requireInitialized(log);
                                log.error.log("AppMeasurementService not registered/enabled");
                            }
                        }
                        AppMeasurementImpl.requireInitialized(log);
                        log.error.log("Uploading is not possible. App measurement disabled");
                    }
                }
                else {
                    final MeasurementBase utilsBase = utils;
                    // The app counts as identified by a non-empty gmpAppId or, failing that, a
                    // non-empty admobAppId.
                    boolean hasAppId = !TextUtils.isEmpty(measurement.getIdentity().getGmpAppId());
                    if (!hasAppId) {
                        final AppIdentity currentIdentity = measurement.getIdentity();
                        currentIdentity.checkComponentInitialized();
                        hasAppId = !TextUtils.isEmpty(currentIdentity.admobAppId);
                    }
                    if (hasAppId) {
                        AppMeasurementImpl.requireComponent(utilsBase);
                        final String gmpAppId = measurement.getIdentity().getGmpAppId();
                        prefs.checkOnWorkerThread();
                        final String storedGmpAppId = prefs.getPreferences().getString("gmp_app_id", null);
                        final AppIdentity currentIdentity = measurement.getIdentity();
                        currentIdentity.checkComponentInitialized();
                        final String admobAppId = currentIdentity.admobAppId;
                        prefs.checkOnWorkerThread();
                        // When appIdsChanged reports that the current ids differ from those saved
                        // at the last start, the saved preferences are cleared except
                        // measurement_enabled, local data is reset, the service connection is
                        // dropped and reset, first open is restamped with the creation time and
                        // the app instance id is cleared.
                        if (MeasurementUtils.appIdsChanged(gmpAppId, storedGmpAppId, admobAppId, prefs.getPreferences().getString("admob_app_id", null))) {
                            AppMeasurementImpl.requireInitialized(log);
                            log.info.log("Rechecking which service to use due to a GMP App Id change");
                            prefs.checkOnWorkerThread();
                            prefs.checkOnWorkerThread();
                            Boolean measurementEnabled;
                            // measurement_enabled is read before the clear so it can be written
                            // back; if the key was absent nothing is written, so it stays absent.
                            if (prefs.getPreferences().contains("measurement_enabled")) {
                                measurementEnabled = prefs.getPreferences().getBoolean("measurement_enabled", true);
                            }
                            else {
                                measurementEnabled = null;
                            }
                            final SharedPreferences.Editor editor = prefs.getPreferences().edit();
                            editor.clear();
                            editor.apply();
                            if (measurementEnabled != null) {
                                prefs.checkOnWorkerThread();
                                final SharedPreferences.Editor enabledEditor = prefs.getPreferences().edit();
                                enabledEditor.putBoolean("measurement_enabled", measurementEnabled);
                                enabledEditor.apply();
                            }
                            measurement.getLocalStore().resetData();
                            measurement.serviceConnector.disconnectService();
                            measurement.serviceConnector.resetConnection();
                            firstOpenTime.set(creationTimestamp);
                            appInstanceId.set(null);
                        }
                        // The current ids are saved on every start that has an id, so the next
                        // start compares against these values.
                        final String newGmpAppId = measurement.getIdentity().getGmpAppId();
                        prefs.checkOnWorkerThread();
                        final SharedPreferences.Editor gmpEditor = prefs.getPreferences().edit();
                        gmpEditor.putString("gmp_app_id", newGmpAppId);
                        gmpEditor.apply();
                        final AppIdentity latestIdentity = measurement.getIdentity();
                        latestIdentity.checkComponentInitialized();
                        final String newAdmobAppId = latestIdentity.admobAppId;
                        prefs.checkOnWorkerThread();
                        final SharedPreferences.Editor admobEditor = prefs.getPreferences().edit();
                        admobEditor.putString("admob_app_id", newAdmobAppId);
                        admobEditor.apply();
                    }
                    // Without analytics storage consent the saved app instance id is cleared, so
                    // the dispatcher below caches null.
                    if (!prefs.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        appInstanceId.set(null);
                    }
                    AppMeasurementImpl.requireActive(dispatcher);
                    final String cachedAppInstanceId = appInstanceId.get();
                    dispatcher.cachedAppInstanceId.set(cachedAppInstanceId);
                    zzos.zzc();
                    // With the remote config check enabled, loadClass detects whether
                    // FirebaseRemoteConfig is present; only when it is absent and feature rollouts
                    // are saved are they cleared with a warning.
                    if (options.isEnabled(null, ConfigFlags.REMOTE_CONFIG_CHECK)) {
                        AppMeasurementImpl.requireComponent(utilsBase);
                        try {
                            ((AppMeasurementImpl) utilsBase.owner).context.getClassLoader()
                                    .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                        }
                        catch (ClassNotFoundException ex) {
                            if (!TextUtils.isEmpty(featureRollouts.get())) {
                                AppMeasurementImpl.requireInitialized(log);
                                log.warning.log("Remote config removed with active feature rollouts");
                                featureRollouts.set(null);
                            }
                        }
                    }
                    // With neither a gmpAppId nor an admobAppId, startup ends here after marking
                    // initComplete, so deferred collection, session start and the metadata send
                    // below are skipped.
                    if (TextUtils.isEmpty(measurement.getIdentity().getGmpAppId())) {
                        final AppIdentity currentIdentity = measurement.getIdentity();
                        currentIdentity.checkComponentInitialized();
                        if (TextUtils.isEmpty(currentIdentity.admobAppId)) {
                            prefs.initComplete.set(true);
                            return;
                        }
                    }
                    final boolean measurementEnabled = measurement.isMeasurementEnabled();
                    final SharedPreferences preferences = prefs.preferences;
                    // Deferred collection is set to the inverse of measurementEnabled only when
                    // neither the preferences nor the options already hold a setting; a null
                    // preferences object counts as no setting.
                    if ((preferences == null || !preferences.contains("deferred_analytics_collection")) && !options.hasDeferredCollectionSetting()) {
                        prefs.setDeferredCollection(!measurementEnabled);
                    }
                    if (measurementEnabled) {
                        AppMeasurementImpl.requireActive(dispatcher);
                        dispatcher.onMeasurementEnabled();
                    }
                    // Starts the session tracker, requests the app instance id into a fresh
                    // AtomicReference, then builds metadata and sends it with the saved default
                    // event parameters as a ParameterizedTask of kind 17.
                    final ServiceManager serviceManager = measurement.serviceManager;
                    AppMeasurementImpl.requireActive(serviceManager);
                    serviceManager.sessionTracker.begin();
                    measurement.getServiceConnector().requestAppInstanceId(new AtomicReference<>());
                    final ServiceConnector serviceConnector = measurement.getServiceConnector();
                    final Bundle defaultEventParameters = prefs.defaultEventParameters.getBundle();
                    serviceConnector.checkOnWorkerThread();
                    serviceConnector.checkComponentInitialized();
                    final SessionInfo metadataInfo = serviceConnector.buildMetadata(false);
                    serviceConnector.execute(new ParameterizedTask(serviceConnector, metadataInfo, defaultEventParameters, 17));
                }
                // Marks setup complete on both the upload-impossible path and the normal path; the
                // no-id early return sets it itself.
                prefs.initComplete.set(true);
                return;
            }
            case 15: {
                // Sets or removes a user property for the event's app id: when property.zza()
                // returns null the property is removed, otherwise it is set. Either way nothing
                // happens if the scheduler has no SessionInfo for that app id.
                final MeasurementScheduler scheduler = ((SchedulerHolder) this.owner).scheduler;
                scheduler.checkReady();
                final ScreenEvent screenEvent = (ScreenEvent) this.payload;
                if (screenEvent.property.zza() == null) {
                    scheduler.getClass();
                    final String appId = screenEvent.appId;
                    Preconditions.h(appId);
                    final SessionInfo sessionInfo = scheduler.loadMetadata(appId);
                    if (sessionInfo != null) {
                        scheduler.removeProperty(screenEvent, sessionInfo);
                    }
                    return;
                }
                scheduler.getClass();
                final String appId = screenEvent.appId;
                Preconditions.h(appId);
                final SessionInfo sessionInfo = scheduler.loadMetadata(appId);
                if (sessionInfo != null) {
                    scheduler.setProperty(screenEvent, sessionInfo);
                }
                return;
            }
            case 16: {
                final MeasurementBase measurementEventDispatcher = (MeasurementEventDispatcher) this.payload;
                // Stores the new app instance id from owner on the identity.
                // onAppInstanceIdChanged runs only when a previous id existed and differs: null to
                // abc does not trigger it, abc to xyz does, abc to abc does not, and a null new id
                // replacing abc does.
                final String newId = (String) this.owner;
                final AppIdentity appIdentity = ((AppMeasurementImpl) measurementEventDispatcher.owner).getIdentity();
                final String currentId = appIdentity.appInstanceId;
                boolean changed = currentId != null && !currentId.equals(newId);
                appIdentity.appInstanceId = newId;
                if (changed) {
                    ((AppMeasurementImpl) measurementEventDispatcher.owner).getIdentity().onAppInstanceIdChanged();
                }
                return;
            }
            case 17: {
                // Answers a session id request through the zzcf in payload. The id is delivered as
                // a long only when the session id flag is enabled, analytics storage consent is
                // granted, the session has not timed out at the current wall-clock time and the
                // saved id is non-zero; in every other case null is passed to zzcf.zze instead.
                final zzcf zzcf = (zzcf) this.payload;
                final MeasurementBase measurementEventDispatcher = (MeasurementEventDispatcher) this.owner;
                final AppMeasurementImpl dispatcherOwner = (AppMeasurementImpl) measurementEventDispatcher.owner;
                final AppMeasurementImpl resultOwner = (AppMeasurementImpl) measurementEventDispatcher.owner;
                final ServiceManager serviceManager = dispatcherOwner.serviceManager;
                AppMeasurementImpl.requireActive(serviceManager);
                zzqr.zzc();
                final AppMeasurementImpl managerOwner = (AppMeasurementImpl) serviceManager.owner;
                final AppMeasurementOptions options = managerOwner.options;
                final MeasurementLog log = managerOwner.log;
                final PrefsStore prefs = managerOwner.prefs;
                Long sessionId;
                if (options.isEnabled(null, ConfigFlags.SESSION_ID_FLAG)) {
                    AppMeasurementImpl.requireComponent(prefs);
                    if (!prefs.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        AppMeasurementImpl.requireInitialized(log);
                        log.notice.log("Analytics storage consent denied; will not get session id");
                        sessionId = null;
                    }
                    else {
                        AppMeasurementImpl.requireComponent(prefs);
                        managerOwner.clock.getClass();
                        if (!prefs.isSessionTimedOut(System.currentTimeMillis())) {
                            AppMeasurementImpl.requireComponent(prefs);
                            if (prefs.sessionId.get() != 0L) {
                                AppMeasurementImpl.requireComponent(prefs);
                                sessionId = prefs.sessionId.get();
                            }
                            else {
                                sessionId = null;
                            }
                        }
                        else {
                            sessionId = null;
                        }
                    }
                }
                else {
                    AppMeasurementImpl.requireInitialized(log);
                    log.notice.log("getSessionId has been disabled.");
                    sessionId = null;
                }
                if (sessionId != null) {
                    final MeasurementUtils utils = resultOwner.utils;
                    AppMeasurementImpl.requireComponent(utils);
                    utils.deliverLong(zzcf, sessionId);
                    return;
                }
                try {
                    zzcf.zze(null);
                    return;
                }
                catch (RemoteException ex) {
                    // A RemoteException from passing null is logged and not rethrown; deliverLong
                    // is outside this try.
                    final MeasurementLog ownerLog = resultOwner.log;
                    AppMeasurementImpl.requireInitialized(ownerLog);
                    ownerLog.error.logValue(ex, "getSessionId failed with exception");
                    return;
                }
            }
            // Sets measurement enabled or disabled from the Boolean in payload; the second
            // argument is always true for this kind.
            case 18:
                ((MeasurementEventDispatcher) this.owner).setMeasurementEnabled((Boolean) this.payload, true);
                return;
            case 19: {
                // Sends the current screen to the bound service. Without a service the failure is
                // logged and nothing else happens. Null EventParams send null name and class with
                // instance id 0; onServiceCalled runs only after a successful call, and a
                // RemoteException is logged.
                final ServiceConnector serviceConnector = (ServiceConnector) this.owner;
                final ScreenReporter service = serviceConnector.service;
                final AppMeasurementImpl connectorOwner = (AppMeasurementImpl) serviceConnector.owner;
                if (service == null) {
                    final MeasurementLog log = connectorOwner.log;
                    AppMeasurementImpl.requireInitialized(log);
                    log.error.log("Failed to send current screen to service");
                    return;
                }
                try {
                    final EventParams eventParams = (EventParams) this.payload;
                    if (eventParams == null) {
                        service.setCurrentScreen(null, null, connectorOwner.context.getPackageName(), 0L);
                    }
                    else {
                        final long screenInstanceId = eventParams.screenInstanceId;
                        service.setCurrentScreen(eventParams.screenName, eventParams.screenClass, connectorOwner.context.getPackageName(), screenInstanceId);
                    }
                    serviceConnector.onServiceCalled();
                    return;
                }
                catch (RemoteException ex) {
                    final MeasurementLog log = ((AppMeasurementImpl) serviceConnector.owner).log;
                    AppMeasurementImpl.requireInitialized(log);
                    log.error.logValue(ex, "Failed to send current screen to the service");
                    return;
                }
            }
            // Kinds 20 to 28 each hand off to a private helper that reads the same owner and
            // payload fields.
            case 20:
                this.handleServiceDisconnect();
                return;
            case 21:
                this.queueOnScheduler();
                return;
            case 22:
                this.setEventInterceptor();
                return;
            case 23:
                this.unregisterNetworkCallback();
                return;
            case 24:
                this.unregisterReceiver();
                return;
            case 25:
                this.completeConstraintTracking();
                return;
            case 26:
                this.onRequestTimeout();
                return;
            case 27:
                this.notifyPurchasesUpdated();
                return;
            case 28:
                this.onTokenRequestTimeout();
                return;
            default: {
                // Timeout for the Future in payload: if it has neither finished nor been
                // cancelled, it is cancelled with interruption allowed, zzc.zzn is called with the
                // BillingClient tag and a message, and the Runnable in owner runs when non-null. A
                // future already done is left alone and the callback is not run.
                final Future future = (Future) this.payload;
                if (!future.isDone() && !future.isCancelled()) {
                    final Runnable onTimeout = (Runnable) this.owner;
                    future.cancel(true);
                    zzc.zzn("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
                return;
            }
        }
    }

    /**
     * Stores the operands in the order given: kind, then owner, then payload.
     */
    public MultiTaskRunnable(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Takes payload before owner and stores each in its matching field.
     */
    public MultiTaskRunnable(int kind, Object payload, Object owner, boolean ownerLast) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Builds the kind 3 token refresh job: appName becomes payload and is resolved to its
     * FirebaseAuth instance on every run, and the AuthLog becomes owner.
     */
    public MultiTaskRunnable(AuthLog authLog, String appName) {
        this.kind = 3;
        this.owner = authLog;
        Preconditions.e(appName);
        this.payload = appName;
    }

    /**
     * Builds the kind 5 drainer for one SequentialExecutor; payload starts null and is set only
     * while drainTasks runs a task.
     */
    public MultiTaskRunnable(SequentialExecutor sequentialExecutor) {
        this.kind = 5;
        this.owner = sequentialExecutor;
    }

    /**
     * Passes the holder's connector and the ComponentName in payload to the static
     * handleDisconnect.
     */
    private final void handleServiceDisconnect() {
        ServiceConnector.handleDisconnect(((ServiceHolder) this.owner).connector, (ComponentName) this.payload);
    }

    /**
     * Appends the Runnable in owner to the scheduler's pending list, creating the list on first
     * use, then calls flushPending; checkReady and checkOnWorkerThread run first, and tasks keep
     * the order they were added in.
     */
    private final void queueOnScheduler() {
        final MeasurementScheduler measurementScheduler = (MeasurementScheduler) this.payload;
        measurementScheduler.checkReady();
        final Runnable runnable = (Runnable) this.owner;
        measurementScheduler.getWorker().checkOnWorkerThread();
        if (measurementScheduler.pendingTasks == null) {
            measurementScheduler.pendingTasks = new ArrayList<>();
        }
        measurementScheduler.pendingTasks.add(runnable);
        measurementScheduler.flushPending();
    }

    /**
     * Installs the EventInterceptor in payload on the dispatcher reached through the service's
     * field a. Setting the same instance again, null over null included, skips the check; a
     * different interceptor passes current == null to Preconditions.j with the message
     * EventInterceptor already set. The field is assigned afterwards.
     */
    private final void setEventInterceptor() {
        final MeasurementEventDispatcher dispatcher = ((AppMeasurementDynamiteService) this.owner).a.dispatcher;
        AppMeasurementImpl.requireActive(dispatcher);
        final EventInterceptor interceptor = (EventInterceptor) this.payload;
        dispatcher.checkOnWorkerThread();
        dispatcher.checkComponentInitialized();
        final EventInterceptorBase current = dispatcher.eventInterceptor;
        if (interceptor != current) {
            Preconditions.j("EventInterceptor already set.", current == null);
        }
        dispatcher.eventInterceptor = interceptor;
    }

    /**
     * Unregisters the NetworkStateCallback in payload from the monitor's ConnectivityManager,
     * which throws IllegalArgumentException for a callback that is not registered.
     */
    private final void unregisterNetworkCallback() {
        ((NetworkMonitor) this.owner).connectivityManager.unregisterNetworkCallback((NetworkStateCallback) this.payload);
    }

    /**
     * Unregisters the ConnectivityReceiver in payload from the monitor's Context;
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered.
     */
    private final void unregisterReceiver() {
        ((NetworkMonitor) this.owner).context.unregisterReceiver((ConnectivityReceiver) this.payload);
    }

    /**
     * Under the worker's lock b, calls d.i with a new l_2 when flag c is true, otherwise d.k with
     * the ResultListener in payload; the check and the call happen inside one synchronized block.
     */
    private final void completeConstraintTracking() {
        synchronized (((ConstraintTrackingWorker) this.owner).b) {
            if (((ConstraintTrackingWorker) this.owner).c) {
                ((ConstraintTrackingWorker) this.owner).d.i(new androidx.work.l_2());
            }
            else {
                ((ConstraintTrackingWorker) this.owner).d.k((ResultListener) this.payload);
            }
        }
    }

    /**
     * Handles an async billing timeout: reports failure code 3 with EXECUTE_ASYNC_TIMEOUT and the
     * shared TIMEOUT_RESULT, then passes that same result to the listener's c.
     */
    private final void onRequestTimeout() {
        final BillingClientImpl billingClient = (BillingClientImpl) this.payload;
        final com.revenuecat.purchases.google.usecase.a_2 listener = (com.revenuecat.purchases.google.usecase.a_2) this.owner;
        final zzie error = zzie.EXECUTE_ASYNC_TIMEOUT;
        final BillingResult timeoutResult = BillingConstants.TIMEOUT_RESULT;
        billingClient.reportFailure(3, error, timeoutResult);
        listener.c(timeoutResult);
    }

    /**
     * Delivers the BillingResult in owner to the purchases listener with a null purchase list;
     * with no listener set, zzc.zzn gets the BillingClient tag and a message and nothing is
     * delivered.
     */
    private final void notifyPurchasesUpdated() {
        final BillingClientImpl billingClientImpl = (BillingClientImpl) this.payload;
        final BillingResult billingResult = (BillingResult) this.owner;
        if ((PurchasesUpdatedListener) billingClientImpl.broadcastManager.purchasesListener != null) {
            ((PurchasesUpdatedListener) billingClientImpl.broadcastManager.purchasesListener).onPurchasesUpdated(billingResult, null);
            return;
        }
        zzc.zzn("BillingClient", "No valid listener is set in BroadcastManager");
    }

    /**
     * Follows the same timeout path as onRequestTimeout but reports failure code 13 and calls the
     * listener's a with the result and null.
     */
    private final void onTokenRequestTimeout() {
        final BillingClientImpl billingClient = (BillingClientImpl) this.payload;
        final com.revenuecat.purchases.google.usecase.b_2 listener = (com.revenuecat.purchases.google.usecase.b_2) this.owner;
        final zzie error = zzie.EXECUTE_ASYNC_TIMEOUT;
        final BillingResult timeoutResult = BillingConstants.TIMEOUT_RESULT;
        billingClient.reportFailure(13, error, timeoutResult);
        listener.a(timeoutResult, null);
    }

    /**
     * Runs queued tasks of the executor until its queue is empty, restoring the
     * thread's interrupt flag if a task was interrupted.
     */
    public void drainTasks() {
        // markedRunning makes the state claim happen only on the first pass; later passes only
        // poll.
        boolean markedRunning = false;
        boolean interrupted = false;
        try {
            while (true) {
                final SequentialExecutor sequentialExecutor = (SequentialExecutor) this.owner;
                synchronized (sequentialExecutor.b) {
                    if (!markedRunning) {
                        // c == 4 means another drain has already claimed the executor, so this one
                        // returns without running anything. Otherwise d is incremented and c set
                        // to 4, all under lock b.
                        if (sequentialExecutor.c == 4) {
                            return;
                        }
                        sequentialExecutor.d += 1L;
                        sequentialExecutor.c = 4;
                        markedRunning = true;
                    }
                    // Polling and the empty check share the lock with the state change, so once
                    // the queue is empty c is back at 1 before the lock is released. The polled
                    // task stays in payload for toString.
                    if ((this.payload = (Runnable) sequentialExecutor.b.poll()) == null) {
                        sequentialExecutor.c = 1;
                        return;
                    }
                }
                // Thread.interrupted clears the flag before each task, so an interrupt left by one
                // task does not reach the next; the results are ORed and restored once in the
                // outer finally. If only the second of three tasks leaves the thread interrupted,
                // the third runs uninterrupted and the thread is interrupted again on exit.
                interrupted |= Thread.interrupted();
                try {
                    ((Runnable) this.payload).run();
                }
                catch (RuntimeException ex) {
                    // A RuntimeException is logged at SEVERE with the task's toString and the loop
                    // goes on; Errors skip this catch and reach run, which resets the state.
                    SequentialExecutor.k.log(Level.SEVERE, "Exception while executing runnable " + (Runnable) this.payload, ex);
                }
                finally {
                    // payload is cleared after each task, even a failing one, so toString shows
                    // the state rather than a finished task.
                    this.payload = null;
                }
            }
        }
        finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final String toString() {
        // Only kind 5 has its own form: the running task when payload is non-null, otherwise the
        // executor state with c mapped as 1 IDLE, 2 QUEUING, 3 QUEUED, 4 RUNNING. Any other c
        // leaves s2 null, which StringBuilder appends as the text null; other kinds use
        // Object.toString.
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 5: {
                Runnable runnable = (Runnable)this.payload;
                String s;
                if (runnable != null) {
                    s = "SequentialExecutorWorker{running=" + String.valueOf(runnable) + "}";
                }
                else {
                    final StringBuilder sb = new StringBuilder("SequentialExecutorWorker{state=");
                    final int c = ((SequentialExecutor)this.owner).c;
                    String s2 = null;
                    switch (c) {
                        case 1: {
                            s2 = "IDLE";
                            break;
                        }
                        case 2: {
                            s2 = "QUEUING";
                            break;
                        }
                        case 3: {
                            s2 = "QUEUED";
                            break;
                        }
                        case 4: {
                            s2 = "RUNNING";
                            break;
                        }
                    }
                    s = sb.append(s2).append("}").toString();
                }
                return s;
            }
        }
    }
}
