/*
 * Abstract base for the lego_report row. It holds twelve views covering avatar, profile, name,
 * date, comment, tags, status and two footers, plus a report variable and a listener variable. A
 * subclass implements setReport and setUserInfo, and the two getters read those fields back.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ObjectEventListener;

public abstract class LegoReportBinding extends ViewDataBinding {

    // views
    public final android.widget.ImageView avatarView;
    public final androidx.cardview.widget.CardView cardView;
    public final me.obteno.io.custom.view.IOTextView commentText;
    public final me.obteno.io.custom.view.IOTextView dateText;
    public final com.google.android.flexbox.FlexboxLayout tagsLayout;
    public final android.widget.ImageView iconView;
    public final me.obteno.io.custom.view.IOTextView nameText;
    public final me.obteno.io.scheduleV2.view.IProfileView profileView;
    public final android.view.View separator;
    public final me.obteno.io.custom.view.IOTextView statusText;
    public final me.obteno.io.custom.view.IOTextView footerText;
    public final me.obteno.io.custom.view.IOTextView footerTextSecondary;
    // variables
    public me.obteno.io.net.data.LegoReport report;
    /**
     * getUserInfo returns this field, so the listener must be stored here for the getter to return
     * it.
     */
    public ObjectEventListener mModel;

    /**
     * The parameter order differs from the field order: nameText comes before iconView and
     * tagsLayout, and profileView comes after statusText. A subclass must pass the views in this
     * parameter order.
     */
    public LegoReportBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView avatarView, androidx.cardview.widget.CardView cardView, me.obteno.io.custom.view.IOTextView commentText, me.obteno.io.custom.view.IOTextView dateText, me.obteno.io.custom.view.IOTextView nameText, android.widget.ImageView iconView, com.google.android.flexbox.FlexboxLayout tagsLayout, android.view.View separator, me.obteno.io.custom.view.IOTextView statusText, me.obteno.io.scheduleV2.view.IProfileView profileView, me.obteno.io.custom.view.IOTextView footerText, me.obteno.io.custom.view.IOTextView footerTextSecondary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.cardView = cardView;
        this.commentText = commentText;
        this.dateText = dateText;
        this.tagsLayout = tagsLayout;
        this.iconView = iconView;
        this.nameText = nameText;
        this.profileView = profileView;
        this.separator = separator;
        this.statusText = statusText;
        this.footerText = footerText;
        this.footerTextSecondary = footerTextSecondary;
    }

    @NonNull
    static public LegoReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is looked up, but null is passed on as the component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    static public LegoReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The view is added to root only when attachToRoot is true.
        return (LegoReportBinding)ViewDataBinding.inflateInternal(inflater, R.layout.lego_report, root, attachToRoot, bindingComponent);
    }

    public abstract void setReport(me.obteno.io.net.data.LegoReport item);

    /**
     * Returns the report field directly, which is null until a report is stored there.
     */
    public me.obteno.io.net.data.LegoReport getReport() {
        return report;
    }
    public abstract void setUserInfo(@Nullable ObjectEventListener userInfo);

    public ObjectEventListener getUserInfo() {
        return mModel;
    }
}
