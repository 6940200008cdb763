/*
 * CrashlyticsDefaults implements several small service interfaces in one class, each method being
 * independent of the others. It supplies the current time, key pair generators, stack traces with
 * repeated frame runs cut down, report sending with a createdAt timestamp, a shared service
 * instance and component lists rebuilt around a delegate. The report senders stamp the payload
 * before building an ApiRequest and handing it to a new RequestTask.
 */
package ui.dialog;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.components.ComponentRegistrar;

import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import components.Component;
import crypto.ProviderFactory;
import delegates.SelectorDelegate;
import diagnostics.ErrorLog;
import events.BundleReceiver;
import inject.InstanceProvider;
import logging.EventLogger;
import singletons.SharedService;
import text.StyledText;
import timing.TimeSource;
import traces.FrameTrimmer;
import util.NullChecks;

public class CrashlyticsDefaults implements RequestSender, com.google.android.gms.common.api.internal.v_2, TimeSource, InstanceProvider, EventLogger, FrameTrimmer, BundleReceiver, ProviderFactory {
    public static CrashlyticsDefaults instance;

    /**
     * Writes whole seconds since the epoch, truncating milliseconds: 12345 ms becomes 12. The JSON
     * object is changed in place, and a JSONException is reported rather than thrown.
     */
    public static void addCreatedAt(JSONObject json) {
        try {
            json.put("createdAt", new Date().getTime() / 1000L);
        } catch (JSONException e) {
            ErrorLog.reportException();
        }
    }

    @Override
    public long getTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public Object getKeyPairGenerator(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // A null provider falls back to the default provider lookup for the algorithm.
        if (provider == null) {
            return KeyPairGenerator.getInstance(algorithm);
        }
        return KeyPairGenerator.getInstance(algorithm, provider);
    }

    // Drops repeated runs of frames once they have repeated a fixed number of times.
    @Override
    public StackTraceElement[] collapseRepeatedFrames(StackTraceElement[] frames) {
        // Maps each frame to the index where it most recently started a checked run; a later match
        // at distance d means the d frames from that index may be repeating.
        HashMap indexMap = new HashMap();
        // Sized to the input because the output can never be longer.
        StackTraceElement[] result = new StackTraceElement[frames.length];

        int resultIndex = 0;
        // Counts how many times the current block has been kept in a row, the first occurrence
        // included; it is reset whenever a frame is kept as unique.
        int repeatCount = 1;

        int i = 0;
        while (i < frames.length) {
            StackTraceElement frame = frames[i];
            Integer firstSeen = (Integer) indexMap.get(frame);
            int lastIndex = i;

            boolean isUnique = true;
            if (firstSeen != null) {
                int startIdx = firstSeen.intValue();
                int distance = i - startIdx;

                // A repeat is only tested when a full block of the same length fits before the
                // end; a partial block at the end is kept frame by frame.
                if (i + distance <= frames.length) {
                    isUnique = false;
                    for (int j = 0; j < distance; j++) {
                        if (!frames[startIdx + j].equals(frames[i + j])) {
                            isUnique = true;
                            break;
                        }
                    }

                    if (!isUnique) {
                        int copyLength = i - startIdx;
                        // Copies are kept only while fewer than 10 occurrences have been kept: for
                        // A,B repeated 15 times (30 frames), the pairs at 2 through 18 are copied,
                        // reaching 10 kept pairs, and the pairs at 20 through 28 are skipped,
                        // giving 20 frames.
                        if (repeatCount < 10) {
                            System.arraycopy(frames, i, result, resultIndex, copyLength);
                            resultIndex += copyLength;
                            repeatCount++;
                        }
                        // The whole matched block is stepped over whether it was copied or
                        // dropped.
                        lastIndex = i + copyLength - 1;
                    }
                }
            }

            if (isUnique) {
                result[resultIndex++] = frames[i];
                repeatCount = 1;
            }

            indexMap.put(frame, i);
            i = lastIndex + 1;
        }

        StackTraceElement[] trimmed = new StackTraceElement[resultIndex];
        System.arraycopy(result, 0, trimmed, 0, resultIndex);

        // When nothing was dropped, as with A,B repeated 3 times, the original array is returned
        // rather than the equal copy.
        if (resultIndex < frames.length) {
            return trimmed;
        }
        return frames;
    }

    @Override
    public void sendReport(String url, String token, JSONObject payload, String signature, ResponseCallback callback) {
        // The payload itself gains the createdAt field before the request is built, so the
        // caller's object is modified too.
        addCreatedAt(payload);
        ApiRequest request = new ApiRequest(url, token, payload, signature, callback);
        new RequestTask().execute(new ApiRequest[]{request});
    }

    @Override
    public void sendReportWithMeta(String baseUrl, String token, JSONObject metadata, String signature, SuccessCallback callback, FailureCallback meta) {
        addCreatedAt(metadata);
        // Unlike sendReport, this path passes the method string "POST" and separate success and
        // failure callbacks.
        ApiRequest request = new ApiRequest(baseUrl, token, metadata, "POST", signature, callback, meta);
        new RequestTask().execute(new ApiRequest[]{request});
    }

    @Override
    public Object get() {
        SharedService service = SharedService.getInstance();
        // The shared instance is passed through requireNotNull with the provider error message
        // before it is returned.
        NullChecks.requireNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }

    public boolean isSpannable(CharSequence cs) {
        return cs instanceof StyledText;
    }

    @Override
    public void logError(int tag, Object error) {
        if (tag == 6 || tag == 7 || tag == 8) {
            Throwable t = (Throwable) error;
        }
    }

    public List wrapComponents(ComponentRegistrar registrar) {
        // Input order is kept, and components with a null name are added unchanged.
        ArrayList wrapped = new ArrayList();
        Iterator iter = registrar.getComponents().iterator();
        while (iter.hasNext()) {
            Component existing = (Component) iter.next();
            String name = existing.name;
            if (name != null) {
                SelectorDelegate delegate = new SelectorDelegate(19, name, existing);
                // Builds a copy with the same name, interfaces, dependencies, instantiation, type
                // and events, but with a SelectorDelegate built from selector 19, the name and the
                // original component as its factory.
                existing = new Component(name, existing.providedInterfaces, existing.dependencies, existing.instantiation, existing.type, delegate, existing.publishedEvents);
            }
            wrapped.add(existing);
        }
        return wrapped;
    }

    @Override
    public void logStatus(Bundle bundle) {
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    @Override
    public void onReady() {
    }
}
