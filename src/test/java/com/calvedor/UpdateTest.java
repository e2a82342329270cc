package com.calvedor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.fangxuntong.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Rule
    public StandIn standIn = new StandIn();

    private static final String APK = "http://203.0.113.10:9036/hndevelop/APP/download/update.apk";
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Runs the main looper until the condition holds (the app keeps no handle on the thread). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /** Opens the splash as the launcher does and returns the service its update check started. */
    private Intent splashOffer() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage("com.fangxuntong");
        Robolectric.buildActivity(Welcome.class, launcher).setup();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof UpdateCheckThread) {
                StandIn.settle(t);
            }
        }
        return shadowOf(app).getNextStartedService();
    }

    /** Starts the download service as the splash does; its dialog offers the update. */
    private DownloadApkService offer(Intent intent) {
        DownloadApkService service = Robolectric.buildService(DownloadApkService.class, intent)
                .create().startCommand(0, 1).get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("有新版本，请更新", shadowOf(dialog).getMessage().toString());
        return service;
    }

    private static void tap(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newerVersionIsDownloadedAndOfferedForInstall() throws Exception {
        Intent service = splashOffer();
        assertEquals(DownloadApkService.class.getName(), service.getComponent().getClassName());
        assertEquals(APK, service.getStringExtra("url"));

        offer(service);
        tap(DialogInterface.BUTTON_POSITIVE);
        await(() -> shadowOf(nm).getNotification(2) != null);
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "update.apk");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/update.apk")), Files.readAllBytes(apk.toPath()));
        Notification done = shadowOf(nm).getNotification(2);
        TextView msg = done.contentView.apply(app, null).findViewById(R.id.tv_notification_show_msg);
        assertEquals("下载完成，点击开始安装", msg.getText().toString());
        Intent install = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void sameVersionOffersNothing() throws Exception {
        standIn.backend.setNewestVersion(1);
        assertNull(splashOffer());
    }

    @Test
    public void cancelledOfflineOrFailedDownloadEndsTheService() throws Exception {
        Intent intent = new Intent(app, DownloadApkService.class).putExtra("url", APK);
        DownloadApkService cancelled = offer(intent);
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(shadowOf(cancelled).isStoppedBySelf());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        DownloadApkService offline = offer(intent);
        tap(DialogInterface.BUTTON_POSITIVE);
        assertEquals("更新失败，请检查您的网络", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(offline).isStoppedBySelf());

        shadowOf(cm).setActiveNetworkInfo(network);
        DownloadApkService failed = offer(intent.putExtra("url", APK.replace("update", "none")));
        tap(DialogInterface.BUTTON_POSITIVE);
        await(() -> shadowOf(failed).isStoppedBySelf());
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(nm).getNotification(2));
    }
}
