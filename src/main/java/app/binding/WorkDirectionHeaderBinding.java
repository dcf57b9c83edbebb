/*
 * Binds a work-direction header to one header widget: its content, title, icon with icon size, and
 * a deletable flag that drives the remove icon. setHeader stores the widget, sets bit 0x1 and
 * requests a rebind. executeBindings takes and clears the flags under the lock, reads the widget's
 * values and applies them, and hands the widget itself to the outer layout. A single click
 * listener on the icon calls the widget's onClickRemove when a widget is present.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;


public class WorkDirectionHeaderBinding extends DirectionHeaderBinding implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are registered by id, so this map is null and all four views are mapped into
     * indexes 0 to 3 without an id table.
     */
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final me.obteno.io.util.WidgetConstraintLayout widgetLayout;
    public final me.obteno.io.custom.view.IOTextView titleView;
    // listeners
    public final android.view.View.OnClickListener mRemoveClickListener;

    public WorkDirectionHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public WorkDirectionHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // iconView (index 1) and textView (index 2) go to the parent, while widgetLayout (0) and
        // titleView (3) are kept in this class.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (me.obteno.io.custom.view.IOTextView) bindings[2]
            );
        this.iconView.setTag(null);
        this.widgetLayout = (me.obteno.io.util.WidgetConstraintLayout) bindings[0];
        this.widgetLayout.setTag(null);
        this.titleView = (me.obteno.io.custom.view.IOTextView) bindings[3];
        this.titleView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mRemoveClickListener = new ClickListeners(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Keeps only the initial bit 0x2, which passes both the 0x3 value test and the 0x2
            // listener test, so the next pass rebinds everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (55 == variableId) {
            setHeader((me.obteno.io.architecture.widget.work.direction.WorkDirectionHeaderWidget) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeader(me.obteno.io.architecture.widget.work.direction.WorkDirectionHeaderWidget Widget) {
        this.mHeader = Widget;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.obteno.io.architecture.widget.work.direction.WorkDirectionHeaderWidget widget = mHeader;
        android.text.Spannable headerContent = null;
        java.lang.String headerTitle = null;
        float headerDeletable1Alpha1Float0FiAlpha0Float03F = 0;
        boolean headerDeletable = false;
        android.graphics.drawable.Drawable headerIcon = null;
        int headerIconSize = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null widget leaves deletable false, so the icon gets 0.3 alpha and is
                // disabled, and the text and icon values stay null or 0.
                if (widget != null) {
                    // read widget.content
                    headerContent = widget.getContent();
                    // read widget.title
                    headerTitle = widget.getTitle();
                    // read widget.deletable
                    headerDeletable = widget.getDeletable();
                    // read widget.icon
                    headerIcon = widget.getIcon();
                    // read widget.iconSize
                    headerIconSize = widget.getIconSize();
                }


            if((dirtyFlags & 0x3L) != 0) {
                if(headerDeletable) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read widget.deletable ? 1.0f : 0.3f
                headerDeletable1Alpha1Float0FiAlpha0Float03F = ((headerDeletable) ? (1.0f) : (0.3f));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // View.setAlpha exists only from API 11, hence the build SDK check; on older builds
            // only the enabled state changes.
            if(androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                this.iconView.setAlpha(headerDeletable1Alpha1Float0FiAlpha0Float03F);
            }
            this.iconView.setEnabled(headerDeletable);
            // The outer layout receives the whole widget object, not one of its fields.
            this.widgetLayout.setWidget(widget);
            TextViewBindingAdapter.setText(this.titleView, headerContent);
            TextViewBindingAdapter.setText(this.textView, headerTitle);
            // textView shows the widget's title, and the icon is sized to the widget's iconSize
            // value.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDrawableResized(this.textView, headerIcon, headerIconSize);
        }
        if ((dirtyFlags & 0x2L) != 0) {


            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setViewClickListener(this.iconView, mRemoveClickListener);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // widget != null
        boolean headerJavaLangObjectNull = false;
        // widget
        me.obteno.io.architecture.widget.work.direction.WorkDirectionHeaderWidget widget = mHeader;


        // mHeader is read at click time, so the current widget gets the remove call; with no
        // widget the click does nothing. sourceId is not checked because only one listener is
        // created.
        headerJavaLangObjectNull = (widget) != (null);
        if (headerJavaLangObjectNull) {



            widget.onClickRemove();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): widget
        flag 1 (0x2L): initial binding
    flag mapping end*/
}
