/*
 * Abstract binding for a TAM result layout. Its main layout holds topic and segment names, a day
 * prefix and number, a progress circle, a usage label and value, an amount, a recharge text, and
 * two plain views used as accent and separator. It carries a SegmentData and a TAMResultViewModel
 * variable, each assigned by a subclass through its own abstract setter. Static inflate methods
 * create the binding from the tamResult layout through ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.IOProgressCircle;
import me.obteno.io.architecture.tam.leader.result.TAMResultViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.SegmentData;

public abstract class TamResultBinding2 extends ViewDataBinding {

    public final IOTextView topicName;
    public final IOTextView segmentName;
    public final IOTextView dayNumberView;
    public final ConstraintLayout mainLayout;
    /**
     * resultAccent and resultSeparator are typed as plain View, so only View methods are available
     * on them without a cast.
     */
    public final View resultAccent;
    public final IOProgressCircle progressView;
    public final IOTextView usageValueView;
    public final IOTextView dayPrefixView;
    public final IOTextView amountView;
    public final IOTextView usageLabelView;
    public final View resultSeparator;
    public final IOTextView rechargeView;
    /**
     * Both variables are public and null until assigned; setSegment and setResultViewModel are the
     * declared ways to set them.
     */
    public SegmentData segment;
    public TAMResultViewModel resultViewModel;

    public TamResultBinding2(Object _bindingComponent, View _root, int _localFieldCount, IOTextView topicName, IOTextView segmentName, IOTextView dayNumberView, ConstraintLayout mainLayout, View resultAccent, IOProgressCircle progressView, IOTextView usageValueView, IOTextView dayPrefixView, IOTextView amountView, IOTextView usageLabelView, View resultSeparator, IOTextView rechargeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topicName = topicName;
        this.segmentName = segmentName;
        this.dayNumberView = dayNumberView;
        this.mainLayout = mainLayout;
        this.resultAccent = resultAccent;
        this.progressView = progressView;
        this.usageValueView = usageValueView;
        this.dayPrefixView = dayPrefixView;
        this.amountView = amountView;
        this.usageLabelView = usageLabelView;
        this.resultSeparator = resultSeparator;
        this.rechargeView = rechargeView;
    }

    public abstract void setSegment(SegmentData segment);
    public abstract void setResultViewModel(TAMResultViewModel resultViewModel);

    /**
     * Calls getDefaultComponent, then hands a null component to the overload below.
     */
    public static TamResultBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static TamResultBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (TamResultBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.tamResult, root, attachToRoot, component);
    }


}
