/*
 * Binds a schedule card made of a title and six count cells. One cell sits in an included layout
 * inside the container and five sit in the extra layout; each takes its label from one entry of
 * the schedule's comma list and its count and subtitle from fixed resources. A click on the card
 * runs the schedule's go-to-feature function. setSchedule marks bit 0x2, invalidateAll resets the
 * flags to 0x4, and executeBindings binds only the parts those bits select before running each
 * included binding. The six included bindings share this binding's lifecycle owner and pending
 * state.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import me.obteno.io.architecture.leader.home.FeatureUiModel;

/**
 * Implementing ClickHandler lets the ClickListeners object built in the constructor route card
 * clicks back to onClick.
 */
public class FeatureScheduleBinding extends ScheduleItemBinding4
    implements ClickListeners.ClickHandler {

  public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;

  public static final SparseIntArray viewsWithIds;

  static {
    // There are twelve binding slots. Slot 1 hosts one included cell layout, placed in slot 4, and
    // slot 3 hosts five more in slots 5 to 9, so each of the six cells is its own
    // LabeledFieldBinding.
    includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
    includes.setIncludes(1,
        new String[] {"list_item_leader_schedule_type"},
        new int[] {4},
        new int[] {R.layout.list_item_leader_schedule_type});
    includes.setIncludes(3,
        new String[] {"list_item_leader_schedule_type", "list_item_leader_schedule_type", "list_item_leader_schedule_type", "list_item_leader_schedule_type", "list_item_leader_schedule_type"},
        new int[] {5, 6, 7, 8, 9},
        new int[] {R.layout.list_item_leader_schedule_type, R.layout.list_item_leader_schedule_type, R.layout.list_item_leader_schedule_type, R.layout.list_item_leader_schedule_type, R.layout.list_item_leader_schedule_type});
    // These views are found by id rather than by binding tag: the center guideline goes in slot 10
    // and the caption in slot 11.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.guidelineCenter, 10);
    viewsWithIds.put(R.id.caption_text, 11);
  }

  public final androidx.cardview.widget.CardView cardView;

  public final LabeledFieldBinding firstItem;

  public final LabeledFieldBinding secondItem;

  public final LabeledFieldBinding thirdItem;

  public final LabeledFieldBinding fourthItem;

  public final LabeledFieldBinding fifthItem;

  /**
   * Created once in the constructor and attached to the card only on a full invalidate (bit 0x4).
   */
  public final android.view.View.OnClickListener cardView1;

  public FeatureScheduleBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // mapBindings walks the inflated tree once and fills the twelve slots that the second
    // constructor casts from.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
  }

  public FeatureScheduleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 gives one observable slot, id 0, which onFieldChange handles. The
    // casts take slots 10, 4, 1, 3, 11 and 2 in the superclass's parameter order, so these indices
    // must follow any change to the layout's slot numbering.
    super(bindingComponent, root, 1
      , (android.view.View) bindings[10]
      , (LabeledFieldBinding) bindings[4]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (android.widget.LinearLayout) bindings[3]
      , (me.obteno.io.custom.view.IOTextView) bindings[11]
      , (me.obteno.io.custom.view.IOTextView) bindings[2]
      );
    // Registering each included binding as contained routes its rebind requests through this
    // binding.
    this.setContainedBinding(this.hostView);
    this.cardView = (androidx.cardview.widget.CardView) bindings[0];
    // Clears the layout tag that mapBindings used to find the view, so it is not mistaken for a
    // binding tag later.
    this.cardView.setTag(null);
    this.firstItem = (LabeledFieldBinding) bindings[5];
    this.setContainedBinding(this.firstItem);
    this.secondItem = (LabeledFieldBinding) bindings[6];
    this.setContainedBinding(this.secondItem);
    this.thirdItem = (LabeledFieldBinding) bindings[7];
    this.setContainedBinding(this.thirdItem);
    this.fourthItem = (LabeledFieldBinding) bindings[8];
    this.setContainedBinding(this.fourthItem);
    this.fifthItem = (LabeledFieldBinding) bindings[9];
    this.setContainedBinding(this.fifthItem);
    this.container.setTag(null);
    this.extraLayout.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    // The 1 is the callback id handed back to onClick, which ignores it.
    this.cardView1 = new ClickListeners(this, 1);
    // Starts with a full invalidate so that the first pass sets the listener, counts and subtitles
    // as well as the schedule fields.
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner owner) {
    // Each included binding gets the same owner, so their LiveData observations follow this row's
    // lifecycle.
    super.setLifecycleOwner(owner);
    this.hostView.setLifecycleOwner(owner);
    this.firstItem.setLifecycleOwner(owner);
    this.secondItem.setLifecycleOwner(owner);
    this.thirdItem.setLifecycleOwner(owner);
    this.fourthItem.setLifecycleOwner(owner);
    this.fifthItem.setLifecycleOwner(owner);
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true when this binding's own flags are set or when any of the six included bindings
    // still has work.
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (this.hostView.hasPendingBindings()) {
        return true;
    }
    if (this.firstItem.hasPendingBindings()) {
        return true;
    }
    if (this.secondItem.hasPendingBindings()) {
        return true;
    }
    if (this.thirdItem.hasPendingBindings()) {
        return true;
    }
    if (this.fourthItem.hasPendingBindings()) {
        return true;
    }
    if (this.fifthItem.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any earlier 0x1 or 0x2 bit is replaced; 0x4 alone still
        // selects every block in executeBindings because both masks there include it.
        dirtyFlags = 0x4L;
    }
    this.hostView.invalidateAll();
    this.firstItem.invalidateAll();
    this.secondItem.invalidateAll();
    this.thirdItem.invalidateAll();
    this.fourthItem.invalidateAll();
    this.fifthItem.invalidateAll();
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItem((LabeledFieldBinding) object, fieldId);
    }
    return false;
  }
  /**
   * A field id of 0 sets bit 0x1, which no block in executeBindings tests. The rebind therefore
   * only re-runs the included bindings.
   */
  public final boolean onChangeItem(LabeledFieldBinding Item, int fieldId) {
    switch (fieldId) {
      // 0 stands for a change of every property
      case 0: {
        synchronized(this) {
                dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int localFieldId, Object variable) {
    boolean variableSet = true;
      // 25 is the same id that setSchedule passes to notifyPropertyChanged; any other id leaves
      // the binding unchanged and returns false.
      if (25 == localFieldId) {
            setSchedule((FeatureUiModel.Schedule) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setSchedule(FeatureUiModel.Schedule Schedule) {
    this.mSchedule = Schedule;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
    FeatureUiModel.Schedule Schedule = mSchedule;

    // Schedule != null
    boolean ScheduleJavaLangObjectNull = false;
    // Schedule.getGoToFeature()
    kotlin.jvm.functions.Function0 ScheduleGoToFeature = null;
    // Schedule.getGoToFeature().invoke()
    java.lang.Object ScheduleGoToFeatureInvoke;

    ScheduleJavaLangObjectNull = (Schedule) != (null);
    if (ScheduleJavaLangObjectNull) {

        ScheduleGoToFeature = Schedule.getGoToFeature();

        if (ScheduleGoToFeature != null) {
            ScheduleGoToFeatureInvoke = ScheduleGoToFeature.invoke();
        }
    }
  }
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared under the lock, so a change that arrives during the pass sets
    // fresh bits for the next pass.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    FeatureUiModel.Schedule schedule = this.mSchedule;
    // schedule.scheduleCountCommaList
    java.util.List<java.lang.String> scheduleScheduleCountCommaList1 = null;
    // schedule.getTitle()
    java.lang.String scheduleTitle = null;
    // schedule.scheduleCountCommaList[2]
    java.lang.String scheduleScheduleCountCommaList2 = null;
    // schedule.scheduleCountCommaList[3]
    java.lang.String scheduleScheduleCountCommaList3 = null;
    // schedule.scheduleCountCommaList[4]
    java.lang.String scheduleScheduleCountCommaList4 = null;
    // schedule.scheduleCountCommaList[0]
    java.lang.String scheduleScheduleCountCommaList6 = null;
    // schedule.scheduleCountCommaList[1]
    java.lang.String scheduleScheduleCountCommaList7 = null;
    // schedule.scheduleCountCommaList[5]
    java.lang.String scheduleScheduleCountCommaList8 = null;

    // Mask 0x6 means the schedule was set (0x2) or everything was invalidated (0x4).
    if ((dirtyFlags & 0x6L) != 0) {


        if (schedule != null) {
            scheduleTitle = schedule.getTitle();
            scheduleScheduleCountCommaList1 = schedule.getScheduleCountCommaList();
        }

        // getFromList returns null for an index outside the list, so a list of three entries
        // leaves the fourth, fifth and sixth labels null instead of throwing.
        if (scheduleScheduleCountCommaList1 != null) {
            scheduleScheduleCountCommaList6 = androidx.databinding.ViewDataBinding.getFromList(scheduleScheduleCountCommaList1, 0);
            scheduleScheduleCountCommaList4 = androidx.databinding.ViewDataBinding.getFromList(scheduleScheduleCountCommaList1, 4);
            scheduleScheduleCountCommaList2 = androidx.databinding.ViewDataBinding.getFromList(scheduleScheduleCountCommaList1, 2);
            scheduleScheduleCountCommaList3 = androidx.databinding.ViewDataBinding.getFromList(scheduleScheduleCountCommaList1, 3);
            scheduleScheduleCountCommaList7 = androidx.databinding.ViewDataBinding.getFromList(scheduleScheduleCountCommaList1, 1);
            scheduleScheduleCountCommaList8 = androidx.databinding.ViewDataBinding.getFromList(scheduleScheduleCountCommaList1, 5);
        }
    }

    // Counts and subtitles come from fixed resources, not from the schedule, so they are set only
    // on a full invalidate, together with the click listener.
    if ((dirtyFlags & 0x4L) != 0) {

        me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setViewClickListener(this.cardView, this.cardView1);
        this.firstItem.setCount(getColorFromResource(getRoot(), R.dimen.schedule_counts_cell_width));
        this.firstItem.setSubtitle(getRoot().getResources().getString(R.string.myrepairs_status_new));
        this.secondItem.setCount(getColorFromResource(getRoot(), R.dimen.staff_mystatus_cell_width));
        this.secondItem.setSubtitle(getRoot().getResources().getString(R.string.myrepairs_date_waiting_staff));
        this.thirdItem.setCount(getColorFromResource(getRoot(), R.dimen.big3cell_height));
        this.thirdItem.setSubtitle(getRoot().getResources().getString(R.string.myrepairs_status_waiting_parts));
        this.fourthItem.setCount(getColorFromResource(getRoot(), R.dimen.schedule_list_title_height));
        this.fourthItem.setSubtitle(getRoot().getResources().getString(R.string.staff_calendar_item_unpublished));
        this.fifthItem.setCount(getColorFromResource(getRoot(), R.dimen.big3cell_width));
        this.fifthItem.setSubtitle(getRoot().getResources().getString(R.string.staff_calendar_item_published));
        this.hostView.setCount(getColorFromResource(getRoot(), R.dimen.three_cell_margin));
        this.hostView.setSubtitle(getRoot().getResources().getString(R.string.mytasks_status_complete));
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // The list order does not match the field order: entry 0 labels hostView and entries 1 to
        // 5 label the first to fifth items. For example, ["a","b","c","d","e","f"] gives hostView
        // "a", firstItem "b" and fifthItem "f".
        this.firstItem.setLabel(scheduleScheduleCountCommaList7);
        this.secondItem.setLabel(scheduleScheduleCountCommaList2);
        this.thirdItem.setLabel(scheduleScheduleCountCommaList3);
        this.fourthItem.setLabel(scheduleScheduleCountCommaList4);
        this.fifthItem.setLabel(scheduleScheduleCountCommaList8);
        this.hostView.setLabel(scheduleScheduleCountCommaList6);
        TextViewBindingAdapter.setText(this.titleView, scheduleTitle);
    }
    // The included bindings run on every pass, even when this binding's own flags were 0 or only
    // 0x1.
    androidx.databinding.ViewDataBinding.executeBindingsOn(this.hostView);
    androidx.databinding.ViewDataBinding.executeBindingsOn(this.firstItem);
    androidx.databinding.ViewDataBinding.executeBindingsOn(this.secondItem);
    androidx.databinding.ViewDataBinding.executeBindingsOn(this.thirdItem);
    androidx.databinding.ViewDataBinding.executeBindingsOn(this.fourthItem);
    androidx.databinding.ViewDataBinding.executeBindingsOn(this.fifthItem);
  }
  // dirty flag
  public  long dirtyFlags = 0xffffffffffffffffL;
}
