package app.binding;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import me.obteno.io.architecture.todo.leader.TodoResultViewModel;

public class TodoResultBinding2 extends TodoResultBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(38);

    public static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        sIncludes.setIncludes(1,
                new String[]{"layout_todo_info"},
                new int[]{21},
                new int[]{R.layout.todoInfo});
        // Slots 22 to 37 are views reached by id alone and are filled in by mapBindings from this
        // table.
        sViewsWithIds.put(R.id.subToolbar, 22);
        sViewsWithIds.put(R.id.coordinatorLayout, 23);
        sViewsWithIds.put(R.id.appBar, 24);
        sViewsWithIds.put(R.id.motionLayout, 25);
        sViewsWithIds.put(R.id.chartContainer, 26);
        sViewsWithIds.put(R.id.progressLayout, 27);
        sViewsWithIds.put(R.id.firstProgressText, 28);
        sViewsWithIds.put(R.id.firstProgress, 29);
        sViewsWithIds.put(R.id.secondProgressText, 30);
        sViewsWithIds.put(R.id.secondProgress, 31);
        sViewsWithIds.put(R.id.progressSummaryText, 32);
        sViewsWithIds.put(R.id.headerImage, 33);
        sViewsWithIds.put(R.id.contentLayout, 34);
        sViewsWithIds.put(R.id.tabLayout, 35);
        sViewsWithIds.put(R.id.chipScrollView, 36);
        sViewsWithIds.put(R.id.chartFrame, 37);
    }

    // views
    public final android.widget.LinearLayout layoutContainer;
    public final android.view.View divider;
    public final me.obteno.io.custom.view.IOTextView titleText;
    // listeners
    public final android.view.View.OnClickListener onSaveClick;
    public final android.view.View.OnClickListener onArrowClick;
    public final android.view.View.OnClickListener onRootClick;
    public final android.widget.ImageView iconView;
    public final android.widget.ImageView arrowView;
    public final android.view.View.OnClickListener onFilterClick;
    public final android.view.View.OnClickListener onCloseClick;
    public final android.view.View.OnClickListener onTabClick;
    public final android.view.View.OnClickListener onTitleClick;
    public final me.obteno.io.custom.view.IOTextView subtitleText;
    public final android.view.View.OnClickListener onIconClick;

    public TodoResultBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 38-slot array in one walk of the inflated tree, including the
        // included layout's binding in slot 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    public TodoResultBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of observed fields, local ids 0 to 13: id 8 is the included binding and
        // the others are LiveData registered in executeBindings.
        super(bindingComponent, root, 14
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
                , (com.google.android.material.appbar.AppBarLayout) bindings[24]
                , (android.widget.ImageView) bindings[33]
                , (me.obteno.io.architecture.common.view.IOProgressHalfCircle) bindings[29]
                , (me.obteno.io.custom.view.IOTextView) bindings[4]
                , (me.obteno.io.architecture.common.view.IOProgressHalfCircle) bindings[31]
                , (me.obteno.io.custom.view.IOTextView) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (me.obteno.io.custom.view.IOChipLayout) bindings[9]
                , (me.obteno.io.custom.view.IOTextView) bindings[3]
                , (android.widget.HorizontalScrollView) bindings[36]
                , (me.obteno.io.custom.view.IOTextView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (com.github.mikephil.charting.charts.BarChart) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.ImageView) bindings[19]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[23]
                , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[25]
                , (app.binding.ViewTodoBinding) bindings[21]
                , (me.obteno.io.custom.view.IOTextView) bindings[15]
                , (com.github.mikephil.charting.charts.BarChart) bindings[16]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.FrameLayout) bindings[37]
                , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[22]
                , (com.google.android.material.tabs.TabLayout) bindings[35]
                , (me.obteno.io.custom.view.IOTextView) bindings[28]
                , (me.obteno.io.custom.view.IOTextView) bindings[30]
                , (me.obteno.io.custom.view.IOTextView) bindings[32]
                , (me.obteno.io.custom.view.IOTextView) bindings[13]
                , (android.widget.ImageView) bindings[11]
                , (me.obteno.io.custom.view.IOTextView) bindings[18]
        );
        this.statisticsTypeText.setTag(null);
        this.completeRateText.setTag(null);
        this.completeView.setTag(null);
        this.chipLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.sectionChartText.setTag(null);
        this.emptyLayout.setTag(null);
        this.barChart.setTag(null);
        this.todoInfoContainer.setTag(null);
        this.favoriteView.setTag(null);
        setContainedBinding(this.todoInfo);
        this.layoutContainer = (android.widget.LinearLayout) bindings[0];
        this.layoutContainer.setTag(null);
        this.divider = (android.view.View) bindings[10];
        this.divider.setTag(null);
        this.titleText = (me.obteno.io.custom.view.IOTextView) bindings[14];
        this.titleText.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[2];
        this.iconView.setTag(null);
        this.subtitleText = (me.obteno.io.custom.view.IOTextView) bindings[20];
        this.subtitleText.setTag(null);
        this.arrowView = (android.widget.ImageView) bindings[6];
        this.arrowView.setTag(null);
        this.leftView.setTag(null);
        this.rightView.setTag(null);
        this.sortText.setTag(null);
        this.filterButton.setTag(null);
        this.filterView.setTag(null);
        setRootTag(root);
        // listeners
        onSaveClick = new ClickListeners(this, 6);
        onArrowClick = new ClickListeners(this, 2);
        onRootClick = new ClickListeners(this, 7);
        onFilterClick = new ClickListeners(this, 3);
        onCloseClick = new ClickListeners(this, 8);
        onTabClick = new ClickListeners(this, 4);
        onTitleClick = new ClickListeners(this, 5);
        onIconClick = new ClickListeners(this, 1);
        // Runs last so the first pass sees every view and listener field assigned; its bit 0x8000
        // is in every read mask, so that pass loads all LiveData and attaches all click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones starting value and any pending bits with 0x8000 alone, which
            // suffices because every mask in executeBindings includes it; the included binding is
            // reset the same way.
            mDirtyFlags = 0x8000L;
        }
        todoInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (todoInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (54 == variableId) {
            setViewModel((TodoResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TodoResultViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4000 is in every read mask, each having the 0xc000 part, so a new view model
            // re-reads and re-registers every LiveData and the chip click listener, while the
            // click listeners stay attached.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets the included layout's LiveData observe the same lifecycle as
        // this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        this.todoInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration, or 8 for the included
        // binding, and each handler raises the bit with that same index, e.g. field 5 sets 0x20.
        // Go by the bit, not the handler name: onChangeResultTitle handles field 0, which
        // executeBindings registers from accumulateFlagLive.
        switch (localFieldId) {
            case 0 :
                return onChangeResultTitle((LiveData) object, fieldId);
            case 1 :
                return onChangeIsExpanded((LiveData) object, fieldId);
            case 2 :
                return onChangeTitleText((LiveData) object, fieldId);
            case 3 :
                return onChangeResultSubtitle((LiveData) object, fieldId);
            case 4 :
                return onChangeTabIndex((LiveData) object, fieldId);
            case 5 :
                return onChangeHasNotes((LiveData) object, fieldId);
            case 6 :
                return onChangeChipsList((LiveData) object, fieldId);
            case 7 :
                return onChangeDueDate((LiveData) object, fieldId);
            case 8 :
                return onChangeTodoInfo((app.binding.ViewTodoBinding) object, fieldId);
            case 9 :
                return onChangeItemsList((LiveData) object, fieldId);
            case 10 :
                return onChangeProgress((LiveData) object, fieldId);
            case 11 :
                return onChangeCompletedCount((LiveData) object, fieldId);
            case 12 :
                return onChangeEmptyState((LiveData) object, fieldId);
            case 13 :
                return onChangeSelectedDate((LiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTodoInfo(app.binding.ViewTodoBinding TodoInfo, int fieldId) {
        // Only fieldId 0, a change of the whole observed object, raises a bit; any other id
        // returns false. Every handler below works the same way, and returning true reports the
        // change as one that needs a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x100 is left out of the 0xfeff read mask and matches no view-update
                    // block, so it leads only to the executeBindingsOn call at the end of
                    // executeBindings.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCompletedCount(LiveData CompletedCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Field 11 is deleteResultLive; bit 0x800 drives completeView's visibility.
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSelectedDate(LiveData SelectedDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Field 13 is dateStatisticsLive; bit 0x2000 makes the next pass rewrite
                    // descriptionText.
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHasNotes(LiveData HasNotes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Field 5 is statisticsTypeLive, which feeds statisticsTypeText.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitleText(LiveData TitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Field 2 is sectionChartLive, which feeds sectionChartText.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEmptyState(LiveData EmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Field 12 is sectionRateLive, which feeds completeRateText and emptyLayout's
                    // accessibility text.
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeProgress(LiveData Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Field 10 is hasTargetUserLive, which drives divider and filterButton.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeResultSubtitle(LiveData ResultSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Field 3 is sortDescendingLive, which drives barChart, two text colors and
                    // the selected state of leftView and rightView.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeResultTitle(LiveData ResultTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Field 0 is accumulateFlagLive, which picks favoriteView's drawable.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsExpanded(LiveData IsExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Field 1 is chipsFilterStateLive, which picks titleText's text.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTabIndex(LiveData TabIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Field 4 is rateChartDataLive, which drives favoriteView's visibility.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChipsList(LiveData ChipsList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Field 6 is chipsListLive, which supplies the chip list of chipLayout.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDueDate(LiveData DueDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Field 7 is barChartDataLive, which sets chipLayout's selected index.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemsList(LiveData ItemsList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Field 9 is chipsSelectionLive, which picks filterView's compound drawable.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change arriving mid-pass
            // raises a new bit and earns another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once; if it is null, every LiveData below is null, each registration is set to
        // null, and each value falls back to false or null.
        TodoResultViewModel viewModel = this.viewModel;
        boolean todoResultSortDescendingLiveGetValue = false;
        int titleTextColor = 0;
        int sortTextColor = 0;
        boolean todoResultRateChartDataLiveGetValue = false;
        Function2 todoResultChipClickListener = null;
        ArrayList todoResultChipsListLiveGetValue = null;
        Integer todoResultBarChartDataLiveGetValue = null;
        boolean todoResultDeleteResultLiveGetValue = false;
        Drawable accumulateFlagIcon = null;
        String todoResultSectionChartLiveGetValue = null;
        String todoResultStatisticsTypeLiveGetValue = null;
        String todoResultSectionRateLiveGetValue = null;
        Drawable chipsSelectionIcon = null;
        String todoResultDateStatisticsLiveGetValue = null;
        boolean todoResultHasTargetUserLiveGetValue = false;
        String chipsFilterStateText = null;

        // everything except a change inside todoInfo alone
        if ((dirtyFlags & 0xfeffL) != 0) {
            // Every read block uses the mask 0xc000 plus its own bit: for 0xc001, a new view model
            // (0x4000), a full rebind (0x8000) or a change to field 0 (0x1) re-reads
            // accumulateFlagLive.
            if ((dirtyFlags & 0xc001L) != 0) {
                LiveData todoResultAccumulateFlagLive = null;
                if (viewModel != null) {
                    // read viewModel.accumulateFlagLive
                    todoResultAccumulateFlagLive = viewModel.getAccumulateFlagLive();
                }
                // Registering under index 0 moves observation to the current LiveData, so its
                // later value changes come back as onFieldChange(0, ...).
                updateLiveDataRegistration(0, todoResultAccumulateFlagLive);
                // safeUnbox turns a null value or a missing LiveData into false; with no view
                // model the inactive icon is chosen.
                boolean todoResultAccumulateFlagLiveGetValue = ViewDataBinding.safeUnbox(
                        todoResultAccumulateFlagLive != null ? (Boolean) todoResultAccumulateFlagLive.getValue() : null);

                if((dirtyFlags & 0xc001L) != 0) {
                    // These high bits only record the chosen branch in the local copy; mDirtyFlags
                    // is not touched.
                    if(todoResultAccumulateFlagLiveGetValue) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }

                // Both drawables are loaded from favoriteView's context, the view that shows the
                // chosen one.
                accumulateFlagIcon = todoResultAccumulateFlagLiveGetValue
                        ? compat.DrawableLoader.getDrawable(favoriteView.getContext(), R.drawable.accumulateActive)
                        : compat.DrawableLoader.getDrawable(favoriteView.getContext(), R.drawable.accumulateInactive);
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                LiveData todoResultChipsFilterStateLive = null;
                if (viewModel != null) {
                    // read viewModel.chipsFilterStateLive
                    todoResultChipsFilterStateLive = viewModel.getChipsFilterStateLive();
                }
                updateLiveDataRegistration(1, todoResultChipsFilterStateLive);
                boolean todoResultChipsFilterStateLiveGetValue = ViewDataBinding.safeUnbox(
                        todoResultChipsFilterStateLive != null ? (Boolean) todoResultChipsFilterStateLive.getValue() : null);

                if((dirtyFlags & 0xc002L) != 0) {
                    if(todoResultChipsFilterStateLiveGetValue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                // A true filter state picks the chipsFilterActive string and false the inactive
                // one; the result becomes titleText's text.
                chipsFilterStateText = todoResultChipsFilterStateLiveGetValue
                        ? titleText.getResources().getString(R.string.chipsFilterActive)
                        : titleText.getResources().getString(R.string.chipsFilterInactive);
            }
            if ((dirtyFlags & 0xc004L) != 0) {
                LiveData todoResultSectionChartLive = null;
                if (viewModel != null) {
                    // read viewModel.sectionChartLive
                    todoResultSectionChartLive = viewModel.getSectionChartLive();
                }
                updateLiveDataRegistration(2, todoResultSectionChartLive);

                if (todoResultSectionChartLive != null) {
                    // The value is cast to String and stays null when the LiveData is absent.
                    todoResultSectionChartLiveGetValue = (String) todoResultSectionChartLive.getValue();
                }
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                LiveData todoResultSortDescendingLive = null;
                if (viewModel != null) {
                    // read viewModel.sortDescendingLive
                    todoResultSortDescendingLive = viewModel.getSortDescendingLive();
                }
                updateLiveDataRegistration(3, todoResultSortDescendingLive);
                todoResultSortDescendingLiveGetValue = ViewDataBinding.safeUnbox(
                        todoResultSortDescendingLive != null ? (Boolean) todoResultSortDescendingLive.getValue() : null);

                if((dirtyFlags & 0xc008L) != 0) {
                    if(todoResultSortDescendingLiveGetValue) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x10000L;
                    }
                }

                // The two colors mirror each other: descending gives titleText colorPrimary and
                // sortText textViewColor, ascending the reverse, so the two always differ.
                titleTextColor = ViewDataBinding.getColorFromResource(titleText,
                        todoResultSortDescendingLiveGetValue ? R.color.colorPrimary : R.color.textViewColor);
                sortTextColor = ViewDataBinding.getColorFromResource(sortText,
                        todoResultSortDescendingLiveGetValue ? R.color.textViewColor : R.color.colorPrimary);
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                LiveData todoResultRateChartDataLive = null;
                if (viewModel != null) {
                    // read viewModel.rateChartDataLive
                    todoResultRateChartDataLive = viewModel.getRateChartDataLive();
                }
                updateLiveDataRegistration(4, todoResultRateChartDataLive);
                todoResultRateChartDataLiveGetValue = ViewDataBinding.safeUnbox(
                        todoResultRateChartDataLive != null ? (Boolean) todoResultRateChartDataLive.getValue() : null);
            }
            if ((dirtyFlags & 0xc020L) != 0) {
                LiveData todoResultStatisticsTypeLive = null;
                if (viewModel != null) {
                    // read viewModel.statisticsTypeLive
                    todoResultStatisticsTypeLive = viewModel.getStatisticsTypeLive();
                }
                updateLiveDataRegistration(5, todoResultStatisticsTypeLive);

                if (todoResultStatisticsTypeLive != null) {
                    todoResultStatisticsTypeLiveGetValue = (String) todoResultStatisticsTypeLive.getValue();
                }
            }
            // The chip click listener comes from a plain getter, not LiveData, so it is refreshed
            // only by 0x4000 or 0x8000 and never by a value change.
            if ((dirtyFlags & 0xc000L) != 0 && viewModel != null) {
                // read viewModel.chipClickListener
                todoResultChipClickListener = viewModel.getChipClickListener();
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                LiveData todoResultChipsListLive = null;
                if (viewModel != null) {
                    // read viewModel.chipsListLive
                    todoResultChipsListLive = viewModel.getChipsListLive();
                }
                updateLiveDataRegistration(6, todoResultChipsListLive);

                if (todoResultChipsListLive != null) {
                    todoResultChipsListLiveGetValue = (ArrayList) todoResultChipsListLive.getValue();
                }
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                LiveData todoResultBarChartDataLive = null;
                if (viewModel != null) {
                    // read viewModel.barChartDataLive
                    todoResultBarChartDataLive = viewModel.getBarChartDataLive();
                }
                updateLiveDataRegistration(7, todoResultBarChartDataLive);

                if (todoResultBarChartDataLive != null) {
                    todoResultBarChartDataLiveGetValue = (Integer) todoResultBarChartDataLive.getValue();
                }
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                LiveData todoResultChipsSelectionLive = null;
                if (viewModel != null) {
                    // read viewModel.chipsSelectionLive
                    todoResultChipsSelectionLive = viewModel.getChipsSelectionLive();
                }
                // Index 9, not 8, because field 8 belongs to the included binding.
                updateLiveDataRegistration(9, todoResultChipsSelectionLive);
                boolean todoResultChipsSelectionLiveGetValue = ViewDataBinding.safeUnbox(
                        todoResultChipsSelectionLive != null ? (Boolean) todoResultChipsSelectionLive.getValue() : null);

                if((dirtyFlags & 0xc200L) != 0) {
                    if(todoResultChipsSelectionLiveGetValue) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }

                chipsSelectionIcon = todoResultChipsSelectionLiveGetValue
                        ? compat.DrawableLoader.getDrawable(filterView.getContext(), R.drawable.chipsSelected)
                        : compat.DrawableLoader.getDrawable(filterView.getContext(), R.drawable.chipsUnselected);
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                LiveData todoResultHasTargetUserLive = null;
                if (viewModel != null) {
                    // read viewModel.hasTargetUserLive
                    todoResultHasTargetUserLive = viewModel.getHasTargetUserLive();
                }
                updateLiveDataRegistration(10, todoResultHasTargetUserLive);
                todoResultHasTargetUserLiveGetValue = ViewDataBinding.safeUnbox(
                        todoResultHasTargetUserLive != null ? (Boolean) todoResultHasTargetUserLive.getValue() : null);
            }
            if ((dirtyFlags & 0xc800L) != 0) {
                LiveData todoResultDeleteResultLive = null;
                if (viewModel != null) {
                    // read viewModel.deleteResultLive
                    todoResultDeleteResultLive = viewModel.getDeleteResultLive();
                }
                updateLiveDataRegistration(11, todoResultDeleteResultLive);
                todoResultDeleteResultLiveGetValue = ViewDataBinding.safeUnbox(
                        todoResultDeleteResultLive != null ? (Boolean) todoResultDeleteResultLive.getValue() : null);
            }
            // 0xd000 is 0xc000 plus bit 0x1000, and 0xe000 below is 0xc000 plus 0x2000, following
            // the same pattern.
            if ((dirtyFlags & 0xd000L) != 0) {
                LiveData todoResultSectionRateLive = null;
                if (viewModel != null) {
                    // read viewModel.sectionRateLive
                    todoResultSectionRateLive = viewModel.getSectionRateLive();
                }
                updateLiveDataRegistration(12, todoResultSectionRateLive);

                if (todoResultSectionRateLive != null) {
                    todoResultSectionRateLiveGetValue = (String) todoResultSectionRateLive.getValue();
                }
            }
            if ((dirtyFlags & 0xe000L) != 0) {
                LiveData todoResultDateStatisticsLive = null;
                if (viewModel != null) {
                    // read viewModel.dateStatisticsLive
                    todoResultDateStatisticsLive = viewModel.getDateStatisticsLive();
                }
                updateLiveDataRegistration(13, todoResultDateStatisticsLive);

                if (todoResultDateStatisticsLive != null) {
                    todoResultDateStatisticsLiveGetValue = (String) todoResultDateStatisticsLive.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc020L) != 0) {
            // All reads finish before any view is touched, and each block below reuses the mask of
            // the read that produced its value, so a view changes only when its own source, the
            // view model or a full rebind is dirty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statisticsTypeText, todoResultStatisticsTypeLiveGetValue);
        }
        if ((dirtyFlags & 0xd000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.completeRateText, todoResultSectionRateLiveGetValue);
            // The same rate string also becomes emptyLayout's accessibility text.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.SetAccessibilityText(this.emptyLayout, todoResultSectionRateLiveGetValue);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.completeView, todoResultDeleteResultLiveGetValue);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            this.chipLayout.setSelectedIndex(todoResultBarChartDataLiveGetValue);
        }
        if ((dirtyFlags & 0xc000L) != 0) {
            // The chip listener and the chip list are set in separate blocks, so a list change
            // alone does not reset the listener.
            me.obteno.io.custom.view.ChipLayoutKt.SetChipLayoutListener(this.chipLayout, todoResultChipClickListener);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            me.obteno.io.custom.view.ChipLayoutKt.SetChipLayoutList(this.chipLayout, todoResultChipsListLiveGetValue);
        }
        if ((dirtyFlags & 0xe000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, todoResultDateStatisticsLiveGetValue);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionChartText, todoResultSectionChartLiveGetValue);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            // The sort flag goes to barChart through IsMultiSelected and marks leftView and
            // rightView selected with the same value.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.IsMultiSelected(this.barChart, todoResultSortDescendingLiveGetValue);
            this.titleText.setTextColor(titleTextColor);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setViewSelected(this.leftView, todoResultSortDescendingLiveGetValue);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setViewSelected(this.rightView, todoResultSortDescendingLiveGetValue);
            this.sortText.setTextColor(sortTextColor);
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            // Source ids reach _internalCallbackOnClick as follows: favoriteView 7 shows
            // repetitions, titleText 5 sets ascending order, iconView 1 selects workplace
            // statistics, subtitleText 8 hides repetitions, arrowView 2 toggles sort order,
            // sortText 4 sets descending order, filterButton 3 shows results by question and
            // filterView 6 toggles accumulate.
            this.favoriteView.setOnClickListener(onRootClick);
            this.titleText.setOnClickListener(onTitleClick);
            // The icon, subtitle and arrow views get their listeners through
            // setDebouncedClickListener, the others through setOnClickListener.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.iconView, onIconClick);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.subtitleText, onCloseClick);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.arrowView, onArrowClick);
            this.sortText.setOnClickListener(onTabClick);
            this.filterButton.setOnClickListener(onFilterClick);
            this.filterView.setOnClickListener(onSaveClick);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            // favoriteView takes its visibility from rateChartDataLive and, in the block below,
            // its image from accumulateFlagLive.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.favoriteView, todoResultRateChartDataLiveGetValue);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            bindingadapters.ImageViewAdapters.setImage(this.favoriteView, accumulateFlagIcon);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            // divider and filterButton both follow hasTargetUserLive through IsGoneAxisBottom.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.IsGoneAxisBottom(this.divider, todoResultHasTargetUserLiveGetValue);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.IsGoneAxisBottom(this.filterButton, todoResultHasTargetUserLiveGetValue);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, chipsFilterStateText);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            bindingadapters.TextViewAdapters.setCompoundDrawable(this.filterView, chipsSelectionIcon);
        }
        ViewDataBinding.executeBindingsOn(this.todoInfo);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        TodoResultViewModel viewModel;

        // Each case re-reads this.viewModel into the local so the null check and the call see the
        // same object; with no view model a click does nothing, and ids outside 1 to 8 reach the
        // empty default.
        switch(sourceId) {
            case 3: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.showResultByQuestion();
                }
                break;
            }
            case 4: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    // sortText (4) sets descending to true and titleText (5) sets it to false,
                    // while arrowView (2) toggles the current order.
                    viewModel.setSortDescending(true);
                }
                break;
            }
            case 2: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.toggleSortDescending();
                }
                break;
            }
            case 6: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.toggleAccumulate();
                }
                break;
            }
            case 1: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.selectWorkplaceStatistics();
                }
                break;
            }
            case 7: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.showRepetitions();
                }
                break;
            }
            case 5: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setSortDescending(false);
                }
                break;
            }
            case 8: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.hideRepetitions();
                }
                break;
            }
            default: {
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.accumulateFlagLive
        flag 1 (0x2L): viewModel.chipsFilterStateLive
        flag 2 (0x4L): viewModel.sectionChartLive
        flag 3 (0x8L): viewModel.sortDescendingLive
        flag 4 (0x10L): viewModel.rateChartDataLive
        flag 5 (0x20L): viewModel.statisticsTypeLive
        flag 6 (0x40L): viewModel.chipsListLive
        flag 7 (0x80L): viewModel.barChartDataLive
        flag 8 (0x100L): todoInfo
        flag 9 (0x200L): viewModel.chipsSelectionLive
        flag 10 (0x400L): viewModel.hasTargetUserLive
        flag 11 (0x800L): viewModel.deleteResultLive
        flag 12 (0x1000L): viewModel.sectionRateLive
        flag 13 (0x2000L): viewModel.dateStatisticsLive
        flag 14 (0x4000L): viewModel
        flag 15 (0x8000L): full rebind, also attaches the click listeners
    flag mapping end*/
}
