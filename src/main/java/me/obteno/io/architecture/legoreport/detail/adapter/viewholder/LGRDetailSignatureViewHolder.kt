/*
 * Shows a report block whose signature is held as a string in valueString, and lets the user load
 * a stored signature, delete it, or draw a new one. Each action writes valueString on the block
 * itself and then calls bind again, so visibility and image are recomputed from the updated block.
 * Mode 0 hides the load overlay and shows a skip layer when there is no signature; any other mode
 * makes the signature area open a drawing dialog hosted by the owning fragment.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import app.maternity.holder.BindableItemHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.image.ImageUtils
import databinding.ReportBlockBinding
import app.text.AppUtils
import kotlinx.coroutines.launch
import me.obteno.core.config.user.UserConfig
import me.obteno.io.architecture.common.dialog.ComposeConvertBottomDialog
import me.obteno.io.architecture.kotlin.setImageBitmapValue
import me.obteno.io.architecture.leave.reminder.staff.SignaturePadScreen
import me.obteno.io.architecture.leave.reminder.staff.SignaturePadViewModel
import me.obteno.io.architecture.legoreport.detail.LGRDetailFragment
import me.obteno.io.net.data.LegoReportBlock

class LGRDetailSignatureViewHolder private constructor(
  val binding: ReportBlockBinding,
  val fragment: LGRDetailFragment,
  private val mode: Int
) : BindableItemHolder(binding.root) {

  override fun bind(item: Any) {
    if (item is LegoReportBlock) {
      binding.block = item
      binding.reportSection.setReportBlock(item)

      // The load overlay shows only when mode is non-zero.
      binding.loadLayer.visibility = if (mode != 0) View.VISIBLE else View.GONE

      binding.ivSignature.isVisible = item.valueString != null
      binding.tvSignature.isVisible = item.valueString == null

      if (item.valueString != null) {
        setImageBitmapValue(binding.ivSignature, ImageUtils.decodeBase64Bitmap(item.valueString))
      }

      // Loading is offered only when the user config has a signature and this block has none yet.
      binding.btnLoadSignature.isVisible = UserConfig.hasSignature && item.valueString == null
      binding.btnDeleteSignature.isVisible = item.valueString != null

      // In mode 0 the layer needs a non-empty value; otherwise it always shows. Example: mode 0
      // with a null value hides it, and the next line shows the skip layer instead.
      binding.signatureLayer.isVisible = (mode == 0 && item.valueString.isNullOrEmpty().not()) || (mode != 0)
      binding.skipLayer.isVisible = mode == 0 && item.valueString.isNullOrEmpty()

      binding.btnLoadSignature.setOnClickListener {
        // The fetch runs in the fragment's lifecycle scope, so it is cancelled when that lifecycle
        // ends.
        fragment.lifecycleScope.launch {
          item.valueString = fragment.fetchReport()
          item.errorMessage = ""

          bind(item)
        }
      }

      binding.btnDeleteSignature.setOnClickListener {
        item.valueString = null

        bind(item)
      }

      if (mode != 0) {
        binding.signatureLayer.setOnClickListener {
          // The view model is scoped to the fragment, so repeated taps share one pad state.
          val signatureViewModel by fragment.viewModels<SignaturePadViewModel>()

          val dialog = ComposeConvertBottomDialog.create(fragment.requireActivity(), content = {
            SignaturePadScreen(signatureViewModel) { signature ->
              it()

              // Storing the drawn image in valueString makes the rebind treat it like any present
              // signature.
              val dataURI = ImageUtils.encodeBitmapToDataUri(signature)

              setImageBitmapValue(binding.ivSignature, signature)

              item.errorMessage = ""
              item.valueString = dataURI

              bind(item)
            }
          }
          )
          AppUtils.showFragmentIfAbsent(fragment.childFragmentManager, dialog)
        }
      }
    }

    // Applies data-binding changes now rather than on the next frame.
    binding.executePendingBindings()
  }

  companion object Factory {
    fun create(
      parent: ViewGroup,
      baseFragment: LGRDetailFragment,
      mode: Int
    ): LGRDetailSignatureViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      val binding = ReportBlockBinding.inflate(inflater, parent, false)

      return LGRDetailSignatureViewHolder(binding, baseFragment, mode)
    }
  }
}
