/*
 * Binds one row of the segment_result layout (a content layout with count, title, subtitle, detail
 * and footer texts) to a SegmentData and a TAMResultViewModel. Callers inflate it with the static
 * overloads and then supply the segment and view model through the abstract setters, which the
 * subclass returned by inflation implements.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.tam.leader.result.TAMResultViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.SegmentData;

public abstract class SegmentResultBinding extends ViewDataBinding {

    public final IOTextView countText;
    public final ConstraintLayout contentLayout;
    public final IOTextView titleText;
    public final IOTextView subtitleText;
    public final IOTextView detailText;
    public final IOTextView footerText;

    /**
     * Both variables are mutable and start null; the setters below accept null for either.
     */
    public SegmentData segment;
    public TAMResultViewModel viewModel;

    /**
     * countText is the row's user-count text view; the superclass receives the row's root. (It
     * was a public field named root, which hid getRoot() from Kotlin callers: SegmentAdapter's
     * holder took the text view for its row.)
     */
    public SegmentResultBinding(Object bindingComponent, View root, int localFieldCount, IOTextView countText, ConstraintLayout contentLayout, IOTextView titleText, IOTextView subtitleText, IOTextView detailText, IOTextView footerText) {
        // The View passed here is what getRoot() returns for the row.
        super(bindingComponent, root, localFieldCount);
        this.countText = countText;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    public static SegmentResultBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument overload with a null binding component.
        return inflate(inflater, parent, attachToParent, null);
    }

    public static SegmentResultBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent, final Object bindingComponent) {
        // The cast expects R.layout.segment_result to yield a SegmentResultBinding; any other
        // binding class throws ClassCastException.
        return (SegmentResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.segment_result, parent, attachToParent, bindingComponent);
    }

    @SuppressWarnings("unused") abstract public void setSegment(@Nullable SegmentData segment);
    abstract public void setViewModel(@Nullable TAMResultViewModel viewModel);
}
