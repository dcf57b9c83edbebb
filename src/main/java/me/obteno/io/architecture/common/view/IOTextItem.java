/*
 * Shows one text value in a body layout inflated from view_text_item; the constructor fills it in
 * through setItem.
 */
package me.obteno.io.architecture.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.obteno.io.cps.R;

public class IOTextItem extends LinearLayout {

    @BindView(R.id.item_body)
    LinearLayout body;

    @BindView(R.id.item)
    TextView item;

    public IOTextItem(Context context, String value) {
        super(context);
        initViews(context);
        setItem(value);
    }

    /**
     * Inflating with this as the root attaches the children to this layout, so binding against
     * layout finds body and item; this must run before setItem.
     */
    public final void initViews(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.view_text_item, this);
        ButterKnife.bind(this, layout);
    }

    /**
     * Passes the activated state to body and item so both follow it; super is not called, so the
     * IOTextItem's own activated flag stays as it was.
     */
    @Override
    public void setActivated(boolean activated) {
        body.setActivated(activated);
        item.setActivated(activated);
    }

    public void setItem(String value) {
        item.setText(value);
    }
}
