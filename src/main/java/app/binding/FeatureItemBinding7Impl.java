package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function0;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.leader.home.FeatureUiModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.fm.BrandData;
import me.obteno.io.shared.fm.QuaveTra;

/**
 * The leader home's FM card (layout zz_leader_fm_feature): the card's title, the brand of the sales
 * summary, the number of its categories and the day counted, as the sales screen's header shows
 * them, and the categories handed to the nested chart list (FmViewHolder sets its adapter). A tap
 * on the card goes to the feature. Written for the card, whose binding had no implementation.
 */
public class FeatureItemBinding7Impl extends FeatureItemBinding7 implements ClickListeners.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final CardView featureCard;
    public final View.OnClickListener featureClickListener;

    /* flag mapping
        flag 0 (0x1L): feature
        flag 1 (0x2L): rebind all
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public FeatureItemBinding7Impl(@Nullable DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the card, slots 1 to 8 the tagged views in the base's constructor order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FeatureItemBinding7Impl(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (IOTextView) bindings[1],
            (IOTextView) bindings[2],
            (View) bindings[3],
            (View) bindings[4],
            (IOTextView) bindings[5],
            (RecyclerView) bindings[6],
            (IOTextView) bindings[7],
            (View) bindings[8]);
        this.featureCard = (CardView) bindings[0];
        this.featureCard.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.leftDivider.setTag(null);
        this.rightDivider.setTag(null);
        this.countView.setTag(null);
        this.recyclerView.setTag(null);
        this.descriptionView.setTag(null);
        this.bottomDivider.setTag(null);
        setRootTag(root);
        this.featureClickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 25 is the feature, as in the home's other card bindings.
        if (25 != variableId) {
            return false;
        }
        setFeature((FeatureUiModel.FM) variable);
        return true;
    }

    @Override
    public void setFeature(FeatureUiModel.FM feature) {
        this.feature = feature;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeatureUiModel.FM feature = this.feature;
        String title = null;
        String brandName = null;
        String categoryCount = null;
        String collectDate = null;
        List categories = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (feature != null) {
                title = feature.getTitle();
                QuaveTra quaveTra = feature.getQuaveTra();
                if (quaveTra != null) {
                    BrandData brand = quaveTra.getBrandData();
                    brandName = brand != null ? brand.getBRAND_NAME() : null;
                    categories = quaveTra.getCategoryList();
                    collectDate = quaveTra.getCollectDate();
                }
            }
            categoryCount = String.valueOf(categories != null ? categories.size() : 0);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.featureCard.setOnClickListener(this.featureClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.subtitleView, brandName);
            TextViewBindingAdapter.setText(this.countView, categoryCount);
            TextViewBindingAdapter.setText(this.descriptionView, collectDate);
            ViewBindingAdaptersKt.submitListItems(this.recyclerView, categories);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        FeatureUiModel.FM feature = this.feature;
        Function0 goToFeature = feature != null ? feature.getGoToFeature() : null;
        if (goToFeature != null) {
            goToFeature.invoke();
        }
    }
}
