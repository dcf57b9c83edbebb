package app.journey

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.api.ApiClientProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.task.SubmitTasksUndoReasons
import me.obteno.io.base.IOBaseActivity
import me.obteno.io.cps.R
import me.obteno.io.shared.journeyplan.JPData
import me.obteno.io.ui.util.IOToast

/**
 * The reason sheet of a journey-plan visit that was not made: the workplace, its reason, and (on
 * the plan's base day, EXTRA_KEY_IS_WRITE_MODE) the reason input and save. The reason is stored as
 * the day's journey-plan undo reason for that workplace (api/v2/task/submit-tasks-undo-reasons, as
 * the task tab's undo-reason sheet sends it); after a save the host activity gets
 * onActivityResult with the sheet's request code so it reloads the plan.
 */
class JourneyReasonFragment : BottomSheetDialogFragment() {

    private var data: JPData? = null
    private var isWriteMode = false

    lateinit var reasonInput: EditText
    lateinit var saveButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        data = arguments?.getSerializable("EXTRA_KEY_DATA") as? JPData
        isWriteMode = arguments?.getBoolean("EXTRA_KEY_IS_WRITE_MODE", false) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val pad = (20 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        root.addView(TextView(context).apply { text = data?.WORKPLACE_NAME })
        reasonInput = EditText(context).apply {
            setHint(R.string.txt_journey_reason_suggestion)
            setText(data?.REASON)
            isEnabled = isWriteMode
        }
        root.addView(reasonInput)
        saveButton = Button(context).apply {
            setText(R.string.save)
            visibility = if (isWriteMode) View.VISIBLE else View.GONE
            setOnClickListener { save() }
        }
        root.addView(saveButton)
        return root
    }

    private fun save() {
        val item = data ?: return
        val reason = reasonInput.text?.toString()?.trim().orEmpty()
        if (TextUtils.isEmpty(reason)) {
            IOToast.makeFromResource(requireContext(), R.string.msg_reason_empty).show()
            return
        }
        val date = item.SCH_DATE.orEmpty()
        val values = SubmitTasksUndoReasons.RequestValues(
            date, false, "", "", "", "", "", "",
            listOf(item.WORKPLACE_ID.orEmpty()), listOf(reason),
        )
        saveButton.isEnabled = false
        lifecycleScope.launch {
            val ok = try {
                ApiClientProvider.createApiService()
                    .submitTasksUndoReasons(values.buildParamMap(), values.buildRequestBody())
                    .isSuccessful
            } catch (e: Exception) {
                false
            }
            if (!isAdded) return@launch
            saveButton.isEnabled = true
            if (ok) {
                item.REASON = reason
                val host = activity
                dismissAllowingStateLoss()
                (host as? IOBaseActivity)?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
            } else {
                IOToast.makeFromResource(requireContext(), R.string.errorMessage).show()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle): JourneyReasonFragment =
            JourneyReasonFragment().apply { arguments = args }
    }
}
