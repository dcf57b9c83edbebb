/*
 * Builds the widget list for a dialog that asks which part of a to-do entry to edit, and reports
 * the section the user picks. loadFromArguments is the entry point: it checks which key the Bundle
 * holds and fills mutableItems with one of two near-identical lists, and the UI reads that list
 * through items. Each section widget's click handler pushes a fixed index from 0 to 3 into
 * selectionEvent, which is exposed read-only as selection. Until loadFromArguments runs with a
 * matching key, items holds no value.
 */
package me.obteno.io.architecture.todo.leader.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kl.LayoutConfig
import me.obteno.io.architecture.ext.withColor
import me.obteno.io.architecture.ext.withStyle
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.widget.common.SectionWidget
import me.obteno.io.architecture.widget.common.TextWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.cps.R

/**
 * The context used by the builders below comes from KotlinBaseViewModel, because the constructor
 * parameter is only passed on and not kept as a property of this class.
 */
@HiltViewModel
class TodoEditEntryViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    /**
     * Written only by the two loaders, and each load replaces the whole list rather than changing
     * it in place.
     */
    private val mutableItems : MutableLiveData<ArrayList<Widget>> = MutableLiveData()
    val items: LiveData<ArrayList<Widget>> = mutableItems

    /**
     * In both lists the indices stand for the same sections, in this order: 0 title, 1 generation
     * info, 2 period, 3 task. The view can therefore act on the index without knowing which list
     * was loaded.
     */
    val selectionEvent = SingleLiveEvent<Int>()
    val selection: LiveData<Int> = selectionEvent

    /**
     * The data key is checked first, so a Bundle that holds both keys loads the work list. A null
     * Bundle, or one with neither key, posts nothing and leaves items without a value.
     */
    override fun loadFromArguments(args: Bundle?) {
        if (args?.getSerializable("EXTRA_KEY_DATA") != null) {
            loadEditWorkItems()
        } else if (args?.getSerializable("EXTRA_KEY_TEMPLET_DATA") != null) {
            loadEditTemplateItems()
        }
    }

    /**
     * Same header and sections as the work list, but the descriptions are longer here. Section 1
     * also lists the target setting, and section 2 also lists repeat and work time.
     */
    private fun loadEditTemplateItems() {
        mutableItems.value = arrayListOf<Widget>(
            TextWidget().apply {
                setPadding(30, 20, 30, 28)
                // withStyle is applied before withColor, so the colour is added on top of the
                // guide text style.
                setText(context.getString(R.string.msg_todo_select_edit_section)
                    .withStyle(LayoutConfig.guideTextStyle())
                    .withColor(R.color.neutral_700))
                setLayoutGravity(Gravity.CENTER_HORIZONTAL)
            },
            SectionWidget().apply {
                setIcon(ContextCompat.getDrawable(context, R.drawable.ic_filter_type))
                setTitle(context.getString(R.string.title))
                // Each description is a list of field labels joined with newlines, so this section
                // shows three lines: category, title and reference.
                setDescription(context.getString(R.string.category) + "\n" +
                        context.getString(R.string.title) + "\n" +
                        context.getString(R.string.reference))
                setOnClickWidget { setSelectedSection(0) }
            },
            SectionWidget().apply {
                setIcon(ContextCompat.getDrawable(context, R.drawable.ic_drawer_setting))
                setTitle(context.getString(R.string.todo_generate_info))
                setDescription(context.getString(R.string.todo_generate_setting_target) + "\n" +
                        context.getString(R.string.process_count) + "\n" +
                        context.getString(R.string.need_feedback))
                setOnClickWidget { setSelectedSection(1) }
            },
            SectionWidget().apply {
                setIcon(ContextCompat.getDrawable(context, R.drawable.ic_filter_period))
                setTitle(context.getString(R.string.todo_generate_period))
                setDescription(context.getString(R.string.is_repeat) + "\n" +
                        context.getString(R.string.work_start_end_date) + "\n" +
                        context.getString(R.string.todo_work_time))
                setOnClickWidget { setSelectedSection(2) }
            },
            SectionWidget().apply {
                setIcon(ContextCompat.getDrawable(context, R.drawable.ic_filter_report))
                setTitle(context.getString(R.string.todo_task))
                setDescription(context.getString(R.string.direction))
                setOnClickWidget { setSelectedSection(3) }
            },
        )
    }

    /**
     * Work variant: section 1 describes only process count and feedback, and section 2 describes
     * only the start and end dates.
     */
    private fun loadEditWorkItems() {
        mutableItems.value = arrayListOf<Widget>(
            TextWidget().apply {
                setPadding(30, 20, 30, 28)
                setText(context.getString(R.string.msg_todo_select_edit_section)
                    .withStyle(LayoutConfig.guideTextStyle())
                    .withColor(R.color.neutral_700))
                setLayoutGravity(Gravity.CENTER_HORIZONTAL)
            },
            SectionWidget().apply {
                setIcon(ContextCompat.getDrawable(context, R.drawable.ic_filter_type))
                setTitle(context.getString(R.string.title))
                setDescription(context.getString(R.string.category) + "\n" +
                        context.getString(R.string.title) + "\n" +
                        context.getString(R.string.reference))
                setOnClickWidget { setSelectedSection(0) }
            },
            SectionWidget().apply {
                setIcon(ContextCompat.getDrawable(context, R.drawable.ic_drawer_setting))
                setTitle(context.getString(R.string.todo_generate_info))
                setDescription(context.getString(R.string.process_count) + "\n" +
                        context.getString(R.string.need_feedback))
                setOnClickWidget { setSelectedSection(1) }
            },
            SectionWidget().apply {
                setIcon(ContextCompat.getDrawable(context, R.drawable.ic_filter_period))
                setTitle(context.getString(R.string.todo_generate_period))
                setDescription(context.getString(R.string.work_start_end_date))
                setOnClickWidget { setSelectedSection(2) }
            },
            SectionWidget().apply {
                setIcon(ContextCompat.getDrawable(context, R.drawable.ic_filter_report))
                setTitle(context.getString(R.string.todo_task))
                setDescription(context.getString(R.string.direction))
                setOnClickWidget { setSelectedSection(3) }
            },
        )
    }

    // Publishes the index of the section the user tapped
    private fun setSelectedSection(section: Int) {
        // LiveData.setValue must run on the main thread, and this is only called from widget click
        // handlers.
        selectionEvent.value = section
    }
}
