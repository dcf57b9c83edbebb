/*
 * Binds a searchable drop-down dialog, with a search input, clear button, title, footer and paged
 * list, to an LGRDropDownViewModel. executeBindings reads seven LiveData from the view model and
 * registers each in its own observer slot, 0 to 6, so a later change in slot n comes back through
 * onFieldChange and sets bit 1<<n. setViewModel sets 0x80 and invalidateAll sets 0x100. Each view
 * update is guarded by its slot bit plus 0x180, so it runs on its own LiveData change, on a new
 * view model or on a full rebind. Text typed into the search input flows back into the view
 * model's searchQuery through inputTextListener.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

public class LegoReportDropDownBinding extends DropDownBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        int curId = R.id.dropDownDivider;
        // The divider and the container are found by id in slots 7 and 8; slots 0 to 6 are not in
        // this table.
        sViewsWithIds.put(curId, 7);
        curId = R.id.dropDownContainer;
        sViewsWithIds.put(curId, 8);
    }
    // views
    public final android.widget.LinearLayout mInnerLayout;
    public final android.widget.LinearLayout mOuterLayout;
    // listeners
    public final android.view.View.OnClickListener mButtonClickListener;

    // 0x1-0x40: observed live data changed, 0x80: view model changed, 0x100: full rebind requested
    public long mDirtyFlags = -1L;

    public LegoReportDropDownBinding(DataBindingComponent bindingComponent, View root) {
        // The size 9 covers slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public LegoReportDropDownBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 local fields are the observer slots 0 to 6 that executeBindings fills with
        // updateLiveDataRegistration; a slot index outside this count would have no place.
        super(bindingComponent, root, 7
            , (android.view.View) bindings[7]
            , (ImageButton) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (me.obteno.io.custom.view.IOEditText) bindings[2]
            , (me.obteno.io.custom.view.IOTextView) bindings[4]
            , (me.obteno.io.custom.view.IOTextView) bindings[5]
            , (me.obteno.io.custom.view.IRecyclerView) bindings[6]
        );
        this.clearButton.setTag(null);
        this.mOuterLayout = (android.widget.LinearLayout) bindings[0];
        this.mOuterLayout.setTag(null);
        this.mInnerLayout = (android.widget.LinearLayout) bindings[1];
        this.mInnerLayout.setTag(null);
        this.searchInput.setTag(null);
        this.title.setTag(null);
        this.footer.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        // There is one listener with source id 1, and onClick does not look at the id.
        mButtonClickListener = new ClickListeners(this, 1);
        // Leaves the flags at 0x100, which is part of every mask in executeBindings, so the first
        // pass registers all seven LiveData and sets every view.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
                // 256 is 0x100, the full-rebind bit.
                mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the slot index given to updateLiveDataRegistration, whatever the
        // handler's name: slot 0 holds getTitleTextLive(), 1 getDefaultValueLive(), 2 getData(), 3
        // getHintTextLive(), 4 getSearchQuery(), 5 getLoadingLive() and 6 getTotalCountLive(). An
        // unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onHintChanged((LiveData) object, fieldId);
            case 1 :
                return onIconResChanged((LiveData) object, fieldId);
            case 2 :
                return onIconChanged((LiveData) object, fieldId);
            case 3 :
                return onTitleResChanged((LiveData) object, fieldId);
            case 4 :
                return onSearchQueryChanged((MutableLiveData) object, fieldId);
            case 5 :
                return onEnabledChanged((LiveData) object, fieldId);
            case 6 :
                return onHelperChanged((LiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onHintChanged(LiveData object, int fieldId) {
        // LiveData changes arrive with fieldId 0; returning true tells the base class that a
        // rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onIconResChanged(LiveData object, int fieldId) {
        // Bit 0x2 selects slot 1, whose value becomes the title's start drawable in the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onIconChanged(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTitleResChanged(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onSearchQueryChanged(MutableLiveData object, int fieldId) {
        // Bit 0x10 is set both by outside writes to searchQuery and by inputTextListener's own
        // write, so typing also leads to a pass that sets the input text again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onEnabledChanged(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onHelperChanged(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 54 selects the view model; any other id returns false.
            if (54 == variableId) {
                setViewModel((me.obteno.io.architecture.legoreport.detail.dialog.LGRDropDownViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(me.obteno.io.architecture.legoreport.detail.dialog.LGRDropDownViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is part of every inner mask, so a new view model causes all seven LiveData to
            // be read again and every slot to be registered again, which moves each observer from
            // the old model's LiveData to the new one's.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings()  {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The copy and the clear share one locked block, so a LiveData change that lands
            // during the pass is kept for the next pass.
            mDirtyFlags = 0;
        }
        me.obteno.io.architecture.legoreport.detail.dialog.LGRDropDownViewModel model = mViewModel;
        PagedList viewModelDataGetValue = null;
        java.lang.String viewModelSearchQueryGetValue = null;
        int viewModelDefaultValueLiveGetValue = 0;
        boolean viewModelLoadingLiveGetValue = false;
        java.lang.String viewModelTotalCountLiveGetValue = null;
        android.widget.TextView.OnEditorActionListener viewModelEditorActionListener = null;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxViewModelDefaultValueLiveGetValue = null;
        int viewModelTitleTextLiveGetValue = 0;
        int viewModelHintTextLiveGetValue = 0;
        LiveData viewModelTitleTextLive = null;
        LiveData viewModelDefaultValueLive = null;
        LiveData viewModelData = null;
        LiveData viewModelHintTextLive = null;
        MutableLiveData viewModelSearchQuery = null;
        LiveData viewModelLoadingLive = null;
        LiveData viewModelTotalCountLive = null;

        // 0x1ff is the union of all nine bits; when none is set, no value is read.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Example: a change in slot 3 gives dirtyFlags 0x8; 0x8 & 0x188 is non-zero, so the
            // hint LiveData is read again, while 0x8 & 0x181 is 0, so the title text is not.
            if ((dirtyFlags & 0x180L) != 0) {
                    if(model != null) {
                        viewModelEditorActionListener = model.getEditorActionListener();
                    }
            }
            if ((dirtyFlags & 0x181L) != 0) {
                    if(model != null) {
                        viewModelTitleTextLive = model.getTitleTextLive();
                    }
                    // This is called even when the model is null, so with no model the slot is
                    // registered with null and no longer tracks an old LiveData.
                    updateLiveDataRegistration(0, viewModelTitleTextLive);
                // safeUnbox turns a missing Integer into 0.
                viewModelTitleTextLiveGetValue = ViewDataBinding.safeUnbox(viewModelTitleTextLive != null ? (java.lang.Integer) viewModelTitleTextLive.getValue() : null);
            }
            if ((dirtyFlags & 0x182L) != 0) {
                    if(model != null) {
                        viewModelDefaultValueLive = model.getDefaultValueLive();
                    }
                    updateLiveDataRegistration(1, viewModelDefaultValueLive);
                viewModelDefaultValueLiveGetValue = ViewDataBinding.safeUnbox(viewModelDefaultValueLive != null ? (java.lang.Integer) viewModelDefaultValueLive.getValue() : null);
                // The unboxed value is used as a drawable resource id against the root view's
                // context.
                androidxDatabindingViewDataBindingSafeUnboxViewModelDefaultValueLiveGetValue = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), viewModelDefaultValueLiveGetValue);
            }
            if ((dirtyFlags & 0x184L) != 0) {
                    if(model != null) {
                        viewModelData = model.getData();
                    }
                    updateLiveDataRegistration(2, viewModelData);
                    if(viewModelData != null) {
                        viewModelDataGetValue = (PagedList) viewModelData.getValue();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    if(model != null) {
                        viewModelHintTextLive = model.getHintTextLive();
                    }
                    updateLiveDataRegistration(3, viewModelHintTextLive);
                viewModelHintTextLiveGetValue = ViewDataBinding.safeUnbox(viewModelHintTextLive != null ? (java.lang.Integer) viewModelHintTextLive.getValue() : null);
            }
            if ((dirtyFlags & 0x190L) != 0) {
                    if(model != null) {
                        viewModelSearchQuery = model.getSearchQuery();
                    }
                    updateLiveDataRegistration(4, viewModelSearchQuery);
                    if(viewModelSearchQuery != null) {
                        viewModelSearchQueryGetValue = (java.lang.String) viewModelSearchQuery.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                    if(model != null) {
                        viewModelLoadingLive = model.getLoadingLive();
                    }
                    updateLiveDataRegistration(5, viewModelLoadingLive);
                // A missing loading value counts as false.
                viewModelLoadingLiveGetValue = ViewDataBinding.safeUnbox(viewModelLoadingLive != null ? (java.lang.Boolean) viewModelLoadingLive.getValue() : null);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                    if(model != null) {
                        viewModelTotalCountLive = model.getTotalCountLive();
                    }
                    updateLiveDataRegistration(6, viewModelTotalCountLive);
                    if(viewModelTotalCountLive != null) {
                        viewModelTotalCountLiveGetValue = (java.lang.String) viewModelTotalCountLive.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {
                this.clearButton.setOnClickListener(mButtonClickListener);
                // This is attached only on a full rebind, and the inverse listener is the only
                // callback given; the three nulls leave the before, on and after text-change
                // callbacks unset.
                TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, inputTextListener);
        }
        if ((dirtyFlags & 0x181L) != 0) {
                // The hint comes from slot 0's integer through TextView.setHint(int), which takes
                // a string resource id.
                this.searchInput.setHint(viewModelTitleTextLiveGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
                // The androidx setText adapter compares against the current text first, so writing
                // back what the user just typed does not set the text again.
                TextViewBindingAdapter.setText(this.searchInput, viewModelSearchQueryGetValue);
        }
        if ((dirtyFlags & 0x180L) != 0) {
                // The editor action listener only changes with the view model or a full rebind,
                // hence the 0x180 mask with no slot bit.
                me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setEditorActionListener(this.searchInput, viewModelEditorActionListener);
        }
        if ((dirtyFlags & 0x182L) != 0) {
                TextViewBindingAdapter.setDrawableStart(this.title, androidxDatabindingViewDataBindingSafeUnboxViewModelDefaultValueLiveGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
                TextViewBindingAdapter.setText(this.title, viewModelTotalCountLiveGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
                // The single loading flag from slot 5 drives three views through two different
                // adapters.
                me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibilityInverted(this.title, viewModelLoadingLiveGetValue);
                me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.footer, viewModelLoadingLiveGetValue);
                me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibilityInverted(this.list, viewModelLoadingLiveGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
                // The footer text is set from slot 3's integer through TextView.setText(int),
                // which takes a string resource id.
                this.footer.setText(viewModelHintTextLiveGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
                // The paged list from slot 2 is handed to the list through
                // DropDownAdapter.submitList, even when it is null.
                dropdown.DropDownAdapter.submitList(this.list, viewModelDataGetValue);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View view) {
        // The view model is read at click time, so a tap on the clear button with no view model
        // does nothing.
        me.obteno.io.architecture.legoreport.detail.dialog.LGRDropDownViewModel viewModel = this.mViewModel;

        if (viewModel != null) {
            viewModel.onRefresh();
        }
    }

    // Writes the edited search text back into viewModel.searchQuery
    public InverseBindingListener inputTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The text is read from the view at the moment it changes; with no view model or no
            // searchQuery LiveData, the text is dropped.
            java.lang.String text = TextViewBindingAdapter.getTextString(searchInput);
            me.obteno.io.architecture.legoreport.detail.dialog.LGRDropDownViewModel viewModel = LegoReportDropDownBinding.this.mViewModel;
            if (viewModel != null) {
                MutableLiveData viewModelSearchQuery = viewModel.getSearchQuery();
                if (viewModelSearchQuery != null) {
                    // LiveData.setValue must run on the main thread, where text-change callbacks
                    // arrive; the write marks slot 4 and so schedules a pass over the input text.
                    viewModelSearchQuery.setValue(text);
                }
            }
        }
    };
}
