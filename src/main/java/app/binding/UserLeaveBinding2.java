/*
 * Binds a UserLeaveViewModel to its screen through five LiveData fields, each with its own dirty
 * bit: 0x1 prevEnabledLive, 0x2 textLive, 0x4 enabledLive, 0x8 listLive and 0x10 titleLive. Bit
 * 0x20 marks a new view model and 0x40 the setup pass. A LiveData change or setViewModel() sets
 * bits and requests a rebind. executeBindings() takes the bits, reads and re-registers each
 * LiveData whose mask matches, then writes only the views tied to those bits. Clicks and swipe
 * refreshes are forwarded to whatever view model is current when they fire.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.text.Spanned;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.users.detail.leave.UserLeaveViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Binds the user leave screen: a title, a date range with previous and next buttons, a reason
 * field, and a refreshable list. Click callbacks are routed back through onClick.
 */
public class UserLeaveBinding2 extends UserLeaveBinding implements ClickListeners.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // These ids fill slots 8 to 15; slots 0 to 7 hold the root and the bound views, which
        // gives the 16 slots passed to mapBindings.
        VIEWS_WITH_IDS.put(me.obteno.io.architecture.R.id.contentLayout, 8);
        VIEWS_WITH_IDS.put(me.obteno.io.architecture.R.id.footerLayout, 9);
        VIEWS_WITH_IDS.put(me.obteno.io.architecture.R.id.endView, 10);
        VIEWS_WITH_IDS.put(me.obteno.io.architecture.R.id.frameLayout, 11);
        VIEWS_WITH_IDS.put(me.obteno.io.architecture.R.id.container, 12);
        VIEWS_WITH_IDS.put(me.obteno.io.architecture.R.id.iconView, 13);
        VIEWS_WITH_IDS.put(me.obteno.io.architecture.R.id.listLayout, 14);
        VIEWS_WITH_IDS.put(me.obteno.io.architecture.R.id.dateLayout, 15);
    }

    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout7;
    /**
     * Created lazily in executeBindings() and reused, so each rebind does not make a new refresh listener.
     */
    public RefreshListener refreshListener;

    /**
     * Callback ids: 1 title, 2 next, 3 prev; these must match the cases in
     * onClick.
     */
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback1;

    public UserLeaveBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, INCLUDES, VIEWS_WITH_IDS));
    }

    public UserLeaveBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 5 matches the five LiveData slots registered in executeBindings()
        // and routed by onFieldChange().
        super(bindingComponent, root, 5
                , (ImageView) bindings[13]
                , (IOTextView) bindings[1]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[15]
                , (IOEditText) bindings[6]
                , (IOTextView) bindings[5]
                , (IOTextView) bindings[10]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (IRecyclerView) bindings[7]
                , (SwipeRefreshLayout) bindings[4]
                , (LinearLayout) bindings[11]
                , (ConstraintLayout) bindings[9]
                , (FrameLayout) bindings[12]
                , (ConstraintLayout) bindings[8]
        );
        this.titleView.setTag(null);
        this.reasonEdit.setTag(null);
        this.startView.setTag(null);
        this.rootLayout7 = (LinearLayout) bindings[0];
        this.rootLayout7.setTag(null);
        this.prevButton.setTag(null);
        this.nextButton.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Each listener wraps this binding with the source id that onClick() switches on.
        mCallback2 = new ClickListeners(this, 2);
        mCallback3 = new ClickListeners(this, 3);
        mCallback1 = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The setup bit lies inside every mask tested in executeBindings(), so the first
                // pass reads every LiveData and also attaches the click listeners, animator and
                // refresh colours that only 0x40 triggers.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (54 == variableId) {
            setViewModel((UserLeaveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable UserLeaveViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x20 is part of every mask checked in executeBindings(), so a new view model rereads every
            // field.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 prevEnabledLive, 1
        // textLive, 2 enabledLive, 3 listLive, 4 titleLive; in every handler only fieldId 0 sets a
        // bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLiveData((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTextLiveData((LiveData<Spanned>) object, fieldId);
            case 2 :
                return onChangeViewModelEnabledLiveData((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelListLiveData((LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelTitleLiveData((LiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelLiveData(LiveData<Boolean> ViewModelLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 appears only in the 0x61 mask, so this change just updates prevButton's
                    // enabled state.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextLiveData(LiveData<Spanned> ViewModelTextLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 appears only in the 0x62 mask, which rewrites startView's text.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabledLiveData(LiveData<Boolean> ViewModelEnabledLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 appears only in the 0x64 mask, which updates nextButton's enabled state.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListLiveData(LiveData ViewModelListLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x8 appears only in the 0x68 mask, which resubmits the recycler's list.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleLiveData(LiveData<String> ViewModelTitleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x10 appears only in the 0x70 mask, which rewrites titleView's text.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so changes arriving during the pass set fresh bits
            // for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleLiveDataGet0 = null;
        Spanned viewModelTextLiveDataGet0 = null;
        boolean viewModelEnabledLiveDataGet0 = false;
        boolean viewModelEnabledLiveDataGet02 = false;
        LiveData viewModelListLive = null;
        List viewModelListLiveGet0 = null;
        UserLeaveViewModel viewModel = this.viewModel;
        LiveData viewModelTitleLive = null;
        android.text.TextWatcher viewModelSearchWatcher = null;
        LiveData viewModelTextLive = null;
        LiveData viewModelEnabledLive = null;
        LiveData viewModelEnabledLive2 = null;
        RefreshListener viewModelRefresh = null;

        // 0x7f is the union of all seven bits. For example, a title change alone gives 0x10: only
        // 0x70 matches, so only titleLive is reread and only titleView is written.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {


                if (viewModel != null) {
                    // read viewModel.prevEnabledLive
                    viewModelEnabledLive2 = viewModel.getPrevEnabledLive();
                }
                // Registration runs even with a null LiveData, which drops the observer on any
                // previous view model's LiveData.
                updateLiveDataRegistration(0, viewModelEnabledLive2);


                // read viewModel.prevEnabledLive.getValue()
                viewModelEnabledLiveDataGet0 = ViewDataBinding.safeUnbox(viewModelEnabledLive2 != null ? (Boolean) viewModelEnabledLive2.getValue() : null);
            }
            if ((dirtyFlags & 0x60L) != 0) {


                if (viewModel != null) {
                    // the refresh listener is created once and reused
                    RefreshListener refreshListener = this.refreshListener;
                    if (refreshListener == null) {
                        refreshListener = new RefreshListener();
                        this.refreshListener = refreshListener;
                    }
                    // With no view model, both viewModelRefresh and the watcher stay null, so the
                    // refresh layout's listener is cleared further down.
                    viewModelRefresh = refreshListener.setViewModel(viewModel);
                    // read viewModel.searchWatcher
                    viewModelSearchWatcher = viewModel.getSearchWatcher();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {


                if (viewModel != null) {
                    // read viewModel.textLive
                    viewModelTextLive = viewModel.getTextLive();
                }
                updateLiveDataRegistration(1, viewModelTextLive);


                if (viewModelTextLive != null) {
                    // read viewModel.textLive.getValue()
                    viewModelTextLiveDataGet0 = (Spanned) viewModelTextLive.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {


                if (viewModel != null) {
                    // read viewModel.enabledLive
                    viewModelEnabledLive = viewModel.getEnabledLive();
                }
                updateLiveDataRegistration(2, viewModelEnabledLive);


                // read viewModel.enabledLive.getValue()
                viewModelEnabledLiveDataGet02 = ViewDataBinding.safeUnbox(viewModelEnabledLive != null ? (Boolean) viewModelEnabledLive.getValue() : null);
            }
            if ((dirtyFlags & 0x68L) != 0) {


                if (viewModel != null) {
                    // read viewModel.listLive
                    viewModelListLive = viewModel.getListLive();
                }
                updateLiveDataRegistration(3, viewModelListLive);


                if (viewModelListLive != null) {
                    // read viewModel.listLive.getValue()
                    viewModelListLiveGet0 = (List) viewModelListLive.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {


                if (viewModel != null) {
                    // read viewModel.titleLive
                    viewModelTitleLive = viewModel.getTitleLive();
                }
                updateLiveDataRegistration(4, viewModelTitleLive);


                if (viewModelTitleLive != null) {
                    // read viewModel.titleLive.getValue()
                    viewModelTitleLiveDataGet0 = (String) viewModelTitleLive.getValue();
                }
            }
        }
        // Runs on a title change, a new model or the setup pass; a null title is passed on as it
        // is.
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, viewModelTitleLiveDataGet0);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // These calls read no view-model data, so they run only on the setup pass; the click
            // listeners look up the view model when a click happens.
            this.titleView.setOnClickListener(mCallback1);
            this.prevButton.setOnClickListener(mCallback3);
            this.nextButton.setOnClickListener(mCallback2);
            ViewBindingAdaptersKt.setItemAnimatorType(this.recyclerView, 0);
            ViewBindingAdaptersKt.setRefreshColorScheme(this.refreshLayout, 0);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Both values come from the 0x60 block and are null when there is no view model.
            ViewBindingAdaptersKt.addEditTextWatcher(this.reasonEdit, viewModelSearchWatcher);
            this.refreshLayout.setOnRefreshListener(viewModelRefresh);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.startView, viewModelTextLiveDataGet0);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.prevButton.setEnabled(viewModelEnabledLiveDataGet0);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.nextButton.setEnabled(viewModelEnabledLiveDataGet02);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The list value is handed over even when null, whenever its bit, a new model or setup
            // is pending.
            ViewBindingAdaptersKt.submitListItems(this.recyclerView, viewModelListLiveGet0);
        }
    }
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Each case reads this.viewModel at click time, so a click after setViewModel(null) does
        // nothing instead of failing.
        switch(sourceId) {
            case 1: {
                UserLeaveViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onTitleClicked();
                }
                break;
            }
            case 2: {
                UserLeaveViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onNextClicked();
                }
                break;
            }
            case 3: {
                UserLeaveViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onPrevClicked();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class RefreshListener implements SwipeRefreshLayout.OnRefreshListener{
        public UserLeaveViewModel value;
        public RefreshListener setViewModel(UserLeaveViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller install no listener rather than one
            // with nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void onRefresh() {
            // executeBindings() calls setViewModel only with a non-null model, so value is set
            // whenever this listener is installed.
            this.value.refreshData();
        }
    }
}
