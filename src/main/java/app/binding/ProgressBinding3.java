/*
 * Base binding for a layout holding a ProgressBar inside a LinearLayout; it declares no variables
 * and only keeps the two view references passed to its constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding3 extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final ProgressBar progressBar;

    public ProgressBinding3(Object bindingComponent, View root, int finalFieldCount, LinearLayout linearLayout, ProgressBar progressBar) {
        super(bindingComponent, root, finalFieldCount);
        this.rootLayout = linearLayout;
        this.progressBar = progressBar;
    }
}
