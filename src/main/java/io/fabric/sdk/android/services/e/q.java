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
    private final AtomicReference<SettingsData> a_4 = new AtomicReference<>();
    private final CountDownLatch b = new CountDownLatch(1);
    private boolean d = false;
    private SettingsController c_3;

    /**
     * Singleton class - private constructor.
     */
    private q() {
    }

    public static q a() {
        return a.a;
    }

    /**
     * Builds the settings controller once; later calls have no effect.
     */
    public synchronized q a(io.fabric.sdk.android.Kit kit, io.fabric.sdk.android.services.b.o appInfo,
                            io.fabric.sdk.android.services.network.d requestFactory, String settingsUrl,
                            String fabricScheme, String protocolAndHostOverride) {
        if (!d) {
            if (c_3 == null) {
                final Context context = kit.getContext();
                final String appIdentifier = appInfo.c();
                final String installerPackageName = new io.fabric.sdk.android.services.b.g().a(context);
                final String appInstallIdentifier = appInfo.j();
                final io.fabric.sdk.android.services.b.s currentTimeProvider =
                        new io.fabric.sdk.android.services.b.s();
                final k settingsPersistence = new k();
                final FileSettingsCache cachedSettingsIo = new FileSettingsCache(kit);
                final String androidInstallerPackageName = io.fabric.sdk.android.services.common.CommonUtils.k(context);
                final String fabricUrl = String.format(Locale.US, NativeLoader.spu(""), appIdentifier);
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
                final String iconHash = io.fabric.sdk.android.services.common.CommonUtils.createInstanceIdFrom(
                        new String[]{io.fabric.sdk.android.services.common.CommonUtils.m(context)});
                final int deliveryMechanism = io.fabric.sdk.android.services.b.l.a(appInstallIdentifier).a();
                final SettingsRequest settingsRequest = new SettingsRequest(
                        installerPackageName,
                        appVersionCode,
                        appBuildVersion,
                        appPackageName,
                        packageNameWhenInstalled,
                        organizationId,
                        osVersion,
                        iconHash,
                        fabricScheme,
                        settingsUrl,
                        deliveryMechanism,
                        androidInstallerPackageName);
                c_3 =
                        new DefaultSettingsController(
                                kit,
                                settingsRequest,
                                currentTimeProvider,
                                settingsPersistence,
                                cachedSettingsIo,
                                fetcher);
            }
            d = true;
        }

        return this;
    }

    /**
     * Blocks until settings have been set, then returns them; returns null when interrupted.
     */
    public SettingsData b() {
        SettingsData appSettingsData = null;
        try {
            b.await();
            appSettingsData = a_4.get();
        } catch (InterruptedException e) {
            io.fabric.sdk.android.Fabric.getLogger().e(NativeLoader.spu(""), NativeLoader.spu(""));
        }
        return appSettingsData;
    }

    public synchronized boolean c() {
        final SettingsData appSettingsData = c_3.loadSettingsData();
        a(appSettingsData);
        return appSettingsData != null;
    }

    public synchronized boolean d() {
        final SettingsData appSettingsData = c_3.loadSettingsData(SettingsCacheBehavior.SKIP_CACHE_LOOKUP);
        a(appSettingsData);
        if (appSettingsData == null) {
            io.fabric.sdk.android.Fabric.getLogger().e(NativeLoader.spu(""), NativeLoader.spu(""), null);
        }
        return appSettingsData != null;
    }

    /**
     * Stores the settings and releases threads waiting in {@link #b()}.
     */
    private void a(SettingsData appSettings) {
        this.a_4.set(appSettings);
        this.b.countDown();
    }

    static class a {
        private static final q a = new q();
    }
}
