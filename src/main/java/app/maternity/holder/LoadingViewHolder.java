package app.maternity.holder;

import android.view.View;

import app.fragment.BaseViewHolder;

/**
 * A list's loading footer row (item_loading): it only shows its progress view.
 */
public class LoadingViewHolder extends BaseViewHolder {
    public LoadingViewHolder(View view) {
        super(view);
    }
}
