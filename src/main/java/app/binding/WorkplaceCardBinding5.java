/*
 * Binds a WorkplaceCardV2Widget to a workplace card. setWidget stores the widget, sets dirty bit
 * 0x1 and requests a rebind. executeBindings then reads ten values from it and writes them into
 * text views, images and resized compound drawables. Bit 0x2 from invalidateAll wires the click
 * listeners. onClick sends source id 2 to widget.onClickIcon and id 1 to widget.onClickBody,
 * reading the widget at click time.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.common.WorkplaceCardV2Widget;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.util.WidgetLayout;

public class WorkplaceCardBinding5 extends WorkplaceCardBinding4 implements ClickListeners.ClickHandler {

    public static final IncludedLayouts includes = null;

    /**
     * With no id-only views, all nine views are found through binding tags.
     */
    public static final SparseIntArray viewsWithIds = null;

    /**
     * Slot 0 is the root WidgetLayout, and it receives the whole widget in executeBindings.
     */
    public final WidgetLayout rootWidget;

    /**
     * Both listeners forward to onClick: this one with source id 1 (onClickBody) and onBodyClick
     * with id 2 (onClickIcon).
     */
    public final View.OnClickListener onIconClick;

    public final View.OnClickListener onBodyClick;

    public long mDirtyFlags = -1L;

    public WorkplaceCardBinding5(DataBindingComponent bindingComponent, View root) {
        // 9 is the bindings array size, one slot per tagged view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    public WorkplaceCardBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes slots 5, 4, 8, 6, 1, 3, 2 and 7. Only slot 0 is kept here.
        super(bindingComponent, root, 0
            , (IOTextView) bindings[5]
            , (IOTextView) bindings[4]
            , (IOTextView) bindings[8]
            , (ImageView) bindings[6]
            , (CardView) bindings[1]
            , (IOTextView) bindings[3]
            , (ImageView) bindings[2]
            , (IOTextView) bindings[7]
            );
        this.rootWidget = (WidgetLayout) bindings[0];
        this.rootWidget.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.addressText.setTag(null);
        this.iconView.setTag(null);
        this.cardView.setTag(null);
        this.infoText.setTag(null);
        this.badge.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        onIconClick = new ClickListeners(this, 1);
        onBodyClick = new ClickListeners(this, 2);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 2 & 0x3 is non-zero, so invalidating refreshes every view, and bit 0x2 alone also
            // wires the listeners.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 55, which setWidget also notifies, is accepted; any other id returns false.
        if (55 == variableId) {
            setWidget((WorkplaceCardV2Widget) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWidget(WorkplaceCardV2Widget Widget) {
        this.widget = Widget;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // An unknown source id matches no case and does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // widget
                WorkplaceCardV2Widget widget = this.widget;



                // widget.onClickIcon
                boolean widget10 = false;


                // The widget is read into a local once, so the check and the call use the same
                // reference. With no widget the click is ignored.
                widget10 = (widget) != (null);
                if (widget10) {


                    widget.onClickIcon();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // widget
                WorkplaceCardV2Widget widget = this.widget;



                // widget.onClickBody
                boolean widget11 = false;


                widget11 = (widget) != (null);
                if (widget11) {


                    widget.onClickBody();
                }
                break;
            }
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // widget.getDistance()
        String widgetGetDistance = null;
        // widget.getPhoto()
        String widgetGetPhoto = null;
        // widget.getBottomIconUserCount()
        Drawable widgetGetBottomIconUserCount = null;
        // widget.getName()
        String widgetGetName = null;
        // widget
        WorkplaceCardV2Widget widget = this.widget;
        // widget.getAddress()
        String widgetGetAddress = null;
        // widget.getCodeWithBracket()
        String widgetGetCodeWithBracket = null;
        // widget.getBottomIconSize()
        int widgetGetBottomIconSize = 0;
        // widget.getBottomIconDistance()
        Drawable widgetGetBottomIconDistance = null;
        // widget.getUserCount()
        String widgetGetUserCount = null;
        // widget.getWorkplaceIconDrawable()
        Drawable widgetGetWorkplaceIconDrawable = null;

        // Mask 0x3 means either a new widget (bit 1) or invalidateAll (bit 2).
        if ((dirtyFlags & 0x3L) != 0) {





                // With a null widget, every string and drawable stays null and the icon size stays
                // 0 when the views are written.
                if (widget != null) {
                    // read widget.getDistance()
                    widgetGetDistance = widget.getDistance();
                    // read widget.getPhoto()
                    widgetGetPhoto = widget.getPhoto();
                    // read widget.getBottomIconUserCount()
                    widgetGetBottomIconUserCount = widget.getBottomIconUserCount();
                    // read widget.getName()
                    widgetGetName = widget.getName();
                    // read widget.getAddress()
                    widgetGetAddress = widget.getAddress();
                    // read widget.getCodeWithBracket()
                    widgetGetCodeWithBracket = widget.getCodeWithBracket();
                    // read widget.getBottomIconSize()
                    widgetGetBottomIconSize = widget.getBottomIconSize();
                    // read widget.getBottomIconDistance()
                    widgetGetBottomIconDistance = widget.getBottomIconDistance();
                    // read widget.getUserCount()
                    widgetGetUserCount = widget.getUserCount();
                    // read widget.getWorkplaceIconDrawable()
                    widgetGetWorkplaceIconDrawable = widget.getWorkplaceIconDrawable();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The root layout is given the widget even when it is null.
            ViewBindingAdaptersKt.setLayoutWidget(this.rootWidget, widget);
            // The view names differ from their content. titleText shows the address, subtitleText
            // the bracketed code, addressText the distance, infoText the name, and footerText the
            // user count. Each of the first two is shown or hidden by its own string.
            TextViewBindingAdapter.setText(this.titleText, widgetGetAddress);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.titleText, widgetGetAddress);
            TextViewBindingAdapter.setText(this.subtitleText, widgetGetCodeWithBracket);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.subtitleText, widgetGetCodeWithBracket);
            TextViewBindingAdapter.setText(this.addressText, widgetGetDistance);
            // The distance icon and the user-count icon are both resized with the same
            // getBottomIconSize value.
            ViewBindingAdaptersKt.setDrawableResized(this.addressText, widgetGetBottomIconDistance, widgetGetBottomIconSize);
            ViewBindingAdaptersKt.setImageDrawableIfNotNull(this.iconView, widgetGetWorkplaceIconDrawable);
            TextViewBindingAdapter.setText(this.infoText, widgetGetName);
            // The photo string decides the badge's visibility and is also the source for its
            // cropped image.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.badge, widgetGetPhoto);
            ViewBindingAdaptersKt.loadImageCropped(this.badge, widgetGetPhoto);
            TextViewBindingAdapter.setText(this.footerText, widgetGetUserCount);
            ViewBindingAdaptersKt.setDrawableResized(this.footerText, widgetGetBottomIconUserCount, widgetGetBottomIconSize);
        }
        // This runs only after invalidateAll; the listeners are final, so wiring them once is
        // enough.
        if ((dirtyFlags & 0x2L) != 0) {

            // The icon view uses onBodyClick (id 2, leading to onClickIcon). The card view uses
            // onIconClick (id 1, leading to onClickBody), wrapped as a debounced listener.
            this.iconView.setOnClickListener(onBodyClick);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.cardView, onIconClick);
        }
    }
}
