/*
 * Shows filter items in a RecyclerView, as a flat list or as an indented tree, with one footer row
 * after the items. items holds the rows on screen and allItems holds the full set; getFilter
 * narrows items from allItems, and addItems feeds both lists. Clicks on each row's body and arrow
 * come back to onClick. It either toggles selection through toggleSelection, or shows and hides a
 * group's descendants with payload notifications that the three-argument onBindViewHolder handles
 * without a full rebind. checkMode chooses between multi-select checkboxes and a single radio
 * selection, and treeMode chooses per-depth layouts and collapsible rows.
 */
package me.obteno.io.architecture.common.filter.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import util.WorkplaceUtils;

import me.obteno.io.architecture.common.filter.data.FilterItem;
import me.obteno.io.architecture.common.filter.data.FilterItem2;
import me.obteno.io.cps.R;

import app.image.ImageUtils;

import listadapter.BaseListAdapter;

/**
 * Searchable tree list of filter items, followed by a footer row.
 */
public class IOFilterTreeSearchAdapter
        extends BaseListAdapter<FilterItem2, IOFilterTreeSearchAdapter.GroupViewHolder>
        implements View.OnClickListener, Filterable {

    /**
     * In tree mode rows use one layout per depth and can be collapsed; otherwise every row uses
     * the depth-0 layout and shows no arrow.
     */
    public boolean treeMode = true;
    /**
     * True gives multi-select checkboxes; false gives a single radio selection tracked by
     * selectedPosition.
     */
    public boolean checkMode = true;
    /**
     * Full unfiltered list; after an empty search, items is this same list object.
     */
    public ArrayList<FilterItem2> allItems; // total collections
    /**
     * Called after the adapter's own handling of every click that reaches onClick.
     */
    public View.OnClickListener clickListener;
    /**
     * Adapter position of the radio-selected row, or -1 for none; read only when checkMode is
     * false.
     */
    public int selectedPosition = -1;
    /**
     * Payload markers compared with equals, which for a plain Object means identity, so only these
     * exact instances trigger the partial binds.
     */
    public Object collapseToken = new Object();
    public Object expandToken = new Object();
    /**
     * Height given back to expanded rows, because collapsed rows are set to height 0.
     */
    public int itemHeight = 0;


    public IOFilterTreeSearchAdapter(Context context, View.OnClickListener clcikListener) {
        this.context = context;
        this.clickListener = clcikListener;
        items = new ArrayList<>();
        allItems = new ArrayList<>();

        Resources resources = context.getResources();
        itemHeight = resources.getDimensionPixelSize(R.dimen.list_group_item_size_2);
    }

    /**
     * getItemId returns -1 for the footer position (equal to items.size()) and for anything out of
     * range, so this returns null there instead of throwing.
     */
    public FilterItem2 getItemAt(int pos) {
        int id = (int) getItemId(pos);
        return id == -1 ? null : items.get(id);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        FilterItem2 t = getItemAt(position);
        // Footer and out-of-range positions stop here.
        if (t == null)
            return;

        // The tags carry the adapter position so onClick knows which row was tapped.
        holder.itemBody.setTag(position);
        holder.btnArrow.setTag(position);

        if (holder.icon != null) {
            if (!TextUtils.isEmpty(t.getLogo())) {
                holder.icon.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(context, t.getLogo(), holder.icon);
            } else
                holder.icon.setVisibility(View.GONE);
        }

        holder.name.setText(t.getName());
        holder.name.setEnabled(WorkplaceUtils.isTrue(t.getIsManaged()));

        if (checkMode) {
            holder.btnCheck.setVisibility(View.VISIBLE);
            holder.btnRadio.setVisibility(View.INVISIBLE);

            // Binding also writes the parent's checked state, and only children found in the
            // current items are counted. For example, if child A is checked and child B is
            // unchecked but filtered out by a search, the parent shows as checked.
            if (t.hasChild()) {
                // checked only when every listed child is checked
                boolean checkAll = true;
                for (FilterItem c : t.getChild()) {
                    int index = items.indexOf(c);
                    if (index >= 0 && !c.isChecked()) {
                        checkAll = false;
                        break;
                    }
                }
                t.setChecked(checkAll);
            }

            setItemActivated(holder, t.isChecked());
        } else {
            holder.btnCheck.setVisibility(View.INVISIBLE);
            holder.btnRadio.setVisibility(View.VISIBLE);
            holder.btnRadio.setChecked(selectedPosition == position);
            setItemActivated(holder, selectedPosition == position);
        }

        if (treeMode) {
            holder.btnArrow.setVisibility(t.hasChild() ? View.VISIBLE : View.GONE); // no arrow when no children
            // Collapsed rows stay in the list but are hidden with zero height, so they take no
            // space.
            if (t.isExpanded()) {
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.getLayoutParams().height = itemHeight;
            } else {
                holder.itemView.setVisibility(View.GONE);
                holder.itemView.getLayoutParams().height = 0;
            }
        } else {
            holder.btnArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position, List<Object> payloads) {

        // These tokens come from onClick; any other payload, or none, goes to the superclass path.
        if (!payloads.isEmpty()) {
            if (payloads.get(0).equals(expandToken)) {
                // expand
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.getLayoutParams().height = itemHeight;

                FilterItem2 t = getItemAt(position);
                if (t != null && t.hasChild()) {
                    if (holder.btnArrow != null) {
                        // The arrow image follows the row's own isOpen flag, which onClick sets to
                        // true on every descendant it opens.
                        if (t.isOpen)
                            holder.btnArrow.setImageResource(R.drawable.svg_btn_dropdown_bk_n);
                        else
                            holder.btnArrow.setImageResource(R.drawable.svg_btn_dropup_bk_n);
                    }
                }

                return;
            } else if (payloads.get(0).equals(collapseToken)) {
                // collapse
                holder.itemView.setVisibility(View.GONE);
                holder.itemView.getLayoutParams().height = 0;
                return;
            }
        }

        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = null;

        switch (viewType) {
            case 626688: // footer
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_footer_288, parent, false);
                break;
            case 626833:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group_filter, parent, false);
                break;
            case 626834:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group_filter_depth_1, parent, false);
                break;
            case 626835:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group_filter_depth_2, parent, false);
                break;
            case 626836:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group_filter_depth_3, parent, false);
                break;
            case 626837:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group_filter_depth_4, parent, false);
                break;
            case 626838:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group_filter_depth_5, parent, false);
                break;
        }

        // The adapter itself becomes the click listener for the row's body and arrow.
        GroupViewHolder vh = new GroupViewHolder(v, this);
        return vh;
    }

    public void toggleSelection(int position) {
        FilterItem2 t = getItemAt(position);
        // Taps on unmanaged items are ignored; the same flag disables the name text when binding.
        if (t == null || !WorkplaceUtils.isTrue(t.getIsManaged()))
            return;

        if (checkMode) {
            t.setChecked(!t.isChecked());
            notifyItemChanged(position);

            // Children take the parent's new state, but only those present in items are changed
            // and redrawn.
            if (t.hasChild()) {
                // check-unchecked all children items
                for (FilterItem c : t.getChild()) {
                    int index = items.indexOf(c);
                    if (index >= 0) {
                        c.setChecked(t.isChecked());
                        notifyItemChanged(index);
                    }
                }
            }

            // The parent is only rebound here, not set; its bind recomputes its checked state from
            // its listed children.
            if (t.getParent() != null) {
                // refresh parent view to update checked status
                int index = items.indexOf(t.getParent());
                if (index >= 0) {
                    notifyItemChanged(index);
                }
            }
        } else {
            // Both the old and the new selected rows are rebound so that only one radio shows
            // checked. For example, with row 2 selected, tapping row 5 redraws rows 2 and 5.
            int position2r = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(position2r);
            notifyItemChanged(selectedPosition);
        }
    }

    public final void setItemActivated(GroupViewHolder holder, boolean activated) {
        holder.itemBody.setActivated(activated);
    }

    @Override
    public Filter getFilter() {

        // A new Filter is built per call. performFiltering runs off the UI thread and
        // publishResults runs on it, so items is only replaced on the UI thread.
        Filter f = new Filter() {
            // Invoked in a worker thread to filter the data according to the constraint.
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                // An empty constraint shows every item again. items is assigned only in
                // publishResults.
                String cons = constraint.toString();
                ArrayList<FilterItem2> result;
                if (cons.isEmpty()) {
                    result = allItems;
                } else {
                    ArrayList<FilterItem2> filteredList = new ArrayList<>();

                    // Matching rows keep the order of allItems; a row matches on its own name, its
                    // parent's name, or through searchChild for its children.
                    for (FilterItem2 row : allItems) {

                        boolean found = false;

                        if (WorkplaceUtils.matchesSearch(row.getName().toString(), cons)) {
                            found = true;
                        } else if (WorkplaceUtils.matchesSearch(row.getParentName(), cons)) {
                            found = true;
                        } else if (row.hasChild() && row.searchChild(cons)) {
                            found = true;
                        }

                        if (found)
                            filteredList.add(row);
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // After an empty search this is allItems itself, so both fields then point to one
                // list.
                items = (ArrayList<FilterItem2>) results.values;
                notifyDataSetChanged();
            }
        };

        return f;
    }

    @Override
    public int getItemCount() {

        // append one for footer
        return items == null ? 0 : items.size() + 1;
    }

    @Override
    public long getItemId(int position) {

        // Positions map straight to list indices; the footer position, items.size(), is out of
        // range and gives -1.
        return position < 0 || position >= items.size() ? -1 : position;
    }

    /**
     * Free-styled viewType defined as the depth of this item
     */
    @Override
    public int getItemViewType(int position) {

        // The last position is always the footer. For example, with 3 items the count is 4 and
        // position 3 is the footer.
        if (position == getItemCount() - 1)
            return 626688;

        if (treeMode) {
            FilterItem2 t = getItemAt(position);
            if (t != null) {
                // Depths 0 to 4 each get their own code, and any deeper item shares the last one;
                // onCreateViewHolder maps each code to a layout.
                switch (t.getDepth()) {
                    case 0:
                        return 626833;
                    case 1:
                        return 626834;
                    case 2:
                        return 626835;
                    case 3:
                        return 626836;
                    case 4:
                        return 626837;
                    default:
                        return 626838;
                }
            }
        }

        // default
        return 626833;
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.btn_arrow) {
            // expand or collapse
            int position = (int) view.getTag();
            FilterItem2 t = getItemAt(position);
            if (t != null) {
                boolean open = !t.isOpen;
                // show or hide the descendants of this group
                int chIndex = items.size() - 1;

                boolean changed = false;
                while (chIndex > position) {
                    FilterItem2 c = items.get(chIndex);
                    if (c.getDepth() > t.getDepth() && c.getGroupDepth().contains(t.getGroupId())) {
                        c.setExpanded(open);

                        // Opening marks each descendant as open so its arrow matches; closing
                        // leaves their isOpen flags unchanged.
                        if (open) {
                            c.isOpen = true;
                            notifyItemChanged(chIndex, expandToken);
                        } else {
                            notifyItemChanged(chIndex, collapseToken);
                        }

                        changed = true;
                    }

                    chIndex--;
                }

                ImageView v = (ImageView) view;
                // The group's own state and arrow change only if at least one descendant was
                // found.
                if (changed) {
                    t.isOpen = open;

                    if (open)
                        v.setImageResource(R.drawable.svg_btn_dropdown_bk_n);
                    else
                        v.setImageResource(R.drawable.svg_btn_dropup_bk_n);
                }
            }
        } else if (id == R.id.item_body) {
            // check list item
            toggleSelection((int) view.getTag());
        }

        // Runs for arrow and body clicks alike, after the adapter has updated its state.
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    @Override
    public void addItems(Collection<? extends FilterItem2> items) {
        // The base class appends to items first. The same items then go into allItems, unless
        // items is allItems itself, which keeps search results in line with the full list.
        super.addItems(items);

        // A null or empty batch returns before allItems is touched or a redraw is requested.
        if (items == null || items.isEmpty())
            return;

        if (this.items != allItems)
            allItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Views of one row; every field is optional, so a layout lacking an id leaves that field null.
     */
    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(com.bumptech.glide.R.id.radio)
        RadioButton btnRadio;
        @Nullable
        @BindView(R.id.check)
        CheckBox btnCheck;

        @Nullable
        @BindView(R.id.tx_name)
        TextView name;
        @Nullable
        @BindView(com.bumptech.glide.R.id.icon)
        ImageView icon;
        @Nullable
        @BindView(R.id.btn_arrow)
        ImageView btnArrow;
        @Nullable
        @BindView(R.id.item_body)
        ConstraintLayout itemBody;

        public GroupViewHolder(View itemView, IOFilterTreeSearchAdapter clicklistener) {
            super(itemView);
            // ButterKnife.bind uses the generated GroupViewHolder_ViewBinding, which fills these
            // fields from itemView.
            ButterKnife.bind(this, itemView);

            if (itemBody != null)
                itemBody.setOnClickListener(clicklistener);
            if (btnArrow != null)
                btnArrow.setOnClickListener(clicklistener);
        }
    }
}
