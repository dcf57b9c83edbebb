/*
 * Runs a full-screen barcode scan with the ZXing Android Embedded CaptureManager, bound to the
 * layout's DecoratedBarcodeView. initView creates the manager from the launching intent and starts
 * decoding. The resume, pause, destroy and save-state callbacks forward to that manager, so each
 * of them needs initView to have run first. A camera permission result with any denial closes the
 * screen, as does the back button.
 */
package me.obteno.io.architecture.common;

import app.di.ResourceIds2;
import app.resources2.StringIds;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import me.obteno.io.IOApp;
import me.obteno.io.base.IOBaseActivity;
import me.obteno.io.cps.R;

public class ScannerActivity extends IOBaseActivity implements View.OnClickListener {
	public DecoratedBarcodeView barcodeView;
	public CaptureManager captureManager;
	public TextView hintView;
	public ImageView backButton;
	public String hintText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		themeColor = IOApp.themeColor23;
		super.onCreate(savedInstanceState);

		// Only the type code 0104 sets hintText; for any other or missing type the hint view keeps
		// its layout text.
		if (getIntent().hasExtra("EXTRA_KEY_TYPE") &&
				"0104".equals(getIntent().getStringExtra("EXTRA_KEY_TYPE"))) {
			hintText = getString(R.string.scanner_hint);
		}

		setContentView(R.layout.activity_scanner);
	}

	@Override
	public void initView() {
		bindViews();
		captureManager = new CaptureManager(this, barcodeView);
		// initializeFromIntent reads scan options from the launching intent; with null saved
		// state, nothing is restored here.
		captureManager.initializeFromIntent(getIntent(), null);
		captureManager.decode();

		if (!TextUtils.isEmpty(hintText)) {
			hintView.setText(hintText);
		}
	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.back_button) {
			this.finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		captureManager.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		captureManager.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		captureManager.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		captureManager.onSaveInstanceState(outState);
	}

	private void bindViews() {
		barcodeView = findViewById(R.id.barcode_scanner);
		hintView = findViewById(R.id.scan_hint_text);
		backButton = findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == CaptureManager.getCameraPermissionReqCode()) {
			// An empty permissions array leaves the screen open; otherwise any result other than
			// granted calls finish.
			if (permissions.length > 0) {
				for (int i = 0; i < grantResults.length; i++) {
					if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
						finish();
					}
				}
			}
		}
	}
}
