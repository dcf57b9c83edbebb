/*
 * Binds a layout holding a list, a search field and an icon to a UserBoardSelectViewModel. Three
 * observed sources each own one dirty bit: getEmptyStateLive, getCategoryName and the
 * getSearchText state flow. executeBindings re-reads a source only when its own bit, the
 * view-model bit or the full-rebind bit is set. Typed text goes back through editTextWatcher into
 * the same state flow, which re-enters executeBindings through onChangeQuery and writes the text
 * back to the field. Clicks on imageIcon reach clearSearch through clickCallback. Flag updates
 * happen under the object lock, while reads and view updates happen in executeBindings.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;

import kotlinx.coroutines.flow.MutableStateFlow;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.users.detail.board.select.UserBoardSelectViewModel;

public class UserBoardSelectBinding2 extends UserBoardSelectBinding implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    // Writes text typed into the search field back to the view model's query flow
    public androidx.databinding.InverseBindingListener editTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text of inputSearch as a String.
            String inputText = TextViewBindingAdapter.getTextString(UserBoardSelectBinding2.this.inputSearch);
            UserBoardSelectViewModel vm = viewModel;
            // If there is no view model or no flow, the typed text is dropped.
            if (vm != null) {
                MutableStateFlow query = vm.getSearchText();
                if (query != null) {
                    // Setting the flow marks bit 0x4 through slot 2, so executeBindings writes
                    // this value back to inputSearch. TextViewBindingAdapter.setText returns early
                    // when the text is unchanged, which keeps the write-back from resetting the
                    // field.
                    query.setValue(inputText);
                }
            }
        }
    };
    /**
     * Bit 0x1 marks getEmptyStateLive changed, 0x2 getCategoryName, 0x4 getSearchText, 0x8 the
     * view model and 0x10 a full rebind. Starting at -1 leaves every bit set.
     */
    public long dirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.LinearLayout boardLayout;
    public final View.OnClickListener clickCallback;

    static {


        viewsWithIds.put(R.id.boardSelectToolbar, 5);
        viewsWithIds.put(R.id.boardSelectContainer, 6);
        viewsWithIds.put(R.id.boardSelectImage, 7);
    }

    public UserBoardSelectBinding2(final androidx.databinding.DataBindingComponent bindingComponent,
                                   final View root) {
        // 8 slots cover indices 0 to 7. Indices 0 to 4 are found by binding tag and 5 to 7 through
        // viewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }

    public UserBoardSelectBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
        // 3 is the number of observed slots: 0 and 1 are LiveData, and 2 is the state flow.
        super(bindingComponent, root, 3
                , (me.obteno.io.custom.view.IRecyclerView) bindingComponents[3]
                , (android.widget.ImageView) bindingComponents[2]
                , (me.obteno.io.custom.view.IOEditText) bindingComponents[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[6]
                , (android.widget.ImageView) bindingComponents[7]
                , (me.obteno.io.custom.view.IOSubToolBarV2View) bindingComponents[5]
        );
        this.listBoards.setTag(null);
        this.imageIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[0];
        this.rootLayout.setTag(null);
        this.boardLayout = (android.widget.LinearLayout) bindingComponents[4];
        this.boardLayout.setTag(null);
        this.inputSearch.setTag(null);
        setRootTag(root);

        this.clickCallback = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, the full-rebind bit, which is part of every mask tested in
            // executeBindings.
            dirtyFlags = 16;
        }
        requestRebind();

    }

    @Override
    public boolean onFieldChange(int id, Object observable, int fieldId) {
        // Slot 2 is registered through updateStateFlowRegistration rather than as LiveData, so its
        // observable is cast to MutableStateFlow.
        switch (id) {
            case 0:
                return onChangeSelectionEnabled((LiveData) observable, fieldId);
            case 1:
                return onChangeItems((LiveData) observable, fieldId);
            case 2:
                return onChangeQuery((MutableStateFlow) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeSelectionEnabled(LiveData<Boolean> data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItems(LiveData<ArrayList> data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeQuery(MutableStateFlow<String> query, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Marks only the query bit, so the next pass updates imageIcon and the text of
                    // inputSearch.
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, final Object variable) {
        boolean variableSet = true;
        // Only variable id 54 is handled, and any other id returns false.
        if (54 == variableId) {
            setViewModel((UserBoardSelectViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(UserBoardSelectViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        // Bit 0x8 is part of all three read masks, so a new view model causes every source to be
        // re-read and re-registered.
        super.requestRebind();
    }

    @Override
    public final void onClick(final int sourceId, final View callbackArg_0) {
        // With no view model, a click is ignored.
        final UserBoardSelectViewModel vm = this.viewModel;
        if (vm != null) {
            vm.clearSearch();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String queryValue = null;
        ArrayList itemsValue = null;
        boolean selectionEnabledValue = false;
        LiveData selectionEnabledValue2 = null;
        LiveData itemsValue2 = null;
        MutableStateFlow query = null;
        UserBoardSelectViewModel vm = this.viewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x1|0x8|0x10: the empty-state LiveData changed, the view model changed, or
            // everything was invalidated.
            if ((dirtyFlags & 0x19L) != 0) {


                    if (vm != null) {
                        // read vm.selectionEnabled()
                        selectionEnabledValue2 = vm.getEmptyStateLive();
                    }
                    // Slot 0 is bound to whatever getEmptyStateLive returns. Passing null drops
                    // the previous observation.
                    updateLiveDataRegistration(0, selectionEnabledValue2);



                if (selectionEnabledValue2 != null) {
                    // read vm.selectionEnabled().getValue()
                    selectionEnabledValue = androidx.databinding.ViewDataBinding.safeUnbox((Boolean) selectionEnabledValue2.getValue());
                }
            }
            // 0x1a is 0x2|0x8|0x10. It follows slot 1, whose LiveData comes from getCategoryName
            // and whose value is cast to ArrayList.
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (vm != null) {
                        // read vm.items()
                        itemsValue2 = vm.getCategoryName();
                    }
                    updateLiveDataRegistration(1, itemsValue2);



                if (itemsValue2 != null) {
                    // read vm.items().getValue()
                    itemsValue = (ArrayList) itemsValue2.getValue();
                }
            }
            // 0x1c is 0x4|0x8|0x10, the search text counterpart.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        // read vm.query()
                        query = vm.getSearchText();
                    }
                    // Re-registers slot 2 on the current flow. A null flow removes the
                    // observation.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 2, query);


                // queryValue stays null when there is no view model or no flow.
                if (query != null) {
                    // read vm.query().getValue()
                    queryValue = (String) query.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Both calls take the same boolean, which is false when there is no view model or no
            // value.
            ViewBindingAdaptersKt.setVisibilityInverted(this.listBoards, selectionEnabledValue);
            ViewBindingAdaptersKt.setVisibleOrGone(this.boardLayout, selectionEnabledValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // itemsValue may be null here, for example before the LiveData holds a value.
            ViewBindingAdaptersKt.submitListItems(this.listBoards, itemsValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The icon and the field both receive the same query value, including null.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.imageIcon, queryValue);
            TextViewBindingAdapter.setText(inputSearch, queryValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a full rebind, because both listener objects are fixed fields.
            // editTextWatcher is passed as the inverse-binding listener, and the three other
            // text-change callbacks are null.
            ViewBindingAdaptersKt.setDebouncedClickListener(this.imageIcon, clickCallback);
            TextViewBindingAdapter.setTextWatcher(inputSearch, null, null, null, editTextWatcher);
        }
    }

}
