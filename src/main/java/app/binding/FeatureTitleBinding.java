/*
 * Gives typed, final references to the views of the feature_title layout (a divider, two images,
 * five constraint containers and six text views) together with a FeatureUiModel.Title variable, so
 * a caller can reach each view without searching the tree. The static inflate overloads build the
 * layout through ViewDataBinding.inflateInternal and hand it back as this type. Because the class
 * is abstract, the object returned is a subclass that implements setTitle.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.leader.home.FeatureUiModel;
import me.obteno.io.custom.view.IOTextView;

public abstract class FeatureTitleBinding extends ViewDataBinding {

    // View
    public final View divider;
    public final ImageView titleImage;
    public final ConstraintLayout leftContainer;
    public final ConstraintLayout centerContainer;
    public final ConstraintLayout rightContainer;
    public final ImageView endImage;
    public final ConstraintLayout bottomContainer;
    public final ConstraintLayout footerContainer;
    public final IOTextView primaryText;
    public final IOTextView secondaryText;
    public final IOTextView tertiaryText;
    public final IOTextView quaternaryText;
    public final IOTextView quinaryText;
    public final IOTextView senaryText;

    // Variables
    public FeatureUiModel.Title mTitle;

    /**
     * The root goes to ViewDataBinding; root2 is the divider view.
     */
    public FeatureTitleBinding(Object bindingComponent, View root, int localFieldCount, View root2, ImageView titleImage, ConstraintLayout leftContainer, ConstraintLayout centerContainer, ConstraintLayout rightContainer, ImageView endImage, ConstraintLayout bottomContainer, ConstraintLayout footerContainer, IOTextView primaryText, IOTextView secondaryText, IOTextView tertiaryText, IOTextView quaternaryText, IOTextView quinaryText, IOTextView senaryText) {
        // The superclass keeps root, which getRoot() returns, and localFieldCount, the number of
        // observable fields it watches for changes. The views that follow are only stored, one per
        // field, in argument order.
        super(bindingComponent, root, localFieldCount);
        this.divider = root2;
        this.titleImage = titleImage;
        this.leftContainer = leftContainer;
        this.centerContainer = centerContainer;
        this.rightContainer = rightContainer;
        this.endImage = endImage;
        this.bottomContainer = bottomContainer;
        this.footerContainer = footerContainer;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.quaternaryText = quaternaryText;
        this.quinaryText = quinaryText;
        this.senaryText = senaryText;
    }

    /**
     * Uses the default binding component from getDefaultComponent.
     */
    public static FeatureTitleBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // With attachToParent true the inflated root is added to parent straight away; with false,
        // parent only supplies layout parameters and the caller must add the view itself.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FeatureTitleBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent, final Object bindingComponent) {
        // The cast expects R.layout.feature_title to yield a FeatureTitleBinding; a layout bound
        // to another class would throw ClassCastException here.
        return (FeatureTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.feature_title, parent, attachToParent, bindingComponent);
    }

    /**
     * Accepts null, so a caller may clear the title; each concrete subclass decides how the value
     * reaches the views.
     */
    abstract public void setTitle(@Nullable FeatureUiModel.Title title);
}
