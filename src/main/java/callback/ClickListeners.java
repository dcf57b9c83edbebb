package callback;

import android.view.View;

/**
 * Click listener the bindings create per clickable view: it passes the click on to the binding
 * with the source id that tells the views apart.
 */
public final class ClickListeners implements View.OnClickListener {

    final ClickHandler mListener;
    final int mSourceId;

    public ClickListeners(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface ClickHandler {
        void onClick(int sourceId, View callbackArg_0);
    }
}
