/*
 * Renders a SelectWidget, drawing every view state from getters on that single variable: title and
 * logo visibility, container background, end icon, value text and subtitle text and gravity.
 * setWidget stores the widget and sets bit 1, and invalidateAll sets bit 2. executeBindings reads
 * the widget when either bit is set, resolves two drawable resource ids against the root view's
 * context, and writes every view, attaching debounced click listeners only on bit 2. Two
 * ClickListeners instances, with ids 1 and 2, route clicks back into onClick, which forwards them
 * to whatever widget is stored at click time.
 */
package app.binding;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.common.SelectWidget;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.util.WidgetLayout;

public class SelectWidgetBinding2 extends SelectWidgetBinding implements ClickListeners.ClickHandler {
    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    
    @Nullable
    public static final SparseIntArray viewsWithIds;
    
    @NonNull
    public final WidgetLayout rootLayout;
    
    @NonNull
    public final LinearLayout itemContainer;
    
    @NonNull
    public final LinearLayout logoContainer;
    
    @NonNull
    public final ImageView endIcon;
    
    @Nullable
    public final View.OnClickListener onClickListener;
    
    @Nullable
    public final View.OnClickListener onInitializeClickListener;
    
    public long dirtyFlags;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Only the select image is located by id, at slot 7; the other views are found through
        // their tags.
        viewsWithIds.put(R.id.selectImage, 7);
    }

    public SelectWidgetBinding2(@NonNull DataBindingComponent component, @NonNull View view) {
        // Eight slots: the root, the item and logo containers, the end icon and the four views
        // passed to the superclass.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, includedLayouts, viewsWithIds));
    }

    public SelectWidgetBinding2(DataBindingComponent component, View view, Object[] objs) {
        super(component, view, 0, (IOTextView) objs[6], (ImageView) objs[7], (IOTextView) objs[4], (IOTextView) objs[3]);
        this.dirtyFlags = -1;
        this.itemTitle.setTag(null);
        this.rootLayout = (WidgetLayout) objs[0];
        this.rootLayout.setTag(null);
        this.itemContainer = (LinearLayout) objs[1];
        this.itemContainer.setTag(null);
        this.logoContainer = (LinearLayout) objs[2];
        this.logoContainer.setTag(null);
        this.endIcon = (ImageView) objs[5];
        this.endIcon.setTag(null);
        this.itemValue.setTag(null);
        this.itemSubtitle.setTag(null);
        setRootTag(view);
        // Id 1 serves the item container and leads to SelectWidget.onClick; id 2 serves the title
        // and leads to onClickInitialize.
        this.onClickListener = new ClickListeners(this, 1);
        this.onInitializeClickListener = new ClickListeners(this, 2);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 also passes the mask 3 in executeBindings(), so a full rebind refreshes the widget-derived
            // state as well as the listeners.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object value) {
        // Only id 55 is accepted; any other id returns false.
        if (55 != variableId) {
            return false;
        }
        setWidget((SelectWidget) value);
        return true;
    }

    @Override // app.binding.SelectWidgetBinding
    public void setWidget(@Nullable SelectWidget selectWidget) {
        this.Widget = selectWidget;
        synchronized (this) {
            // Bit 1 passes mask 3 but not mask 2, so a new widget refreshes the views without
            // re-attaching the click listeners.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long flags;
        boolean isEmpty;
        int itemBackground;
        boolean visibleInitialize;
        boolean visibleLogo;
        int drawableEnd;
        Spanned moreLabel;
        Spanned text;
        int gravity;
        Drawable backgroundDrawable;
        Drawable endDrawable;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelectWidget selectWidget = this.Widget;
        // Mask 3 is the widget bit or the full-rebind bit, and the write block below uses the same
        // mask.
        if ((flags & 3) != 0) {
            if (selectWidget != null) {
                visibleLogo = selectWidget.getVisibleLogo();
                gravity = selectWidget.getGravity();
                int selectedCount = selectWidget.getSelectedCount();
                moreLabel = selectWidget.getMoreLabel();
                drawableEnd = selectWidget.getDrawableEnd();
                itemBackground = selectWidget.getItemBackground();
                text = selectWidget.getText();
                visibleInitialize = selectWidget.getVisibleInitialize();
                // A count of 0 marks the selection empty; for example a count of 3 gives false,
                // which is passed to setVisibilityInverted for the value view.
                isEmpty = selectedCount == 0;
            } else {
                // no widget means a selected count of zero
                isEmpty = true;
                itemBackground = 0;
                visibleLogo = false;
                gravity = 0;
                drawableEnd = 0;
                moreLabel = null;
                text = null;
                visibleInitialize = false;
            }
            // A resource id of 0 (the widget is null or reports no drawable) is not looked up.
            // The binding adapters receive null for that id.
            endDrawable = drawableEnd != 0 ? ContextCompat.getDrawable(getRoot().getContext(), drawableEnd) : null;
            backgroundDrawable = itemBackground != 0 ? ContextCompat.getDrawable(getRoot().getContext(), itemBackground) : null;
        } else {
            // These defaults only keep the locals assigned, since no view is written when mask 3
            // fails.
            isEmpty = false;
            itemBackground = 0;
            visibleInitialize = false;
            visibleLogo = false;
            gravity = 0;
            drawableEnd = 0;
            endDrawable = null;
            moreLabel = null;
            text = null;
            backgroundDrawable = null;
        }
        if ((flags & 3) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.itemTitle, visibleInitialize);
            // The widget itself, possibly null, is handed to the layout adapter.
            ViewBindingAdaptersKt.setLayoutWidget(this.rootLayout, selectWidget);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.itemContainer, backgroundDrawable);
            ViewBindingAdaptersKt.setVisibleOrGone(this.logoContainer, visibleLogo);
            ViewBindingAdaptersKt.setImageDrawableIfNotNull(this.endIcon, endDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemValue, moreLabel);
            ViewBindingAdaptersKt.setVisibilityInverted(this.itemValue, isEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemSubtitle, text);
            // A null widget leaves gravity at 0.
            this.itemSubtitle.setGravity(gravity);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.itemSubtitle, text);
        }
        // The listeners are final, so attaching them on a full rebind is enough; setWidget alone
        // does not re-attach them.
        if ((flags & 2) != 0) {
            ViewBindingAdaptersKt.setDebouncedClickListener(this.itemTitle, this.onInitializeClickListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.itemContainer, this.onClickListener);
        }
    }

    @Override // ClickListeners.ClickHandler
    public final void onClick(int i, View view) {
        // Ids other than 1 and 2 are ignored, and a click with no widget stored does nothing.
        if (i == 1) {
            SelectWidget selectWidget = this.Widget;
            if (selectWidget != null) {
                selectWidget.onClick();
            }
        } else if (i == 2) {
            SelectWidget selectWidget = this.Widget;
            if (selectWidget != null) {
                selectWidget.onClickInitialize();
            }
        }
    }
}
