/*
 * Packs many small deferred actions into one Runnable. The constructor stores an integer type and
 * two untyped arguments, and run switches on the type, casts the arguments and performs that
 * action. The actions include delivering fonts, recording metrics, applying credential and view
 * changes in the local store's sync engine, handling stream callbacks, wrapping executors that
 * release gates or schedule the next task, completing tasks and futures, and loading preferences.
 * Each type must be paired with the argument classes its case casts to, or run throws
 * ClassCastException. Any type outside 0 to 27 falls into the default case.
 */
package app.resources;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.ViewGroup;

import auth.AuthUser;

import callbacks.FailureHandler;

import checks.Checks;

import com.dorvolio.chesscoach.ButtonData;
import com.dorvolio.chesscoach.SlideFromBottomPopup;
import com.dorvolio.chesscoach.views.BeautifulButton;
import com.dorvolio.chesscoach.views.GameControlButtonImpl;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.revenuecat.purchases.common.Dispatcher;

import completers.Completer;

import components.DeferredSlot;
import components.ProviderCollection;

import core.ClientCore;
import core.SyncCoordinator;
import core.WriteQueue;

import delivery.TransportHolder;

import errors.ErrorCode;
import errors.StoreException;

import events.EventRecord;
import events.EventSink;

import executors.PriorityDecorator;
import executors.TaskFuture;

import futures.FutureBase;

import immutable.SortedKeySet;

import inject.ProviderHandler;
import inject.ValueProvider;

import iterators.WrappedIterator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import local.KeyReference;
import local.LocalEngine;
import local.StartupTask;
import local.StorageLayer;
import local.TargetInfo;
import local.TargetViewChanges;

import logging.LogUtil;

import messaging.MessagingStore;

import model.DocKey;
import model.VersionStamp;

import mutation.Write;
import mutation.WriteBatch;

import perf.MetricBuilder;
import perf.MetricMessage;
import perf.ProcessState;

import prefs.PerfPreferences;

import priority.Priority;

import remote.BaseStream;
import remote.HeaderFilter;
import remote.OnlineTracker;
import remote.Reachability;
import remote.RemoteCoordinator;
import remote.StreamState;

import reporting.ReportScheduler;

import rpc.CallStatus;
import rpc.HeaderKey;
import rpc.HeaderKeys;
import rpc.HeaderMarshaller;
import rpc.Headers;

import runtime.SendContext;
import runtime.SendRuntime;

import scheduling.BoundedExecutor;
import scheduling.GatedExecutor;
import scheduling.TimedExecutor;

import serial.SerialRunner;

import sessions.ResultSupplier;

import states.StateMatcher;

public final class TaskRunnable implements Runnable {
    /**
     * Chooses the case in run; first and second are the arguments, and their classes depend on the
     * type.
     */
    public final int type;
    public final Object first;
    public final Object second;

    public TaskRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch(this.type) {
            case 0: // delivers a loaded typeface
                ((ResourceHelper)this.first).onFontRetrieved((Typeface)this.second);
                break;
            case 1: // records the built metric
                ((AppStartTrace)this.first).b.d((MetricMessage)((com.google.protobuf.b0_2)(MetricBuilder)this.second).k(), ProcessState.FOREGROUND_BACKGROUND);
                break;
            case 2: { // handles a credential change
                ClientCore client = (ClientCore)this.first;
                AuthUser user = (AuthUser)this.second;
                // The sync engine must already be set before any credential change is handled.
                boolean isSyncEngineSet = (SyncCoordinator)client.syncEngine != null;
                Checks.check(isSyncEngineSet, "SyncEngine not yet initialized");
                LogUtil.log(1, "FirestoreClient", "Credential changed. Current user: %s", new Object[]{user.uid});
                SyncCoordinator syncEngine = (SyncCoordinator)client.syncEngine;
                // A changed user triggers the local cleanup below, while the stream restart
                // further down runs whether or not the user changed.
                boolean userChanged = !(syncEngine.currentUser.equals(user));
                syncEngine.currentUser = user;
                if (userChanged) {
                    // Fails tasks waiting for pending writes requested by previous user.
                    Map<?, ?> pendingWrites = syncEngine.pendingWritesCallbacks;
                    for (Map.Entry<?, ?> entry : pendingWrites.entrySet()) {
                        for (TaskCompletionSource<?> source : (List<TaskCompletionSource<?>>) entry.getValue()) {
                            source.setException(new StoreException("'waitForPendingWrites' task is cancelled due to User change.", ErrorCode.CANCELLED));
                        }
                    }
                    // The pending callbacks are dropped after each one has been failed, so none of
                    // them is failed twice.
                    pendingWrites.clear();
                    LocalEngine localEngine = syncEngine.localEngine;
                    StorageLayer storage = localEngine.persistence;
                    // The old user's batches must be read before setUser switches the write queue;
                    // the new user's batches are read only after both startup transactions have
                    // run.
                    List<WriteBatch> oldUserBatches = localEngine.writeQueue.getAllBatches();
                    localEngine.setUser(user);
                    // The index manager and the mutation queue start in two separate transactions,
                    // in this order.
                    storage.runTransaction("Start IndexManager", new StartupTask(localEngine, 0));
                    storage.runTransaction("Start MutationQueue", new StartupTask(localEngine, 1));

                    List<WriteBatch> newUserBatches = localEngine.writeQueue.getAllBatches();
                    // Union the old/new changed doc keys.
                    SortedKeySet changedDocKeys = DocKey.EMPTY_KEY_SET;
                    // Both users' pending writes can change how a document looks, so the keys from
                    // either set of batches are collected and their documents re-read for new
                    // snapshots.
                    for (List<WriteBatch> batches : Arrays.asList(oldUserBatches, newUserBatches)) {
                        for (WriteBatch batch : batches) {
                            for (Write write : (List<Write>) batch.writes) {
                                changedDocKeys = changedDocKeys.insert(write.key);
                            }
                        }
                    }
                    syncEngine.emitNewSnapshots(localEngine.localDocuments.getDocuments(changedDocKeys), null);
                }
                // Notify remote store so it can restart its streams.
                RemoteCoordinator remoteCoordinator = syncEngine.remoteCoordinator;
                // Streams restart only while the network is enabled.
                if (remoteCoordinator.networkEnabled) {
                    LogUtil.log(1, "RemoteStore", "Restarting streams for new credential.");
                    remoteCoordinator.restartNetwork();
                }
                break;
            }
            // Cases 3 to 6 pass both arguments straight to a static method of the named class.
            case 3:
                SlideFromBottomPopup.positionInParent((SlideFromBottomPopup)this.first, (ViewGroup)this.second);
                break;
            case 4:
                BeautifulButton.applyStyleAttributes((BeautifulButton)this.first, (AttributeSet)this.second);
                break;
            case 5:
                GameControlButtonImpl.applyData((GameControlButtonImpl)this.first, (ButtonData)this.second);
                break;
            case 6:
                Dispatcher.a((Runnable)this.first, (Dispatcher)this.second);
                break;
            case 7: { // finishes the scheduled job
                JobService jobInfoSchedulerService = (JobInfoSchedulerService)this.first;
                JobParameters jobParameters = (JobParameters)this.second;
                int schedulerField = JobInfoSchedulerService.a;
                // needsReschedule is false, so the platform does not schedule this job again.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                break;
            }
            case 8: { // hands the provider to the waiting handler, only once
                DeferredSlot slot = (DeferredSlot)this.first;
                ValueProvider provider = (ValueProvider)this.second;
                // A second provide on the same slot fails here, before anything is changed.
                if (slot.provider != DeferredSlot.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ProviderHandler handler;
                // The handler is taken and cleared, and the provider stored, in one step under the
                // slot's monitor; the handler is then called after the lock is released.
                synchronized (slot) {
                    handler = slot.handler;
                    slot.handler = null;
                    slot.provider = provider;
                }
                handler.accept(provider);
                break;
            }
            case 9:
                this.addResult();
                break;
            case 10: { // runs with the configured thread priority and policy
                PriorityDecorator priorityDecorator = (PriorityDecorator)this.first;
                Runnable runnable = (Runnable)this.second;
                // Sets the priority and policy on the thread that runs this task, before the
                // wrapped runnable runs; both settings stay on the thread after it returns.
                android.os.Process.setThreadPriority(priorityDecorator.priority);
                StrictMode.ThreadPolicy threadPolicy = priorityDecorator.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                break;
            }
            case 11: { // completes the future with the callable's result
                Callable call = (Callable)this.first;
                Completer completer = (Completer)this.second;
                try {
                    Object result = call.call();
                    TaskFuture future = (TaskFuture)completer.future;
                    if (result == null) { // null results are stored as a sentinel value
                        result = FutureBase.NULL_VALUE;
                    }
                    // Only the first value set from null completes the future. If the future
                    // already holds a value, this result is discarded and complete is not called.
                    if (FutureBase.ATOMIC.compareAndSetValue(future, null, result)) {
                        FutureBase.complete(future);
                    }
                } catch (Exception e) {
                    // Any exception from call is delivered through the completer instead of being
                    // thrown.
                    completer.setException(e);
                }
                break;
            }
            case 12: { // applies view changes to references and targets
                LocalEngine localEngine = (LocalEngine)this.first;
                ArrayList<TargetViewChanges> viewChanges = (ArrayList<TargetViewChanges>)this.second;
                SparseArray<TargetInfo> targets = localEngine.targetIdMap;
                androidx.emoji2.text.r_2 references = localEngine.referenceSet;
                // For each change, added keys gain references, and removed keys first have their
                // reference removed through the persistence delegate and are then removed from the
                // reference set.
                for (TargetViewChanges change : viewChanges) {
                    int targetId = change.targetId;
                    SortedKeySet added = change.added;
                    Iterator addedIterator = added.iterator();
                    while (true) {
                        WrappedIterator keys = (WrappedIterator)addedIterator;
                        if (!((Iterator)keys.delegate).hasNext()) {
                            break;
                        }
                        DocKey key = (DocKey)keys.next();
                        KeyReference reference = new KeyReference(key, targetId);
                        // The key sets are replaced, not changed in place, so each insert's result
                        // is stored back into the same two fields.
                        references.b = ((SortedKeySet)references.b).insert(reference);
                        references.c = ((SortedKeySet)references.c).insert(reference);
                    }
                    SortedKeySet removed = change.removed;
                    Iterator releasedIterator = removed.iterator();
                    while (true) {
                        WrappedIterator keys = (WrappedIterator)releasedIterator;
                        if (!((Iterator)keys.delegate).hasNext()) {
                            break;
                        }
                        DocKey key = (DocKey)keys.next();
                        localEngine.persistence.getReferenceDelegate().removeReference(key);
                    }
                    // The removed set is walked a second time with a fresh iterator, because the
                    // first one is exhausted.
                    Iterator removedIterator = removed.iterator();
                    while (true) {
                        WrappedIterator keys = (WrappedIterator)removedIterator;
                        if (!((Iterator)keys.delegate).hasNext()) {
                            break;
                        }
                        DocKey key = (DocKey)keys.next();
                        KeyReference reference = new KeyReference(key, targetId);
                        references.b = ((SortedKeySet)references.b).remove(reference);
                        references.c = ((SortedKeySet)references.c).remove(reference);
                    }
                    // For changes that did not come from the cache, the target is rebuilt with its
                    // snapshot version copied into both version slots, which sets the limbo-free
                    // version named in the check message.
                    if (!change.fromCache) {
                        TargetInfo oldTarget = targets.get(targetId);
                        Checks.check(oldTarget != null, "Can't set limbo-free snapshot version for unknown target: %s", targetId);
                        VersionStamp version = oldTarget.snapshotVersion;
                        TargetInfo newTarget = new TargetInfo(oldTarget.target, oldTarget.targetId, oldTarget.sequenceNumber, oldTarget.purpose, version, version, oldTarget.resumeToken, oldTarget.expectedCount);
                        targets.put(targetId, newTarget);
                        // The in-memory map is always updated, but the target cache is written
                        // only when shouldPersistTargetData allows it.
                        if (LocalEngine.shouldPersistTargetData(oldTarget, newTarget, null)) {
                            localEngine.targetCache.updateTargetData(newTarget);
                        }
                    }
                }
                break;
            }
            case 13: { // stores the last stream token
                LocalEngine localEngine = (LocalEngine)this.first;
                com.google.protobuf.l_2 token = (com.google.protobuf.l_2)this.second;
                WriteQueue writeQueue = localEngine.writeQueue;
                Objects.requireNonNull(writeQueue);
                Objects.requireNonNull(token);
                // The token is set before the consistency check runs, so the check sees the new
                // value.
                writeQueue.lastStreamToken = token;
                writeQueue.performConsistencyCheck();
                break;
            }
            case 14:
                ((FailureHandler)this.first).onFailure((Throwable)this.second);
                break;
            case 15: { // runs the task, then schedules the next one
                SerialRunner serialRunner = (SerialRunner)this.first;
                Runnable r = (Runnable)this.second;
                // The getClass call throws NullPointerException before the task runs if the runner
                // is null.
                serialRunner.getClass();
                try {
                    r.run();
                } finally {
                    // In the finally block, the next task is scheduled even when r throws, and the
                    // exception still propagates.
                    serialRunner.scheduleNext();
                }
                break;
            }
            case 16: {
                EventSink sink = (EventSink)this.first;
                EventRecord record = (EventRecord)this.second;
                sink.getClass();
                sink.emit(record.key, record.value);
                break;
            }
            case 17: { // passes a received message to the stream
                androidx.emoji2.text.r_2 streamObserver = (androidx.emoji2.text.r_2)this.first;
                Object response = this.second;
                BaseStream listener = (BaseStream)streamObserver.c;
                // The listener's identity hash, printed in hex, tells stream instances apart in
                // the log.
                LogUtil.log(1, listener.getClass().getSimpleName(), "(%x) Stream received: %s", System.identityHashCode(listener), response);
                listener.onNext(response);
                break;
            }
            case 18: { // logs the allowed received headers
                androidx.emoji2.text.r_2 streamObserver = (androidx.emoji2.text.r_2)this.first;
                Headers headers = (Headers)this.second;
                BaseStream listener = (BaseStream)streamObserver.c;
                Map<String, String> allowlistMetadata = new HashMap<>();
                Set<String> headerNames;
                if (headers.size == 0) {
                    headerNames = Collections.emptySet();
                } else {
                    HashSet<String> names = new HashSet<>(headers.size);
                    for (int i = 0; i < headers.size; i++) {
                        // The String(byte[], int) constructor with hibyte 0 turns each byte into
                        // one char with the same low eight bits.
                        names.add(new String(headers.nameBytes(i), 0));
                    }
                    headerNames = Collections.unmodifiableSet(names);
                }
                for (String headerName : headerNames) {
                    // Names are lowercased with the English locale before the allowlist check;
                    // only allowed headers are fetched, and the map is logged only when at least
                    // one was found.
                    if (HeaderFilter.ALLOWED_HEADERS.contains(headerName.toLowerCase(Locale.ENGLISH))) {
                        HeaderMarshaller marshaller = Headers.STRING_MARSHALLER;
                        BitSet validChars = HeaderKeys.VALID_CHARS;
                        Object retrievedValue = headers.get(new HeaderKey(headerName, marshaller));
                        allowlistMetadata.put(headerName, (String)retrievedValue);
                    }
                }
                if (!allowlistMetadata.isEmpty()) {
                    LogUtil.log(1, listener.getClass().getSimpleName(), "(%x) Stream received headers: %s", System.identityHashCode(listener), allowlistMetadata);
                }
                break;
            }
            case 19: { // handles the stream being closed
                androidx.emoji2.text.r_2 streamObserver = (androidx.emoji2.text.r_2)this.first;
                CallStatus status = (CallStatus)this.second;
                BaseStream listener = (BaseStream)streamObserver.c;
                // An OK status is logged at level 1 and any other at level 2; the stream is then
                // closed with StreamState.Error in both cases.
                if (status.isOk()) {
                    LogUtil.log(1, listener.getClass().getSimpleName(), "(%x) Stream closed.", System.identityHashCode(listener));
                } else {
                    LogUtil.log(2, listener.getClass().getSimpleName(), "(%x) Stream closed with status: %s.", System.identityHashCode(listener), status);
                }
                Checks.check(listener.isStarted(), "Can't handle server close on non-started stream!");
                listener.close(StreamState.Error, status);
                break;
            }
            case 20: { // restarts the streams on a reachability change
                RemoteCoordinator remoteCoordinator = (RemoteCoordinator)this.first;
                Reachability reachability = (Reachability)this.second;
                OnlineTracker onlineTracker = remoteCoordinator.onlineTracker;
                // Streams are kept when the tracked state already matches the reachability.
                if ((!reachability.equals(Reachability.REACHABLE) || !StateMatcher.matches(onlineTracker.state, 2))
                        && (!reachability.equals(Reachability.UNREACHABLE) || !StateMatcher.matches(onlineTracker.state, 3))
                        && remoteCoordinator.networkEnabled) {
                    LogUtil.log(1, "RemoteStore", "Restarting streams for network reachability change.");
                    remoteCoordinator.restartNetwork();
                }
                break;
            }
            case 21: { // sets the task result from the callable
                TaskCompletionSource tcs = (TaskCompletionSource)this.first;
                Callable callable = (Callable)this.second;
                try {
                    Object tResult = callable.call();
                    tcs.setResult(tResult);
                } catch (Exception e) {
                    tcs.setException(e);
                    // The task is completed with the exception, which is then rethrown wrapped, so
                    // the running thread also sees the failure.
                    throw new RuntimeException(e);
                }
                break;
            }
            case 22: {
                GatedExecutor gatedExecutor = (GatedExecutor)this.first;
                Runnable r = (Runnable)this.second;
                gatedExecutor.getClass();
                try {
                    r.run();
                } finally {
                    // In the finally block, the gate is released whether r finishes or throws;
                    // case 24 does the same.
                    gatedExecutor.gate.release();
                }
                break;
            }
            case 23: {
                TimedExecutor timedExecutor = (TimedExecutor)this.first;
                Runnable r = (Runnable)this.second;
                timedExecutor.getClass();
                // The wall-clock time in milliseconds is stored before the runnable starts.
                timedExecutor.lastRunTime = new Date().getTime();
                r.run();
                break;
            }
            case 24: {
                BoundedExecutor boundedExecutor = (BoundedExecutor)this.first;
                Runnable r = (Runnable)this.second;
                boundedExecutor.getClass();
                try {
                    r.run();
                } finally {
                    boundedExecutor.gate.release();
                }
                break;
            }
            case 25: { // uploads with the highest priority, then releases the latch
                ReportScheduler scheduler = (ReportScheduler)this.first;
                CountDownLatch latch = (CountDownLatch)this.second;
                try {
                    TransportHolder transportHolder = scheduler.transportHolder;
                    Priority highest = Priority.HIGHEST;
                    SendContext sendContext = ((SendContext)transportHolder.context).withPriority(highest);
                    // Only SQLException is caught, so the latch is counted down after a successful
                    // upload or after that exception.
                    SendRuntime.getInstance().uploader.upload(sendContext, 1);
                } catch (SQLException ignored) { }

                latch.countDown();
                break;
            }
            case 26: {
                FirebaseMessaging fcm = (FirebaseMessaging)this.first;
                TaskCompletionSource tcs = (TaskCompletionSource)this.second;
                MessagingStore store = FirebaseMessaging.l;
                try {
                    // The task gets the call's result, or the exception it throws.
                    tcs.setResult(fcm.a());
                } catch (Exception e) {
                    tcs.setException(e);
                }
                break;
            }
            case 27: {
                ResultSupplier supplier = (ResultSupplier)this.first;
                TaskCompletionSource tcs = (TaskCompletionSource)this.second;
                try {
                    tcs.setResult(supplier.compute());
                } catch (Exception e) {
                    tcs.setException(e);
                }
                break;
            }
            default: { // loads the shared preferences once
                PerfPreferences perfPreferences = (PerfPreferences)this.first;
                Context applicationContext = (Context)this.second;
                boolean isPreferencesNotSet = perfPreferences.sharedPreferences == null;
                if (isPreferencesNotSet && applicationContext != null) {
                    // The preferences are loaded only when none are set yet and a context is
                    // given; mode 0 is Context.MODE_PRIVATE.
                    perfPreferences.sharedPreferences = applicationContext.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                }
                break;
            }
        }
    }

    /**
     * Builds a type 14 task, which passes throwable to failureHandler when it runs.
     */
    public TaskRunnable(androidx.emoji2.text.r_2 streamObserver, FailureHandler failureHandler, Throwable throwable) {
        this.type = 14;
        this.first = failureHandler;
        this.second = throwable;
    }

    /**
     * Under the collection's lock, providers are queued until the values list exists; after that,
     * each provider's value is fetched at once and added.
     */
    private void addResult() {
        ProviderCollection collection = (ProviderCollection)this.first;
        ValueProvider provider = (ValueProvider)this.second;
        synchronized(collection) {
            if (collection.values == null) { // not resolved yet: keep the provider
                collection.pendingProviders.add(provider);
            }
            else { // resolved: add the provided value
                collection.values.add(provider.get());
            }
        }
    }
}
