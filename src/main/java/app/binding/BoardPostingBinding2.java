/*
 * Binds the board posting screen's views to a BoardLoadPostingViewModel. The view model arrives
 * through setViewModel or setVariable, and four of its LiveData values are observed in local slots
 * 0 to 3. A value change or a new view model only sets bits in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, re-reads only the affected LiveData and
 * pushes their values into the views. Edits in the input layout flow back into the title LiveData
 * through inputAttrChanged, and taps on titleText are passed to the view model through onClick.
 */
package app.binding;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import me.obteno.io.architecture.board.posting.BoardLoadPostingViewModel;
import me.obteno.io.architecture.common.view.IOTextInputLayout;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import app.resources2.StringIds;

public class BoardPostingBinding2 extends BoardPostingBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps ids of views without binding expressions to fixed slots 7 to 11 in the bindings
        // array; slot 0 is the root and slots 1 to 6 are the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.appBar, 8);
        sViewsWithIds.put(R.id.editText, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
        sViewsWithIds.put(R.id.iconImage, 11);
    }

    public final LinearLayout rootLayout;
    public final ImageView imageView4;
    /**
     * Built around this binding as its ClickHandler with source id 1, and attached to titleText
     * only during the initial bind.
     */
    public final View.OnClickListener clickListener;
    /**
     * Runs when the text in inputLayout changes. It reads the current text and stores it in the
     * view model's title LiveData, which is the same LiveData observed in slot 0, so the stored
     * edit marks bit 0 dirty again. Nothing is written while there is no view model or no title
     * LiveData.
     */
    public InverseBindingListener inputAttrChanged = new InverseBindingListener(){
        @Override
        public void onChange() {
            String inputValueChange = ViewBindingAdaptersKt.getInputEditText(inputLayout);
            BoardLoadPostingViewModel viewModel = BoardPostingBinding2.this.mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> inputValue = viewModel.getTitleLive();
                if(inputValue != null) {
                    inputValue.setValue(inputValueChange);
                }
            }
        }
    };
    // bits 0-3: observed live data, bit 4: view model, bit 5: initial bind
    public long dirtyFlags = -1L;

    public BoardPostingBinding2(DataBindingComponent bindingComponent, View root) {
        // Collects the layout's 12 views into an array and places the ids from sViewsWithIds at
        // their fixed slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public BoardPostingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots the base binding tracks. Each cast must match the
        // view type at its slot, or construction fails with a ClassCastException.
        super(bindingComponent, root, 4
                , (com.google.android.material.appbar.AppBarLayout) bindings[8]
                , (IOTextView) bindings[6]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.LinearLayout) bindings[3]
                , (IOTextView) bindings[5]
                , (IOEditText) bindings[9]
                , (IRecyclerView) bindings[2]
                , (IOTextInputLayout) bindings[1]
                , (ProgressBar) bindings[10]
                , (IOSubToolBarV2View) bindings[7]
        );
        this.titleText.setTag(null);
        this.container.setTag(null);
        this.textView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView4 = (android.widget.ImageView) bindings[4];
        this.imageView4.setTag(null);
        this.recyclerView.setTag(null);
        this.inputLayout.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickListeners(this, 1);
        // Schedules the first full pass, in which bit 5 wires the listeners and layout type and
        // reads all four LiveData.
        invalidateAll();
    } // end bindings initializing

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 is
        // the title, 1 selected, 2 enabled and 3 the empty-title flag. The handler for each slot
        // sets the matching dirty bit, 0x1, 0x2, 0x4 or 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // 54 is the view model's variable id; any other id is rejected with false.
            case 54 :
                setViewModel((BoardLoadPostingViewModel) variable);
                return true;
        }
        return false;
    }

    public final boolean onChangeViewModelEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks bit 0x2 and triggers the selected
        // block; any other id is reported as unhandled.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 2L;
                }
                return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFlag(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFlag, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 8L;
                }
                return true;
        }
        return false;
    }
    public final boolean onChangeViewModelState(androidx.lifecycle.LiveData<java.lang.Boolean> propertyChange, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 4L;
                }
                return true;
        }
        return false;
    }
    public final boolean onChangeViewModelText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelText, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    public void setViewModel(BoardLoadPostingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of every block mask in executeBindings, so a new view model
            // re-reads all four LiveData and moves their slot registrations to its own LiveData.
            dirtyFlags |= 16L;
        }
        // Notifies observers of variable 54 on this binding, then schedules executeBindings.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // viewModel null check
        BoardLoadPostingViewModel viewModel = this.mViewModel;
        // A tap is dropped while no view model is set; sourceId and view are not used.
        if (viewModel != null) {
            viewModel.confirmSelected();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the flags under the lock. Changes that arrive while the
        // views are being updated set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean convertedViewModelProgress = false;
        BoardLoadPostingViewModel viewModel = this.mViewModel;
        java.lang.String viewModelTextGet = null;
        boolean flag = false;
        java.lang.String stringViewModelIModeTextResource = null;
        boolean viewModelEnabledGet = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgress = null;
        java.lang.Boolean viewModelProgressGet = null;
        android.graphics.drawable.Drawable viewModelIModeImageDrawable = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabled = null;
        java.lang.Boolean viewModelEnabledValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFlag = null;
        java.lang.Boolean viewModelFlagGet = null;
        // 0x3f covers bits 0 to 5, and each inner mask joins one LiveData bit with the view model
        // bit 0x10 and the initial bit 0x20. For example, a title change sets 0x1, so only the
        // 0x31 block reads a value, and afterwards only setInputEditText runs.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if(viewModel != null) {
                        viewModelText = viewModel.getTitleLive();
                }
                // When no view model is set, a null LiveData is passed here, which leaves slot 0
                // without an observed LiveData.
                updateLiveDataRegistration(0, viewModelText);

                if(viewModelText != null) {
                    viewModelTextGet = viewModelText.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if(viewModel != null) {
                        viewModelProgress = viewModel.getSelected();
                }
                updateLiveDataRegistration(1, viewModelProgress);

                if(viewModelProgress != null) {
                    viewModelProgressGet = viewModelProgress.getValue();
                }
                // safeUnbox turns a null value into false, so a missing view model or an unset
                // value shows the unselected icon and text.
                convertedViewModelProgress = ViewDataBinding.safeUnbox(viewModelProgressGet);
                if((dirtyFlags & 0x32L) != 0) {
                    if(convertedViewModelProgress) {
                            dirtyFlags |= 0x280L;
                    }
                    else {
                            dirtyFlags |= 0x140L;
                    }
                }
                // A true selected value picks selectedIcon and selectedText; false picks
                // unselectedIcon and unselectedText.
                viewModelIModeImageDrawable = AppCompatResources.getDrawable(this.imageView4.getContext(), convertedViewModelProgress ? R.drawable.selectedIcon : R.drawable.unselectedIcon);
                stringViewModelIModeTextResource = this.textView.getResources().getString(convertedViewModelProgress ? R.string.selectedText : R.string.unselectedText);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if(viewModel != null) {
                        viewModelEnabled = viewModel.getEnabled();
                }
                updateLiveDataRegistration(2, viewModelEnabled);

                if(viewModelEnabled != null) {
                    viewModelEnabledValue = viewModelEnabled.getValue();
                }
                // A null enabled value becomes false, which disables titleText below.
                viewModelEnabledGet = ViewDataBinding.safeUnbox(viewModelEnabledValue);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if(viewModel != null) {
                        viewModelFlag = viewModel.getEmptyTitle();
                }
                updateLiveDataRegistration(3, viewModelFlag);

                if(viewModelFlag != null) {
                    viewModelFlagGet = viewModelFlag.getValue();
                }
                flag = ViewDataBinding.safeUnbox(viewModelFlagGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {

            this.titleText.setEnabled(viewModelEnabledGet);
        }
        // Runs only on the initial bind or after invalidateAll, so the click listener, layout type
        // and inverse listener are attached once rather than on every data change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.titleText.setOnClickListener(clickListener);
            ViewBindingAdaptersKt.setLayoutType(this.recyclerView, 0);
            ViewBindingAdaptersKt.setInputTextInverseListener(this.inputLayout, inputAttrChanged);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            ViewBindingAdaptersKt.setVisibleOrGone(this.container, flag);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.textView, stringViewModelIModeTextResource);
            ViewBindingAdaptersKt.setImageDrawableIfNotNull(this.imageView4, viewModelIModeImageDrawable);
            ViewBindingAdaptersKt.setViewSelected(this.inputLayout, convertedViewModelProgress);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Pushes the title into the input; when the change came from inputAttrChanged, the
            // value written there comes back here.
            ViewBindingAdaptersKt.setInputEditText(this.inputLayout, viewModelTextGet);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, including the initial 0x20, means executeBindings still has work to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x20 alone. Because that bit is in every block
                // mask, the next pass redoes all bindings.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }
}
