/*
 * Binds a pager header to an ItemSelectViewModel. Five LiveData values fill the text of
 * bottomText, rightText, countText and leftText and set whether titleText is enabled, and two
 * click listeners on dividerTop and dividerBottom call selectLeftTab and selectRightTab.
 * setViewModel, invalidateAll or a LiveData change sets bits in dirtyFlags and requests a rebind.
 * executeBindings then reads and re-registers only the LiveData whose bits are set and writes only
 * the matching views. Under AndroidX data binding, LiveData changes reach onFieldChange only after
 * a LifecycleOwner has been set on the binding.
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
import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import app.search.viewmodel.ItemSelectViewModel;

public class ContentPageBinding extends PagerBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to binding-array slots 8–11 for views that have no bound expressions, so
     * mapBindings stores them at those indices and the constructor can cast them by position.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.toolbar, 8);
        viewsWithIds.put(R.id.tabContainer, 9);
        viewsWithIds.put(R.id.tabIndicator, 10);
        viewsWithIds.put(R.id.viewPager, 11);
    }
    // Bits 0-4 mark changed LiveData fields, bit 5 the view model, bit 6 a full rebind.
    public long dirtyFlags = -1L;
    public final LinearLayout mboundView0;
    public final View dividerTop;
    public final View dividerBottom;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback1;

    public ContentPageBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 12 entries, indices 0–11, from the tagged views and
        // viewsWithIds, and the array constructor takes it from there.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    public ContentPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, which matches slots 0–4 used by
        // updateLiveDataRegistration and onFieldChange. Each cast must agree with the index that
        // mapBindings gave that view.
        super(bindingComponent, root, 5
                , (IOTextView) bindings[7], (ConstraintLayout) bindings[9]
                , (IOTextView) bindings[2], (IOTextView) bindings[1]
                , (View) bindings[10], (IOTextView) bindings[4]
                , (IOTextView) bindings[3], (IOSubToolBarV2View) bindings[8]
                , (ViewPager2) bindings[11]);
        // Each setTag(null) clears the layout tag that mapBindings used to find that bound view.
        titleText.setTag(null);
        leftText.setTag(null);
        rightText.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        dividerTop = (View) bindings[5];
        dividerTop.setTag(null);
        dividerBottom = (View) bindings[6];
        dividerBottom.setTag(null);
        bottomText.setTag(null);
        countText.setTag(null);
        // Links this binding to root, so the binding can later be looked up from the view.
        setRootTag(root);
        // Source ids 2 and 1 are the values switched on in onClick.
        mCallback2 = new ClickListeners(this, 2);
        mCallback1 = new ClickListeners(this, 1);
        // Replaces the initial -1 with only the full-rebind bit. The first pass therefore reads
        // every value and attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any other pending bits, which is harmless because every
                // mask in executeBindings includes 0x40.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. The flags are read under the same lock that setters
            // and change handlers write them with.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 54 is accepted, the same id that setViewModel reports through
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (54 == variableId) {
            setViewModel((ItemSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ItemSelectViewModel ViewModel) {
        this.mPagerModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of every LiveData mask but not of the 0x40 listener check. The next
            // pass therefore re-reads and re-registers all five LiveData from the new model and
            // leaves the click listeners as they are.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. An id outside 0–4 returns
        // false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleData((LiveData) object, fieldId);
            case 1 :
                return onChangeHeaderData((LiveData) object, fieldId);
            case 2 :
                return onChangeSubtitleData((LiveData) object, fieldId);
            case 3 :
                return onChangeFooterData((LiveData) object, fieldId);
            case 4 :
                return onChangeRightTextData((LiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitleData(LiveData TitleData, int fieldId) {
        // Only fieldId 0, which a LiveData registration reports on a value change, marks slot 0
        // dirty. Returning true lets the base request a rebind, while any other id returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeHeaderData(LiveData HeaderData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeSubtitleData(LiveData SubtitleData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeFooterData(LiveData FooterData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRightTextData(LiveData RightTextData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared in one locked step. A change that arrives while
            // views are being written then sets fresh bits for a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.CharSequence leftValueDataValue = null;
        boolean confirmEnabledData = false;
        java.lang.CharSequence leftTitleDataValue = null;
        java.lang.String rightTitleDataValue = null;
        java.lang.String rightValueDataValue = null;
        ItemSelectViewModel viewModel = this.mPagerModel;

        // 0x7f covers bits 0–6, so when no bit is set, nothing is read or written.
        if (((dirtyFlags & 0x7fL) != 0)) {
            if (((dirtyFlags & 0x61L) != 0)) {
                // With a null view model the slot is registered with null, which stops observing
                // any LiveData from an earlier model, and the value stays null. Example: only slot
                // 0 changes, so dirtyFlags is 0x1; 0x1 & 0x61 is nonzero and every other mask
                // gives zero, so only bottomText is rewritten.
                LiveData leftTitleLiveData = viewModel != null ? viewModel.getLeftTitleData() : null;
                updateLiveDataRegistration(0, leftTitleLiveData);
                if (leftTitleLiveData != null) {
                    leftTitleDataValue = (java.lang.CharSequence) leftTitleLiveData.getValue();
                }
            }
            if (((dirtyFlags & 0x62L) != 0)) {
                LiveData rightValueLiveData = viewModel != null ? viewModel.getRightValueData() : null;
                updateLiveDataRegistration(1, rightValueLiveData);
                if (rightValueLiveData != null) {
                    rightValueDataValue = (java.lang.String) rightValueLiveData.getValue();
                }
            }
            if (((dirtyFlags & 0x64L) != 0)) {
                LiveData rightTitleLiveData = viewModel != null ? viewModel.getRightTitleData() : null;
                updateLiveDataRegistration(2, rightTitleLiveData);
                if (rightTitleLiveData != null) {
                    rightTitleDataValue = (java.lang.String) rightTitleLiveData.getValue();
                }
            }
            if (((dirtyFlags & 0x68L) != 0)) {
                LiveData leftValueLiveData = viewModel != null ? viewModel.getLeftValueData() : null;
                updateLiveDataRegistration(3, leftValueLiveData);
                if (leftValueLiveData != null) {
                    leftValueDataValue = (java.lang.CharSequence) leftValueLiveData.getValue();
                }
            }
            if (((dirtyFlags & 0x70L) != 0)) {
                LiveData confirmEnabledLiveData = viewModel != null ? viewModel.getConfirmEnabledData() : null;
                updateLiveDataRegistration(4, confirmEnabledLiveData);
                // safeUnbox turns a null or missing Boolean into false, so titleText is passed
                // false until the LiveData holds true.
                confirmEnabledData = ViewDataBinding.safeUnbox(confirmEnabledLiveData != null ? (java.lang.Boolean) confirmEnabledLiveData.getValue() : null);
            }
        }
        if (((dirtyFlags & 0x70L) != 0)) {
            // Each view is written only under the same mask that loaded its value. A value left at
            // its default is therefore never written over a view whose source did not change.
            ViewBindingAdaptersKt.setTextViewEnabled(this.titleText, confirmEnabledData);
        }
        if (((dirtyFlags & 0x68L) != 0)) {
            TextViewBindingAdapter.setText(this.leftText, leftValueDataValue);
        }
        if (((dirtyFlags & 0x62L) != 0)) {
            TextViewBindingAdapter.setText(this.rightText, rightValueDataValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The listeners are attached only on a full rebind (bit 6). Setting a new view model
            // keeps the existing listeners, which read mPagerModel when clicked.
            this.dividerTop.setOnClickListener(mCallback1);
            this.dividerBottom.setOnClickListener(mCallback2);
        }
        if (((dirtyFlags & 0x61L) != 0)) {
            TextViewBindingAdapter.setText(this.bottomText, leftTitleDataValue);
        }
        if (((dirtyFlags & 0x64L) != 0)) {
            TextViewBindingAdapter.setText(this.countText, rightTitleDataValue);
        }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // The view model is read at click time, so a click always goes to the current model, and a
        // click while no model is set does nothing. Source 1 comes from dividerTop through
        // mCallback1, and source 2 from dividerBottom through mCallback2.
        ItemSelectViewModel pageModel = this.mPagerModel;
        if (pageModel != null) {
            switch(sourceId) {
                case 2: {
                    pageModel.selectRightTab();
                    break;
                }
                case 1: {
                    pageModel.selectLeftTab();
                    break;
                }
            }
        }
    }
}
