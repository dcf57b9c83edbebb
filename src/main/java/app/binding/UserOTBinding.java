/*
 * Binds a UserOTViewModel's seventeen LiveData values, six click callbacks and a swipe-refresh
 * listener to the views of one inflated layout. Changes come in through onFieldChange,
 * setViewModel or invalidateAll, and each of these only sets bits in dirtyFlags. executeBindings
 * later takes and clears those bits, re-reads and re-observes just the LiveData whose own bit, bit
 * 17 or bit 18 is set, and pushes the values to the matching views. Clicks come back through
 * onClick with the id their ClickListeners was built with and are forwarded to the view model,
 * which must be set for a click to do anything.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.text.Spanned;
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

import com.kizitonwose.calendarview.CalendarView;

import java.util.List;

import me.obteno.io.architecture.common.view.IOProgressHalfCircle;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.users.detail.ot.UserOTViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.scheduleV2.view.CalendarHeaderView;

/**
 * Acts as the ClickHandler for its own six ClickListeners, so every button callback ends in this
 * class's onClick.
 */
public class UserOTBinding extends UserOtBinding implements ClickListeners.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 24 to 36 are filled by looking up these ids; slots 0 to 23 come from the binding tags
     * on the bound views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.topLayout, 24);
        sViewsWithIds.put(R.id.progressHalfCircle, 25);
        sViewsWithIds.put(R.id.summaryLayout, 26);
        sViewsWithIds.put(R.id.detailLayout, 27);
        sViewsWithIds.put(R.id.infoLayout, 28);
        sViewsWithIds.put(R.id.periodLayout, 29);
        sViewsWithIds.put(R.id.legendLayout, 30);
        sViewsWithIds.put(R.id.calendarLayout, 31);
        sViewsWithIds.put(R.id.calendarHeader, 32);
        sViewsWithIds.put(R.id.calendarView, 33);
        sViewsWithIds.put(R.id.listContainer, 34);
        sViewsWithIds.put(R.id.arrowImage, 35);
        sViewsWithIds.put(R.id.emptyLayout, 36);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ConstraintLayout constraintRoot;
    @NonNull
    public final IOTextView titleText;
    @NonNull
    public final IOTextView subtitleText;
    @NonNull
    public final IOTextView labelText;
    @NonNull
    public final IOTextView valueText;
    @NonNull
    public final IOTextView hintText;
    @NonNull
    public final LinearLayout badgeLayout;
    @NonNull
    public final IOTextView countText;
    @NonNull
    public final IOTextView descriptionText;
    // listeners
    @Nullable
    public Listener refreshListener;

    // callbacks
    @Nullable
    public final View.OnClickListener saveClickListener;
    @Nullable
    public final View.OnClickListener cancelClickListener;
    @Nullable
    public final View.OnClickListener addClickListener;
    @Nullable
    public final View.OnClickListener deleteClickListener;
    @Nullable
    public final View.OnClickListener editClickListener;
    @Nullable
    public final View.OnClickListener retryClickListener;
    // Dirty flag
    public long dirtyFlags = -1L;

    public UserOTBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 slots cover indices 0 to 36, the highest index used in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    public UserOTBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the local field count, matching LiveData registration indices 0 to 16 handled in
        // onFieldChange; the remaining arguments are views passed to the inherited fields.
        super(bindingComponent, root, 17
                , (LinearLayout) bindings[29], (LinearLayout) bindings[30]
                , (ImageView) bindings[35], (CalendarHeaderView) bindings[32]
                , (LinearLayout) bindings[31], (CalendarView) bindings[33]
                , (LinearLayout) bindings[24], (IOTextView) bindings[2]
                , (IOTextView) bindings[20], (LinearLayout) bindings[36]
                , (IOProgressHalfCircle) bindings[25], (ImageView) bindings[11]
                , (ImageView) bindings[4], (ConstraintLayout) bindings[16]
                , (ImageView) bindings[21], (IOTextView) bindings[18]
                , (IOTextView) bindings[17], (ImageView) bindings[19]
                , (IRecyclerView) bindings[22], (SwipeRefreshLayout) bindings[5]
                , (LinearLayout) bindings[28], (ConstraintLayout) bindings[26]
                , (FrameLayout) bindings[34], (ImageView) bindings[3]
                , (LinearLayout) bindings[6], (LinearLayout) bindings[27]
                , (IOTextView) bindings[9]
        );
        // Clears the binding tag on each bound view once mapping has consumed it; unbound views
        // looked up by id need no clearing.
        this.addButton.setTag(null);
        this.headerTitle.setTag(null);
        this.cancelButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[1];
        this.constraintRoot.setTag(null);
        this.titleText = (IOTextView) bindings[10];
        this.titleText.setTag(null);
        this.subtitleText = (IOTextView) bindings[12];
        this.subtitleText.setTag(null);
        this.labelText = (IOTextView) bindings[13];
        this.labelText.setTag(null);
        this.valueText = (IOTextView) bindings[14];
        this.valueText.setTag(null);
        this.hintText = (IOTextView) bindings[15];
        this.hintText.setTag(null);
        this.badgeLayout = (LinearLayout) bindings[23];
        this.badgeLayout.setTag(null);
        this.countText = (IOTextView) bindings[7];
        this.countText.setTag(null);
        this.descriptionText = (IOTextView) bindings[8];
        this.descriptionText.setTag(null);
        this.saveButton.setTag(null);
        this.invertedView.setTag(null);
        this.retryButton.setTag(null);
        this.subtitleView.setTag(null);
        this.errorText.setTag(null);
        this.deleteButton.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        this.editButton.setTag(null);
        this.progressView.setTag(null);
        this.secondaryText.setTag(null);
        // Tags the root so the binding can later be found from the root view.
        setRootTag(root);
        // listeners
        this.saveClickListener = new ClickListeners(this, 3);
        this.cancelClickListener = new ClickListeners(this, 4);
        this.addClickListener = new ClickListeners(this, 1);
        this.deleteClickListener = new ClickListeners(this, 5);
        this.editClickListener = new ClickListeners(this, 2);
        this.retryClickListener = new ClickListeners(this, 6);
        // Runs last so that the first pass, which has bit 18 set and installs the click listeners,
        // finds every listener field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 18 alone is enough for a full refresh, because every read and apply mask in
            // executeBindings includes 0x40000. For example, 0x40000 & 0x60008 is nonzero, so the
            // item list is resubmitted.
            dirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any bit is set, including the initial -1.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 54 is known here; any other id returns false so the caller can tell the
        // variable was not consumed.
        switch (variableId) {
            case 54:
                setViewModel((UserOTViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(@Nullable UserOTViewModel viewModel) {
        // The field is written before the bit is set, so the pass that requestRebind schedules
        // reads the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 17 is part of every per-value mask and of the refresh-listener mask. A new model
            // therefore re-reads and re-registers all seventeen LiveData and rebinds the refresh
            // listener, but it does not reinstall the click listeners, which need bit 18.
            dirtyFlags |= 0x20000L;
        }
        // Notifies observers of this binding that property 54 changed.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index the LiveData was registered under in executeBindings, and each
        // case sets the one dirty bit with the same number. For example, index 9 sets 0x200. An
        // unknown index returns false and marks nothing.
        switch (localFieldId) {
            case 0:
                return onChangeStatusFlag((LiveData) object, fieldId);
            case 1:
                return onChangeHint((LiveData) object, fieldId);
            case 2:
                return onChangeTitle((LiveData) object, fieldId);
            case 3:
                return onChangeCalendarLabels((LiveData) object, fieldId);
            case 4:
                return onChangeAction((LiveData) object, fieldId);
            case 5:
                return onChangeSecondaryText((LiveData) object, fieldId);
            case 6:
                return onChangeSubtitle((LiveData) object, fieldId);
            case 7:
                return onChangeDescription((LiveData) object, fieldId);
            case 8:
                return onChangeHeader((LiveData) object, fieldId);
            case 9:
                return onChangeContentVisible((LiveData) object, fieldId);
            case 10:
                return onChangeSaveText((LiveData) object, fieldId);
            case 11:
                return onChangeLoadingFlag((LiveData) object, fieldId);
            case 12:
                return onChangeEnabledFlag((LiveData) object, fieldId);
            case 13:
                return onChangeErrorHint((LiveData) object, fieldId);
            case 14:
                return onChangeRevision((LiveData) object, fieldId);
            case 15:
                return onChangeCountText((LiveData) object, fieldId);
            case 16:
                return onChangeMessage((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 means the whole LiveData value changed, and only then is bit 0 set and true
     * returned; any other fieldId leaves the flags untouched.
     */
    public final boolean onChangeStatusFlag(LiveData viewModelStatusFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as onChangeStatusFlag, for registration 1 and bit 1 (0x2).
     */
    private boolean onChangeHint(LiveData viewModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(LiveData viewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalendarLabels(LiveData viewModelCalendarLabels, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registration 4 maps to bit 4 (0x10), which later drives valueText.
     */
    private boolean onChangeAction(LiveData viewModelAction, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryText(LiveData viewModelSecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(LiveData viewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescription(LiveData viewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(LiveData viewModelHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Public like onChangeStatusFlag, but with the same logic as the private handlers:
     * registration 9 sets bit 9 (0x200), which controls constraintRoot's visibility.
     */
    public final boolean onChangeContentVisible(LiveData viewModelContentVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSaveText(LiveData viewModelSaveText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingFlag(LiveData viewModelLoadingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabledFlag(LiveData viewModelEnabledFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorHint(LiveData viewModelErrorHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registration 14 sets bit 14 (0x4000), which recomputes both activated states of saveButton
     * and editButton.
     */
    private boolean onChangeRevision(LiveData viewModelRevision, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountText(LiveData viewModelCountText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * The last registration, 16, sets bit 16 (0x10000); together with bits 17 and 18 this gives
     * the 0x70000 mask used for labelText.
     */
    private boolean onChangeMessage(LiveData viewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives mid-pass sets
        // fresh bits and schedules another pass instead of being wiped out.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // A local copy keeps the whole pass on one model even if setViewModel runs on another
        // thread meanwhile.
        UserOTViewModel viewModel = this.viewModel;
        // These defaults, null for text and lists and false for flags, are what the views receive
        // when the model or its LiveData is null.
        String viewModelTitleString = null;
        String viewModelActionString = null;
        String viewModelSubtitleString = null;
        Spanned viewModelDescriptionSpanned = null;
        String viewModelHeaderString = null;
        String viewModelSecondaryTextString = null;
        Listener viewModelOnRefresh = null;
        boolean viewModelRevisionIsFirst = false;
        String viewModelErrorHintString = null;
        String viewModelCountTextString = null;
        boolean viewModelStatusFlagBoolean = false;
        boolean viewModelRevisionIsSecond = false;
        boolean viewModelContentVisibleBoolean = false;
        List viewModelCalendarLabelsList = null;
        String viewModelSaveTextString = null;
        String viewModelHintString = null;
        String viewModelMessageString = null;
        boolean viewModelLoadingFlagBoolean = false;
        boolean viewModelEnabledFlagBoolean = false;

        // 0x7ffff covers bits 0 to 18, so any set bit enters the read phase.
        if ((dirtyFlags & 0x7ffffL) != 0L) {
            // Each block fires on its own bit or on bits 17 or 18. For example, if only the status
            // LiveData changed the flags are 0x1, so just this block runs, and later only
            // badgeLayout is updated through the same mask.
            if ((dirtyFlags & 0x60001L) != 0L) {
                LiveData viewModelStatusFlag = null;
                if (viewModel != null) {
                    // read viewModel.statusFlag
                    viewModelStatusFlag = viewModel.getHasOtwFlagLiveData();
                }
                // Moves observation slot 0 to the LiveData just read, or drops it when that is
                // null, so a replaced model's old LiveData stops setting bits.
                updateLiveDataRegistration(0, viewModelStatusFlag);
                // A null LiveData or null value unboxes to false, which hides badgeLayout.
                viewModelStatusFlagBoolean = ViewDataBinding.safeUnbox(viewModelStatusFlag != null ? (Boolean) viewModelStatusFlag.getValue() : null);
            }
            if ((dirtyFlags & 0x60002L) != 0L) {
                LiveData viewModelHint = null;
                if (viewModel != null) {
                    // read viewModel.hint
                    viewModelHint = viewModel.getRefreshLiveData();
                }
                updateLiveDataRegistration(1, viewModelHint);
                if (viewModelHint != null) {
                    viewModelHintString = (String) viewModelHint.getValue();
                }
            }
            if ((dirtyFlags & 0x60004L) != 0L) {
                LiveData viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitleLiveData();
                }
                updateLiveDataRegistration(2, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleString = (String) viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x60008L) != 0L) {
                LiveData viewModelCalendarLabels = null;
                if (viewModel != null) {
                    // read viewModel.calendarLabels
                    viewModelCalendarLabels = viewModel.getItemsLiveData();
                }
                updateLiveDataRegistration(3, viewModelCalendarLabels);
                if (viewModelCalendarLabels != null) {
                    viewModelCalendarLabelsList = (List) viewModelCalendarLabels.getValue();
                }
            }
            if ((dirtyFlags & 0x60010L) != 0L) {
                LiveData viewModelAction = null;
                if (viewModel != null) {
                    // read viewModel.action
                    viewModelAction = viewModel.getEmptyStateLiveData();
                }
                updateLiveDataRegistration(4, viewModelAction);
                if (viewModelAction != null) {
                    viewModelActionString = (String) viewModelAction.getValue();
                }
            }
            if ((dirtyFlags & 0x60020L) != 0L) {
                LiveData viewModelSecondaryText = null;
                if (viewModel != null) {
                    // read viewModel.secondaryText
                    viewModelSecondaryText = viewModel.getSecondaryLabelLiveData();
                }
                updateLiveDataRegistration(5, viewModelSecondaryText);
                if (viewModelSecondaryText != null) {
                    viewModelSecondaryTextString = (String) viewModelSecondaryText.getValue();
                }
            }
            if ((dirtyFlags & 0x60040L) != 0L) {
                LiveData viewModelSubtitle = null;
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getErrorLiveData();
                }
                updateLiveDataRegistration(6, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleString = (String) viewModelSubtitle.getValue();
                }
            }
            // Unlike the other blocks, this one checks only flags 17 and 18 because the refresh
            // listener depends on the view model alone. With a null view model viewModelOnRefresh
            // stays null, and that null is later set on swipeRefreshLayout.
            if ((dirtyFlags & 0x60000L) != 0L && viewModel != null) {
                // reuse one refresh listener per binding
                Listener listener = this.refreshListener;
                if (listener == null) {
                    listener = new Listener();
                    this.refreshListener = listener;
                }
                // setValue returns the same instance for a non-null model, so swipeRefreshLayout
                // keeps one listener whose value field is swapped.
                viewModelOnRefresh = listener.setValue(viewModel);
            }
            if ((dirtyFlags & 0x60080L) != 0L) {
                LiveData viewModelDescription = null;
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getLoadingLiveData();
                }
                updateLiveDataRegistration(7, viewModelDescription);
                if (viewModelDescription != null) {
                    // This value is cast to Spanned rather than String and is later applied to two
                    // views.
                    viewModelDescriptionSpanned = (Spanned) viewModelDescription.getValue();
                }
            }
            if ((dirtyFlags & 0x60100L) != 0L) {
                LiveData viewModelHeader = null;
                if (viewModel != null) {
                    // read viewModel.header
                    viewModelHeader = viewModel.getHeaderLiveData();
                }
                updateLiveDataRegistration(8, viewModelHeader);
                if (viewModelHeader != null) {
                    viewModelHeaderString = (String) viewModelHeader.getValue();
                }
            }
            if ((dirtyFlags & 0x60200L) != 0L) {
                LiveData viewModelContentVisible = null;
                if (viewModel != null) {
                    // read viewModel.contentVisible
                    viewModelContentVisible = viewModel.getFlagLiveData();
                }
                updateLiveDataRegistration(9, viewModelContentVisible);
                viewModelContentVisibleBoolean = ViewDataBinding.safeUnbox(viewModelContentVisible != null ? (Boolean) viewModelContentVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x60400L) != 0L) {
                LiveData viewModelSaveText = null;
                if (viewModel != null) {
                    // read viewModel.saveText
                    viewModelSaveText = viewModel.getPrimaryLabelLiveData();
                }
                updateLiveDataRegistration(10, viewModelSaveText);
                if (viewModelSaveText != null) {
                    viewModelSaveTextString = (String) viewModelSaveText.getValue();
                }
            }
            if ((dirtyFlags & 0x60800L) != 0L) {
                LiveData viewModelLoadingFlag = null;
                if (viewModel != null) {
                    // read viewModel.loadingFlag
                    viewModelLoadingFlag = viewModel.getLoadingFlagLiveData();
                }
                updateLiveDataRegistration(11, viewModelLoadingFlag);
                viewModelLoadingFlagBoolean = ViewDataBinding.safeUnbox(viewModelLoadingFlag != null ? (Boolean) viewModelLoadingFlag.getValue() : null);
            }
            if ((dirtyFlags & 0x61000L) != 0L) {
                LiveData viewModelEnabledFlag = null;
                if (viewModel != null) {
                    // read viewModel.enabledFlag
                    viewModelEnabledFlag = viewModel.getWeekModeLiveData();
                }
                updateLiveDataRegistration(12, viewModelEnabledFlag);
                viewModelEnabledFlagBoolean = ViewDataBinding.safeUnbox(viewModelEnabledFlag != null ? (Boolean) viewModelEnabledFlag.getValue() : null);
            }
            if ((dirtyFlags & 0x62000L) != 0L) {
                LiveData viewModelErrorHint = null;
                if (viewModel != null) {
                    // read viewModel.errorHint
                    viewModelErrorHint = viewModel.getSwipeLiveData();
                }
                updateLiveDataRegistration(13, viewModelErrorHint);
                if (viewModelErrorHint != null) {
                    viewModelErrorHintString = (String) viewModelErrorHint.getValue();
                }
            }
            if ((dirtyFlags & 0x64000L) != 0L) {
                LiveData viewModelRevision = null;
                if (viewModel != null) {
                    // read viewModel.revision
                    viewModelRevision = viewModel.getViewModeLiveData();
                }
                updateLiveDataRegistration(14, viewModelRevision);
                // A missing LiveData or value unboxes to 0. For example, 0 makes revisionIsFirst
                // true; 1 makes only the second flag true; 2 leaves both false.
                int revision = ViewDataBinding.safeUnbox(viewModelRevision != null ? (Integer) viewModelRevision.getValue() : null);
                boolean revisionIsFirst = revision == 0;
                viewModelRevisionIsSecond = ViewDataBinding.safeUnbox(revision == 1);
                viewModelRevisionIsFirst = ViewDataBinding.safeUnbox(revisionIsFirst);
            }
            if ((dirtyFlags & 0x68000L) != 0L) {
                LiveData viewModelCountText = null;
                if (viewModel != null) {
                    // read viewModel.countText
                    viewModelCountText = viewModel.getPageLabelLiveData();
                }
                updateLiveDataRegistration(15, viewModelCountText);
                if (viewModelCountText != null) {
                    viewModelCountTextString = (String) viewModelCountText.getValue();
                }
            }
            if ((dirtyFlags & 0x70000L) != 0L) {
                LiveData viewModelMessage = null;
                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getDateLabelLiveData();
                }
                updateLiveDataRegistration(16, viewModelMessage);
                if (viewModelMessage != null) {
                    viewModelMessageString = (String) viewModelMessage.getValue();
                }
            }
        }
        // addButton shows the bit-10 text, so it changes with that LiveData and not only on a full
        // pass.
        if ((dirtyFlags & 0x60400L) != 0L) {
            TextViewBindingAdapter.setText(this.addButton, viewModelSaveTextString);
        }
        // Runs only for bit 18. Click listeners and the colour scheme are fixed for the binding's
        // lifetime, so setViewModel does not need to reinstall them.
        if ((dirtyFlags & 0x40000L) != 0L) {
            this.addButton.setOnClickListener(addClickListener);
            this.cancelButton.setOnClickListener(cancelClickListener);
            this.saveButton.setOnClickListener(saveClickListener);
            this.retryButton.setOnClickListener(retryClickListener);
            this.deleteButton.setOnClickListener(deleteClickListener);
            // Every full rebind sets the swipe indicator's colour scheme 0.
            ViewBindingAdaptersKt.setRefreshColorScheme(this.swipeRefreshLayout, 0);
            this.editButton.setOnClickListener(editClickListener);
        }
        if ((dirtyFlags & 0x60100L) != 0L) {
            TextViewBindingAdapter.setText(this.headerTitle, viewModelHeaderString);
        }
        if ((dirtyFlags & 0x60200L) != 0L) {
            // The content area's visibility follows the bit-9 Boolean, with false when the value
            // is absent.
            ViewBindingAdaptersKt.setVisibleOrGone(this.constraintRoot, viewModelContentVisibleBoolean);
        }
        if ((dirtyFlags & 0x60004L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleString);
        }
        if ((dirtyFlags & 0x60040L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleString);
        }
        // The 0x70000 mask is bit 16 plus bits 17 and 18.
        if ((dirtyFlags & 0x70000L) != 0L) {
            TextViewBindingAdapter.setText(this.labelText, viewModelMessageString);
        }
        if ((dirtyFlags & 0x60010L) != 0L) {
            TextViewBindingAdapter.setText(this.valueText, viewModelActionString);
        }
        if ((dirtyFlags & 0x60002L) != 0L) {
            TextViewBindingAdapter.setText(this.hintText, viewModelHintString);
        }
        if ((dirtyFlags & 0x60001L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.badgeLayout, viewModelStatusFlagBoolean);
        }
        if ((dirtyFlags & 0x68000L) != 0L) {
            TextViewBindingAdapter.setText(this.countText, viewModelCountTextString);
        }
        if ((dirtyFlags & 0x60080L) != 0L) {
            // The same Spanned value goes to both descriptionText and subtitleView under one mask.
            TextViewBindingAdapter.setText(this.descriptionText, viewModelDescriptionSpanned);
            TextViewBindingAdapter.setText(this.subtitleView, viewModelDescriptionSpanned);
        }
        if ((dirtyFlags & 0x64000L) != 0L) {
            // saveButton is activated for revision 0 and editButton for revision 1, matching the
            // click paths that call changeViewMode(0) and changeViewMode(1).
            ViewBindingAdaptersKt.setActivatedState(this.saveButton, viewModelRevisionIsFirst);
            ViewBindingAdaptersKt.setActivatedState(this.editButton, viewModelRevisionIsSecond);
        }
        if ((dirtyFlags & 0x60800L) != 0L) {
            // The two views take opposite values from one flag: invertedView gets the negation,
            // progressView gets it directly.
            ViewBindingAdaptersKt.setVisibleOrInvisible(this.invertedView, !viewModelLoadingFlagBoolean);
            ViewBindingAdaptersKt.setVisibleOrGone(this.progressView, viewModelLoadingFlagBoolean);
        }
        if ((dirtyFlags & 0x61000L) != 0L) {
            // retryButton's enabled state follows the bit-12 Boolean and is false when the value
            // is absent.
            this.retryButton.setEnabled(viewModelEnabledFlagBoolean);
        }
        if ((dirtyFlags & 0x62000L) != 0L) {
            TextViewBindingAdapter.setText(this.errorText, viewModelErrorHintString);
        }
        if ((dirtyFlags & 0x60008L) != 0L) {
            // The bit-3 list goes to the recycler view, or null if the model or its value is
            // missing.
            ViewBindingAdaptersKt.submitListItems(this.recyclerView, viewModelCalendarLabelsList);
        }
        if ((dirtyFlags & 0x60000L) != 0L) {
            // Receives the shared Listener, or null when there is no model, since
            // viewModelOnRefresh keeps its default.
            this.swipeRefreshLayout.setOnRefreshListener(viewModelOnRefresh);
        }
        if ((dirtyFlags & 0x60020L) != 0L) {
            TextViewBindingAdapter.setText(this.secondaryText, viewModelSecondaryTextString);
        }
    }
    // Listener Stub Implementations
    public static class Listener implements SwipeRefreshLayout.OnRefreshListener {
        /**
         * The model that onRefresh calls; it is replaced on each pass with bit 17 or 18 set and a
         * non-null model.
         */
        public UserOTViewModel value;

        @Override
        public void onRefresh() {
            // A null model is never installed, because setValue(null) returns null and that null
            // is what swipeRefreshLayout receives.
            this.value.resetAndReload();
        }

        /**
         * Stores the value even when it is null, but returns null in that case so the caller can
         * install no listener.
         */
        public Listener setValue(UserOTViewModel value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, View view) {
        // Read once so the null check and the call use the same model; with no model, every click
        // is ignored.
        final UserOTViewModel viewModel = this.viewModel;
        // viewModel null check
        if (viewModel != null) {
            // sourceId is the constructor id of the ClickListeners that fired; any id outside 1 to
            // 6 does nothing.
            switch (sourceId) {
                case 3: {
                    viewModel.changeViewMode(0);
                    break;
                }
                case 4: {
                    viewModel.movePreviousPeriod();
                    break;
                }
                case 1: {
                    viewModel.publishReload();
                    break;
                }
                case 5: {
                    viewModel.moveNextPeriod();
                    break;
                }
                case 2: {
                    viewModel.changeViewMode(1);
                    break;
                }
                case 6: {
                    viewModel.publishDate();
                    break;
                }
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.statusFlag
        flag 1 (0x2L): viewModel.hint
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.calendarLabels
        flag 4 (0x10L): viewModel.action
        flag 5 (0x20L): viewModel.secondaryText
        flag 6 (0x40L): viewModel.subtitle
        flag 7 (0x80L): viewModel.description
        flag 8 (0x100L): viewModel.header
        flag 9 (0x200L): viewModel.contentVisible
        flag 10 (0x400L): viewModel.saveText
        flag 11 (0x800L): viewModel.loadingFlag
        flag 12 (0x1000L): viewModel.enabledFlag
        flag 13 (0x2000L): viewModel.errorHint
        flag 14 (0x4000L): viewModel.revision
        flag 15 (0x8000L): viewModel.countText
        flag 16 (0x10000L): viewModel.message
        flag 17 (0x20000L): viewModel
        flag 18 (0x40000L): invalidateAll
    flag mapping end*/
}
