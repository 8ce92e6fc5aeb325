/*
 * Shows a home screen with a toolbar and tiles that open the charge, internet, bill inquiry and
 * bills screens, plus a barcode icon that asks for camera permission before opening the scanner
 * activity. The layout is inflated once and kept in the view field, so ButterKnife rebinds the
 * fields on each onCreateView and unbinds them in onDestroyView. On first inflation checkVersion
 * asks the server for the latest version. showResult compares that version with the installed
 * versionCode and either offers or forces update, which downloads the new APK with DownloadManager
 * and starts the installer when a download-complete broadcast arrives. While resumed, the fragment
 * is registered with EventBus so other code can request navigation through onEvent.
 */
package com.zennera.pardakht.ui.fragment.first.child;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alirezaafkar.toolbar.RtlToolbar;
import com.zennera.pardakht.R;
import com.zennera.pardakht.base.BaseMainFragment;
import com.zennera.pardakht.event.EventGoToFragment;
import com.zennera.pardakht.model.VersionResponse;
import com.zennera.pardakht.network.RetrofitObjectAPI;
import com.zennera.pardakht.ui.activity.barcode.SimpleScannerFragmentActivity;
import com.zennera.pardakht.util.FileUtils;
import com.zennera.pardakht.util.SharedPreferenceHelper;

import java.io.File;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

@EFragment
public class HomeFragment extends BaseMainFragment implements RtlToolbar.OnMenuItemClickListener {
    private boolean mInAtTop = true;
    private int mScrollTotal;
    /**
     * Cached root view, kept across onDestroyView so that onCreateView reuses it instead of
     * inflating again and repeating the version check and listener setup.
     */
    View view;
    /**
     * Request code passed to requestPermissions for the camera and matched again in
     * onRequestPermissionsResult.
     */
    private static final int ZBAR_CAMERA_PERMISSION = 1;

    @Bind(R.id.toolbar)
    RtlToolbar toolbar;
    @Bind(R.id.llCharge)
    LinearLayout llCharge;
    @Bind(R.id.llBill)
    LinearLayout llBill;
    @Bind(R.id.llBills)
    LinearLayout llBills;
    @Bind(R.id.ivBarcode)
    ImageView ivBarcode;
    @Bind(R.id.llInternet)
    LinearLayout llInternet;
    @Bind(R.id.llSponsor)
    LinearLayout llSponsor;
    @Bind(R.id.llPhysical)
    LinearLayout llPhysical;
    @Bind(R.id.llBarcode)
    LinearLayout llBarcode;

    /**
     * The arguments bundle is empty; it is set so that getArguments returns a Bundle rather than
     * null.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, starts the version check and attaches the click listeners;
        // later calls return the same cached view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home, container, false);
            ButterKnife.bind(this, view);
            checkVersion();

            toolbar.setTitle("   " + "تاپ آپ");
            initToolbarNav(toolbar, true);
            // Toolbar menu clicks are routed to onMenuItemClick below.
            toolbar.setOnMenuItemClickListener(this);

            llCharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToNewFragment(ChargeFragment.newInstance());
                }
            });
            llInternet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToNewFragment(InternetFragment.newInstance());
                }
            });

            llBill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToNewFragment(InquiryFragment.newInstance());
                }
            });

            ivBarcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without camera permission the request is sent, and the scanner opens from
                    // onRequestPermissionsResult once the user grants it; with the permission
                    // already held, the scanner opens directly.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, ZBAR_CAMERA_PERMISSION);
                    } else {
                        startActivity(new Intent(getActivity(), SimpleScannerFragmentActivity.class));

                    }
                }
            });

            llBills.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToNewFragment(BillsFragment.newInstance());
                }
            });
        }
        // Runs on every call, including the first, where it repeats the bind above; on later calls
        // it restores the fields that onDestroyView cleared with unbind.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case ZBAR_CAMERA_PERMISSION:
                // An empty grantResults array, which Android delivers when the request is
                // interrupted, is treated as a denial and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(getActivity(), SimpleScannerFragmentActivity.class));
                } else {
                    Toast.makeText(getActivity(), "Please grant camera permission to use the" +
                            "Scanner", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus register throws if this subscriber is already registered; the catch logs the
        // exception so that onResume does not crash.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Unregistering here pairs with the register in onResume, so navigation events are
            // handled only while the fragment is in the foreground.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the profile action is handled here, and it opens AboutFragment; any other id falls
        // through to onOptionsItemSelected, whose result is returned.
        switch (item.getItemId()) {
            case R.id.action_profile:
                SharedPreferenceHelper.getSharedPreferenceString(getActivity(), "token", "");
                SharedPreferenceHelper.getSharedPreferenceString(getActivity(), "token_type", "");
                start(AboutFragment.newInstance());
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    @Subscribe
    public void onEvent(EventGoToFragment event) {
        Log.e("EEEEE", "EEE");
        goToNewFragment(event.targetFragment);
    }

    @Background
    public void checkVersion() {
        RetrofitObjectAPI service = retrofit.create(RetrofitObjectAPI.class);
        Call<VersionResponse> call = service.checkVersion();
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Log.e("ll", "" + Thread.currentThread());
        }
        call.enqueue(new Callback<VersionResponse>() {
            @Override
            public void onResponse(Call<VersionResponse> call, retrofit2.Response<VersionResponse> response) {
                Log.e("TTTTT", ""+Looper.myLooper());
                Log.e("TTTTT2", ""+Looper.getMainLooper());
                showResult(response);
            }

            @Override
            public void onFailure(Call<VersionResponse> call, Throwable t) {
                Log.d("onFailure", t.toString());
                hideProgressBar();
            }
        });
    }


    @UiThread
    void showResult(final retrofit2.Response<VersionResponse> response) {
        try {
            Log.e("GGGGGG1", "" + response.isSuccessful());
            if (response.isSuccessful()) {
                // Example: installed versionCode 12 and server versionNumber "13" gives 12 < 13,
                // so an update is due; with "12" or lower, nothing happens.
                int installed = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
                if (installed < Integer.parseInt(response.body().getIsunPardakhtAndroid().getVersionNumber())) {
                    // A forceUpdate value other than exactly "true", such as "false" or "TRUE",
                    // shows an optional dialog; "true" starts the download with no prompt.
                    if (!response.body().getIsunPardakhtAndroid().getForceUpdate().equals("true")) {
                        View newVersionView = View.inflate(getActivity(), R.layout.dialog_new_version, null);
                        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                                .setView(newVersionView)
                                .setPositiveButton("تایید", null)
                                .setNegativeButton("لغو", null).create();
                        // The positive button exists only once the dialog is shown, so its
                        // listener is replaced here. This click starts update and, unlike the
                        // default button handler, does not dismiss the dialog.
                        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        update(response);
                                    }
                                });
                            }
                        });

                        dialog.show();
                        Log.e("HIIII", "HIIII");
                    } else {
                        Log.e("HIIII333", "HIIII");
                        update(response);

                    }
                }
            } else {
                // For a non-success response, the error body is read as JSON and its message field
                // is shown in a toast; an unreadable or non-JSON body is ignored without any
                // message.
                try {
                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                    Toast.makeText(getActivity(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            Log.e("EEEE", "" + e);
            e.printStackTrace();
        }
    }

    @UiThread
    public void hideProgressBar() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Downloads the APK named by the response's download link to isun/files/topup.apk on external
     * storage, then waits for a download-complete broadcast to start installation. Two URIs point
     * at the same file: a FileProvider content URI under authority "topup" for API 24 and up, and
     * a plain file URI for older releases.
     */
    public void update(final retrofit2.Response<VersionResponse> response) {
        FileUtils.init();
        File filesDir = new File(Environment.getExternalStorageDirectory(), "isun/files");
        File myPath = new File(filesDir, "topup.apk");
        final Uri contentUri = FileProvider.getUriForFile(getActivity(), "topup", myPath);
        final Uri apkFileUri = Uri.fromFile(myPath);
        getActivity().grantUriPermission("topup", contentUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        String destination = filesDir + File.separator;

        final String fileName = "topup.apk";
        destination += fileName;
        final Uri uri = Uri.parse("file://" + myPath.getAbsolutePath());

        // destination and myPath name the same file, so any earlier download is removed before the
        // new one is requested.
        File file = new File(destination);
        if (file.exists())
            file.delete();
        String url = response.body().getIsunPardakhtAndroid().getDownloadLink();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDescription("در حال دانلود آخرین نسخه");
        request.setTitle(getActivity().getString(R.string.app_name));
        request.setDestinationUri(uri);

        final DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);

        // Launches the package installer once the download has finished
        BroadcastReceiver onComplete = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctxt, Intent intent) {
                if (Build.VERSION.SDK_INT >= 24) {
                    Intent promptInstall = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                    promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    promptInstall.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    promptInstall.setDataAndType(contentUri, "application/vnd.android.package-archive");

                    List<ResolveInfo> resInfoList = getActivity().getPackageManager().queryIntentActivities(promptInstall, PackageManager.MATCH_DEFAULT_ONLY);

                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        getActivity().grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    startActivity(promptInstall);
                } else {
                    Intent intent2 = new Intent(Intent.ACTION_VIEW);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent2.setDataAndType(apkFileUri, "application/vnd.android.package-archive");
                    startActivity(intent2);
                }

                // The receiver unregisters itself after the first completion broadcast, so
                // installation is prompted at most once for each update call.
                getActivity().unregisterReceiver(this);
            }
        };

        // Registered on the activity context; onReceive likewise goes through getActivity to start
        // the installer and to unregister.
        getActivity().registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
