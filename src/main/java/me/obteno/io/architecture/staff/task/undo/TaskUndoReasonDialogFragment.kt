/*
 * Shows TaskUndoReasonScreen inside a dialog and reports back through a Boolean callback before
 * closing. The newInstance factory stores the callback on the instance and puts the task list and
 * date into the arguments. setupLayout then sets the Compose content, bound to the view model, and
 * observes dismissEvent. Each Dismiss event hands its isNeedRefresh flag to
 * notifyResultAndDismiss.
 */
package me.obteno.io.architecture.staff.task.undo

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ComposeBinding2
import me.obteno.io.architecture.staff.task.undo.compose.TaskUndoReasonScreen
import me.obteno.io.data.FragmentIds
import org.joda.time.DateTime
import java.util.ArrayList

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class TaskUndoReasonDialogFragment : Hilt_TaskUndoReasonDialogFragment<ComposeBinding2, TaskUndoReasonViewModel>(TaskUndoReasonViewModel::class.java) {

   override fun getFragmentId(): Int = FragmentIds.taskUndoReasonDialog

   internal var refreshCallback: ((Boolean) -> Unit)? = null

   companion object {

       fun newInstance(
           tasks: ArrayList<*>,
           date: DateTime?,
           refreshCallback: ((Boolean) -> Unit)
       ): TaskUndoReasonDialogFragment {
           val fragment = TaskUndoReasonDialogFragment()
           // The callback lives only in this field, not in the arguments Bundle.
           fragment.refreshCallback = refreshCallback
           val args = bundleOf()
           args.putSerializable("EXTRA_KEY_DATA_LIST", tasks)
           // The date may be null; a null Serializable is stored under the key as is.
           args.putSerializable("EXTRA_KEY_DATE", date)
           fragment.arguments = args
           return fragment
       }

   }

   override fun setupAdapter() = Unit

   override fun setupToolbar(): Unit = Unit

   override fun setupLayout() {
       (viewDataBinding as ComposeBinding2).composeView.apply {
           // Ties disposal of the composition to the fragment view's lifecycle, not to window
           // detachment.
           setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
           setContent {
               MaterialTheme { TaskUndoReasonScreen(viewModel) }
           }
       }

       // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
       viewModel.dismissEvent.observe(viewLifecycleOwner, ::handleEvent)
   }

   override fun setupNavigation() = Unit

   private fun handleEvent(event: TaskUndoReasonViewModel.ViewEvent) {
       when (event) {
           is TaskUndoReasonViewModel.ViewEvent.Dismiss -> notifyResultAndDismiss(event.isNeedRefresh)
       }
   }

   fun notifyResultAndDismiss(result: Boolean) {
       // Runs before dismiss so the caller gets the result; a null callback is skipped.
       refreshCallback?.invoke(result)
       dismiss()
   }

}
