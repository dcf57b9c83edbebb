package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;


public class TodoHistoryBinding2 extends TodoHistoryBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id go into slots 4 to 9; slots 0 to 3 are the root and the views whose tags
     * the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.appBar, 5);
        sViewsWithIds.put(R.id.constraintLayout, 6);
        sViewsWithIds.put(R.id.icon, 7);
        sViewsWithIds.put(R.id.layout, 8);
        sViewsWithIds.put(R.id.footerView, 9);
    }
    // Bits 0-2: observed title, subtitle and list; bit 3: view model; bit 4: full rebind.
    public long mDirtyFlags = -1;
    public final LinearLayout rootLayout;

    public TodoHistoryBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public TodoHistoryBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local observable fields, ids 0 to 2, matching the three cases of onFieldChange.
        super(bindingComponent, root, 3
                , (com.google.android.material.appbar.AppBarLayout) bindings[5]
                , (android.widget.ImageView) bindings[7]
                , (me.obteno.io.custom.view.IOTextView) bindings[1]
                , (android.widget.LinearLayout) bindings[8]
                , (me.obteno.io.custom.view.IOTextView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (me.obteno.io.custom.view.IRecyclerView) bindings[3]
                , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[4]
                , (me.obteno.io.custom.view.IOTextView) bindings[2]
        );
        this.titleText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.countText.setTag(null);

        setRootTag(root);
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
            // 0x10 overlaps all three masks (0x19, 0x1a, 0x1c), so every value is re-read and
            // reapplied.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case ids match updateLiveDataRegistration in executeBindings: 0 the title, 1 the
        // category name, 2 the list.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((androidx.lifecycle.LiveData) object, fieldId);
            case 1:
                return onChangeSubtitle((androidx.lifecycle.LiveData) object, fieldId);
            case 2:
                return onChangeList((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(androidx.lifecycle.LiveData<String> Title, int fieldId) {
        // Only fieldId 0 marks the bit and returns true; the subtitle and list handlers below
        // follow the same rule with bits 1 and 2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(androidx.lifecycle.LiveData<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeList(androidx.lifecycle.LiveData List, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 54 is the binding id of the view model variable
        if (54 == variableId) {
            setViewModel((me.obteno.io.architecture.todo.leader.dialog.TodoHistoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(me.obteno.io.architecture.todo.leader.dialog.TodoHistoryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 3 lies in all three masks, so a new view model re-reads and re-registers every
            // LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock lets changes made while the views update set bits for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleViewText = null;
        java.lang.String subtitleViewText = null;
        androidx.lifecycle.LiveData TitleObj = null;
        androidx.lifecycle.LiveData ListObj = null;
        androidx.lifecycle.LiveData SubtitleObj = null;
        java.util.ArrayList ListObjValue = null;
        me.obteno.io.architecture.todo.leader.dialog.TodoHistoryViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is bit 0 (title changed), bit 3 (view model) or bit 4 (full rebind); 0x1a and
            // 0x1c pair bits 1 and 2 with the same two.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.Title
                    TitleObj = viewModel.getTitle();
                }
                // With no view model this registers null on slot 0, and the title text stays null.
                updateLiveDataRegistration(0, TitleObj);


                if (TitleObj != null) {
                    // read viewModel.Title.getValue()
                    titleViewText = (java.lang.String) TitleObj.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.Subtitle
                    SubtitleObj = viewModel.getCategoryName();
                }
                updateLiveDataRegistration(1, SubtitleObj);


                if (SubtitleObj != null) {
                    // read viewModel.Subtitle.getValue()
                    subtitleViewText = (java.lang.String) SubtitleObj.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.List
                    ListObj = viewModel.getList();
                }
                updateLiveDataRegistration(2, ListObj);


                // The cast needs the list value to be an ArrayList; any other List type throws
                // ClassCastException.
                if (ListObj != null) {
                    // read viewModel.List.getValue()
                    ListObjValue = (java.util.ArrayList) ListObj.getValue();
                }
            }
        }
        // Example: a title change alone gives dirtyFlags 0x1; only 0x19 overlaps it, so the
        // category text and the list are left untouched.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleViewText);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.titleText, titleViewText);
        }
        // The list is submitted only when the RecyclerView already has a ListAdapter; with any
        // other adapter or none, the value is skipped until a later pass with bit 2, 3 or 4 set.
        if ((dirtyFlags & 0x1cL) != 0) {

            // The history branch of ViewBindingAdapters.submitListToAdapter (that file names the
            // adapters of every screen and stays out of the build with them); a null list does nothing.
            if (ListObjValue != null && this.recyclerView.getAdapter() instanceof androidx.recyclerview.widget.ListAdapter) {
                ((androidx.recyclerview.widget.ListAdapter) this.recyclerView.getAdapter()).submitList(ListObjValue);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The subtitle (the category's name) is shown in the count text, the second bound view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, subtitleViewText);
        }
    }
}
