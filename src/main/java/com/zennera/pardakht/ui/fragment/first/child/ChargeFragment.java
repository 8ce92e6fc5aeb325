/*
 * Lets the user type or pick a mobile number, chooses an operator code from its first four digits
 * or from an icon tap, and passes both on to PricesFragment. onCreateView inflates the layout once
 * and installs the listeners. One icon fills the field from the saved "mobile_number" preference,
 * another launches a contact picker whose result onActivityResult copies into the field. A text
 * watcher re-matches the prefix on every edit and lights the matching icon. The choice lives in
 * the static operator field, and onViewClicked reads it together with the field's text.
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

public class ChargeFragment extends BaseBackFragment implements RtlToolbar.OnMenuItemClickListener {
    /**
     * Filled by the view binder during ButterKnife.bind and nulled by its unbind, so these views
     * are usable only between onCreateView and onDestroyView.
     */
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

    /**
     * Static, so the last operator chosen carries over to later instances of this fragment. It
     * stays null until a prefix matches or an icon is tapped, turns null again for a prefix of no
     * operator, and it is passed on as is.
     */
    static String operator;
    private boolean mInAtTop = true;
    private int mScrollTotal;
    /**
     * Kept after the view is destroyed, so later onCreateView calls reuse this tree instead of
     * inflating again; it is null only on the first call.
     */
    View view;
    String MyPhoneNumber;

    /**
     * The bundle carries nothing; the number and operator reach the next screen through
     * onViewClicked instead.
     */
    public static ChargeFragment newInstance() {
        Bundle args = new Bundle();

        ChargeFragment fragment = new ChargeFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Handles only request code 200, the one the contact icon passes to startActivityForResult;
     * any other code, or a result other than RESULT_OK, leaves the field unchanged.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        switch (reqCode) {
            case (200):
                if (resultCode == Activity.RESULT_OK) {

                    Uri contactData = data.getData();
                    // Reads the picked contact's row; only its _ID and HAS_PHONE_NUMBER columns
                    // are used, and an empty cursor leaves the field unchanged.
                    Cursor c = getActivity().managedQuery(contactData, null, null, null, null);
                    if (c.moveToFirst()) {
                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                        // HAS_PHONE_NUMBER is read as a string; only "1" goes on to the phone
                        // lookup, so a contact without a number leaves the field as it was.
                        if (hasPhone.equalsIgnoreCase("1")) {
                            // Selects phone rows by contact id and reads only the first, so a
                            // contact with several numbers yields the first one returned.
                            Cursor phones = getActivity().getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                            phones.moveToFirst();
                            // "data1" is the column that holds the phone number itself in the
                            // phone data table; its spaces and dashes are dropped.
                            String cNumber = phones.getString(phones.getColumnIndex("data1")).replaceAll("[ -]", "");
                            phones.close();

                            // Replace an international prefix such as "+98" with a leading "0"
                            if (cNumber.contains("+")) {
                                // For example "+989121234567" becomes "09121234567". setText also
                                // fires the text watcher, so the operator is chosen again from the
                                // new prefix.
                                etNumber.setText("0" + cNumber.substring(3, cNumber.length()));
                            } else {
                                etNumber.setText(cNumber);
                            }


                            break;

                        }
                    }
                }

        }
    }

    /**
     * On the first call this inflates the layout and installs every listener. Later calls, made
     * after onDestroyView has unbound the fields, only re-bind the cached view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_charge, container, false);
            ButterKnife.bind(this, view);
            toolbar.setTitle("تاپ آپ");
            initToolbarNav(toolbar);

            toolbar.setOnMenuItemClickListener(this);

            // Fills the field from the saved "mobile_number" preference, or empty text if none was
            // saved. setText already runs the text watcher below, so the prefix checks here see
            // the same text the watcher just classified.
            ivSimNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        etNumber.setText(SharedPreferenceHelper.getSharedPreferenceString(getActivity(), "mobile_number", ""));
                        // Four characters are needed before substring(0, 4) can be taken; shorter
                        // text turns every icon off.
                        if (etNumber.getText().toString().length() > 3) {

                            Log.e("LLLLLLL", "" + etNumber.getText().toString().substring(0, 3));

                            // Each candidate has four characters, so contains on the
                            // four-character prefix is true only when the prefix equals it. For
                            // example "09121234567" gives "0912" and lands in this first group.
                            if (etNumber.getText().toString().substring(0, 4).contains("0910") || etNumber.getText().toString().substring(0, 4).contains("0911") || etNumber.getText().toString().substring(0, 4).contains("0912")
                                    || etNumber.getText().toString().substring(0, 4).contains("0913") || etNumber.getText().toString().substring(0, 4).contains("0914") || etNumber.getText().toString().substring(0, 4).contains("0915")
                                    || etNumber.getText().toString().substring(0, 4).contains("0916") || etNumber.getText().toString().substring(0, 4).contains("0917") || etNumber.getText().toString().substring(0, 4).contains("0918")
                                    || etNumber.getText().toString().substring(0, 4).contains("0919") || etNumber.getText().toString().substring(0, 4).contains("0990")) {

                                Log.e("QQQQ", "QQ");

                                operator = "mci";
                                ivHamrah.setImageResource(R.drawable.hamrah_icon_on);
                                ivIrancell.setImageResource(R.drawable.irancell_icon_off);
                                ivRightel.setImageResource(R.drawable.rightel_icon_off);
                                ivTalia.setImageResource(R.drawable.talia_icon_off);

                            } else if (etNumber.getText().toString().substring(0, 4).contains("0935") || etNumber.getText().toString().substring(0, 4).contains("0936") || etNumber.getText().toString().substring(0, 4).contains("0937")
                                    || etNumber.getText().toString().substring(0, 4).contains("0938") || etNumber.getText().toString().substring(0, 4).contains("0939") || etNumber.getText().toString().substring(0, 4).contains("0930")
                                    || etNumber.getText().toString().substring(0, 4).contains("0933") || etNumber.getText().toString().substring(0, 4).contains("0902") || etNumber.getText().toString().substring(0, 4).contains("0903")
                                    || etNumber.getText().toString().substring(0, 4).contains("0901") || etNumber.getText().toString().substring(0, 4).contains("0941") || etNumber.getText().toString().substring(0, 4).contains("0902")) {

                                operator = "mtn";
                                ivHamrah.setImageResource(R.drawable.hamrah_icon_off);
                                ivIrancell.setImageResource(R.drawable.irancell_icon_on);
                                ivRightel.setImageResource(R.drawable.rightel_icon_off);
                                ivTalia.setImageResource(R.drawable.talia_icon_off);


                            } else if (etNumber.getText().toString().substring(0, 4).contains("0921")) {

                                operator = "rightel";
                                ivHamrah.setImageResource(R.drawable.hamrah_icon_off);
                                ivIrancell.setImageResource(R.drawable.irancell_icon_off);
                                ivRightel.setImageResource(R.drawable.rightel_icon_on);
                                ivTalia.setImageResource(R.drawable.talia_icon_off);

                            } else if (etNumber.getText().toString().substring(0, 4).contains("0932")) {

                                ivHamrah.setImageResource(R.drawable.hamrah_icon_off);
                                ivIrancell.setImageResource(R.drawable.irancell_icon_off);
                                ivRightel.setImageResource(R.drawable.rightel_icon_off);
                                ivTalia.setImageResource(R.drawable.talia_icon_on);
                            }

                        } else {
                            ivHamrah.setImageResource(R.drawable.hamrah_icon_off);
                            ivIrancell.setImageResource(R.drawable.irancell_icon_off);
                            ivRightel.setImageResource(R.drawable.rightel_icon_off);
                            ivTalia.setImageResource(R.drawable.talia_icon_off);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Request code 200 ties this pick to the branch handled in onActivityResult.
            ivGetContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, 200);
                }
            });
            etNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }


                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    Log.e("SSSSSS", "" + s);
                    Log.e("START", "" + start);
                    Log.e("AFTER", "" + before);
                    Log.e("COUNT", "" + count);

                    if (String.valueOf(s).length() > 3) {

                        // The else-if chain is tried in order and the first group that matches
                        // sets operator and lights one icon, turning the other three off.
                        if (String.valueOf(s).substring(0, 4).contains("0910") || String.valueOf(s).substring(0, 4).contains("0911") || String.valueOf(s).substring(0, 4).contains("0912")
                                || String.valueOf(s).substring(0, 4).contains("0913") || String.valueOf(s).substring(0, 4).contains("0914") || String.valueOf(s).substring(0, 4).contains("0915")
                                || String.valueOf(s).substring(0, 4).contains("0916") || String.valueOf(s).substring(0, 4).contains("0917") || String.valueOf(s).substring(0, 4).contains("0918")
                                || String.valueOf(s).substring(0, 4).contains("0919") || String.valueOf(s).substring(0, 4).contains("0990")) {

                            Log.e("QQQQ", "QQ");


                            operator = "mci";

                            ivHamrah.setImageResource(R.drawable.hamrah_icon_on);
                            ivIrancell.setImageResource(R.drawable.irancell_icon_off);
                            ivRightel.setImageResource(R.drawable.rightel_icon_off);
                            ivTalia.setImageResource(R.drawable.talia_icon_off);

                        } else if (String.valueOf(s).substring(0, 4).contains("0935") || String.valueOf(s).substring(0, 4).contains("0936") || String.valueOf(s).substring(0, 4).contains("0937")
                                || String.valueOf(s).substring(0, 4).contains("0938") || String.valueOf(s).substring(0, 4).contains("0939") || String.valueOf(s).substring(0, 4).contains("0930")
                                || String.valueOf(s).substring(0, 4).contains("0933") || String.valueOf(s).substring(0, 4).contains("0902") || String.valueOf(s).substring(0, 4).contains("0903")
                                || String.valueOf(s).substring(0, 4).contains("0901") || String.valueOf(s).substring(0, 4).contains("0941") || String.valueOf(s).substring(0, 4).contains("0902")) {

                            operator = "mtn";

                            ivHamrah.setImageResource(R.drawable.hamrah_icon_off);
                            ivIrancell.setImageResource(R.drawable.irancell_icon_on);
                            ivRightel.setImageResource(R.drawable.rightel_icon_off);
                            ivTalia.setImageResource(R.drawable.talia_icon_off);


                        } else if (String.valueOf(s).substring(0, 4).contains("0921")) {


                            operator = "rightel";
                            ivHamrah.setImageResource(R.drawable.hamrah_icon_off);
                            ivIrancell.setImageResource(R.drawable.irancell_icon_off);
                            ivRightel.setImageResource(R.drawable.rightel_icon_on);
                            ivTalia.setImageResource(R.drawable.talia_icon_off);

                        } else if (String.valueOf(s).substring(0, 4).contains("0932")) {
                            operator = "talia";
                            ivHamrah.setImageResource(R.drawable.hamrah_icon_off);
                            ivIrancell.setImageResource(R.drawable.irancell_icon_off);
                            ivRightel.setImageResource(R.drawable.rightel_icon_off);
                            ivTalia.setImageResource(R.drawable.talia_icon_on);
                        } else {
                            operator = null;
                            ivHamrah.setImageResource(R.drawable.hamrah_icon_off);
                            ivIrancell.setImageResource(R.drawable.irancell_icon_off);
                            ivRightel.setImageResource(R.drawable.rightel_icon_off);
                            ivTalia.setImageResource(R.drawable.talia_icon_off);
                        }
                    } else {
                        ivHamrah.setImageResource(R.drawable.hamrah_icon_off);
                        ivIrancell.setImageResource(R.drawable.irancell_icon_off);
                        ivRightel.setImageResource(R.drawable.rightel_icon_off);
                        ivTalia.setImageResource(R.drawable.talia_icon_off);
                    }
                }


                @Override
                public void afterTextChanged(Editable s) {

                    Log.e("JJJJJJJ", "TEXTTTTT");


                }
            });

            // A tap overrides the prefix match until the next edit; each icon listener sets
            // operator to its own code and lights only its own icon.
            ivHamrah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operator = "mci";
                    ivHamrah.setImageResource(R.drawable.hamrah_icon_on);
                    ivIrancell.setImageResource(R.drawable.irancell_icon_off);
                    ivRightel.setImageResource(R.drawable.rightel_icon_off);
                    ivTalia.setImageResource(R.drawable.talia_icon_off);
                }
            });
            ivIrancell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operator = "mtn";
                    ivHamrah.setImageResource(R.drawable.hamrah_icon_off);
                    ivIrancell.setImageResource(R.drawable.irancell_icon_on);
                    ivRightel.setImageResource(R.drawable.rightel_icon_off);
                    ivTalia.setImageResource(R.drawable.talia_icon_off);
                }
            });
            ivRightel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operator = "rightel";
                    ivHamrah.setImageResource(R.drawable.hamrah_icon_off);
                    ivIrancell.setImageResource(R.drawable.irancell_icon_off);
                    ivRightel.setImageResource(R.drawable.rightel_icon_on);
                    ivTalia.setImageResource(R.drawable.talia_icon_off);
                }
            });

        }
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Returns true for the profile item. For any other item the result of onOptionsItemSelected is
     * returned.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_profile:
                SharedPreferenceHelper.getSharedPreferenceString(getActivity(), "token", "");
                SharedPreferenceHelper.getSharedPreferenceString(getActivity(), "token_type", "");
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;

    }

    /**
     * The unbind here clears the bound fields, but the cached view stays, so the next onCreateView
     * re-binds that same tree.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Called through the debounced listener the view binder puts on tvNext.
     */
    @OnClick(R.id.tvNext)
    public void onViewClicked() {
        // Only empty text is refused with a toast. Any other text is passed as typed, with the
        // current operator, which may still be null.
        if (!etNumber.getText().toString().equals("")) {
            start(PricesFragment.newInstance(operator, etNumber.getText().toString()));
        } else {
            Toast.makeText(getActivity(), "شماره نمیتواند خالی باشد", Toast.LENGTH_SHORT).show();
        }

    }
}
