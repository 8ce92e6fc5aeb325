/*
 * Tests the top-up flow from the home tile: while a number is typed, one operator icon lights from
 * its prefix; Next opens the prices screen with that operator as an argument, and a picked amount
 * becomes a payment request. Tapping an icon overrides the prefix. Other tests check the
 * empty-number toast and filling the number from the stored own number or from a picked contact,
 * served by the Contacts provider below.
 */
package com.zennera.pardakht;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.TextView;

import com.dpizarro.uipicker.library.picker.PickerUI;
import com.zennera.pardakht.ui.fragment.first.child.ChargeFragment;
import com.zennera.pardakht.ui.fragment.first.child.PricesFragment;
import com.zennera.pardakht.util.SharedPreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TopUpTest extends Harness {

    private void type(String number) {
        ((EditText) view(R.id.etNumber)).setText(number);
    }

    /** Taps Next and goes back: the operator that the prices screen was given. */
    private String operatorOnNext() {
        // Goes back after reading the argument, so the next call starts again from the number
        // screen with the typed number kept.
        tap(R.id.tvNext);
        String operator = top().getArguments().getString("operator");
        back();
        return operator;
    }

    @Test
    public void topUpFromTheHomeTileToTheGateway() throws Exception {
        accept("/payment", "42");
        home();
        tap(R.id.llCharge);
        type("09351234567");
        // A 0935 prefix lights the irancell icon and leaves hamrah off.
        assertEquals(R.drawable.irancell_icon_on, image(view(R.id.ivIrancell)));
        assertEquals(R.drawable.hamrah_icon_off, image(view(R.id.ivHamrah)));
        tap(R.id.tvNext);
        assertTrue(top() instanceof PricesFragment);

        PickerUI picker = (PickerUI) view(R.id.picker_ui_view);
        assertTrue(picker.isPanelShown());
        // Picker child 2 must show the 10-thousand-toman label, yet the request below carries 100
        // as its amount, so the label and the amount sent are in different units.
        picker.getChildAt(2).performClick();
        assertEquals("مبلغ :10 هزار تومان", ((TextView) view(R.id.tvPrice)).getText().toString());
        tap(R.id.tvNext);

        // The irancell number is expected to be paid with operator code mtn, giving sub-service
        // mtn-normal-100.
        assertPaid("/payment", "topup", "mtn-normal-100", "09351234567", "42");
    }

    @Test
    public void operatorFollowsThePrefixUnlessAnIconIsTapped() {
        home();
        tap(R.id.llCharge);
        // Four digits, 0990, are already enough to light hamrah.
        type("0990");
        assertEquals(R.drawable.hamrah_icon_on, image(view(R.id.ivHamrah)));
        type("09211234567");
        assertEquals(R.drawable.rightel_icon_on, image(view(R.id.ivRightel)));
        type("09321234567");
        assertEquals(R.drawable.talia_icon_on, image(view(R.id.ivTalia)));
        // A talia number turns rightel off again, so only one icon is lit at a time.
        assertEquals(R.drawable.rightel_icon_off, image(view(R.id.ivRightel)));
        type("091");
        // With 091 the hamrah icon is expected to be off, although 0990 lit it.
        assertEquals(R.drawable.hamrah_icon_off, image(view(R.id.ivHamrah)));

        // the operator follows the number that is there, and a tap overrides it
        type("09321234567");
        assertEquals("talia", operatorOnNext());
        type("09201234567");
        // A 0920 number gives no operator from its prefix.
        assertNull(operatorOnNext());
        tap(R.id.ivHamrah);
        // After the hamrah icon is tapped, the same 0920 number gives mci.
        assertEquals("mci", operatorOnNext());
    }

    @Test
    public void emptyNumberShowsTheToast() {
        home();
        tap(R.id.llCharge);
        tap(R.id.tvNext);
        assertEquals("شماره نمیتواند خالی باشد", ShadowToast.getTextOfLatestToast());
        // An empty number shows the toast and stays on the number screen.
        assertTrue(top() instanceof ChargeFragment);
    }

    @Test
    public void ownNumberAndContactsFillTheNumber() {
        // The own number is stored under mobile_number before the screen opens; the SIM icon
        // copies it into the field and lights hamrah for its 0912 prefix.
        SharedPreferenceHelper.setSharedPreferenceString(RuntimeEnvironment.getApplication(), "mobile_number", "09121112233");
        home();
        tap(R.id.llCharge);
        tap(R.id.ivSimNum);
        assertEquals("09121112233", ((EditText) view(R.id.etNumber)).getText().toString());
        assertEquals(R.drawable.hamrah_icon_on, image(view(R.id.ivHamrah)));

        tap(R.id.ivGetContact);
        Intent pick = started();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The provider is registered under the contacts authority before the result comes back, so
        // the app's lookups of contact 8 reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(main.get()).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "8")));
        // The first phone row, +989351112233, is expected in local form 09351112233, and the
        // second row, 09121112233, is not used.
        assertEquals("09351112233", ((EditText) view(R.id.etNumber)).getText().toString());
        assertEquals(R.drawable.irancell_icon_on, image(view(R.id.ivIrancell)));
    }

    /** The phone's contacts: contact 8, whose first number is +989351112233. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only this exact selection string gets the phone rows; a query for the phone URI
            // written any other way falls through to the contact row below.
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI) && "contact_id = 8".equals(selection)) {
                MatrixCursor phones = new MatrixCursor(new String[]{"data1"});
                phones.addRow(new Object[]{"+989351112233"});
                phones.addRow(new Object[]{"09121112233"});
                return phones;
            }
            // Any other query gets one contact row, with the URI's last segment as its id and a
            // has-phone flag of 1.
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            contact.addRow(new Object[]{uri.getLastPathSegment(), "1"});
            return contact;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
