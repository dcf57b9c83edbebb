/*
 * Binds one maternity-history row. A MaternityHistoryWidget supplies the dates, the type, the
 * history item and its registered user, and a ResultListener receives row clicks. Setters mark
 * bits in a dirty mask (0x1 view model, 0x2 widget, 0x4 full invalidate) and request a rebind.
 * executeBindings takes and clears the mask, reads the widget and item, and pushes texts,
 * visibility and profile data into the views. Three ClickListeners created in the constructor
 * forward clicks to onClick by number, and onClick reads the current widget and view model at
 * click time.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.data.maternity.MATERNITY_HISTORY;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.maternity.MaternityHistoryWidget;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.util.WidgetLayout;
import app.text.AppUtils;

public class MaternityHistoryBinding2 extends MaternityHistoryBinding implements ClickListeners.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts     sIncludes       = null;

    @Nullable
    public static final SparseIntArray                      sViewsWithIds   = new SparseIntArray();

    static {
        // Views that have ids but no binding expressions take the last slots, 13 to 15, of the
        // 16-slot array that mapBindings builds.
        sViewsWithIds.put( R.id.divider, 13 );
        sViewsWithIds.put( R.id.beforeLabel, 14 );
        sViewsWithIds.put( R.id.afterLabel, 15 );
    }

    public final WidgetLayout widgetLayout;
    public final ConstraintLayout rootLayout;
    public final Group groupView;

    public final View.OnClickListener profileClickListener;
    public final View.OnClickListener rootClickListener;
    public final View.OnClickListener deleteClickListener;

    /**
     * Starts fully set, but the constructor's closing invalidateAll replaces it with 0x4.
     */
    public long                 dirtyFlags  = 0xFFFFFFFFFFFFFFFFL;

    public MaternityHistoryBinding2( DataBindingComponent bindingComponent, @NonNull View root ) {
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent,
                root, 16, sIncludes, sViewsWithIds ) );
    }
    public MaternityHistoryBinding2( DataBindingComponent bindingComponent, View root, Object[ ] bindings ) {
        // Slot order in bindings follows the layout, so each cast here and below must match the
        // view type at its index. For example, slot 0 is the WidgetLayout and slot 1 the root
        // ConstraintLayout.
        super( bindingComponent, root, 0, (IOTextView) bindings[ 7 ], (IOTextView) bindings[ 15 ],
                (IOTextView) bindings[ 6 ], (IOTextView) bindings[ 14 ], (IOTextView) bindings[ 4 ],
                (View) bindings[ 13 ], (IOTextView) bindings[ 3 ], (View) bindings[ 12 ],
                (IOTextView) bindings[ 11 ], (View) bindings[ 2 ], (IOTextView) bindings[ 10 ],
                (IProfileView) bindings[ 9 ], (ConstraintLayout) bindings[ 8 ] );

        this.titleText.setTag( null );
        this.secondText.setTag( null );
        this.fourthText.setTag( null );
        this.fifthText.setTag( null );
        this.dividerTwo.setTag( null );
        this.sixthText.setTag( null );
        this.dividerThree.setTag( null );
        this.widgetLayout = (WidgetLayout) bindings[ 0 ];
        this.widgetLayout.setTag( null );
        this.rootLayout = (ConstraintLayout) bindings[ 1 ];
        this.rootLayout.setTag( null );
        this.groupView = (Group) bindings[ 5 ];
        this.groupView.setTag( null );
        this.seventhText.setTag( null );
        this.profileView.setTag( null );
        this.contentLayout.setTag( null );
        setRootTag( root );

        // The number given to each listener is the viewId that onClick switches on. Numbers 1
        // (rootLayout) and 2 (contentLayout) both report the widget, while 3, attached to
        // profileView, opens the item's user profile.
        this.profileClickListener = new ClickListeners( this, 2 );
        this.rootClickListener = new ClickListeners( this, 1 );
        this.deleteClickListener = new ClickListeners( this, 3 );

        invalidateAll( );
    }

    @Override
    public boolean onFieldChange( int localFieldId, Object object, int fieldId ) {
        return false;
    }

    @Override
    public boolean setVariable( int variableId, Object variable ) {
        boolean variableSet = true;
        // Ids other than 27 and 55 return false, so the caller can tell the variable is not part
        // of this layout.
        if (27 == variableId) {
            setViewModel( (ResultListener) variable );
        } else if (55 == variableId) {
            setWidget( (MaternityHistoryWidget) variable );
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel( @Nullable ResultListener theViewModel ) {
        this.viewModel = theViewModel;
        synchronized (this) {
            // No mask in executeBindings tests bit 0x1. The view model is read only when a click
            // arrives, so a new one needs no view update.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged( 27 );
        super.requestRebind( );
    }

    @Override
    public void setWidget( @Nullable MaternityHistoryWidget theWidget ) {
        this.widget = theWidget;
        synchronized (this) {
            // Bit 0x2 falls in the 0x6 mask, so a new widget rewrites every text, visibility and
            // profile view.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged( 55 );
        super.requestRebind( );
    }

    @Override
    public final void onClick( int viewId, View clickView ) {
        switch (viewId) {
        case 1: {
            final MaternityHistoryWidget widget = this.widget;
            final ResultListener viewModel = this.viewModel;

            // The widget is passed even when it is null; only a missing view model skips the
            // callback.
            if (viewModel != null) {
                viewModel.onResult( widget );
            }
            break;
        }
        case 2: {
            final MaternityHistoryWidget widget = this.widget;
            final ResultListener viewModel = this.viewModel;

            if (viewModel != null) {
                viewModel.onResult( widget );
            }
            break;
        }
        case 3: {
            final MaternityHistoryWidget currentWidget = this.widget;

            // Both the widget and its item must be present. The item's REG_USER_INFO is then
            // passed as it is, even if it is null.
            if (currentWidget != null) {
                final MATERNITY_HISTORY item = currentWidget.getItem( );
                if (item != null) {
                    final UserLegacy infoAsUser = item.REG_USER_INFO;
                    currentWidget.onClickedProfile( infoAsUser );
                }
            }
            break;
        }
        }
    }

    @Override
    public void executeBindings( ) {
        long dirtyFlags;
        // The mask is taken and cleared under the lock, so a setter that lands during this pass
        // keeps its bit for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        MaternityHistoryWidget currentWidget = this.widget;

        // These defaults stay null or false when the widget or its item is null. The 0x6 block
        // below still writes them, which clears the row's texts.
        String afterDateText = null, beforeDateText = null, typeText = null, dateText = null;

        boolean isLast = false;
        boolean last = false;
        boolean isDateChange = false;
        String groupInfo = null;

        String beforeLegacyEmployeeName = null;
        UserLegacy beforeLegacy = null;
        String beforeLegacyToString = null;

        if ((dirtyFlags & 0x6L) != 0) {

            MATERNITY_HISTORY item = null;

            if (currentWidget != null) { // read currentWidget.isLast currentWidget.typeLabel currentWidget.afterDateLabel currentWidget.beforeDateLabel
                // currentWidget.item currentWidget.dateLabel

                isLast = currentWidget.isLast( );
                typeText = currentWidget.getTypeLabel( );
                // isLast and last hold the same widget value; they feed the two dividers
                // separately.
                last = currentWidget.isLast( );
                afterDateText = currentWidget.getAfterDateLabel( );
                beforeDateText = currentWidget.getBeforeDateLabel( );

                item = currentWidget.getItem( );

                dateText = currentWidget.getDateLabel( );
            }

            if (item != null) { // read item.HISTORY_TYPE item.REG_USER_INFO

                final String historyType = item.HISTORY_TYPE;
                beforeLegacy = item.REG_USER_INFO;
                // beforeLegacyToString holds the item's history type, not a user string, and it
                // stays null when there is no item.
                beforeLegacyToString = historyType;
            }

            // groupView's visibility comes from whether the history type equals DATE_CHANGE. The
            // comparison goes through AppUtils.equalsNullable, so a null type from a missing item
            // can be passed in.
            isDateChange = AppUtils.equalsNullable( beforeLegacyToString, "DATE_CHANGE" );

            // Group and name come from the item's registered user. With no user, both stay null
            // and the profile view receives null.
            if (beforeLegacy != null) {
                // read item.REG_USER_INFO.Group item.REG_USER_INFO.Name
                groupInfo = beforeLegacy.Group;
                beforeLegacyEmployeeName = beforeLegacy.Name;
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText( this.titleText, afterDateText );
            TextViewBindingAdapter.setText( this.secondText, beforeDateText );
            TextViewBindingAdapter.setText( this.fourthText, typeText );
            TextViewBindingAdapter.setText( this.fifthText, dateText );

            ViewBindingAdaptersKt.setVisibilityInverted( this.dividerTwo, isLast );

            TextViewBindingAdapter.setText( this.sixthText, groupInfo );

            ViewBindingAdaptersKt.setVisibilityInverted( this.dividerThree, last );

            ViewBindingAdaptersKt.setLayoutWidget(this.widgetLayout, currentWidget );

            ViewBindingAdaptersKt.setVisibleOrGone( this.groupView, isDateChange );

            TextViewBindingAdapter.setText( this.seventhText, beforeLegacyEmployeeName );

            ViewBindingAdaptersKt.setProfileFromUserLegacy( this.profileView, beforeLegacy );
        }
        // Listeners are attached only on the 0x4 full pass. They read the widget and view model at
        // click time, so later setters need not re-attach them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener( this.rootClickListener );

            this.profileView.setOnClickListener( this.deleteClickListener );
            this.contentLayout.setOnClickListener( this.profileClickListener );
        }
    }

    @Override
    public boolean hasPendingBindings( ) {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll( ) {
        synchronized (this) {
            // Replaces the mask rather than ORing into it. 0x4 lies in both tested masks, so the
            // next pass redoes all work and no earlier bit is lost.
            dirtyFlags = 0x4L;
        }
        super.requestRebind( );
    }
}
