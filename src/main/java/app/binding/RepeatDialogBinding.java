package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import me.obteno.io.architecture.common.view.IONumberPicker;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.todo.leader.dialog.TodoCreateRepeatViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.data.G;

public class RepeatDialogBinding extends TodoDialogBinding implements ClickListeners.ClickHandler {

    /**
     * No included sub-layouts are bound, so mapBindings gets null for the includes table.
     */
    @Nullable
    public static final IncludedLayouts sIncludes = null;

    /**
     * Holds views that have an id but no binding expression; the divider goes into slot 18 of the
     * array that mapBindings fills.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.divider, 18);
    }

    /**
     * Bits 0x1 to 0x1000 mark a change in the LiveData registered under local field ids 0 to 12,
     * one bit per id in order (0x1 for id 0, 0x2 for id 1 and so on). 0x2000 marks a new view
     * model and 0x4000 a full invalidation. Bits 0x8000 to 0x40000 are set only inside
     * executeBindings, for repeat-type branches. The starting value -1L marks everything dirty
     * until the constructor's invalidateAll replaces it with 0x4000. Every read or write happens
     * under synchronized(this).
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout mboundView1;

    /**
     * Made visible only when the repeat type is MONTHLY and getLastDayOfMonthLive holds true;
     * otherwise it is invisible.
     */
    @NonNull
    public final LinearLayout intervalLayout;

    /**
     * Its text is getDayOfMonthLabelLive's value. It is activated when the monthly pattern is "0",
     * and a click sends id 8, which sets that pattern.
     */
    @NonNull
    public final IOTextView dailyOptionText;

    /**
     * Activated when the monthly pattern is "1"; a click sends id 9, which sets that pattern.
     */
    @NonNull
    public final IOTextView weeklyOptionText;

    /**
     * Made visible only when the repeat type is ANNUALLY and getLeapDayLive holds true; otherwise
     * it is invisible.
     */
    @NonNull
    public final LinearLayout monthlyLayout;

    /**
     * Activated when the annual pattern is "0"; a click sends id 10, which sets that pattern.
     */
    @NonNull
    public final IOTextView customOptionText;

    /**
     * Activated when the annual pattern is "1"; a click sends id 11, which sets that pattern.
     */
    @NonNull
    public final IOTextView yearlyOptionText;

    /**
     * Bindings slot 4; passed to setInvisibleIfTrue with true whenever the repeat type is not
     * WEEKLY.
     */
    @NonNull
    public final ConstraintLayout mboundView0;

    /**
     * Each callback is a ClickListeners that holds this binding and a fixed id, and that id
     * selects the case onClick runs. Which view gets which id is decided in executeBindings.
     */
    @Nullable
    public final View.OnClickListener mCallbackEighthEnabler;

    @Nullable
    public final View.OnClickListener mCallbackFourthEnabler;

    @Nullable
    public final View.OnClickListener mCallbackNinthEnabler;

    @Nullable
    public final View.OnClickListener mCallbackFifthEnabler;

    @Nullable
    public final View.OnClickListener mCallbackFirstEnabler;

    @Nullable
    public final View.OnClickListener mCallbackSixthEnabler;

    @Nullable
    public final View.OnClickListener mCallbackTenthEnabler;

    @Nullable
    public final View.OnClickListener mCallbackSecondEnabler;

    @Nullable
    public final View.OnClickListener mCallbackSeventhEnabler;

    @Nullable
    public final View.OnClickListener mCallbackThirdEnabler;

    @Nullable
    public final View.OnClickListener mCallbackEleventhEnabler;

    /**
     * mapBindings walks the inflated tree and collects the bound views into a 19-slot array
     * indexed by binding slot, then hands it to the array constructor.
     */
    public RepeatDialogBinding(@Nullable DataBindingComponent component, @NonNull View rootView) {
        this(component, rootView, mapBindings(component, rootView, 19, sIncludes, sViewsWithIds));
    }

    public RepeatDialogBinding(DataBindingComponent component, View rootView, Object[] bindings) {
        // 13 is the number of LiveData local field ids this binding observes, matching cases 0 to
        // 12 in onFieldChange and the ids passed to updateLiveDataRegistration. The superclass
        // receives the divider, seven text views and the number pickers from slots 3 and 2.
        super(component, rootView, 13
                , (View) bindings[18]
                , (IOTextView) bindings[9]
                , (IOTextView) bindings[5]
                , (IOTextView) bindings[10]
                , (IOTextView) bindings[11]
                , (IOTextView) bindings[8]
                , (IOTextView) bindings[6]
                , (IOTextView) bindings[7]
                , (IONumberPicker) bindings[3]
                , (IONumberPicker) bindings[2]
        );
        // Clears the tag of each data-bound view once mapping is done. The divider, which is found
        // by id, is left as it is.
        this.titleText.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        this.sixthText.setTag(null);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.intervalLayout = (LinearLayout) bindings[12];
        this.intervalLayout.setTag(null);
        this.dailyOptionText = (IOTextView) bindings[13];
        this.dailyOptionText.setTag(null);
        this.weeklyOptionText = (IOTextView) bindings[14];
        this.weeklyOptionText.setTag(null);
        this.monthlyLayout = (LinearLayout) bindings[15];
        this.monthlyLayout.setTag(null);
        this.customOptionText = (IOTextView) bindings[16];
        this.customOptionText.setTag(null);
        this.yearlyOptionText = (IOTextView) bindings[17];
        this.yearlyOptionText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[4];
        this.mboundView0.setTag(null);
        this.hourPicker.setTag(null);
        this.minutePicker.setTag(null);

        // The ClickListener ids given below must match the cases in onClick(); id n sends the
        // click to case n.
        setRootTag(rootView);
        // Each listener is created once here. Because onClick reads mDialog at click time, the
        // listeners keep working after setViewModel swaps the model.
        this.mCallbackEighthEnabler = new ClickListeners(this, 8);
        this.mCallbackFourthEnabler = new ClickListeners(this, 4);
        this.mCallbackNinthEnabler = new ClickListeners(this, 9);
        this.mCallbackFifthEnabler = new ClickListeners(this, 5);
        this.mCallbackFirstEnabler = new ClickListeners(this, 1);
        this.mCallbackSixthEnabler = new ClickListeners(this, 6);
        this.mCallbackTenthEnabler = new ClickListeners(this, 10);
        this.mCallbackSecondEnabler = new ClickListeners(this, 2);
        this.mCallbackSeventhEnabler = new ClickListeners(this, 7);
        this.mCallbackThirdEnabler = new ClickListeners(this, 3);
        this.mCallbackEleventhEnabler = new ClickListeners(this, 11);
        // Sets the full-rebind bit 0x4000, so the first executeBindings reads every LiveData and
        // attaches every click listener.
        invalidateAll();
    }

    /**
     * Each case copies mDialog to a local once and does nothing if no model is set, so clicks
     * before setViewModel are dropped. Ids 1 to 7 toggle weekday indices 0 to 6, ids 8 and 9 set
     * the monthly pattern, and ids 10 and 11 set the annual pattern. An id outside 1 to 11 matches
     * no case and has no effect.
     */
    @Override
    public final void onClick(int sourceId, @Nullable View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                TodoCreateRepeatViewModel viewModel = this.mDialog;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Id 1 is attached to firstText, whose activated state follows getSundayLive,
                    // so index 0 pairs with Sunday. The other pairings in executeBindings keep the
                    // same order: id 2 is fifthText and Monday (1), id 3 is sixthText and Tuesday
                    // (2), and so on up to id 7, thirdText and Saturday (6).
                    viewModel.toggleWeekday(0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                TodoCreateRepeatViewModel viewModel = this.mDialog;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleWeekday(1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                TodoCreateRepeatViewModel viewModel = this.mDialog;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleWeekday(2);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                TodoCreateRepeatViewModel viewModel = this.mDialog;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleWeekday(3);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                TodoCreateRepeatViewModel viewModel = this.mDialog;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleWeekday(4);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                TodoCreateRepeatViewModel viewModel = this.mDialog;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleWeekday(5);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                TodoCreateRepeatViewModel viewModel = this.mDialog;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleWeekday(6);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel
                TodoCreateRepeatViewModel viewModel = this.mDialog;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Id 8 comes from dailyOptionText, whose activated state is computed from this
                    // same pattern compared with "0", so the click and the highlight stay paired.
                    viewModel.setMonthlyPattern("0");
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // viewModel
                TodoCreateRepeatViewModel viewModel = this.mDialog;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Id 9 comes from weeklyOptionText, which is activated when the monthly
                    // pattern reads "1".
                    viewModel.setMonthlyPattern("1");
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // viewModel
                TodoCreateRepeatViewModel viewModel = this.mDialog;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Id 10 comes from customOptionText, which is activated when the annual
                    // pattern reads "0"; id 11 below pairs yearlyOptionText with "1".
                    viewModel.setAnnualPattern("0");
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // viewModel
                TodoCreateRepeatViewModel viewModel = this.mDialog;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setAnnualPattern("1");
                }
                break;
            }
        }
    }

    /**
     * The binding runtime calls this when a registered LiveData changes; localFieldId is the id
     * that was given to updateLiveDataRegistration. Each case only sets a dirty bit and returns
     * true so a rebind is scheduled, and the view work waits for executeBindings. Which LiveData
     * each id stands for is fixed by the registration calls in executeBindings, not by the handler
     * names.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmRepeatEnabled((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeVmSelectedDays((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeVmEndsOn((LiveData<G.TODO.REPEAT_TYPE>) object, fieldId);
            case 3 :
                return onChangeVmRepeatCount((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeVmIntervalText((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeVmWeekly((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeVmDailyEnabled((LiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeVmYearly((LiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeVmDailyChecked((LiveData<String>) object, fieldId);
            case 9 :
                return onChangeVmTimeText((LiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeVmStartDate((LiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangeVmAllDay((LiveData<String>) object, fieldId);
            case 12 :
                return onChangeVmCustom((LiveData<Boolean>) object, fieldId);
        }
        // Ids outside 0 to 12 are not observed here; returning false requests no rebind.
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole value, sets a bit, here 0x1 for id 0, which is
     * getLeapDayLive. Any other fieldId returns false and leaves the flags untouched. The handlers
     * below follow the same pattern.
     */
    public final boolean onChangeVmRepeatEnabled(@Nullable LiveData<Boolean> VmRepeatEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 belongs to id 1, getMonthlyPatternLive. It causes the pattern to be re-read and the
     * activated state of dailyOptionText and weeklyOptionText to be set again.
     */
    public final boolean onChangeVmSelectedDays(@Nullable LiveData<String> VmSelectedDays, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 belongs to id 2, getRepeatTypeLive, the widest change: it causes the not-weekly,
     * monthly and annually tests to be evaluated again, along with every row they show or hide.
     */
    public final boolean onChangeVmEndsOn(@Nullable LiveData<G.TODO.REPEAT_TYPE> VmEndsOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 belongs to id 3, getWednesdayLive, which drives fourthText.
     */
    public final boolean onChangeVmRepeatCount(@Nullable LiveData<Boolean> VmRepeatCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 belongs to id 4, getLastDayOfMonthLive. It also forces the repeat type to be read
     * again, because intervalLayout's visibility needs both values.
     */
    public final boolean onChangeVmIntervalText(@Nullable LiveData<Boolean> VmIntervalText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 belongs to id 5, getFridayLive, which drives secondText.
     */
    public final boolean onChangeVmWeekly(@Nullable LiveData<Boolean> VmWeekly, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 belongs to id 6, getThursdayLive, which drives titleText.
     */
    public final boolean onChangeVmDailyEnabled(@Nullable LiveData<Boolean> VmDailyEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 belongs to id 7, getTuesdayLive, which drives sixthText.
     */
    public final boolean onChangeVmYearly(@Nullable LiveData<Boolean> VmYearly, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 belongs to id 8, getDayOfMonthLabelLive, the text shown in dailyOptionText.
     */
    public final boolean onChangeVmDailyChecked(@Nullable LiveData<String> VmDailyChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 belongs to id 9, getSundayLive, which drives firstText.
     */
    public final boolean onChangeVmTimeText(@Nullable LiveData<Boolean> VmTimeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 belongs to id 10, getMondayLive, which drives fifthText.
     */
    public final boolean onChangeVmStartDate(@Nullable LiveData<Boolean> VmStartDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 belongs to id 11, getAnnualPatternLive, which drives customOptionText and
     * yearlyOptionText.
     */
    public final boolean onChangeVmAllDay(@Nullable LiveData<String> VmAllDay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 belongs to id 12, getSaturdayLive, which drives thirdText.
     */
    public final boolean onChangeVmCustom(@Nullable LiveData<Boolean> VmCustom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * 54 is the variable id of the view model. For any other id the value is ignored and false
     * reports that it was not set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (54 == variableId) {
            setViewModel((TodoCreateRepeatViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null model is accepted: every read then falls back to null or false, and clicks do
     * nothing. Bit 0x2000 is part of every read mask, so the next executeBindings reads all
     * LiveData from the new model and registers them again. Only the flag update is inside the
     * lock; the field write is not.
     */
    public void setViewModel(@Nullable TodoCreateRepeatViewModel viewModel) {
        this.mDialog = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // Notifies observers of this binding that variable 54 changed; the rebind is queued after
        // that.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * The dirty bits are copied and cleared under the lock, so a change that arrives during
     * binding sets fresh bits and causes another pass instead of being lost. Each LiveData is read
     * only if its own bit, 0x2000 or 0x4000 is in the snapshot. Values that are not read fall back
     * to false or null, but they reach no view, because each view update checks the same mask as
     * the read it uses.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TodoCreateRepeatViewModel viewModel = this.mDialog;
        boolean vmTuesdayGetValue;
        String vmLastDayTextGetValue;
        boolean vmRepeatTypeMonthly;
        boolean vmYearlyLastIsOne;
        boolean vmThursdayGetValue;
        boolean vmFridayGetValue;
        boolean vmWednesdayGetValue;
        boolean vmYearlyLastIsZero;
        boolean vmRepeatTypeAnnually;
        boolean vmMonthlyLastIsOne;
        boolean vmSaturdayGetValue;
        boolean vmSundayGetValue;
        boolean vmMondayGetValue;
        boolean vmMonthlyLastIsZero;
        NumberPicker.OnValueChangeListener vmMinutePickerListener;
        NumberPicker.OnValueChangeListener vmHourPickerListener;
        boolean vmRepeatTypeNotWeekly;

        // 0x7fff covers the thirteen LiveData bits plus 0x2000 and 0x4000; when none of them is
        // set, nothing is read.
        if ((dirtyFlags & 0x7fffL) != 0) {
            if ((dirtyFlags & 0x6002L) != 0) {
                // read vm.monthlyLast
                LiveData vmMonthlyLast = viewModel != null ? viewModel.getMonthlyPatternLive() : null;
                // Registering under id 1 makes later changes to this LiveData arrive as
                // onFieldChange(1, ...), which sets bit 0x2.
                updateLiveDataRegistration(1, vmMonthlyLast);
                String vmMonthlyLastGetValue = vmMonthlyLast != null ? (String) vmMonthlyLast.getValue() : null;
                vmMonthlyLastIsZero = vmMonthlyLastGetValue == "0";
                vmMonthlyLastIsOne = vmMonthlyLastGetValue == "1";
            } else {
                vmMonthlyLastIsZero = false;
                vmMonthlyLastIsOne = false;
            }
            // The picker listeners come from plain getters, not LiveData, so they change only with
            // a new model or a full invalidation (mask 0x6000). Without a model both stay null.
            if ((dirtyFlags & 0x6000L) != 0 && viewModel != null) {
                vmMinutePickerListener = viewModel.getRepeatTypePickerListener();
                vmHourPickerListener = viewModel.getIntervalPickerListener();
            } else {
                vmMinutePickerListener = null;
                vmHourPickerListener = null;
            }
            // 0x6015 combines the repeat-type bit with bits 0x1 and 0x10 of the two visibility
            // LiveData, because each row's visibility combines the type with one of them.
            if ((dirtyFlags & 0x6015L) != 0) {
                // read vm.repeatType
                LiveData vmRepeatType = viewModel != null ? viewModel.getRepeatTypeLive() : null;
                updateLiveDataRegistration(2, vmRepeatType);
                G.TODO.REPEAT_TYPE vmRepeatTypeGetValue = vmRepeatType != null ? (G.TODO.REPEAT_TYPE) vmRepeatType.getValue() : null;
                // Computed only when bit 0x4, 0x2000 or 0x4000 is set. A null type, when there is
                // no model or no value yet, counts as not weekly, so mboundView0 is made
                // invisible.
                vmRepeatTypeNotWeekly = (dirtyFlags & 0x6004L) != 0 && vmRepeatTypeGetValue != G.TODO.REPEAT_TYPE.WEEKLY;
                if ((dirtyFlags & 0x6014L) != 0) {
                    vmRepeatTypeMonthly = vmRepeatTypeGetValue == G.TODO.REPEAT_TYPE.MONTHLY;
                    // the monthly row needs vm.monthlyLastVisible only for the monthly type
                    if (vmRepeatTypeMonthly) {
                        // The branch bits record which type was seen, so that the matching
                        // visibility LiveData below is read only when it matters. Here 0x40000
                        // enables reading getLastDayOfMonthLive.
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                } else {
                    vmRepeatTypeMonthly = false;
                }
                if ((dirtyFlags & 0x6005L) != 0) {
                    vmRepeatTypeAnnually = vmRepeatTypeGetValue == G.TODO.REPEAT_TYPE.ANNUALLY;
                    // the yearly row needs vm.yearlyLastVisible only for the annual type
                    if (vmRepeatTypeAnnually) {
                        // Example: a change of type to ANNUALLY sets bit 0x4. Since 0x4 & 0x6005
                        // is non-zero, this test runs and is true, so 0x10000 is set.
                        // getLeapDayLive is then read and registered under id 0, and monthlyLayout
                        // is shown if that value is true.
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                } else {
                    vmRepeatTypeAnnually = false;
                }
            } else {
                vmRepeatTypeAnnually = false;
                vmRepeatTypeNotWeekly = false;
                vmRepeatTypeMonthly = false;
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                // read vm.wednesday
                LiveData vmWednesday = viewModel != null ? viewModel.getWednesdayLive() : null;
                updateLiveDataRegistration(3, vmWednesday);
                // safeUnbox turns a null Boolean into false, so a LiveData without a value leaves
                // its day view not activated. The other weekday reads below work the same way.
                vmWednesdayGetValue = safeUnbox(vmWednesday != null ? (Boolean) vmWednesday.getValue() : null);
            } else {
                vmWednesdayGetValue = false;
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                // read vm.friday
                LiveData vmFriday = viewModel != null ? viewModel.getFridayLive() : null;
                updateLiveDataRegistration(5, vmFriday);
                vmFridayGetValue = safeUnbox(vmFriday != null ? (Boolean) vmFriday.getValue() : null);
            } else {
                vmFridayGetValue = false;
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                // read vm.thursday
                LiveData vmThursday = viewModel != null ? viewModel.getThursdayLive() : null;
                updateLiveDataRegistration(6, vmThursday);
                vmThursdayGetValue = safeUnbox(vmThursday != null ? (Boolean) vmThursday.getValue() : null);
            } else {
                vmThursdayGetValue = false;
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                // read vm.tuesday
                LiveData vmTuesday = viewModel != null ? viewModel.getTuesdayLive() : null;
                updateLiveDataRegistration(7, vmTuesday);
                vmTuesdayGetValue = safeUnbox(vmTuesday != null ? (Boolean) vmTuesday.getValue() : null);
            } else {
                vmTuesdayGetValue = false;
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                // read vm.lastDayText
                LiveData vmLastDayText = viewModel != null ? viewModel.getDayOfMonthLabelLive() : null;
                updateLiveDataRegistration(8, vmLastDayText);
                // The label is a String and goes straight into dailyOptionText's text; it is null
                // when there is no model.
                vmLastDayTextGetValue = vmLastDayText != null ? (String) vmLastDayText.getValue() : null;
            } else {
                vmLastDayTextGetValue = null;
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                // read vm.sunday
                LiveData vmSunday = viewModel != null ? viewModel.getSundayLive() : null;
                updateLiveDataRegistration(9, vmSunday);
                vmSundayGetValue = safeUnbox(vmSunday != null ? (Boolean) vmSunday.getValue() : null);
            } else {
                vmSundayGetValue = false;
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                // read vm.monday
                LiveData vmMonday = viewModel != null ? viewModel.getMondayLive() : null;
                updateLiveDataRegistration(10, vmMonday);
                vmMondayGetValue = safeUnbox(vmMonday != null ? (Boolean) vmMonday.getValue() : null);
            } else {
                vmMondayGetValue = false;
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                // read vm.yearlyLast
                LiveData vmYearlyLast = viewModel != null ? viewModel.getAnnualPatternLive() : null;
                updateLiveDataRegistration(11, vmYearlyLast);
                String vmYearlyLastGetValue = vmYearlyLast != null ? (String) vmYearlyLast.getValue() : null;
                // The annual pattern is read here only as the two flags that activate
                // customOptionText and yearlyOptionText.
                vmYearlyLastIsOne = vmYearlyLastGetValue == "1";
                vmYearlyLastIsZero = vmYearlyLastGetValue == "0";
            } else {
                vmYearlyLastIsOne = false;
                vmYearlyLastIsZero = false;
            }
            if ((dirtyFlags & 0x7000L) != 0) {
                // read vm.saturday
                LiveData vmSaturday = viewModel != null ? viewModel.getSaturdayLive() : null;
                updateLiveDataRegistration(12, vmSaturday);
                vmSaturdayGetValue = safeUnbox(vmSaturday != null ? (Boolean) vmSaturday.getValue() : null);
            } else {
                vmSaturdayGetValue = false;
            }
        } else {
            // Nothing in 0x7fff is dirty. These defaults only satisfy definite assignment, because
            // every view update below checks a mask within 0x7fff.
            vmSundayGetValue = false;
            vmSaturdayGetValue = false;
            vmMondayGetValue = false;
            vmLastDayTextGetValue = null;
            vmTuesdayGetValue = false;
            vmMonthlyLastIsZero = false;
            vmMonthlyLastIsOne = false;
            vmMinutePickerListener = null;
            vmHourPickerListener = null;
            vmYearlyLastIsOne = false;
            vmRepeatTypeNotWeekly = false;
            vmYearlyLastIsZero = false;
            vmWednesdayGetValue = false;
            vmFridayGetValue = false;
            vmThursdayGetValue = false;
            vmRepeatTypeAnnually = false;
            vmRepeatTypeMonthly = false;
        }
        boolean vmYearlyLastVisibleGetValue;
        // Reached only through branch bit 0x10000, which is set above when the type is ANNUALLY,
        // so getLeapDayLive is read and registered only for annual repeats.
        if ((dirtyFlags & 0x10000L) != 0) {
            // read vm.yearlyLastVisible
            LiveData vmYearlyLastVisible = viewModel != null ? viewModel.getLeapDayLive() : null;
            updateLiveDataRegistration(0, vmYearlyLastVisible);
            vmYearlyLastVisibleGetValue = safeUnbox(vmYearlyLastVisible != null ? (Boolean) vmYearlyLastVisible.getValue() : null);
        } else {
            vmYearlyLastVisibleGetValue = false;
        }
        boolean vmMonthlyLastVisibleGetValue;
        // Reached only through branch bit 0x40000, which is set when the type is MONTHLY, so
        // getLastDayOfMonthLive is read and registered only for monthly repeats.
        if ((dirtyFlags & 0x40000L) != 0) {
            // read vm.monthlyLastVisible
            LiveData vmMonthlyLastVisible = viewModel != null ? viewModel.getLastDayOfMonthLive() : null;
            updateLiveDataRegistration(4, vmMonthlyLastVisible);
            vmMonthlyLastVisibleGetValue = safeUnbox(vmMonthlyLastVisible != null ? (Boolean) vmMonthlyLastVisible.getValue() : null);
        } else {
            vmMonthlyLastVisibleGetValue = false;
        }
        // Both row flags need the matching type test and its visibility value to be true. Any
        // other combination gives false, which makes the row invisible.
        boolean showYearlyLast = (dirtyFlags & 0x6005L) != 0 && vmRepeatTypeAnnually && vmYearlyLastVisibleGetValue;
        boolean showMonthlyLast = (dirtyFlags & 0x6014L) != 0 && vmRepeatTypeMonthly && vmMonthlyLastVisibleGetValue;
        // batch finished
        if ((dirtyFlags & 0x6040L) != 0) {
            // Each day view is updated under its own LiveData mask, so a change to one weekday
            // touches only that view.
            ViewBindingAdaptersKt.setActivatedState(this.titleText, vmThursdayGetValue);
        }
        // Listeners are attached only on a full invalidation. They read mDialog at click time, so
        // a new model needs no reattachment.
        if ((dirtyFlags & 0x4000L) != 0) {
            ViewBindingAdaptersKt.setViewClickListener(this.titleText, mCallbackFifthEnabler);
            ViewBindingAdaptersKt.setViewClickListener(this.firstText, mCallbackFirstEnabler);
            ViewBindingAdaptersKt.setViewClickListener(this.secondText, mCallbackSixthEnabler);
            ViewBindingAdaptersKt.setViewClickListener(this.thirdText, mCallbackSeventhEnabler);
            ViewBindingAdaptersKt.setViewClickListener(this.fourthText, mCallbackFourthEnabler);
            ViewBindingAdaptersKt.setViewClickListener(this.fifthText, mCallbackSecondEnabler);
            ViewBindingAdaptersKt.setViewClickListener(this.sixthText, mCallbackThirdEnabler);
            ViewBindingAdaptersKt.setViewClickListener(this.dailyOptionText, mCallbackEighthEnabler);
            ViewBindingAdaptersKt.setViewClickListener(this.weeklyOptionText, mCallbackNinthEnabler);
            ViewBindingAdaptersKt.setViewClickListener(this.customOptionText, mCallbackTenthEnabler);
            ViewBindingAdaptersKt.setViewClickListener(this.yearlyOptionText, mCallbackEleventhEnabler);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            ViewBindingAdaptersKt.setActivatedState(this.firstText, vmSundayGetValue);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            ViewBindingAdaptersKt.setActivatedState(this.secondText, vmFridayGetValue);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            ViewBindingAdaptersKt.setActivatedState(this.thirdText, vmSaturdayGetValue);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            ViewBindingAdaptersKt.setActivatedState(this.fourthText, vmWednesdayGetValue);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            ViewBindingAdaptersKt.setActivatedState(this.fifthText, vmMondayGetValue);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            ViewBindingAdaptersKt.setActivatedState(this.sixthText, vmTuesdayGetValue);
        }
        if ((dirtyFlags & 0x6014L) != 0) {
            // Example: with type MONTHLY and getLastDayOfMonthLive true, showMonthlyLast is true
            // and intervalLayout is visible; any other type hides it.
            ViewBindingAdaptersKt.setVisibleOrInvisible(this.intervalLayout, showMonthlyLast);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            // Runs only when the label, the model or everything is dirty, so the text is not reset
            // on unrelated changes.
            TextViewBindingAdapter.setText(this.dailyOptionText, vmLastDayTextGetValue);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            ViewBindingAdaptersKt.setActivatedState(this.dailyOptionText, vmMonthlyLastIsZero);
            ViewBindingAdaptersKt.setActivatedState(this.weeklyOptionText, vmMonthlyLastIsOne);
        }
        if ((dirtyFlags & 0x6005L) != 0) {
            // monthlyLayout follows showYearlyLast, which is true only for ANNUALLY with
            // getLeapDayLive true.
            ViewBindingAdaptersKt.setVisibleOrInvisible(this.monthlyLayout, showYearlyLast);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            ViewBindingAdaptersKt.setActivatedState(this.customOptionText, vmYearlyLastIsZero);
            ViewBindingAdaptersKt.setActivatedState(this.yearlyOptionText, vmYearlyLastIsOne);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            // A type other than WEEKLY, null included, makes mboundView0 invisible.
            ViewBindingAdaptersKt.setInvisibleIfTrue(this.mboundView0, vmRepeatTypeNotWeekly);
        }
        if ((dirtyFlags & 0x6000L) != 0) {
            // hourPicker gets the model's getIntervalPickerListener and minutePicker gets
            // getRepeatTypePickerListener.
            ViewBindingAdaptersKt.setNumberPickerListener(this.hourPicker, vmHourPickerListener);
            ViewBindingAdaptersKt.setNumberPickerListener(this.minutePicker, vmMinutePickerListener);
        }
    }

    /**
     * Any dirty bit means executeBindings still has work. The read happens under the lock, so bits
     * set on other threads are seen.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Assigns 0x4000 instead of OR-ing it in: that bit is in every read and update mask, so it
     * covers whatever bits were pending. requestRebind then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

}
