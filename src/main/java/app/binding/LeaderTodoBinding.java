package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

public class LeaderTodoBinding extends TodoLeaderBinding4 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the card view and the divider, which carry ids but no binding tags, slots 11 and 12 so
     * mapBindings still collects them; slots 0 to 10 come from the eleven tagged views.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.leader_todo_card_view, 11);
        sViewsWithIds.put(R.id.leader_todo_divider, 12);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any binding pass runs.
     */
    public long dirtyFlags = -1L;

    /**
     * Walks root once to fill a 13-element array, one slot per tagged or id-mapped view, and hands
     * it to the array constructor.
     */
    public LeaderTodoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public LeaderTodoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the slots in the superclass's parameter order, which is not slot order (0, 2, 4,
        // 6, 12, 9, ...). Each cast throws ClassCastException if the layout puts a different view
        // type in that slot.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            , (me.obteno.io.custom.view.IOTextView) bindings[8]
            , (me.obteno.io.custom.view.IOTextView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (me.obteno.io.custom.view.IOTextView) bindings[1]
            , (me.obteno.io.custom.view.IOTextView) bindings[7]
            );
        // Clears the binding tags that mapBindings read on the eleven tagged views; the card and
        // the divider, found by id, are left untouched.
        this.leaderTodoRootLayout.setTag(null);
        this.leaderTodoSeparatorTop.setTag(null);
        this.leaderTodoSeparatorBottom.setTag(null);
        this.leaderTodoSeparatorMiddle.setTag(null);
        this.leaderTodoTotalRatioLayout.setTag(null);
        this.leaderTodoCheckedTotalLayout.setTag(null);
        this.leaderTodoMixedCountsLayout.setTag(null);
        this.leaderTodoTitleText.setTag(null);
        this.leaderTodoSubtitleText.setTag(null);
        this.leaderTodoActionText.setTag(null);
        this.statusText.setTag(null);
        // Tags root with this binding so DataBindingUtil.getBinding(root) can return it later.
        setRootTag(root);
        // invalidate all bindings
        invalidateAll();
    }

    /**
     * Always returns false: the superclass was given zero local fields, so no observable field is
     * tracked and nothing can trigger a rebind this way.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Routes id 54, the same id that setViewModel notifies, to setViewModel; any other id returns
     * false and the value is ignored. A non-wrapper object under id 54 throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (54 == variableId) {
            setViewModel((me.obteno.io.architecture.todo.leader.util.TodoAnswerStatsWrapper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable me.obteno.io.architecture.todo.leader.util.TodoAnswerStatsWrapper viewModel) {
        this.viewModel = viewModel;
        // The lock pairs with the read-and-clear in executeBindings, so a bit set here is never
        // lost between that read and the reset.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        // requestRebind schedules executeBindings instead of running it at once, so several setter
        // calls before the next frame collapse into one pass.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copies the flags to a local and zeroes the field under the lock, so a setter that runs
        // during this pass marks a fresh rebind instead of being cleared. For example, after
        // construction the field is 0x2, so this pass sees 0x2 & 0x3 = 0x2 and binds all views; a
        // later setViewModel makes it 0x1, which also passes the mask.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field viewModel
        me.obteno.io.architecture.todo.leader.util.TodoAnswerStatsWrapper viewModel = this.viewModel;
        // variables for member fields 
        boolean totalRatioVisible = false;
        // These defaults apply when the wrapper is null: every weight is 0, every text is null and
        // every visibility flag is false.
        float bottomSeparatorWeight = 0;
        java.lang.String action = null;
        boolean mixedCountsVisible = false;
        float middleSeparatorWeight = 0;
        boolean bottomSeparatorVisible = false;
        java.lang.String status = null;
        float topSeparatorWeight = 0;
        java.lang.String subtitle = null;
        java.lang.String title = null;
        boolean checkedTotalVisible = false;
        boolean topSeparatorVisible = false;
        boolean middleSeparatorVisible = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel != null
            boolean viewModelJavaLangObjectNull = viewModel != null;
            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelJavaLangObjectNull) {
                    // read viewModel.isTotalRatioVisible() getter
                    totalRatioVisible = viewModel.isTotalRatioVisible();
                    // read viewModel.isMiddleSeparatorVisible() getter
                    middleSeparatorVisible = viewModel.isMiddleSeparatorVisible();
                    // read viewModel.isBottomSeparatorVisible() getter
                    bottomSeparatorVisible = viewModel.isBottomSeparatorVisible();
                    // read viewModel.isTopSeparatorVisible() getter
                    topSeparatorVisible = viewModel.isTopSeparatorVisible();
                    // read viewModel.getActionText() getter
                    action = viewModel.getActionText();
                    // read viewModel.getStatusText() getter
                    status = viewModel.getStatusText();
                    // read viewModel.getTitleText() getter
                    title = viewModel.getTitleText();
                    // read viewModel.getSubtitleText() getter
                    subtitle = viewModel.getSubtitleText();
                    // read viewModel.isCheckedTotalVisible() getter
                    checkedTotalVisible = viewModel.isCheckedTotalVisible();
                    // read viewModel.getBottomSeparatorWeight() getter
                    bottomSeparatorWeight = viewModel.getBottomSeparatorWeight();
                    // read viewModel.isMixedCountsVisible() getter
                    mixedCountsVisible = viewModel.isMixedCountsVisible();
                    // read viewModel.getMiddleSeparatorWeight() getter
                    middleSeparatorWeight = viewModel.getMiddleSeparatorWeight();
                    // read viewModel.getTopSeparatorWeight() getter
                    topSeparatorWeight = viewModel.getTopSeparatorWeight();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdaptersKt.setLinearWeight(this.leaderTodoSeparatorTop, topSeparatorWeight);
            ViewBindingAdaptersKt.setVisibleOrGone(this.leaderTodoSeparatorTop, topSeparatorVisible);
            ViewBindingAdaptersKt.setLinearWeight(this.leaderTodoSeparatorBottom, bottomSeparatorWeight);
            ViewBindingAdaptersKt.setVisibleOrGone(this.leaderTodoSeparatorBottom, bottomSeparatorVisible);
            ViewBindingAdaptersKt.setLinearWeight(this.leaderTodoSeparatorMiddle, middleSeparatorWeight);
            ViewBindingAdaptersKt.setVisibleOrGone(this.leaderTodoSeparatorMiddle, middleSeparatorVisible);
            ViewBindingAdaptersKt.setVisibleOrGone(this.leaderTodoTotalRatioLayout, totalRatioVisible);
            ViewBindingAdaptersKt.setVisibleOrGone(this.leaderTodoCheckedTotalLayout, checkedTotalVisible);
            ViewBindingAdaptersKt.setVisibleOrGone(this.leaderTodoMixedCountsLayout, mixedCountsVisible);
            TextViewBindingAdapter.setText(this.leaderTodoTitleText, title);
            TextViewBindingAdapter.setText(this.leaderTodoSubtitleText, subtitle);
            // The subtitle's visibility follows isTotalRatioVisible rather than its own getter, so
            // it shows and hides together with the total ratio layout.
            ViewBindingAdaptersKt.setVisibleOrGone(this.leaderTodoSubtitleText, totalRatioVisible);
            TextViewBindingAdapter.setText(this.leaderTodoActionText, action);
            TextViewBindingAdapter.setText(this.statusText, status);
        }
    }

    /**
     * Any set bit means a pass is pending, including the 0x2 left by invalidateAll before the
     * first executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns 0x2 instead of OR-ing it in, which drops a pending 0x1; nothing is lost, because 0x2
     * alone makes executeBindings rebind every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
