/*
 * Shows an attendance authentication dialog whose content depends on the workplace auth type in
 * ClientConfig, the qrAllowed flag and the auth mode. onCreate sets the layout and then calls
 * setupContent, which wires the close button, decides visibility of the auth group and the QR
 * group, and finally fills the texts for the current mode. Every view is looked up lazily through
 * findViewById with !!, so none may be touched before setContentView has run; the order inside
 * onCreate is what keeps that true.
 */
package me.obteno.io.architecture.zallalin.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import me.obteno.core.config.client.ClientConfig
import me.obteno.core.config.enums.AttWorkplaceAuthType
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.data.G.AUTH_MODE
import me.obteno.io.ui.base.BaseDialog
import me.obteno.io.cps.R.layout as LayoutIds
import me.obteno.io.cps.R.id as ResourceIds
import me.obteno.io.cps.R.style as StyleIds
import app.resources2.StringIds
import me.obteno.io.cps.R

class ZallaLinAuthDialog(
    context: Context,
    val qrAllowed: Boolean,
    val authMode: AUTH_MODE
) : BaseDialog(context, StyleIds.dialogTheme), View.OnClickListener {

    /**
     * Each lazy lookup runs once on first access and caches the view for the rest of the dialog's
     * life.
     */
    private val closeText by lazy { findViewById<IOTextView>(ResourceIds.closeButton)!! }
    val qrImage by lazy { findViewById<ImageView>(ResourceIds.qrImage)!! }
    val titleView by lazy { findViewById<IOTextView>(ResourceIds.titleText)!! }
    val subtitleView by lazy { findViewById<IOTextView>(ResourceIds.subtitleText)!! }
    val detailView by lazy { findViewById<IOTextView>(ResourceIds.detailText)!! }
    val footerView by lazy { findViewById<IOTextView>(ResourceIds.footerText)!! }
    val qrIcon by lazy { findViewById<ImageView>(ResourceIds.qrIcon)!! }
    val iconView by lazy { findViewById<ImageView>(ResourceIds.extraIcon)!! }
    val extraView by lazy { findViewById<IOTextView>(ResourceIds.extraText)!! }
    val extraTextView by lazy { findViewById<IOTextView>(ResourceIds.extraSubText)!! }

    fun setupContent() {
        closeText.setOnClickListener(this)

        updateAuthViews()
        updateQrViews()

        // Texts are set after visibility, so a view hidden by the update methods still receives
        // text but stays hidden; only PUNCHOUT shows the extra icon and texts.
        when (authMode) {
            AUTH_MODE.PUNCHOUT -> {
                setExtrasVisible(true)
                titleView.text = context.getString(R.string.punchoutTitle)
                subtitleView.text = context.getString(R.string.punchoutSubtitle)
                detailView.text = context.getString(R.string.punchoutDetail)
                footerView.text = context.getString(R.string.authFooter)
                extraView.text = context.getString(R.string.punchoutExtra)
                extraTextView.text = context.getString(R.string.punchoutExtraSub)
            }

            AUTH_MODE.RETURN -> {
                setExtrasVisible(false)
                titleView.text = context.getString(R.string.attendanceTitle)
                subtitleView.text = context.getString(R.string.attendanceSubtitle)
                detailView.text = context.getString(R.string.returnDetail)
                footerView.text = context.getString(R.string.authFooter)
            }

            AUTH_MODE.ARRIVE -> {
                setExtrasVisible(false)
                titleView.text = context.getString(R.string.attendanceTitle)
                subtitleView.text = context.getString(R.string.attendanceSubtitle)
                detailView.text = context.getString(R.string.arriveDetail)
                footerView.text = context.getString(R.string.authFooter)
            }

            else -> {
                setExtrasVisible(false)
                titleView.text = context.getString(R.string.defaultTitle)
                subtitleView.text = context.getString(R.string.defaultSubtitle)
                detailView.text = context.getString(R.string.defaultDetail)
                footerView.text = context.getString(R.string.authFooter)
            }
        }
    }

    /**
     * Toggles the extra icon and both extra texts together, using GONE so hidden views take no
     * layout space.
     */
    fun setExtrasVisible(state: Boolean) {
        extraTextView.visibility = if (state) View.VISIBLE else View.GONE
        iconView.visibility = if (state) View.VISIBLE else View.GONE
        extraView.visibility = if (state) View.VISIBLE else View.GONE
    }

    fun updateQrViews() {
        // For the QR type the group shows only when qrAllowed is true; for any other type the else
        // condition holds, so the group shows regardless of qrAllowed.
        val visible = when (ClientConfig.attWorkplaceAuthType) {
            AttWorkplaceAuthType.QR -> qrAllowed
            else -> ClientConfig.attWorkplaceAuthType != AttWorkplaceAuthType.QR
        }
        qrIcon.visibility = if (visible) View.VISIBLE else View.GONE
        footerView.visibility = if (visible) View.VISIBLE else View.GONE
        detailView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun updateAuthViews() {
        // Example: QR type with qrAllowed true hides title, subtitle and QR image; a non-QR type
        // shows them only when qrAllowed is false and isZallaLinTarget is true.
        val visible = when (ClientConfig.attWorkplaceAuthType) {
            AttWorkplaceAuthType.QR -> !qrAllowed
            else -> !qrAllowed && ClientConfig.isZallaLinTarget
        }
        qrImage.visibility = if (visible) View.VISIBLE else View.GONE
        subtitleView.visibility = if (visible) View.VISIBLE else View.GONE
        titleView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.dialogZallaLinAuth)
        setupContent()
    }

    override fun onClick(view: View) {
        // Only the close button is registered with this listener, in setupContent.
        if (view.id == ResourceIds.closeButton) {
            dismiss()
        }
    }
}
