/*
 * Declares the views of a marketing-terms setting screen and a SettingMarketingTermsViewModel for
 * data binding. The screen has title, description, link and action texts, a switch, a button
 * container, two dividers and a toolbar. A generated subclass resolves the nine views and passes
 * them to the constructor, which stores each one in a final field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.setting.SettingMarketingTermsViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public abstract class SettingMarketingTermsBinding extends ViewDataBinding {
    public final IOTextView titleView;

    public final View dividerTop;

    public final IOTextView descriptionView;

    public final Switch marketingSwitch;

    public final IOTextView actionView;

    public final IOSubToolBarV2View toolBar;

    public final View dividerBottom;

    public final LinearLayout buttonContainer;

    /**
     * Never set by the constructor; it remains null until assigned elsewhere, and no getter is
     * declared here.
     */
    public SettingMarketingTermsViewModel viewModel;

    public final IOTextView linkView;

    /**
     * The parameter order differs from the field order. The four IOTextView parameters and the two
     * divider Views share types, so swapping them compiles but binds the wrong view.
     */
    public SettingMarketingTermsBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView titleView, IOTextView descriptionView, IOTextView linkView, IOTextView actionView, LinearLayout buttonContainer, View dividerTop, View dividerBottom, Switch marketingSwitch, IOSubToolBarV2View toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.linkView = linkView;
        this.actionView = actionView;
        this.buttonContainer = buttonContainer;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.marketingSwitch = marketingSwitch;
        this.toolBar = toolBar;
    }
}
