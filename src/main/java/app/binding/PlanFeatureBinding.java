/*
 * Binds a feature row, made of a root layout, an icon and a text view, to a single Feature
 * variable, and sends taps on the row to that feature's open action. setCategory stores the
 * feature and sets bit 0, and invalidateAll sets bit 1 for a full rebind. executeBindings reads
 * the enabled flag and the label of the feature info, then sets the icon's visibility and the text
 * and colour of the text view. The click listener is attached only on a full rebind. onClick reads
 * the category field at tap time, so it acts on the feature that is current when the tap happens.
 */
package app.binding;

import callback.ClickListeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function1;

import me.obteno.io.data.G;

public class PlanFeatureBinding extends CategoryBinding implements ClickListeners.ClickHandler {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView iconView;
    @Nullable
    public final android.view.View.OnClickListener clickListener;

    public PlanFeatureBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public PlanFeatureBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (me.obteno.io.custom.view.IOTextView) bindings[1]
            );
        // Slot 0 holds the root layout, slot 1 the text view passed up to the parent, and slot 2
        // the icon.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[2];
        this.iconView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // The id 1 passed here plays no part in onClick, which ignores sourceId.
        clickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet;
        // Only id 25 is accepted, and its value is stored as the category.
        if (25 == variableId) {
            setCategory((plan.ui.FeatureItem.Feature) variable);
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCategory(@Nullable plan.ui.FeatureItem.Feature feature) {
        this.category = feature;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Each link of the chain (feature, open action, action function) is null-checked, so if
        // any of them is missing the tap does nothing.
        plan.ui.FeatureItem.Feature feature = category;
        if (feature != null) {
            plan.ui.DialogAction.OpenFeature featureOpenFeature = feature.getOpenFeature();
            if (featureOpenFeature != null) {
                Function1 featureOpenFeatureAction = featureOpenFeature.getAction();
                if (featureOpenFeatureAction != null) {
                    // The action receives the feature info object, not the feature itself.
                    featureOpenFeatureAction.invoke(feature.getFeatureInfo());
                }
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        plan.ui.FeatureItem.Feature feature = category;
        boolean featureFeatureInfo = false;
        int featureIsEnabledLabel = 0;
        int textViewTextColor = 0;

        // The feature bit 0x1 and the full-rebind bit 0x2 both fall inside mask 0x3, so either one
        // makes these values be recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            G.PlanAndFeatures.FEATURES featureIsEnabled = null;
            if (feature != null) {
                featureFeatureInfo = feature.isEnable();
                featureIsEnabled = feature.getFeatureInfo();
            }
            dirtyFlags |= featureFeatureInfo ? 0x8L : 0x4L;
            if (featureIsEnabled != null) {
                // The label is an int handed to setText(int), so Android treats it as a string
                // resource id; it stays 0 when there is no feature info.
                featureIsEnabledLabel = featureIsEnabled.label;
            }
            // Enabled features get the selected text colour; disabled features and a null feature
            // get the default colour.
            textViewTextColor = getColorFromResource(textView, featureFeatureInfo ? R.color.selectedText : R.color.defaultText);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener object never changes after construction, so it is attached only on a
            // full rebind (bit 1) and not when the feature changes.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.rootLayout, clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.iconView, featureFeatureInfo);
            this.textView.setText(featureIsEnabledLabel);
            this.textView.setTextColor(textViewTextColor);
        }
    }

    // bit 0: feature changed, bit 1: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
