/*
 * Shows a screen where the user supplies a mobile number and an operator, then moves on to a plan
 * list. The number can be typed, loaded from preferences through the SIM icon, or picked from
 * contacts through an activity result. The SIM icon and the contact result both write into
 * etNumber, so its text watcher sees every change. The watcher matches the first four characters
 * against fixed prefix lists, sets the static operator and lights one of four operator icons.
 * Three of the icons can set the operator by hand, and tvNext passes the operator and the number
 * to InternetPlanFragment.
 */
package com.zennera.pardakht.ui.fragment.first.child;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alirezaafkar.toolbar.RtlToolbar;
import com.zennera.pardakht.R;
import com.zennera.pardakht.base.BaseBackFragment;
import com.zennera.pardakht.util.SharedPreferenceHelper;

public class InternetFragment extends BaseBackFragment implements RtlToolbar.OnMenuItemClickListener {
    /**
     * Holds the inflated root, kept across onCreateView calls so that inflation and listener setup
     * run only once per instance.
     */
    View view;
    @Bind(R.id.toolbar)
    RtlToolbar toolbar;
    @Bind(R.id.ivSimNum)
    ImageView ivSimNum;
    @Bind(R.id.etNumber)
    EditText etNumber;
    @Bind(R.id.ivHamrah)
    ImageView ivHamrah;
    @Bind(R.id.ivIrancell)
    ImageView ivIrancell;
    @Bind(R.id.ivRightel)
    ImageView ivRightel;
    @Bind(R.id.ivTalia)
    ImageView ivTalia;
    @Bind(R.id.tvNext)
    TextView tvNext;
    @Bind(R.id.ivGetContact)
    ImageView ivGetContact;
    private boolean mInAtTop = true;
    private int mScrollTotal;
    String MyPhoneNumber;
    /**
     * Static, so the last chosen operator is shared by every instance and outlives this fragment.
     * It stays null until a known prefix or an operator icon sets it, and turns null again for a
     * prefix of no operator.
     */
    static String operator;
    /**
     * Creates the fragment with an empty arguments bundle; no input is passed in, and the number
     * and operator come later from the user.
     */
    public static InternetFragment newInstance() {
        Bundle args = new Bundle();
        InternetFragment fragment = new InternetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Only request code 200, which the contact icon uses, is handled; any other code does
        // nothing here.
        switch (reqCode) {
            case 200:
                // A cancelled pick does not return RESULT_OK, so the field keeps its current text.
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    // The picked contact's URI yields its Contacts row; only the first row is
                    // read, for its id and its has-phone flag.
                    Cursor c = getActivity().managedQuery(contactData, null, null, null, null);
                    if (c.moveToFirst()) {
                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // The flag is "1" when the contact has at least one number; otherwise the
                        // field is left unchanged.
                        if (hasPhone.equalsIgnoreCase("1")) {
                            // Phone rows are selected by CONTACT_ID, with the id built into the
                            // selection string. Only the first row is read, so a contact with
                            // several numbers supplies whichever row comes first.
                            Cursor phones = getActivity().getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null,
                                    null);
                            phones.moveToFirst();
                            // "data1" is the column that holds the phone number for phone rows;
                            // its spaces and dashes are dropped.
                            String cNumber = phones.getString(phones.getColumnIndex("data1")).replaceAll("[ -]", "");
                            phones.close();
                            // A '+' anywhere in the number means the first three characters are
                            // dropped. For example, "+989121234567" keeps "9121234567" and becomes
                            // "09121234567". Either setText call fires the text watcher, which
                            // then picks the operator.
                            if (cNumber.contains("+")) {
                                // replace the country code prefix with a leading zero
                                etNumber.setText("0" + cNumber.substring(3, cNumber.length()));
                            } else {
                                etNumber.setText(cNumber);
                            }
                        }
                    }
                }
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once. When the fragment returns, the same view comes back with its
        // text and icon state, and only the bind call below runs again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_internet, container, false);
            ButterKnife.bind(this, view);
            toolbar.setTitle("تاپ آپ");
            initToolbarNav(toolbar);
            toolbar.setOnMenuItemClickListener(this);

            ivSimNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // The number saved under "mobile_number" fills the field, or an empty
                        // string if none is saved. This setText already fires the text watcher, so
                        // the matching below repeats work for the same prefix.
                        etNumber.setText(SharedPreferenceHelper.getSharedPreferenceString(getActivity(), "mobile_number", ""));

                        // Four or more characters are needed, because substring(0, 4) on a shorter
                        // string would throw.
                        if (etNumber.getText().toString().length() > 3) {
                            // Each branch below compares the first four characters with one
                            // operator's prefixes. For example, "09121234567" gives "0912", which
                            // selects mci and lights only the mci icon.
                            Log.e("LLLLLLL", "" +
                                    "" + etNumber.getText().toString().substring(0, 3));

                            //=================== mci=====================
                            if (etNumber.getText().toString().substring(0, 4).contains("0910")
                                    || etNumber.getText().toString().substring(0, 4).contains("0911")
                                    || etNumber.getText().toString().substring(0, 4).contains("0912")
                                    || etNumber.getText().toString().substring(0, 4).contains("0913")
                                    || etNumber.getText().toString().substring(0, 4).contains("0914")
                                    || etNumber.getText().toString().substring(0, 4).contains("0915")
                                    || etNumber.getText().toString().substring(0, 4).contains("0916")
                                    || etNumber.getText().toString().substring(0, 4).contains("0917")
                                    || etNumber.getText().toString().substring(0, 4).contains("0918")
                                    || etNumber.getText().toString().substring(0, 4).contains("0919")
                                    || etNumber.getText().toString().substring(0, 4).contains("0990")) {
                                Log.e("QQQQ", "QQ");
                                operator = "mci";
                                ivHamrah.setImageResource(R.drawable.hamrah_icon_on);
                                ivIrancell.setImageResource(R.drawable.irancell_icon_off);
                                ivRightel.setImageResource(R.drawable.rightel_icon_off);
                                ivTalia.setImageResource(R.drawable.talia_icon_off);
                            }
                            //======================mtn=====================
                            else if (etNumber.getText().toString().substring(0, 4).contains("0935")
                                    || etNumber.getText().toString().substring(0, 4).contains("0936")
                                    || etNumber.getText().toString().substring(0, 4).contains("0937")
                                    || etNumber.getText().toString().substring(0, 4).contains("0938")
                                    || etNumber.getText().toString().substring(0, 4).contains("0939")
                                    || etNumber.getText().toString().substring(0, 4).contains("0930")
                                    || etNumber.getText().toString().substring(0, 4).contains("0933")
                                    || etNumber.getText().toString().substring(0, 4).contains("0902")
                                    || etNumber.getText().toString().substring(0, 4).contains("0903")
                                    || etNumber.getText().toString().substring(0, 4).contains("0901")
                                    || etNumber.getText().toString().substring(0, 4).contains("0941")
                                    || etNumber.getText().toString().substring(0, 4).contains("0902")) {
                                operator = "mtn";
                                ivHamrah.setImageResource(R.drawable.hamrah_icon_off);
                                ivIrancell.setImageResource(R.drawable.irancell_icon_on);
                                ivRightel.setImageResource(R.drawable.rightel_icon_off);
                                ivTalia.setImageResource(R.drawable.talia_icon_off);
                            }
                            //======================rightele=====================
                            else if (etNumber.getText().toString().substring(0, 4).contains("0921")) {
                                operator = "rightel";
                                ivHamrah.setImageResource(R.drawable.hamrah_icon_off);
                                ivIrancell.setImageResource(R.drawable.irancell_icon_off);
                                ivRightel.setImageResource(R.drawable.rightel_icon_on);
                                ivTalia.setImageResource(R.drawable.talia_icon_off);
                            }
                            //======================talia=====================
                            else if (etNumber.getText().toString().substring(0, 4).contains("0932")) {
                                ivHamrah.setImageResource(R.drawable.hamrah_icon_off);
                                ivIrancell.setImageResource(R.drawable.irancell_icon_off);
                                ivRightel.setImageResource(R.drawable.rightel_icon_off);
                                ivTalia.setImageResource(R.drawable.talia_icon_on);
                            }
                        } else {
                            // Short text turns every icon off, but operator keeps whatever value
                            // it had before.
                            ivHamrah.setImageResource(R.drawable.hamrah_icon_off);
                            ivIrancell.setImageResource(R.drawable.irancell_icon_off);
                            ivRightel.setImageResource(R.drawable.rightel_icon_off);
                            ivTalia.setImageResource(R.drawable.talia_icon_off);
                        }


                    } catch (Exception e) {
                        // Any exception in the lookup or matching is only printed; icons changed
                        // before the failure stay as they are.
                        e.printStackTrace();
                    }
                }
            });
            ivGetContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the contact picker. The chosen contact comes back to onActivityResult
                    // with request code 200.
                    Intent intent = new Intent(
                            Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, 200);
                }
            });
            // Runs on every edit, including setText calls from the SIM icon and from the contact
            // result, so it is the main place where operator is derived from the number.
            etNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.e("SSSSSS", "" + s);
                    Log.e("START", "" + start);
                    Log.e("AFTER", "" + before);
                    Log.e("COUNT", "" + count);


                    // Matching starts at the fourth character: "091" leaves all icons off, and
                    // "0912" picks mci. Each contains call compares two four-character strings, so
                    // it acts as an equality test.
                    if (String.valueOf(s).length() > 3) {

                        //========mci=================================
                        if (String.valueOf(s).substring(0, 4).contains("0910")
                                || String.valueOf(s).substring(0, 4).contains("0911")
                                || String.valueOf(s).substring(0, 4).contains("0912")
                                || String.valueOf(s).substring(0, 4).contains("0913")
                                || String.valueOf(s).substring(0, 4).contains("0914")
                                || String.valueOf(s).substring(0, 4).contains("0915")
                                || String.valueOf(s).substring(0, 4).contains("0916")
                                || String.valueOf(s).substring(0, 4).contains("0917")
                                || String.valueOf(s).substring(0, 4).contains("0918")
                                || String.valueOf(s).substring(0, 4).contains("0919")
                                || String.valueOf(s).substring(0, 4).contains("0990")) {
                            // The mci prefixes are 0910 to 0919 and 0990.
                            Log.e("QQQQ", "QQ");
                            operator = "mci";
                            ivHamrah.setImageResource(R.drawable.hamrah_icon_on);
                            ivIrancell.setImageResource(R.drawable.irancell_icon_off);
                            ivRightel.setImageResource(R.drawable.rightel_icon_off);
                            ivTalia.setImageResource(R.drawable.talia_icon_off);
                        }
                        //========mtn=================================
                        else if (String.valueOf(s).substring(0, 4).contains("0935")
                                || String.valueOf(s).substring(0, 4).contains("0936")
                                || String.valueOf(s).substring(0, 4).contains("0937")
                                || String.valueOf(s).substring(0, 4).contains("0938")
                                || String.valueOf(s).substring(0, 4).contains("0939")
                                || String.valueOf(s).substring(0, 4).contains("0930")
                                || String.valueOf(s).substring(0, 4).contains("0933")
                                || String.valueOf(s).substring(0, 4).contains("0902")
                                || String.valueOf(s).substring(0, 4).contains("0903")
                                || String.valueOf(s).substring(0, 4).contains("0901")
                                || String.valueOf(s).substring(0, 4).contains("0941")
                                || String.valueOf(s).substring(0, 4).contains("0902")) {
                            // The mtn prefixes are 0930, 0933, 0935 to 0939, 0901 to 0903 and
                            // 0941.
                            operator = "mtn";
                            ivHamrah.setImageResource(R.drawable.hamrah_icon_off);
                            ivIrancell.setImageResource(R.drawable.irancell_icon_on);
                            ivRightel.setImageResource(R.drawable.rightel_icon_off);
                            ivTalia.setImageResource(R.drawable.talia_icon_off);

                        }

                        //=========rightel================================
                        else if (String.valueOf(s).substring(0, 4).contains("0921")) {
                            // Only 0921 maps to rightel.
                            operator = "rightel";
                            ivHamrah.setImageResource(R.drawable.hamrah_icon_off);
                            ivIrancell.setImageResource(R.drawable.irancell_icon_off);
                            ivRightel.setImageResource(R.drawable.rightel_icon_on);
                            ivTalia.setImageResource(R.drawable.talia_icon_off);
                        }
                        //============talia===============================
                        else if (String.valueOf(s).substring(0, 4).contains("0932")) {
                            // Only 0932 maps to talia.
                            operator = "talia";
                            ivHamrah.setImageResource(R.drawable.hamrah_icon_off);
                            ivIrancell.setImageResource(R.drawable.irancell_icon_off);
                            ivRightel.setImageResource(R.drawable.rightel_icon_off);
                            ivTalia.setImageResource(R.drawable.talia_icon_on);
                        }
                        else {
                            // Any other four-character prefix clears operator. tvNext then passes
                            // null unless an icon is tapped afterwards.
                            operator = null;
                            ivHamrah.setImageResource(R.drawable.hamrah_icon_off);
                            ivIrancell.setImageResource(R.drawable.irancell_icon_off);
                            ivRightel.setImageResource(R.drawable.rightel_icon_off);
                            ivTalia.setImageResource(R.drawable.talia_icon_off);

                        }



                    } else {

                        // Deleting back below four characters turns the icons off but keeps the
                        // last operator. So "0912" trimmed to "091" still carries mci into tvNext.
                        ivHamrah.setImageResource(R.drawable.hamrah_icon_off);
                        ivIrancell.setImageResource(R.drawable.irancell_icon_off);
                        ivRightel.setImageResource(R.drawable.rightel_icon_off);
                        ivTalia.setImageResource(R.drawable.talia_icon_off);

                    }

                }


                @Override
                public void afterTextChanged(Editable editable) {
                    Log.e("JJJJJJJ", "TEXTTTTT");
                }

            });
            // Manual choices last only until the next edit. Any later text of four or more
            // characters reruns the prefix match and may overwrite operator.
            ivHamrah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Sets the same value the watcher gives for mci prefixes, so both paths feed
                    // onViewClicked the same way.
                    operator = "mci";

                    ivHamrah.setImageResource(R.drawable.hamrah_icon_on);
                    ivIrancell.setImageResource(R.drawable.irancell_icon_off);
                    ivRightel.setImageResource(R.drawable.rightel_icon_off);
                    ivTalia.setImageResource(R.drawable.talia_icon_off);

                }
            });
            ivIrancell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Sets the value the watcher gives for mtn prefixes and lights only the mtn
                    // icon.
                    operator = "mtn";

                    ivHamrah.setImageResource(R.drawable.hamrah_icon_off);
                    ivIrancell.setImageResource(R.drawable.irancell_icon_on);
                    ivRightel.setImageResource(R.drawable.rightel_icon_off);
                    ivTalia.setImageResource(R.drawable.talia_icon_off);

                }
            });
            ivRightel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Sets the value the watcher gives for 0921 and lights only the rightel icon.
                    operator = "rightel";

                    ivHamrah.setImageResource(R.drawable.hamrah_icon_off);
                    ivIrancell.setImageResource(R.drawable.irancell_icon_off);
                    ivRightel.setImageResource(R.drawable.rightel_icon_on);
                    ivTalia.setImageResource(R.drawable.talia_icon_off);

                }
            });

        }
        // Runs on every call, including the first, so after onDestroyView has unbound the fields,
        // they point again at the children of the cached view.
        ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {


        // Only action_profile is handled here, and it returns true. Every other item is sent to
        // onOptionsItemSelected, and that result is returned.
        switch (item.getItemId()) {
            case R.id.action_profile:
                // Reads the stored token and token_type strings; nothing else happens for this
                // item.
                SharedPreferenceHelper.getSharedPreferenceString(getActivity(), "token", "");
                SharedPreferenceHelper.getSharedPreferenceString(getActivity(), "token_type", "");
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields while view itself stays cached, so the next onCreateView reuses
        // it and binds again.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tvNext)
    public void onViewClicked() {
        // Only an empty field is refused. Any other text goes on as typed, with operator possibly
        // still null if no prefix or icon has set it.
        if (!etNumber.getText().toString().equals("")) {
            // Passes the shared static operator and the raw field text to
            // InternetPlanFragment.newInstance, then starts that fragment.
            start(InternetPlanFragment.newInstance(operator,etNumber.getText().toString()));
        } else {
            Toast.makeText(getActivity(), "شماره نمیتواند خالی باشد", Toast.LENGTH_SHORT).show();
        }
    }
}
