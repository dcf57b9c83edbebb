/*
 * Contact dialog that opens either a messenger chat with customer support or a video page,
 * depending on which event its view model emits. setupLayout subscribes to two event streams:
 * state carries the support data used for the messenger, and action is a bare trigger for the
 * video page. The adapter and navigation hooks are empty, and the toolbar only gets a back action
 * that dismisses the dialog.
 */
package me.obteno.io.architecture.contact

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.binding.ContactFormBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.data.Account
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.CsData
import unnamed.ShopLogger
import app.text.AppUtils

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class ContactManagerDialogFragment @Inject constructor() : Hilt_ContactManagerDialogFragment<ViewDataBinding, ContactManagerViewModel>(ContactManagerViewModel::class.java) {

    /**
     * Fixed address of the page that openVideoLink opens with a view intent.
     */
    private val youtubeUrl = "https://www.youtube.com/channel/example-channel/videos"
    private val contactViewModel: ContactManagerViewModel get() = super.viewModel as ContactManagerViewModel


    override fun getFragmentId() = FragmentIds.CONTACT_MANAGER


    /* ===== layout ===== */
    override
    fun setupAdapter() {
    }


    override
    fun setupNavigation() {
    }


    override
    fun setupToolbar() {
        (viewDataBinding as ContactFormBinding).toolBar.setBackClickListener { onCloseClick() }
    }


    override
    fun setupLayout() {
        // Casts each event's content to CsData and opens the messenger with it.
        contactViewModel.state.observe(this, EventObserver { csData ->
            openMessenger(csData as CsData)
        })

        contactViewModel.action.observe(this, EventObserver { action ->
            openVideoLink(action as Unit)
        })
    }


    /* ===== UI signal ===== */
    private fun openMessenger(csData: CsData) {
        val clientData = Account.getClientData()
        // Without a phone code on the client data nothing happens; otherwise the code is put in
        // front of the support messenger id, so code 1 and id 555 give 1555.
        if (!TextUtils.isEmpty(clientData.PHONE_CODE)) {
            AppUtils.openWhatsApp(context,
                                  clientData.PHONE_CODE + csData.MESSENGER_ID, "")
        }
    }


    private fun openVideoLink(unused: Unit) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(youtubeUrl))
        // If no app on the device handles the view intent, the exception is only logged and the
        // dialog stays open.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            ShopLogger.instance.logDebugMessage(e.toString())
        }
    }


    /* ===== event handler ===== */
    private fun onCloseClick() {
        dismiss()
    }


    /* ===== launcher ===== */
    companion object {

        /**
         * Arguments are attached only for a non-null bundle, as in the chat-manager launcher.
         */
        fun newInstance(bundle: Bundle?): ContactManagerDialogFragment {
            val frag = ContactManagerDialogFragment()
            bundle?.let { frag.arguments = bundle }
            return frag
        }
    }
}
