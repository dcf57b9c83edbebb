/*
 * Binds a grade search screen to a SearchGradeViewModel in both directions. View model LiveData
 * fill the search field, the hint text and the grade list, while an InverseBindingListener writes
 * what the user types back into the view model's searchText. Changes arrive as bits in
 * mDirtyFlags, set by setViewModel and by the four LiveData slots through onFieldChange.
 * executeBindings takes and clears the mask under the lock and updates only the matching views.
 * The back button click and the text watcher are attached once on the first bind, and the editor
 * action listener is fetched from the view model.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import me.obteno.io.architecture.common.search.fragment.SearchBaseViewModel2;
import me.obteno.io.architecture.common.search.fragment.SearchGradeViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class SearchGradeBinding2 extends SearchGradeBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // indicatorContainer goes to index 5 and rootLayout to index 6 of the bindings array.
        sViewsWithIds.put(R.id.indicatorContainer, 5);
        sViewsWithIds.put(R.id.rootLayout, 6);
    }

    /**
     * The root LinearLayout at index 0 of the bindings array.
     */
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Built once in the constructor with source id 1 and attached to backButton on the first bind;
     * its clicks come back into onClick.
     */
    @NonNull
    public final View.OnClickListener mCallback1;
    // writes the edited search text back into viewModel.searchText
    public InverseBindingListener searchInputandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each edit that the text watcher set up on the first bind reports.
        @Override
        public void onChange() {
            // viewModel
            SearchBaseViewModel2 viewModel = SearchGradeBinding2.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // TextViewBindingAdapter.getTextString(searchInput)
            String androidTextString = null;
            // viewModel.searchText
            MutableLiveData viewModelSearchText = null;



            // The text is read before the view model check. When no view model is bound, or its
            // searchText is null, the edit stays only in the view.
            androidTextString = TextViewBindingAdapter.getTextString(searchInput);
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSearchText = viewModel.getSearchText();
                if (viewModelSearchText != null) {
                    // Setting searchText fires the slot 2 observer, which marks 0x4 and rebinds
                    // searchInput with the same string. TextViewBindingAdapter.setText leaves the
                    // view untouched when the text already matches, so the round trip stops there.
                    viewModelSearchText.setValue(androidTextString);
                }
            }
        }
    };
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces that with 0x20.
     */
    public long mDirtyFlags = -1L;

    public SearchGradeBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 slots hold the root at 0, searchInput at 1, backButton at 2, hintText at 3,
        // gradeList at 4, and the two id-mapped views at 5 and 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public SearchGradeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots: progressVisibleLive, filteredGradesLiveData,
        // searchText and searchInputLive, in that order.
        super(bindingComponent, root, 4
            , (ImageButton) bindings[2]
            , (LinearLayout) bindings[5]
            , (IOTextView) bindings[6]
            , (IOEditText) bindings[1]
            , (IOTextView) bindings[3]
            , (IRecyclerView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.backButton.setTag(null);
        this.searchInput.setTag(null);
        this.hintText.setTag(null);
        this.gradeList.setTag(null);
        setRootTag(root);
        // This has to exist before the first executeBindings, which attaches it to backButton.
        mCallback1 = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask checked in executeBindings, so this one bit refreshes all
                // views and also attaches the listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 54 is handled. Other ids return false without touching state.
        if (54 == variableId) {
            setViewModel((SearchGradeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SearchGradeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 appears in 0x30, 0x31, 0x32, 0x34 and 0x38, so a new view model re-reads every
            // value. The 0x20-only block that attaches listeners is not repeated.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots map to bits as follows: 0 (progressVisibleLive) sets 0x1, 1
        // (filteredGradesLiveData) sets 0x2, 2 (searchText) sets 0x4, and 3 (searchInputLive) sets
        // 0x8. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((LiveData) object, fieldId);
            case 1 :
                return onChangeSearchResult((LiveData) object, fieldId);
            case 2 :
                return onChangeSearchText((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeSelection((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(LiveData Loading, int fieldId) {
        // Only fieldId 0, the LiveData value change, sets the bit and returns true so a rebind is
        // scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchResult(LiveData SearchResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchText(MutableLiveData SearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelection(LiveData Selection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the same lock the setters use means an edit that arrives during this
            // pass sets its bit again and triggers another pass.
            mDirtyFlags = 0;
        }
        List viewModelFilteredGradesLiveDataGetValue = null;
        String viewModelSelectionGetValue = null;
        // viewModel.filteredGradesLiveData
        LiveData viewModelFilteredGradesLiveData = null;
        // viewModel.progressVisibleLive.getValue()
        Boolean viewModelProgressVisibleLiveGetValue = null;
        // viewModel.editorActionListener
        TextView.OnEditorActionListener viewModelEditorActionListener = null;
        // viewModel.progressVisibleLive
        LiveData viewModelProgressVisibleLive = null;
        // viewModel.searchText.getValue()
        String viewModelSearchTextGetValue = null;
        // viewModel.searchText
        MutableLiveData viewModelSearchText = null;
        // viewModel
        SearchGradeViewModel viewModel = this.mViewModel;
        // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progressVisibleLive.getValue())
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelProgressVisibleLiveGetValue = false;
        // viewModel.selection
        LiveData viewModelSelection1 = null;

        // 0x3f is the union of all six flags. For example, typing changes searchText, giving 0x4,
        // so only the 0x34 blocks run and the search field alone is refreshed.
        if ((dirtyFlags & 0x3fL) != 0) {
                    // editorActionListener comes from a plain getter, not a LiveData. Only a new
                    // view model or the initial bind (0x30) re-reads it, and it has no observer
                    // slot.
                    if ((dirtyFlags & 0x30L) != 0) {
                            if (viewModel != null) {
                                // read viewModel.editorActionListener
                                viewModelEditorActionListener = viewModel.getEditorActionListener();
                            }
                    }

                    if ((dirtyFlags & 0x31L) != 0) {


                            if (viewModel != null) {
                                // read viewModel.progressVisibleLive
                                viewModelProgressVisibleLive = viewModel.getProgressVisibleLive();
                            }
                            // A null LiveData here removes any observer that slot 0 held earlier.
                            updateLiveDataRegistration(0, viewModelProgressVisibleLive);


                            if (viewModelProgressVisibleLive != null) {
                                // read viewModel.progressVisibleLive.getValue()
                                viewModelProgressVisibleLiveGetValue = (Boolean) viewModelProgressVisibleLive.getValue();
                            }


                            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progressVisibleLive.getValue())
                            androidxDatabindingViewDataBindingSafeUnboxViewModelProgressVisibleLiveGetValue = ViewDataBinding.safeUnbox(viewModelProgressVisibleLiveGetValue);
                    }

                    if ((dirtyFlags & 0x32L) != 0) {




                            if (viewModel != null) {
                                // read viewModel.filteredGradesLiveData
                                viewModelFilteredGradesLiveData = viewModel.getFilteredGradesLiveData();
                            }
                            // The list is read only when its own change, a new view model or the
                            // initial bind is pending.
                            updateLiveDataRegistration(1, viewModelFilteredGradesLiveData);


                            if (viewModelFilteredGradesLiveData != null) {
                                // read viewModel.filteredGradesLiveData.getValue()
                                viewModelFilteredGradesLiveDataGetValue = (List) viewModelFilteredGradesLiveData.getValue();
                            }
                    }
                    if ((dirtyFlags & 0x34L) != 0) {


                            if (viewModel != null) {
                                // read viewModel.searchText
                                viewModelSearchText = viewModel.getSearchText();
                            }
                            // Registering slot 2 is what turns the inverse write-back into a 0x4
                            // change on this binding.
                            updateLiveDataRegistration(2, viewModelSearchText);


                            if (viewModelSearchText != null) {
                                // read viewModel.searchText.getValue()
                                viewModelSearchTextGetValue = (String) viewModelSearchText.getValue();
                            }
                    }
                    if ((dirtyFlags & 0x38L) != 0) {


                            if (viewModel != null) {
                                // read viewModel.searchInputLive (the query the sibling search pages show in this slot)
                                viewModelSelection1 = viewModel.getSearchInputLive();
                            }
                            updateLiveDataRegistration(3, viewModelSelection1);


                            if (viewModelSelection1 != null) {
                                // read viewModel.searchInputLive.getValue()
                                viewModelSelectionGetValue = (String) viewModelSelection1.getValue();
                            }
                    }
        }
        // Runs only on the initial bind, so the click listener and the text watcher are attached
        // once and survive later view model changes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.backButton.setOnClickListener(mCallback1);
            // The three null arguments leave the before, on and after text callbacks unset; only
            // the inverse listener is told about edits.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, searchInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The search field is rewritten whenever searchText, the view model or the initial
            // bind is dirty.
            TextViewBindingAdapter.setText(this.searchInput, viewModelSearchTextGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // A null view model passes a null listener here.
            ViewBindingAdaptersKt.setEditorActionListener(this.searchInput, viewModelEditorActionListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // hintText takes its text from searchInputLive in slot 3, while its visibility, set
            // below, follows progressVisibleLive. The two update independently.
            TextViewBindingAdapter.setText(this.hintText, viewModelSelectionGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            ViewBindingAdaptersKt.setVisibleOrGone(this.hintText, androidxDatabindingViewDataBindingSafeUnboxViewModelProgressVisibleLiveGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // submitListItems receives the list even when it is null.
            ViewBindingAdaptersKt.submitListItems(this.gradeList, viewModelFilteredGradesLiveDataGetValue);
        }
    }
    /**
     * sourceId is not checked because only mCallback1 calls this. A click with no view model bound
     * does nothing; otherwise it calls filterGrades.
     */
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // viewModel
        SearchGradeViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.filterGrades();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.progressVisibleLive
        flag 1 (0x2L): viewModel.filteredGradesLiveData
        flag 2 (0x4L): viewModel.searchText
        flag 3 (0x8L): viewModel.searchInputLive
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): initial binding
    flag mapping end*/
}
