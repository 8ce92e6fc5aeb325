/*
 * Shows a bill's id, its payment id and an amount derived from the payment id, and on Next
 * requests a payment page and opens it in the browser. newInstance puts the two ids in the
 * arguments. onCreateView reads them, fills the texts and wires Next to disable itself and call
 * getBill. getBill enqueues a PaymentTO through the inherited retrofit. The callback hands replies
 * to showResult and failures to hideProgressBar, both marked @UiThread and both re-enabling Next.
 */
package com.zennera.pardakht.ui.fragment.first.child;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alirezaafkar.toolbar.RtlToolbar;
import com.zennera.pardakht.R;
import com.zennera.pardakht.base.BaseBackFragment;
import com.zennera.pardakht.model.BillResponse;
import com.zennera.pardakht.model.PaymentTO;
import com.zennera.pardakht.network.RetrofitObjectAPI;
import com.zennera.pardakht.util.SharedPreferenceHelper;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EFragment
public class BarcodeResultFragment extends BaseBackFragment implements RtlToolbar.OnMenuItemClickListener {
    @Bind(R.id.toolbar)
    RtlToolbar toolbar;
    /**
     * Cached inflated layout; onCreateView does all setup only while it is null and otherwise
     * returns it as is.
     */
    View view;
    @Bind(R.id.tvBillId)
    TextView tvBillId;
    @Bind(R.id.tvPurchaseId)
    TextView tvPurchaseId;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.tvNext)
    TextView tvNext;


    private int mScrollTotal;
    private boolean mInAtTop = true;
    String billId, purchaseId, MyPhoneNumber;

    public static BarcodeResultFragment newInstance(String billId, String purchaseId) {
        BarcodeResultFragment fragment = new BarcodeResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("billId", billId);
        bundle.putString("purchaseId", purchaseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_barcode_result, container, false);
            ButterKnife.bind(this, view);

            try {
                // Without an arguments bundle this throws and is only logged, leaving both ids
                // null, and the price line below then throws NumberFormatException.
                billId = getArguments().getString("billId");
                purchaseId = getArguments().getString("purchaseId");
            } catch (Exception e) {
                Log.e("KKKKK", "" + e);
                e.printStackTrace();
            }


            toolbar.setTitle("    تاپ آپ");

            initToolbarNav(toolbar);
            toolbar.setOnMenuItemClickListener(this);

            tvBillId.setText("شناسه قبض : " + billId);
            tvPurchaseId.setText("شناسه پرداخت : " + purchaseId);
            // as in BillsFragment: the payment id padded to 13 digits, its first 8 digits times 1000
            tvPrice.setText("مبلغ قبض: " + String.format("%,d", new Long(String.format("%013d", new Long(purchaseId)).substring(0, 8)) * 1000) + " ریال");

            tvNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The sub-service is the bill id and the payment id joined by a hyphen, for
                    // example "111-222". Next stays disabled until the reply arrives.
                    tvNext.setEnabled(false);
                    getBill(billId + "-" + purchaseId);
                }
            });
        }
        return view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case R.id.action_profile:
                SharedPreferenceHelper.getSharedPreferenceString(getContext(), "token", "");
                SharedPreferenceHelper.getSharedPreferenceString(getContext(), "token_type", "");
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }


    @Background
    public void getBill(String subService) {
        RetrofitObjectAPI service = retrofit.create(RetrofitObjectAPI.class);

        PaymentTO billTO = new PaymentTO();
        // The request pairs main service 'bill' with the 'billId-purchaseId' sub-service, plus the
        // fixed pgw and platform codes.
        billTO.setMainService("bill");
        billTO.setSubService(subService);
        billTO.setPgwCode("AVA");
        billTO.setPlatformCode(5);

        Call<BillResponse> call = service.bill(billTO);

        // Logs only when this body is running on the main thread rather than on a background
        // thread.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Log.e("SAGGGGGGGGGGGG", "" + Thread.currentThread());
        }

        call.enqueue(new Callback<BillResponse>() {
            @Override
            public void onResponse(Call<BillResponse> call, Response<BillResponse> response) {
                Log.e("TTTTT", "" + Looper.myLooper());
                Log.e("TTTTT2", "" + Looper.getMainLooper());
                // Every HTTP reply, error statuses included, goes to showResult; onFailure gets
                // only network or conversion failures.
                showResult(response);
            }

            @Override
            public void onFailure(Call<BillResponse> call, Throwable t) {
                Log.d("onFailure", t.toString());
                hideProgressBar();
            }
        });
    }

    @UiThread
    void showResult(Response<BillResponse> response) {
        try {
            Log.e("GGGGGG1", "" + response.isSuccessful());
            if (response.isSuccessful()) {
                if (response.body().isSuccess() == true) {
                    Uri redirectUri = Uri.parse(response.body().getData().getUrl());
                    Uri authUri = redirectUri.buildUpon()
                            .appendQueryParameter("RefId", response.body().getData().getGoodReferenceId())
                            .build();

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, authUri);
                    startActivity(browserIntent);
                }
            }
            tvNext.setEnabled(true);

        } catch (Exception e) {

            Log.e("EEEE", "" + e);

            e.printStackTrace();
            tvNext.setEnabled(true);
        }
    }

    @UiThread
    public void hideProgressBar() {
        try {
            tvNext.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
