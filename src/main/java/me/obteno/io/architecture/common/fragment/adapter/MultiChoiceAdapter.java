/*
 * Adapts a list of ChoiceItem objects into checkbox rows, optionally followed by one free-text row
 * at the end. getItemCount adds one slot when hasInputArea is set, and getItemViewType marks that
 * last slot with 626688. onCreateViewHolder and onBindViewHolder then pick the holder type from
 * that value. Row clicks all go to the single clickListener, with the row position stored as the
 * clicked view's tag. Typing in the memo field is copied into inputText and forwarded to
 * externalWatcher, and getCheckedItems and hasCheckedItems read the checked flags and that text.
 */
package me.obteno.io.architecture.common.fragment.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import logging.Logger;

import me.obteno.io.architecture.common.fragment.data.ChoiceItem;
import me.obteno.io.cps.R;

import viewholder.BaseViewHolder;

import listadapter.BaseListAdapter;

public class MultiChoiceAdapter extends BaseListAdapter<ChoiceItem, BaseViewHolder> {


    /**
     * Holds one checkbox row; the views are bound before itemBody receives the click listener, so
     * the whole row body is the tap target.
     */
    public class ListItemViewHolder extends BaseViewHolder {

        @BindView(R.id.item_body)
        ConstraintLayout itemBody;

        @BindView(R.id.value)
        TextView value;

        @BindView(R.id.under_line)
        View underLine;

        @BindView(R.id.check)
        CheckBox check;

        public ListItemViewHolder(View view, View.OnClickListener clickListener) {
            super(view);
            ButterKnife.bind(this, view);
            if (itemBody != null) {
                itemBody.setOnClickListener(clickListener);
            }
        }
    }

    public class InputAreaViewHolder extends BaseViewHolder {

        @BindView(R.id.memo)
        EditText memo;


        public InputAreaViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The watcher keeps inputText current for getInputText and hasCheckedItems and relays
            // each callback to externalWatcher, which may be null.
            memo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (MultiChoiceAdapter.this.externalWatcher != null) {
                        MultiChoiceAdapter.this.externalWatcher.beforeTextChanged(charSequence, i, i1, i2);
                    }
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (MultiChoiceAdapter.this.externalWatcher != null) {
                        MultiChoiceAdapter.this.externalWatcher.onTextChanged(charSequence, i, i1, i2);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Runs on every edit and also when onBindViewHolder calls setText, so
                    // inputText tracks the field's contents.
                    MultiChoiceAdapter.this.inputText = editable.toString();
                    if (MultiChoiceAdapter.this.externalWatcher != null) {
                        MultiChoiceAdapter.this.externalWatcher.afterTextChanged(editable);
                    }
                }
            });
        }
    }

    public View.OnClickListener clickListener;
    /**
     * Keeps the memo text outside the holder so it survives the input row being recycled and
     * rebound.
     */
    public String inputText;
    public TextWatcher externalWatcher;
    public boolean hasInputArea;

    /**
     * Builds an adapter without the trailing input row, so getItemCount equals the number of
     * choices.
     */
    public MultiChoiceAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.dataList = new ArrayList<>();
        hasInputArea = false;
    }

    /**
     * Builds an adapter with the trailing input row; externalWatcher receives the memo field's
     * text events.
     */
    public MultiChoiceAdapter(Context context, View.OnClickListener clickListener, TextWatcher externalWatcher) {
        this.context = context;
        this.clickListener = clickListener;
        this.dataList = new ArrayList<>();
        hasInputArea = true;
        this.externalWatcher = externalWatcher;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 626688 is the value getItemViewType returns for the input row; any other type inflates a
        // checkbox row.
        if (viewType == 626688) {
            return new InputAreaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_multi_choice_input, parent, false));
        } else {
            return new ListItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_multi_choice, parent, false), this.clickListener);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof  ListItemViewHolder) {
            ListItemViewHolder itemViewHolder = (ListItemViewHolder) holder;
            // The position tag lets the shared clickListener, which receives itemBody as its View
            // argument, tell which row was tapped.
            itemViewHolder.itemBody.setTag(position);
            final ChoiceItem item = this.getItem(position);
            if (item != null) {
                itemViewHolder.value.setText(item.getValue());
                itemViewHolder.check.setChecked(item.isChecked());
                itemViewHolder.value.setActivated(item.isChecked());
                itemViewHolder.underLine.setActivated(item.isChecked());
            }
        } else {
            InputAreaViewHolder itemViewHolder = (InputAreaViewHolder) holder;
            // Restoring inputText keeps the typed text when the input row is bound again; before
            // any typing it is null and the field shows empty.
            itemViewHolder.memo.setText(inputText);
        }
    }

    /**
     * Maps a position to its ChoiceItem through getItemId, so out-of-range positions and the input
     * row position give null instead of an exception. With three choices and an input row,
     * position 3 yields getItemId -1 and therefore null.
     */
    public ChoiceItem getItem(int position) {
        int id = (int) getItemId(position);
        if (id == ListView.INVALID_POSITION) {
            return null;
        }
        return dataList.get(id);
    }

    @Override
    public int getItemViewType(int position) {
        // With hasInputArea and three choices, getItemCount is 4, so position 3 gets 626688 and
        // positions 0 to 2 get 626833.
        if (hasInputArea && getItemCount() - 1 == position) {
            // Last item of list is inputArea
            return 626688;
        } else {
            return 626833;
        }
    }

    @Override
    public int getItemCount() {
        if (hasInputArea) {
            // Need additional item for input area
            return dataList.size() + 1;
        } else {
            return dataList.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Positions are bounded by dataList.size() rather than getItemCount, so the input row
        // position gets INVALID_POSITION.
        if (position < 0 || position >= dataList.size()) {
            return ListView.INVALID_POSITION;
        }
        return position;
    }

    @Override
    public void addData(Collection<? extends ChoiceItem> newData) {
        super.addData(newData);
        Logger.log("####", "addData " + (newData != null));
        // Null or empty input leaves dataList unchanged and skips notifyDataSetChanged here;
        // otherwise the whole list is refreshed rather than only the new range.
        if (newData != null && !newData.isEmpty()) {
            dataList.addAll(newData);
            notifyDataSetChanged();
            Logger.log("####", "addData " + dataList.size());
        }
    }

    /**
     * Collects checked choices in list order; text typed in the input row is not included and must
     * be read with getInputText.
     */
    public List<ChoiceItem> getCheckedItems() {
        List<ChoiceItem> items = new ArrayList<>();
        for (ChoiceItem item: this.dataList) {
            if (item.isChecked()) {
                items.add(item);
            }
        }
        return items;
    }

    public boolean hasCheckedItems() {
        // Typed text counts as a selection on its own, so this can return true while
        // getCheckedItems is empty; empty or null text falls through to the checkbox scan.
        if (!TextUtils.isEmpty(inputText)) {
            return true;
        }

        for (ChoiceItem item: this.dataList) {
            if (item.isChecked()) {
                return true;
            }
        }
        return false;
    }

    public String getInputText() {
        return inputText;
    }
}
