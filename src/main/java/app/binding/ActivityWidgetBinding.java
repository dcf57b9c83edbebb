/*
 * Binds an ActivityWidget to a board widget's views. setWidget stores the widget, sets dirty bit
 * 0x1 and requests a rebind. executeBindings then copies the widget's date, step name, activity
 * text, visibility flags and backgrounds into the views, and hands the widget itself to the
 * layout. Only a full invalidation, bit 0x2, attaches the click listener on activityLayout, whose
 * clicks reach onClick and invoke the widget's moveToHistory function. Setters and executeBindings
 * share the dirty flags and change them only while holding the binding's lock.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function1;

import me.obteno.io.architecture.widget.board.ActivityWidget;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.util.WidgetLayout;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

public class ActivityWidgetBinding extends BoardWidgetBinding implements ClickListeners.ClickHandler  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View ids without binding tags, with their slots in the array that mapBindings fills:
     * contentLayout goes to slot 6 and iconImage to slot 7.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.contentLayout, 6);
        sViewsWithIds.put(R.id.iconImage, 7);
    }

    public final WidgetLayout widgetLayout;
    public final ConstraintLayout activityLayout;

    /**
     * Clicks on this listener reach onClick with callback id 1, which onClick does not check
     * because there is no other callback.
     */
    public final View.OnClickListener mCallback;
    /**
     * Pending-update bits: 0x1 for a new widget and 0x2 for a full rebind. The constructor's
     * invalidateAll replaces the initial -1 with 0x2.
     */
    public long mDirtyFlags = -1L;

    public ActivityWidgetBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's 8 views into an array indexed by slot, and the next
        // constructor unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ActivityWidgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (IOTextView) bindings[5]
                , (ImageView) bindings[7]
                , (IOTextView) bindings[4]
                , (ImageView) bindings[3]
                , (ConstraintLayout) bindings[6]
                , (IOTextView) bindings[2]
        );
        this.titleText.setTag(null);
        this.widgetLayout = (WidgetLayout) bindings[0];
        this.widgetLayout.setTag(null);
        this.activityLayout = (ConstraintLayout) bindings[1];
        this.activityLayout.setTag(null);
        this.subText.setTag(null);
        this.iconImage.setTag(null);
        this.badgeText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns instead of ORing, so a pending 0x1 bit is dropped, but the full
                // rebind covers everything that bit would refresh.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (55 == variableId) {
                setWidget((ActivityWidget) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setWidget(ActivityWidget widget) {
        this.mWidget = widget;
        synchronized(this) {
            // Only 0x1 is set, so the next pass refreshes the views' contents without attaching
            // the listener again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int callbackId, View arg) {
        // The widget is read at click time, so a later setWidget needs no new listener. Without a
        // widget or a moveToHistory function, the click does nothing.
        ActivityWidget taskWidget = mWidget;
        if (taskWidget != null) {
            Function1 taskWidgetGetMoveToHistory = taskWidget.getMoveToHistory();
            if (taskWidgetGetMoveToHistory != null) {
                taskWidgetGetMoveToHistory.invoke(0);
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter running meanwhile adds
            // its bit to the cleared flags and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActivityWidget widget = this.mWidget;
        java.lang.String date = null;
        boolean dotVisible = false;
        java.lang.String stepName = null;
        Drawable background = null;
        SpannableString spannableActivity = null;
        boolean stepVisible = false;
        Integer backgroundColor = null;

        // Mask 0x3 matches either a widget change or a full rebind. With a null widget, the texts
        // and backgrounds stay null and both visibility flags stay false.
        if ((dirtyFlags & 0x3L) != 0) {

                if (widget != null) {
                    date = widget.getDate();
                    dotVisible = widget.isDotVisible();
                    stepName = widget.getStepName();
                    background = widget.getActivityBackground();
                    spannableActivity = widget.getSpannableActivity();
                    stepVisible = widget.isStepVisible();
                    backgroundColor = widget.getBackgroundColor();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, date);
            // The background color is boxed and may be null; a null color gives no background.
            ViewBindingAdapter.setBackground(this.widgetLayout, backgroundColor == null ? null : Converters.convertColorToDrawable(backgroundColor));
            ViewBindingAdaptersKt.setLayoutWidget(this.widgetLayout, widget);
            ViewBindingAdapter.setBackground(this.activityLayout, background);
            TextViewBindingAdapter.setText(this.subText, stepName);
            ViewBindingAdaptersKt.setVisibleOrGone(this.subText, stepVisible);
            ViewBindingAdaptersKt.setVisibleOrGone(this.iconImage, dotVisible);
            TextViewBindingAdapter.setText(this.badgeText, spannableActivity);
        }
        // Example: after setWidget alone the flags are 0x1, and 0x1 & 0x2 is 0, so the listener
        // attached during the first full bind stays in place.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdaptersKt.setDebouncedClickListener(this.activityLayout, mCallback);
        }
    }
}
