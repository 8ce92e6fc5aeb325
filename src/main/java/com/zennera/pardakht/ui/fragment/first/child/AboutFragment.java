/*
 * Shows contact details as underlined texts and a logo, and turns each tap into an intent. A tap
 * on the phone text asks for CALL_PHONE through AndPermission with request code 200. The listener
 * opens the dialer only when that code comes back granted. Taps on the email text, logo and
 * messenger text reach one handler that switches on the view id and opens an email chooser, a
 * verification page or a messenger chat. intentMessageTelegram and isAppAvailable form a separate
 * share path that checks the messenger package is installed before sending text to it.
 */
package com.zennera.pardakht.ui.fragment.first.child;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alirezaafkar.toolbar.RtlToolbar;
import com.zennera.pardakht.R;
import com.zennera.pardakht.base.BaseBackFragment;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

public class AboutFragment extends BaseBackFragment {


    @Bind(R.id.toolbar)
    RtlToolbar toolbar;
    @Bind(R.id.tvTel)
    TextView tvTel;
    @Bind(R.id.tvEmail)
    TextView tvEmail;

    @Bind(R.id.ivLogo)
    ImageView ivLogo;
    @Bind(R.id.tvTelegram)
    TextView tvTelegram;

    public static AboutFragment newInstance() {
        Bundle args = new Bundle();
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // Binding must come before the text setup below, since it fills the view fields and
        // installs the click listeners.
        ButterKnife.bind(this, view);


        initToolbarNav(toolbar);
        toolbar.setTitle("   تماس با ما");

        SpannableString content = new SpannableString("info@company.example");
        // The span runs from 0 to the text's length, underlining all of it; the phone and
        // messenger texts repeat the pattern.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        tvEmail.setText(content);

        SpannableString content2 = new SpannableString("021-00000000");
        content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
        tvTel.setText(content2);

        SpannableString content3 = new SpannableString("09000000000");
        content3.setSpan(new UnderlineSpan(), 0, content3.length(), 0);
        tvTelegram.setText(content3);

        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            ButterKnife.unbind(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tvTel)
    public void onViewClicked() {
        try {
            // Request code 200 is what listener.onSucceed checks before dialing; any exception
            // from the request is only printed.
            AndPermission.with(getActivity())
                    .requestCode(200)
                    .permission(Manifest.permission.CALL_PHONE)
                    .callback(listener)
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created with the fragment, so it is ready before any click; onFailed is empty, so a refusal
     * gives no feedback.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            if (requestCode == 200) {
                // ACTION_DIAL opens the dialer with the number filled in; the user still places
                // the call.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + "02100000000"));
                startActivity(callIntent);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
        }
    };


    @OnClick({R.id.tvEmail, R.id.ivLogo, R.id.tvTelegram})
    public void onViewClicked(View view) {
        // Ids other than these three fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.ivLogo:
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://trustseal.enamad.ir/Verify.aspx?id=ENAMAD_ID&p=ENAMAD_CODE"));
                startActivity(browserIntent);
                break;
            case R.id.tvEmail:
                // A mailto URI with ACTION_SENDTO limits the chooser to apps that handle email
                // addresses.
                Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "info@company.example", null));

                startActivity(Intent.createChooser(email, "ارسال ایمیل..."));
                break;
            case R.id.tvTelegram:
                // If no installed app handles the tg scheme, startActivity throws
                // ActivityNotFoundException, which nothing here catches.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=" + "example_bot"));
                startActivity(intent);
                break;
        }
    }


    /**
     * Opens the share sheet for the messenger with msg as its text.
     */
    void intentMessageTelegram(String msg) {
        boolean isAppInstalled = isAppAvailable(getContext(), "org.telegram.messenger");
        if (isAppInstalled) {
            Intent myIntent = new Intent(Intent.ACTION_SEND);
            myIntent.setType("text/plain");
            // setPackage limits the send intent to that one app, so the chooser shows only its
            // targets.
            myIntent.setPackage("org.telegram.messenger");
            myIntent.putExtra(Intent.EXTRA_TEXT, msg);
            getActivity().startActivity(Intent.createChooser(myIntent, "ارسال پیام"));
        } else {
            Toast.makeText(getContext(), "Telegram not Installed", Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isAppAvailable(Context context, String appName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Only the thrown NameNotFoundException decides the answer; the returned info, with
            // its activity list, is discarded.
            pm.getPackageInfo(appName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
