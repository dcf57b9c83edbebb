/*
 * Shows a list of option strings as radio rows followed by one extra footer row, and reports the
 * chosen position to an OnSelectListener when confirm is pressed. The dialog owns the items list
 * and selectedIndex. OptionAdapter reads both live, and a row click writes selectedIndex and
 * rebinds every row so only the matching radio stays checked. Items should be supplied through
 * setItems or setItemsArray before the dialog is first shown, because those methods change the
 * list without notifying the adapter. onCreate inflates the layout and binds the views before
 * calling setupList, which needs those views.
 */
package app.ui.dialog;

import app.di.ResourceIds2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import me.obteno.io.net.data.GroupData;
import me.obteno.io.ui.base.BaseDialog;
import me.obteno.io.cps.R;

public class GroupSelectDialog extends BaseDialog {

    public RecyclerView recyclerView;

    public TextView cancelButton;

    public TextView confirmButton;

    public OnSelectListener listener;

    public OptionAdapter adapter;

    /**
     * Raw list holding the option labels as String; getItemAt casts each element back to String.
     */
    public ArrayList items;

    /**
     * Position of the checked row, seeded by the constructor and handed to the listener unchanged
     * on confirm.
     */
    public int selectedIndex = 0;

    public GroupSelectDialog(Context context, int selectedIndex, OnSelectListener listener) {
        super(context);
        this.listener = listener;
        this.items = new ArrayList();
        this.selectedIndex = selectedIndex;
    }

    private void bindViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        cancelButton = (TextView) findViewById(R.id.btn_cancel);
        confirmButton = (TextView) findViewById(R.id.btn_confirm);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * This handler is only wired up when a listener exists, so listener is non-null here.
     */
    private void onConfirmClick(View view) {
        this.listener.onSelect(this, this.selectedIndex);
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_group_select);
        bindViews();
        setCanceledOnTouchOutside(true);
        // setupList reads recyclerView, cancelButton and confirmButton, so it must run after
        // bindViews.
        setupList();
    }

    public final void onDismissClick(View view) {
        dismiss();
    }

    public interface OnSelectListener {
        void onSelect(GroupSelectDialog dialog, int selIndex);
    }

    public class OptionAdapter extends RecyclerView.Adapter {
        public View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the adapter position set in bindOption, which is also the index in
                // items.
                int idx = (Integer) v.getTag();
                GroupSelectDialog.this.selectedIndex= idx;
                // A full rebind refreshes both the previously checked row and the new one, so
                // their radio and activated state stay in step.
                GroupSelectDialog.this.adapter.notifyDataSetChanged();
            }
        };

        @Override
        public int getItemCount() {
            // There is one row more than there are items, and the last position is the footer.
            // With three items the count is 4 and position 3 is the footer.
            return GroupSelectDialog.this.items.size() + 1;
        }

        @Override
        public long getItemId(int position) {
            // The footer position equals items.size(), so it maps to -1 and getItemAt returns null
            // for it.
            if(position < 0 || position >= items.size()){
                return -1;
            }
            return position;
        }

        // The extra last row uses its own layout instead of an option row.
        @Override
        public int getItemViewType(int position) {
            if (position == getItemCount() - 1) {
                return 626834;
            }
            return 626833;
        }

        public String getItemAt(int position) {
            int i = (int) getItemId(position);
            if (i == -1) {
                return null;
            }
            return (String) GroupSelectDialog.this.items.get(i);
        }

        @Override
        public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            // Any view type other than the option type inflates the footer layout.
            if (viewType == 626833) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_option, parent, false);
            } else {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_footer, parent, false);
            }
            return new OptionHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindOption((OptionHolder) holder, position);
        }

        public void bindOption(OptionHolder holder, int position) {
            // Forces each row to the list's current width. Before the first layout this width is
            // 0, which is why setupList rebinds once a width is known.
            holder.itemView.getLayoutParams().width = GroupSelectDialog.this.recyclerView.getWidth();
            // Footer rows get no tag, listener or text, so clicks on them never change the
            // selection.
            if (holder.getItemViewType() == 626833) {
                holder.root.setTag(position);
                holder.root.setOnClickListener(this.itemClickListener);
                String text = getItemAt(position);
                holder.label.setText(text);
                // Checked and activated state are set on both branches because recycled holders
                // may still carry the previous row's state.
                if (selectedIndex == position) {
                    holder.radio.setChecked(true);
                    holder.root.dispatchSetActivated(true);
                    return;
                }
                holder.radio.setChecked(false);
                holder.root.dispatchSetActivated(false);
            }
        }
    }

    public static class OptionHolder extends RecyclerView.ViewHolder {

        public RadioButton radio;

        public ConstraintLayout root;

        public TextView label;

        public View divider;

        public OptionHolder(View view) {
            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {
            radio = (RadioButton) view.findViewById(R.id.radio_button);
            label = (TextView) view.findViewById(R.id.item_title);
            divider = view.findViewById(R.id.divider);
            root = (ConstraintLayout) view.findViewById(R.id.item_root);
        }
    }

    public void setupList() {
        adapter = new OptionAdapter();

        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(adapter);

        cancelButton.setOnClickListener(v -> onCancelClick(v));

        // Without a listener, confirm only closes the dialog, the same as cancel.
        if (listener != null) {
            confirmButton.setOnClickListener(v -> onConfirmClick(v));
        }else {
            confirmButton.setOnClickListener(v -> onDismissClick(v));
        }

        // Rows take the list's width, so rebind once the first layout has given it one.
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public final void refresh() {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // right stays 0 until the list has been laid out with a width. The listener
                // removes itself so the rebind runs once, and post defers notifyDataSetChanged
                // until the current layout pass is over.
                if (right != 0) {
                    recyclerView.removeOnLayoutChangeListener(this);
                    recyclerView.post(() -> refresh());
                }
            }
        });
    }

    public void setItems(List items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // Only the first element's type decides how the whole list is read. A String list replaces
        // the current items, while for GroupData each element's GROUP_NAME is added to the current
        // items.
        if (items.get(0) instanceof String) {
            this.items.clear();
            this.items.addAll(items);
        } else if (items.get(0) instanceof GroupData) {

            for (Iterator<GroupData> it = items.iterator(); it.hasNext(); ) {
                GroupData groupData = it.next();
                this.items.add(groupData.GROUP_NAME);
            }

        }
    }

    public void setItemsArray(String[] items) {
        // A null or empty array leaves the current items as they are instead of clearing them.
        if (items == null || items.length <= 0) {
            return;
        }
        this.items.clear();
        Collections.addAll(this.items, items);
    }
}
