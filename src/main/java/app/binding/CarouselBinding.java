/*
 * Binds a carousel card layout that has no variables and observes no LiveData. It only looks up
 * its eight views once, slots 1 to 7 by id and the card root in slot 0 by tag, and hands them to
 * the base class. A bind pass has nothing to refresh and just clears the flag set by
 * invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import me.obteno.io.custom.view.IOTextView;

public class CarouselBinding extends ViewPagerDotsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.carouselBackground, 1);
        sViewsWithIds.put(R.id.carouselPager, 2);
        sViewsWithIds.put(R.id.carouselDots, 3);
        sViewsWithIds.put(R.id.carouselTitle, 4);
        sViewsWithIds.put(R.id.carouselDivider, 5);
        sViewsWithIds.put(R.id.carouselDescription, 6);
        sViewsWithIds.put(R.id.actionButton, 7);
    }
    public final CardView mCardView;
    public long mDirtyFlags = -1L;

    public CarouselBinding(DataBindingComponent member,
            View root) {
        this(member, root, ViewDataBinding.mapBindings(member, root, 8, sIncludes, sViewsWithIds));
    }
    public CarouselBinding(DataBindingComponent member, View root, Object[] bindings) {
        // 0 observation slots, which is why onFieldChange can only return false.
        super(member, root, 0
            , (IOTextView) bindings[7]
            , (IOTextView) bindings[6]
            , (DotsIndicator) bindings[3]
            , (View) bindings[5]
            , (View) bindings[1]
            , (ViewPager2) bindings[2]
            , (IOTextView) bindings[4]
            );
        this.mCardView = (CardView) bindings[0];
        this.mCardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because executeBindings refreshes nothing; clearing it there turns
            // hasPendingBindings false.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable_2, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variable_set = true;
            return variable_set;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
