/*
 * Lets the user type a bill id and a purchase id, shows a type icon and an amount as they type,
 * and on tvNext sends both to a payment service and opens the URL it returns. Text watchers on the
 * two fields drive detectBillId and the amount label. The click joins the fields and calls
 * getBill, whose Retrofit callback hands the response to showResult, or calls hideProgressBar on
 * failure. Views are bound in onCreateView and unbound in onDestroyView, and the EventBus
 * registration lasts only from onResume to onPause.
 */
package com.zennera.pardakht.ui.fragment.first.child;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alirezaafkar.toolbar.RtlToolbar;
import com.zennera.pardakht.R;
import com.zennera.pardakht.base.BaseBackFragment;
import com.zennera.pardakht.model.BillResponse;
import com.zennera.pardakht.model.PaymentTO;
import com.zennera.pardakht.network.RetrofitObjectAPI;
import com.zennera.pardakht.ui.activity.barcode.SimpleScannerFragmentActivity;
import com.zennera.pardakht.util.SharedPreferenceHelper;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EFragment
public class BillsFragment extends BaseBackFragment implements RtlToolbar.OnMenuItemClickListener {
    @Bind(R.id.toolbar)
    RtlToolbar toolbar;
    @Bind(R.id.ivBarcode)
    ImageView ivBarcode;
    @Bind(R.id.etBillId)
    EditText etBillId;
    @Bind(R.id.etPurchaseId)
    EditText etPurchaseId;
    @Bind(R.id.tvNext)
    TextView tvNext;
    @Bind(R.id.llResult)
    LinearLayout llResult;
    @Bind(R.id.pbFeatured)
    ProgressBar pbFeatured;

    @Bind(R.id.ivBillType)
    ImageView ivBillType;
    @Bind(R.id.tvBillPrice)
    TextView tvBillPrice;
    @Bind(R.id.tvPrice)
    TextView tvPrice;

    String MyPhoneNumber;
    View view;
    private boolean mInAtTop = true;
    private int mScrollTotal;

    /**
     * Attaches an empty argument Bundle; no values are put into it.
     */
    public static BillsFragment newInstance() {
        Bundle args = new Bundle();
        BillsFragment fragment = new BillsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached across view recreation, so the listeners below are attached
        // only once. The bind below still runs every time, because onDestroyView unbinds and
        // nulls the fields.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_bills, container, false);
            ButterKnife.bind(this, view);

            toolbar.setTitle("\u062a\u0627\u067e \u0622\u067e");
            initToolbarNav(toolbar);
            toolbar.setOnMenuItemClickListener(this);

            llResult.setVisibility(View.GONE);

            // onTextChanged fires first and shows the result row above 8 characters, then
            // afterTextChanged hides it again below 10. For 9 characters the row is shown, then
            // hidden, so it ends hidden; detection runs only from 10 characters up.
            etBillId.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    if (etBillId.length() >= 10) {
                        llResult.setVisibility(View.VISIBLE);
                        // detectBillId parses the text as a long, so text that is not a valid long
                        // throws NumberFormatException here.
                        detectBillId(etBillId.getText().toString(), etPurchaseId.getText().toString());
                    } else {
                        llResult.setVisibility(View.GONE);
                    }
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (etBillId.length() > 8) {
                        llResult.setVisibility(View.VISIBLE);
                    } else {
                        llResult.setVisibility(View.GONE);
                    }

                }
            });
            // This watcher only ever shows the result row and never hides it; beforeTextChanged
            // tests the old length (8 or more) and onTextChanged tests the new one (more than 8).
            etPurchaseId.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {

                    if (s.length() > 6) {
                        // Above 6 digits the text is zero-padded to 13, and its first 8 digits
                        // times 1000 become the amount. Example: 1234567 pads to 0000001234567,
                        // whose first 8 digits give 12, so the label shows 12,000, with grouping
                        // from the default locale.
                        String purchaseId = String.format("%013d", new Long(etPurchaseId.getText().toString()));
                        tvPrice.setText("\u0645\u0628\u0644\u063a \u0642\u0628\u0636: " + String.format("%,d", new Long(purchaseId.substring(0, 8)) * 1000) + " \u0631\u06cc\u0627\u0644");
                        Log.e("Purchase1", "" + etPurchaseId.getText().toString());
                        Log.e("Purchase2", "" + purchaseId);
                    }

                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                    if (etPurchaseId.length() >= 8) {
                        llResult.setVisibility(View.VISIBLE);
                    }

                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                    if (etPurchaseId.length() > 8) {
                        llResult.setVisibility(View.VISIBLE);
                    }

                }
            });

            tvNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The two fields are joined with a hyphen into the sub-service string, so
                    // 1234567890 and 1234567 give 1234567890-1234567.
                    getBill(etBillId.getText().toString() + "-" + etPurchaseId.getText().toString());
                }
            });

            ivBarcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This uses plain startActivity, so no result comes back to this fragment
                    // through onActivityResult.
                    startActivity(new Intent(getActivity(), SimpleScannerFragmentActivity.class));
                }
            });

        }
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Registering here and unregistering in onPause means any subscriber methods get
            // events only while the fragment is resumed; failures are printed, not thrown.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean returnStatement;
        switch (item.getItemId()) {
            // The profile item reads the stored token and token type and consumes the click by
            // returning true; any other id falls back to onOptionsItemSelected.
            case R.id.action_profile:
                SharedPreferenceHelper.getSharedPreferenceString(getActivity(), "token", "");
                SharedPreferenceHelper.getSharedPreferenceString(getActivity(), "token_type", "");

                returnStatement = true;
                break;

            default:
                returnStatement = super.onOptionsItemSelected(item);
                break;
        }

        return returnStatement;
    }

    /**
     * Builds a PaymentTO for the bill main service with a fixed gateway code and platform 5, then
     * enqueues the call so the request runs asynchronously. A response goes to showResult; a
     * failure only hides the progress bar and re-enables tvNext.
     */
    @Background
    public void getBill(String subService) {
        final RetrofitObjectAPI service = retrofit.create(RetrofitObjectAPI.class);

        PaymentTO billTO = new PaymentTO();
        billTO.setMainService("bill");
        billTO.setSubService(subService);
        billTO.setPgwCode("AVA");
        billTO.setPlatformCode(5);

        Call<BillResponse> call = service.bill(billTO);
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Log.e("SAGGGGGGGGGGGG", "" + Thread.currentThread());
        }
        call.enqueue(new Callback<BillResponse>() {

            @Override
            public void onResponse(Call<BillResponse> call, retrofit2.Response<BillResponse> response) {

                Log.e("TTTTT", "" + Looper.myLooper());
                Log.e("TTTTT2", "" + Looper.getMainLooper());
                showResult(response);
            }

            @Override
            public void onFailure(Call<BillResponse> call, Throwable t) {

                // Log error here since request failed
                Log.d("onFailure", t.toString());
                hideProgressBar();

            }
        });
    }

    /**
     * Opens the URL only when both the HTTP status and the body's own success flag are true,
     * adding the body's goodReferenceId as a RefId query parameter. tvNext is re-enabled on both
     * paths. Any exception, such as a null body or data, or no activity to view the URI, is
     * caught, and the catch also hides the progress bar.
     */
    @UiThread
    void showResult(retrofit2.Response<BillResponse> response) {
        try {
            Log.e("GGGGGG1", "" + response.isSuccessful());
            if (response.isSuccessful()) {
                if (response.body().isSuccess()) {
                    Uri billPaymentUri = Uri.parse(response.body().getData().getUrl()).buildUpon()
                            .appendQueryParameter("RefId", response.body().getData().getGoodReferenceId())
                            .build();

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, billPaymentUri);
                    startActivity(browserIntent);
                }
            }
            tvNext.setEnabled(true);
        } catch (Exception e) {
            Log.e("EEEE", "" + e);
            pbFeatured.setVisibility(View.GONE);
            e.printStackTrace();
            tvNext.setEnabled(true);

        }
    }

    @UiThread
    public void hideProgressBar() {
        // The catch covers calls that arrive after onDestroyView, when the bound fields are null.
        try {
            pbFeatured.setVisibility(View.GONE);
            tvNext.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Unbinding nulls every bound view field, so code that touches them afterwards, such
            // as a late network callback, meets null.
            ButterKnife.unbind(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Zero-pads the bill id to 13 digits and picks the icon from the digit at index 11, the second
     * to last. Example: 9876543225 pads to 0009876543225, whose digit at index 11 is 2, which
     * selects bargh_icon. Digits outside 1 to 6 match no case and leave the previous icon. Ids
     * longer than 13 digits are not padded, so index 11 is then counted from the left of the
     * longer string.
     */
    public void detectBillId(String bill_id, String purchase_id) {
        String billId = String.format("%013d", new Long(bill_id));
        System.out.println("bill id is : " + billId);
        System.out.println("bill type : " + billId.substring(11, 12));
        switch (billId.substring(11, 12)) {
            case "1":  // AAB

                ivBillType.setImageResource(R.drawable.aab);


                break;
            case "2":  // Barq

                ivBillType.setImageResource(R.drawable.bargh_icon);

                break;
            case "3":  // Gaz

                ivBillType.setImageResource(R.drawable.gaaz);

                break;
            case "4":  // Tellcom

                ivBillType.setImageResource(R.drawable.tel);

                break;
            case "5":  // hamrah aval

                ivBillType.setImageResource(R.drawable.ic_hamrah);

                break;
            case "6": // ShahrDari

                ivBillType.setImageResource(R.drawable.shahrdari);

                break;
        }
    }

    /**
     * Pads to 12 digits, not the 13 the purchase watcher uses, then takes the first 8 digits times
     * 1000 as the amount and prints digits 8 to 10 as the cycle. Example: 12345 pads to
     * 000000012345, whose first 8 digits give 1, so tvBillPrice shows 1,000.
     */
    public void detectPayId(String pay_id) {
        String payId = String.format("%012d", new Long(pay_id));
        System.out.println("pay id is : " + payId);
        System.out.println("bill amount : " + new Long(payId.substring(0, 8)) * 1000);
        System.out.println("bill cycle is : " + payId.substring(8, 11));

        tvBillPrice.setText("\u0645\u0628\u0644\u063a \u0642\u0628\u0636: " + String.format("%,d", new Long(payId.substring(0, 8)) * 1000) + " \u0631\u06cc\u0627\u0644");
    }
}
