/*
 * Abstract binding for the item_lego_report_block layout. It exposes the icon, card, image, edit
 * field, text and container views, plus a nested ReportBlockBinding16 for an included header. Two
 * bindable values, a LegoReportBlock report and an Integer badge count, are set through setReport
 * and setBadgeCount, which the concrete subclass implements. inflate creates the view tree and the
 * binding together through ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlock;

public abstract class LegoReportBlockBinding7 extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final IOEditText inputField;
    @NonNull
    public final IOTextView textView;
    @NonNull
    public final LinearLayout containerLayout;
    /**
     * Binding of a nested layout, held as a binding object rather than a view, so its views are
     * reached through it.
     */
    @NonNull
    public final ReportBlockBinding16 headerBinding;

    @Bindable
    public LegoReportBlock mReport;
    /**
     * Boxed Integer, so the badge count can be null as well as zero.
     */
    @Bindable
    public Integer mBadgeCount;

    public LegoReportBlockBinding7(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconView, CardView cardView, ImageView imageView, IOTextView textView, ReportBlockBinding16 headerBinding, LinearLayout containerLayout,
        IOEditText inputField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.textView = textView;
        this.headerBinding = headerBinding;
        this.containerLayout = containerLayout;
        this.inputField = inputField;
    }
    public abstract void setReport(@Nullable LegoReportBlock report);

    public abstract void setBadgeCount(@Nullable Integer badgeCount);

    @NonNull
    public static LegoReportBlockBinding7 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. With attachToRoot true the view is added to
        // root; with false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LegoReportBlockBinding7 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The binding created for item_lego_report_block is returned as this class, so it must
        // extend it.
        return ViewDataBinding.<LegoReportBlockBinding7>inflateInternal(inflater, R.layout.item_lego_report_block, root, attachToRoot, component);
    }


}
