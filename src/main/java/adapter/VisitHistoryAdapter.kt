/*
 * Shows a place's visit history in one of three row layouts, chosen by displayMode, on top of a
 * footer-aware base adapter. getItemViewType turns each data row into view type 0, 1 or 2
 * according to the mode; onCreateViewHolder builds the matching holder and onBindViewHolder fills
 * it. Other view types go to the base adapter. Mode 0 rows also look at the row above, so they
 * show year and day headers and dividers only where the date changes. Every holder receives the
 * same view model when it is created.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.PlaceVisitHistoryBinding
import app.binding.PlaceVisitHistoryBinding3
import app.binding.VisitHistoryBinding
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.architecture.place.detail.sub.PlaceDetailVisitHistoryViewModel
import me.obteno.io.net.data.PlaceInfoVisitHistoryData

public class VisitHistoryAdapter(
    private val context: Context,
    private var displayMode: Int,
    private val viewModel: PlaceDetailVisitHistoryViewModel
) : FooterListAdapter<PlaceInfoVisitHistoryData>(VisitHistoryDiffCallback()) {

    /**
     * Non-data rows keep the base adapter's type. So do data rows while displayMode is anything
     * other than 0, 1 or 2, which means those rows are created and bound by the base adapter.
     */
    public override fun getItemViewType(position: Int): Int {
        // 626833 is the base adapter's view type for data rows
        if (super.getItemViewType(position) == 626833) {
            when (this.displayMode) {
                0 -> return 0
                1 -> return 1
                2 -> return 2
                else -> Unit
            }
        }
        return super.getItemViewType(position)
    }

    public override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                val item: PlaceInfoVisitHistoryData? = getItem(position)
                if (item != null) {
                    // The casts hold because onCreateViewHolder builds a VisitHistoryItemHolder
                    // for type 0. The first row has no previous item, so it is passed null. isLast
                    // is true only at the final position: with itemCount 5, position 4 gives 4 + 1
                    // == 5.
                    if (position == 0) {
                        (holder as VisitHistoryItemHolder).bindWithPrevious(
                            item,
                            null,
                            position + 1 == itemCount
                        )
                    } else {
                        (holder as VisitHistoryItemHolder).bindWithPrevious(
                            item,
                            getItem(position - 1),
                            position + 1 == itemCount
                        )
                    }
                }
            }
            // The simple and compact layouts don't depend on neighbouring rows, so they bind from
            // the item alone. A null item binds nothing.
            1, 2 -> {
                val item: PlaceInfoVisitHistoryData? = getItem(position)
                if (item != null) {
                    holder.bind(item)
                } else {
                    return
                }
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return when (viewType) {
            0 -> VisitHistoryItemHolder.create(parent, this.context, this.viewModel)
            1 -> VisitHistorySimpleHolder.create(parent, this.context, this.viewModel)
            2 -> VisitHistoryCompactHolder.create(parent, this.context, this.viewModel)
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    /**
     * Only stores the mode. Nothing here notifies the adapter, so rows already created keep their
     * view type until the list is rebound.
     */
    public fun setDisplayMode(mode: Int) {
        this.displayMode = mode
    }

    class VisitHistorySimpleHolder private constructor(
        private val binding: PlaceVisitHistoryBinding,
        private val context: Context
    ) : BindableItemHolder(binding.root) {
        public override fun bind(item: Any) {
            if (item is PlaceInfoVisitHistoryData) {
                this.binding.setVisitData(item)
                this.binding.executePendingBindings()
            }
        }

        companion object {
            fun create(
                parent: ViewGroup,
                context: Context,
                viewModel: PlaceDetailVisitHistoryViewModel
            ): VisitHistorySimpleHolder {
                val binding = PlaceVisitHistoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // All rows share the adapter's view model, which is set once when the holder's
                // binding is created rather than on each bind.
                binding.setViewModel(viewModel)
                return VisitHistorySimpleHolder(
                    binding,
                    context
                )
            }
        }
    }

    class VisitHistoryCompactHolder private constructor(
        private val binding: VisitHistoryBinding,
        private val context: Context
    ) : BindableItemHolder(binding.root) {
        public override fun bind(item: Any) {
            if (item is PlaceInfoVisitHistoryData) {
                this.binding.setVisitHistory(item)
                this.binding.executePendingBindings()
            }
        }

        companion object {
            /**
             * Follows the same pattern as the simple holder, using the VisitHistoryBinding layout.
             */
            fun create(
                parent: ViewGroup,
                context: Context,
                viewModel: PlaceDetailVisitHistoryViewModel
            ): VisitHistoryCompactHolder {
                val binding = VisitHistoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                binding.setViewModel(viewModel)
                return VisitHistoryCompactHolder(
                    binding,
                    context
                )
            }
        }
    }

    class VisitHistoryItemHolder private constructor(
        private val binding: PlaceVisitHistoryBinding3,
        private val context: Context
    ) : BindableItemHolder(binding.root) {
        /**
         * Left empty because the adapter binds this holder through bindWithPrevious, which also
         * needs the previous row.
         */
        override fun bind(item: Any) {
        }

        fun bindWithPrevious(
            item: Any,
            prev: PlaceInfoVisitHistoryData?,
            isLast: Boolean
        ) {
            if (item is PlaceInfoVisitHistoryData) {
                val isChangeYear: Boolean
                val isChangeDay: Boolean

                // Headers follow date changes against the previous row: memoText shows when
                // formatYear differs and timeText when formatDay differs. With no previous row,
                // both are shown. For example, an equal formatYear with a different formatDay
                // shows timeText only, hides memoText and switches to the top divider.
                if (prev == null) {
                    isChangeDay = true
                    isChangeYear = isChangeDay
                } else {
                    isChangeYear = item.formatYear != prev.formatYear
                    isChangeDay = item.formatDay != prev.formatDay
                }

                val changed = isChangeYear || isChangeDay

                // Each visibility is set in both branches because holders are recycled and would
                // otherwise keep the state of the row they showed before.
                if (isChangeYear) {
                    binding.memoText.visibility = View.VISIBLE
                } else {
                    binding.memoText.visibility = View.GONE
                }

                if (isChangeDay) {
                    this.binding.timeText.visibility = View.VISIBLE
                } else {
                    binding.timeText.visibility = View.GONE
                }

                // A row that starts a new year or day uses the top divider in place of the inner
                // divider, so the inner divider appears only between rows of the same group.
                if (changed) {
                    binding.divider.visibility = View.GONE
                    binding.topDivider.visibility = View.VISIBLE
                } else {
                    binding.divider.visibility = View.VISIBLE
                    binding.topDivider.visibility = View.GONE
                }

                // The bottom divider is hidden on the last row only.
                if (isLast) {
                    binding.bottomDivider.visibility = View.GONE
                } else {
                    binding.bottomDivider.visibility = View.VISIBLE
                }

                // The data is set after the visibility changes and flushed at once, so the row is
                // complete when it is measured.
                this.binding.setVisitHistory(item)
                this.binding.executePendingBindings()
            }
        }

        companion object {
            fun create(
                parent: ViewGroup,
                context: Context,
                viewModel: PlaceDetailVisitHistoryViewModel
            ): VisitHistoryItemHolder {
                val binding = PlaceVisitHistoryBinding3.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                binding.setViewModel(viewModel)
                return VisitHistoryItemHolder(
                    binding,
                    context
                )
            }
        }
    }
}
