/*
 * Abstract binding base for a terms-agreement layout that holds its title and subtitle text views,
 * two linear layouts and a toolbar view, plus a slot for an AgreeTermsViewModel that a subclass
 * binds.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.account.signup.dialog.AgreeTermsViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public abstract class AgreeTermsBinding extends ViewDataBinding {

    public final IOTextView titleView;
    public final IOTextView subtitleView;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final IOSubToolBarV2View toolbarView;
    public AgreeTermsViewModel viewModel;

    /**
     * Only stores the view references passed in; the local field count goes to ViewDataBinding,
     * which uses it to size its observable-field tracking.
     */
    public AgreeTermsBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView titleView, IOTextView subtitleView, LinearLayout firstLayout, LinearLayout secondLayout, IOSubToolBarV2View toolbarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.toolbarView = toolbarView;
    }

}
