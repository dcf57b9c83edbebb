package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;


import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.todo.leader.TodoResultDetailViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;

/**
 * Acts as the ClickHandler for its own ClickListeners instances, so every click on a bound view
 * comes back into onClick with the id the listener was built with.
 */
public class TodoResultDetailBinding2 extends TodoResultDetailBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry no binding expressions go into slots 11 to 19 of the bindings array. Slots
     * 0 to 10 hold the eleven bound views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.coordinatorLayout, 12);
        sViewsWithIds.put(R.id.appBarLayout, 13);
        sViewsWithIds.put(R.id.headerLayout, 14);
        sViewsWithIds.put(R.id.titleTextView, 15);
        sViewsWithIds.put(R.id.contentFrame, 16);
        sViewsWithIds.put(R.id.descriptionTextView, 17);
        sViewsWithIds.put(R.id.captionTextView, 18);
        sViewsWithIds.put(R.id.noteTextView, 19);
    }

    /**
     * Root LinearLayout taken from slot 0 of the bindings array.
     */
    public final LinearLayout mRootLayout;
    /**
     * executeBindings attaches these on a full rebind: listener 2 to statusText, 1 to summaryText,
     * 4 to iconOne, 3 to iconTwo and 5 to profileView.
     */
    public final View.OnClickListener mClickListener3;
    public final View.OnClickListener mClickListener4;
    public final View.OnClickListener mClickListener1;
    public final View.OnClickListener mClickListener5;
    public final View.OnClickListener mClickListener2;
    // One bit per observed LiveData (0..14), then the view model bit and the full-rebind bit.
    public long mDirtyFlags = -1L;

    public TodoResultDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree into a 20-slot array (0 to 19), placing the views listed
        // in sViewsWithIds at their mapped slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    public TodoResultDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 passed here is the number of observable local fields, matching slots 0 to 14 used
        // by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 15, (AppBarLayout) bindings[13], (IOTextView) bindings[19], (IOTextView) bindings[18], (IOTextView) bindings[3], (IOTextView) bindings[17], (ConstraintLayout) bindings[14], (IOTextView) bindings[2], (CoordinatorLayout) bindings[12], (LinearLayout) bindings[10], (IOTextView) bindings[9], (ImageView) bindings[6], (ImageView) bindings[5], (IProfileView) bindings[7], (IRecyclerView) bindings[1], (ConstraintLayout) bindings[4], (FrameLayout) bindings[16], (IOTextView) bindings[8], (IOTextView) bindings[15], (IOSubToolBarV2View) bindings[11]);
        // Clears each bound view's tag now that the views have been mapped into the array.
        this.statusText.setTag(null);
        this.summaryText.setTag(null);
        this.listLayout.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.headerText.setTag(null);
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.profileView.setTag(null);
        this.questionList.setTag(null);
        this.bottomLayout.setTag(null);
        this.labelOne.setTag(null);
        // Links this binding to the root view so the binding can later be found from it.
        setRootTag(root);
        this.mClickListener3 = new ClickListeners(this, 3);
        this.mClickListener4 = new ClickListeners(this, 4);
        this.mClickListener1 = new ClickListeners(this, 1);
        this.mClickListener5 = new ClickListeners(this, 5);
        this.mClickListener2 = new ClickListeners(this, 2);
        // Replaces the initial -1 flags with only the full-rebind bit 65536 and requests a rebind.
        // Every mask in executeBindings includes that bit, so the first pass binds every view and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEnabledLiveData((LiveData) object, fieldId);
            case 1:
                return onChangeIconLiveData((LiveData) object, fieldId);
            case 2:
                return onChangeTitleLiveData((LiveData) object, fieldId);
            case 3:
                return onChangeSubtitleLiveData((LiveData) object, fieldId);
            case 4:
                return onChangeUserLiveData((LiveData) object, fieldId);
            case 5:
                return onChangeTextLiveData((LiveData) object, fieldId);
            case 6:
                return onChangeSelectedLiveData((LiveData) object, fieldId);
            case 7:
                return onChangeBackgroundLiveData((LiveData) object, fieldId);
            case 8:
                return onChangeImageLiveData((LiveData) object, fieldId);
            case 9:
                return onChangeSpannedLiveData((LiveData) object, fieldId);
            case 10:
                return onChangeVisibleLiveData((LiveData) object, fieldId);
            case 11:
                return onChangeLoadingLiveData((LiveData) object, fieldId);
            case 12:
                return onChangeFlagLiveData((LiveData) object, fieldId);
            case 13:
                return onChangeHiddenLiveData((LiveData) object, fieldId);
            case 14:
                return onChangeListLiveData((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Slot 0, the model's hasNext data. Like every handler below, it accepts only fieldId 0 and
     * sets its bit under the lock, so it cannot interleave with executeBindings reading and
     * clearing the flags.
     */
    public final boolean onChangeEnabledLiveData(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 1, the start drawable data; sets bit 2.
     */
    public final boolean onChangeIconLiveData(LiveData<Drawable> LiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Slot 2, the modified text data; sets bit 4.
     */
    private boolean onChangeTitleLiveData(LiveData<String> LiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Slot 3, the report date data; sets bit 8.
     */
    public final boolean onChangeSubtitleLiveData(LiveData<String> LiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Slot 4, the report user info data; sets bit 16.
     */
    public final boolean onChangeUserLiveData(LiveData<UserLegacy> LiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Slot 5, the comment data; sets bit 32.
     */
    public final boolean onChangeTextLiveData(LiveData<String> LiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Slot 6, the can-confirm data; sets bit 64.
     */
    public final boolean onChangeSelectedLiveData(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Slot 7, the end drawable data; sets bit 128.
     */
    public final boolean onChangeBackgroundLiveData(LiveData<Drawable> LiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Slot 8, the background data; sets bit 256.
     */
    public final boolean onChangeImageLiveData(LiveData<Drawable> LiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Slot 9, the status text data; sets bit 512.
     */
    private boolean onChangeSpannedLiveData(LiveData<Spanned> LiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    /**
     * Slot 10, the status-visible data; sets bit 1024.
     */
    public final boolean onChangeVisibleLiveData(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Slot 11, the hasPrevious data; sets bit 2048.
     */
    public final boolean onChangeLoadingLiveData(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    /**
     * Slot 12, the confirm-button-visible data; sets bit 4096.
     */
    public final boolean onChangeFlagLiveData(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        return true;
    }

    /**
     * Slot 13, the can-revert data; sets bit 8192.
     */
    public final boolean onChangeHiddenLiveData(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        return true;
    }

    /**
     * Slot 14, the result list data; sets bit 16384.
     */
    public final boolean onChangeListLiveData(LiveData<ArrayList> LiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (54 != variableId) {
            return false;
        }
        setViewModel((TodoResultDetailViewModel) variable);
        return true;
    }

    public void setViewModel(TodoResultDetailViewModel ViewModel) {
        // Bit 32768 is part of every LiveData mask in executeBindings, so a new model makes all 15
        // values be fetched from it and registered again. A null model unregisters them all and
        // binds null or false everywhere.
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32768;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        Drawable iconTwo_background;
        UserLegacy user2;
        boolean profileView_hidden;
        String statusText_text;
        String labelOne_text;
        Spanned statusText_spanned;
        boolean summaryText_visible;
        boolean iconOne_enabled;
        ArrayList questionList_list;
        Drawable iconTwo_color;
        boolean iconOne_background;
        Drawable iconOne_color;
        boolean iconTwo_enabled;
        String headerText_text;
        boolean listLayout_visible;
        boolean questionList_enabled;
        // Takes the flags and clears them in one locked step. A change that arrives while the
        // views are being set marks a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TodoResultDetailViewModel viewModel = this.viewModel;
        // 131071 is bits 0 to 16 together. When none of them is set, the else branch only fills in
        // defaults, and no view block below runs either.
        if ((131071 & dirtyFlags) != 0) {
            // 98305 is 65536 | 32768 | 1, so hasNext is re-read on a full rebind, on a new model
            // or on its own change. For example, if only slot 3 fires, the flags are 8, and only
            // the report date block and the bottomLayout/labelOne update run.
            if ((dirtyFlags & 98305) != 0) {
                LiveData<Boolean> hasNextData = viewModel != null ? viewModel.getHasNextLiveData() : null;
                // Registering on every pass keeps the observer on whichever LiveData the current
                // model returns. Passing null drops the previous registration for slot 0.
                updateLiveDataRegistration(0, hasNextData);
                // safeUnbox turns a null Boolean into false, as do the other Boolean reads below.
                questionList_enabled = ViewDataBinding.safeUnbox(hasNextData != null ? hasNextData.getValue() : null);
            } else {
                questionList_enabled = false;
            }
            if ((dirtyFlags & 98306) != 0) {
                LiveData<Drawable> startDrawableData = viewModel != null ? viewModel.getStartDrawableLiveData() : null;
                updateLiveDataRegistration(1, startDrawableData);
                iconOne_color = startDrawableData != null ? startDrawableData.getValue() : null;
            } else {
                iconOne_color = null;
            }
            if ((dirtyFlags & 98308) != 0) {
                LiveData<String> modifiedTextData = viewModel != null ? viewModel.getModifiedTextLiveData() : null;
                updateLiveDataRegistration(2, modifiedTextData);
                statusText_text = modifiedTextData != null ? modifiedTextData.getValue() : null;
            } else {
                statusText_text = null;
            }
            if ((dirtyFlags & 98312) != 0) {
                LiveData<String> reportDateData = viewModel != null ? viewModel.getReportDateLiveData() : null;
                updateLiveDataRegistration(3, reportDateData);
                labelOne_text = reportDateData != null ? reportDateData.getValue() : null;
            } else {
                labelOne_text = null;
            }
            if ((dirtyFlags & 98320) != 0) {
                LiveData<UserLegacy> reportUserInfoData = viewModel != null ? viewModel.getReportUserInfoLiveData() : null;
                updateLiveDataRegistration(4, reportUserInfoData);
                UserLegacy user3 = reportUserInfoData != null ? reportUserInfoData.getValue() : null;
                // No user value means hidden; the profile view's visibility is set from this flag
                // further down.
                profileView_hidden = user3 == null;
                user2 = user3;
            } else {
                user2 = null;
                profileView_hidden = false;
            }
            if ((dirtyFlags & 98336) != 0) {
                LiveData<String> commentData = viewModel != null ? viewModel.getCommentLiveData() : null;
                updateLiveDataRegistration(5, commentData);
                headerText_text = commentData != null ? commentData.getValue() : null;
            } else {
                headerText_text = null;
            }
            if ((dirtyFlags & 98368) != 0) {
                LiveData<Boolean> canConfirmData = viewModel != null ? viewModel.getCanConfirmLiveData() : null;
                updateLiveDataRegistration(6, canConfirmData);
                iconOne_background = ViewDataBinding.safeUnbox(canConfirmData != null ? canConfirmData.getValue() : null);
            } else {
                iconOne_background = false;
            }
            if ((dirtyFlags & 98432) != 0) {
                LiveData<Drawable> endDrawableData = viewModel != null ? viewModel.getEndDrawableLiveData() : null;
                updateLiveDataRegistration(7, endDrawableData);
                iconTwo_background = endDrawableData != null ? endDrawableData.getValue() : null;
            } else {
                iconTwo_background = null;
            }
            if ((dirtyFlags & 98560) != 0) {
                LiveData<Drawable> backgroundData = viewModel != null ? viewModel.getBackgroundLiveData() : null;
                updateLiveDataRegistration(8, backgroundData);
                iconTwo_color = backgroundData != null ? backgroundData.getValue() : null;
            } else {
                iconTwo_color = null;
            }
            if ((dirtyFlags & 98816) != 0) {
                LiveData<? extends Spanned> statusTextData = viewModel != null ? viewModel.getStatusTextLiveData() : null;
                updateLiveDataRegistration(9, statusTextData);
                statusText_spanned = statusTextData != null ? statusTextData.getValue() : null;
            } else {
                statusText_spanned = null;
            }
            if ((dirtyFlags & 99328) != 0) {
                LiveData<Boolean> statusVisibleData = viewModel != null ? viewModel.getStatusVisibleLiveData() : null;
                updateLiveDataRegistration(10, statusVisibleData);
                summaryText_visible = ViewDataBinding.safeUnbox(statusVisibleData != null ? statusVisibleData.getValue() : null);
            } else {
                summaryText_visible = false;
            }
            if ((dirtyFlags & 100352) != 0) {
                LiveData<Boolean> hasPreviousData = viewModel != null ? viewModel.getHasPreviousLiveData() : null;
                updateLiveDataRegistration(11, hasPreviousData);
                iconOne_enabled = ViewDataBinding.safeUnbox(hasPreviousData != null ? hasPreviousData.getValue() : null);
            } else {
                iconOne_enabled = false;
            }
            if ((dirtyFlags & 102400) != 0) {
                LiveData<Boolean> targetUserData = viewModel != null ? viewModel.getConfirmButtonVisibleLiveData() : null;
                updateLiveDataRegistration(12, targetUserData);
                listLayout_visible = ViewDataBinding.safeUnbox(targetUserData != null ? targetUserData.getValue() : null);
            } else {
                listLayout_visible = false;
            }
            if ((dirtyFlags & 106496) != 0) {
                LiveData<Boolean> canRevertData = viewModel != null ? viewModel.getCanRevertLiveData() : null;
                updateLiveDataRegistration(13, canRevertData);
                iconTwo_enabled = ViewDataBinding.safeUnbox(canRevertData != null ? canRevertData.getValue() : null);
            } else {
                iconTwo_enabled = false;
            }
            if ((dirtyFlags & 114688) != 0) {
                LiveData resultListData = viewModel != null ? viewModel.getResultListLiveData() : null;
                updateLiveDataRegistration(14, resultListData);
                // The value is cast to a raw ArrayList before it is handed to the list adapter.
                questionList_list = resultListData != null ? (ArrayList) resultListData.getValue() : null;
            } else {
                questionList_list = null;
            }
        } else {
            user2 = null;
            profileView_hidden = false;
            statusText_text = null;
            labelOne_text = null;
            questionList_list = null;
            iconTwo_color = null;
            iconTwo_background = null;
            iconOne_background = false;
            headerText_text = null;
            statusText_spanned = null;
            iconOne_color = null;
            iconTwo_enabled = false;
            listLayout_visible = false;
            summaryText_visible = false;
            iconOne_enabled = false;
            questionList_enabled = false;
        }
        // Each view update re-tests the mask of its own source, so a view is touched only when
        // that value, the model or the full rebind changed. The comment text goes into statusText.
        if ((dirtyFlags & 98336) != 0) {
            TextViewBindingAdapter.setText(this.statusText, headerText_text);
        }
        // Listeners are attached only on a full rebind, not when the model changes, because
        // onClick reads this.viewModel at click time.
        if ((dirtyFlags & 65536) != 0) {
            ViewBindingAdaptersKt.setViewClickListener(this.statusText, this.mClickListener2);
            ViewBindingAdaptersKt.setViewClickListener(this.summaryText, this.mClickListener1);
            this.iconOne.setOnClickListener(this.mClickListener4);
            this.iconTwo.setOnClickListener(this.mClickListener3);
            ViewBindingAdaptersKt.setViewClickListener(this.profileView, this.mClickListener5);
        }
        if ((dirtyFlags & 98560) != 0) {
            // summaryText takes its background, start and end drawables, spanned text and
            // visibility from five separate LiveData.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.summaryText, iconTwo_color);
        }
        if ((dirtyFlags & 98306) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.summaryText, iconOne_color);
        }
        if ((dirtyFlags & 98432) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.summaryText, iconTwo_background);
        }
        if ((dirtyFlags & 98816) != 0) {
            TextViewBindingAdapter.setText(this.summaryText, statusText_spanned);
        }
        if ((dirtyFlags & 99328) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.summaryText, summaryText_visible);
        }
        if ((dirtyFlags & 102400) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.listLayout, listLayout_visible);
        }
        // headerText's text and its visibility both follow the modified text value.
        if ((dirtyFlags & 98308) != 0) {
            TextViewBindingAdapter.setText(this.headerText, statusText_text);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.headerText, statusText_text);
        }
        // iconOne is enabled from hasPrevious and activated from canConfirm; iconTwo is enabled
        // from hasNext and activated from canRevert.
        if ((dirtyFlags & 100352) != 0) {
            this.iconOne.setEnabled(iconOne_enabled);
        }
        if ((dirtyFlags & 98368) != 0) {
            ViewBindingAdaptersKt.setActivatedState(this.iconOne, iconOne_background);
        }
        if ((dirtyFlags & 98305) != 0) {
            this.iconTwo.setEnabled(questionList_enabled);
        }
        if ((dirtyFlags & 106496) != 0) {
            ViewBindingAdaptersKt.setActivatedState(this.iconTwo, iconTwo_enabled);
        }
        // profileView's visibility and profile both come from the report user value, which may be
        // null.
        if ((dirtyFlags & 98320) != 0) {
            ViewBindingAdaptersKt.setVisibilityInverted(this.profileView, profileView_hidden);
            ViewBindingAdaptersKt.setProfileFromUserLegacy(this.profileView, user2);
        }
        if ((114688 & dirtyFlags) != 0) {
            // The answers go to the list's own adapter, as the shared list adapter does for its list types.
            if (questionList_list != null && this.questionList.getAdapter() instanceof me.obteno.io.architecture.todo.leader.TodoResultDetailFragment.TodoResultAdapter) {
                ((me.obteno.io.architecture.todo.leader.TodoResultDetailFragment.TodoResultAdapter) this.questionList.getAdapter()).submitList(questionList_list);
            }
        }
        if ((dirtyFlags & 98312) != 0) {
            // bottomLayout's visibility and labelOne's text both follow the report date value.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.bottomLayout, labelOne_text);
            TextViewBindingAdapter.setText(this.labelOne, labelOne_text);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 65536;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void onClick(int viewId, View view) {
        if (viewId != 1) {
        } else {
            TodoResultDetailViewModel TodoResultDetailViewModel = this.viewModel;
            if (TodoResultDetailViewModel != null) {
                TodoResultDetailViewModel.notifyConfirmType();
            }
            return;
        }
        if (viewId != 2) {
        } else {
            TodoResultDetailViewModel TodoResultDetailViewModel2 = this.viewModel;
            if (TodoResultDetailViewModel2 != null) {
                TodoResultDetailViewModel2.showResult();
            }
            return;
        }
        if (viewId != 3) {
        } else {
            TodoResultDetailViewModel TodoResultDetailViewModel3 = this.viewModel;
            if (TodoResultDetailViewModel3 != null) {
                TodoResultDetailViewModel3.showNextReport();
            }
            return;
        }
        if (viewId != 4) {
        } else {
            TodoResultDetailViewModel TodoResultDetailViewModel4 = this.viewModel;
            if (TodoResultDetailViewModel4 != null) {
                TodoResultDetailViewModel4.showPreviousReport();
            }
            return;
        }
        if (viewId != 5) {
        } else {
            TodoResultDetailViewModel TodoResultDetailViewModel5 = this.viewModel;
            if (TodoResultDetailViewModel5 != null) {
                LiveData<UserLegacy> reportUserInfoData = TodoResultDetailViewModel5.getReportUserInfoLiveData();
                if (reportUserInfoData != null) {
                    TodoResultDetailViewModel5.onResult(reportUserInfoData.getValue());
                }
            }
        }
    }
}
