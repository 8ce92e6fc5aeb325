/*
 * Runs the bill screens against Harness's scripted server: a bill typed on the bills tile, a
 * scanned barcode passed back through the scanner and EventBus, a code of the wrong form, and the
 * mobile-bill inquiry screens.
 */
package com.zennera.pardakht;

import android.Manifest;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zennera.pardakht.ui.activity.barcode.SimpleScannerFragmentActivity;
import com.zennera.pardakht.ui.fragment.first.child.BarcodeResultFragment;
import com.zennera.pardakht.ui.fragment.first.child.InquiryStep2Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BillsTest extends Harness {

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Scripts /bill to accept with reference 9, taps Next, then checks that subService is the bill
     * id and payment id joined by a dash and that the browser opens with RefId=9.
     */
    private void paysOnNext(String subService) throws Exception {
        accept("/bill", "9");
        tap(R.id.tvNext);
        assertPaid("/bill", "bill", subService, null, "9");
    }

    @Test
    public void billTypedFromTheHomeTileIsPaid() throws Exception {
        home();
        tap(R.id.llBills);
        type(R.id.etBillId, "123456789");
        assertEquals(View.GONE, view(R.id.llResult).getVisibility());
        type(R.id.etBillId, "1234567890123");
        assertEquals(View.VISIBLE, view(R.id.llResult).getVisibility());
        assertEquals(R.drawable.bargh_icon, image(view(R.id.ivBillType)));
        type(R.id.etPurchaseId, "1230000123");
        assertEquals("مبلغ قبض: 12,300,000 ریال", text(view(R.id.tvPrice)));
        paysOnNext("1234567890123-1230000123");
    }

    @Test
    public void scannedBillOpensItsResultAndIsPaid() throws Exception {
        // Granted up front so tapping the barcode starts the scanner at once instead of asking,
        // the path HomeTest covers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home();
        tap(R.id.ivBarcode);
        ActivityController<SimpleScannerFragmentActivity> scanner =
                Robolectric.buildActivity(SimpleScannerFragmentActivity.class, started()).setup();
        // Stopping main as Android would while the scanner covers it takes the home screen off the
        // EventBus.
        main.pause().stop();

        // 26 digits: the first 13, 1234567890613, are the bill id, and the last 13, 0000045600123,
        // lose their leading zeros through Long.parseLong to give 45600123.
        scanner.get().handleResult(new Result("12345678906130000045600123", null, null, BarcodeFormat.ITF));
        assertTrue(scanner.get().isFinishing());
        // Android's order: the scanner pauses, home resumes and registers again, and only then is
        // the scanner destroyed, so the event posted in onDestroy finds a subscriber.
        scanner.pause();
        main.restart().resume();
        ShadowLooper.idleMainLooper();
        scanner.stop().destroy();
        ShadowLooper.idleMainLooper();

        assertTrue(top() instanceof BarcodeResultFragment);
        assertEquals("شناسه قبض : 1234567890613", text(view(R.id.tvBillId)));
        assertEquals("شناسه پرداخت : 45600123", text(view(R.id.tvPurchaseId)));
        assertEquals("مبلغ قبض: 456,000 ریال", text(view(R.id.tvPrice)));
        paysOnNext("1234567890613-45600123");
    }

    @Test
    public void codeOfAnotherFormKeepsScanning() {
        SimpleScannerFragmentActivity scanner = Robolectric.setupActivity(SimpleScannerFragmentActivity.class);
        // A 13-digit EAN-13 code fails the 26-digit pattern, so the scanner shows a toast and
        // keeps its preview running.
        scanner.handleResult(new Result("6260000000013", null, null, BarcodeFormat.EAN_13));
        assertFalse(scanner.isFinishing());
        assertEquals("بارکد قبض معتبر نیست", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inquiryScreens() {
        home();
        tap(R.id.llBill);
        // The operator icons follow the typed prefix, even on a partial number.
        type(R.id.etNumber, "0921");
        assertEquals(R.drawable.rightel_icon_on, image(view(R.id.ivRightel)));
        type(R.id.etNumber, "09121234567");
        assertEquals(R.drawable.hamrah_icon_on, image(view(R.id.ivHamrah)));
        assertEquals(R.drawable.rightel_icon_off, image(view(R.id.ivRightel)));
        tap(R.id.tvNext);
        assertTrue(top() instanceof InquiryStep2Fragment);

        tap(R.id.tvNext);
        assertEquals("یکی از گزبنه ها را انتخاب کنید", ShadowToast.getTextOfLatestToast());
        CheckBox full = (CheckBox) view(R.id.cbFullTerm);
        CheckBox mid = (CheckBox) view(R.id.cbMidTerm);
        // The two boxes act as a single choice: checking mid term clears full term.
        full.performClick();
        mid.performClick();
        assertTrue(mid.isChecked());
        assertFalse(full.isChecked());
    }
}
