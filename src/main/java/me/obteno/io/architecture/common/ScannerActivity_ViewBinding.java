/*
 * Binds the scanner activity's barcode view and hint text, and sends clicks on the close button to
 * target.onClick through a debouncing listener. The button is kept in a field so that unbind can
 * detach that listener. Unbind throws if it is called a second time.
 */
package me.obteno.io.architecture.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import me.obteno.io.cps.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScannerActivity_ViewBinding implements Unbinder {
  public ScannerActivity target;

  public View closeButton;

  @UiThread
  public ScannerActivity_ViewBinding(final ScannerActivity target, View source) {
    this.target = target;

    target.barcodeView = Utils.findRequiredViewAsType(source, R.id.zxing_barcode_scanner, "field 'barcodeView'", DecoratedBarcodeView.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.desc, "field 'hintView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    closeButton = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScannerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barcodeView = null;
    target.hintView = null;

    // Removing the listener drops the button's reference back to the activity.
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
