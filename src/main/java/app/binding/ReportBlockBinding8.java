/*
 * Binding base for the item_report_block layout: a card with an image, a title, a text input, a
 * count text and a nested ReportBlockBinding16. Its two variables, the report block and a page
 * index, have abstract setters and matching public fields. Instances come from the inflate
 * helpers, which route through ViewDataBinding.inflateInternal and cast the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlock;

public abstract class ReportBlockBinding8 extends ViewDataBinding {

    /**
     * The page index is a boxed Integer, so it can be null as well as a number.
     */
    public Integer pageIndex;
    public LegoReportBlock reportBlock;
    public final CardView cardView;
    public final ImageView imageView;
    public final IOTextView titleView;
    /**
     * This field is a child binding rather than a view, so its views are reached through its own
     * fields.
     */
    public final ReportBlockBinding16 includedBinding;
    public final LinearLayout layoutContainer;
    public final IOEditText editText;
    public final IOTextView countView;

    public ReportBlockBinding8(Object bindingComponent, View root, int localFieldCount, CardView cardView, ImageView imageView, IOTextView titleView, ReportBlockBinding16 includedBinding, LinearLayout layoutContainer, IOEditText editText, IOTextView countView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.includedBinding = includedBinding;
        this.layoutContainer = layoutContainer;
        this.editText = editText;
        this.countView = countView;
    }

    public static ReportBlockBinding8 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result of the default component lookup is discarded, and the call below passes null.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ReportBlockBinding8 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast requires that the binding generated for item_report_block extends this class.
        return (ReportBlockBinding8) ViewDataBinding.inflateInternal(inflater, R.layout.item_report_block, root, attachToRoot, component);
    }

    public abstract void setReportBlock(LegoReportBlock reportBlock);

    public abstract void setPageIndex(Integer pageIndex);
}
