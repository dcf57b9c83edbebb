/*
 * Binds a two-sided action item from an ExtendedFilterSettings object; each side has an icon, a
 * title, a description and a text color, and its own clickable ConstraintLayout. setPostSummary
 * marks bit 0x1 and triggers a rebind that turns resource ids from the data into colors, drawables
 * and text. setProductSummary marks 0x2 and only stores the ResultListener. invalidateAll marks
 * 0x4, which also attaches the two click listeners. A tap on the first or second layout reaches
 * onClick with source id 1 or 2. It passes data.getFirst() or data.getSecond() to the listener
 * when both are set.
 */
package app.binding;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import filter.items.ExtendedFilterSettings;
import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;

public class ItemActionBinding extends ProductPostBinding implements ClickListeners.ClickHandler {
    
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    
    public static final SparseIntArray VIEW_ID_PAIRS = null;
    
    @NonNull
    public final LinearLayout linearRoot;
    @NonNull
    public final ConstraintLayout primaryLayout;
    @NonNull
    public final ConstraintLayout secondaryLayout;

    public final View.OnClickListener mCallback13;
    public final View.OnClickListener mCallback14;

    public long mDirtyFlags = -1L;

    public ItemActionBinding(
            @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, filled from view tags alone since VIEW_ID_PAIRS is null. Slots 0, 1 and 5
        // become the three layouts, and the rest go to the superclass constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9,
                INCLUDES, VIEW_ID_PAIRS));
    }

    public ItemActionBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[6]
                , (IOTextView) bindings[3]
                , (IOTextView) bindings[7]
                , (IOTextView) bindings[4]
                , (IOTextView) bindings[8]
        );
        this.imageOne.setTag(null);
        this.imageTwo.setTag(null);
        this.linearRoot = (LinearLayout) bindings[0];
        this.linearRoot.setTag(null);
        this.primaryLayout = (ConstraintLayout) bindings[1];
        this.primaryLayout.setTag(null);
        this.secondaryLayout = (ConstraintLayout) bindings[5];
        this.secondaryLayout.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 match the onClick cases. mCallback13 is attached to primaryLayout and
        // mCallback14 to secondaryLayout.
        mCallback14 = new ClickListeners(this, 2);
        mCallback13 = new ClickListeners(this, 1);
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
            // 0x4 falls inside dataDirty's mask 0x5, so a full rebind resolves every resource as
            // well as setting the listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // An argument of the wrong type makes the cast throw ClassCastException, and an
            // unknown id returns false.
            if (25 == variableId) {
                setPostSummary((ExtendedFilterSettings) variable);
            }
            else if (27 == variableId) {
                setProductSummary((ResultListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setPostSummary(@Nullable ExtendedFilterSettings Data) {
        this.mPostSummary = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setProductSummary(@Nullable ResultListener Item) {
        this.mProductSummary = Item;
        synchronized(this) {
            // Changing the listener needs no view update, because onClick reads mProductSummary when the tap
            // happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExtendedFilterSettings data = mPostSummary;
        // Bits 0x1 (new data) and 0x4 (full rebind) require the views to be recomputed. For
        // example, setProductSummary alone sets 0x2, and 0x2 & 0x5 is 0, so every view update is
        // skipped.
        long dataDirty = dirtyFlags & 0x5L;
        String dataFirstDescription = null;
        Drawable firstIconDrawable = null;
        int dataFirstColor = 0;
        int dataSecondTitle;
        String dataSecondDescription;
        Drawable secondIconDrawable;
        int secondColor;
        int firstColor;

        if (dataDirty != 0) {
            int dataSecondColor;
            int dataSecondIcon;
            int dataFirstIcon;
            int dataFirstTitle;
            // Each int getter is used as a resource id: min and max value as color resources,
            // extra min and max as drawable resources, and current and default value as string
            // resources for the two titles. getName and getDescription give the two plain
            // descriptions.
            if (data != null) {
                dataFirstColor = data.getMinValue();
                dataFirstDescription = data.getName();
                dataSecondColor = data.getMaxValue();
                dataSecondTitle = data.getDefaultValue();
                dataSecondDescription = data.getDescription();
                dataSecondIcon = data.getExtraMaxValue();
                dataFirstIcon = data.getExtraMinValue();
                dataFirstTitle = data.getCurrentValue();
            }
            else {
                dataSecondDescription = null;
                dataFirstTitle = 0;
                dataSecondColor = 0;
                dataSecondTitle = 0;
                dataSecondIcon = 0;
                dataFirstIcon = 0;
            }
            firstColor = ContextCompat.getColor(getRoot().getContext(), dataFirstColor);
            secondColor = ContextCompat.getColor(getRoot().getContext(), dataSecondColor);
            secondIconDrawable = ContextCompat.getDrawable(getRoot().getContext(), dataSecondIcon);
            firstIconDrawable = ContextCompat.getDrawable(getRoot().getContext(), dataFirstIcon);
            // the first-color slot now carries the first title's text resource
            dataFirstColor = dataFirstTitle;
        }
        else {
            // Without dataDirty these locals are never read, because every view write below sits
            // under the same test. They are assigned only so the variables are definitely
            // assigned.
            dataFirstDescription = null;
            dataSecondDescription = null;
            secondIconDrawable = null;
            firstColor = 0;
            dataSecondTitle = 0;
            secondColor = 0;
        }
        if (dataDirty != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.imageOne, firstIconDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.imageTwo, secondIconDrawable);
            // setText(int) takes a string resource id here, while setTextColor takes the color
            // already resolved through ContextCompat.
            this.textOne.setText(dataFirstColor);
            this.textOne.setTextColor(firstColor);
            this.textTwo.setText(dataSecondTitle);
            this.textTwo.setTextColor(secondColor);
            // The first color is shared by textOne and textThree, and the second by textTwo and
            // textFour, so each side's title and description always match in color.
            TextViewBindingAdapter.setText(this.textThree, dataFirstDescription);
            this.textThree.setTextColor(firstColor);
            TextViewBindingAdapter.setText(this.textFour, dataSecondDescription);
            this.textFour.setTextColor(secondColor);
        }
        // Listeners are set only on a full rebind. onClick reads the current fields at tap time,
        // so nothing needs updating when the data or handler changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.primaryLayout.setOnClickListener(mCallback13);
            this.secondaryLayout.setOnClickListener(mCallback14);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                ExtendedFilterSettings data1 = mPostSummary;
                ResultListener itemHandler = mProductSummary;
                // A tap before both the data and the listener are set does nothing.
                boolean dataNotNull = (itemHandler != null) && (data1 != null);



                if (dataNotNull) {


                    itemHandler.onResult(data1.getFirst());
                }
                break;
            }
            case 2: {
                ExtendedFilterSettings data = mPostSummary;
                ResultListener itemHandler1 = mProductSummary;
                boolean dataItemHandlerIsNotNull = (itemHandler1) != (null);


                boolean dataNotNull = dataItemHandlerIsNotNull && (data != null);



                if (dataNotNull) {


                    // Passes whatever getSecond returns, null included; only the data and the
                    // listener are checked.
                    itemHandler1.onResult(data.getSecond());
                }
                break;
            }
        }
    }
}
