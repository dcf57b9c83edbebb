/*
 * Declares the views of a report block card and a LegoReportBlock variable, leaving setBlock to a
 * subclass. headerView is a nested ReportBlockBinding16, so the header has its own binding object
 * rather than a plain view. The constructor copies each view it receives into a public final
 * field, and the two static methods inflate the item_lego_report_block layout through the data
 * binding library and cast the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlock;

public abstract class LegoReportBlockBinding14 extends androidx.databinding.ViewDataBinding {

    // views
    public final CardView cardView;
    public final ImageView imageView;
    public final IOTextView titleView;
    public final IOTextView subtitleView;
    public final IOTextView valueView;
    public final IOTextView footerView;
    /**
     * A nested binding: its views are reached through this object, and it is bound separately from
     * this one.
     */
    public final ReportBlockBinding16 headerView;
    public final LinearLayout leftContainer;
    public final LinearLayout rightContainer;
    // variables
    public LegoReportBlock block;

    /**
     * Views are taken in field order; a subclass that swaps two views of the same type would still
     * compile.
     */
    public LegoReportBlockBinding14(java.lang.Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , ImageView imageView
        , IOTextView titleView
        , IOTextView subtitleView
        , IOTextView valueView
        , IOTextView footerView
        , ReportBlockBinding16 headerView
        , LinearLayout leftContainer
        , LinearLayout rightContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.footerView = footerView;
        this.headerView = headerView;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
    }
    public abstract void setBlock(LegoReportBlock block);
    /**
     * Calls getDefaultComponent but passes null as the binding component to inflateInternal.
     */
    public static LegoReportBlockBinding14 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, root, attachToRoot, null);
    }
    public static LegoReportBlockBinding14 inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast succeeds only if the binding registered for this layout is a subclass of this
        // type.
        return (LegoReportBlockBinding14) androidx.databinding.ViewDataBinding.inflateInternal(inflater, me.obteno.io.R.layout.item_lego_report_block, root, attachToRoot, bindingComponent);
    }
}
