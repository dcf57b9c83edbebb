/*
 * Declares the views of a report block card: title, subtitle, action, count and date texts, icon
 * and badge images, a frame, content and footer layouts, and a nested ReportBlockBinding16. It
 * carries a position and a LegoReportBlock, but only the report block has an abstract setter here;
 * the static inflate overloads build it from report_block7.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ReportBlockBinding7 extends ViewDataBinding {

    // views
    @Nullable
    public final me.obteno.io.custom.view.IOTextView actionView;
    @Nullable
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @Nullable
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    @Nullable
    public final me.obteno.io.custom.view.IOTextView countView;
    @Nullable
    public final me.obteno.io.custom.view.IOTextView subtitleView;
    @Nullable
    public final me.obteno.io.custom.view.IOTextView dateView;
    @Nullable
    public final ReportBlockBinding16 reportSection;
    @Nullable
    public final android.widget.FrameLayout frame;
    @Nullable
    public final android.widget.ImageView badgeView;
    @Nullable
    public final android.widget.ImageView iconView;
    @Nullable
    public final me.obteno.io.custom.view.IOTextView titleView;
    // variables
    @Nullable
    public Integer position;
    @Nullable
    public me.obteno.io.net.data.LegoReportBlock reportBlock;

    /**
     * The parameter order differs from the field order. Five IOTextView, two ImageView and two
     * ConstraintLayout arguments share types, so a subclass that passes them out of order compiles
     * but wires the wrong views. Each argument is stored without a null check.
     */
    public ReportBlockBinding7(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , @Nullable me.obteno.io.custom.view.IOTextView titleView
        , @Nullable me.obteno.io.custom.view.IOTextView subtitleView
        , @Nullable androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , @Nullable android.widget.ImageView iconView
        , @Nullable me.obteno.io.custom.view.IOTextView actionView
        , @Nullable ReportBlockBinding16 reportSection
        , @Nullable android.widget.ImageView badgeView
        , @Nullable android.widget.FrameLayout frame
        , @Nullable androidx.constraintlayout.widget.ConstraintLayout footerLayout
        , @Nullable me.obteno.io.custom.view.IOTextView countView
        , @Nullable me.obteno.io.custom.view.IOTextView dateView
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.actionView = actionView;
        this.reportSection = reportSection;
        this.badgeView = badgeView;
        this.frame = frame;
        this.footerLayout = footerLayout;
        this.countView = countView;
        this.dateView = dateView;
    }
    /**
     * No setter for the boxed position field is declared, so nothing in this class writes it and
     * it reads null until some other code assigns it.
     */
    public abstract void setReportBlock(@Nullable me.obteno.io.net.data.LegoReportBlock reportBlock);
    @NonNull
    public static ReportBlockBinding7 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Inflates report_block7 and casts the result to this type; with a null root nothing is
     * attached even when attachToRoot is true.
     */
    @NonNull
    public static ReportBlockBinding7 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        return (ReportBlockBinding7)ViewDataBinding.inflateInternal(inflater, R.layout.report_block7, root, attachToRoot, bindingComponent);
    }
}
