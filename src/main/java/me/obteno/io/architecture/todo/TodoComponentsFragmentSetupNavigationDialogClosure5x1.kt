package me.obteno.io.architecture.todo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel

import me.obteno.domain.ext.me.obteno.io.shared.todo.DropboxItem
import me.obteno.io.shared.todo.TodoComponent

class TodoComponentsFragmentSetupNavigationDialogClosure5x1(
    private val component: TodoComponent,
    private val fragment: TodoComponentsFragment
) : @Composable (() -> Unit) -> Unit {
    @Composable
    override fun invoke(dismiss: () -> Unit) {
        val component = this@TodoComponentsFragmentSetupNavigationDialogClosure5x1.component
        // The creation callback passes the component to the factory's create method when Hilt
        // builds this view model.
        val viewModel: DropboxSelectViewModel =
            hiltViewModel<DropboxSelectViewModel, DropboxSelectViewModel.DropboxSelectViewModelFactory>(
                creationCallback = { factory -> createViewModel(component, factory) }
            )
        // Keyed on Unit, this effect runs once when the dialog enters composition and is not
        // restarted on recomposition.
        LaunchedEffect(Unit, TodoComponentsFragmentSetupNavigationDialogClosure5x1x1x1(viewModel, component))
        // Passed to the screen to decide whether more than one item may be picked.
        val canMultiSelect = component.isMultipleSelectionUse
        DropboxSelectScreen(
            viewModel,
            canMultiSelect,
            dismiss,
            { list: List<DropboxItem> ->
                onItemsSelected(dismiss, fragment, component, list)
            }
        )
    }

    companion object {
        fun createViewModel(
            component: TodoComponent,
            factory: DropboxSelectViewModel.DropboxSelectViewModelFactory
        ): DropboxSelectViewModel {
            return factory.create(component)
        }

        // Closes the dialog, then hands the chosen items to the screen's view model
        fun onItemsSelected(
            checked: () -> Unit,
            fragment: TodoComponentsFragment,
            component: TodoComponent,
            selected: List<DropboxItem>
        ) {
            checked()
            val viewModel = fragment.viewModel as TodoComponentsViewModel
            // Both values are asserted non-null, so a component lacking either throws
            // NullPointerException after the dialog has already been dismissed.
            val cpntId = component.cpntId!!
            val cpntType = component.cpntType!!
            (viewModel).applyDropboxSelection(selected, cpntId, cpntType)
        }
    }
}
