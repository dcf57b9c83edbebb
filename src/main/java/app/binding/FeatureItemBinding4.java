/*
 * Binds one feature tile from a FeatureUiModel.Default: the model's icon resources, new flag,
 * count label and title are copied into the views, and a click on the root layout runs the model's
 * goToFeature function. setFeatureModel and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings later copies and clears those bits under the lock and updates only the
 * views the set bits cover. The click path reads the model field when the click arrives rather
 * than a copy made at bind time.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlin.jvm.functions.Function0;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.leader.home.FeatureUiModel;
import me.obteno.io.architecture.leader.home.IconInfo;
import me.obteno.io.custom.view.IOTextView;

public class FeatureItemBinding4 extends FeatureItemBinding3 implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // feature_arrow has no binding tag, so it is found by id and placed in slot 5, which the
        // constructor passes on as the CardView.
        sViewsWithIds.put(R.id.feature_arrow, 5);
    }
    public final ImageView icon;
    public final View.OnClickListener clickListener;
    public long mDirtyFlags = -1L;

    public FeatureItemBinding4(
            DataBindingComponent bindingComponent,
            View root
    )
    {
        // Six slots: 0 to 4 come from tagged views in the layout and 5 from the id lookup above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public FeatureItemBinding4(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(
                bindingComponent, root, 0, (ConstraintLayout) bindings[0],
                (CardView) bindings[5],
                (ImageView) bindings[1],
                (IOTextView) bindings[3],
                (IOTextView) bindings[2]
        );

        // Clears the compiler-set tags once each view has been captured.
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.icon = (ImageView) bindings[4];
        this.icon.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Source id 1 identifies the root click; onClick ignores the id because there is only this
        // one listener.
        clickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            // Only variable id 25 is accepted; the cast throws ClassCastException if another type
            // is passed for it.
            setFeatureModel((FeatureUiModel.Default) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFeatureModel(FeatureUiModel.Default featureModel) {
        this.mFeatureModel = featureModel;
        synchronized(this) {
            // Bit 0x1 marks a new model; executeBindings tests it through the 0x3 mask.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        FeatureUiModel.Default featureModel = this.mFeatureModel;
        // featureModel.goToFeature
        Function0<kotlin.Unit> featureModelGoToFeature = null;
        // featureModel != null
        boolean featureModelJavaLangObjectNull = false;
        // featureModel.goToFeature != null
        boolean featureModelGoToFeatureJavaLangObjectNull = false;
        // featureModel.goToFeature.invoke()
        kotlin.Unit featureModelGoToFeatureInvoke = null;

        // A null model or a null goToFeature makes the click do nothing.
        featureModelJavaLangObjectNull = (featureModel) != (null);
        if (featureModelJavaLangObjectNull) {
            featureModelGoToFeature = featureModel.getGoToFeature();

            featureModelGoToFeatureJavaLangObjectNull = (featureModelGoToFeature) != (null);
            if (featureModelGoToFeatureJavaLangObjectNull) {
                featureModelGoToFeatureInvoke = featureModelGoToFeature.invoke();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then clearing under the lock means a setter that runs during binding
            // sets fresh bits that trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String featureModelCountLabel = null;
        String featureModelTitle = null;
        boolean featureModelIsNew = false;
        int featureModelIconInfoIconBgRes = 0;
        int featureModelIconInfoIconRes = 0;
        IconInfo featureModelIconInfo = null;
        FeatureUiModel.Default featureModel = this.mFeatureModel;

        // Mask 0x3 covers both a new model (0x1) and a full invalidation (0x2). With a null model
        // every value keeps its default of null, 0 or false, and both icon resources stay 0 when
        // iconInfo is null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (featureModel != null) {
                // read featureModel.countLabel
                featureModelCountLabel = featureModel.getCountLabel();
                // read featureModel.title
                featureModelTitle = featureModel.getTitle();
                // read featureModel.isNew
                featureModelIsNew = featureModel.isNew();
                // read featureModel.iconInfo
                featureModelIconInfo = featureModel.getIconInfo();
            }

            if ((featureModelIconInfo != null)) {
                    // read featureModel.iconInfo.iconBgRes
                    featureModelIconInfoIconBgRes = featureModelIconInfo.getIconBgRes();
                    // read featureModel.iconInfo.iconRes
                    featureModelIconInfoIconRes = featureModelIconInfo.getIconRes();
            }
        }
        // The click listener depends only on the binding itself, so it is attached only on a full
        // invalidation, such as the one in the constructor. Example: setFeatureModel after the
        // first bind leaves flags at 0x1, which passes the 0x3 checks but not this one.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdaptersKt.setViewClickListener(this.rootLayout, this.clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdaptersKt.setBackgroundResourceValue(this.iconView, featureModelIconInfoIconBgRes);
            ViewBindingAdaptersKt.setImageResourceValue(this.iconView, featureModelIconInfoIconRes);
            ViewBindingAdaptersKt.setVisibleOrGone(this.icon, featureModelIsNew);
            // titleView receives the count label and subtitleView receives the title.
            TextViewBindingAdapter.setText(this.titleView, featureModelCountLabel);
            TextViewBindingAdapter.setText(this.subtitleView, featureModelTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor's call replaces the initial -1 with just 0x2; the 0x3 checks
                // still pass on the first bind because they include this bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
