/*
 * Binds a progress card to a ProgressSection: the percent, total and count texts, the progress
 * circle value and a drawable at the start of the count text all come from the section, while two
 * click listeners report clicks. A click on the content layout passes the current section to the
 * ResultListener, and a click on the icon runs the section's help action. Bit 0x1 stands for the
 * section, 0x2 for the listener and 0x4 for a full rebind. Values are applied on 0x1 or 0x4, and
 * listeners are attached on 0x4 only.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import app.callbacks.ResultListener;
import app.data.state.ProgressSection;

import kotlin.jvm.functions.Function0;

import me.obteno.io.architecture.common.view.IOProgressCircle2;
import me.obteno.io.custom.view.IOTextView;

public class ProgressCardBinding2 extends ProgressBinding implements ClickListeners.ClickHandler {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the progress title has an id entry, at slot 7; the other seven of the eight slots are
     * not listed here.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_title_text, 7);
    }

    public long mDirtyFlags = -1L;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Uses ui id 1; it is set on the content layout and reports the section to the listener.
     */
    public final View.OnClickListener itemClickListener;
    /**
     * Uses ui id 2; it is set on the icon and runs the section's help action.
     */
    public final View.OnClickListener cardClickListener;

    // Full data binding constructor
    public ProgressCardBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    // Constructor for binding to all widgets referenced in this layout.
    public ProgressCardBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The parent takes slots 6, 5, 4, 7, 3, 2 in that order, while the card at 0 and the
        // content layout at 1 stay in this class.
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (IOProgressCircle2) bindings[5]
                , (IOTextView) bindings[4]
                , (IOTextView) bindings[7]
                , (IOTextView) bindings[3]
                , (IOTextView) bindings[2]
        );
        this.icon.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.progressCircle.setTag(null);
        this.percentText.setTag(null);
        this.totalText.setTag(null);
        this.countText.setTag(null);

        setRootTag(root);
        // listeners
        itemClickListener = new ClickListeners(this, 1);
        cardClickListener = new ClickListeners(this, 2);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Id 25 is the section and id 27 the listener; any other id returns false.
        if (25 == variableId) {
            setProgressSection((ProgressSection) variable);
        } else if (27 == variableId) {
            setListener((ResultListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProgressSection(@Nullable ProgressSection ProgressSection) {
        this.mProgressSection = ProgressSection;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable ResultListener Listener) {
        // Stored in mPresenter, which case 1 of onClick reads.
        this.mPresenter = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(final int uiId, final View v) {
        // uiId tells the two listeners apart: 1 comes from the content layout and 2 from the icon.
        switch (uiId) {
            case 1: {
                // localize variables for thread safety
                ProgressSection ps = mProgressSection;
                ResultListener gs = mPresenter;
                // The section may be null and is passed on as it is.
                if (gs != null) {
                    gs.onResult(ps);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ProgressSection ProgressSectionVal = mProgressSection;
                // A null section or null help action does nothing; the action's Unit result is not
                // used.
                if (ProgressSectionVal != null) {
                    final Function0 onProgressHelpClickAction = ProgressSectionVal.getOnHelpClick();
                    if (onProgressHelpClickAction != null) {
                        Unit result = (Unit) onProgressHelpClickAction.invoke();
                    }
                    break;
                }

            }

        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ProgressSection item = mProgressSection;
        Drawable imageTintColor = null;
        float percent = 0;
        String PercentText = null;
        String TotalText = null;
        int tint = 0;
        String CountText = null;
        // set dynamic attributes

        if ((dirtyFlags & 0x5L) != 0L) {
            // With a null section every value keeps its default: percent 0, null texts and tint 0.
            if (item != null) {
                PercentText = item.getPercentText();
                percent = item.getPercent();
                TotalText = item.getTotalText();
                // The plan id is used as a drawable resource id for the count text's start
                // drawable.
                tint = item.getPlanId();
                CountText = item.getCountText();
            }

            // A tint of 0, as with a null section, leaves the drawable null.
            imageTintColor = tint != 0 ? ContextCompat.getDrawable(getRoot().getContext(), tint) : null;
        }
        // set listeners
        if ((dirtyFlags & 0x4L) != 0L) {
            // The icon gets the listener with ui id 2 and the content layout the one with ui id 1,
            // which the two onClick cases rely on.
            this.icon.setOnClickListener(cardClickListener);
            this.contentLayout.setOnClickListener(itemClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            // percent goes to the circle unchanged, with no range check here.
            this.progressCircle.setPercent(percent);
            TextViewBindingAdapter.setText(this.percentText, PercentText);
            TextViewBindingAdapter.setText(this.totalText, TotalText);
            TextViewBindingAdapter.setText(this.countText, CountText);
            TextViewBindingAdapter.setDrawableStart(this.countText, imageTintColor);
        }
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
            // 0x4 alone satisfies the 0x5 mask, so a full rebind refreshes all values as well.
            mDirtyFlags = 0x4L;
        }
        super.requestRebind();
    }
}
