/*
 * Keeps a board post history screen in step with a BoardPostHistoryViewModel through Android data
 * binding. The model's title, loaded, boardInfo and activities LiveData feed emptyView's text,
 * recyclerView's visibility, subtitleView's text and recyclerView's items. invalidateAll,
 * setViewModel and the onChange handlers do no view work: they only set bits in mDirtyFlags under
 * the object's lock. executeBindings later takes and clears those bits in one step, re-reads and
 * re-registers only the LiveData whose masks match, and updates only the views those values feed.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import me.obteno.io.architecture.board.posting.detail.history.BoardPostHistoryViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class BoardPostHistoryBinding2 extends app.binding.BoardPostHistoryBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout view ids to slots 4 to 9 of the bindings array that mapBindings fills. Slots
        // 0 to 3 hold the root and the three views that take bound values, whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.appBarLayout, 5);
        sViewsWithIds.put(R.id.contentLayout, 6);
        sViewsWithIds.put(R.id.frameLayout, 7);
        sViewsWithIds.put(R.id.imageView, 8);
        sViewsWithIds.put(R.id.contentContainer, 9);
    }
    // views
    public final LinearLayout headerLayout;

    public BoardPostHistoryBinding2(DataBindingComponent bindingComponent, View root) {
        // 10 is the size of the bindings array, one slot for each view index from 0 to 9 that the
        // next constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public BoardPostHistoryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable local fields, matching ids 0 to 3 in onFieldChange. The
        // slots are cast in the order the parent constructor takes its views.
        super(bindingComponent, root, 4
            , (AppBarLayout) bindings[5]
            , (ImageView) bindings[8]
            , (IOTextView) bindings[1]
            , (NestedScrollView) bindings[9]
            , (ConstraintLayout) bindings[6]
            , (IRecyclerView) bindings[3]
            , (IOSubToolBarV2View) bindings[4]
            , (IOTextView) bindings[2]
            , (FrameLayout) bindings[7]
            );
        // Bound views carry a tag only so mapBindings can find them; once they are held in fields,
        // the tag is cleared.
        this.emptyView.setTag(null);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.subtitleView.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Must come last, after every view field is set, because it schedules the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 alone lies in every mask that executeBindings
                // tests (0x31, 0x32, 0x34, 0x38), so the next pass re-reads all four values and
                // refreshes every view.
                mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings instead of running it here, so several changes made in a row
        // are applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including bits set by the onChange handlers, means a pass is still
            // owed.
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 54 is the variable id of the view model
        if (54 == variableId) {
            setViewModel((BoardPostHistoryViewModel) variable);
        }
        else {
            // Any other id leaves the binding unchanged and returns false, so the caller can tell
            // the variable was not applied.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(BoardPostHistoryViewModel ViewModel) {
        // 0x10 lies in every per-value mask, so the next pass fetches all four LiveData from the
        // new model and re-registers them under the same local ids, replacing the old model's
        // observations. A null model registers null and leaves every view with null or false.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are the first argument of updateLiveDataRegistration below: 0 title, 1 loaded,
        // 2 boardInfo, 3 activities. An unknown id marks nothing and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((LiveData) object, fieldId);
            case 1 :
                return onChangeLoading((LiveData) object, fieldId);
            case 2 :
                return onChangeSubtitle((LiveData) object, fieldId);
            case 3 :
                return onChangeActivities((LiveData) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole value changed
    private boolean onChangeTitle(LiveData Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 matches only the 0x31 mask in executeBindings, so a title change
                    // rewrites emptyView alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoading(LiveData Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 matches only 0x32, so only recyclerView's visibility is recomputed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(LiveData Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 matches only 0x34, so only subtitleView's text is rewritten.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivities(LiveData Activities, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 matches only 0x38, so only the list items are resubmitted.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing the flags under one lock means a change that arrives during
            // this pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once into a local, so every branch below uses the same model even if setViewModel
        // runs meanwhile.
        BoardPostHistoryViewModel viewModel = this.viewModel;
        boolean loadingUnboxed = false;
        List activities = null;
        CharSequence title;
        String subtitle;

        // 0x3f covers all six flag bits, so this test fails only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {
                if ((dirtyFlags & 0x31L) != 0) {
                    LiveData Title1;
                    if (viewModel != null) {
                        // read viewModel.getTitle()
                        Title1 = viewModel.getTitle();
                    } else {
                        Title1 = null;
                    }
                    // Registers the LiveData under local id 0, so its later changes come back
                    // through onFieldChange with id 0. Registering null drops the earlier
                    // observation.
                    updateLiveDataRegistration(0, Title1);
                    if (Title1 != null) {
                        title = (CharSequence) Title1.getValue();
                    } else {
                        title = null;
                    }
                } else {
                    title = null;
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    LiveData Loading0;
                    if (viewModel != null) {
                        // read viewModel.getLoaded()
                        Loading0 = viewModel.getLoaded();
                    } else {
                        Loading0 = null;
                    }
                    updateLiveDataRegistration(1, Loading0);
                    // safeUnbox turns a missing LiveData or a null value into false. For example,
                    // loaded holding null passes false to setVisibleOrGone.
                    loadingUnboxed = ViewDataBinding.safeUnbox(Loading0 != null ? (Boolean) Loading0.getValue() : null);
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    LiveData Subtitle3;
                    if (viewModel != null) {
                        // read viewModel.getBoardInfo()
                        Subtitle3 = viewModel.getBoardInfo();
                    } else {
                        Subtitle3 = null;
                    }
                    updateLiveDataRegistration(2, Subtitle3);
                    if (Subtitle3 != null) {
                        // The stored value must be a String, or this cast fails.
                        subtitle = (String) Subtitle3.getValue();
                    } else {
                        subtitle = null;
                    }
                } else {
                    subtitle = null;
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    LiveData activitiesData;
                    if (viewModel != null) {
                        // read viewModel.getActivities()
                        activitiesData = viewModel.getActivities();
                    } else {
                        activitiesData = null;
                    }
                    updateLiveDataRegistration(3, activitiesData);
                    if (activitiesData != null) {
                        // Without a LiveData, activities stays null and null is submitted to the
                        // list.
                        activities = (List) activitiesData.getValue();
                    }
                }
        } else {
            // These assignments only give the locals a value. Every later mask also needs a set
            // bit, so no view is touched on this path.
            activities = null;
            subtitle = null;
            title = null;
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The title text goes to emptyView; it is null when there is no model or no value.
            TextViewBindingAdapter.setText(this.emptyView, title);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // the history list shows once the post's activities are loaded
            ViewBindingAdaptersKt.setVisibleOrGone(this.recyclerView, loadingUnboxed);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Hands the list to submitListItems, with null when the model or its value is missing.
            ViewBindingAdaptersKt.submitListItems(this.recyclerView, activities);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The boardInfo string goes to subtitleView.
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.loaded
        flag 2 (0x4L): viewModel.boardInfo
        flag 3 (0x8L): viewModel.activities
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
