package com.zennera.pardakht.ui.activity.barcode;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.zxing.Result;
import com.zennera.pardakht.event.EventGoToFragment;
import com.zennera.pardakht.ui.fragment.first.child.BarcodeResultFragment;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.greenrobot.eventbus.EventBus;

/**
 * Scans a bill's 26-digit barcode: the bill id is its first 13 digits and the payment id its last
 * 13, each without leading zeros. Once this screen is gone, the home screen opens the result.
 */
public class SimpleScannerFragmentActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    private ZXingScannerView mScannerView;
    private String billId, purchaseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScannerView = new ZXingScannerView(this);
        setContentView(mScannerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set again on every resume; onPause releases the camera whenever the
        // screen is covered.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        String code = rawResult.getText();
        // Anything but exactly 26 digits, such as a 13-digit product code, keeps the camera on and
        // asks for another scan.
        if (code != null && code.matches("[0-9]{26}")) {
            // parseLong drops leading zeros: 12345678906130000045600123 gives bill 1234567890613
            // and payment 45600123.
            billId = String.valueOf(Long.parseLong(code.substring(0, 13)));
            purchaseId = String.valueOf(Long.parseLong(code.substring(13)));
            finish();
        } else {
            Toast.makeText(this, "بارکد قبض معتبر نیست", Toast.LENGTH_SHORT).show();
            // The preview stops after each result, so it is restarted here for the next scan.
            mScannerView.resumeCameraPreview(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The home screen listens only while it is resumed, which it is again by now.
        if (billId != null) {
            EventBus.getDefault().post(new EventGoToFragment(BarcodeResultFragment.newInstance(billId, purchaseId)));
        }
    }
}
