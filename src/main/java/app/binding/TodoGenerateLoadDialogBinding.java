package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.todo.leader.dialog.TodoGenerateLoadViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import res.R;

public class TodoGenerateLoadDialogBinding extends TodoGenerateLoadBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 7–11 of the bindings array; these views get no bound values but are
     * located by id so the superclass receives them.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbarView, 7);
        sViewsWithIds.put(R.id.appBarLayout, 8);
        sViewsWithIds.put(R.id.imageView, 9);
        sViewsWithIds.put(R.id.linearLayout, 10);
        sViewsWithIds.put(R.id.textView, 11);
    }

    /**
     * Root layout, taken from slot 0 of the bindings array.
     */
    public final android.widget.LinearLayout contentLayout;
    /**
     * Each listener wraps this handler with a source id (1, 3 or 2) that onClick switches on.
     */
    public final android.view.View.OnClickListener onClickOne;
    public final android.view.View.OnClickListener onClickThree;
    public final android.view.View.OnClickListener onClickTwo;
    // Writes the edited text back into the view model's search keyword
    public InverseBindingListener textChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String data_text = TextViewBindingAdapter.getTextString(searchInput);

            TodoGenerateLoadViewModel viewModel = TodoGenerateLoadDialogBinding.this.viewModel;
            // The outer field is read on every edit, so a later setViewModel is honoured; with no
            // model or no LiveData the edit is dropped.
            if (viewModel != null) {
                MutableLiveData data = viewModel.getSearchText();
                if (data != null) {
                    data.setValue(data_text);
                }
            }
        }
    };
    // One bit per observed LiveData (0x1-0x10), 0x20 for the view model, 0x40 for the initial binding
    public long mDirtyFlags = -1L;

    public TodoGenerateLoadDialogBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and fills a 12-slot array, one slot per view
        // this binding knows.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public TodoGenerateLoadDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes must match the layout: 0–6 are bound views and 7–11 come from
        // sViewsWithIds. The 5 is the number of observed LiveData fields, matching cases 0–4 of
        // onFieldChange.
        super(bindingComponent, root, 5
                , (com.google.android.material.appbar.AppBarLayout) bindings[8]
                , (me.obteno.io.custom.view.IOTextView) bindings[6]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
                , (me.obteno.io.custom.view.IOTextView) bindings[11]
                , (me.obteno.io.custom.view.IOEditText) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (me.obteno.io.custom.view.IRecyclerView) bindings[5]
                , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[7]);

        // Clearing the tags mapBindings used to find slots 0–6 leaves those views untagged once
        // they are held in fields.
        this.listLayout.setTag(null);
        this.titleText.setTag(null);
        this.searchInput.setTag(null);
        this.topButton.setTag(null);
        this.clearIcon.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.recycler.setTag(null);
        setRootTag(root);
        this.onClickOne = new ClickListeners(this, 1);
        this.onClickThree = new ClickListeners(this, 3);
        this.onClickTwo = new ClickListeners(this, 2);

        // Overwrites the -1 start value of mDirtyFlags with 0x40 alone, so the first pass both
        // reads every LiveData and attaches the listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 54 is the one setViewModel reports; any other id returns false so the caller knows
        // the variable is not handled here. A value of the wrong type throws ClassCastException.
        if (54 == variableId) {
            setViewModel((TodoGenerateLoadViewModel) variable);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int i) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // hint, 1 paged list, 2 search text, 3 icon, 4 selection flag. Unknown ids return false.
        switch (localFieldId) {
            case 0:
                return this.onChangeLiveDataFlag1((LiveData) object, i);
            case 1:
                return this.onChangeLiveDataFlag2((LiveData) object, i);
            case 2:
                return this.onChangeMutableLiveDataFlag4((MutableLiveData) object, i);
            case 3:
                return this.onChangeLiveDataFlag8((LiveData) object, i);
            case 4:
                return this.onChangeLiveDataFlag16((LiveData) object, i);
        }

        return false;
    }

    public final boolean onChangeLiveDataFlag1(LiveData localData, int variableId) {
        // Only a change reported with id 0 marks the bit and returns true so a rebind follows; any
        // other id is ignored. The four handlers below work the same way with their own bits.
        if (variableId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLiveDataFlag2(LiveData localData, int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMutableLiveDataFlag4(MutableLiveData localData, int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLiveDataFlag8(LiveData localData, int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLiveDataFlag16(LiveData localData, int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(me.obteno.io.architecture.todo.leader.dialog.TodoGenerateLoadViewModel ViewModel) {
        // The field is assigned outside the lock. Bit 0x20 is part of every mask in
        // executeBindings, so all five LiveData are fetched again from the new model and
        // re-registered.
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {

        long dirtyFlags = 0;
        // Taking and clearing the flags under the same lock the change handlers use means a change
        // arriving during this pass sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String data_promptTextValue = null;
        String data_searchKeywordValue = null;
        LiveData data_enabledData = null;
        boolean data_enabledDataValue = false;
        Drawable data_leadImageValue = null;
        LiveData data_promptText = null;
        MutableLiveData data_searchKeyword = null;
        LiveData data_leadImage = null;
        LiveData viewModelCollectionsData = null;
        me.obteno.io.architecture.todo.leader.dialog.TodoGenerateLoadViewModel viewModel = this.viewModel;
        PagedList data_collectionsValue = null;

        // 0x7f covers all seven bits, so the lookups below are skipped only when nothing is
        // pending.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Each mask is 0x40 | 0x20 | one LiveData bit: 0x61 = 0x40 + 0x20 + 0x1. The first
            // pass (0x40) matches all five blocks, while a hint-only change (0x1) matches just
            // this one.
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    data_promptText = viewModel.getHintLive();
                } else {
                    data_promptText = null;
                }
                // Passing null here drops the observer on slot 0 when there is no model.
                updateLiveDataRegistration(0, data_promptText);

                if (data_promptText != null) {
                    data_promptTextValue = (String) data_promptText.getValue();
                }
            }

            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    viewModelCollectionsData = viewModel.getPagedList();
                } else {
                    viewModelCollectionsData = null;
                }
                updateLiveDataRegistration(1, viewModelCollectionsData);

                if (viewModelCollectionsData != null) {
                    data_collectionsValue = (PagedList) viewModelCollectionsData.getValue();
                }
            }

            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    data_searchKeyword = viewModel.getSearchText();
                } else {
                    data_searchKeyword = null;
                }
                updateLiveDataRegistration(2, data_searchKeyword);

                if (data_searchKeyword != null) {
                    data_searchKeywordValue = (String) data_searchKeyword.getValue();
                }
            }

            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    data_leadImage = viewModel.getIconLive();
                } else {
                    data_leadImage = null;
                }
                updateLiveDataRegistration(3, data_leadImage);

                if (data_leadImage != null) {
                    data_leadImageValue = (Drawable) data_leadImage.getValue();
                }
            }

            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    data_enabledData = viewModel.getHasSelectionLive();
                } else {
                    data_enabledData = null;
                }
                updateLiveDataRegistration(4, data_enabledData);

                // safeUnbox turns a missing or null Boolean into false, so listLayout is disabled
                // until the model reports a selection.
                data_enabledDataValue = ViewDataBinding.safeUnbox(data_enabledData != null ? (Boolean) data_enabledData.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.listLayout.setEnabled(data_enabledDataValue);
        }
        // Only invalidateAll sets 0x40, so listeners, the text watcher and the animator type are
        // applied on the first pass and after any later invalidateAll, not on every data change.
        if ((dirtyFlags & 0x40L) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setViewClickListener(this.listLayout, onClickThree);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setViewClickListener(this.titleText, onClickTwo);
            // Only textChangeListener is supplied, so every edit of searchInput is written to the
            // model's search text.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, textChangeListener);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setViewClickListener(this.clearIcon, onClickOne);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setItemAnimatorType(this.recycler, 0);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // titleText and searchInput both show the search keyword.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, data_searchKeywordValue);
            // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged, so
            // the round trip through textChangeListener settles instead of resetting the cursor.
            TextViewBindingAdapter.setText(this.searchInput, data_searchKeywordValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.searchInput.setHint(data_promptTextValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.topButton, data_leadImageValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Receives null when there is no model or the list LiveData holds no value.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.submitTodoManagementList(this.recycler, data_collectionsValue);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing drops other pending bits, which is fine because 0x40
            // alone matches every mask in executeBindings.
            this.mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the start value -1, counts as pending work.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // The model is read once; clicks before setViewModel do nothing.
        me.obteno.io.architecture.todo.leader.dialog.TodoGenerateLoadViewModel viewModel = this.viewModel;
        switch (sourceId) {
            // Id 1 comes from clearIcon and calls invalidate; id 3 comes from listLayout and id 2
            // from titleText, matching the listeners attached in executeBindings.
            case 1: {
                if (viewModel != null) {
                    viewModel.invalidate();
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    viewModel.loadSelectedTemplate();
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.clearSearch();
                }
                break;
            }
        }
    }
}
