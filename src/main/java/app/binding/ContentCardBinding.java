/*
 * Binds a photo card. setChartData and setItem store a PhotoValue and a ResultListener and mark
 * dirty bits 0x1 and 0x2, and invalidateAll's bit 0x4 makes executeBindings attach two click
 * listeners once. The pass builds a bolded title from the value's title and essential text, and
 * sets rootLayout and viewTemp2 from the photo path. Clicks return to onClick as source 1 or 2,
 * which hand either the whole value or only its path to the listener.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.view.View;

public class ContentCardBinding extends ChartCardBinding2 implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 and 6 have ids only and carry no bound values.
        sViewsWithIds.put(app.R.id.photo_card, 5);
        sViewsWithIds.put(app.R.id.photo_image, 6);
    }
    // views
    public final android.widget.LinearLayout rootLayout16;
    // listeners
    public final android.view.View.OnClickListener mCallback233;
    public final android.view.View.OnClickListener mCallback234;

    public ContentCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 is the size of the bindings array, slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ContentCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (me.obteno.io.custom.view.IOTextView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout16 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout16.setTag(null);
        this.textName.setTag(null);
        this.viewTemp2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback234 = new ClickListeners(this, 2);
        mCallback233 = new ClickListeners(this, 1);
        // The field initializer's all-ones value is replaced here with 0x4 before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing pending bits with 0x4 is enough, because both the listener block and
                // the value block (mask 0x5) accept that bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids other than 25 and 27 return false; a value of the wrong type for either fails its
        // cast.
        if (25 == variableId) {
            setChartData((app.input3.PhotoValue) variable);
        }
        else if (27 == variableId) {
            setItem((app.callbacks.ResultListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChartData(app.input3.PhotoValue ChartData) {
        this.mChartData = ChartData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setItem(app.callbacks.ResultListener Item) {
        this.mItem = Item;
        synchronized(this) {
            // The listener is read only on click, so this bit updates no view.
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
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // chartData
        app.input3.PhotoValue chartData = mChartData;
        // item
        app.callbacks.ResultListener item = mItem;


        // Both fields were read before the switch, so each case works on one snapshot.
        switch(sourceId) {
            // Source 1, rootLayout: only the listener is checked, so null is passed on when no
            // value is set.
            case 1: {
                // item != null
                boolean itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    // item.onResult(chartData)
                    item.onResult(chartData);
                }
                break;
            }
            // Source 2, iconImage: needs both the listener and the value, and sends just the path.
            case 2: {
                // chartData != null && item != null
                boolean chartDataJavaLangObjectNullItemJavaLangObjectNull = (item != null) && (chartData != null);
                if (chartDataJavaLangObjectNullItemJavaLangObjectNull) {
                    // item.onResult(chartData.path)
                    item.onResult(chartData.getPath());
                }
                break;
            }
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits set during this pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String chartDataTitle = null;
        app.input3.PhotoValue chartData = mChartData;
        java.lang.String chartDataPath = null;
        java.lang.String chartDataEssential = null;
        android.text.SpannableString resultBoldTextAppUtilsChartDataTitleChartDataEssential = null;

        // Mask 0x5 means the value changed or a full rebind; 0x2 alone skips every view update.
        if ((dirtyFlags & 0x5L) != 0) {



                // With no value, path, title and essential stay null, and boldText is still called
                // with those nulls.
                if (chartData != null) {
                    // read chartData.path
                    chartDataPath = chartData.getPath();
                    // read chartData.title
                    chartDataTitle = chartData.getTitle();
                    // read chartData.essential
                    chartDataEssential = chartData.getEssential();
                }


                // read app.text.AppUtils.boldText(chartData.title, chartData.essential)
                resultBoldTextAppUtilsChartDataTitleChartDataEssential = app.text.AppUtils.boldText(chartDataTitle, chartDataEssential);
        }
        // Listeners are attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(mCallback233);
            this.iconImage.setOnClickListener(mCallback234);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The two views get opposite tests on the same path. With path "a.jpg", rootLayout
            // gets false from isEmpty and viewTemp2 gets "a.jpg". With a null path, rootLayout
            // gets true and viewTemp2 gets null.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.rootLayout, android.text.TextUtils.isEmpty(chartDataPath));
            TextViewBindingAdapter.setText(this.textName, resultBoldTextAppUtilsChartDataTitleChartDataEssential);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.viewTemp2, chartDataPath);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
