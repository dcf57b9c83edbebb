/*
 * Binds one board statistics category to a card layout and writes two strings into countText and
 * valueText. setCategory, reached directly or through setVariable, stores the category, sets a
 * dirty bit and asks for a rebind. executeBindings later takes and clears the bits under the
 * object lock, chooses pending or resolved statistics from the category's resolve type, and
 * converts only the chosen getters' results to text. dirtyFlags is the state these methods share,
 * and each method that changes it does so inside a synchronized block on this binding.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import me.obteno.io.architecture.data.board.BoardStatsCategory;
import me.obteno.io.data.G;

public class BoardStatsBinding extends BoardStatsCategoryBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the untagged layout ids to slots 3 to 10 of the array that mapBindings fills; slots 0
     * to 2 are left for tagged views, with slot 0 being the root layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.statsTitleText, 3);
        sViewsWithIds.put(R.id.statsCard, 4);
        sViewsWithIds.put(R.id.statsLabelText, 5);
        sViewsWithIds.put(R.id.statsDetailLabelText, 6);
        sViewsWithIds.put(R.id.statsCaptionText, 7);
        sViewsWithIds.put(R.id.statsDivider, 8);
        sViewsWithIds.put(R.id.statsFooterLabelText, 9);
        sViewsWithIds.put(R.id.statsFooterValueText, 10);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Bit 0x1 marks a new category and 0x2 a full invalidation; executeBindings adds 0x4 and 0x10
     * for resolved values or 0x8 and 0x20 for pending ones. The initial -1 sets every bit until
     * the constructor's invalidateAll replaces it with 0x2.
     */
    public long dirtyFlags = -1L;


    public BoardStatsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 is the size of the bindings array, one slot for each view index from 0 to 10 used
        // below.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Casts the mapped views into the parent's constructor. 0 local fields means nothing is
     * observed, and onFieldChange accepts no id.
     */
    public BoardStatsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) { super(bindingComponent, root, 0, (me.obteno.io.custom.view.IOTextView) bindings[1], (me.obteno.io.custom.view.IOTextView) bindings[7], (me.obteno.io.custom.view.IOTextView) bindings[6], (me.obteno.io.custom.view.IOTextView) bindings[5], (android.view.View) bindings[8], (me.obteno.io.custom.view.IOTextView) bindings[2], (me.obteno.io.custom.view.IOTextView) bindings[10], (me.obteno.io.custom.view.IOTextView) bindings[9], (androidx.cardview.widget.CardView) bindings[4], (me.obteno.io.custom.view.IOTextView) bindings[3]);

        // Clears the tags left from inflation on the bound views; setRootTag then ties this
        // binding to the root view.
        this.countText.setTag(null);
        this.valueText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs a first binding pass, so the texts are written before any category is set. With no
        // category, both texts receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment replaces the flags instead of ORing them. 0x2 alone passes every 0x3
            // test, after which the resolved bits are added.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so every change callback is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 25 is the category's variable id. A value of any other type makes the cast throw
            // ClassCastException.
            if (25 == variableId) {
                setCategory((BoardStatsCategory) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setCategory(BoardStatsCategory Category) {
        this.category = Category;
        synchronized (this) {
            // The flag is set before the rebind is requested, so the coming executeBindings sees
            // the category as changed.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the shared flags in one locked step, so a change that arrives
            // during this pass sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        me.obteno.io.architecture.data.board.BoardStatsCategory category = this.category;
        long categoryFlags = dirtyFlags & 0x3L;
        boolean statusPending = false;
        java.lang.String labelValue = null;

        if (categoryFlags != 0) {
            // A null category gives a null type, which is not the pending constant. It therefore
            // falls to the resolved branch, and both texts end up null.
            if (((category != null) ? category.getResolveType() : null) == G.BOARD.RESOLVE_TYPE.PENDING) {
                statusPending = true;
            }
            // Pending categories read the pending values, all others the resolved ones
            if (categoryFlags != 0) {
                if (statusPending) {
                        dirtyFlags |= 0x28L;
                }
                else {
                        dirtyFlags |= 0x14L;
                }
            }
        }
        java.lang.String stringValueOfCategoryGetPendingTime;
        // Each value is read and converted only if its bit was added above. Example: a pending
        // category with an average of 2.5 and a count of 3 gives flags 0x29, so labelValue is
        // "2.5" and detailValue is "3". A resolved category with an average of 1.0 and a maximum
        // of 4 gives "1.0" and "4".
        if ((dirtyFlags & 0x8L) != 0) {
            java.lang.Double categoryGetPendingTime = (category != null) ? category.getPendingAvgElapsedDay() : null;
            stringValueOfCategoryGetPendingTime = (categoryGetPendingTime != null) ? categoryGetPendingTime.toString() : null;
        } else {
            stringValueOfCategoryGetPendingTime = null;
        }
        java.lang.String stringValueOfCategoryGetPendingCount;
        if ((dirtyFlags & 0x20L) != 0) {
            java.lang.Integer categoryGetPendingCount = (category != null) ? category.getPendingCnt() : null;
            stringValueOfCategoryGetPendingCount = (categoryGetPendingCount != null) ? categoryGetPendingCount.toString() : null;
        } else {
            stringValueOfCategoryGetPendingCount = null;
        }
        java.lang.String stringValueOfCategoryGetMaximumResolvedTime;
        if ((dirtyFlags & 0x10L) != 0) {
            java.lang.Integer categoryGetMaximumResolvedTime = (category != null) ? category.getSolveMaxElapsedDay() : null;
            stringValueOfCategoryGetMaximumResolvedTime = (categoryGetMaximumResolvedTime != null) ? categoryGetMaximumResolvedTime.toString() : null;
        } else {
            stringValueOfCategoryGetMaximumResolvedTime = null;
        }
        java.lang.String stringValueOfCategoryGetResolvedTime;
        if ((dirtyFlags & 0x4L) != 0) {
            java.lang.Double categoryGetResolvedTime = (category != null) ? category.getSolveAvgElapsedDay() : null;
            stringValueOfCategoryGetResolvedTime = (categoryGetResolvedTime != null) ? categoryGetResolvedTime.toString() : null;
        } else {
            stringValueOfCategoryGetResolvedTime = null;
        }
        java.lang.String detailValue = null;
        if ((dirtyFlags & 0x3L) != 0) {
            labelValue = statusPending ? stringValueOfCategoryGetPendingTime : stringValueOfCategoryGetResolvedTime;
            detailValue = statusPending ? stringValueOfCategoryGetPendingCount : stringValueOfCategoryGetMaximumResolvedTime;
        }
        // The texts are written only when the category changed or a full invalidation is pending;
        // a null value is passed on unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.countText, labelValue);
            TextViewBindingAdapter.setText(this.valueText, detailValue);
        }
    }
}
