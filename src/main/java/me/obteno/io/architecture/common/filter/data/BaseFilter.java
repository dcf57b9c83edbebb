/*
 * Holds the state of one search filter: its options, which of them are chosen, the label to show,
 * and a saved copy used to undo edits. Modes 0 and 4 are single-select and compare selectedIndex
 * with defaultIndex. Every other mode reads each FilterOption's checked flag, and modes 8 and 9
 * also treat the items list itself as the selection when snapshotting, clearing and restoring. A
 * caller takes a snapshot before editing and may call restoreSnapshot to roll back, which also
 * resets the snapshot to defaults. updateLabel recomputes active and label and fires
 * onFilterUpdated, while clearSelection fires onFilterReset.
 */
package me.obteno.io.architecture.common.filter.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import filter.ui.FilterRefreshable;
import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.common.domain.usecase.C2ECategoryUseCases;

/**
 * 條件式所需的資料
 */

public abstract class BaseFilter implements Cloneable {

    /**
     * Whether the filter currently narrows the search; the subclasses build no query while it is
     * false.
     */
    public boolean active;

    /**
     * Elements are cast to FilterOption wherever they are read; the list stays null until a
     * subclass or caller assigns one.
     */
    public List items;

    public int savedIndex;

    public String savedLabel;

    public int checkedCount;

    public String label;

    /**
     * Chosen option's index in modes 0 and 4; -1 means nothing is chosen.
     */
    public int selectedIndex;

    public final int filterId;

    public final int selectionMode;

    /**
     * The index that counts as no filter in modes 0 and 4, so the filter is active only when
     * selectedIndex differs from it.
     */
    public int defaultIndex;

    public String defaultLabel;

    /**
     * Holds the same option objects as items, not copies, so later changes to an option's fields
     * show through here.
     */
    public final ArrayList savedItems;

    /**
     * 是否已載入資料
     **/
    public boolean loaded;

    public int savedCheckedCount;
    public List listeners;
    /**
     * Set only by subclasses whose options are fetched rather than built in their constructor.
     */
    public UseCase useCase;

    public BaseFilter(int filterId, int selectionMode) {
        this(filterId, selectionMode, -1, null);
    }


    /**
     * A negative defaultIndex leaves selectedIndex at -1 and label null. A non-negative one starts
     * the filter on that option, labelled defaultLabel and inactive; for example, RepeatFilter
     * passes 0 and the all text.
     */
    public BaseFilter(int filterId, int selectionMode, int defaultIndex, String defaultLabel) {
        this.active = false;
        this.selectedIndex = -1;
        this.defaultIndex = -1;
        savedItems = new ArrayList();
        this.savedIndex = -1;
        loaded = false;

        this.filterId = filterId;
        this.selectionMode = selectionMode;
        this.defaultIndex = defaultIndex;
        this.defaultLabel = defaultLabel;
        listeners = new ArrayList();

        if (defaultIndex >= 0) {
            selectedIndex = defaultIndex;
            label = defaultLabel;
        }
    }

    public void addListener(FilterRefreshable listener) {
        // No duplicate check, so a listener added twice is called twice on each notification.
        listeners.add(listener);
    }


    /**
     * 對條件的內容，做到剩xml未勾選的樣子<br>
     * 只保留勾選的選項，使用時再做清空
     */
    public void takeSnapshot() {
        // Clearing first keeps older saves out. Modes 8 and 9 save every item; other modes save
        // only checked ones, so with A checked and B unchecked savedItems becomes [A].
        savedItems.clear();

        if (items != null && !items.isEmpty()) {
            for (Object item : items) {
                FilterOption filterOption = (FilterOption) item;

                // 模式 8、9：清單內容即為已選的結果，全部保留
                if (selectionMode == 8 || selectionMode == 9) {
                    savedItems.add(filterOption);
                } else if (filterOption.isChecked()) {
                    savedItems.add(filterOption);
                }
            }
        }

        savedIndex = selectedIndex;
        savedLabel = label;
        savedCheckedCount = checkedCount;
    }

    /**
     * Without a fresh takeSnapshot, a later restoreSnapshot now returns the filter to
     * defaultIndex, defaultLabel and no checks, and empties the list in modes 8 and 9.
     */
    public final void resetSnapshot() {
        savedIndex = defaultIndex;
        savedItems.clear();
        savedLabel = defaultLabel;
        savedCheckedCount = 0;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone is shallow, so each option is cloned into a new list to keep the copy's
        // checks apart. A null items list becomes an empty list in the clone, while savedItems and
        // listeners stay shared.
        BaseFilter filter = (BaseFilter) super.clone();

        List<FilterOption> temp = new ArrayList<>();

        if (items != null) {
            for (FilterOption item : (List<FilterOption>) items) {
                temp.add((FilterOption) item.clone());
            }
        }

        filter.items = temp;

        return filter;
    }

    public void clearListeners() {
        listeners.clear();
    }

    public int getFilterId() {
        return filterId;
    }

    public abstract int getTitleRes();

    public List getItems() {
        return items;
    }

    public abstract HashMap toQueryMap();

    public abstract C2ECategoryUseCases.C2ECategoryRequest createSearchParams();

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getCheckedCount() {
        return checkedCount;
    }

    public String getLabel() {
        return label;
    }

    public abstract int getHintRes();

    public int getSelectionMode() {
        return selectionMode;
    }

    public UseCase getUseCase() {
        return useCase;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isActive() {
        return active;
    }


    /**
     * 更新條件過濾介面上的文字，以及是否有內容
     */
    public void updateLabel() {

        active = false;

        // 僅單選
        if (selectionMode == 0
                || selectionMode == 4) {

            // selectedIndex must index a non-null items list here.
            active = selectedIndex != defaultIndex;
            FilterOption selectedItem = (FilterOption) items.get(selectedIndex);

            if (selectedItem != null) {
                label = selectedItem.getName().toString();
            }

        } else {

            // Label is the smallest checked name by String.compareTo plus the number of other
            // checked options: with Beta, Alpha and Gamma checked, minOpt ends as Alpha,
            // checkedCount is 3, and the label reads "Alpha + 2".
            checkedCount = 0;

            FilterOption filterOption;

            FilterOption minOpt = null;

            for (Object item : items) {

                filterOption = (FilterOption) item;

                if (filterOption.isChecked()) {
                    active = true;

                    checkedCount++;

                    if (minOpt == null || minOpt.getName().toString().compareTo(filterOption.getName().toString()) > 0) {
                        minOpt = filterOption;
                    }
                }
            }

            if (minOpt != null) {
                StringBuilder builder = new StringBuilder();
                builder.append(minOpt.getName());

                if (checkedCount > 1) {
                    builder.append(" + ").append(checkedCount - 1);
                }

                label = builder.toString();
            } else {
                label = null;
            }
        }

        // Listeners are told after every recompute, even when nothing changed.
        notifyListenersAfter();
    }

    public final void notifyListenersBefore() {
        if (!listeners.isEmpty()) {
            FilterRefreshable element;

            for (Object listener : listeners) {
                element = (FilterRefreshable) listener;
                element.onFilterReset();
            }
        }
    }

    public final void notifyListenersAfter() {
        if (!listeners.isEmpty()) {
            FilterRefreshable element;

            for (Object listener : listeners) {
                element = (FilterRefreshable) listener;
                element.onFilterUpdated();
            }
        }
    }

    public void clearSelection() {
        // The snapshot is left untouched, so restoreSnapshot can still undo this.
        active = false;
        label = null;
        checkedCount = 0;

        if (selectionMode == 0
                || selectionMode == 4) {
            selectedIndex = defaultIndex;
            label = defaultLabel;
        } else {
            if (selectionMode == 8 || selectionMode == 9) {
                if (items != null && !items.isEmpty()) {
                    // In modes 8 and 9 the options themselves are dropped, not just unchecked.
                    items.clear();
                }
            } else {
                if (items != null && !items.isEmpty()) {
                    FilterOption filterOption;

                    for (Object item : items) {
                        filterOption = (FilterOption) item;
                        filterOption.setChecked(false);
                    }
                }
            }
        }

        // updateLabel is not called, so the label set above stands.
        notifyListenersBefore();
    }

    public void removeListener(FilterRefreshable listener) {
        listeners.remove(listener);
    }

    /**
     * 恢復做takeSnapshot前的選項
     */
    public void restoreSnapshot() {
        // Modes 8 and 9 restore the saved items even when the list is empty. In other modes items
        // are only touched when the list is non-empty.
        if (selectionMode == 8 || selectionMode == 9) {
            if (savedItems.isEmpty()) {
                if (items != null) {
                    items.clear();
                }
            } else {
                // A new list is needed because resetSnapshot below clears savedItems, which would
                // otherwise empty items too.
                assignItems(new ArrayList(savedItems));
            }
        } else if (items != null && !items.isEmpty()) {
            FilterOption filterOption;
            for (Object item : items) {
                filterOption = (FilterOption) item;
                // Matching uses equals through contains, so options added after the snapshot end
                // up unchecked.
                filterOption.setChecked(savedItems.contains(filterOption));
            }
        }

        selectedIndex = savedIndex;
        label = savedLabel;
        checkedCount = savedCheckedCount;

        // 判斷篩選條件裡面是否有值
        if (selectionMode == 0
                || selectionMode == 4) {
            active = selectedIndex != defaultIndex;

        } else {
            // 有勾選任一個值
            active = !savedItems.isEmpty();
        }

        // The snapshot is used up; the next restore needs a new takeSnapshot.
        resetSnapshot();
    }

    /**
     * Unlike setItems, this leaves active, loaded and label alone and notifies nobody.
     */
    public void assignItems(List items) {
        this.items = items;
    }

    /**
     * The active set here only lasts until updateLabel, which recomputes it from the selection. A
     * null or empty list leaves loaded as it was.
     */
    public void setItems(List items) {
        if (items != null && !items.isEmpty()) {
            active = true;

            loaded = true;
        }

        this.items = items;

        updateLabel();
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setUseCase(UseCase useCase) {
        this.useCase = useCase;
    }

}
