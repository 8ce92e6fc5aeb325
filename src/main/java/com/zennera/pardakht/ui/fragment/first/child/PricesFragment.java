/*
 * Lets the user choose a top-up amount for the operator and subscriber number given to
 * newInstance, then requests a payment link and opens it in an external app. The picker's click
 * callback records the chosen row and maps it to a price code. The next button joins the operator,
 * a fixed "-normal" part and that code into the sub-service name. payment runs off the UI thread
 * and enqueues the request, and its callbacks hand the outcome to showResult or hideProgressBar,
 * both of which run on the UI thread.
 */
package com.zennera.pardakht.ui.fragment.first.child;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alirezaafkar.toolbar.RtlToolbar;
import com.zennera.pardakht.R;
import com.zennera.pardakht.base.BaseBackFragment;
import com.zennera.pardakht.model.BillResponse;
import com.zennera.pardakht.model.PaymentTO;
import com.zennera.pardakht.network.RetrofitObjectAPI;
import com.zennera.pardakht.util.SharedPreferenceHelper;
import com.dpizarro.uipicker.library.picker.PickerUI;
import com.dpizarro.uipicker.library.picker.PickerUISettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EFragment
public class PricesFragment extends BaseBackFragment implements RtlToolbar.OnMenuItemClickListener {


    @Bind(R.id.toolbar)
    RtlToolbar toolbar;

    @Bind(R.id.llContainer)
    LinearLayout llContainer;

    @Bind(R.id.wpPrice)
    WheelPicker wpPrice;

    @Bind(R.id.tvNext)
    TextView tvNext;

    @Bind(R.id.pbFeatured)
    ProgressBar pbFeatured;

    @Bind(R.id.tvPrice)
    TextView tvPrice;

    @Bind(R.id.picker_ui_view)
    PickerUI mPickerUI;

    /**
     * This cached root view is kept across view destruction, so the setup inside onCreateView runs
     * once per fragment instance.
     */
    View view;

    String operator;
    String number;
    /**
     * This is the price code sent to the server. The picker callback sets it, and it is set to
     * "20" when no row has been picked yet.
     */
    String price;

    private List<String> options;


    /**
     * Holds the last picked row; -1 means nothing has been picked. The value outlives view
     * recreation so the picker can be restored to that row.
     */
    private int currentPosition = -1;

    public static PricesFragment newInstance(String operator, String number) {
        Bundle args = new Bundle();
        args.putString("operator", operator);
        args.putString("number", number);
        PricesFragment fragment = new PricesFragment();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_prices, container, false);
            ButterKnife.bind(this, view);
            operator = getArguments().getString("operator");
            number = getArguments().getString("number");
            toolbar.setTitle("تاپ آپ");
            initToolbarNav(toolbar);
            toolbar.setOnMenuItemClickListener(this);


            wpPrice.getCurrentItemPosition();

            ArrayList<String> data = new ArrayList<>();

            data.add("2 هزار تومان");
            data.add("5 هزار تومان");
            data.add("10 هزار تومان");
            data.add("20 هزار تومان");
            data.add("50 هزار تومان");
            data.add("100 هزار تومان");

            wpPrice.setData(data);

            options = Arrays.asList(getResources().getStringArray(R.array.prices));


            //we could set the items programmatically
            mPickerUI.setItems(getContext(), options);
            mPickerUI.setItemsClickables(false);
            mPickerUI.setAutoDismiss(false);

            //we add this method in order to receive callbacks from library
            mPickerUI.setOnClickItemPickerUIListener(new PickerUI.PickerUIItemClickListener() {
                @Override
                public void onItemClickPickerUI(int which, int position, String valueResult) {
                    currentPosition = position;
                    tvPrice.setText("مبلغ :" + valueResult);

                    switch (position){
                        case 0:
                            price = "20";
                            break;
                        case 1:
                            price = "50";
                            break;
                        case 2:
                            price = "100";
                            break;
                        case 3:
                            price = "200";
                            break;
                        case 4:
                            price = "500";
                            break;
                        case 5:
                            price = "1000";
                            break;
                        // Any position beyond the six known rows falls back to the smallest code.
                        default:
                            price = "20";
                            break;
                    }
                }
            });

        }

        // These settings are built on every call, including when the cached view is reused, so the
        // picker's items and settings are reapplied before it slides.
        PickerUISettings pickerUISettings = new PickerUISettings.Builder()
                .withItems(options)
                .withBackgroundColor(Color.WHITE)
                .withAutoDismiss(false)
                .withItemsClickables(true)
                .withUseBlur(false)
                .build();

        mPickerUI.setSettings(pickerUISettings);

        // With no earlier pick, the picker opens on the first row and price gets that row's code.
        // Otherwise the picker returns to the saved row, and price keeps the value that pick set.
        if (currentPosition == -1) {
            mPickerUI.slide(0);
            price = "20";
        }else {
            mPickerUI.slide(currentPosition);
        }

        // The binding is repeated because onDestroyView nulls the fields even when the same view
        // is returned.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The profile item is consumed by returning true; any other item is passed on to the base
        // menu handling.
        switch (item.getItemId()) {
            case R.id.action_profile:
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
        ButterKnife.unbind(this);

    }

    @OnClick(R.id.tvNext)
    public void onViewClicked() {
        // Example: for operator "op" with the second row picked, the sub-service is
        // "op-normal-50".
        payment(operator + "-normal" + "-" + price, number);

    }

    /**
     * The AndroidAnnotations subclass runs this on a background thread. enqueue is itself
     * asynchronous, so the method returns at once and the result arrives in a callback.
     */
    @Background
    public void payment(String subService, String number) {

        RetrofitObjectAPI service = retrofit.create(RetrofitObjectAPI.class);

        PaymentTO paymentTO = new PaymentTO();

        paymentTO.setMainService("topup");
        paymentTO.setSubService(subService);
        paymentTO.setPgwCode("AVA");
        paymentTO.setSubscriberNo(number);
        paymentTO.setPlatformCode(5);

        Call<BillResponse> call = service.payment(paymentTO);
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Log.e("SAGGGGGGGGGGGG", Thread.currentThread() + "");
        }
        // Retrofit on Android delivers these callbacks on the main thread by default. Both
        // handlers still go through @UiThread methods that touch the views.
        call.enqueue(new Callback<BillResponse>() {
            @Override
            public void onResponse(Call<BillResponse> call, Response<BillResponse> response) {
                Log.e("TTTTT", Looper.myLooper() + "");
                Log.e("TTTTT2", Looper.getMainLooper() + "");


                showResult(response);
            }

            @Override
            public void onFailure(Call<BillResponse> call, Throwable t) {
                // A network or conversion failure only logs and then restores the button and
                // progress bar; no message is shown to the user.
                Log.d("onFailure", t.toString());

                hideProgressBar();
            }

        });
    }


    @UiThread
    void showResult(Response<BillResponse> response) {
        try {
            Log.e("GGGGGG1", response.isSuccessful() + "");

            // An unsuccessful HTTP status, or a body whose success flag is false, leads to nothing
            // beyond re-enabling the button.
            if (response.isSuccessful()) {

                if (response.body().isSuccess()) {
                    // Appends the server's reference id as a RefId query parameter to the returned
                    // address, keeping any parameters already there. The result is opened with
                    // ACTION_VIEW in whichever app handles it.
                    Uri authUri = Uri.parse(response.body().getData().getUrl())
                            .buildUpon()
                            .appendQueryParameter("RefId", response.body().getData().getGoodReferenceId())
                            .build();

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, authUri);
                    startActivity(browserIntent);
                }
            }

            tvNext.setEnabled(true);

        } catch (Exception e) {
            Log.e("EEEE", e + "");
            pbFeatured.setVisibility(View.GONE);
            e.printStackTrace();
            tvNext.setEnabled(true);
        }
    }

    @UiThread
    public void hideProgressBar() {
        // The catch covers the case where the fields are already null, for example when the reply
        // arrives after onDestroyView has unbound them.
        try {
            pbFeatured.setVisibility(View.GONE);
            tvNext.setEnabled(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
