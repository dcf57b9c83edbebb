/*
 * Abstract data-binding base for the board_notice_2 layout. It holds the four inflated views as
 * final fields and three bound variables: a notice, a summary listener and a profile action. A
 * concrete binding implements the abstract setters for those variables. Callers create it through
 * inflate, which delegates to ViewDataBinding.inflateInternal with no parent and no attach, and
 * then assign the variables through the setters.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.board.PostDetailAction;
import app.callbacks.ResultListener;
import me.obteno.io.architecture.data.board.BoardNotice;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class BoardNoticeBinding2 extends androidx.databinding.ViewDataBinding {

    public final IOTextView titleText;

    public final View dividerView;

    public final TextView contentText;

    public final IProfileView profileView;

    public BoardNotice mNotice;

    public ResultListener mSummary;

    public PostDetailAction.OpenPostDetailAction mProfile;

    public BoardNoticeBinding2(Object _bindingComponent, View _root, int _localFieldCount, IOTextView titleText, View dividerView, TextView contentText, IProfileView profileView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.contentText = contentText;
        this.profileView = profileView;
    }

    public abstract void setNotice(BoardNotice notice);

    public abstract void setSummary(ResultListener summary);

    public abstract void setProfile(PostDetailAction.OpenPostDetailAction profile);

    /**
     * Reads the default component, then hands null as the component to the two-argument overload.
     */
    public static BoardNoticeBinding2 inflate(LayoutInflater inflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, (Object) null);
    }

    public static BoardNoticeBinding2 inflate(LayoutInflater inflater, Object component) {
        // The cast relies on board_notice_2 producing a BoardNoticeBinding2 subclass. Because no
        // parent is given, the root view is inflated without layout params from a container.
        return (BoardNoticeBinding2) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.board_notice_2, null, false, component);
    }
}
