package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.dialog.ConfirmDialog;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

/**
 * Binding for a confirm dialog layout with a toolbar, an image and four text views. The
 * ConfirmDialog variable drives the content.
 */
public abstract class ToolBarDialogBinding extends ViewDataBinding {
    public ConfirmDialog dialog;
    public final IOTextView firstTextView;
    public final ImageView imageView;
    public final IOTextView secondTextView;
    public final IOTextView thirdTextView;
    public final IOTextView fourthTextView;
    public final IOSubToolBarV2View toolBar;

    /**
     * The view arguments have to arrive in the order the generated subclass passes them in.
     * Several share a type, so a swap would still compile.
     */
    public ToolBarDialogBinding(Object obj, View view, int i, IOTextView firstTextView, ImageView imageView, IOTextView secondTextView, IOTextView thirdTextView, IOTextView fourthTextView, IOSubToolBarV2View toolBar) {
        super(obj, view, i);
        this.firstTextView = firstTextView;
        this.imageView = imageView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.toolBar = toolBar;
    }
}
