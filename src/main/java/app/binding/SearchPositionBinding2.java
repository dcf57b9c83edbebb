/*
 * Binds a position-search screen to a SearchPositionViewModel: one way for eight observed LiveData
 * values, and two ways for the search text. Each LiveData sits in a local slot 0 to 7 whose change
 * sets one dirty bit; setViewModel sets 0x100 and invalidateAll sets 0x200. executeBindings takes
 * and clears the bits, re-reads the affected LiveData and writes the matching views. Edits in the
 * searchText field flow back through mNameWatcher into getSearchText(), which is itself observed
 * in slot 4. Clicks on the back button and the check box return through onClick and call the view
 * model.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import me.obteno.io.architecture.common.search.fragment.SearchBaseViewModel2;
import me.obteno.io.architecture.common.search.fragment.SearchPositionViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class SearchPositionBinding2 extends SearchPositionBinding
        implements ClickListeners.ClickHandler
{

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray sViewsWithIds;
    static
    {
        sViewsWithIds = new SparseIntArray();
        // Slots 8 and 9 are emptyLayout and emptyText, looked up by id and never written by
        // executeBindings.
        sViewsWithIds.put(R.id.emptyLayout, 8);
        sViewsWithIds.put(R.id.emptyText, 9);
    }
    public final LinearLayout rootLayout;
    public final IOTextView titleView;
    public final LinearLayout contentLayout;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    // Writes the edited search text back into viewModel.getSearchText()
    public InverseBindingListener mNameWatcher = new InverseBindingListener()
    {
        // Runs after each text change in searchText, once setTextWatcher has installed it on a
        // full rebind.
        @Override
        public void onChange()
        {
            // Reads the field's current text as a String at the moment of the change.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(SearchPositionBinding2.this.searchText);
            SearchBaseViewModel2 viewModel = SearchPositionBinding2.this.viewModel;
            // viewModel.getSearchText()
            MutableLiveData<String> viewModelSearchText = null;

            // With no view model, or no search-text LiveData, the edit is not stored anywhere.
            if (viewModel != null)
            {
                viewModelSearchText = viewModel.getSearchText();

                if (viewModelSearchText != null)
                {
                    // When the observer in slot 4 receives this value it marks bit 0x10, and the
                    // next pass sets the same text back; TextViewBindingAdapter.setText leaves the
                    // view alone when its text is unchanged, so the round trip stops there.
                    viewModelSearchText.setValue(callbackArg_0);
                }
            }
        }
    };
    // one bit per observed LiveData (0x1..0x80), 0x100: view model, 0x200: full rebind
    public long dirtyFlags = -1;

    public SearchPositionBinding2(DataBindingComponent bindingComponent, View root)
    {
        // Ten slots: 0 root, 1 titleView, 2 contentLayout, 3 to 7 the bound views handed to the
        // superclass, and 8 and 9 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, sViewsWithIds));
    }

    public SearchPositionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The 8 is the number of observed-field slots, one for each case of onFieldChange.
        super(bindingComponent, root, 8, (ImageButton) bindings[4], (
                        IOCheckBox) bindings[5], (LinearLayout) bindings[8], (
                        IOTextView) bindings[9],
                (IOEditText) bindings[3], (IOTextView) bindings[6], (IRecyclerView) bindings[7]);
        this.backButton.setTag(null);
        this.checkBox.setTag(null);
        this.searchText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (IOTextView) bindings[1];
        this.titleView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // executeBindings puts source id 1 on backButton and 2 on checkBox, and onClick tells the
        // two apart by these ids.
        this.mCallback2 = new ClickListeners(this, 2);
        this.mCallback1 = new ClickListeners(this, 1);
        // With 0x200 set, the first pass sets every view, both listeners and the text watcher.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Slots: 0 input text, 1 title, 2 progress, 3 filtered positions, 4 search text, 5
        // visible-all, 6 all-checked, 7 search input; each handler sets bit 1 << slot, so slot 7
        // sets 0x80.
        switch (localFieldId)
        {
            case 0:
                return onChangeViewModelInputText((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelTitle((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelProgressVisible((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelFilteredPositions((LiveData) object, fieldId);
            case 4:
                return onChangeViewModelSearchText((MutableLiveData) object, fieldId);
            case 5:
                return onChangeViewModelVisibleAll((LiveData) object, fieldId);
            case 6:
                return onChangeViewModelAllChecked((LiveData) object, fieldId);
            case 7:
                return onChangeViewModelSearchInput((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        // Only id 54 is accepted, and it must hold a SearchPositionViewModel or the cast throws;
        // other ids return false.
        switch (variableId)
        {
            default:
                return false;
            case 54:
                setViewModel((SearchPositionViewModel) variable);
        }
        return true;
    }

    private boolean onChangeViewModelInputText(LiveData ViewModelInputText, int fieldId)
    {
        // Only fieldId 0, a change of the whole LiveData value, marks the bit; other field ids
        // return false.
        switch (fieldId)
        {
            case 0:
            {
                synchronized (this)
                {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelTitle(LiveData ViewModelTitle, int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                synchronized (this)
                {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelProgressVisible(LiveData ViewModelProgressVisible,
            int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                synchronized (this)
                {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelFilteredPositions(LiveData ViewModelFilteredPositions,
            int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                synchronized (this)
                {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSearchText(MutableLiveData ViewModelSearchText, int fieldId)
    {
        // Slot 4 holds a MutableLiveData because mNameWatcher writes to it; its bit 0x10 drives
        // the text shown in searchText.
        switch (fieldId)
        {
            case 0:
            {
                synchronized (this)
                {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelVisibleAll(LiveData ViewModelVisibleAll, int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                synchronized (this)
                {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelAllChecked(LiveData ViewModelAllChecked, int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                synchronized (this)
                {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSearchInput(LiveData ViewModelSearchInput, int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                synchronized (this)
                {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    public void setViewModel(SearchPositionViewModel ViewModel)
    {
        // The model is stored before bit 0x100 is set. That bit is in every mask of
        // executeBindings, so the pass re-reads all eight LiveData and the editor action listener.
        this.viewModel = ViewModel;
        synchronized (this)
        {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0)
    {
        // Source id 1 (backButton) filters the positions and 2 (checkBox) toggles select-all;
        // nothing happens while the view model is null, or for any other id.
        switch (sourceId)
        {
            case 2:
            {
                // viewModel.toggleSelectAll()
                SearchPositionViewModel viewModel = this.viewModel;

                if (viewModel != null)
                {
                    viewModel.toggleSelectAll();
                }
                break;
            }
            case 1:
            {
                // viewModel.filterPositions()
                SearchPositionViewModel viewModel = this.viewModel;

                if (viewModel != null)
                {
                    viewModel.filterPositions();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this)
        {
            // Copy and clear under the lock: a change during this pass sets a new bit for the next
            // one instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchPositionViewModel viewModel = this.viewModel;
        boolean progressVisibleGetValue = false;
        boolean visibleAllGetValue = false;
        String searchInputGetValue = null;
        boolean titleGetValue = false;
        boolean allCheckedGetValue = false;
        String viewModelSearchTextGetValue = null;
        List filteredPositionsGetValue = null;
        boolean inputTextGetValue = false;
        TextView.OnEditorActionListener viewModelEditorActionListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> inputText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> title = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> progressVisible = null;
        LiveData filteredPositions = null;
        androidx.lifecycle.LiveData<java.lang.String> searchText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> visibleAll = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> allChecked = null;
        androidx.lifecycle.LiveData<java.lang.String> searchInput = null;

        // 0x3ff spans all ten bits, so any pending change enters the read phase.
        if ((dirtyFlags & 0x3ffL) != 0)
        {


            // Each mask pairs one slot bit with 0x100 and 0x200. For example, an edit updates the
            // search text, dirtyFlags becomes 0x10, and only the 0x310 blocks run.
            if ((dirtyFlags & 0x301L) != 0)
            {

                if (viewModel != null)
                {
                    // read viewModel.getInputTextLiveData()
                    inputText = viewModel.getInputTextLiveData();
                }
                // Moves the observer in slot 0 to the current LiveData, or removes it when there
                // is no view model, so later changes come back through onFieldChange.
                updateLiveDataRegistration(0, inputText);

                // safeUnbox makes a null Boolean false, so missing data passes false to
                // setVisibleOrGone.
                inputTextGetValue = ViewDataBinding.safeUnbox(inputText != null ? inputText.getValue() : null);
            }
            if ((dirtyFlags & 0x300L) != 0)
            {

                // The editor action listener is a plain value, not LiveData, so a new one is
                // picked up only when setViewModel or invalidateAll runs.
                viewModelEditorActionListener = ((viewModel != null) ? viewModel.getEditorActionListener() : null);
            }
            if ((dirtyFlags & 0x302L) != 0)
            {

                if (viewModel != null)
                {
                    // read viewModel.getTitleLiveData()
                    title = viewModel.getTitleLiveData();
                }
                updateLiveDataRegistration(1, title);

                titleGetValue = ViewDataBinding.safeUnbox(title != null ? title.getValue() : null);
            }
            if ((dirtyFlags & 0x304L) != 0)
            {

                if (viewModel != null)
                {
                    // read viewModel.getProgressVisibleLive()
                    progressVisible = viewModel.getProgressVisibleLive();
                }
                updateLiveDataRegistration(2, progressVisible);

                progressVisibleGetValue = ViewDataBinding.safeUnbox(
                        progressVisible != null ? progressVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x308L) != 0)
            {

                if (viewModel != null)
                {
                    // read viewModel.getFilteredPositionsLiveData()
                    filteredPositions = viewModel.getFilteredPositionsLiveData();
                }
                updateLiveDataRegistration(3, filteredPositions);

                if (filteredPositions != null)
                {
                    // The value must be a List or null, or this cast throws.
                    filteredPositionsGetValue = (List) filteredPositions.getValue();
                }
            }
            if ((dirtyFlags & 0x310L) != 0)
            {

                if (viewModel != null)
                {
                    // read viewModel.getSearchText()
                    searchText = viewModel.getSearchText();
                }
                updateLiveDataRegistration(4, searchText);

                if (searchText != null)
                {
                    viewModelSearchTextGetValue = searchText.getValue();
                }
            }
            if ((dirtyFlags & 0x320L) != 0)
            {

                if (viewModel != null)
                {
                    // read viewModel.getVisibleAllLiveData()
                    visibleAll = viewModel.getVisibleAllLiveData();
                }
                updateLiveDataRegistration(5, visibleAll);

                visibleAllGetValue = ViewDataBinding.safeUnbox(visibleAll != null ? visibleAll.getValue() : null);
            }
            if ((dirtyFlags & 0x340L) != 0)
            {

                if (viewModel != null)
                {
                    // read viewModel.getAllCheckedLiveData()
                    allChecked = viewModel.getAllCheckedLiveData();
                }
                updateLiveDataRegistration(6, allChecked);

                allCheckedGetValue = ViewDataBinding.safeUnbox(allChecked != null ? allChecked.getValue() : null);
            }
            if ((dirtyFlags & 0x380L) != 0)
            {

                if (viewModel != null)
                {
                    // read viewModel.getSearchInputLive()
                    searchInput = viewModel.getSearchInputLive();
                }
                updateLiveDataRegistration(7, searchInput);

                if (searchInput != null)
                {
                    searchInputGetValue = searchInput.getValue();
                }
            }
        }
        // Both click listeners and the text watcher are set only on a full rebind; they read
        // this.viewModel when they fire, so a new view model needs no re-attach.
        if ((dirtyFlags & 0x200L) != 0)
        {
            this.backButton.setOnClickListener(mCallback1);
            this.checkBox.setOnClickListener(mCallback2);
            // The adapter tracks the watcher it installs and removes the earlier one, so repeated
            // full rebinds leave a single watcher.
            TextViewBindingAdapter.setTextWatcher(this.searchText, null, null, null, mNameWatcher);
        }
        // checkBox takes its checked state from bit 0x40 and its visibility from 0x20, and each is
        // written only when its own bit, the model bit or the full bit is set.
        if ((dirtyFlags & 0x340L) != 0)
        {
            ViewBindingAdaptersKt.setCheckBoxChecked(this.checkBox, allCheckedGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0)
        {
            ViewBindingAdaptersKt.setVisibleOrGone(this.checkBox, visibleAllGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0)
        {
            // The one-way half of the two-way search-text binding; mNameWatcher is the other half.
            TextViewBindingAdapter.setText(this.searchText, viewModelSearchTextGetValue);
        }
        if ((dirtyFlags & 0x300L) != 0)
        {
            // Written only under 0x300, so between model changes the listener stays whatever the
            // last pass gave, including null.
            ViewBindingAdaptersKt.setEditorActionListener(this.searchText, viewModelEditorActionListener);
        }
        // subtitleText shows the search-input string (bit 0x80) and is shown or hidden by the
        // progress value (bit 0x4).
        if ((dirtyFlags & 0x380L) != 0)
        {
            TextViewBindingAdapter.setText(this.subtitleText, searchInputGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0)
        {
            ViewBindingAdaptersKt.setVisibleOrGone(this.subtitleText, progressVisibleGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0)
        {
            // titleView receives no text here, only a visibility from the Boolean in
            // getTitleLiveData().
            ViewBindingAdaptersKt.setVisibleOrGone(this.titleView, titleGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0)
        {
            ViewBindingAdaptersKt.setVisibleOrGone(this.contentLayout, inputTextGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0)
        {
            // The list is null when there is no view model or no value yet, and it is passed on
            // unchanged.
            ViewBindingAdaptersKt.submitListItems(this.recyclerView, filteredPositionsGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Any non-zero value, including the -1 the field starts with, counts as pending.
            if (dirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // The assignment clears the other bits, which loses nothing because 0x200 is part of
            // every mask.
            dirtyFlags = 0x200;
        }
        requestRebind();
    }
}
