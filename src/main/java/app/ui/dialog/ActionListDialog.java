/*
 * Shows a dismissable list of tappable actions under an optional title and subtitle, and reports
 * the chosen action to an ActionListener. Callers set items and title through the chainable
 * setters before the dialog is shown, because onCreate inflates the layout, binds the views and
 * builds one ActionView row per stored Action2. Each row's tag holds its list position; a tap
 * reads that tag back, looks up the Action2, passes it to the listener and dismisses. The close
 * button and a touch outside dismiss without any callback.
 */
package app.ui.dialog;

import app.di.ResourceIds2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import app.input.Dimens;
import app.resources2.StringIds;
import me.obteno.io.ui.base.BaseDialog;
import me.obteno.io.cps.R;

public class ActionListDialog extends BaseDialog implements View.OnClickListener {

    public LinearLayout listContainer;
    public TextView closeButton;
    public TextView titleView;
    public TextView subtitleView;

    /**
     * Shown only when non-empty; a null or empty value hides the matching view with GONE, so it
     * takes no space.
     */
    public String title;
    public String subtitle;

    /**
     * Raw list whose elements are cast to Action2 when rows are built and when a tap is
     * dispatched, so any other element type throws ClassCastException at those points.
     */
    public List items;
    public ActionListener listener;

    public ActionListDialog(Context context, ActionListener listener) {
        super(context);
        this.listener = listener;
        items = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i3);
        setCanceledOnTouchOutside(true);
        bindViews();
        populateItems();
    }

    private void bindViews() {
        listContainer = findViewById(R.id.B0);
        titleView = findViewById(R.id.gj);
        subtitleView = findViewById(R.id.W4);
        closeButton = findViewById(R.id.I1);
    }

    public void populateItems() {

        closeButton.setOnClickListener(this);
        closeButton.setText(R.string.D8);

        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(subtitle);
        } else {
            subtitleView.setVisibility(View.GONE);
        }

        for (int i = 0; i < items.size(); i++) {
            final Action2 item = (Action2) items.get(i);
            ActionView view = new ActionView(getContext(), item);
            // indexOf returns the first matching position, so if one Action2 instance is stored
            // twice both rows carry the first index and select that entry.
            view.setTag(items.indexOf(item));
            view.setOnClickListener(clickedView -> onItemClick(clickedView));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.bottomMargin = Dimens.Defaults.getItemSpacing();

            listContainer.addView(view, params);
        }
    }

    private void onItemClick(View view) {
        dispatchItemClick(view);
    }

    /**
     * A null or empty argument is ignored and keeps the current items rather than clearing them;
     * the elements are copied into the dialog's own list, so later changes to the caller's list do
     * not reach it.
     */
    public ActionListDialog setItems(List items) {
        if (items != null && !items.isEmpty()) {
            this.items.clear();
            this.items.addAll(items);
        }
        return this;
    }

    private void dispatchItemClick(View view) {
        // The tag was stored as an Integer position, so the cast unboxes it; the dialog is
        // dismissed whether or not a listener was supplied.
        int position = (int) view.getTag();
        if (listener != null && position > -1) {
            listener.onActionSelected((Action2) this.items.get(position));
        }
        dismiss();
    }

    public ActionListDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void onClick(View view) {
        // Only the close button is registered with this handler, so only its id is checked.
        if (view.getId() == R.id.I1) {
            dismiss();
        }
    }

    public interface ActionListener {
        void onActionSelected(Action2 action);
    }

    /**
     * code is always -1 and payload always null in both constructors; checked decides whether the
     * row's container starts activated, and hint is not shown by ActionView.
     */
    public static class Action2 {
        public final int code;
        public final String label;
        public final Object payload;
        public boolean checked;
        public final String hint;

        public Action2(String hint, String label) {
            this.code = -1;
            this.label = label;
            this.hint = hint;
            this.payload = null;
            this.checked = false;
        }

        public Action2(String hint, String label, boolean checked) {
            this.code = -1;
            this.label = label;
            this.hint = hint;
            this.payload = null;
            this.checked = checked;
        }

        public static boolean isChecked(Action2 action) {
            return action.checked;
        }

        public String getLabel() {
            return label;
        }

        public String getHint() {
            return hint;
        }
    }

    public class ActionView extends LinearLayout {

        public ConstraintLayout container;
        public TextView labelView;

        public ActionView(Context context, Action2 item) {
            super(context);

                LayoutInflater inflater = LayoutInflater.from(context);
                View view = inflater.inflate(R.layout.Fd, this);
                bindViews(view);

                container.setActivated(Action2.isChecked(item));

                labelView.setText(item.getLabel());
        }


        public final void bindViews(View view) {
            container = view.findViewById(R.id.y9);
            labelView = view.findViewById(R.id.dm);

        }

        /**
         * Marks only the label; the constructor activates the container view directly, not through
         * this override.
         */
        @Override
        public void setActivated(boolean activated) {
            labelView.setActivated(activated);
        }

    }


}
