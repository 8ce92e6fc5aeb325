/*
 * Shows a mobile operator's internet data packs, lets the user narrow the list by period through a
 * slide-up picker, and starts a payment for the tapped pack. newInstance stores the operator and
 * phone number, and onCreateView reads them back, sets the picker up once and calls getPlan each
 * time the view is created. getPlan loads the operator's packs into internetPacks and a new
 * PlanAdapter, then reapplies the stored period through filter. A picker pick maps its position to
 * a period code and calls filter. A row tap calls payment, whose reply goes to showResult, which
 * opens the returned payment page in a browser.
 */
package com.zennera.pardakht.ui.fragment.first.child;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alirezaafkar.toolbar.RtlToolbar;
import com.zennera.pardakht.R;
import com.zennera.pardakht.base.BaseBackFragment;
import com.zennera.pardakht.model.InternetPackResponse;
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
public class InternetPlanFragment extends BaseBackFragment implements RtlToolbar.OnMenuItemClickListener {
    @Bind(R.id.picker_ui_view)
    PickerUI mPickerUI;
    String plan;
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
    @Bind(R.id.tvPlan)
    TextView tvPlan;
    @Bind(R.id.rvPlan)
    RecyclerView rvPlan;
    @Bind(R.id.pbList)
    ProgressBar pbList;
    /**
     * Both stay null until the first pack list arrives; filter treats a null adapter as "not
     * loaded yet".
     */
    PlanAdapter adapter;
    /**
     * Holds the full, unfiltered reply, so each filter call starts again from every pack instead
     * of from the rows on screen.
     */
    ArrayList<InternetPackResponse.DataBean> internetPacks;
    private List<String> options;
    /**
     * The empty string matches every pack, because every string contains "", so the list starts
     * unfiltered.
     */
    private String period = "";
    String operator, number;
    /**
     * The root view is kept across onDestroyView and onCreateView, so the setup inside
     * onCreateView's null check runs once per fragment instance.
     */
    View view;
    /**
     * The picker row picked last, starting at the first row; the tvPlan click handler and
     * onCreateView reopen the picker at this row.
     */
    private int currentPosition = 0;

    /**
     * The keys "operator" and "number" must match the ones onCreateView reads.
     */
    public static InternetPlanFragment newInstance(String operator, String number) {
        Bundle args = new Bundle();
        args.putString("operator", operator);
        args.putString("number", number);

        InternetPlanFragment fragment = new InternetPlanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Later calls reuse the cached view and skip this block, so listeners and items are not
        // set twice.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_internet_plan, container, false);
            ButterKnife.bind(this, view);
            // Both arguments come from newInstance. Without them operator is null and getPlan
            // leaves the list empty.
            operator = getArguments().getString("operator");
            number = getArguments().getString("number");
            toolbar.setTitle("تاپ آپ");
            initToolbarNav(toolbar);
            toolbar.setOnMenuItemClickListener(this);


            // The order of the items in R.array.plans must match the positions 0 to 7 in the pick
            // listener's switch.
            options = Arrays.asList(getResources().getStringArray(R.array.plans));
            mPickerUI.setItems(getContext(), options);


            tvPlan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPickerUI.slide(currentPosition);
                }
            });

            mPickerUI.setItemsClickables(false);
            mPickerUI.setAutoDismiss(false);
            mPickerUI.setOnClickItemPickerUIListener(new PickerUI.PickerUIItemClickListener() {
                @Override
                public void onItemClickPickerUI(int which, int position, String valueResult) {
                    // The position picks a label and the label picks a period code. For example,
                    // position 3 stores its label, which leads to filter("1M"), and position 7 or
                    // any position past it leads to filter(""), which shows every pack.
                    currentPosition = position;
                    tvPlan.setText("" + valueResult);


                    switch (position) {
                        case 0:
                            plan = "ساعتی";
                            break;
                        case 1:
                            plan = "روزانه";
                            break;
                        case 2:
                            plan = "هفتگی";
                            break;
                        case 3:
                            plan = "یک ماهه";
                            break;
                        case 4:
                            plan = "سه ماهه";
                            break;
                        case 5:
                            plan = "شش ماهه";
                            break;
                        case 6:
                            plan = "یکساله";
                            break;
                        case 7:
                            plan = "همه موارد";
                            break;
                        default:
                            plan = "همه موارد";
                            break;

                    }
                    if (plan.equals("ساعتی")) {
                        filter("H");
                    } else if (plan.equals("روزانه")) {
                        filter("1D");
                    } else if (plan.equals("هفتگی")) {
                        filter("1W");
                    } else if (plan.equals("یک ماهه")) {
                        filter("1M");
                    } else if (plan.equals("سه ماهه")) {
                        filter("3M");
                    } else if (plan.equals("شش ماهه")) {
                        filter("6M");
                    } else if (plan.equals("یکساله")) {
                        filter("1Y");
                    } else if (plan.equals("همه موارد")) {
                        filter("");
                    }
                    // Auto-dismiss is off, so the panel is closed here after each pick.
                    mPickerUI.slide();
                }
            });
        }
        // Binding again is needed because onDestroyView unbound the fields even though the cached
        // view is being reused.
        ButterKnife.bind(this, view);
        // A fresh request goes out each time the view is created. A reply that arrives later
        // rebuilds the adapter and replaces the list on screen, filtered by the period picked.
        pbList.setVisibility(View.VISIBLE);
        getPlan();
        // The settings are rebuilt with the same options on every view creation, after the items
        // were set in the one-time setup.
        PickerUISettings pickerUISettings = new PickerUISettings.Builder()
                .withItems(options)
                .withBackgroundColor(Color.WHITE)
                .withAutoDismiss(false)
                .withItemsClickables(true)
                .withUseBlur(false)
                .build();


        mPickerUI.setSettings(pickerUISettings);
        if (currentPosition == -1) {
            mPickerUI.slide(0);
            plan = "روزانه";
        } else {
            // The picker is positioned on the last pick, and if that leaves the panel open it is
            // closed at once, so the screen does not start with the picker showing.
            mPickerUI.slide(currentPosition);
        }

        if (mPickerUI.isPanelShown()) {
            Log.e("KKKKK", "KOOO");
            mPickerUI.slide();

        }

        return view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_profile:
                SharedPreferenceHelper.getSharedPreferenceString(getActivity(), "token", "");
                SharedPreferenceHelper.getSharedPreferenceString(getActivity(), "token_type", "");

                return true;
            // Other menu items fall through to the fragment's onOptionsItemSelected.
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why hideProgressBar and the failure
        // callbacks guard against missing views.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tvNext)
    public void onViewClicked() {
    }

    /**
     * Sends a payment request for one pack. The main service, gateway code and platform code are
     * fixed, while the sub-service and subscriber number come from the tapped row. Any HTTP reply,
     * successful or not, goes to showResult; only a transport failure goes to hideProgressBar.
     */
    @Background
    public void payment(String subService,String number) {
        RetrofitObjectAPI service = retrofit.create(RetrofitObjectAPI.class);

        PaymentTO paymentTO = new PaymentTO();
        paymentTO.setMainService("internetpack");
        paymentTO.setSubService(subService);
        paymentTO.setPgwCode("AVA");
        paymentTO.setSubscriberNo(number);
        paymentTO.setPlatformCode(5);
        Call<BillResponse> call = service.payment(paymentTO);


        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Log.e("SAGGGGGGGGGGGG", "" + Thread.currentThread());
        }
        call.enqueue(new Callback<BillResponse>() {
            @Override
            public void onResponse(Call<BillResponse> call, Response<BillResponse> response) {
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

    @UiThread
    void showResult(Response<BillResponse> response) {
        try {
            Log.e("GGGGGG1", "" + response.isSuccessful());
            if (response.isSuccessful()) {
                if (response.body().isSuccess()) {

                    Uri authUri = Uri.parse(response.body().getData().getUrl()).buildUpon()
                            .appendQueryParameter("RefId", response.body().getData().getGoodReferenceId())
                            .build();
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, authUri);
                    startActivity(browserIntent);



                }
            }
            // tvNext is enabled again on every path that reaches here, whether the payment started
            // or not.
            tvNext.setEnabled(true);


        } catch (Exception e) {
            Log.e("EEEE", "" + e);
            try {
                pbFeatured.setVisibility(View.GONE);
                tvNext.setEnabled(true);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();


        }

    }

    @UiThread
    public void hideProgressBar() {
        try {
            pbFeatured.setVisibility(View.GONE);
            tvNext.setEnabled(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one row per pack in itemsList with title, price and a period label, and starts a
     * payment when a row is tapped.
     */
    public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.SingleItemRowHolder> {

        private ArrayList<InternetPackResponse.DataBean> itemsList;
        Context mContext;
        Activity activity;

        public PlanAdapter(Activity activity, Context context, ArrayList<InternetPackResponse.DataBean> itemsList) {
            this.itemsList = itemsList;
            this.mContext = context;
            this.activity = activity;
            Log.e("TTTTTTT", "" + itemsList.size());
        }

        @Override
        public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_wishlist_list, null);

            return new SingleItemRowHolder(v);
        }

        @Override
        public void onBindViewHolder(SingleItemRowHolder holder, final int position) {

            // The price gets a currency suffix, and the period label is picked from the pack's
            // period code.
            InternetPackResponse.DataBean singleItem = itemsList.get(position);


            holder.tvDataSize.setText(singleItem.getTitle());
            holder.tvPrice.setText(singleItem.getPrice() + " تومان");

            // Period codes that match none of these branches leave the recycled row's previous
            // text in place.
            if (singleItem.getPeriod().equals("6M")) {
                holder.tvPlanDate.setText("شش ماهه");
            } else if (singleItem.getPeriod().equals("1M")) {
                holder.tvPlanDate.setText("یک ماهه");
            } else if (singleItem.getPeriod().equals("3M")) {
                holder.tvPlanDate.setText("سه ماهه");
            } else if (singleItem.getPeriod().equals("1Y")) {
                holder.tvPlanDate.setText("یکساله");
            } else if (singleItem.getPeriod().equals("1W")) {
                holder.tvPlanDate.setText("هفتگی");
            } else if (singleItem.getPeriod().equals("1D")) {
                holder.tvPlanDate.setText("یک روزه");
            } else if (singleItem.getPeriod().contains("H")) {
                holder.tvPlanDate.setText("ساعتی");
            }


        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows instead of failing.
            return (null != itemsList ? itemsList.size() : 0);
        }

        /**
         * Replaces the list reference and redraws every row; filter always passes a freshly built
         * list.
         */
        public void updateList(ArrayList<InternetPackResponse.DataBean> list) {
            itemsList = list;
            notifyDataSetChanged();
        }

        /**
         * Appends to the current list and announces only the new range. For example, 5 existing
         * rows plus 3 new ones report an insertion at position 5 with a count of 3.
         */
        public void add(ArrayList<InternetPackResponse.DataBean> items) {
            int previousDataSize = this.itemsList.size();
            this.itemsList.addAll(items);
            notifyItemRangeInserted(previousDataSize, items.size());
        }

        public class SingleItemRowHolder extends RecyclerView.ViewHolder {


            public TextView tvPrice;
            public TextView tvDesc;
            public TextView tvDataSize;
            public TextView tvPlanDate;


            public SingleItemRowHolder(View view) {
                super(view);
                // The four text views are looked up once per holder and reused each time the row
                // is rebound.
                tvPrice = view.findViewById(R.id.tvPrice);
                tvDataSize = view.findViewById(R.id.tvDataSize);
                tvPlanDate = view.findViewById(R.id.tvPlanDate);
                tvDesc = view.findViewById(R.id.tvDesc);


                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The sub-service is built as "<operator>-<pack id>", for example
                        // "mci-12". getAdapterPosition returns -1 while a layout change is
                        // pending, and such a tap is ignored.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        // itemsList is the adapter's current, filtered list, so the position picks
                        // the pack the user sees, not the entry at that index in internetPacks.
                        payment(operator+"-"+itemsList.get(getAdapterPosition()).getId(),number);

                    }
                });


            }

        }
    }

    /**
     * Picks the pack request that matches the operator and queues it; the reply fills the list and
     * the failure path hides the spinners and shows a retry toast.
     */
    public void getPlan() {
        RetrofitObjectAPI service = retrofit.create(RetrofitObjectAPI.class);
        Call<InternetPackResponse> call = null;
        SharedPreferenceHelper.getSharedPreferenceString(getActivity(), "token", "");
        // Only "mci", "mtn" and "rightel" have packs. Any other operator, or none, leaves call null
        // and the list empty.
        if ("mci".equals(operator)) {
            call = service.getInternetPackMCI();
        } else if ("mtn".equals(operator)) {
            call = service.getInternetPackMTN();
        } else if ("rightel".equals(operator)) {
            call = service.getInternetPackRIGHTEL();
        }

        if (call == null) {
            // No callback will run here, so the spinner that onCreateView showed is hidden
            // directly.
            pbList.setVisibility(View.GONE);
            return;
        }
        call.enqueue(new Callback<InternetPackResponse>() {
            @Override
            public void onResponse(@NonNull Call<InternetPackResponse> call, @NonNull Response<InternetPackResponse> response) {
                try {
                    // Each reply replaces the full list and makes a new adapter, which shows the
                    // period picked before this point.
                    internetPacks = new ArrayList<>();
                    // A failed HTTP reply has a null body, and the exception this throws is caught
                    // below and handled as a failure.
                    internetPacks.addAll(response.body().getData());
                    adapter = new PlanAdapter(getActivity(), getContext(), internetPacks);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                    // A fresh layout manager and adapter are set on every reply, replacing
                    // whatever the list showed before.
                    rvPlan.setLayoutManager(layoutManager);
                    Log.e("OOOOO", "" + adapter.getItemCount());
                    rvPlan.setAdapter(adapter);
                    // Reapplies the period stored by an earlier pick; with the default "" every
                    // pack stays visible.
                    filter(period);

                    pbList.setVisibility(View.GONE);
                    pbFeatured.setVisibility(View.GONE);

                } catch (Exception e) {
                    Log.e("EEEE", "" + e);
                    // Calling onFailure directly reuses its cleanup: the spinners are hidden,
                    // tvNext is enabled again and the toast is shown.
                    onFailure(call, e);
                    e.printStackTrace();


                }

            }

            @Override
            public void onFailure(Call<InternetPackResponse> call, Throwable t) {
                // Log error here since request failed
                Log.d("onFailure", t.toString());
                // Hides pbFeatured and enables tvNext again, guarded against a view that is
                // already destroyed.
                hideProgressBar();
                // Every failure hides the list spinner and shows a retry toast, unless the user
                // has left the screen and its views are unbound.
                if (pbList != null) {
                    pbList.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "لطفا دوباره تلاش کنید", Toast.LENGTH_LONG).show();


                }

            }

        });

    }

    /**
     * Matching is a case-sensitive substring test on the period code, so "1M" also matches a code
     * like "11M". Before the packs arrive, the period is only kept for them.
     */
    public void filter(String text) {
        period = text;
        if (adapter == null) return;
        // Each call filters the full internetPacks afresh, so a new choice can widen the list
        // again. For example, with packs of periods "1M", "1W" and "3M", filter("1M") keeps one
        // pack and filter("") keeps all three.
        ArrayList<InternetPackResponse.DataBean> temp = new ArrayList();
        for (InternetPackResponse.DataBean d : internetPacks) {
            if (d.getPeriod().contains(text)) {
                temp.add(d);
            }
        }
        adapter.updateList(temp);
    }
}
