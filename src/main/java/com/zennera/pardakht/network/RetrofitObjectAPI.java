/*
 * Declares the server's endpoints for Retrofit: registration, the version check, bill and other
 * payments, and the internet packs of three operators, each returned as a Call that the caller
 * runs.
 */
package com.zennera.pardakht.network;

import com.zennera.pardakht.model.BillResponse;
import com.zennera.pardakht.model.InternetPackResponse;
import com.zennera.pardakht.model.PaymentTO;
import com.zennera.pardakht.model.RegisterResponse;
import com.zennera.pardakht.model.RegisterTO;
import com.zennera.pardakht.model.VersionResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The server's API, relative to the api_url setting.
 */
public interface RetrofitObjectAPI {

    /**
     * Paths have no leading slash, so Retrofit resolves them under the base URL's own path; that
     * base URL must end with a slash.
     */
    @POST("register")
    Call<RegisterResponse> register(@Body RegisterTO registerTO);

    @GET("version")
    Call<VersionResponse> checkVersion();

    @POST("bill")
    Call<BillResponse> bill(@Body PaymentTO billTO);

    @POST("payment")
    Call<BillResponse> payment(@Body PaymentTO paymentTO);

    @GET("internetpack/mci")
    Call<InternetPackResponse> getInternetPackMCI();

    @GET("internetpack/mtn")
    Call<InternetPackResponse> getInternetPackMTN();

    @GET("internetpack/rightel")
    Call<InternetPackResponse> getInternetPackRIGHTEL();
}
