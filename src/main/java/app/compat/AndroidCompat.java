/*
 * Collects stateless one-call wrappers around Android platform, java.time and java.lang.invoke
 * APIs. They cover registering receivers, building and querying notification channels, setting job
 * and StrictMode options, reading configuration and paint values, and creating and invoking method
 * handles. The methods are independent of one another, except that the reminder-channel lookup and
 * its creation share one channel id.
 */
package app.compat;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.StrictMode;
import android.text.TextPaint;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.Date;

public abstract class AndroidCompat {
    public static void registerActivityReceiver(Activity activity, BroadcastReceiver receiver, IntentFilter intentFilter) {
        // RECEIVER_EXPORTED lets broadcasts sent by other apps reach this receiver.
        activity.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    public static void createChannel(NotificationManager manager, NotificationChannel channel) {
        manager.createNotificationChannel(channel);
    }

    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        // Returns the sticky intent matching the filter, or null if there is none.
        return context.registerReceiver(receiver, filter, flags);
    }

    public static NotificationChannel getReminderChannel(NotificationManager manager) {
        // Returns null until a channel with this id has been created; the id must match the one in
        // createReminderChannel.
        return manager.getNotificationChannel("dr_wolf_reminders_channel");
    }

    public static void setBatteryNotLowRequired(JobInfo.Builder builder, boolean value) {
        builder.setRequiresBatteryNotLow(value);
    }

    public static NotificationChannel createReminderChannel(String name) {
        // Lights, vibration and description must be set before the channel is passed to
        // createChannel. After that the system keeps the user's settings and ignores most later
        // changes.
        return new NotificationChannel("dr_wolf_reminders_channel", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void setUnbufferedIoPolicy(StrictMode.ThreadPolicy.Builder builder) {
        // Makes StrictMode flag unbuffered I/O on threads that use the built policy.
        builder.detectUnbufferedIo();
    }

    public static boolean isInstantApp(PackageManager packageManager) {
        return packageManager.isInstantApp();
    }

    public static boolean isInstantAppPackage(PackageManager packageManager, String packageName) {
        return packageManager.isInstantApp(packageName);
    }

    public static int getChannelImportance(NotificationChannel channel) {
        return channel.getImportance();
    }

    public static void setChannelLightGreen(NotificationChannel channel) {
        channel.setLightColor(Color.GREEN);
    }

    public static void enableChannelLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void enableChannelVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static int getColorMode(Configuration config) {
        return config.colorMode;
    }

    public static void setColorMode(Configuration config, int mode) {
        // Writes the field directly, which changes the caller's Configuration.
        config.colorMode = mode;
    }

    public static void setStorageNotLowRequired(JobInfo.Builder builder, boolean required) {
        builder.setRequiresStorageNotLow(required);
    }

    public static void setChannelDescription(NotificationChannel channel, String description) {
        channel.setDescription(description);
    }

    public static void setChannelVibrationPattern(NotificationChannel channel, long[] pattern) {
        channel.setVibrationPattern(pattern);
    }

    public static ZoneOffset getUtcOffset() {
        return ZoneOffset.UTC;
    }

    public static OffsetDateTime toUtcOffsetDateTime(Instant instant) {
        return instant.atOffset(ZoneOffset.UTC);
    }

    public static Instant dateToInstant(Date date) {
        return date.toInstant();
    }

    public static MethodHandles.Lookup getLookup() {
        return MethodHandles.lookup();
    }

    public static MethodHandles.Lookup castToLookup(Object lookup) {
        // Throws ClassCastException for any object that is not a Lookup.
        return (MethodHandles.Lookup) lookup;
    }

    public static MethodHandle unreflectSpecialHandle(MethodHandles.Lookup lookup, Method method, Class<?> specialCaller) throws IllegalAccessException {
        // The handle calls method without virtual dispatch, as a super call from specialCaller.
        // Access is checked against the lookup and fails with IllegalAccessException.
        return lookup.unreflectSpecial(method, specialCaller);
    }

    public static MethodHandle bindHandle(MethodHandle handle, Object target) {
        // Returns a new handle with target fixed as its first argument; the original handle is
        // left unchanged.
        return handle.bindTo(target);
    }

    public static String getFontVariations(TextPaint paint) {
        return paint.getFontVariationSettings();
    }

    public static Object invokeWithArgs(MethodHandle handle, Object[] args) throws Throwable {
        // The array is spread into separate arguments, and anything the target throws propagates
        // unchanged.
        return handle.invokeWithArguments(args);
    }

    public static Class getLookupClass() {
        return MethodHandles.Lookup.class;
    }

    public static Color toColor(int color) {
        // Unpacks a packed ARGB int into a Color object.
        return Color.valueOf(color);
    }

    public static void doNothing() {}
}
