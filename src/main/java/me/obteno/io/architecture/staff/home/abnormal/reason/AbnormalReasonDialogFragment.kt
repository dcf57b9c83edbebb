/*
 * Builds and shows a dialog for entering an abnormal reason, with its content drawn by Compose
 * inside the binding's ComposeView. The factory packs the type, optional id, schedule list, punch
 * date and workplace into the arguments and keeps the confirm callback in a field. On confirm, the
 * view model's reason text goes to that callback and the dialog closes.
 */
package me.obteno.io.architecture.staff.home.abnormal.reason

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import app.binding.ComposeBinding2
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.staff.home.abnormal.reason.compose.AbnormalReasonRoute
import me.obteno.io.architecture.staff.home.abnormal.reason.compose.model.AbnormalType
import me.obteno.io.data.FragmentIds
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.cps.R.style as DialogStyles

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class AbnormalReasonDialogFragment : Hilt_AbnormalReasonDialogFragment<ComposeBinding2, AbnormalReasonViewModel>(
    AbnormalReasonViewModel::class.java
) {

    // Receives the reason text when the dialog is confirmed.
    internal var onConfirmed: ((String) -> Unit)? = null

    companion object {

        /**
         * Every key is always written; an omitted optional value is stored as null under its key.
         */
        fun create(
            abnormalType: AbnormalType,
            id: String? = null,
            scheduleList: ArrayList<*>? = null,
            punchDate: String? = null,
            data: Workplace? = null,
            onConfirmed: (String) -> Unit
        ): AbnormalReasonDialogFragment {
            val bundle = bundleOf(
                "EXTRA_KEY_TYPE" to abnormalType,
                "EXTRA_KEY_ID" to id,
                "EXTRA_KEY_SCHEDULE_LIST" to scheduleList,
                "EXTRA_KEY_PUNCH_DATE" to punchDate,
                "EXTRA_KEY_DATA" to data
            )
            // The arguments are set on the new instance before it is ever attached, as fragment
            // arguments require.
            return AbnormalReasonDialogFragment().apply {
                arguments = bundle
                this.onConfirmed = onConfirmed
            }
        }
    }

    override fun getFragmentId(): Int = FragmentIds.ABNORMAL_REASON_DIALOG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style applies before the dialog window is built.
        setStyle(STYLE_NO_TITLE, DialogStyles.dialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        (viewDataBinding as ComposeBinding2).composeView.apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so it is released
            // when the view is destroyed even if the fragment lives on.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val viewModel = viewModel as AbnormalReasonViewModel
                AbnormalReasonRoute(viewModel) {
                    // The text is read at confirm time; with no callback set, the dialog still
                    // dismisses.
                    onConfirmed?.invoke((this@AbnormalReasonDialogFragment.viewModel as AbnormalReasonViewModel).getReasonText())
                    dismiss()
                }
            }
        }
        return (viewDataBinding as ComposeBinding2).root
    }

    /**
     * The Compose route supplies the whole layout, so these hooks are left empty.
     */
    override fun setupToolbar() {
    }

    override fun setupNavigation() {
    }

    override fun setupLayout() {
    }

    override fun setupAdapter() {
    }
}
