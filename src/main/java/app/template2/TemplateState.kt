/*
 * Holds the template screen's state. Loading has only the selected group name, while Success adds
 * the loaded templates and the refresh and edit flags.
 */
package app.template2

import app.collections.ImmutableList

sealed interface TemplateState {
    data class Loading(
        val selectedGroupName: String
    ) : TemplateState

    /**
     * The templates come in five lists, one per category. sectionOrderedList holds the section
     * order separately.
     */
    data class Success(
        val isRefreshing: Boolean,
        val isEditPermit: Boolean,
        val selectedGroupName: String,
        val workTemplates: ImmutableList<TemplateUIModel.Work>,
        val dayOffTemplates: ImmutableList<TemplateUIModel.Leave>,
        val leaveTemplates: ImmutableList<TemplateUIModel.Leave>,
        val trainingTemplates: ImmutableList<TemplateUIModel.Training>,
        val etcTemplates: ImmutableList<TemplateUIModel.Etc>,
        val sectionOrderedList: ImmutableList<SectionUiModel>
    ) : TemplateState
}
