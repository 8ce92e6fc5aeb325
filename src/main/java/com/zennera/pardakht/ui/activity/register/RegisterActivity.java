/*
 * Registers the entered mobile number with the server and, on success, saves the returned id and
 * number and opens MainActivity. A click on Next checks the input, shows the progress bar,
 * disables Next and calls callWebService. That method builds a RegisterTO with the number, the
 * device's ANDROID_ID and a platform code, and enqueues the register call on the inherited
 * retrofit. The callback hands each HTTP reply to showResult and a transport failure to
 * hideProgressBar. Both are marked @UiThread, and both hide the progress bar and re-enable Next,
 * so the button stays disabled from a valid click until one of them runs.
 */
package com.zennera.pardakht.ui.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennera.pardakht.MainActivity;
import com.zennera.pardakht.R;
import com.zennera.pardakht.base.BaseActivity;
import com.zennera.pardakht.model.RegisterResponse;
import com.zennera.pardakht.model.RegisterTO;
import com.zennera.pardakht.network.RetrofitObjectAPI;
import com.zennera.pardakht.util.SharedPreferenceHelper;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity
public class RegisterActivity extends BaseActivity {
    @Bind(R.id.tvNext)
    TextView tvNext;
    @Bind(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @Bind(R.id.pbFeatured)
    ProgressBar pbFeatured;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Length is the only check: any 11 characters pass, while 10 or 12 characters, or
                // an empty field, show a toast saying the mobile number is wrong.
                if (etPhoneNumber.getText().toString().length() == 11 && !etPhoneNumber.getText().toString().equals("")) {
                    pbFeatured.setVisibility(View.VISIBLE);
                    // Disabling Next prevents a second register call while one is pending.
                    tvNext.setEnabled(false);
                    callWebService(etPhoneNumber.getText().toString());
                } else {
                    Toast.makeText(getApplicationContext(), "شماره موبایل وارد شده اشتباه است", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    @Background
    public void callWebService(String mobile) {
        pbFeatured.setVisibility(View.VISIBLE);
        RetrofitObjectAPI service = retrofit.create(RetrofitObjectAPI.class);

        RegisterTO registerTO = new RegisterTO();
        registerTO.setCustomerNumber(mobile);
        // ANDROID_ID is set per device, unlike the build label of the system image.
        registerTO.setDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        // Platform code 5 is also what BarcodeResultFragment sends with its payment request.
        registerTO.setPlatformCode(5);

        Call<RegisterResponse> call = service.register(registerTO);
        //calling the api
        call.enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                Log.e("TTTTT", "" + Looper.myLooper());
                Log.e("TTTTT2", "" + Looper.getMainLooper());
                // Any HTTP reply, error statuses included, comes here; only network or conversion
                // failures reach onFailure.
                showResult(response);
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                Log.d("onFailure", t.toString());
                // Every failure re-enables the button and asks the user to try again.
                hideProgressBar();
                Toast.makeText(getApplicationContext(), "لطفا دوباره تلاش کنید", Toast.LENGTH_LONG).show();
            }
        });
    }

    @UiThread
    void showResult(Response<RegisterResponse> response) {
        try {
            Log.e("GGGGGG1", "" + response.isSuccessful());
            if (response.isSuccessful()) {
                Log.e("RESSSSS", "%%%%%%" + response.body().getData().getCustomerNumber() + "%%%%%%" + response.body().getData().getId() + "%%%%%%");
                SharedPreferenceHelper.setSharedPreferenceInt(getApplicationContext(), "user_id", response.body().getData().getId());
                SharedPreferenceHelper.setSharedPreferenceString(getApplicationContext(), "mobile_number", response.body().getData().getCustomerNumber());
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                pbFeatured.setVisibility(View.GONE);

            } else {
                try {
                    // A non-2xx reply shows the 'message' field of the JSON error body; if the
                    // body is not JSON or lacks that key, the exception's own message is shown
                    // instead.
                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                    Toast.makeText(getApplicationContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                    pbFeatured.setVisibility(View.GONE);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    pbFeatured.setVisibility(View.GONE);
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
        pbFeatured.setVisibility(View.GONE);
        tvNext.setEnabled(true);
    }


}
