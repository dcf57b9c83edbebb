/*
 * Abstract binding for a QR scanning layout. It holds a Compose view, a constraint layout and a
 * barcode view, plus the QRCameraViewModel field that subclasses fill through setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import me.obteno.io.architecture.common.camera.qr.QRCameraViewModel;

public abstract class QrScanBinding extends ViewDataBinding {

    public final ComposeView composeView;
    public final ConstraintLayout constraintLayout;
    public final DecoratedBarcodeView barcodeView;

    public QRCameraViewModel viewModel;

    public QrScanBinding(Object bindingComponent,
                  View root,
                  int localFieldCount,
                  ComposeView composeView,
                  ConstraintLayout constraintLayout,
                  DecoratedBarcodeView barcodeView){
        // localFieldCount passes straight to ViewDataBinding and sets how many observer slots a
        // subclass can register.
        super(bindingComponent, root, localFieldCount);

        this.composeView = composeView;
        this.constraintLayout = constraintLayout;
        this.barcodeView = barcodeView;
    }

    public abstract void setViewModel(QRCameraViewModel viewModel);
}
