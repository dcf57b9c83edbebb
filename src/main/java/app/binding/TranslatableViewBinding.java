/*
 * Binds an IOTranslatableViewV2 to a translatable row and wires two click targets. The title view
 * calls configureOriginText and the row layout calls translateOriginText on whatever view is
 * current when the click arrives. No observable field is tracked. The only view work
 * executeBindings does is attaching both listeners on a full invalidation.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.IOProgressDot;
import me.obteno.io.architecture.common.view.IOTranslatableViewV2;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;

public class TranslatableViewBinding extends TranslatableBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the icon, label, progress and caption ids to slots 3 to 6; slots 0 to 2 are found
     * through binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.translatable_icon, 3);
        sViewsWithIds.put(R.id.translatable_label, 4);
        sViewsWithIds.put(R.id.translatable_progress, 5);
        sViewsWithIds.put(R.id.translatable_caption, 6);
    }

    /**
     * Slot 0, the outermost ConstraintLayout; distinct from rootLayout, slot 2, which gets the
     * second listener.
     */
    public final ConstraintLayout root;

    public final View.OnClickListener firstClickListener;

    public final View.OnClickListener secondClickListener;

    public long mDirtyFlags;

    public TranslatableViewBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the highest index in sViewsWithIds, 6, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes,
            sViewsWithIds));
    }

    public TranslatableViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0, (IOTextView) bindings[1], (IOTextView) bindings[6],
            (IOProgressDot) bindings[5], (IOTextView) bindings[4],
            (ConstraintLayout) bindings[2], (ImageView) bindings[3]);
        this.mDirtyFlags = -1;
        this.titleView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.rootLayout.setTag(null);
        // Here root is the constructor parameter, not the ConstraintLayout field assigned above.
        setRootTag(root);
        // listeners
        firstClickListener = new ClickListeners(this, 1);
        secondClickListener = new ClickListeners(this, 2);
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
            // 0x2 is the only bit executeBindings acts on.
            mDirtyFlags = 2;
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
        // Only variable id 54 is accepted; others return false.
        if (54 == variableId) {
            setTranslatableView((IOTranslatableViewV2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTranslatableView(IOTranslatableViewV2 translatableView) {
        this.translatableView = translatableView;
        synchronized (this) {
            // Bit 0x1 marks pending work but executeBindings ignores it. The listeners read
            // translatableView at click time, so a new view takes effect without a rebind.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Set after construction and by a later invalidateAll; setTranslatableView alone never
        // sets this bit.
        if ((dirtyFlags & 0x2) != 0) {
            ViewBindingAdaptersKt.setDebouncedClickListener(this.titleView, this.firstClickListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.rootLayout,
                this.secondClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // Any other sourceId is ignored.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // translatableView != null
                boolean translatableViewJavaLangObjectNull = false;
                // translatableView
                IOTranslatableViewV2 translatableView = this.translatableView;


                // The local copy keeps the null check and the call on the same reference.
                translatableViewJavaLangObjectNull = (translatableView) != (null);
                if (translatableViewJavaLangObjectNull) {


                    translatableView.configureOriginText();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // translatableView
                IOTranslatableViewV2 translatableView = this.translatableView;
                // translatableView != null
                boolean translatableViewJavaLangObjectNull = false;


                // Clicks before a view is set are dropped here.
                translatableViewJavaLangObjectNull = (translatableView) != (null);
                if (translatableViewJavaLangObjectNull) {


                    translatableView.translateOriginText();
                }
                break;
            }
        }
    }
}
