/*
 * Binding for an onboarding guide dialog layout that holds no bound expressions: it hands the
 * toolbar, page indicator and pager to the base class and keeps the root LinearLayout itself. The
 * dirty-flag methods follow the data-binding contract, but executeBindings only clears the flags,
 * and setListener just stores its argument in a field.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rd.PageIndicatorView;

import app.R;
import binding.OnBoardingGuideDialogBinding;
import me.obteno.io.architecture.common.view.IOViewPager;
import me.obteno.io.architecture.onboarding.guide.OnBoardingGuideDialogFragment;
import me.obteno.io.custom.view.IOSubToolBarV2View;

public class OnBoardingGuideBinding extends OnBoardingGuideDialogBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the three views with ids to binding slots 1 to 3; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.onBoardingGuideToolbar, 1);
        sViewsWithIds.put(R.id.onBoardingGuideIndicator, 2);
        sViewsWithIds.put(R.id.onBoardingGuidePager, 3);
    }

    public long mDirtyFlags = -1L;

    public final LinearLayout rootLayout;
    public OnBoardingGuideBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 4-slot array, indexes 0 to 3, matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public OnBoardingGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing is observed, so onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (PageIndicatorView) bindings[2]
            , (IOSubToolBarV2View) bindings[1]
            , (IOViewPager) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout's binding marker tag so the view's tag is free for other code.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the only flag bit this binding uses.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
        case 54 :
            setListener((OnBoardingGuideDialogFragment.BannerViewModel) variable);
            return true;
        }
        return false;
    }

    /** The dialog's view model, the variable the dialog base binds. */
    public OnBoardingGuideDialogFragment.BannerViewModel listener;

    public void setListener( OnBoardingGuideDialogFragment.BannerViewModel Listener) {
        this.listener = Listener;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is never a change to record.
        return false;
    }

    @Override
    public void executeBindings() {
        // No views to update, so a pass only resets the pending state that hasPendingBindings
        // reports.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
