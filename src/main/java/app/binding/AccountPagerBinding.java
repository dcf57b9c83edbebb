/*
 * Holds the views of a pager screen: a pager, a guideline, a page indicator and two text views,
 * all found by id and passed to the superclass, plus the root ConstraintLayout kept here. The
 * constructor maps six slots and calls invalidateAll(), whose requested pass clears the flags
 * again. setViewModel() stores an AccountViewModel in the inherited account field.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rd.PageIndicatorView;

import me.obteno.io.architecture.common.view.IOViewPager;
import me.obteno.io.custom.view.IOTextView;

/**
 * Onboarding pager binding. No variable drives any view, and only bit 0x2 is set, by invalidateAll().
 */
public class AccountPagerBinding extends OnboardingBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the array built by mapBindings. Slot 0 is the root, so
     * the five ids take slots 1 to 5, and the array size passed below is 6.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 1);
        sViewsWithIds.put(R.id.guideline, 2);
        sViewsWithIds.put(R.id.indicator, 3);
        sViewsWithIds.put(R.id.subtitleText, 4);
        sViewsWithIds.put(R.id.titleText, 5);
    }
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout rootView;

    public AccountPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public AccountPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which is why onFieldChange() has nothing to
        // dispatch and always returns false.
        super(bindingComponent, root, 0
            , (Guideline) bindings[2]
            , (PageIndicatorView) bindings[3]
            , (IOTextView) bindings[5]
            , (IOTextView) bindings[4]
            , (IOViewPager) bindings[1]
            );
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 54 is accepted; any other id returns false so the caller knows the
        // variable was not set here.
        if (54 == variableId) {
            setViewModel((me.obteno.io.architecture.account.AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setViewModel(me.obteno.io.architecture.account.AccountViewModel ViewModel) {
        // Stores the reference only: no dirty bit is set and no rebind is requested.
        this.account = ViewModel;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings() runs, because the flags start at -1 and
        // then hold 0x2.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the first bind pending and then asks for it through requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
