/*
 * Binds the board my-page layout to a BoardMyPageViewModel. It observes three LiveData sources
 * (post count, refreshing flag and progress) under local ids 0–2, and each change sets one bit in
 * mDirtyFlags. setModel, the LiveData callbacks and invalidateAll only set bits and request a
 * rebind. executeBindings then takes and clears the bits under the lock, re-reads only the sources
 * whose own bit or the model/invalidate bit is set, and pushes the values into titleText,
 * subtitleText, mPanel, mTitle and recyclerView.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.board.mypage.BoardMyPageViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOComponentTab01TwoOption;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class BoardMyPageBinding2 extends BoardMyPageBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 6–9 of the bindings array so mapBindings can also fill in
     * views that carry an id but no binding tag; slots 0–5 hold the views this binding writes to.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.appbar, 7);
        sViewsWithIds.put(R.id.iocomp_board_notice, 8);
        sViewsWithIds.put(R.id.user_avatar, 9);
    }
    // views
    public final ConstraintLayout mRootLayout;
    public final LinearLayout mPanel;
    public final IOTextView mTitle;

    public BoardMyPageBinding2(DataBindingComponent bindingComponent, View root) {
        // Ten slots, indexes 0–9, the highest index used by the views below and in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public BoardMyPageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData local ids this binding observes, matching the three cases in
        // onFieldChange; the slot indexes here decide which view each superclass field receives.
        super(bindingComponent, root, 3
            , (AppBarLayout) bindings[7]
            , (IOTextView) bindings[2]
            , (IOTextView) bindings[1]
            , (ImageView) bindings[9]
            , (IRecyclerView) bindings[5]
            , (IOComponentTab01TwoOption) bindings[8]
            , (IOSubToolBarV2View) bindings[6]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views, leaving
        // the view tags free for other use.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mPanel = (LinearLayout) bindings[3];
        this.mPanel.setTag(null);
        this.mTitle = (IOTextView) bindings[4];
        this.mTitle.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until executeBindings runs, hasPendingBindings stays
        // true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x10 alone is enough because every mask tested in
                // executeBindings (0x19, 0x1a, 0x1c, 0x10) includes it, so every view is bound,
                // including the one-time item animator setup.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 54 is accepted; any other id returns false, so the caller learns this
        // layout has no such variable.
        if (54 == variableId) {
            setModel((BoardMyPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(BoardMyPageViewModel Model) {
        // Bit 0x8 is part of all three source masks, so the next bind re-reads every LiveData from
        // the new model and moves the observers over to it.
        mViewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells property-change listeners that variable 54 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a LiveData registered under a local id emits; returning true marks the
        // binding as needing a rebind, and unknown local ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModelPostCount((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeModelCount((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeModelTitle((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelPostCount(LiveData<String> PostCount, int fieldId) {
        // Only fieldId 0, the whole-value change, sets bit 0x1, which belongs to
        // getPostCountData().
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCount(LiveData<Boolean> Count, int fieldId) {
        // Local id 1 is registered to getRefreshing(), so this sets the refreshing bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(LiveData<String> Title, int fieldId) {
        // Local id 2 holds getProgress(); bit 0x4 drives subtitleText only.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a change arriving while views
            // are being set lands in fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> modelPostCountLiveData = null;
        LiveData<Boolean> modelCount = null;
        LiveData<String> modelTitleLiveData = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelCountGetValue = false;
        java.lang.String modelPostCount = null;
        java.lang.String modelTitle = null;
        BoardMyPageViewModel Model = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = post count (0x1) | model (0x8) | invalidate (0x10). Example: a post count
            // emission sets only 0x1, so the 0x1a and 0x1c tests fail and only titleText is
            // touched.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (Model != null) {
                        modelPostCountLiveData = Model.getPostCountData();
                    }
                    // Re-registering with the current LiveData replaces the observer on local id
                    // 0; with a null model this passes null and drops the old observer.
                    updateLiveDataRegistration(0, modelPostCountLiveData);
                    if (modelPostCountLiveData != null) {
                        modelPostCount = modelPostCountLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (Model != null) {
                        modelCount = Model.getRefreshing();
                    }
                    updateLiveDataRegistration(1, modelCount);


                    // safeUnbox turns a null model, LiveData or value into false, so mPanel,
                    // mTitle and recyclerView get false instead of an unboxing failure.
                    androidxDatabindingViewDataBindingSafeUnboxModelCountGetValue = safeUnbox(modelCount != null ? modelCount.getValue() : null);
            }
            // 0x1c = progress (0x4) | model | invalidate.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (Model != null) {
                        modelTitleLiveData = Model.getProgress();
                    }
                    updateLiveDataRegistration(2, modelTitleLiveData);
                    if (modelTitleLiveData != null) {
                        modelTitle = modelTitleLiveData.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, modelPostCount);
            // The text is set first, and then the same string is passed to setGoneIfZeroText for
            // titleText.
            ViewBindingAdaptersKt.setGoneIfZeroText(this.titleText, modelPostCount);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, modelTitle);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // All three views follow the one refreshing value: mPanel and mTitle through
            // setVisibleOrGone, and recyclerView through setVisibilityInverted.
            ViewBindingAdaptersKt.setVisibleOrGone(this.mPanel, androidxDatabindingViewDataBindingSafeUnboxModelCountGetValue);
            ViewBindingAdaptersKt.setVisibleOrGone(this.mTitle, androidxDatabindingViewDataBindingSafeUnboxModelCountGetValue);
            ViewBindingAdaptersKt.setVisibilityInverted(this.recyclerView, androidxDatabindingViewDataBindingSafeUnboxModelCountGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only when bit 0x10 is set, which happens at construction or on an explicit
            // invalidateAll, so the animator type is applied once per full bind.
            ViewBindingAdaptersKt.setItemAnimatorType(this.recyclerView, 0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getPostCountData()
        flag 1 (0x2L): viewModel.getRefreshing()
        flag 2 (0x4L): viewModel.getProgress()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
