/*
 * Abstract binding with five text views, an IRectProfileView and a sub tool bar from its layout,
 * plus a FlagViewModel field. The constructor passes the component, root and local field count to
 * ViewDataBinding and stores the seven views. Nothing in this class sets the view model, and there
 * are no inflate helpers.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.setting.FlagViewModel;
import me.obteno.io.common.view.IRectProfileView;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public abstract class SettingProfileBinding extends ViewDataBinding {
    public FlagViewModel viewModel;
    public final IOTextView firstTextView;
    public final IOTextView secondTextView;
    public final IRectProfileView profileView;
    public final IOTextView thirdTextView;
    public final IOTextView fourthTextView;
    public final IOSubToolBarV2View toolBar;
    public final IOTextView fifthTextView;

    public SettingProfileBinding(Object obj, View view, int i, IOTextView firstTextView, IOTextView secondTextView, IRectProfileView profileView, IOTextView thirdTextView, IOTextView fourthTextView, IOSubToolBarV2View toolBar, IOTextView fifthTextView) {
        super(obj, view, i);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.profileView = profileView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.toolBar = toolBar;
        this.fifthTextView = fifthTextView;
    }
}
