/*
 * Renders an account information screen with a plan-dependent title, a description, a pricing link
 * button and, pushed to the bottom, two contact buttons plus a selectable contact number. The
 * whole screen is one stateless composable that reads the plan type and back callback from its
 * caller. Every button hands an external address to the composition's URI handler. The client
 * country code from ClientConfig picks both the support chat target and the phone number shown.
 */
package garrinix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.obteno.core.common.legacy_config.PlanAndFeature.PlanType
import me.obteno.core.config.client.ClientConfig
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.IOBoxButton
import me.obteno.design_system.IOCapsuleButtonContent
import me.obteno.design_system.IOSizeSpec
import me.obteno.design_system.Indicator
import me.obteno.design_system.LineStyle2
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.IOTopNaviBasic
import me.obteno.design_system.util.IOTypeface
import jalderia.IOTextStyled
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.graphics.palette.ColorPalette
import me.obteno.io.cps.R

/**
 * The screen does no navigation itself: the top bar's back button only invokes onBackClick. The
 * type parameter affects nothing but the title text.
 */
@Composable
fun GarriNixScreen(
    type: PlanType,
    onBackClick: () -> Unit,
) {
    // The handler is read once during composition and captured by each click lambda below, so
    // links open through whatever handler the enclosing composition provides.
    val uriHandler = LocalUriHandler.current

    // The innerPadding that Scaffold passes down accounts for the top bar. Applying it to the Box
    // below keeps the column from drawing underneath the navigation bar.
    Scaffold(
        containerColor = ColorPalette.background,
        topBar = {
            IOTopNaviBasic(
                backBtn = MenuItem2.BackButton(
                    icon = R.drawable.icBack,
                    onClick = onBackClick,
                    tint = ColorPalette.textPrimary
                )
            )
        }
    ) { innerPadding ->
        val isFreeTrial = type == PlanType.FREE_TRIAL
        // The two capsule buttons swap these colors. Consulting uses tertiary text on a muted
        // background, and support chat uses muted text on a tertiary background with a muted line
        // indicator, giving one filled and one outlined look.
        val textPrimaryColor = ColorPalette.textPrimary
        val textTertiaryColor = ColorPalette.textTertiary

        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
        ) {
            // The column's children stack from the top inside fixed 28dp side margins. The column
            // has no scroll modifier, so content that is taller than the screen is not reachable
            // by scrolling.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 28.dp, top = 60.dp, end = 28.dp, bottom = 40.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only PlanType.FREE_TRIAL selects the free-trial title. Every other plan type
                // gets the general title.
                IOTextStyled(
                    text = if (isFreeTrial) stringResource(R.string.garriNixTitleFreeTrial) else stringResource(R.string.garriNixTitle),
                    fontSize = 24.sp,
                    typeface = IOTypeface.SEMI_BOLD,
                    color = textPrimaryColor,
                    textAlign = TextAlign.Start,
                    modifier = Modifier.fillMaxWidth()
                )
                // The 12dp top and 20dp bottom padding separate the description from the title
                // above and the pricing button below.
                IOTextStyled(
                    text = stringResource(R.string.garriNixDescription),
                    fontSize = 14.sp,
                    color = textPrimaryColor,
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp, bottom = 20.dp)
                )
                
                // The pricing button sits directly under the description and opens the pricing
                // page through the captured URI handler.
                IOBoxButton(
                    size = IOSizeSpec.Medium,
                    lineStyle = LineStyle2.SolidLine(ColorPalette.lineColor),
                    text = stringResource(R.string.garriNixPricing),
                    textColor = ColorPalette.textSecondary,
                    backgroundColor = ColorPalette.textTertiary,
                    iconResId = R.drawable.icPricingLink,
                    iconTint = ColorPalette.textSecondary,
                    onClick = { uriHandler.openUri("https://www.vendorsite.example/pricing") }
                )

                // The weighted spacer takes all leftover height, which pins the buttons and
                // contact block to the bottom edge. When nothing is left over, it gets zero
                // height.
                Spacer(modifier = Modifier.weight(1f))

                // The consulting button spans the full width and has no indicator, making it the
                // filled primary action.
                IOCapsuleButtonContent(
                    fillMaxWidth = true,
                    size = ButtonSize.Large,
                    indicator = Indicator.Empty,
                    text = stringResource(R.string.garriNixConsulting),
                    textColor = textTertiaryColor,
                    backgroundColor = ColorPalette.textMuted,
                    onClick = { uriHandler.openUri("https://www.vendorsite.example/inquiry/consulting") }
                )
                    
                // The country check runs inside the lambda, so it uses the country code at click
                // time. For example, "KR" matches "kr" because case is ignored and opens the
                // support bot, while "jp" or any other code opens the general lounge.
                IOCapsuleButtonContent(
                    fillMaxWidth = true,
                    size = ButtonSize.Large,
                    indicator = Indicator.Line(ColorPalette.textMuted),
                    text = stringResource(R.string.garriNixSupportChat),
                    textColor = ColorPalette.textMuted,
                    backgroundColor = textTertiaryColor,
                    paddingValues = PaddingValues(top = 10.dp),
                    onClick = {
                         if (ClientConfig.countryCode.equals("kr", ignoreCase = true)) {
                            uriHandler.openUri("https://chat.vendorsite.example/support-bots/71065")
                        } else {
                            uriHandler.openUri("https://chat.vendorsite.example/lounge")
                        }
                    }
                )

                // The 40dp top gap sets the contact notice and number apart from the buttons
                // above.
                IOTextStyled(
                    text = stringResource(R.string.garriNixContactNotice),
                    fontSize = 12.sp,
                    color = ColorPalette.textSecondary,
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 40.dp)
                )

                // Contact number depends on the client's country
                val contactNumber =
                    if (ClientConfig.countryCode.equals("kr", ignoreCase = true))
                        "070-0000-0000"
                    else if (ClientConfig.countryCode.equals("jp", ignoreCase = true))
                        "03-0000-0000"
                    else
                        "Whatsapp : +82-10-0000-0000"

                // SelectionContainer lets the user select and copy the number. The "\n" puts it on
                // its own line under the label, so a code such as "us" matches neither branch and
                // shows the WhatsApp line below the label.
                SelectionContainer {
                    IOTextStyled(
                        text = stringResource(R.string.garriNixPhoneLabel) + "\n" + contactNumber,
                        fontSize = 14.sp,
                        color = ColorPalette.textPrimary,
                        textAlign = TextAlign.Start,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp)
                    )
                }
            }
        }
    }
}
