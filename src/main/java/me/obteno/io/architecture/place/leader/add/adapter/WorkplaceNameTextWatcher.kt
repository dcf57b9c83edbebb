/*
 * Debounces edits of the workplace name input. Each change first clears any stored name error and
 * hides its views. It then cancels pending work on the holder's main handler and schedules the
 * trimmed name for the model's input action 500 ms later, so only the last edit in a quick burst
 * is reported.
 */
package me.obteno.io.architecture.place.leader.add.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat

import app.resources2.ResourceIds
import me.obteno.io.cps.R

class WorkplaceNameTextWatcher(
    private val addresses: PlaceLeaderAddAdapter.UiModel.ItemPlaceLeaderAddShowAddresses,
    private val holder: PlaceLeaderAddAdapter.ShowAddressesViewHolder,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun notifyWorkplaceNameChanged(
        addresses: PlaceLeaderAddAdapter.UiModel.ItemPlaceLeaderAddShowAddresses,
        s: Editable?
    ) {
        addresses.workplaceNameInputAction.invoke(s.toString().trim())
    }

    override fun afterTextChanged(s: Editable?) {
        if (!TextUtils.isEmpty(addresses.workplaceNameErrorReason)) {
            // Clearing the reason means the error views are reset only on the first edit after an
            // error.
            addresses.workplaceNameErrorReason = ""
            holder.getBinding().workplaceNameErrorMessage.visibility = View.GONE
            holder.getBinding().workplaceNameErrorIcon.visibility = View.GONE
            holder.getBinding().workplaceNameInputLayout.background =
                ContextCompat.getDrawable(holder.getBinding().root.context, R.drawable.inputBackground)

        }
        // A null token removes every callback and message on this handler, not just the pending
        // name update.
        holder.mainHandler.removeCallbacksAndMessages(null)
        holder.mainHandler.postDelayed({
            notifyWorkplaceNameChanged(addresses, s)
        }, 500)
    }
}
