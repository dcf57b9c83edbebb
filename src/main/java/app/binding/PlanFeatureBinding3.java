/*
 * Binds a plan feature row from one FeatureState.FeatureTitle. setListener stores it and marks bit
 * 0x1. executeBindings fills the switch, help icon, title text, colour, visibility and drawable,
 * and sets the subtitle from the feature type's label. Bit 0x2 is the full rebind and the only
 * pass that attaches the click listener to the help icon. A tap runs the item's onHelpClick
 * callback through onClick.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.data.G;
import app.feature.FeatureState;

public class PlanFeatureBinding3 extends SwitchItemBinding4 implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    
    static {
        // These two views have no binding tag, so they are placed in slots 5 and 6 of the
        // seven-slot bindings array.
        viewIdMap.put(R.id.switch_container, 5);
        viewIdMap.put(R.id.toggle_switch, 6);
    }
    // views
    public final ConstraintLayout rootLayout;
    // listeners
    public final View.OnClickListener toggleClickListener;
    /**
     * Pending bits: 0x1 for the item and 0x2 for a full rebind; invalidateAll in the constructor
     * replaces the -1 start value with 0x2.
     */
    public long dirtyFlags = -1L;

    public PlanFeatureBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    public PlanFeatureBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Switch) bindings[1]
                , (ImageView) bindings[4]
                , (View) bindings[5]
                , (CardView) bindings[6]
                , (IOTextView) bindings[2]
                , (IOTextView) bindings[3]
        );
        this.toggleSwitch.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        toggleClickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is part of both masks that executeBindings tests, so this rebinds the whole row.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setListener((FeatureState.FeatureTitle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(FeatureState.FeatureTitle planItem) {
        this.listener = planItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // Nothing happens if no item is set or the item has no help callback.
        FeatureState.FeatureTitle planItem = this.listener;
        FeatureState.FeatureTitle viewModel1 =planItem;
        if (viewModel1 != null) {
            Function0 onHelpClick = viewModel1.getOnHelpClick();
            if (onHelpClick != null) {
                onHelpClick.invoke();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean feature_showMilestone = false;
        java.lang.String feature_title = null;
        boolean feature_showGoal = false;
        int feature_titleColor = 0;
        int feature_titleDrawable = 0;
        int feature_rotateExpandIcon = 0;
        int feature_titleDrawableWidth = 0;
        boolean feature_titleDrawableHeight = false;
        // 0 stays when there is no feature; the subtitle is then cleared instead.
        int feature = 0;
        G.PlanAndFeatures.FEATURES feature1 = null;
        FeatureState.FeatureTitle planItem = this.listener;
        // Runs for an item change or a full rebind. A null item leaves every value at its default:
        // the texts clear, the switch and visibility flags get false, and the title colour is 0,
        // which is fully transparent.
        if ((dirtyFlags & 0x3L) != 0) {
            if (planItem != null) {
                feature_titleColor = planItem.getTextColor();
                feature_titleDrawable = planItem.getIconRes();
                feature_showGoal = planItem.getHasHelp();
                feature1 = planItem.getType();
                feature_titleDrawableHeight = planItem.isPremiumPlan();
                feature_title = planItem.getTitle();
                feature_rotateExpandIcon = planItem.getWidth();
                feature_showMilestone = planItem.getExpanded();
                feature_titleDrawableWidth = planItem.getHeight();
            }
            // label is an int that is used below as a string resource id; an item with a null type
            // yields 0.
            feature = feature1 !=null?feature1.label:0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdaptersKt.setSwitchChecked(this.toggleSwitch, feature_showMilestone);
            ViewBindingAdaptersKt.setVisibleOrGone(this.icon, feature_showGoal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, feature_title);
            this.titleText.setTextColor(feature_titleColor);
            // The title's visibility follows isPremiumPlan, not whether a title text is present.
            ViewBindingAdaptersKt.setVisibleOrGone(this.titleText, feature_titleDrawableHeight);
            // Passes the icon resource, the title colour and the item's width and height.
            ViewBindingAdaptersKt.setDrawableWithTintAndSizeRect(this.titleText, feature_titleDrawable, feature_titleColor, feature_rotateExpandIcon, feature_titleDrawableWidth);
            if (feature != 0) {
                // setText(int) loads the string resource with that id.
                this.subtitleText.setText(feature);
            } else {
                this.subtitleText.setText((CharSequence) null);
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener goes on the icon, which is shown only when the item has help.
            this.icon.setOnClickListener(toggleClickListener);
        }
    }
}
