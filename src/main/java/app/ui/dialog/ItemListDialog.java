/*
 * Shows a list of ListItem rows that can be reordered or removed by swipe, or by a delete icon
 * when editable, and hands the resulting list to an OnConfirmListener. ItemAdapter changes the
 * dialog's items list in place and, after each change, reports items.hashCode() back through
 * ItemChangeListener. The dialog compares that hash with the one taken in onCreate, so confirm is
 * enabled only while the content or order differs. The builder-style setters return the dialog and
 * should be called before it is shown, since onCreate reads the list and the flags once.
 */
package app.ui.dialog;

import decoration.SpacingDecoration;

import app.di.ResourceIds2;
import app.input.SwipeCallback;
import app.resources2.DimenIds;
import app.resources2.StringIds;
import app.text.TypefaceLoader;

import android.content.Context;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.obteno.io.IOApp;
import me.obteno.io.ui.base.BaseDialog;

import view.drawable.CircleDrawable;

import logging.Logger;
import me.obteno.io.cps.R;

public class ItemListDialog extends BaseDialog implements View.OnClickListener {

    public RecyclerView recyclerView;

    /**
     * Holds ListItem elements. setItems stores the caller's list itself, so swipes, moves and
     * deletions change that same list.
     */
    public List items;

    /**
     * When true, each row shows a delete icon that removes the row by its id.
     */
    public boolean editable = false;

    public boolean dismissOnConfirm = true;

    public ItemAdapter adapter;

    public TextView cancelButton;

    public TextView confirmButton;

    /**
     * String resource for the confirm button text; a value of 0 or below keeps the layout's own
     * text.
     */
    public int titleRes = -1;

    // Hash of the list when the dialog was created; confirm is enabled only once the list differs from it.
    public int initialHash = 0;

    public OnConfirmListener listener;

    public ItemListDialog(Context context, OnConfirmListener listener) {
        this(context, -1, listener);
    }

    public ItemListDialog(Context context, int titleRes, OnConfirmListener listener) {
        super(context);
        this.listener = listener;
        this.items = new ArrayList();
        this.titleRes = titleRes;
    }

    private void bindViews() {
        recyclerView = findViewById(R.id.recycler_view);
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton = findViewById(R.id.btn_confirm);
    }

    public final void updateConfirmEnabled(int hash) {
        // Example: items [A, B] give hash h0 at creation. Swapping to [B, A] usually gives another
        // hash and enables confirm, and swapping back restores h0 and disables it again.
        this.confirmButton.setEnabled(hash != initialHash);
    }

    public void setupList() {
        // Starts disabled because nothing has changed when the dialog opens.
        confirmButton.setEnabled(false);

        // The adapter reports the list's new hash after every swipe or icon removal and every move,
        // so confirm follows the current content.
        adapter = new ItemAdapter(hash -> updateConfirmEnabled(hash));

        recyclerView.setHasFixedSize(true);

        SwipeCallback callback = new SwipeCallback(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        // The adapter is handed to SwipeCallback as its SwipeAction, and ItemTouchHelper feeds
        // touch gestures on this list to that callback.
        touchHelper.attachToRecyclerView(recyclerView);

        int spacing = getContext().getResources().getDimensionPixelSize(R.dimen.list_item_spacing);
        recyclerView.addItemDecoration(new SpacingDecoration(spacing));
        recyclerView.setAdapter(adapter);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        if (titleRes > 0) {
            confirmButton.setText(titleRes);
        }
    }

    public ItemListDialog setItems(List items) {
        // Null or empty input keeps the current list, so an empty list can never be set through
        // this method.
        if (items == null || items.isEmpty()) {
            return this;
        }
        this.items = items;
        return this;
    }

    public ItemListDialog setEditable(boolean editable) {
        this.editable = editable;
        return this;
    }

    public ItemListDialog setDismissOnConfirm(boolean dismissOnConfirm) {
        this.dismissOnConfirm = dismissOnConfirm;
        return this;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_confirm) {
            if (listener != null) {
                // The listener receives the live list, with every removal and reorder made in the
                // dialog.
                listener.onConfirm(items);
            }
            // When dismissOnConfirm is false the dialog stays open after confirm, and the button's
            // enabled state is left unchanged.
            if (dismissOnConfirm) {
                dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_item_list);

        bindViews();
        setCanceledOnTouchOutside(true);
        setupList();
        // The baseline hash is taken once, here, from whatever list setItems stored before the
        // dialog was created.
        initialHash = items.hashCode();
    }

    public interface OnConfirmListener {

        void onConfirm(List items);

    }

    public static interface ListItem {

        public String getTitle();

        public int getIcon();

        public String getId();

        public int getColor();
    }

    public static class SimpleItem implements ListItem {

        public final String title;
        public final int color;
        public final String id;

        public SimpleItem(String id, String title) {
            this.title = title;
            this.id = id;
            // A colour of -1 makes bindItem hide the colour bar and use the theme text colour.
            this.color = -1;
        }

        public SimpleItem(String id, String title, int color) {
            this.title = title;
            this.id = id;
            this.color = color;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public int getIcon() {
            // SimpleItem never supplies an icon, so its rows always take the colour-bar path in
            // bindItem.
            return -1;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public int getColor() {
            return color;
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements SwipeCallback.DragCallback {

        public TextView titleView;

        public ImageView deleteIcon;

        public ConstraintLayout root;

        public View colorBar;

        public ImageView iconView;

        public ItemViewHolder(View view) {
            super(view);

            bindViews(view);

            // Each holder loads the typeface named by a string resource, using the localized
            // context.
            titleView.setTypeface(TypefaceLoader.loadTypeface(IOApp.getLocalizedContext(),
                    IOApp.getLocalizedContext().getString(R.string.typeface_name)));
        }

        private void bindViews(View view) {
            root = view.findViewById(R.id.item_root);
            titleView = view.findViewById(R.id.item_title);
            deleteIcon = view.findViewById(R.id.iv_delete);
            colorBar = view.findViewById(R.id.view_color);
            iconView = view.findViewById(R.id.iv_icon);
        }

        @Override
        public void onItemSelected() {
            root.setBackgroundResource(R.drawable.item_background);
        }

        /**
         * Gives a 100 ms one-shot vibration, then switches to the dragging background. Any
         * exception from the vibrator service is only logged, so the background still changes.
         */
        @Override
        public void onItemClear() {
            try {
                Vibrator v = (Vibrator) IOApp.getLocalizedContext().getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } catch (Exception e) {
                Logger.logError(e.toString());
            }
            root.setBackgroundResource(R.drawable.item_dragging_background);
        }
    }

    public class ItemAdapter extends RecyclerView.Adapter implements SwipeCallback.SwipeAction {

        public final ItemChangeListener callback;

        public ItemAdapter(ItemChangeListener callback) {
            this.callback = callback;
        }

        /**
         * Removes only the first item whose id matches. The break is required because the loop
         * walks the same list it removes from; continuing would hit a concurrent-modification
         * failure. Like swipe removal, it reports the new hash so confirm follows the list.
         */
        private void removeItem(String itemId) {
            for (ListItem item : (List<ListItem>) items) {
                if (item.getId().equals(itemId)) {
                    // indexOf finds the position to notify, since the for-each loop keeps no
                    // counter.
                    int index = items.indexOf(item);
                    items.remove(index);
                    notifyItemRemoved(index);
                    callback.onItemsChanged(items.hashCode());
                    break;
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Maps a position to itself when it is in range and to -1 otherwise; getItem turns -1 into
         * null.
         */
        @Override
        public long getItemId(int position) {
            if (position < 0 || position >= items.size()) {
                return -1;
            }
            return position;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewTpe) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.item_list_row, parent, false);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ItemViewHolder) holder, position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
            bindItemWithPayloads((ItemViewHolder) holder, position, payloads);
        }

        public ListItem getItem(int position) {
            int id = (int) getItemId(position);
            if (id == -1) {
                return null;
            }
            return (ListItem) items.get(id);
        }

        @Override
        public void onItemDismissed(int position) {
            // Removes by adapter position, which equals the list index because this adapter has no
            // extra rows.
            items.remove(position);
            notifyItemRemoved(position);
            callback.onItemsChanged(items.hashCode());
        }

        @Override
        public void onItemMoved(int fromPosition, int toPosition) {
            // Swapping exchanges only the two positions. For example, a move from 0 to 2 on [A, B,
            // C] gives [C, B, A].
            Collections.swap(items, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            callback.onItemsChanged(items.hashCode());
        }

        public void bindItem(ItemViewHolder holder, int pos) {
            // Holders are rebound per position, so visibility, colours and listeners are set on
            // every branch to overwrite values left by a recycled holder.
            ListItem item = getItem(pos);
            holder.titleView.setText(item.getTitle());

            if (ItemListDialog.this.editable) {
                holder.deleteIcon.setVisibility(View.VISIBLE);
                // The listener captures the item and removes it by id, so it still targets the
                // right row after moves have shifted positions.
                holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeItem(item.getId());
                    }
                });
            } else{
                holder.deleteIcon.setVisibility(View.GONE);
            }

            // Example: a colour of -1 hides the bar and uses IOApp.themeColor26. Any other value
            // tints the title and fills the bar with a CircleDrawable of that colour.
            if (item.getColor() != -1) {
                holder.colorBar.setVisibility(View.VISIBLE);
                holder.titleView.setTextColor(item.getColor());
                holder.colorBar.setBackground(new CircleDrawable(item.getColor()));
            }
            else{
                holder.colorBar.setVisibility(View.GONE);
                holder.titleView.setTextColor(IOApp.themeColor26);
            }



            // An icon takes the place of the colour bar. When getIcon is not -1 the bar is hidden
            // even if a colour is set, and the colour only tints the title.
            if (item.getIcon() == -1) {
                holder.iconView.setVisibility(View.GONE);
            } else {
                holder.iconView.setVisibility(View.VISIBLE);
                holder.iconView.setImageResource(item.getIcon());

                if (item.getColor() != -1)
                {
                    holder.colorBar.setVisibility(View.GONE);
                    holder.titleView.setTextColor(item.getColor());
                }
                else {
                    holder.titleView.setTextColor(IOApp.themeColor26);
                }
            }
        }

        public void bindItemWithPayloads(ItemViewHolder holder, int pos, List payloads) {
            // The base adapter's payload variant calls the two-argument onBindViewHolder, so
            // payload binds fall back to a full bindItem.
            super.onBindViewHolder(holder, pos, payloads);
        }
    }

    public interface ItemChangeListener {
        /**
         * Receives items.hashCode() after each removal or move.
         */
        void onItemsChanged(int hash);
    }

}
