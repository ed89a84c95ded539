/*
 * Process-wide holder that builds one settings controller and publishes the latest settings it
 * loads. a(...) must run first, because c() and d() dereference the controller it creates. Each
 * load stores its result, null included, and opens a one-shot latch. After the first load, b()
 * never blocks again and returns whatever was stored last.
 */
package io.fabric.sdk.android.services.e;

import android.content.Context;

import app.bootstrap.NativeLoader;

import io.fabric.sdk.android.services.settings.DefaultSettingsController;
import io.fabric.sdk.android.services.settings.FileSettingsCache;
import io.fabric.sdk.android.services.settings.SettingsCacheBehavior;
import io.fabric.sdk.android.services.settings.SettingsController;
import io.fabric.sdk.android.services.settings.SettingsData;
import io.fabric.sdk.android.services.settings.SettingsRequest;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Singleton that sets up the settings controller and holds the most recently loaded settings.
 */
public class q {
    /**
     * Lets b() read without taking the monitor that c() and d() hold while writing.
     */
    private final AtomicReference<SettingsData> settingsData = new AtomicReference<>();
    /**
     * Count of one, opened by the first setSettingsData and never re-armed.
     */
    private final CountDownLatch settingsDataLatch = new CountDownLatch(1);
    private boolean initialized = false;
    /**
     * Stays null until a(...) runs; calling c() or d() before then throws a NullPointerException.
     */
    private SettingsController controller;

    /**
     * Singleton class - private constructor.
     */
    private q() {
    }

    /**
     * The holder class is initialized on first call, and JVM class initialization makes the
     * creation happen once even across threads.
     */
    public static q a() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Builds the settings controller once; later calls have no effect.
     */
    public synchronized q a(io.fabric.sdk.android.Kit kit, io.fabric.sdk.android.services.b.o appInfo,
                            io.fabric.sdk.android.services.network.d requestFactory, String settingsUrl,
                            String fabricScheme, String protocolAndHostOverride) {
        // Arguments of later calls are ignored, so the first caller's kit, factory and URLs are
        // kept.
        if (!initialized) {
            if (controller == null) {
                final Context context = kit.getContext();
                final String appIdentifier = appInfo.c();
                final String installerPackageName = new io.fabric.sdk.android.services.b.g().a(context);
                final String appInstallIdentifier = appInfo.j();
                final io.fabric.sdk.android.services.b.s currentTimeProvider =
                        new io.fabric.sdk.android.services.b.s();
                final k settingsPersistence = new k();
                final FileSettingsCache cachedSettingsIo = new FileSettingsCache(kit);
                final String androidInstallerPackageName = io.fabric.sdk.android.services.common.CommonUtils.k(context);
                // Locale.US keeps the formatting independent of the device locale.
                final String fabricUrl = String.format(Locale.US, NativeLoader.spu(""), appIdentifier);
                // Uses the public constructor, so the fetcher gets the default method value.
                final l fetcher = new l(
                        kit,
                        protocolAndHostOverride,
                        fabricUrl,
                        requestFactory
                );
                final String appVersionCode = appInfo.g();
                final String appBuildVersion = appInfo.f();
                final String appPackageName = appInfo.e();
                final String packageNameWhenInstalled = appInfo.m();
                final String organizationId = appInfo.b();
                final String osVersion = appInfo.n();
                // Built from a one-element array holding CommonUtils.m(context).
                final String buildIdentifier = io.fabric.sdk.android.services.common.CommonUtils.createInstanceIdFrom(
                        new String[]{io.fabric.sdk.android.services.common.CommonUtils.m(context)});
                final int deliveryMechanism = io.fabric.sdk.android.services.b.l.a(appInstallIdentifier).a();
                // Arguments are positional, so their order must match the SettingsRequest
                // constructor exactly.
                final SettingsRequest settingsRequest = new SettingsRequest(
                        installerPackageName,
                        appVersionCode,
                        appBuildVersion,
                        appPackageName,
                        packageNameWhenInstalled,
                        organizationId,
                        osVersion,
                        buildIdentifier,
                        fabricScheme,
                        settingsUrl,
                        deliveryMechanism,
                        androidInstallerPackageName);
                controller =
                        new DefaultSettingsController(
                                kit,
                                settingsRequest,
                                currentTimeProvider,
                                settingsPersistence,
                                cachedSettingsIo,
                                fetcher);
            }
            initialized = true;
        }

        return this;
    }

    /**
     * Blocks until settings have been set, then returns them; returns null when interrupted.
     */
    public SettingsData b() {
        SettingsData appSettingsData = null;
        try {
            // Waits with no timeout until c() or d() has run at least once.
            settingsDataLatch.await();
            appSettingsData = settingsData.get();
        } catch (InterruptedException e) {
            // Interruption is logged and null is returned.
            io.fabric.sdk.android.Fabric.getLogger().e(NativeLoader.spu(""), NativeLoader.spu(""));
        }
        return appSettingsData;
    }

    public synchronized boolean c() {
        // Uses the controller's default cache behavior, unlike d(). The result is true only when
        // settings were loaded.
        final SettingsData appSettingsData = controller.loadSettingsData();
        setSettingsData(appSettingsData);
        return appSettingsData != null;
    }

    public synchronized boolean d() {
        // Skips the cache lookup and asks the controller for settings directly.
        final SettingsData appSettingsData = controller.loadSettingsData(SettingsCacheBehavior.SKIP_CACHE_LOOKUP);
        setSettingsData(appSettingsData);
        // Only this path logs an error for missing settings.
        if (appSettingsData == null) {
            io.fabric.sdk.android.Fabric.getLogger().e(NativeLoader.spu(""), NativeLoader.spu(""), null);
        }
        return appSettingsData != null;
    }

    /**
     * Stores the settings and releases threads waiting in {@link #b()}.
     */
    private void setSettingsData(SettingsData appSettings) {
        // Storing before the countdown ensures a thread released from b() sees this value rather
        // than an older one.
        this.settingsData.set(appSettings);
        this.settingsDataLatch.countDown();
    }

    static class LazyHolder {
        private static final q INSTANCE = new q();
    }
}
