/*
 * Reacts to edits of the address input in its view holder. If the model carries an error reason,
 * the error message, icon and error background are removed. The enable state of the check location
 * button then follows whether the trimmed text is empty, both through the model callback and on
 * the view.
 */
package me.obteno.io.architecture.place.leader.add.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat

import app.resources2.ResourceIds
import me.obteno.io.cps.R

class AddressTextWatcher(
    private val addresses: PlaceLeaderAddAdapter.UiModel.ItemPlaceCheckInputAddresses,
    private val holder: PlaceLeaderAddAdapter.CheckInputAddressesViewHolder
) : TextWatcher {


    override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // The model's error reason is not cleared here, so every later edit resets these views
        // again.
        if (!TextUtils.isEmpty(addresses.errorReason)) {
            holder.getBinding().errorMessage.visibility = View.GONE
            holder.getBinding().errorIcon.visibility = View.GONE
            holder.getBinding().addressInputLayout.background =
                ContextCompat.getDrawable(holder.getBinding().root.context, R.drawable.inputBackground)
        }
        addresses.applyButtonEnableAction.invoke(!TextUtils.isEmpty(s.toString().trim()))
        holder.getBinding().checkLocationButton.isEnabled = !TextUtils.isEmpty(s.toString().trim())
    }
}
