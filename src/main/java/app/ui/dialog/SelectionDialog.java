/*
 * Shows a dismissable single-choice list of ListItem rows in one of three display modes, and
 * reports the tapped item to an ItemListener before closing. Callers fill items, optionally with a
 * highlighted index, before showing; onCreate picks the layout for the mode, builds one
 * ListItemView per item and then stores the dialog in self, which the click handlers use to
 * dismiss. The inner ListItemView reads the outer mode to choose its row layout and whether an
 * icon is drawn, and in mode 2 only the icon, not the whole row, takes taps.
 */
package app.ui.dialog;

import app.di.ResourceIds2;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.obteno.io.ui.base.BaseDialog;
import me.obteno.io.cps.R;

public class SelectionDialog extends BaseDialog {

    public LinearLayout listContainer;

    public List              items;
    public ItemListener      listener;
    /**
     * Position to highlight; -1 or any value outside the list highlights nothing.
     */
    public int               selectedIndex = -1;
    /**
     * Set at the end of onCreate; the row click handlers read it through getDialog only when
     * tapped, after onCreate has finished.
     */
    public SelectionDialog   self;

    // 0: text only, 1: text with icon, 2: text with clickable icon
    public int mode = 0;

    public SelectionDialog(Context context, ItemListener listener) {
        super(context);
        this.listener = listener;
        items = new ArrayList<>();
        mode = 0;
    }

    /**
     * Values other than 0, 1 and 2 fall through the switch, leaving mode at its default 0.
     */
    public SelectionDialog(Context context, ItemListener listener, int mode) {
        super(context);
        this.listener = listener;
        items = new ArrayList<>();
        switch (mode) {
            case 0:
            case 1:
            case 2:
                this.mode = mode;
        }
    }

    public static int getMode(SelectionDialog dialog) {
        return dialog.mode;
    }

    public static ItemListener getListener(SelectionDialog dialog) {
        return dialog.listener;
    }

    public static SelectionDialog getDialog(SelectionDialog dialog) {
        return dialog.self;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Modes 0 and 1 share a layout, so only mode 2 inflates a different one.
        if (mode == 1) {
            setContentView(R.layout.g3);
        } else if (mode == 2){
            setContentView(R.layout.h3);
        } else {
            setContentView(R.layout.g3);
        }

        setCanceledOnTouchOutside(true);
        bindViews();
        populateItems();

        self = this;
    }

    private void bindViews() {
        listContainer = findViewById(R.id.B0);
    }

    public void populateItems() {
        for (int i = 0; i < items.size(); i++) {

            final ListItem item = (ListItem) items.get(i);

            ListItemView view = new ListItemView(getContext(), item);

            if (selectedIndex > -1) {
                // indexOf finds the first matching item; ListItem does not override equals, so
                // this compares instances and a repeated instance is highlighted only at its first
                // position. For example selectedIndex 2 activates the third row.
                int idx = items.indexOf(item);
                if (selectedIndex == idx) {
                    view.setActivated(true);
                }
            }

            View iconView = view.iconView;
            // In mode 2 a row whose layout has an icon view takes taps only on the icon; if the
            // icon view is missing the whole row is clickable instead. With no listener a tap does
            // nothing and the dialog stays open.
            if (mode == 2 && iconView != null) {
                iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemSelected(item);
                            getDialog(SelectionDialog.this).dismiss();
                        }
                    }
                });
            } else {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemSelected(item);
                            getDialog(SelectionDialog.this).dismiss();
                        }
                    }
                });
            }

            listContainer.addView(view);
        }
    }

    public SelectionDialog setItems(List items) {
        if (items != null && !items.isEmpty()) {
            this.items.clear();
            this.items.addAll(items);
        }
        return this;
    }

    /**
     * Unlike the list, the index is stored even when the list argument is null or empty and
     * ignored, so it then refers to the previous items.
     */
    public SelectionDialog setItemsWithSelection(List items, int idx) {
        if (items != null && !items.isEmpty()) {
            this.items.clear();
            this.items.addAll(items);
        }
        this.selectedIndex = idx;
        return this;
    }

    public class ListItemView extends LinearLayout {

        public TextView titleView;
        public ImageView iconView;

        public ListItemView(Context context, ListItem item) {
            super(context);
            // Each mode inflates its own row layout into this view; the icon is set only when
            // iconRes is positive, and the constructors that take no icon store -1, so those rows
            // leave the icon view as the layout inflated it.
            if (mode == 0) {
                LayoutInflater inflater = LayoutInflater.from(context);
                View view = inflater.inflate(R.layout.zd, this);
                bindViews(view);

                titleView.setText(item.getText());
            } else if (mode == 1){
                LayoutInflater inflater = LayoutInflater.from(context);
                View view = inflater.inflate(R.layout.Dd, this);
                bindViews(view);

                titleView.setText(item.getText());
                if (iconView != null && ListItem.getIconRes(item) > 0) {
                    iconView.setImageResource(ListItem.getIconRes(item));
                }
            } else if (mode == 2){
                LayoutInflater inflater = LayoutInflater.from(context);
                View view = inflater.inflate(R.layout.Ed, this);
                bindViews(view);

                titleView.setText(item.getText());
                if (iconView != null && ListItem.getIconRes(item) > 0) {
                    iconView.setImageResource(ListItem.getIconRes(item));
                }
            }
        }

        public final void bindViews(View view) {
            titleView = view.findViewById(R.id.dm);
            iconView = view.findViewById(R.id.p8);
        }

        /**
         * Marks only the title text as activated, which is how the selected row is shown.
         */
        @Override
        public void setActivated(boolean activated) {
            titleView.setActivated(activated);
        }
    }

    /**
     * An item is identified either by a numeric id, with key null, or by a string key, with id -1;
     * String text is wrapped in a new SpannableStringBuilder, while the SpannableStringBuilder
     * constructors keep the caller's instance.
     */
    public static class ListItem {
        public final int   id;
        public final String key;
        public final SpannableStringBuilder text;
        public final int iconRes;
        public final Object payload;

        public ListItem(int id, String text) {
            this(id, text, -1, null);
        }

        public ListItem(int id, String text, int iconRes) {
            this(id, text, iconRes, null);
        }

        public ListItem(int id, String text, Object payload) {
            this(id, text, -1, payload);
        }

        public ListItem(int id, String text, int iconRes, Object payload) {
            this.id = id;
            this.text = new SpannableStringBuilder(text);
            this.key = null;
            this.iconRes = iconRes;
            this.payload = payload;
        }

        public ListItem(String key, String text) {
            this.id = -1;
            this.text = new SpannableStringBuilder(text);
            this.key = key;
            this.iconRes = -1;
            this.payload = null;
        }

        public ListItem(String key, String text, int iconRes) {
            this.id = -1;
            this.text = new SpannableStringBuilder(text);
            this.key = key;
            this.iconRes = iconRes;
            this.payload = null;
        }

        public ListItem(int id, SpannableStringBuilder text) {
            this.id = id;
            this.text = text;
            this.key = null;
            this.iconRes = -1;
            this.payload = null;
        }

        public ListItem(String key, SpannableStringBuilder text) {
            this.id = -1;
            this.text = text;
            this.key = key;
            this.iconRes = -1;
            this.payload = null;
        }

        public static int getIconRes(ListItem item) {
            return item.iconRes;
        }

        public int getId() {
            return id;
        }

        public SpannableStringBuilder getText() {
            return text;
        }

        /**
         * text is null only when a SpannableStringBuilder constructor was given null; then an
         * empty string is returned.
         */
        public String getPlainText() {
            return text != null ? text.toString() : "";
        }

        public Object getPayload() {
            return payload;
        }

        public String getKey() {
            return key;
        }
    }

    public interface ItemListener {
        void onItemSelected(ListItem item);
    }

}
