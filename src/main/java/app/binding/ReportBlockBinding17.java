/*
 * Base binding for the item_report_block layout. It holds the card, title, contents, image and
 * message views and a LegoReportBlock item, and leaves setItem to a concrete subclass. The static
 * inflate methods build the layout and return it cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.obteno.io.net.data.LegoReportBlock;

public abstract class ReportBlockBinding17 extends androidx.databinding.ViewDataBinding {
    /**
     * Starts null and holds the block once something assigns it.
     */
    public LegoReportBlock mItem;
    public final androidx.cardview.widget.CardView cardRoot;
    public final me.obteno.io.custom.view.IOTextView titleText;
    public final android.widget.LinearLayout contentsLayout;
    public final me.obteno.io.architecture.common.view.image.IOFrameImageView imageview;
    public final me.obteno.io.custom.view.IOTextView textMessage;

    public ReportBlockBinding17(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardRoot
        , me.obteno.io.custom.view.IOTextView titleText
        , android.widget.LinearLayout contentsLayout
        , me.obteno.io.architecture.common.view.image.IOFrameImageView imageview
        , me.obteno.io.custom.view.IOTextView textMessage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = cardRoot;
        this.titleText = titleText;
        this.contentsLayout = contentsLayout;
        this.imageview = imageview;
        this.textMessage = textMessage;
    }
    public static ReportBlockBinding17 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    public static ReportBlockBinding17 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast fails with ClassCastException if the inflated layout's binding is not a
        // ReportBlockBinding17.
        return (ReportBlockBinding17) androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.R.layout.item_report_block, root, attachToRoot, bindingComponent);
    }
    public abstract void setItem(LegoReportBlock Item);
}
