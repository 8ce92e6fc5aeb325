/*
 * Tests the home screen through Harness: the version check with its update dialog, forced download
 * and install prompt; the tiles and the toolbar's back arrow; the camera permission before the
 * scanner; the contact page's links; and the payment WebView. Replies are scripted before home()
 * so the version request made on start finds them.
 */
package com.zennera.pardakht;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zennera.pardakht.ui.activity.barcode.SimpleScannerFragmentActivity;
import com.zennera.pardakht.ui.fragment.first.child.AboutFragment;
import com.zennera.pardakht.ui.fragment.first.child.BillsFragment;
import com.zennera.pardakht.ui.fragment.first.child.ChargeFragment;
import com.zennera.pardakht.ui.fragment.first.child.HomeFragment;
import com.zennera.pardakht.ui.fragment.first.child.InquiryFragment;
import com.zennera.pardakht.ui.fragment.first.child.InternetFragment;
import com.zennera.pardakht.ui.fragment.first.child.PaymentWebViewFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends Harness {
    /**
     * Served from the scripted server's port, so the enqueued download's URI can be compared with
     * it exactly.
     */
    private static final String DOWNLOAD = "http://localhost:18080/files/pardakht.apk";

    /** The server's version reply; the app's own version is 1. */
    private static String version(String forceUpdate, int number) {
        return "{\"isunPardakhtAndroid\":{\"downloadLink\":\"" + DOWNLOAD + "\",\"forceUpdate\":\"" + forceUpdate + "\",\"versionNumber\":\"" + number + "\"}}";
    }

    private DownloadManager downloads() {
        return (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Runs before each test because the map is static and outlives each test's application; the
     * reflection depends on the private field name sCache.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // FileProvider keeps the roots it resolved in a static map; each test has another storage.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void newVersionDialogDownloadsOnOkAndPromptsTheInstaller() throws Exception {
        reply("/version", 200, version("false", 3));
        home();
        // The dialog appears once the reply is handled on the main looper, and nothing is enqueued
        // before OK.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(0, shadowOf(downloads()).getRequestCount());

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // OK creates isun/files, as FileUtils.init does, and enqueues the reply's download link.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "isun/files").isDirectory());
        assertEquals(DOWNLOAD, shadowOf(shadowOf(downloads()).getRequest(0)).getUri().toString());

        // The download-complete broadcast makes the app ask the installer for the file through a
        // content URI of the topup authority.
        main.get().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        ShadowLooper.idleMainLooper();
        Intent install = started();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals("topup", install.getData().getAuthority());
    }

    @Test
    public void forcedUpdateDownloadsAtOnceInPlaceOfTheLastDownload() throws Exception {
        File last = new File(Environment.getExternalStorageDirectory(), "isun/files/topup.apk");
        // Both calls must return true, so the test starts from storage where the folder does not
        // exist yet.
        assertTrue(last.getParentFile().mkdirs() && last.createNewFile());
        reply("/version", 200, version("true", 3));
        home();
        // A forced update downloads without a dialog and removes the earlier topup.apk.
        waitFor(() -> shadowOf(downloads()).getRequestCount() == 1);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(last.exists());
    }

    @Test
    public void installedVersionNeedsNoUpdate() throws Exception {
        // A reply equal to the installed version does nothing even when forced; waiting for the
        // one request and then settling makes sure the reply was handled before asserting that
        // nothing happened.
        reply("/version", 200, version("true", 1));
        home();
        waitFor(() -> server.getRequestCount() == 1);
        settle();
        assertEquals(0, shadowOf(downloads()).getRequestCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void tilesOpenTheirScreensAndBackReturnsHome() {
        home();
        tap(R.id.llCharge);
        assertTrue(top() instanceof ChargeFragment);
        Toolbar toolbar = (Toolbar) view(R.id.toolbar);
        // Clicks each ImageButton in the toolbar, here the navigation arrow, whose press returns
        // to home.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        ShadowLooper.idleMainLooper();
        assertTrue(top() instanceof HomeFragment);

        tap(R.id.llInternet);
        assertTrue(top() instanceof InternetFragment);
        back();
        assertTrue(top() instanceof HomeFragment);

        tap(R.id.llBills);
        assertTrue(top() instanceof BillsFragment);
        back();

        tap(R.id.llBill);
        assertTrue(top() instanceof InquiryFragment);
    }

    @Test
    public void barcodeAsksForTheCameraThenOpensTheScanner() {
        home();
        tap(R.id.ivBarcode);
        // Without the permission the tap only requests CAMERA, which Robolectric records both as
        // the last request and as a started ACTION_REQUEST_PERMISSIONS intent.
        ShadowActivity.PermissionsRequest request = shadowOf(main.get()).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Delivering the granted result by hand, with the request's own code, is what starts the
        // scanner.
        main.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(SimpleScannerFragmentActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void contactPageFromTheToolbarMenu() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        home();
        ((Toolbar) view(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_profile, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(top() instanceof AboutFragment);
        for (int id : new int[]{R.id.tvTel, R.id.tvEmail, R.id.tvTelegram}) {
            Spanned text = (Spanned) ((TextView) view(id)).getText();
            // Each of the three links is underlined by exactly one span.
            assertEquals(1, text.getSpans(0, text.length(), UnderlineSpan.class).length);
        }

        // Each tap starts one intent, read and consumed by started(): a dial of the number, a
        // chooser around a mailto intent, the logo's web link and a tg link.
        tap(R.id.tvTel);
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02100000000", dial.getDataString());
        tap(R.id.tvEmail);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("mailto", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData().getScheme());
        tap(R.id.ivLogo);
        assertEquals("trustseal.enamad.ir", started().getData().getHost());
        tap(R.id.tvTelegram);
        assertEquals("tg://resolve?domain=example_bot", started().getDataString());
    }

    @Test
    public void paymentPageLoadsItsUrl() {
        home();
        ((HomeFragment) top()).start(PaymentWebViewFragment.newInstance("http://localhost:18080/pay?RefId=5"));
        ShadowLooper.idleMainLooper();
        WebView web = (WebView) view(R.id.wvPayment);
        assertEquals("http://localhost:18080/pay?RefId=5", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }
}
