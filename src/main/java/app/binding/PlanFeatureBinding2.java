/*
 * Renders one plan card from a FeatureItem.PlanItem: highlight and badge colors resolved from
 * resource ids, the validity, price, guide and asterisk texts, and several views shown or hidden
 * by the item's flags and plan type. The single variable uses bit 0x1 and full invalidation uses
 * 0x2, so every item change redraws the whole card, while the three click listeners are attached
 * only on a full pass. Taps on the container, label1 and mboundView10 reach onClick with ids 1, 2
 * and 3. Each case reads the current item and runs the matching optional action.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.data.G;
import plan.ui.DialogAction;
import plan.ui.FeatureItem;

public class PlanFeatureBinding2 extends ExpenseCardBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The two cards and the feature list have no expressions but get slots 11 to 13, so that
        // mapBindings (sized 14) passes them to the parent.
        sViewsWithIds.put(R.id.planCard, 11);
        sViewsWithIds.put(R.id.planSecondCard, 12);
        sViewsWithIds.put(R.id.planFeatureList, 13);
    }
    // views
    public final ConstraintLayout mboundView0;
    /**
     * Tappable layout in slot 10, wired to callback 3.
     */
    public final LinearLayout mboundView10;
    /**
     * Image in slot 2, shown only for the FREE_TRIAL plan type.
     */
    public final ImageView mboundView2;
    /**
     * Text in slot 7 that shows the item's guide text.
     */
    public final IOTextView mboundView7;
    // click listeners, numbered by their callback id
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;

    public long mDirtyFlags = -1L;

    public PlanFeatureBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public PlanFeatureBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (IOTextView) bindings[5]
                , (IOTextView) bindings[4]
                , (CardView) bindings[11]
                , (IOTextView) bindings[3]
                , (CardView) bindings[12]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[9]
                , (IOTextView) bindings[8]
                , (IOTextView) bindings[6]
        );
        this.container.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (IOTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.valueView.setTag(null);
        this.layout2.setTag(null);
        this.label1.setTag(null);
        this.label2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickListeners(this, 3);
        mCallback1 = new ClickListeners(this, 1);
        mCallback2 = new ClickListeners(this, 2);
        invalidateAll();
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
        synchronized (this) {
                // Here 0x2, not 0x4, stands for all bindings, because only one variable needs a
                // bit; the item mask 0x3 includes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 25 is the only variable; any other id returns false.
        if (25 == variableId) {
            setItem((FeatureItem.PlanItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(FeatureItem.PlanItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 alone makes executeBindings redo every item-driven view, but not the
            // listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeatureItem.PlanItem item = this.mItem;
        // Nonzero for an item change (0x1) or a full invalidation (0x2).
        long itemFlags = 0x3L & dirtyFlags;
        G.PlanAndFeatures.PLAN_TYPE itemPlanType = null;
        String itemGuideText = null;
        int highlightColor = 0;
        String itemValidityText;
        String itemAsteriskText;
        SpannableString itemPriceLabel;
        boolean itemKoreanVisible;
        boolean itemIsFreeTrial;
        boolean itemIsPurchasable;
        boolean freeTrialPlan;
        int badgeColor;
        int itemPlanTypeLabel;
        if (itemFlags != 0) {
            int badgeColorRes;
            int highlightColorRes;
            // A null item gives both color resource ids as 0 and every text as null; the plan type
            // stays null, so the type label becomes 0 and freeTrialPlan becomes false.
            if (item != null) {
                itemIsFreeTrial = item.isFreeTrial();
                itemIsPurchasable = item.isPurchasable();
                itemValidityText = item.getValidityText();
                itemAsteriskText = item.getAsteriskText();
                highlightColorRes = item.getHighlightColorRes();
                itemPlanType = item.getPlanType();
                itemPriceLabel = item.getPriceLabel();
                itemKoreanVisible = item.isKoreanPromoVisible();
                itemGuideText = item.getGuideText();
                badgeColorRes = item.getBadgeRes();
            } else {
                itemValidityText = null;
                itemAsteriskText = null;
                itemPriceLabel = null;
                itemGuideText = null;
                badgeColorRes = 0;
                itemIsFreeTrial = false;
                itemIsPurchasable = false;
                highlightColorRes = 0;
                itemKoreanVisible = false;
            }
            // The getters return resource ids, so the colors are resolved here against the root
            // view's context.
            highlightColor = ContextCompat.getColor(getRoot().getContext(), highlightColorRes);
            // A null plan type gives false.
            freeTrialPlan = itemPlanType == G.PlanAndFeatures.PLAN_TYPE.FREE_TRIAL;
            badgeColor = ContextCompat.getColor(getRoot().getContext(), badgeColorRes);
            // label is an int; a null plan type yields 0.
            itemPlanTypeLabel = itemPlanType != null ? itemPlanType.label : 0;
        } else {
            itemValidityText = null;
            itemAsteriskText = null;
            itemPriceLabel = null;
            badgeColor = 0;
            itemPlanTypeLabel = 0;
            freeTrialPlan = false;
            itemIsFreeTrial = false;
            itemIsPurchasable = false;
            itemKoreanVisible = false;
        }
        if (itemFlags != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(highlightColor));
            ViewBindingAdaptersKt.setVisibleOrGone(this.mboundView2, freeTrialPlan);
            TextViewBindingAdapter.setText(this.mboundView7, itemGuideText);
            TextViewBindingAdapter.setText(this.titleView, itemValidityText);
            ViewBindingAdaptersKt.setVisibleOrGone(this.titleView, itemIsPurchasable);
            TextViewBindingAdapter.setText(this.subtitleView, itemPriceLabel);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.valueView, androidx.databinding.adapters.Converters.convertColorToDrawable(badgeColor));
            // Passing an int selects TextView.setText(int), so the label is taken as a string
            // resource id.
            this.valueView.setText(itemPlanTypeLabel);
            // layout2 follows isFreeTrial(), while mboundView2 follows the plan type; the two come
            // from different getters.
            ViewBindingAdaptersKt.setVisibleOrGone(this.layout2, itemIsFreeTrial);
            TextViewBindingAdapter.setText(this.label2, itemAsteriskText);
            ViewBindingAdaptersKt.setVisibleOrGone(this.label2, itemKoreanVisible);
        }
        // The listeners are fixed objects, so they are attached once per full invalidation and
        // read the item only at tap time.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdaptersKt.setDebouncedClickListener(this.container, mCallback1);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.mboundView10, mCallback3);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.label1, mCallback2);
        }
    }
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // The source id is the number each listener was built with: 1 for the container, 2 for
        // label1 and 3 for mboundView10; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // this.mItem is read at click time, so the item bound when the click happens is
                // used. Every null along the chain ends the click quietly.
                FeatureItem.PlanItem item = this.mItem;
                if (item != null) {
                    DialogAction.OpenGarriNixDialog callbackOpenGarriNixDialog = item.getOpenGarriNixDialog();
                    if (callbackOpenGarriNixDialog != null) {
                        Function1 callbackOpenGarriNixDialogAction = callbackOpenGarriNixDialog.getAction();
                        if (callbackOpenGarriNixDialogAction != null) {
                            // The action receives the item's plan type.
                            callbackOpenGarriNixDialogAction.invoke(item.getPlanType());
                        }
                    }
                }
                break;
            }
            // A tap on label1 runs the dashboard link action with no argument; a null item, dialog
            // or action ends the click.
            case 2: {
                FeatureItem.PlanItem item = this.mItem;
                if (item != null) {
                    DialogAction.OpenDashBoardLinkDialog callbackOpenDashBoardLinkDialog = item.getOpenDashBoardLinkDialog();
                    if (callbackOpenDashBoardLinkDialog != null) {
                        Function0 callback = callbackOpenDashBoardLinkDialog.getAction();
                        if (callback != null) {
                            callback.invoke();
                        }
                    }
                }
                break;
            }
            // A tap on mboundView10: getOpenSelectRatePlan returns the same dialog type as case 2,
            // and its action also takes no argument.
            case 3: {
                FeatureItem.PlanItem item = this.mItem;
                if (item != null) {
                    DialogAction.OpenDashBoardLinkDialog callbackOpenSelectRatePlan = item.getOpenSelectRatePlan();
                    if (callbackOpenSelectRatePlan != null) {
                        Function0 callback = callbackOpenSelectRatePlan.getAction();
                        if (callback != null) {
                            callback.invoke();
                        }
                    }
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): all bindings
    flag mapping end*/
}
