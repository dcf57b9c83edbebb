/*
 * Binds a WorkplaceWidget to a list item: three labels go to text views, and two containers
 * forward clicks to a ResultListener. Setters store a value, set a dirty bit (0x1 widget, 0x2
 * listener, 0x4 full refresh) and request a rebind. executeBindings snapshots and clears the bits,
 * refreshes the labels under mask 0x5 and attaches the click listeners only on a full refresh.
 * Clicks read the current widget and listener at click time, so a listener set later takes effect
 * without any view update.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.widget.zallalin.WorkplaceWidget;
import me.obteno.io.custom.view.IOTextView;

public class WorkplaceItemBinding3 extends WorkplaceItemBinding2 implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set at first; the constructor's invalidateAll narrows this to 0x4, so the first
     * pass attaches the listeners and fills the labels.
     */
    public long mDirtyFlags = -1L;

    // views
    public final ConstraintLayout workplaceContainer;
    public final IOTextView noView;
    public final ConstraintLayout addressContainer;
    // listeners
    public final View.OnClickListener workplaceClickListener;
    public final View.OnClickListener addressClickListener;

    static {
        // Slots 5–7 of the bindings array come from these ids and slots 0–4 from binding tags;
        // each number must match the cast at that index in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.workplace_info_layout, 5);
        sViewsWithIds.put(R.id.workplace_card, 6);
        sViewsWithIds.put(R.id.workplace_image, 7);
    }

    public WorkplaceItemBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 8 slots, which covers the highest index, 7, used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, sViewsWithIds));
    }

    public WorkplaceItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These indices must line up with the super constructor's parameter order; slots 0–2 are
        // kept in this class instead.
        super(bindingComponent, root, 0, (CardView) bindings[6],
                (LinearLayout) bindings[5], (ImageView) bindings[7],
                (IOTextView) bindings[4], (IOTextView) bindings[3]);
        this.workplaceContainer = (ConstraintLayout) bindings[0];
        this.workplaceContainer.setTag(null);
        this.noView = (IOTextView) bindings[1];
        this.noView.setTag(null);
        this.addressContainer = (ConstraintLayout) bindings[2];
        this.addressContainer.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // The listeners are built before invalidateAll, so the first pass has non-null objects to
        // attach.
        this.workplaceClickListener = new ClickListeners(this, 1);
        this.addressClickListener = new ClickListeners(this, 2);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        java.lang.String workplaceWidgetAddressLabel = null;
        java.lang.String workplaceWidgetNoLabel = null;
        java.lang.String workplaceWidgetWorkplaceNameLabel = null;
        WorkplaceWidget workplace = workplaceWidget;
        // Mask 0x5 means widget changed or full refresh; a null widget leaves all three labels
        // null, so the text views are cleared.
        if ((dirtyFlags & 0x5) != 0) {
            if (workplace != null) {
                workplaceWidgetAddressLabel = workplace.getAddressLabel();
                workplaceWidgetNoLabel = workplace.getNoLabel();
                workplaceWidgetWorkplaceNameLabel = workplace.getWorkplaceNameLabel();
            }
        }

        // Listeners are attached only on a full refresh and are never replaced, because they look
        // up the widget and listener when clicked; for the same reason the listener bit 0x2 causes
        // no view work here.
        if ((dirtyFlags & 0x4L) != 0) {
            this.workplaceContainer.setOnClickListener(this.workplaceClickListener);
            this.addressContainer.setOnClickListener(this.addressClickListener);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.noView, workplaceWidgetNoLabel);
            // The address label goes to titleView and the workplace name label to subtitleView.
            TextViewBindingAdapter.setText(this.titleView, workplaceWidgetAddressLabel);
            TextViewBindingAdapter.setText(this.subtitleView, workplaceWidgetWorkplaceNameLabel);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x4, which the label mask 0x5 also covers, so one pass both refreshes the
            // labels and attaches the listeners.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for any set bit, including 0x2 on its own, even though that bit changes no
            // view.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 55 routes to the widget and id 27 to the listener; any other id returns false, and a
        // mismatched type fails the cast.
        boolean variableSet = true;
        if (55 == variableId) {
            setWorkplace((WorkplaceWidget) variable);
        } else if (27 == variableId) {
            setListener((app.callbacks.ResultListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWorkplace(WorkplaceWidget Workplace) {
        this.workplaceWidget = Workplace;
        synchronized (this) {
            // Marks only the widget bit, which selects the label refresh in the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setListener(app.callbacks.ResultListener Workplace) {
        this.listener = Workplace;
        synchronized (this) {
            // This bit requests a rebind but matches neither mask in executeBindings; the new
            // listener is simply used at the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no change to react to.
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // Both containers behave the same way: the current widget, possibly null, is passed to the
        // listener, and a click is ignored when there is no listener or the id is neither 1 nor 2.
        switch (sourceId) {
            case 1: {
                // Copying the fields into locals gives one consistent widget and listener pair for
                // this click.
                WorkplaceWidget workplace = workplaceWidget;
                app.callbacks.ResultListener listener = this.listener;
                if (listener != null) {
                    listener.onResult(workplace);
                }
                break;
            }
            case 2: {
                WorkplaceWidget workplace = workplaceWidget;
                app.callbacks.ResultListener listener = this.listener;
                if (listener != null) {
                    listener.onResult(workplace);
                }
                break;
            }
        }
    }
}
