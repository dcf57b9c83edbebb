/*
 * Binds a request screen layout to an OTRequestViewModel, writing its LiveData values into text,
 * visibility, colour, enabled and activated state of the views. Changes arrive through
 * setViewModel(), invalidateAll() or a LiveData notification routed by onFieldChange(). Each of
 * these only sets bits in mDirtyFlags and requests a rebind. executeBindings() later takes and
 * clears those bits, reads only the LiveData whose bits are set, re-registers their observers and
 * updates the matching views. Taps come back through onClick(), which forwards them by listener id
 * to whatever view model is current at that moment. The included filter-bar binding is
 * invalidated, given the lifecycle owner and executed together with this one.
 */
package app.binding;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.List;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.ListAdapter;
import me.obteno.io.architecture.common.view.IOCalendarView;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.ot.request.OTRequestViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Concrete binding for the layout: the view fields it adds sit beside those held by
 * CalendarRequestBinding. It acts as the ClickHandler for its own six ClickListeners instances, so
 * every tap ends in onClick() here.
 */
public class OtRequestBindingImpl extends CalendarRequestBinding implements ClickListeners.ClickHandler {

    /**
     * Shared by every instance; built once in the static block and passed to mapBindings() in the
     * short constructor.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slots in the bindings array, so
     * those views are still handed to the superclass constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Root of the layout, taken from slot 0 of the bindings array.
     */
    public final LinearLayout containerLayout;
    public final IOTextView hintText;
    public final IOTextView titleText2;
    public final IOTextView subtitleText2;
    public final IOTextView dateText;
    public final IOTextView startTimeText;
    public final IOTextView endTimeText;
    public final IOTextView toggleText;
    public final IOEditText noteEditText;
    public final ImageView iconImage;
    public final ConstraintLayout contentLayout2;
    public final IOTextView hintValueText;
    /**
     * Listener id 6; attached to submitText in executeBindings(), so it ends in checkRequestOt()
     * and not in anything tied to the calendar view.
     */
    public final View.OnClickListener calendarClickListener;
    public final View.OnClickListener dateClickListener;
    public final View.OnClickListener startTimeClickListener;
    public final View.OnClickListener endTimeClickListener;
    public final View.OnClickListener toggleClickListener;
    public final View.OnClickListener iconClickListener;
    // One bit per binding that needs an update; all bits start set.
    public long mDirtyFlags = -1L;

    static {
        // The bindings array has 27 slots. Slot 6 (contentLayout2) hosts one included layout,
        // whose binding lands in slot 18 and becomes filterBar.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(6, new String[]{"io_schedule_view_template4"}, new int[]{18}, new int[]{R.layout.io_schedule_view_template4});
        // Slots 19 to 26 hold views found only by id. The constructor reads them, for example slot
        // 22 as the first ConstraintLayout and slot 26 as the Group.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subToolbar, 19);
        sViewsWithIds.put(R.id.contentContainer, 20);
        sViewsWithIds.put(R.id.headerText, 21);
        sViewsWithIds.put(R.id.headerLayout, 22);
        sViewsWithIds.put(R.id.footerLayout, 23);
        sViewsWithIds.put(R.id.firstLabelText, 24);
        sViewsWithIds.put(R.id.secondLabelText, 25);
        sViewsWithIds.put(R.id.detailsGroup, 26);
    }

    public OtRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings() walks the root view and returns a 27-element array filled by tag and by
        // the two static tables; the three-argument constructor then casts each slot to its view
        // type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    public OtRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Thirteen observable local fields are declared, matching ids 0 to 12 dispatched in onFieldChange. The
        // array indices here must agree with the slots in sIncludes and sViewsWithIds.
        super(bindingComponent, root, 13, (ConstraintLayout) bindings[22], (IOCalendarView) bindings[5], (IOTextView) bindings[24], (IOTextView) bindings[25], (IOTextView) bindings[2], (IRecyclerView) bindings[7], (IOTextView) bindings[21], (IOTextView) bindings[17], (CollapsibleFormBinding) bindings[18], (Group) bindings[26], (IOTextView) bindings[3], (IOTextView) bindings[1], (IOSubToolBarV2View) bindings[19], (ConstraintLayout) bindings[20], (LinearLayout) bindings[23]);
        // Clears the tag that mapBindings() used to locate this view, leaving the view's tag free
        // once binding is set up; the calls that follow do the same for every bound view.
        this.calendarView.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.titleText2 = (IOTextView) bindings[10];
        this.titleText2.setTag(null);
        this.subtitleText2 = (IOTextView) bindings[11];
        this.subtitleText2.setTag(null);
        this.dateText = (IOTextView) bindings[12];
        this.dateText.setTag(null);
        this.startTimeText = (IOTextView) bindings[13];
        this.startTimeText.setTag(null);
        this.endTimeText = (IOTextView) bindings[14];
        this.endTimeText.setTag(null);
        this.toggleText = (IOTextView) bindings[15];
        this.toggleText.setTag(null);
        this.noteEditText = (IOEditText) bindings[16];
        this.noteEditText.setTag(null);
        this.iconImage = (ImageView) bindings[4];
        this.iconImage.setTag(null);
        this.contentLayout2 = (ConstraintLayout) bindings[6];
        this.contentLayout2.setTag(null);
        this.hintText = (IOTextView) bindings[8];
        this.hintText.setTag(null);
        this.hintValueText = (IOTextView) bindings[9];
        this.hintValueText.setTag(null);
        this.weekTextView.setTag(null);
        this.requestList.setTag(null);
        this.submitText.setTag(null);
        // Registers the included binding as contained by this one so that its rebinds are
        // coordinated with this binding's own.
        setContainedBinding(this.filterBar);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Ties this binding to the root view. It has to run before any rebind is requested, so
        // that invalidateAll() at the end has a target.
        setRootTag(root);
        // The second argument is the id that onClick() switches on: 6 submits, 2 to 4 act on the
        // date and time texts, 5 toggles and 1 expands.
        this.calendarClickListener = new ClickListeners(this, 6);
        this.dateClickListener = new ClickListeners(this, 2);
        this.startTimeClickListener = new ClickListeners(this, 3);
        this.endTimeClickListener = new ClickListeners(this, 4);
        this.toggleClickListener = new ClickListeners(this, 5);
        this.iconClickListener = new ClickListeners(this, 1);
        // Requests the first full bind only after every field and listener is assigned, because
        // executeBindings() reads all of them.
        invalidateAll();
    }

    /**
     * Marks only the full-rebind bit 0x4000. Every section in executeBindings() includes that bit in its mask,
     * so everything is re-evaluated. The filter bar is invalidated as well so that it rebinds too.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which onChange handlers and setViewModel() may update from
        // other calls while a rebind is pending.
        synchronized (this) {
            // Assigning rather than OR-ing is enough here because 0x4000 alone passes every mask
            // test in executeBindings(), for example 0x4000 & 0x6001 is nonzero.
            mDirtyFlags = 16384L;
        }
        // Keeps the include in step: without it, a full rebind here would leave filterBar showing
        // stale values.
        this.filterBar.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding has any dirty bit or the included filter bar still reports pending
     * work; false only when both are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.filterBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 54, the same id announced by setViewModel(). Any other id returns
     * false and the value is ignored, so callers can tell the variable does not belong to this
     * layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (54 != variableId) {
            variableSet = false;
        } else {
            setViewModel((OTRequestViewModel) variable);
        }
        return variableSet;
    }

    /**
     * Setting a new view model, including null, marks bit 0x2000. That bit is part of every
     * LiveData mask in executeBindings(), so every observed field is re-read and re-registered against the new
     * model.
     */
    public void setViewModel(OTRequestViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        // Announces the change under the same id 54 that setVariable() accepts, then schedules
        // executeBindings() rather than binding immediately.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * The owner is also given to filterBar so that its LiveData observers follow the same
     * lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.filterBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change notification by the slot number given to updateLiveDataRegistration(). Slot 8 is the included
     * filter-bar binding. The other slots hold LiveData from the view model.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number here is the first argument given to updateLiveDataRegistration() in
        // executeBindings(); for example slot 9 is the end-time text and slot 12 the workplace
        // name. A false return means the change was not recorded.
        switch (localFieldId) {
            case 0:
                return onChangeDataFlag0((LiveData) object, fieldId);
            case 1:
                return onChangeDataFlag1((LiveData) object, fieldId);
            case 2:
                return onChangeDataFlag2((LiveData) object, fieldId);
            case 3:
                return onChangeDataFlag3((LiveData) object, fieldId);
            case 4:
                return onChangeDataFlag4((LiveData) object, fieldId);
            case 5:
                return onChangeDataFlag5((LiveData) object, fieldId);
            case 6:
                return onChangeDataFlag6((LiveData) object, fieldId);
            case 7:
                return onChangeDataFlag7((LiveData) object, fieldId);
            case 8:
                return onChangeStateFlag8((CollapsibleFormBinding) object, fieldId);
            case 9:
                return onChangeDataFlag9((LiveData) object, fieldId);
            case 10:
                return onChangeDataFlag10((LiveData) object, fieldId);
            case 11:
                return onChangeDataFlag11((LiveData) object, fieldId);
            case 12:
                return onChangeDataFlag12((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each onChangeDataFlag handler accepts only fieldId 0, sets one bit equal to 1 shifted left
     * by its slot and returns true; slot 0 uses bit 0x1 for the item list. Any other fieldId
     * returns false and leaves the flags unchanged.
     */
    private boolean onChangeDataFlag0(LiveData ViewModelItems, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Slot 1, bit 0x2: the minutes value that drives titleText2 and subtitleText2.
     */
    public final boolean onChangeDataFlag1(LiveData ViewModelMinutesView, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Slot 2, bit 0x4: the expanded flag that shows the calendar view and picks the icon.
     */
    public final boolean onChangeDataFlag2(LiveData ViewModelExpandedView, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Slot 3, bit 0x8: the enabled state of submitText.
     */
    private boolean onChangeDataFlag3(LiveData ViewModelSubmitEnabledView, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Slot 4, bit 0x10: the text shown in titleText.
     */
    public final boolean onChangeDataFlag4(LiveData ViewModelDateTextView, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Slot 5, bit 0x20: styled text shown in weekTextView.
     */
    public final boolean onChangeDataFlag5(LiveData ViewModelDetailsVisibleView, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Slot 6, bit 0x40: the toggle flag behind the text colour and the activated states.
     */
    private boolean onChangeDataFlag6(LiveData ViewModelToggleStateView, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    /**
     * Slot 7, bit 0x80: the value written into dateText.
     */
    private boolean onChangeDataFlag7(LiveData ViewModelStartTimeTextView, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }

    /**
     * Bit 0x100 is excluded from the outer mask in executeBindings(), so a filter-bar change re-runs only the
     * include's own binding.
     */
    public final boolean onChangeStateFlag8(CollapsibleFormBinding StateFilterBarState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }

    /**
     * Slot 9, bit 0x200: the value written into startTimeText; slot 8 belongs to the filter bar,
     * so the LiveData bits skip 0x100.
     */
    private boolean onChangeDataFlag9(LiveData ViewModelEndTimeTextView, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
    }

    /**
     * Slot 10, bit 0x400: the text shown in subtitleText.
     */
    public final boolean onChangeDataFlag10(LiveData ViewModelDateDisplayView, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        return true;
    }

    /**
     * Slot 11, bit 0x800: the hours value that drives hintText and hintValueText.
     */
    public final boolean onChangeDataFlag11(LiveData ViewModelHoursView, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        return true;
    }

    /**
     * Slot 12, bit 0x1000: the value written into endTimeText.
     */
    private boolean onChangeDataFlag12(LiveData ViewModelWorkplaceNameView, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Runs in two phases: first compute each value whose bits are set, then write only to the
        // views whose masks match. Every mask also includes 0x2000 (new view model) and 0x4000
        // (full rebind), so either forces its section.
        long dirtyFlags;
        // Takes a snapshot and clears the flags in one locked step, so a change that arrives while
        // views are being updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        OTRequestViewModel viewModel = this.mViewModel;
        boolean viewModelExpandedViewGetValue;
        Drawable iconImageAndroidDatabindingAdapterDrawableValue;
        boolean viewModelToggleStateViewGetValue;
        int toggleTextTextColor;
        boolean viewModelToggleStateViewGetValueNot;
        String viewModelMinutesViewString;
        boolean viewModelHoursViewPositive;
        String viewModelHoursViewString;
        boolean viewModelSubmitEnabledViewGetValue;
        TextWatcher ViewModelRemarkWatcher;
        String viewModelDateTextViewGetValue;
        Spanned viewModelDetailsVisibleViewGetValue;
        String viewModelStartTimeTextViewGetValue;
        String viewModelEndTimeTextViewGetValue;
        String viewModelDateDisplayViewGetValue;
        String viewModelWorkplaceNameViewGetValue;
        boolean viewModelMinutesViewPositive;
        List viewModelItemsGetValue;
        // 0x7EFF covers bits 0 to 14 except 0x100; a pass dirtied only by the filter bar skips all
        // view-model reads and goes straight to executeBindingsOn(filterBar).
        if ((dirtyFlags & 0x7EFFL) != 0) {
            if ((dirtyFlags & 0x6001L) != 0) {
                LiveData ViewModelItems;
                if (viewModel != null) {
                    ViewModelItems = viewModel.getItems();
                } else {
                    ViewModelItems = null;
                }
                // Moves the slot-0 observer onto the current LiveData; a null view model passes
                // null, which drops the old registration, so a replaced model no longer triggers
                // rebinds.
                updateLiveDataRegistration(0, ViewModelItems);
                if (ViewModelItems != null) {
                    viewModelItemsGetValue = (List) ViewModelItems.getValue();
                } else {
                    viewModelItemsGetValue = null;
                }
            } else {
                viewModelItemsGetValue = null;
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                LiveData ViewModelMinutesView;
                if (viewModel != null) {
                    ViewModelMinutesView = viewModel.getMinutesLiveData();
                } else {
                    ViewModelMinutesView = null;
                }
                updateLiveDataRegistration(1, ViewModelMinutesView);
                Integer viewModelMinutesViewGetValue;
                if (ViewModelMinutesView != null) {
                    viewModelMinutesViewGetValue = (Integer) ViewModelMinutesView.getValue();
                } else {
                    viewModelMinutesViewGetValue = null;
                }
                // safeUnbox turns a null Integer into 0, so a missing value counts as not positive
                // while its text stays null.
                int minutes = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMinutesViewGetValue);
                if (viewModelMinutesViewGetValue != null) {
                    viewModelMinutesViewString = viewModelMinutesViewGetValue.toString();
                } else {
                    viewModelMinutesViewString = null;
                }
                // Visibility rule for the minutes pair: 0 minutes gives text "0" but hides
                // titleText2 and subtitleText2, while 15 shows both with "15"; a negative value
                // hides them too.
                if (minutes > 0) {
                    viewModelMinutesViewPositive = true;
                } else {
                    viewModelMinutesViewPositive = false;
                }
            } else {
                viewModelMinutesViewString = null;
                viewModelMinutesViewPositive = false;
            }
            long expandedFlags = dirtyFlags & 0x6004L;
            if (expandedFlags != 0) {
                LiveData ViewModelExpandedView;
                if (viewModel != null) {
                    ViewModelExpandedView = viewModel.getExpanded();
                } else {
                    ViewModelExpandedView = null;
                }
                updateLiveDataRegistration(2, ViewModelExpandedView);
                // A missing LiveData or a null value unboxes to false, so the calendar view is
                // hidden and the collapsed icon is shown.
                viewModelExpandedViewGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelExpandedView != null ? (Boolean) ViewModelExpandedView.getValue() : null);
                if (expandedFlags != 0) {
                    dirtyFlags |= viewModelExpandedViewGetValue ? 65536L : 32768L;
                }
                // The drawable is resolved from the icon's own context, so themed attributes
                // follow that view; true picks expandedIcon and false picks collapsedIcon.
                iconImageAndroidDatabindingAdapterDrawableValue = AppCompatResources.getDrawable(this.iconImage.getContext(), viewModelExpandedViewGetValue ? R.drawable.expandedIcon : R.drawable.collapsedIcon);
            } else {
                viewModelExpandedViewGetValue = false;
                iconImageAndroidDatabindingAdapterDrawableValue = null;
            }
            // The remark watcher is a plain TextWatcher with no observer slot, so it is fetched
            // only when the model is replaced or on a full rebind, never on a LiveData change.
            if ((dirtyFlags & 0x6000L) != 0 && viewModel != null) {
                ViewModelRemarkWatcher = viewModel.getRemarkWatcher();
            } else {
                ViewModelRemarkWatcher = null;
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                LiveData ViewModelSubmitEnabledView;
                if (viewModel != null) {
                    ViewModelSubmitEnabledView = viewModel.getSubmitEnabled();
                } else {
                    ViewModelSubmitEnabledView = null;
                }
                updateLiveDataRegistration(3, ViewModelSubmitEnabledView);
                // A null or missing value leaves submitText disabled through setTextViewEnabled()
                // further down.
                viewModelSubmitEnabledViewGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelSubmitEnabledView != null ? (Boolean) ViewModelSubmitEnabledView.getValue() : null);
            } else {
                viewModelSubmitEnabledViewGetValue = false;
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                LiveData ViewModelDateTextView;
                if (viewModel != null) {
                    ViewModelDateTextView = viewModel.getDateText();
                } else {
                    ViewModelDateTextView = null;
                }
                updateLiveDataRegistration(4, ViewModelDateTextView);
                if (ViewModelDateTextView != null) {
                    viewModelDateTextViewGetValue = (String) ViewModelDateTextView.getValue();
                } else {
                    viewModelDateTextViewGetValue = null;
                }
            } else {
                viewModelDateTextViewGetValue = null;
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                LiveData ViewModelDetailsVisibleView;
                if (viewModel != null) {
                    ViewModelDetailsVisibleView = viewModel.getDetailsVisible();
                } else {
                    ViewModelDetailsVisibleView = null;
                }
                updateLiveDataRegistration(5, ViewModelDetailsVisibleView);
                if (ViewModelDetailsVisibleView != null) {
                    viewModelDetailsVisibleViewGetValue = (Spanned) ViewModelDetailsVisibleView.getValue();
                } else {
                    viewModelDetailsVisibleViewGetValue = null;
                }
            } else {
                viewModelDetailsVisibleViewGetValue = null;
            }
            // The bits are saved before dirtyFlags is widened a few lines below, so this section's
            // test uses only the bits that were set on entry.
            long toggleStateFlags = dirtyFlags & 0x6040L;
            if (toggleStateFlags != 0) {
                LiveData ViewModelToggleStateView;
                if (viewModel != null) {
                    ViewModelToggleStateView = viewModel.getToggleState();
                } else {
                    ViewModelToggleStateView = null;
                }
                updateLiveDataRegistration(6, ViewModelToggleStateView);
                viewModelToggleStateViewGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelToggleStateView != null ? (Boolean) ViewModelToggleStateView.getValue() : null);
                if (toggleStateFlags != 0) {
                    dirtyFlags |= viewModelToggleStateViewGetValue ? 262144L : 131072L;
                }
                // Both states come from the one value, so exactly one of toggleText and
                // endTimeText is activated: true activates toggleText, false activates
                // endTimeText.
                boolean ViewModelToggleStateViewGetValueNot = !viewModelToggleStateViewGetValue;
                IOTextView toggleText;
                int toggleTextTextColorResource;
                if (viewModelToggleStateViewGetValue) {
                    toggleText = this.toggleText;
                    toggleTextTextColorResource = R.color.selectedTextColor;
                } else {
                    toggleText = this.toggleText;
                    toggleTextTextColorResource = R.color.unselectedTextColor;
                }
                // Turns the chosen colour resource into a colour int using toggleText's context;
                // true selects selectedTextColor and false unselectedTextColor.
                toggleTextTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(toggleText, toggleTextTextColorResource);
                viewModelToggleStateViewGetValueNot = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelToggleStateViewGetValueNot);
            } else {
                // Defaults for a pass where the toggle is clean; they are never written, because
                // the write section checks the same 0x6040 mask.
                viewModelToggleStateViewGetValueNot = false;
                viewModelToggleStateViewGetValue = false;
                toggleTextTextColor = 0;
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                LiveData ViewModelStartTimeTextView;
                if (viewModel != null) {
                    ViewModelStartTimeTextView = viewModel.getStartTimeText();
                } else {
                    ViewModelStartTimeTextView = null;
                }
                updateLiveDataRegistration(7, ViewModelStartTimeTextView);
                if (ViewModelStartTimeTextView != null) {
                    viewModelStartTimeTextViewGetValue = (String) ViewModelStartTimeTextView.getValue();
                } else {
                    viewModelStartTimeTextViewGetValue = null;
                }
            } else {
                viewModelStartTimeTextViewGetValue = null;
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                LiveData ViewModelEndTimeTextView;
                if (viewModel != null) {
                    ViewModelEndTimeTextView = viewModel.getEndTimeText();
                } else {
                    ViewModelEndTimeTextView = null;
                }
                // The end-time value uses slot 9 and bit 0x200, not 8, matching onChangeDataFlag9.
                updateLiveDataRegistration(9, ViewModelEndTimeTextView);
                if (ViewModelEndTimeTextView != null) {
                    viewModelEndTimeTextViewGetValue = (String) ViewModelEndTimeTextView.getValue();
                } else {
                    viewModelEndTimeTextViewGetValue = null;
                }
            } else {
                viewModelEndTimeTextViewGetValue = null;
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                LiveData ViewModelDateDisplayView;
                if (viewModel != null) {
                    ViewModelDateDisplayView = viewModel.getDateDisplay();
                } else {
                    ViewModelDateDisplayView = null;
                }
                updateLiveDataRegistration(10, ViewModelDateDisplayView);
                if (ViewModelDateDisplayView != null) {
                    viewModelDateDisplayViewGetValue = (String) ViewModelDateDisplayView.getValue();
                } else {
                    viewModelDateDisplayViewGetValue = null;
                }
            } else {
                viewModelDateDisplayViewGetValue = null;
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                LiveData ViewModelHoursView;
                if (viewModel != null) {
                    ViewModelHoursView = viewModel.getHoursLiveData();
                } else {
                    ViewModelHoursView = null;
                }
                updateLiveDataRegistration(11, ViewModelHoursView);
                Integer viewModelHoursViewGetValue;
                if (ViewModelHoursView != null) {
                    viewModelHoursViewGetValue = (Integer) ViewModelHoursView.getValue();
                } else {
                    viewModelHoursViewGetValue = null;
                }
                // Same rule as for minutes: 2 hours gives "2" and shows hintText and
                // hintValueText, while 0 or null hides both.
                int hours = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHoursViewGetValue);
                if (viewModelHoursViewGetValue != null) {
                    viewModelHoursViewString = viewModelHoursViewGetValue.toString();
                } else {
                    viewModelHoursViewString = null;
                }
                if (hours > 0) {
                    viewModelHoursViewPositive = true;
                } else {
                    viewModelHoursViewPositive = false;
                }
            } else {
                viewModelHoursViewString = null;
                viewModelHoursViewPositive = false;
            }
            // 0x7000 joins bit 0x1000 with the two global bits 0x2000 and 0x4000.
            if ((dirtyFlags & 0x7000L) != 0) {
                LiveData ViewModelWorkplaceNameView;
                if (viewModel != null) {
                    ViewModelWorkplaceNameView = viewModel.getWorkplaceName();
                } else {
                    ViewModelWorkplaceNameView = null;
                }
                updateLiveDataRegistration(12, ViewModelWorkplaceNameView);
                if (ViewModelWorkplaceNameView != null) {
                    viewModelWorkplaceNameViewGetValue = (String) ViewModelWorkplaceNameView.getValue();
                } else {
                    viewModelWorkplaceNameViewGetValue = null;
                }
            } else {
                viewModelWorkplaceNameViewGetValue = null;
            }
        } else {
            // Nothing outside the filter bar is dirty; these defaults only satisfy definite
            // assignment, since every write section below tests a mask inside 0x7EFF and so is
            // skipped.
            viewModelMinutesViewPositive = false;
            viewModelHoursViewString = null;
            viewModelDetailsVisibleViewGetValue = null;
            viewModelExpandedViewGetValue = false;
            viewModelHoursViewPositive = false;
            viewModelMinutesViewString = null;
            iconImageAndroidDatabindingAdapterDrawableValue = null;
            viewModelStartTimeTextViewGetValue = null;
            viewModelItemsGetValue = null;
            viewModelEndTimeTextViewGetValue = null;
            viewModelWorkplaceNameViewGetValue = null;
            viewModelToggleStateViewGetValueNot = false;
            viewModelToggleStateViewGetValue = false;
            toggleTextTextColor = 0;
            ViewModelRemarkWatcher = null;
            viewModelSubmitEnabledViewGetValue = false;
            viewModelDateTextViewGetValue = null;
            viewModelDateDisplayViewGetValue = null;
        }
        // Writes use the same masks as the reads above, so each view is touched only when its
        // source changed, the model was replaced or everything was invalidated.
        if ((dirtyFlags & 0x6004L) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.calendarView, viewModelExpandedViewGetValue);
            ImageViewBindingAdapter.setImageDrawable(this.iconImage, iconImageAndroidDatabindingAdapterDrawableValue);
        }
        // titleText2 gets the minutes text; both it and subtitleText2 follow the positive test, so
        // they appear and disappear together.
        if ((dirtyFlags & 0x6002L) != 0) {
            TextViewBindingAdapter.setText(this.titleText2, viewModelMinutesViewString);
            ViewBindingAdaptersKt.setVisibleOrGone(this.titleText2, viewModelMinutesViewPositive);
            ViewBindingAdaptersKt.setVisibleOrGone(this.subtitleText2, viewModelMinutesViewPositive);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            // dateText shows the start-time value from slot 7.
            TextViewBindingAdapter.setText(this.dateText, viewModelStartTimeTextViewGetValue);
        }
        // Listeners are attached only on a full rebind: they are final fields created in the
        // constructor and read mViewModel when tapped, so a new view model needs no reattachment.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.dateText.setOnClickListener(this.dateClickListener);
            this.startTimeText.setOnClickListener(this.startTimeClickListener);
            this.endTimeText.setOnClickListener(this.endTimeClickListener);
            this.toggleText.setOnClickListener(this.toggleClickListener);
            this.iconImage.setOnClickListener(this.iconClickListener);
            // submitText gets the id-6 listener, so a tap reaches checkRequestOt().
            this.submitText.setOnClickListener(this.calendarClickListener);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            // startTimeText shows the value from slot 9, the end-time LiveData.
            TextViewBindingAdapter.setText(this.startTimeText, viewModelEndTimeTextViewGetValue);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            // endTimeText shows the value from slot 12, the workplace-name LiveData.
            TextViewBindingAdapter.setText(this.endTimeText, viewModelWorkplaceNameViewGetValue);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            // The negated flag activates endTimeText when the toggle is off, while toggleText is
            // activated when it is on.
            ViewBindingAdaptersKt.setActivatedState(this.endTimeText, viewModelToggleStateViewGetValueNot);
            this.toggleText.setTextColor(toggleTextTextColor);
            ViewBindingAdaptersKt.setActivatedState(this.toggleText, viewModelToggleStateViewGetValue);
        }
        // Runs only for a new view model or a full rebind, matching the read of the remark
        // watcher; a null model passes a null watcher.
        if ((dirtyFlags & 0x6000L) != 0) {
            ViewBindingAdaptersKt.addEditTextWatcher(this.noteEditText, ViewModelRemarkWatcher);
        }
        // The hours pair mirrors the minutes pair, with hintText carrying the number and
        // hintValueText sharing its visibility.
        if ((dirtyFlags & 0x6800L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, viewModelHoursViewString);
            ViewBindingAdaptersKt.setVisibleOrGone(this.hintText, viewModelHoursViewPositive);
            ViewBindingAdaptersKt.setVisibleOrGone(this.hintValueText, viewModelHoursViewPositive);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            // weekTextView takes the Spanned value, keeping its styling.
            TextViewBindingAdapter.setText(this.weekTextView, viewModelDetailsVisibleViewGetValue);
        }
        // The list is handed over only when it is non-null and the RecyclerView already holds a
        // ListAdapter; with no adapter set yet, or a null list, nothing is submitted and the next
        // change to slot 0 tries again.
        if ((dirtyFlags & 0x6001L) != 0) {
            // The list branch of ViewBindingAdapters.submitListItems (that file names the adapters
            // of every screen and stays out of the build with them).
            if (viewModelItemsGetValue != null && this.requestList.getAdapter() instanceof ListAdapter) {
                ((ListAdapter) this.requestList.getAdapter()).submitList(viewModelItemsGetValue);
            }
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            // A null submit-enabled value reaches here as false, so submitText is disabled
            // whenever the model or its value is missing.
            ViewBindingAdaptersKt.setTextViewEnabled(this.submitText, viewModelSubmitEnabledViewGetValue);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelDateTextViewGetValue);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelDateDisplayViewGetValue);
        }
        // Runs the included filter-bar binding last, on every pass, including passes triggered
        // only by bit 0x100.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.filterBar);
    }

    /**
     * Each case reads mViewModel at tap time and does nothing when it is null, so taps before
     * setViewModel() or after it is cleared are dropped. The id 1 icon toggles expansion, id 2 on
     * dateText calls emitDateSelection(true), id 3 on startTimeText calls
     * emitDateSelection(false), id 4 on endTimeText calls requestConfirm(), id 5 on toggleText
     * toggles state, and id 6 on submitText calls checkRequestOt().
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        OTRequestViewModel viewModel;
        switch (sourceId) {
            case 1:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.toggleExpanded();
                    return;
                }
                return;
            case 2:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.emitDateSelection(true);
                    return;
                }
                return;
            case 3:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.emitDateSelection(false);
                    return;
                }
                return;
            case 4:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.requestConfirm();
                    return;
                }
                return;
            case 5:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.toggleState();
                    return;
                }
                return;
            case 6:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.checkRequestOt();
                    return;
                }
                return;
            // Ids other than 1 to 6 are ignored.
            default:
                return;
        }
    }
}
