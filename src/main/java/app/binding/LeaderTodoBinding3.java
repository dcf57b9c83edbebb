/*
 * Declares the view references and variables for the leader_todo_item layout and leaves the
 * variable setters to a subclass. The constructor receives each view already resolved and stores
 * it in a public final field, so callers reach views directly once the binding exists. The two
 * static inflate methods inflate that layout through ViewDataBinding.inflateInternal and cast the
 * result. The cast works only when the layout is tied to a subclass of this type. mLeaderUtil and
 * mHandler start null and are declared here for the abstract setters to fill.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.todo.leader.util.TodoWorkItem;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.cps.R;
import app.callbacks.ResultListener;

/**
 * Extends ViewDataBinding directly, so dirty flags, setVariable and executeBindings are left to
 * the concrete subclass.
 */
public abstract class LeaderTodoBinding3 extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView alertIcon;
    @NonNull
    public final ConstraintLayout bodyLayout;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final IOTextView confirmText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ImageView deleteIcon;
    @NonNull
    public final IOTextView detailText;
    /**
     * Typed as a plain View, so this field places no constraint on the divider's class.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView editIcon;
    @NonNull
    public final IOTextView emptyText;
    @NonNull
    public final IOTextView endTimeText;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ImageView flagIcon;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ImageView infoIcon;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final IOTextView labelText;
    @NonNull
    public final IOTextView locationText;
    @NonNull
    public final ConstraintLayout memoLayout;
    @NonNull
    public final ImageView moreIcon;
    @NonNull
    public final IOTextView noticeText;
    @NonNull
    public final IOTextView repeatText;
    /**
     * Only the reference is held here; this class sets no adapter or layout manager on the list.
     */
    @NonNull
    public final IRecyclerView recyclerView;
    @NonNull
    public final IOTextView scheduleText;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final IOTextView startDateText;
    @NonNull
    public final IOTextView subtitleText;
    @NonNull
    public final IOTextView summaryText;
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final IOTextView workerText;
    @NonNull
    public final ImageView workEndIcon;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final TextView groupText;
    @NonNull
    public final IOTextView nameText;
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final IOTextView dateText;
    @NonNull
    public final IOTextView tagText;
    @NonNull
    public final IOTextView timeText;
    @NonNull
    public final IOTextView titleText;
    @NonNull
    public final ImageView urgentIcon;
    // variables
    @Nullable
    public TodoWorkItem mLeaderUtil;
    /**
     * Held for the subclass; nothing in this class invokes it.
     */
    @Nullable
    public ResultListener mHandler;

    /**
     * The parameter order differs from the field order: confirmText and detailText come first and
     * alertIcon fourth. Callers must pass views by parameter position. Swapping two arguments of
     * the same type, such as two IOTextViews, compiles but binds the wrong views.
     */
    public LeaderTodoBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , IOTextView confirmText
        , IOTextView detailText
        , TextView countText
        , ImageView alertIcon
        , ImageView deleteIcon
        , ImageView editIcon
        , ImageView flagIcon
        , ImageView infoIcon
        , ImageView moreIcon
        , ImageView shareIcon
        , ImageView workEndIcon
        , ImageView avatarView
        , ImageView checkIcon
        , ConstraintLayout bodyLayout
        , ConstraintLayout bottomLayout
        , LinearLayout buttonLayout
        , ConstraintLayout footerLayout
        , ConstraintLayout headerLayout
        , ConstraintLayout infoLayout
        , ConstraintLayout memoLayout
        , ConstraintLayout topLayout
        , IOTextView emptyText
        , TextView groupText
        , IOTextView endTimeText
        , IRecyclerView recyclerView
        , IOTextView labelText
        , View divider
        , IOTextView locationText
        , IOTextView noticeText
        , IOTextView repeatText
        , IOTextView scheduleText
        , IOTextView startDateText
        , IOTextView subtitleText
        , IOTextView summaryText
        , IOTextView workerText
        , IOTextView nameText
        , IOTextView dateText
        , IOTextView tagText
        , IOTextView timeText
        , IOTextView titleText
        , ImageView urgentIcon
    ) {
        // _localFieldCount tells the base class how many observable local fields it tracks for
        // onFieldChange.
        super(_bindingComponent, _root, _localFieldCount);
        // Every view field is final, so each one must be assigned here and none can be set later.
        this.alertIcon = alertIcon;
        this.bodyLayout = bodyLayout;
        this.bottomLayout = bottomLayout;
        this.buttonLayout = buttonLayout;
        this.confirmText = confirmText;
        this.countText = countText;
        this.deleteIcon = deleteIcon;
        this.detailText = detailText;
        this.divider = divider;
        this.editIcon = editIcon;
        this.emptyText = emptyText;
        this.endTimeText = endTimeText;
        this.footerLayout = footerLayout;
        this.flagIcon = flagIcon;
        this.headerLayout = headerLayout;
        this.infoIcon = infoIcon;
        this.infoLayout = infoLayout;
        this.labelText = labelText;
        this.locationText = locationText;
        this.memoLayout = memoLayout;
        this.moreIcon = moreIcon;
        this.noticeText = noticeText;
        this.repeatText = repeatText;
        this.recyclerView = recyclerView;
        this.scheduleText = scheduleText;
        this.shareIcon = shareIcon;
        this.startDateText = startDateText;
        this.subtitleText = subtitleText;
        this.summaryText = summaryText;
        this.topLayout = topLayout;
        this.workerText = workerText;
        this.workEndIcon = workEndIcon;
        this.avatarView = avatarView;
        this.groupText = groupText;
        this.nameText = nameText;
        this.checkIcon = checkIcon;
        this.dateText = dateText;
        this.tagText = tagText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.urgentIcon = urgentIcon;
    }
    /**
     * Lets callers supply the handler through the abstract type without knowing the concrete
     * subclass.
     */
    public abstract void setHandler(@Nullable ResultListener Handler);

    public abstract void setLeaderUtil(@Nullable TodoWorkItem LeaderUtil);

    @NonNull
    public static LeaderTodoBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // With attachToRoot false, root only supplies layout params and the inflated view is not
        // added to it.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static LeaderTodoBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if leader_todo_item resolves to a binding class
        // outside this hierarchy.
        return (LeaderTodoBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.leader_todo_item, root, attachToRoot, bindingComponent);
    }
}
