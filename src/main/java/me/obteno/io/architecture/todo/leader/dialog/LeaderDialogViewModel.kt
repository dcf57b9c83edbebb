package me.obteno.io.architecture.todo.leader.dialog

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import me.obteno.io.architecture.data.todo.TodoTemplate
import me.obteno.io.architecture.ext.colorizeSpannable
import me.obteno.io.architecture.ext.createSizedText
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.widget.common.SectionWidget
import me.obteno.io.architecture.widget.common.TextWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.shared.todo.Component
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.util.FuncSet
import app.input.Dimens
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import me.obteno.io.cps.R

@HiltViewModel
class LeaderDialogViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    // Step that is refused when a component uses a dropbox or a move rule
    private val componentStep = 3

    /**
     * Each build replaces the whole list with five widgets; nothing is appended to a previous
     * list.
     */
    private val _widgetsData = MutableLiveData<List<Widget>>()
    val widgets: LiveData<List<Widget>> = _widgetsData
    /**
     * Receives only from selectStep: 0, 1, 2, or componentStep.
     */
    private val _stepData = SingleLiveEvent<Int>()
    val step: LiveData<Int> = _stepData
    /**
     * Touched only by the refusal branch of selectStep; the step is not emitted in that case.
     */
    private val _warningData = SingleLiveEvent<Any>()
    val warning: LiveData<Any> = _warningData

    /**
     * restoreState sets at most one of work and template per call; selectStep reads whichever is
     * non-null.
     */
    private var work: TodoWork? = null
    private var template: TodoTemplate? = null

    /**
     * A null bundle, or one holding neither key, leaves both fields null and publishes no widgets.
     */
    override fun restoreState(bundle: Bundle?) {
        bundle?.let {
            // API 33 and above uses the typed getSerializable. Older versions use the untyped call
            // with a safe cast, so a value of another type gives null rather than throwing.
            val w : TodoWork? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("EXTRA_KEY_DATA", TodoWork::class.java) else
                    it.getSerializable("EXTRA_KEY_DATA") as? TodoWork
            w?.let { v ->
                work = v
                buildWorkWidgets()
                // Returning here means a bundle holding both keys is treated as work, and the
                // template is ignored.
                return
            }
        }

        bundle?.let {
            val t : TodoTemplate? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("EXTRA_KEY_TEMPLET_DATA", TodoTemplate::class.java) else
                    it.getSerializable("EXTRA_KEY_TEMPLET_DATA") as? TodoTemplate
            t?.let { v ->
                template = v
                // The template is stored for selectStep and also passed in, because its targetType
                // shapes the third section's text.
                buildTemplateWidgets(v)
                return
            }
        }
    }

    /**
     * The list order is header, first, second, third, then component.
     */
    private fun buildWorkWidgets() {
        val textWidget1 = TextWidget().apply {
            padding = arrayOf(30, 20, 30, 28)
            val text = wrappedContext.getString(R.string.header)
                .createSizedText(Dimens.textSize)
                .colorizeSpannable(R.color.headerTextColor)
            this.text = text
            layoutGravity = Gravity.CENTER_HORIZONTAL
        }

        val sectionWidget2 = SectionWidget().apply {
            icon = ContextCompat.getDrawable(wrappedContext, R.drawable.firstStepIcon)
            title = wrappedContext.getString(R.string.firstStepTitle)
            description = "- ${wrappedContext.getString(R.string.firstStepDetail)}\n- ${wrappedContext.getString(R.string.firstStepTitle)}\n- ${wrappedContext.getString(R.string.firstStepExtraDetail)}"
            // The handlers map sections to steps: first to 0, second to 1, third to 2, component
            // to componentStep.
            onClickWidget = ::selectFirstOptionFromWork
        }
        val sectionWidget3 = SectionWidget().apply {

            icon = ContextCompat.getDrawable(wrappedContext, R.drawable.secondStepIcon)
            title = wrappedContext.getString(R.string.secondStepTitle)
            description = "- ${wrappedContext.getString(R.string.secondStepDetail)}\n- ${wrappedContext.getString(R.string.secondStepExtraDetail)}\n- ${wrappedContext.getString(R.string.secondStepLastDetail)}"
            onClickWidget = ::selectSecondOptionFromWork
        }
        val sectionWidget4 = SectionWidget().apply {
            icon = ContextCompat.getDrawable(wrappedContext, R.drawable.thirdStepIcon)
            title = wrappedContext.getString(R.string.thirdStepTitle)
            description = "- ${wrappedContext.getString(R.string.thirdStepDetail)}"
            onClickWidget = ::selectThirdOptionFromWork
        }
        val sectionWidget5 = SectionWidget().apply {
            icon = ContextCompat.getDrawable(wrappedContext, R.drawable.componentStepIcon)
            title = wrappedContext.getString(R.string.componentStepTitle)
            description = "- ${wrappedContext.getString(R.string.componentStepDetail)}"
            onClickWidget = ::selectComponentStepFromWork
        }

        val widgets: MutableList<Widget> = ArrayList()
        widgets.add(textWidget1)
        widgets.add(sectionWidget2)
        widgets.add(sectionWidget3)
        widgets.add(sectionWidget4)
        widgets.add(sectionWidget5)

        _widgetsData.value = widgets
    }

    /**
     * The tag argument is unused; the step comes from the handler itself.
     */
    private fun selectComponentStepFromWork(tag: Any) {
        selectStep(componentStep)
    }

    private fun selectFirstOptionFromWork(tag: Any) {
        selectStep(0)
    }

    private fun selectSecondOptionFromWork(tag: Any) {
        selectStep(1)
    }

    private fun selectThirdOptionFromWork(tag: Any) {
        selectStep(2)
    }

    /**
     * Same layout as buildWorkWidgets, but the second and third sections gain template bullet
     * lines, and the third may gain a schedule bullet.
     */
    private fun buildTemplateWidgets(templateData: TodoTemplate) {
        val textWidget1 = TextWidget().apply {
            padding = arrayOf(30, 20, 30, 28)
            val text = wrappedContext.getString(R.string.header)
                .createSizedText(Dimens.textSize)
                .colorizeSpannable(R.color.headerTextColor)
            this.text = text
            layoutGravity = Gravity.CENTER_HORIZONTAL
        }

        val sectionWidget2 = SectionWidget().apply {
            icon = ContextCompat.getDrawable(wrappedContext, R.drawable.firstStepIcon)
            title = wrappedContext.getString(R.string.firstStepTitle)
            description = "- ${wrappedContext.getString(R.string.firstStepDetail)}\n- ${wrappedContext.getString(R.string.firstStepTitle)}\n- ${wrappedContext.getString(R.string.firstStepExtraDetail)}"
            onClickWidget = ::selectFirstOption
        }
        val sectionWidget3 = SectionWidget().apply {

            icon = ContextCompat.getDrawable(wrappedContext, R.drawable.secondStepIcon)
            title = wrappedContext.getString(R.string.secondStepTitle)
            description = "- ${wrappedContext.getString(R.string.secondStepTemplateDetail)}\n- ${wrappedContext.getString(R.string.secondStepDetail)}\n- ${wrappedContext.getString(R.string.secondStepExtraDetail)}\n- ${wrappedContext.getString(R.string.secondStepLastDetail)}"
            onClickWidget = ::selectSecondOption
        }
        val sectionWidget4 = SectionWidget().apply {
            icon = ContextCompat.getDrawable(wrappedContext, R.drawable.thirdStepIcon)
            title = wrappedContext.getString(R.string.thirdStepTitle)
            description = ("- ${wrappedContext.getString(R.string.thirdStepTemplateDetail)}\n- ${wrappedContext.getString(R.string.thirdStepDetail)}\n- ${wrappedContext.getString(R.string.thirdStepTemplateExtraDetail)}${
                 if (
                     templateData.targetType?.isUserType == true &&
                     FuncSet.useSch()
                 ) "\n- ${wrappedContext.getString(R.string.thirdStepScheduleDetail)}" else ""
            }")
            onClickWidget = ::selectThirdOption
        }
        val sectionWidget5 = SectionWidget().apply {
            icon = ContextCompat.getDrawable(wrappedContext, R.drawable.componentStepIcon)
            title = wrappedContext.getString(R.string.componentStepTitle)
            description = "- ${wrappedContext.getString(R.string.componentStepDetail)}"
            onClickWidget = ::selectComponentStep
        }

        val widgets: MutableList<Widget> = mutableListOf()
        widgets.add(textWidget1)
        widgets.add(sectionWidget2)
        widgets.add(sectionWidget3)
        widgets.add(sectionWidget4)
        widgets.add(sectionWidget5)

        _widgetsData.value = widgets
    }

    /**
     * These template-side handlers use the same indices as the work-side ones.
     */
    private fun selectComponentStep(tag: Any) {
        selectStep(componentStep)
    }

    private fun selectFirstOption(tag: Any) {
        selectStep(0)
    }

    private fun selectSecondOption(tag: Any) {
        selectStep(1)
    }

    private fun selectThirdOption(tag: Any) {
        selectStep(2)
    }

    /**
     * Only componentStep is checked; steps 0 to 2 always reach _stepData.
     */
    private fun selectStep(step: Int) {
        if (step == componentStep) {
            // The work's list wins. The template's list is used only when work, or its cpntList,
            // is null.
            val _cpntList = work?.cpntList ?: template?.cpntList
            // A null list skips the check, so componentStep is emitted without restriction.
            if (_cpntList != null) {
                // Any single component whose type is one of these seven dropbox types is enough to
                // trigger the refusal.
                val isDropbox = _cpntList.any { it.cpntType in listOf(Component.Type.DROPBOX, Component.Type.DROPBOX_BRAND, Component.Type.DROPBOX_BRAND_ALL, Component.Type.DROPBOX_BRAND_FILTERED, Component.Type.DROPBOX_PRODUCT, Component.Type.DROPBOX_PRODUCT_ALL, Component.Type.DROPBOX_PRODUCT_FILTERED) }
                val isMoverule = _cpntList.any{ it.isMoveRuleUse }
                // Example: one component of type DROPBOX_PRODUCT gives isDropbox true, so warning
                // is touched and step stays silent. With no dropbox types and no move rules, 3 is
                // emitted.
                if (isDropbox || isMoverule) {
                    _warningData.clear()
                    return
                }
            }
        }
        _stepData.value = step
    }
}
