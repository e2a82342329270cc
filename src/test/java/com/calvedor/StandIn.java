package com.calvedor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import stub.Backend;

/**
 * The back-end stand-in for one test: started fresh, the app pointed at it through the proxy
 * setting, and the device given its id (every screen reads it from a TelephonyManager of its own).
 */
public class StandIn extends ExternalResource implements Application.ActivityLifecycleCallbacks {
    static final String DEVICE = "860000000000001";
    private static String deviceId;

    Backend backend;

    @Override
    protected void before() throws Throwable {
        backend = Backend.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        device(DEVICE);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(this);
    }

    @Override
    protected void after() {
        backend.stop();
    }

    static void device(String id) {
        deviceId = id;
        giveDeviceId(RuntimeEnvironment.getApplication());
    }

    private static void giveDeviceId(Context context) {
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(deviceId);
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle state) {
        giveDeviceId(activity);
    }

    /** Waits for the app's background thread, then runs what it posted to the main thread. */
    static void settle(Thread thread) throws InterruptedException {
        if (thread != null) {
            thread.join(20000);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void onActivityCreated(Activity activity, Bundle state) { }
    public void onActivityStarted(Activity activity) { }
    public void onActivityResumed(Activity activity) { }
    public void onActivityPaused(Activity activity) { }
    public void onActivityStopped(Activity activity) { }
    public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
    public void onActivityDestroyed(Activity activity) { }
}
