/*
 * Binds a feature title row to a FeatureUiModel.Title, a plain object that arrives as variable 25
 * and is read once per rebind without observation. setTitle marks bit 0x1 and invalidateAll marks
 * 0x2. executeBindings copies four properties of the title into the visibility and text of the
 * containers, and on the full-refresh bit it attaches three click listeners. Clicks come back to
 * onClick by source id and invoke the matching Kotlin function held by the current title, if there
 * is one.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function0;

import me.obteno.io.architecture.leader.home.FeatureUiModel;
import me.obteno.io.custom.view.IOTextView;

public class FeatureTitleBinding2 extends FeatureTitleBinding implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views found by id get slots 7 to 14 of the 15-slot array that mapBindings fills.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.divider, 7);
        viewsWithIds.put(R.id.quaternaryText, 8);
        viewsWithIds.put(R.id.primaryText, 9);
        viewsWithIds.put(R.id.secondaryText, 10);
        viewsWithIds.put(R.id.titleImage, 11);
        viewsWithIds.put(R.id.quinaryText, 12);
        viewsWithIds.put(R.id.senaryText, 13);
        viewsWithIds.put(R.id.endImage, 14);
    }

    // views
    public final ConstraintLayout root2;
    // listeners
    public final View.OnClickListener thirdClickListener;
    public final View.OnClickListener firstClickListener;
    public final View.OnClickListener secondClickListener;

    public FeatureTitleBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }
    public FeatureTitleBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: the title is a plain object, so nothing is observed and onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (View) bindings[7]
            , (ImageView) bindings[11]
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[6]
            , (ImageView) bindings[14]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[5]
            , (IOTextView) bindings[9]
            , (IOTextView) bindings[10]
            , (IOTextView) bindings[2]
            , (IOTextView) bindings[8]
            , (IOTextView) bindings[12]
            , (IOTextView) bindings[13]
            );
        // Clears the layout tags of the views that executeBindings later writes to.
        this.bottomContainer.setTag(null);
        this.centerContainer.setTag(null);
        this.footerContainer.setTag(null);
        this.leftContainer.setTag(null);
        this.rightContainer.setTag(null);
        this.root2 = (ConstraintLayout) bindings[0];
        this.root2.setTag(null);
        this.tertiaryText.setTag(null);
        setRootTag(root);
            // listeners
                this.thirdClickListener = new ClickListeners(this, 3);
                this.firstClickListener = new ClickListeners(this, 1);
                this.secondClickListener = new ClickListeners(this, 2);
        invalidateAll();
    }
    // dirty flag
    public long dirtyFlags = -1L;
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 25 is accepted, and the value is cast to FeatureUiModel.Title, so an object of
        // another type throws ClassCastException; null is accepted and clears the title.
        switch (variableId) {
        case 25 :
            setTitle((me.obteno.io.architecture.leader.home.FeatureUiModel.Title) variable);
            break;
        default :
            variableSet = false;
            break;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change inside the current title object is not seen; call
        // setTitle again to refresh the views.
        return false;
    }

    @Override
    public void setTitle(FeatureUiModel.Title Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x1 alone selects the 0x3 property branch but not the listener branch, which
            // only the 0x2 bit from invalidateAll reaches.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The title and its function are read at click time; a null title or a null function makes
        // the click do nothing, and the Unit result is discarded.
        switch(sourceId) {
            case 3: {
                // featureTitle != null
                boolean featureTitleJavaLangObjectNull = false;
                // featureTitle::getGoToGuide
                Function0 featureTitleGetGoToGuide = null;
                // featureTitle::getGoToGuide.invoke()
                kotlin.Unit featureTitleGetGoToGuideInvoke = null;
                // featureTitle
                FeatureUiModel.Title featureTitle = mTitle;
                // featureTitle::getGoToGuide
                featureTitleGetGoToGuide = ((featureTitle != null) ? featureTitle.getGoToGuide() : null);


                // featureTitle != null
                featureTitleJavaLangObjectNull = (featureTitle) != (null);
                if (featureTitleJavaLangObjectNull) {




                    if(featureTitleGetGoToGuide != null) {
                        // featureTitle::getGoToGuide.invoke()
                        featureTitleGetGoToGuideInvoke = (kotlin.Unit) featureTitleGetGoToGuide.invoke();
                    }
                }
                break;
            }
            case 1: {
                // featureTitle != null
                boolean featureTitleJavaLangObjectNull = false;
                // featureTitle::getShowPricePopup
                Function0 featureTitleGetShowPricePopup = null;
                // featureTitle::getShowPricePopup.invoke()
                kotlin.Unit featureTitleGetShowPricePopupInvoke = null;
                // featureTitle
                FeatureUiModel.Title featureTitle = mTitle;
                // featureTitle::getShowPricePopup
                featureTitleGetShowPricePopup = ((featureTitle != null) ? featureTitle.getShowPricePopup() : null);


                // featureTitle != null
                featureTitleJavaLangObjectNull = (featureTitle) != (null);
                if (featureTitleJavaLangObjectNull) {




                    if(featureTitleGetShowPricePopup != null) {
                        // featureTitle::getShowPricePopup.invoke()
                        featureTitleGetShowPricePopupInvoke = (kotlin.Unit) featureTitleGetShowPricePopup.invoke();
                    }
                }
                break;
            }
            case 2: {
                // featureTitle != null
                boolean featureTitleJavaLangObjectNull = false;
                // featureTitle::getGoToFeatureGuide
                Function0 featureTitleGetGoToFeatureGuide = null;
                // featureTitle::getGoToFeatureGuide.invoke()
                kotlin.Unit featureTitleGetGoToFeatureGuideInvoke = null;
                // featureTitle
                FeatureUiModel.Title featureTitle = mTitle;
                // featureTitle::getGoToFeatureGuide
                featureTitleGetGoToFeatureGuide = ((featureTitle != null) ? featureTitle.getGoToFeatureGuide() : null);


                // featureTitle != null
                featureTitleJavaLangObjectNull = (featureTitle) != (null);
                if (featureTitleJavaLangObjectNull) {




                    if(featureTitleGetGoToFeatureGuide != null) {
                        // featureTitle::getGoToFeatureGuide.invoke()
                        featureTitleGetGoToFeatureGuideInvoke = (kotlin.Unit) featureTitleGetGoToFeatureGuide.invoke();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setTitle that arrives during this pass
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean featureTitleVisibleFeatureGuide = false;
        boolean titleContainerVisibility = false;
        java.lang.String featureTitleFreePeriodLabel = null;
        me.obteno.io.architecture.leader.home.FeatureUiModel.Title featureTitle = mTitle;
        boolean featureTitleFreePeriodVisibility = false;

        // With a null title, the three visibility flags stay false and the label stays null, and
        // those defaults are still written to the views below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (featureTitle != null) {
                    // read featureTitle.freePeriodVisibility
                    featureTitleFreePeriodVisibility = featureTitle.getFreePeriodVisibility();
                    // read featureTitle.freePeriodLabel
                    featureTitleFreePeriodLabel = featureTitle.getFreePeriodLabel();
                    // read featureTitle.visibleFeatureGuide
                    featureTitleVisibleFeatureGuide = featureTitle.getVisibleFeatureGuide();
                    // read featureTitle.newbie
                    titleContainerVisibility = featureTitle.isNewbie();
                }
        }
        // Uses plain setOnClickListener and runs only on the full-refresh bit: leftContainer calls
        // goToFeatureGuide, rightContainer showPricePopup and centerContainer goToGuide.
        if ((dirtyFlags & 0x2L) != 0) {

            this.leftContainer.setOnClickListener(this.secondClickListener);
            this.rightContainer.setOnClickListener(this.firstClickListener);
            this.centerContainer.setOnClickListener(this.thirdClickListener);
        }
        // Runs whenever the title or everything changes, so each new title overwrites all four
        // view states together.
        if ((dirtyFlags & 0x3L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.rightContainer, featureTitleFreePeriodVisibility);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.bottomContainer, featureTitleVisibleFeatureGuide);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.footerContainer, titleContainerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tertiaryText, featureTitleFreePeriodLabel);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // With only 0x2 set, the first executeBindings() still runs the 0x3 branch, so views are set even
            // before a title arrives.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while either bit is set, that is, after setTitle or invalidateAll until the
            // next pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
