/*
 * Shows a top-up screen where the user types a mobile number and picks an operator from four
 * icons. The layout is inflated and bound once and cached in view, so later onCreateView calls
 * return the same views with their listeners already attached. Each edit of the number lights the
 * single icon whose four-digit prefix matches and turns the others off. Tapping the Hamrah,
 * Irancell or Rightel icon picks that operator by hand, and tvNext opens InquiryStep2Fragment. The
 * fragment is registered with EventBus between onResume and onPause.
 */
package com.zennera.pardakht.ui.fragment.first.child;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alirezaafkar.toolbar.RtlToolbar;
import com.zennera.pardakht.R;
import com.zennera.pardakht.base.BaseBackFragment;
import com.zennera.pardakht.util.SharedPreferenceHelper;

import org.greenrobot.eventbus.EventBus;

public class InquiryFragment extends BaseBackFragment implements RtlToolbar.OnMenuItemClickListener {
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

    /**
     * Stays non-null after the first inflation, so the inflate, bind and listener setup below run
     * once per fragment instance.
     */
    View view;

    /**
     * Only getPhoneNumber writes this field.
     */
    String MyPhoneNumber;
    /**
     * The arguments Bundle is empty, so the fragment carries no starting number or operator.
     */
    public static InquiryFragment newInstance() {
        Bundle args = new Bundle();
        InquiryFragment fragment = new InquiryFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_inquiry, container, false);
            // Must come before the first use of any bound field, because toolbar and the other
            // views stay null until it runs.
            ButterKnife.bind(this, view);
            toolbar.setTitle("تاپ آپ");
            initToolbarNav(toolbar);
            toolbar.setOnMenuItemClickListener(this);
            ivSimNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLine1Number can return null or an empty string, and both leave the field
                    // empty. Setting the text also fires the TextWatcher below, so a device number
                    // with a known prefix lights its operator icon right away.
                    TelephonyManager tm = (TelephonyManager) getActivity()
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    etNumber.setText(tm.getLine1Number());
                    Log.e("KKK","JJJ");
                }
            });
            // onTextChanged runs on every edit, so the icons always reflect the current text and
            // override any icon picked by tapping earlier.
            etNumber.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {

                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                // Matching compares the first four characters: "0912" and "09121234567" both light
                // the first icon.
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    Log.e("SSSSSS",""+s);
                    Log.e("START",""+start);
                    Log.e("AFTER",""+before);
                    Log.e("COUNT",""+count);
                    // highlight the operator whose four-digit prefix matches the input
                    if (String.valueOf(s).length()>3){
                        // Reassigning s only trims this local copy to its first four characters;
                        // the EditText keeps the full number. For example, "09351234567" becomes
                        // "0935" and selects the Irancell branch.
                        s = s.subSequence(0, 4);
                        // The branches are tested in order and at most one runs. A four-digit
                        // prefix that is in none of the lists, such as "0999", matches no branch,
                        // so the icons keep whatever state they had before.
                        if (String.valueOf(s).equals("0910") || String.valueOf(s).equals("0911") || String.valueOf(s).equals("0912") || String.valueOf(s).equals("0913") || String.valueOf(s).equals("0914") || String.valueOf(s).equals("0915") || String.valueOf(s).equals("0916") || String.valueOf(s).equals("0917") || String.valueOf(s).equals("0918") || String.valueOf(s).equals("0919") || String.valueOf(s).equals("0990"))
                        {
                            Log.e("QQQQ","QQ");
                            ivHamrah.setImageResource(R.drawable.hamrah_icon_on);
                            ivIrancell.setImageResource(R.drawable.irancell_icon_off);
                            ivRightel.setImageResource(R.drawable.rightel_icon_off);
                            ivTalia.setImageResource(R.drawable.talia_icon_off);
                        }
                        else  if (String.valueOf(s).equals("0935") || String.valueOf(s).equals("0936") || String.valueOf(s).equals("0937") || String.valueOf(s).equals("0938") || String.valueOf(s).equals("0939") || String.valueOf(s).equals("0930") || String.valueOf(s).equals("0933") || String.valueOf(s).equals("0902") || String.valueOf(s).equals("0903") || String.valueOf(s).equals("0901") || String.valueOf(s).equals("0941") || String.valueOf(s).equals("0902"))
                        {
                            ivHamrah.setImageResource(R.drawable.hamrah_icon_off);
                            ivIrancell.setImageResource(R.drawable.irancell_icon_on);
                            ivRightel.setImageResource(R.drawable.rightel_icon_off);
                            ivTalia.setImageResource(R.drawable.talia_icon_off);
                        }
                        else if (String.valueOf(s).equals("0921"))
                        {
                            ivHamrah.setImageResource(R.drawable.hamrah_icon_off);
                            ivIrancell.setImageResource(R.drawable.irancell_icon_off);
                            ivRightel.setImageResource(R.drawable.rightel_icon_on);
                            ivTalia.setImageResource(R.drawable.talia_icon_off);
                        }
                        else if (String.valueOf(s).equals("0932"))
                        {
                            ivHamrah.setImageResource(R.drawable.hamrah_icon_off);
                            ivIrancell.setImageResource(R.drawable.irancell_icon_off);
                            ivRightel.setImageResource(R.drawable.rightel_icon_off);
                            ivTalia.setImageResource(R.drawable.talia_icon_on);
                        }
                    }else{
                        ivHamrah.setImageResource(R.drawable.hamrah_icon_off);
                        ivIrancell.setImageResource(R.drawable.irancell_icon_off);
                        ivRightel.setImageResource(R.drawable.rightel_icon_off);
                        ivTalia.setImageResource(R.drawable.talia_icon_off);
                    }

                }
            });
            // A manual pick lasts only until the next text change, when onTextChanged sets the
            // icons again from the typed prefix. ivTalia has no click listener, so it can be lit
            // only by typing.
            ivHamrah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivHamrah.setImageResource(R.drawable.hamrah_icon_on);
                    ivIrancell.setImageResource(R.drawable.irancell_icon_off);
                    ivRightel.setImageResource(R.drawable.rightel_icon_off);
                    ivTalia.setImageResource(R.drawable.talia_icon_off);
                }
            });
            ivIrancell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivHamrah.setImageResource(R.drawable.hamrah_icon_off);
                    ivIrancell.setImageResource(R.drawable.irancell_icon_on);
                    ivRightel.setImageResource(R.drawable.rightel_icon_off);
                    ivTalia.setImageResource(R.drawable.talia_icon_off);
                }
            });
            ivRightel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivHamrah.setImageResource(R.drawable.hamrah_icon_off);
                    ivIrancell.setImageResource(R.drawable.irancell_icon_off);
                    ivRightel.setImageResource(R.drawable.rightel_icon_on);
                    ivTalia.setImageResource(R.drawable.talia_icon_off);
                }
            });
            // The entered number and the chosen operator are not handed over; the next fragment is
            // built with empty arguments.
            tvNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToNewFragment(InquiryStep2Fragment.newInstance());
                }
            });
        }
        return view;
    }

    private int mScrollTotal;
    private boolean mInAtTop = true;

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Any exception from registering is printed and otherwise ignored, so the screen still
            // resumes.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Paired with the register call in onResume, so the fragment receives events only
            // while it is in the foreground.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_profile:
                SharedPreferenceHelper.getSharedPreferenceString(getActivity(), "token", "");
                SharedPreferenceHelper.getSharedPreferenceString(getActivity(), "token_type", "");
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void getPhoneNumber()
    {
        /*read the line number, falling back to the subscriber id when it is empty*/

        TelephonyManager tMgr =(TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // This placeholder remains only if getLine1Number throws a NullPointerException. A null or
        // empty return instead goes to getSubscriberId, which can itself return null.
        MyPhoneNumber ="0000000000";
        try {
            MyPhoneNumber = tMgr.getLine1Number();
        } catch (NullPointerException e) {
        }
        if(MyPhoneNumber == null || MyPhoneNumber.equals(""))
        {MyPhoneNumber =tMgr.getSubscriberId();}

    }

}
