/*
 * Concrete binding that toggles three views from boolean LiveData on UserDetailViewModel. The
 * header follows getConfirmVisibleLive, tabScroll follows getDialogVisibleLive and pager follows
 * getSheetVisibleLive, each through setVisibleOrGone. The three LiveData are observed as local
 * fields 0, 1 and 2, and a change on one sets that source's dirty flag through onFieldChange.
 * setViewModel sets 0x8 and invalidateAll sets 0x10. executeBindings then uses a mask per view to
 * reread and rewrite only the views whose inputs changed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.common.view.IOViewPager;
import me.obteno.io.architecture.users.detail.UserDetailViewModel;
import me.obteno.io.custom.view.IOTextView;

public class UserDetailBinding2 extends UserDetailBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that are only looked up, not bound, to slots 4 through 15. Slots 0 to
     * 3 hold the root, tabScroll, pager and header.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.user_detail_app_bar, 4);
        sViewsWithIds.put(R.id.user_detail_compose, 5);
        sViewsWithIds.put(R.id.user_detail_container, 6);
        sViewsWithIds.put(R.id.user_detail_first_guideline, 7);
        sViewsWithIds.put(R.id.user_detail_seventh_text, 8);
        sViewsWithIds.put(R.id.user_detail_second_text, 9);
        sViewsWithIds.put(R.id.user_detail_fourth_text, 10);
        sViewsWithIds.put(R.id.user_detail_sixth_text, 11);
        sViewsWithIds.put(R.id.user_detail_third_text, 12);
        sViewsWithIds.put(R.id.user_detail_first_text, 13);
        sViewsWithIds.put(R.id.user_detail_fifth_text, 14);
        sViewsWithIds.put(R.id.user_detail_second_guideline, 15);
    }
    public final LinearLayout rootLayout;

    public UserDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 slots: the four bound views plus the twelve id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public UserDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 reserves local fields for the three observed LiveData. The view arguments
        // follow the superclass parameter order, not slot order; for example, slot 13 comes before
        // slot 9.
        super(bindingComponent, root, 3
              , (AppBarLayout) bindings[4]
              , (LinearLayout) bindings[3]
              , (ComposeView) bindings[5]
              , (LinearLayout) bindings[6]
              , (HorizontalScrollView) bindings[1]
              , (Guideline) bindings[7]
              , (Guideline) bindings[15]
              , (IOTextView) bindings[13]
              , (IOTextView) bindings[9]
              , (IOTextView) bindings[12]
              , (IOTextView) bindings[10]
              , (IOTextView) bindings[14]
              , (IOTextView) bindings[11]
              , (IOTextView) bindings[8]
              , (IOViewPager) bindings[2]
        );
        // Clears the binding tags on the four bound views before setRootTag records this binding
        // on the root.
        this.header.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabScroll.setTag(null);
        this.pager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each case maps a local field id to the flag of the LiveData that executeBindings
                // registered under that id.
                return onChangeDataFirst((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeDataSecond((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeDataThird((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 54 is handled, the same id setViewModel notifies; any other id returns
        // false.
        if (54 == variableId) {
            setViewModel((UserDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(UserDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Flag 0x8 falls inside all three view masks, so a new view model rereads and rewrites
            // all three views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    public final boolean onChangeDataFirst(LiveData<Boolean> Data, int fieldId) {
        // Only field id 0 raises flag 0x1; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDataSecond(LiveData<Boolean> Data, int fieldId) {
        // Same as onChangeDataFirst, for local field 1 and flag 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDataThird(LiveData<Boolean> Data, int fieldId) {
        // Same as onChangeDataFirst, for local field 2 and flag 0x4.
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
            // Swapping the flags out under the lock lets changes that arrive during this pass set
            // new flags for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataFirstJavaLangObjectNull = false;
        LiveData<Boolean> dataFirst = null;
        Boolean dataFirstPojoGetValue = null;
        UserDetailViewModel viewModel = this.viewModel;
        LiveData<Boolean> dataSecond = null;
        Boolean dataSecondPojoGetValue = null;
        boolean dataSecondJavaLangObjectNull = false;
        LiveData<Boolean> dataThird = null;
        Boolean dataThirdPojoGetValue = null;
        boolean dataThirdGetValue = false;

        // 0x1f is every flag, so any pending change enters the read phase.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10, 0x8 and 0x1: a full rebind, a new view model or a confirmVisibleLive
            // change. For example, a dialogVisibleLive change leaves the flags at 0x2. Since 0x2 &
            // 0x19 = 0, this block is skipped, and since 0x2 & 0x1a = 2, only the second block
            // runs.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmVisibleLive
                        dataFirst = viewModel.getConfirmVisibleLive();
                    }
                    // Called even when dataFirst is null, so local field 0 is re-pointed at
                    // whatever LiveData the current view model gives, including none.
                    updateLiveDataRegistration(0, dataFirst);


                    // A null LiveData or a null value leaves the Boolean null, and safeUnbox turns
                    // that into false.
                    if (dataFirst != null) {
                        // read viewModel.confirmVisibleLive.getValue()
                        dataFirstPojoGetValue = dataFirst.getValue();
                    }


                    // read safeUnbox(viewModel.confirmVisibleLive.getValue())
                    dataFirstJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(dataFirstPojoGetValue);
            }
            // 0x1a pairs flag 0x2 for dialogVisibleLive with the full-rebind and view-model flags.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dialogVisibleLive
                        dataSecond = viewModel.getDialogVisibleLive();
                    }
                    updateLiveDataRegistration(1, dataSecond);


                    if (dataSecond != null) {
                        // read viewModel.dialogVisibleLive.getValue()
                        dataSecondPojoGetValue = dataSecond.getValue();
                    }


                    // read safeUnbox(viewModel.dialogVisibleLive.getValue())
                    dataSecondJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(dataSecondPojoGetValue);
            }
            // 0x1c pairs flag 0x4 for sheetVisibleLive with the same two shared flags.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sheetVisibleLive
                        dataThird = viewModel.getSheetVisibleLive();
                    }
                    updateLiveDataRegistration(2, dataThird);


                    if (dataThird != null) {
                        // read viewModel.sheetVisibleLive.getValue()
                        dataThirdPojoGetValue = dataThird.getValue();
                    }


                    // read safeUnbox(viewModel.sheetVisibleLive.getValue())
                    dataThirdGetValue = androidx.databinding.ViewDataBinding.safeUnbox(dataThirdPojoGetValue);
            }
        }
        // The writes use the same masks as the reads, so a view is only touched when its value was
        // just recomputed, and the default false is never written over an untouched view.
        if ((dirtyFlags & 0x19L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.header, dataFirstJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.tabScroll, dataSecondJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.pager, dataThirdGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask, so the pass this requests rereads and rewrites all three
                // views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.confirmVisibleLive
        flag 1 (0x2L): viewModel.dialogVisibleLive
        flag 2 (0x4L): viewModel.sheetVisibleLive
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
