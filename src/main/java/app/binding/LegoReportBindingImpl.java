/*
 * Binds a report screen to a UserLegoReportViewModel: its three LiveData values feed a title text,
 * a second text view that also takes a debounced click, and a paged RecyclerView. Setters and
 * LiveData callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock, re-reads only the LiveData whose bits are set,
 * re-registers their observers and writes the values to the views. Every LiveData is reached
 * through the view model, so nothing is observed until setViewModel has run. Clicks on the text
 * view come back through onClick, which calls the view model.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.users.detail.legoreport.UserLegoReportViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import app.text.AppUtils;

public class LegoReportBindingImpl extends UserLegoReportBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views reached by id alone: report_header_layout fills slot 4 of the bindings array,
     * which the constructor passes to the superclass as the LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.report_header_layout, 4);
    }
    // bits 0x1-0x4: LiveData fields 0-2, 0x8: view model, 0x10: full rebind
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout rootLayout;
    // listeners
    public final View.OnClickListener clickListener;

    public LegoReportBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a five-slot array from root, and the second constructor reads indices
        // 0 to 4 from it, so the size here must match those indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LegoReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable fields, one for each registration slot 0 to 2
        // used in executeBindings.
        super(bindingComponent, root, 3
            , (IOTextView) bindings[2]
            , (LinearLayout) bindings[4]
            , (IOTextView) bindings[1]
            , (IRecyclerView) bindings[3]
            );
        // Resets the tag that mapBindings used to find each view, now that the view is held in a
        // field.
        this.titleView.setTag(null);
        this.emptyView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListeners(this, 1);
        // Queues the first bind; until a bind runs, the views show none of the view model's data.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending bits are replaced by 0x10; every mask in
                // executeBindings includes 0x10, so this still refreshes all views and attaches
                // the listener.
                this.mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any setter
            // or LiveData change until the next pass clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the group-id
        // LiveData, 1 the paged list, 2 the group-name LiveData. Slot n sets bit 1 << n, whatever
        // the handler names say.
        switch (localFieldId) {
            case 0 :
                return onChangeGroupIdData((LiveData) object, fieldId);
            case 1 :
                return onChangeTitleData((LiveData) object, fieldId);
            case 2 :
                return onChangeListData((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGroupIdData(LiveData groupIdData, int fieldId) {
        // A LiveData value change arrives as fieldId 0; returning true lets the base class
        // schedule a rebind, and other ids return false so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleData(LiveData titleData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeListData(LiveData listData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 54 is bound here; returning false tells the caller this layout has no such
        // variable.
        if (54 == variableId) {
            setViewModel((UserLegoReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(UserLegoReportViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of every LiveData mask, so a new view model re-reads and re-registers
            // all three LiveData.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding that variable 54 changed before the rebind is queued.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them in one locked step, so a change that arrives during
        // binding sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserLegoReportViewModel viewModel = this.viewModel;
        PagedList listDataValue = null;
        String groupIdValue = null;
        String titleDataValueApply = null;

        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x19 = 0x1 | 0x8 | 0x10: a group-id change, a new view model or a full rebind.
                // Example: a list change alone gives dirtyFlags 0x2; 0x2 & 0x19 is 0, so this
                // block is skipped, while 0x2 & 0x1a is 0x2, so only the list is resubmitted.
                if ((dirtyFlags & 0x19L) != 0) {
                        LiveData groupIdData = null;
                        if (viewModel != null) {
                            // read viewModel.getGroupIdLiveData()
                            groupIdData = viewModel.getGroupIdLiveData();
                        }
                        // Runs even with null, which drops the observer in slot 0 when there is no
                        // view model; otherwise slot 0 observes the current view model's LiveData.
                        updateLiveDataRegistration(0, groupIdData);


                        if (groupIdData != null) {
                            // A LiveData that has no value yet gives null, which is then written
                            // to the title view.
                            groupIdValue = (String) groupIdData.getValue();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        LiveData listData = null;
                        if (viewModel != null) {
                            // read viewModel.getData()
                            listData = viewModel.getData();
                        }
                        updateLiveDataRegistration(1, listData);


                        if (listData != null) {
                            listDataValue = (PagedList) listData.getValue();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        LiveData titleData = null;
                        String titleDataValue = null;
                        if (viewModel != null) {
                            // read viewModel.getGroupNameLiveData()
                            titleData = viewModel.getGroupNameLiveData();
                        }
                        updateLiveDataRegistration(2, titleData);


                        if (titleData != null) {
                            titleDataValue = (String) titleData.getValue();
                        }


                        // The group name goes through AppUtils.apply before display, and this also
                        // happens when the value is null.
                        titleDataValueApply = AppUtils.apply(titleDataValue);
                }
        }

        // Each apply block uses the same mask as the block that computed its value, so a local
        // left null because its block was skipped is never written to a view.
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, groupIdValue);

                // The same group-id value also drives setGoneIfZeroText on the title view.
                ViewBindingAdaptersKt.setGoneIfZeroText(this.titleView, groupIdValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                TextViewBindingAdapter.setText(this.emptyView, titleDataValueApply);
        }
        // Only on a full rebind: the listener is a final field, so attaching it after construction
        // or invalidateAll is enough.
        if ((dirtyFlags & 0x10L) != 0) {

                ViewBindingAdaptersKt.setDebouncedClickListener(this.emptyView, this.clickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                // May pass null when there is no view model or the list LiveData has no value yet.
                ViewBindingAdaptersKt.submitLgReportList(this.recyclerView, listDataValue);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The view model is read at click time, so clearAction reaches the one current at the
        // click; if none is set, nothing happens.
        UserLegoReportViewModel viewModel = this.viewModel;


        if (viewModel != null) {
            viewModel.clearAction();
        }
    }
}
