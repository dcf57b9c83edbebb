/*
 * A RecyclerView adapter that shows checkable SelectionItem rows and, when built with the
 * three-argument constructor, one trailing text-input row. Data rows are bound from items by
 * position. The footer is bound from inputText, which the input row's own watcher keeps current
 * before it forwards each event to formWatcher. getCheckedItems and hasContent read the checked
 * flags on the items and the stored text to report what the user selected or typed. addData
 * appends to items and redraws the whole list.
 */
package approval.adapter;

import app.di.ResourceIds2;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.BaseViewHolder;

import listadapter.BaseListAdapter;

import me.obteno.io.architecture.common.fragment.data.SelectionItem;

import logging.Logger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import me.obteno.io.cps.R;

/**
 * Lists approval items with an optional trailing free-text row; the input row is not stored in
 * items, so positions past items.size() have no SelectionItem.
 */
public class ApprovalDataAdapter extends BaseListAdapter {
    /**
     * The two view-type values only need to differ. getItemViewType returns TYPE_INPUT only for
     * the last position, and only when showFooter is set.
     */
    private static final int TYPE_DATA = 626833;
    private static final int TYPE_INPUT = 626688;

    /**
     * Attached to each data row's layout. That layout's tag holds the adapter position, so the
     * listener can map a click back to an item.
     */
    public View.OnClickListener clickListener;

    public TextWatcher formWatcher;
    /**
     * Latest text of the input row, null until something is typed. bindItem writes it back into
     * the EditText, so the text survives view recycling.
     */
    public String inputText;
    // When set, an extra input row is shown after the data rows
    public boolean showFooter;

    /**
     * Builds an adapter without a footer, so formWatcher stays null and getItemCount equals
     * items.size().
     */
    public ApprovalDataAdapter(Context context, View.OnClickListener onClick) {
        this.context = context;
        this.clickListener = onClick;
        this.items = new ArrayList();
        this.showFooter = false;
    }

    /**
     * The only constructor that turns on the footer and stores a form watcher.
     */
    public ApprovalDataAdapter(Context context, View.OnClickListener onClick, TextWatcher onFormChange) {
        this.context = context;
        this.clickListener = onClick;
        this.items = new ArrayList();
        this.showFooter = true;
        this.formWatcher = onFormChange;
    }

    public class ItemViewHolder extends BaseViewHolder {
        public CheckBox checkBox;
        public View itemView;
        public ConstraintLayout itemLayout;
        public TextView label;

        public ItemViewHolder(View view, View.OnClickListener onClick) {
            super(view);
            bindViews(view);
            // The listener is attached only if the inflated layout contains approvalItemLayout;
            // otherwise the row takes no clicks.
            ConstraintLayout constraintLayout = this.itemLayout;
            if (constraintLayout != null) {
                constraintLayout.setOnClickListener(onClick);
            }
        }

        private void bindViews(View view) {
            this.checkBox = (CheckBox) view.findViewById(R.id.approvalCheck);
            this.label = (TextView) view.findViewById(R.id.approvalLabel);
            this.itemView = view.findViewById(R.id.approvalIndicator);
            this.itemLayout = (ConstraintLayout) view.findViewById(R.id.approvalItemLayout);
        }
    }

    public class InputViewHolder extends BaseViewHolder {
        public EditText editText;

        public InputViewHolder(View view) {
            super(view);
            bindViews(view);
            // Added once, when the holder is created. Because bindItem calls setText, binding also
            // runs this chain and reaches formWatcher.
            this.editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (ApprovalDataAdapter.this.formWatcher != null) {
                        ApprovalDataAdapter.this.formWatcher.beforeTextChanged(s, start, count, after);
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (ApprovalDataAdapter.this.formWatcher != null) {
                        ApprovalDataAdapter.this.formWatcher.onTextChanged(s, start, before, count);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The text is stored before it is forwarded, so formWatcher.afterTextChanged
                    // can already see the new value through getInputText or hasContent.
                    ApprovalDataAdapter.this.inputText = s.toString();
                    if (ApprovalDataAdapter.this.formWatcher != null) {
                        ApprovalDataAdapter.this.formWatcher.afterTextChanged(s);
                    }
                }
            });
        }

        private void bindViews(View view) {
            this.editText = (EditText) view.findViewById(R.id.approvalInput);
        }
    }

    public List<SelectionItem> getCheckedItems() {
        List<SelectionItem> checkedItems = new ArrayList<>();
        // Unchecked cast: items must only ever hold SelectionItem, or this loop throws
        // ClassCastException.
        for (SelectionItem item : (List<SelectionItem>) this.items) {
            // Selection is read from the SelectionItem's own flag, not from the CheckBox view.
            if (item.isChecked()) {
                checkedItems.add(item);
            }
        }
        return checkedItems;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView;
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        // Any view type other than TYPE_INPUT is inflated as a data row.
        if (viewType == TYPE_INPUT) {
            convertView = mInflater.inflate(R.layout.itemApprovalInput, parent, false);
            return new InputViewHolder(convertView);
        }
        convertView = mInflater.inflate(R.layout.itemApprovalData, parent, false);
        return new ItemViewHolder(convertView, this.clickListener);
    }

    @Override
    public int getItemViewType(int position) {
        if (this.showFooter) {
            // For example, with 3 items and the footer on, the count is 4, so position 3 is the
            // input row and positions 0–2 are data rows.
            int lastIndex = getItemCount() - 1;
            if (lastIndex == position) {
                return TYPE_INPUT;
            }
        }
        return TYPE_DATA;
    }

    public boolean hasContent() {
        // Text alone is enough to count as content. TextUtils.isEmpty treats both null and "" as
        // empty, so checked items are then examined.
        if (!TextUtils.isEmpty(getInputText())) {
            return true;
        }
        for (SelectionItem item : (List<SelectionItem>) this.items) {
            if (item.isChecked()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        if (this.showFooter) {
            // The extra slot is the footer; it has no matching entry in items.
            return this.items.size() + 1;
        }
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    public void bindItem(BaseViewHolder viewHolder, int position) {
        // Any holder that is not an ItemViewHolder is cast to InputViewHolder, so only these two
        // holder types may be created.
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // The tag stores the adapter position so that clickListener can identify the row.
            holder.itemLayout.setTag(position);
            SelectionItem item = getItem(position);
            // getItem returns null for a position outside items. In that case the views keep
            // whatever they showed last.
            if (item != null) {
                holder.label.setText(item.getLabel());
                holder.checkBox.setChecked(item.isChecked());
                holder.label.setActivated(item.isChecked());
                // The label, the indicator and the checkbox all follow the item's checked flag, so
                // they change together.
                holder.itemView.setActivated(item.isChecked());
            }
        } else {
            InputViewHolder inputHolder = (InputViewHolder) viewHolder;
            // Restores the stored text. This also fires the text watcher, which writes the same
            // value back into inputText.
            inputHolder.editText.setText(this.inputText);
        }
    }

    @Override
    public long getItemId(int position) {
        // Returns -1 for the footer and for any position out of range; for example, with 3 items,
        // position 3 gives -1.
        if (position < 0 || position >= this.items.size()) {
            return -1L;
        }
        return position;
    }

    public SelectionItem getItem(int position) {
        // Narrowing to int cannot lose value, because the id is either -1 or a valid index below
        // items.size().
        int pId = (int) getItemId(position);
        if (pId != -1) {
            List<SelectionItem> socList = (List<SelectionItem>) this.items;
            return socList.get(pId);
        }
        return null;
    }

    @Override
    public void addData(Collection newData) {
        // The superclass call runs first. A null or empty collection then leaves items unchanged
        // and triggers no refresh.
        super.addData(newData);
        Logger.info("####", "addData " + (newData != null));
        if (newData != null && !newData.isEmpty()) {
            this.items.addAll(newData);
            // A full refresh, which also rebinds the footer row.
            notifyDataSetChanged();
            Logger.info("####", "addData " + this.items.size());
        }
    }

    public String getInputText() {
        return this.inputText;
    }
}
