/*
 * Holds the progress spinner row of a list: the constructor passes the row view to the base
 * holder, then has ButterKnife fill the annotated progress field from that view.
 */
package me.obteno.io.architecture.common.view.viewholder;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import app.fragment.BaseViewHolder;

import me.obteno.io.cps.R;

public class ListProgressViewHolder extends BaseViewHolder {
    @BindView(R.id.progress)
    public ProgressBar progress;

    public ListProgressViewHolder(View container) {
        super(container);
        ButterKnife.bind(this, container);
        new ArrayList<>();
    }
}
