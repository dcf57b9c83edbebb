/*
 * Binds one text-input row of the place leader add form. Its edit text is two-way bound to the
 * item's MutableLiveData<String>. A title and an icon are driven by the item's error reason, and a
 * description is built from the item type's title and isEssential. Dirty bit 0x2 comes from
 * setItem, 0x1 from the observed live data changing, and 0x4 from invalidateAll; executeBindings
 * reads only what those bits require. Typing flows back through textWatcher into the live data,
 * whose change marks 0x1 and rebinds the edit text.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.place.leader.add.PlaceLeaderAddViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import app.input2.PlaceLeaderAddAdapter2;
import app.text.AppUtils;

public class PlaceLeaderAddItemBinding extends SearchInputBinding  {
    
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    
    public static final SparseIntArray VIEW_ID_PAIRS = null;
    
    @NonNull
    public final ConstraintLayout rootLayout;

    // writes the edit text's content back into the item's live data
    @NonNull
    public InverseBindingListener textWatcher;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces the value with 0x4.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public PlaceLeaderAddItemBinding(
            @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                INCLUDES, VIEW_ID_PAIRS));
    }

    public PlaceLeaderAddItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 1 is the count of locally observed fields. Slot 0 holds the item's live data, which
        // is registered in executeBindings.
        super(bindingComponent, root, 1
                , (IOEditText) bindings[2]
                , (IOTextView) bindings[4]
                , (IOTextView) bindings[1]
                , (ImageView) bindings[3]
        );
        this.textWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String textInputValue = TextViewBindingAdapter.getTextString(editText);
                PlaceLeaderAddAdapter2.PlaceLeaderAddItem2.TextInput data = PlaceLeaderAddItemBinding.this.mItem;
                // Text typed before an item or its live data is set is stored nowhere but the
                // view.
                if (data != null) {
                    MutableLiveData<String> liveData = data.getLiveData();
                    if (liveData != null) {
                        liveData.setValue(textInputValue);
                    }
                }
            }
        };
        this.editText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.descText.setTag(null);
        this.iconImage.setTag(null);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setItem((PlaceLeaderAddAdapter2.PlaceLeaderAddItem2.TextInput) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable PlaceLeaderAddAdapter2.PlaceLeaderAddItem2.TextInput Data) {
        this.mItem = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the live data registered with updateLiveDataRegistration(0, ...); any
        // other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeData((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeData(MutableLiveData<String> Data, int fieldId) {
        // Only fieldId 0 marks the text dirty. Returning true tells the base class that a rebind
        // is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        PlaceLeaderAddAdapter2.PlaceLeaderAddItem2.TextInput data = mItem;
        String dataLiveDataValue = null;
        String dataTypeLabel = null;
        Drawable editTextViewAndroidDrawableIcon = null;
        boolean dataErrorReasonIsEmpty = false;
        SpannableString dataTypeLabelBoldTextBDataIsEssential = null;
        PlaceLeaderAddViewModel.SearchTarget dataType = null;
        int dataMaxLength = 0;
        boolean androidTextTextUtilsIsEmptyDataErrorReason = false;
        String dataErrorReason = null;
        String dataIsEssential = null;

        // Mask 0x7 covers every bit, so the live data is re-read on any change. The item's own
        // properties under mask 0x6 are skipped when only the live data changed (0x1).
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<String> dataLiveData = null;

            if ((dirtyFlags & 0x6L) != 0) {


                // With a null item every value keeps its default: null texts and max length 0.
                // Because TextUtils.isEmpty(null) is true, the normal background is chosen.
                if (data != null) {
                    // read data.isEssential
                    dataIsEssential = data.isEssential();
                    // read data.type
                    dataType = data.getType();
                    // read data.maxLength
                    dataMaxLength = data.getMaxLength();
                    // read data.errorReason
                    dataErrorReason = data.getErrorReason();
                }


                if (dataType != null) {
                    // read data.type.label
                    dataTypeLabel = dataType.getTitle();
                }
                // read TextUtils.isEmpty(data.errorReason)
                androidTextTextUtilsIsEmptyDataErrorReason = TextUtils.isEmpty(dataErrorReason);
                // read AppUtils.boldText(data.type.label, data.isEssential)
                dataTypeLabelBoldTextBDataIsEssential = AppUtils.boldText(dataTypeLabel, dataIsEssential);
                if((dirtyFlags & 0x6L) != 0) {
                    if(androidTextTextUtilsIsEmptyDataErrorReason) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                dataErrorReasonIsEmpty = androidTextTextUtilsIsEmptyDataErrorReason;
                // A null or empty error reason selects input_background_normal, and any other
                // reason selects input_background_error. The drawable is resolved against the edit
                // text's context.
                editTextViewAndroidDrawableIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(editText.getContext(), dataErrorReasonIsEmpty ? R.drawable.input_background_normal : R.drawable.input_background_error);
            }
            // Registering on each pass moves the observer to the current item's live data and
            // drops the previous one. A null item removes the observation.
            if (data != null) {
                // read data.liveData
                dataLiveData = data.getLiveData();
            }


            // read data.liveData.value
            updateLiveDataRegistration(0, dataLiveData);
            if (dataLiveData != null) {
                dataLiveDataValue = dataLiveData.getValue();
            }
        }
        // Item-derived views update only on bits 0x2 or 0x4, never on a text change alone.
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindingAdapter.setBackground(this.editText, editTextViewAndroidDrawableIcon);
            TextViewBindingAdapter.setMaxLength(this.editText, dataMaxLength);
            // titleText shows the error reason itself. The same reason is passed to
            // setVisibleIfNotEmpty for both titleText and iconImage.
            TextViewBindingAdapter.setText(this.titleText, dataErrorReason);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.titleText, dataErrorReason);
            TextViewBindingAdapter.setText(this.descText, dataTypeLabelBoldTextBDataIsEssential);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.iconImage, dataErrorReason);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText returns early when the content equals the current
            // text. This keeps the value echoed back from textWatcher through the live data from
            // resetting the edit text.
            TextViewBindingAdapter.setText(this.editText, dataLiveDataValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached on full rebinds only, replacing any watcher set before. The null before, on
            // and after callbacks leave only textWatcher, which runs on every text change.
            TextViewBindingAdapter.setTextWatcher(this.editText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textWatcher);
        }
    }
}
