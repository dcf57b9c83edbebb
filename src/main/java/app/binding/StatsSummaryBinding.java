/*
 * Abstract binding for the stats_summary layout. It holds title, value, label, subtitle, footer
 * and extra texts, a Group and ConstraintLayout for the stats area, and a nested
 * CollapsibleFormBinding called chartView. It has two bindable variables, an ApprovalOTRequest and
 * a ResultListener, each kept in a protected field with a nullable getter and an abstract setter
 * that a concrete subclass implements.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import me.obteno.io.custom.view.IOTextView;
import app.approval.ApprovalOTRequest;
import app.callbacks.ResultListener;

public abstract class StatsSummaryBinding extends androidx.databinding.ViewDataBinding {

    public final IOTextView titleText;

    public final IOTextView valueText;

    public final IOTextView labelText;

    public final IOTextView subtitleText;

    /**
     * A nested binding rather than a view, so its own variables and rebinds go through that
     * binding object.
     */
    public final CollapsibleFormBinding chartView;

    public final Group statsGroup;

    public final ConstraintLayout statsLayout;

    public final IOTextView footerText;

    public final IOTextView extraText;



    public StatsSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView titleText, IOTextView valueText, IOTextView labelText, IOTextView subtitleText, CollapsibleFormBinding chartView, Group statsGroup, ConstraintLayout statsLayout, IOTextView footerText, IOTextView extraText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.subtitleText = subtitleText;
        this.chartView = chartView;
        this.statsGroup = statsGroup;
        this.statsLayout = statsLayout;
        this.footerText = footerText;
        this.extraText = extraText;
    }

    /**
     * Convenience overload passing a null component, after the default component is read.
     */
    public static StatsSummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, (Object) null);
    }

    /**
     * The cast assumes stats_summary yields a StatsSummaryBinding subclass; with attachToRoot true
     * the view is added to root.
     */
    public static StatsSummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (StatsSummaryBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.stats_summary, root, attachToRoot, component);
    }

    /**
     * Null until a subclass's setOtRequest stores a value, so getOtRequest may return null.
     */
    @androidx.databinding.Bindable
    protected app.approval.ApprovalOTRequest mOtRequest;

    public abstract void setOtRequest(@androidx.annotation.Nullable app.approval.ApprovalOTRequest otRequest);

    @androidx.annotation.Nullable
    public app.approval.ApprovalOTRequest getOtRequest() {
        return mOtRequest;
    }

    /**
     * Follows the same pattern as mOtRequest: it is null until setSummary runs and is read back
     * through getSummary.
     */
    @androidx.databinding.Bindable
    protected app.callbacks.ResultListener mSummary;

    public abstract void setSummary(@androidx.annotation.Nullable app.callbacks.ResultListener summary);

    @androidx.annotation.Nullable
    public app.callbacks.ResultListener getSummary() {
        return mSummary;
    }
}
