package com.calvedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fangxuntong.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Each job is walked in both web viewers: they have their own clients and back listeners. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    @Rule
    public StandIn standIn = new StandIn();

    private static final String PAGE = "http://203.0.113.10:9036/hndevelop/APP/news.aspx?key=YOUR_API_KEY&id=N1";
    private static final Class<?>[] VIEWERS = { WebviewAppActivity.class, WebviewAppLandActivity.class };

    /** Opens a web viewer with the extras the app gives it. */
    private static Activity open(Class<?> viewer) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), viewer)
                .putExtra("url", PAGE).putExtra("name", "详细信息");
        return Robolectric.buildActivity(viewer.asSubclass(Activity.class), intent).setup().get();
    }

    private static WebView web(Activity viewer) {
        return viewer.findViewById(R.id.wv);
    }

    @Test
    public void showsTheAddressAndAnswersJsAlerts() {
        for (Class<?> viewer : VIEWERS) {
            Activity activity = open(viewer);
            ShadowWebView web = shadowOf(web(activity));
            assertEquals(PAGE, web.getLastLoadedUrl());
            TextView title = activity.findViewById(R.id.title);
            assertEquals("详细信息", title.getText().toString());
            web.getWebChromeClient().onReceivedTitle(web(activity), "全省房地产开发投资稳步增长");
            assertEquals("全省房地产开发投资稳步增长", title.getText().toString());

            boolean[] answered = new boolean[1];
            JsResult result = new JsResult(r -> answered[0] = true);
            assertTrue(web.getWebChromeClient().onJsAlert(web(activity), PAGE, "已提交", result));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("已提交", shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(viewer.getName(), answered[0] && result.getResult());
        }
    }

    @Test
    public void telLinksDialAndLoadErrorsShowTheWelcomePage() {
        for (Class<?> viewer : VIEWERS) {
            Activity activity = open(viewer);
            WebViewClient client = shadowOf(web(activity)).getWebViewClient();
            assertTrue(client.shouldOverrideUrlLoading(web(activity), "tel:037112345678"));
            Intent dial = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals(Uri.parse("tel:037112345678"), dial.getData());
            assertFalse(client.shouldOverrideUrlLoading(web(activity), PAGE));

            client.onReceivedError(web(activity), WebViewClient.ERROR_HOST_LOOKUP, "failed", PAGE);
            assertEquals("file:///android_asset/html/welcome.html", shadowOf(web(activity)).getLastLoadedUrl());
            assertEquals("加载失败，请稍后再试！", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aRedirectLeavesNoLoadingDialogOpen() {
        for (Class<?> viewer : VIEWERS) {
            Activity activity = open(viewer);
            WebViewClient client = shadowOf(web(activity)).getWebViewClient();
            client.onPageStarted(web(activity), PAGE, null);
            Dialog first = ShadowDialog.getLatestDialog();
            client.onPageStarted(web(activity), PAGE + "&page=2", null);
            client.onPageFinished(web(activity), PAGE + "&page=2");
            assertFalse(viewer.getName(), first.isShowing());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void backGoesBackWhileItCanThenCloses() {
        for (Class<?> viewer : VIEWERS) {
            Activity activity = open(viewer);
            ShadowWebView web = shadowOf(web(activity));
            web.setCanGoBack(true);
            activity.findViewById(R.id.btnfh).performClick();
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertEquals(2, web.getGoBackInvocations());
            assertFalse(activity.isFinishing());

            web.setCanGoBack(false);
            activity.findViewById(R.id.btnfh).performClick();
            assertTrue(activity.isFinishing());
            assertEquals(100, shadowOf(activity).getResultCode());

            Activity keyed = open(viewer);
            keyed.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(keyed.isFinishing());
            assertEquals(100, shadowOf(keyed).getResultCode());
        }
    }
}
