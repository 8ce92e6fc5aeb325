/*
 * Shows the second step screen, where the user chooses between a full-term and a mid-term option
 * before continuing. As in the first step, the layout is inflated, bound and given its listeners
 * once, then cached in view. The two checkbox listeners keep at most one option checked, but both
 * can be unchecked at the same time. tvNext only checks that choice, and the fragment is
 * registered with EventBus from onResume until onPause.
 */
package com.zennera.pardakht.ui.fragment.first.child;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alirezaafkar.toolbar.RtlToolbar;
import com.zennera.pardakht.R;
import com.zennera.pardakht.base.BaseBackFragment;
import com.zennera.pardakht.util.SharedPreferenceHelper;

import org.greenrobot.eventbus.EventBus;

public class InquiryStep2Fragment extends BaseBackFragment implements RtlToolbar.OnMenuItemClickListener {
    @Bind(R.id.toolbar)
    RtlToolbar toolbar;
    @Bind(R.id.cbFullTerm)
    CheckBox cbFullTerm;
    @Bind(R.id.cbMidTerm)
    CheckBox cbMidTerm;
    @Bind(R.id.tvNext)
    TextView tvNext;
    @Bind(R.id.tvFullTerm)
    TextView tvFullTerm;
    @Bind(R.id.tvMidTerm)
    TextView tvMidTerm;
    /**
     * Non-null after the first inflation, so repeated onCreateView calls reuse these views instead
     * of binding them again.
     */
    View view;

    /**
     * Only getPhoneNumber writes this field.
     */
    String MyPhoneNumber;
    public static InquiryStep2Fragment newInstance() {
        Bundle args = new Bundle();
        InquiryStep2Fragment fragment = new InquiryStep2Fragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_inquiry_step_2, container, false);
            ButterKnife.bind(this, view);
            toolbar.setTitle("پرداخت قبض");
            initToolbarNav(toolbar);
            toolbar.setOnMenuItemClickListener(this);
            // Each listener acts only when its box becomes checked. Clearing the other box calls
            // that box's listener with isChecked false, which does nothing, so the two listeners
            // never trigger each other in a loop.
            cbMidTerm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked) {
                        if (cbFullTerm.isChecked()) {
                            cbFullTerm.setChecked(false);
                        }
                    }
                }
            });
            cbFullTerm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        if(cbMidTerm.isChecked()){
                            cbMidTerm.setChecked(false);
                        }
                    }
                }
            });
            tvNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With neither box checked, a long Toast asks the user to choose an option.
                    // With only cbFullTerm checked, the matching branch has no statements. With
                    // cbMidTerm checked, no branch matches. So in both of those cases the click
                    // has no visible effect.
                    if(!cbFullTerm.isChecked() && !cbMidTerm.isChecked())
                    {
                       Toast.makeText(getActivity(),"یکی از گزبنه ها را انتخاب کنید",Toast.LENGTH_LONG).show();
                    }
                    else if (!cbMidTerm.isChecked() && cbFullTerm.isChecked()){
                    }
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
            // Any exception from registering is printed and swallowed, so onResume still
            // completes.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Balances the register call in onResume, so the fragment is registered only while
            // resumed.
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
        // This value remains only if getLine1Number throws a NullPointerException. A null or empty
        // result is replaced by getSubscriberId, which may also be null.
        MyPhoneNumber ="0000000000";
        try {
            MyPhoneNumber = tMgr.getLine1Number();
        } catch (NullPointerException e) {
        }
        if(MyPhoneNumber == null || MyPhoneNumber.equals(""))
        {MyPhoneNumber =tMgr.getSubscriberId();}

    }

}
