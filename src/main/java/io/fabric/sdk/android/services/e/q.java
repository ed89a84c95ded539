package io.fabric.sdk.android.services.e;

import android.content.Context;

import app.bootstrap.NativeLoader;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Singleton that sets up the settings controller and holds the most recently loaded settings.
 */
public class q {
    private final AtomicReference<t> a_4 = new AtomicReference<>();
    private final CountDownLatch b = new CountDownLatch(1);
    private boolean d = false;
    private s c_3;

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
    public synchronized q a(io.fabric.sdk.android.h kit, io.fabric.sdk.android.services.b.o appInfo,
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
                final i cachedSettingsIo = new i(kit);
                final String androidInstallerPackageName = io.fabric.sdk.android.services.b.i.k(context);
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
                final String iconHash = io.fabric.sdk.android.services.b.i.a(
                        new String[]{io.fabric.sdk.android.services.b.i.m(context)});
                final int deliveryMechanism = io.fabric.sdk.android.services.b.l.a(appInstallIdentifier).a();
                final w settingsRequest = new w(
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
                        new j(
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
    public t b() {
        t appSettingsData = null;
        try {
            b.await();
            appSettingsData = a_4.get();
        } catch (InterruptedException e) {
            io.fabric.sdk.android.c.h().e(NativeLoader.spu(""), NativeLoader.spu(""));
        }
        return appSettingsData;
    }

    public synchronized boolean c() {
        final t appSettingsData = c_3.a();
        a(appSettingsData);
        return appSettingsData != null;
    }

    public synchronized boolean d() {
        final t appSettingsData = c_3.a(r.b);
        a(appSettingsData);
        if (appSettingsData == null) {
            io.fabric.sdk.android.c.h().e(NativeLoader.spu(""), NativeLoader.spu(""), null);
        }
        return appSettingsData != null;
    }

    /**
     * Stores the settings and releases threads waiting in {@link #b()}.
     */
    private void a(t appSettings) {
        this.a_4.set(appSettings);
        this.b.countDown();
    }

    static class a {
        private static final q a = new q();
    }
}
