package app.graphics.palette

import androidx.compose.ui.graphics.Color

/**
 * Fixed colour constants for Compose UI.
 *
 * Kotlin object (its decompiled Java form held the constants as packed longs with getters on
 * INSTANCE); the named colours after the numbered constants are the ones the screens read.
 */
object ColorPalette {
    val colorLowerB: Color = Color(0x00000000)

    val colorLowerC: Color = Color(0xFF000000)

    /**
     * Several constants share the low bits of a sibling and differ only in the top byte, giving
     * the same hue at another opacity.
     */
    val colorLowerD: Color = Color(0x0C000000)

    val colorLowerE: Color = Color(0x1A000000)

    val colorLowerF: Color = Color(0x66000000)

    val colorLowerG: Color = Color(0xB3000000)

    val colorLowerH: Color = Color(0xFF333333)

    val colorLowerI: Color = Color(0x1A333333)

    val colorLowerJ: Color = Color(0x4D333333)

    val colorLowerK: Color = Color(0xFF555555)

    val colorLowerL: Color = Color(0x4D555555)

    val colorLowerM: Color = Color(0x1A555555)

    val colorLowerN: Color = Color(0xFF777777)

    val colorLowerO: Color = Color(0x1A777777)

    val colorLowerP: Color = Color(0xFF9A9A9A)

    val colorLowerQ: Color = Color(0x4D9A9A9A)

    val colorLowerR: Color = Color(0x1A9A9A9A)

    val colorLowerS: Color = Color(0xFFBBBBBB)

    val colorLowerT: Color = Color(0x1ABBBBBB)

    val colorLowerU: Color = Color(0xFFCCCCCC)

    val colorLowerV: Color = Color(0x1ACCCCCC)

    val colorLowerW: Color = Color(0xFFDDDDDD)

    /**
     * colorLowerX is the base of gradientColors, so changing it also changes that list.
     */
    val colorLowerX: Color = Color(0xFFEAEAEA)

    val colorLowerY: Color = Color(0xFFF2F2F2)

    val colorLowerZ: Color = Color(0x4DF2F2F2)

    val colorUpperA: Color = Color(0xFFF6F6F6)

    val colorUpperB: Color = Color(0xFFF9F9F9)

    val colorUpperC: Color = Color(0xFFFFFFFF)

    val colorUpperD: Color = Color(0x66FFFFFF)

    val colorUpperE: Color = Color(0xB3FFFFFF)

    val colorUpperF: Color = Color(0xE6FFFFFF)

    val colorUpperG: Color = Color(0xFF2B82D8)

    val colorUpperH: Color = Color(0xFF3299FE)

    val colorUpperI: Color = Color(0x1A3299FE)

    val colorUpperJ: Color = Color(0xFF82C1FF)

    val colorUpperK: Color = Color(0xFFDDECFA)

    val colorUpperL: Color = Color(0xFF35485B)

    val colorUpperM: Color = Color(0x1A35485B)

    val colorUpperN: Color = Color(0xFF436B91)

    val colorUpperO: Color = Color(0x1A436B91)

    val colorUpperP: Color = Color(0xFF97AFC5)

    val colorUpperQ: Color = Color(0xFFDFE8EF)

    val colorUpperR: Color = Color(0xFFD96767)

    val colorUpperS: Color = Color(0xFFFF6666)

    val colorUpperT: Color = Color(0xFFFF7979)

    val colorUpperU: Color = Color(0x1AFF7979)

    val colorUpperV: Color = Color(0x4DFF7979)

    val colorUpperW: Color = Color(0xFFFFEAEA)

    val colorUpperX: Color = Color(0xFF6979F8)

    val colorUpperY: Color = Color(0x1A6979F8)

    val colorUpperZ: Color = Color(0xFFFFD51E)

    val colorLowerA0: Color = Color(0x1AFFD51E)

    val colorLowerB0: Color = Color(0xFF64BBA5)

    val colorLowerC0: Color = Color(0x1A64BBA5)

    val colorLowerD0: Color = Color(0xFFFFB2C5)

    val colorLowerE0: Color = Color(0x1AFFB2C5)

    val colorLowerF0: Color = Color(0xFFFFF500)

    val colorLowerG0: Color = Color(0xFF949494)

    val colorLowerH0: Color = Color(0xFFEAF5FF)

    val colorLowerI0: Color = Color(0xFFFFB200)

    val colorLowerJ0: Color = Color(0x1AFFB200)

    // The same base color at alternating opacities
    val gradientColors: List<Color> = listOf(colorLowerX.copy(alpha = 0.9f), colorLowerX.copy(alpha = 0.2f), colorLowerX.copy(alpha = 0.9f))

    /**
     * A plain constant that nothing in this class reads. Keep the value as it is unless its
     * readers are updated too.
     */
    const val stability = 8

    /** The object itself, for callers that reach the colours through an instance. */
    val instance: ColorPalette get() = this

    val B01: Color = Color(0xFF191F28)
    val BACKGROUND: Color = Color(0xFFFFFFFF)
    val BORDER: Color = Color(0xFFE5E8EB)
    val BackgroundColorSeparator: Color = Color(0xFFE5E8EB)
    val BackgroundColorThird: Color = Color(0xFFFFFFFF)
    val BasicBackground: Color = Color(0xFFFFFFFF)
    val BasicPrimary: Color = Color(0xFF1E6FFF)
    val BasicSurface: Color = Color(0xFFFFFFFF)
    @get:JvmName("getBodyTextUpper")
    val BodyText: Color = Color(0xFF6B7684)
    @get:JvmName("getCardBackgroundUpper")
    val CardBackground: Color = Color(0xFFFFFFFF)
    val Default: Color = Color(0xFF6B7684)
    val Despair: Color = Color(0xFF191F28)
    @get:JvmName("getDividerUpper")
    val Divider: Color = Color(0xFFE5E8EB)
    val Finder: Color = Color(0xFF191F28)
    val LabelColorHighlight: Color = Color(0xFF1E6FFF)
    val LabelColorSecond: Color = Color(0xFF191F28)
    val LabelColorSubtitle: Color = Color(0xFF191F28)
    val LabelColorTitle: Color = Color(0xFF191F28)
    val NON_RETURNABLE_ACTIONS: Color = Color(0xFF191F28)
    val PRIMARY: Color = Color(0xFF1E6FFF)
    @get:JvmName("getPrimaryUpper")
    val Primary: Color = Color(0xFF1E6FFF)
    @get:JvmName("getProgressUpper")
    val Progress: Color = Color(0xFF1E6FFF)
    val Resolution: Color = Color(0xFF191F28)
    val SYSTEM_MAIN: Color = Color(0xFF1E6FFF)
    val SeedBlack: Color = Color(0xFF000000)
    val SerenityIndigo: Color = Color(0xFF191F28)
    val TEXT_PRIMARY: Color = Color(0xFF191F28)
    @get:JvmName("getTextUpper")
    val Text: Color = Color(0xFF191F28)
    val TextStrong: Color = Color(0xFF191F28)
    @get:JvmName("getTitleUpper")
    val Title: Color = Color(0xFF191F28)
    @get:JvmName("getTitleTextUpper")
    val TitleText: Color = Color(0xFF191F28)
    @get:JvmName("getWarningBackgroundUpper")
    val WarningBackground: Color = Color(0xFFFFEEF0)
    val WarningText: Color = Color(0xFFF04452)
    val accent: Color = Color(0xFF1E6FFF)
    fun accent(): Color = accent
    fun accentColor(): Color = Color(0xFF1E6FFF)
    fun accentLight(): Color = Color(0xFFD1D6DB)
    val accentSecondary: Color = Color(0xFF1E6FFF)
    val accentTertiary: Color = Color(0xFFD1D6DB)
    fun accentText(): Color = Color(0xFF1E6FFF)
    val actionColor: Color = Color(0xFF191F28)
    fun active(): Color = Color(0xFF1E6FFF)
    fun activeContent(): Color = Color(0xFF191F28)
    fun activeIcon(): Color = Color(0xFF1E6FFF)
    val activeIconColor: Color = Color(0xFF1E6FFF)
    fun activeText(): Color = Color(0xFF191F28)
    val actualTimeAccent: Color = Color(0xFF1E6FFF)
    val alert: Color = Color(0xFFF04452)
    val approved: Color = Color(0xFF16A34A)
    val approvedBackground: Color = Color(0xFFE8F7EE)
    val approvedColor: Color = Color(0xFF16A34A)
    fun approvedColor(): Color = approvedColor
    val assigned: Color = Color(0xFF1E6FFF)
    val assignedBackground: Color = Color(0xFFFFFFFF)
    val assignedTimeBadge: Color = Color(0xFF1E6FFF)
    val attachBackground: Color = Color(0xFFFFFFFF)
    fun attendanceAccent(): Color = Color(0xFF1E6FFF)
    val awayColor: Color = Color(0xFF191F28)
    val awayEndMillis: Color = Color(0xFFF59E0B)
    val awayStartMillis: Color = Color(0xFFFFF4E0)
    val awayTextColor: Color = Color(0xFF191F28)
    val background: Color = Color(0xFFFFFFFF)
    fun background(): Color = background
    val backgroundBg: Color = Color(0xFFFFFFFF)
    val backgroundButtonBold: Color = Color(0xFF1E6FFF)
    val backgroundColor: Color = Color(0xFFFFFFFF)
    fun backgroundColor(): Color = backgroundColor
    val backgroundHighlight: Color = Color(0xFFE8F1FF)
    val backgroundMain: Color = Color(0xFFFFFFFF)
    val backgroundPreview: Color = Color(0xFFFFFFFF)
    val backgroundPrimary: Color = Color(0xFFE8F1FF)
    val backgroundSecondary: Color = Color(0xFFF2F4F6)
    val backgroundSelected: Color = Color(0xFFE8F1FF)
    val backgroundTertiary: Color = Color(0xFFFFFFFF)
    val badgeBackground: Color = Color(0xFFE8F1FF)
    fun badgeBackgroundColor(): Color = Color(0xFFE8F1FF)
    val badgeColor: Color = Color(0xFF1E6FFF)
    fun badgeContainer(): Color = Color(0xFFE8F1FF)
    fun badgeContent(): Color = Color(0xFF191F28)
    fun badgeTextColor(): Color = Color(0xFF191F28)
    fun base(): Color = Color(0xFFFFFFFF)
    val black: Color = Color(0xFF000000)
    val black30: Color = Color(0xFFD7D7D7)
    val blue500: Color = Color(0xFF1E6FFF)
    val blue600: Color = Color(0xFF195DD6)
    fun boardNameColor(): Color = Color(0xFF191F28)
    fun bodyColor(): Color = Color(0xFF6B7684)
    val bodyText: Color = Color(0xFF6B7684)
    fun bodyText(): Color = bodyText
    fun bodyTextColor(): Color = Color(0xFF6B7684)
    val border: Color = Color(0xFFE5E8EB)
    fun border(): Color = border
    val borderActive: Color = Color(0xFFE5E8EB)
    fun borderColor(): Color = Color(0xFFE5E8EB)
    val borderDefault: Color = Color(0xFFE5E8EB)
    val borderGrey: Color = Color(0xFFE5E8EB)
    val borderHighlight: Color = Color(0xFFE5E8EB)
    val borderInactive: Color = Color(0xFFE5E8EB)
    val boxBackground: Color = Color(0xFFFFFFFF)
    fun boxBackgroundColor(): Color = Color(0xFFFFFFFF)
    val buttonBackground: Color = Color(0xFF1E6FFF)
    fun buttonBackground(): Color = buttonBackground
    val buttonBorder: Color = Color(0xFFE5E8EB)
    fun buttonHighlight(): Color = Color(0xFF1E6FFF)
    val buttonText: Color = Color(0xFFFFFFFF)
    val c2eColor: Color = Color(0xFF191F28)
    val cancelColor: Color = Color(0xFF191F28)
    fun canceledBySystemBackground(): Color = Color(0xFFFFFFFF)
    fun canceledByUserBackground(): Color = Color(0xFFFFFFFF)
    fun canceledByUserColor(): Color = Color(0xFF191F28)
    fun canceledByUserTextColor(): Color = Color(0xFF191F28)
    fun canceledColor(): Color = Color(0xFF191F28)
    fun canceledTextColor(): Color = Color(0xFF191F28)
    fun captionText(): Color = Color(0xFF6B7684)
    val cardBackground: Color = Color(0xFFFFFFFF)
    fun cardBackground(): Color = cardBackground
    fun cardBackgroundColor(): Color = Color(0xFFFFFFFF)
    fun cardBorder(): Color = Color(0xFFE5E8EB)
    fun cardColor(): Color = Color(0xFFFFFFFF)
    val cardApproved: Color = Color(0xFFE8F1FF)
    val cardWaiting: Color = Color(0xFF8B95A1)
    val cardRejected: Color = Color(0xFFF04452)
    val cardOutOfDate: Color = Color(0xFFFFF4E5)
    val cardDefault: Color = Color(0xFFF2F4F6)
    val caution: Color = Color(0xFF191F28)
    val chipTextColor: Color = Color(0xFF191F28)
    fun complete(): Color = Color(0xFF16A34A)
    fun completeBadge(): Color = Color(0xFF16A34A)
    val completed: Color = Color(0xFF16A34A)
    val completedBadge: Color = Color(0xFF16A34A)
    fun completedTrack(): Color = Color(0xFF16A34A)
    fun container(): Color = Color(0xFFFFFFFF)
    fun containerBackground(): Color = Color(0xFFFFFFFF)
    fun containerColor(): Color = Color(0xFFFFFFFF)
    val contentColor: Color = Color(0xFF191F28)
    fun contentColor(): Color = contentColor
    fun countTextColor(): Color = Color(0xFF191F28)
    val criticalBackground: Color = Color(0xFFFFFFFF)
    val current: Color = Color(0xFF191F28)
    fun danger(): Color = Color(0xFFF04452)
    val darker_grey: Color = Color(0xFFB0B8C1)
    fun dateText(): Color = Color(0xFF191F28)
    val defaultColor: Color = Color(0xFF6B7684)
    fun defaultTextColor(): Color = Color(0xFF6B7684)
    val dialogBackground: Color = Color(0xFFFFFFFF)
    val dimOverlay: Color = Color(0x66000000)
    val dimText: Color = Color(0x66000000)
    val disabled: Color = Color(0xFFD1D6DB)
    fun disabled(): Color = disabled
    val disabledBackground: Color = Color(0xFFFFFFFF)
    fun displayIconBackground(): Color = Color(0xFFFFFFFF)
    val divider: Color = Color(0xFFE5E8EB)
    fun divider(): Color = divider
    val dividerColor: Color = Color(0xFFE5E8EB)
    fun dividerColor(): Color = dividerColor
    fun dividerText(): Color = Color(0xFF191F28)
    val documentColor: Color = Color(0xFF191F28)
    val dotColor: Color = Color(0xFF1E6FFF)
    val earlyLeaveAccent: Color = Color(0xFF1E6FFF)
    val elementBackground: Color = Color(0xFFFFFFFF)
    val emphasis: Color = Color(0xFF191F28)
    fun emphasis(): Color = emphasis
    fun emphasisColor(): Color = Color(0xFF191F28)
    val enabledBackground: Color = Color(0xFFFFFFFF)
    val error: Color = Color(0xFFF04452)
    val errorBackground: Color = Color(0xFFFFEEF0)
    val errorColor: Color = Color(0xFFF04452)
    fun errorContainerColor(): Color = Color(0xFFF04452)
    fun errorContentColor(): Color = Color(0xFFF04452)
    val errorTextColor: Color = Color(0xFFF04452)
    val faceCardBackground: Color = Color(0xFFFFFFFF)
    val fieldBackground: Color = Color(0xFFF2F4F6)
    fun fieldBackground(): Color = fieldBackground
    fun fieldBackgroundEmpty(): Color = Color(0xFFF2F4F6)
    val fieldText: Color = Color(0xFF191F28)
    fun firstItemDotColor(): Color = Color(0xFF1E6FFF)
    val fmColor: Color = Color(0xFF191F28)
    fun foreground(): Color = Color(0xFF191F28)
    val get: Color = Color(0xFF191F28)
    val gray: Color = Color(0xFFB0B8C1)
    val gray100: Color = Color(0xFFF2F4F6)
    val gray200: Color = Color(0xFFE5E8EB)
    val gray600: Color = Color(0xFF6B7684)
    val gray800: Color = Color(0xFF333D4B)
    val green: Color = Color(0xFF16A34A)
    fun gridBackground(): Color = Color(0xFFFFFFFF)
    fun headerBackground(): Color = Color(0xFFFFFFFF)
    val highlight: Color = Color(0xFF1E6FFF)
    fun highlight(): Color = highlight
    val highlightBackground: Color = Color(0xFFE8F1FF)
    fun highlightColor(): Color = Color(0xFF1E6FFF)
    val highlightText: Color = Color(0xFF1E6FFF)
    fun highlightTextColor(): Color = Color(0xFF1E6FFF)
    val hint: Color = Color(0xFFB0B8C1)
    fun hint(): Color = hint
    val hintText: Color = Color(0xFFB0B8C1)
    fun hintText(): Color = hintText
    val holiday: Color = Color(0xFF191F28)
    val holidayFaded: Color = Color(0xFF191F28)
    val icon: Color = Color(0xFF6B7684)
    val iconBackground: Color = Color(0xFFFFFFFF)
    val iconBackgroundPrimary: Color = Color(0xFFE8F1FF)
    val iconBackgroundSecondary: Color = Color(0xFFF2F4F6)
    fun iconBoxBackground(): Color = Color(0xFFFFFFFF)
    fun iconCircleBackground(): Color = Color(0xFFFFFFFF)
    fun iconCircleBackgroundAlt(): Color = Color(0xFFF2F4F6)
    val iconColor: Color = Color(0xFF6B7684)
    fun iconColor(): Color = iconColor
    val iconDefault: Color = Color(0xFF6B7684)
    val iconOnOverlay: Color = Color(0x66000000)
    val iconPrimary: Color = Color(0xFF1E6FFF)
    val iconSecondary: Color = Color(0xFF6B7684)
    val iconTint: Color = Color(0xFF6B7684)
    fun iconTint(): Color = iconTint
    val iconTintColor: Color = Color(0xFF6B7684)
    val imageBackground: Color = Color(0xFFFFFFFF)
    fun imageRipple(): Color = Color(0x1F000000)
    fun inProgressTrack(): Color = Color(0xFF1E6FFF)
    fun inactive(): Color = Color(0xFFD1D6DB)
    fun inactiveContent(): Color = Color(0xFFB0B8C1)
    fun inactiveIcon(): Color = Color(0xFFD1D6DB)
    val incomplete: Color = Color(0xFFFF8A00)
    fun incomplete(): Color = incomplete
    val incompleteBadge: Color = Color(0xFFFF8A00)
    fun incompleteBadge(): Color = incompleteBadge
    val indicator: Color = Color(0xFF1E6FFF)
    val indicatorBackground: Color = Color(0xFFFFFFFF)
    val indicatorColor: Color = Color(0xFF1E6FFF)
    fun indicatorColor(): Color = indicatorColor
    val indicatorShadow: Color = Color(0x66000000)
    val infoBackground: Color = Color(0xFFFFFFFF)
    val inputBackground: Color = Color(0xFFF2F4F6)
    val inputBg: Color = Color(0xFFF2F4F6)
    fun inputColor(): Color = Color(0xFF191F28)
    fun inputContent(): Color = Color(0xFF191F28)
    fun inputText(): Color = Color(0xFF191F28)
    fun inventoryIconBackground(): Color = Color(0xFFFFFFFF)
    fun itemBackground(): Color = Color(0xFFFFFFFF)
    val itemClickColor: Color = Color(0xFF191F28)
    fun itemHighlight(): Color = Color(0xFF1E6FFF)
    val jpColor: Color = Color(0xFF191F28)
    val labelColor: Color = Color(0xFF191F28)
    fun labelColor(): Color = labelColor
    val labelText: Color = Color(0xFF191F28)
    fun labelText(): Color = labelText
    val lateAccent: Color = Color(0xFFF04452)
    val leaderCancelColor: Color = Color(0xFF191F28)
    val lgrColor: Color = Color(0xFF191F28)
    val line: Color = Color(0xFFE5E8EB)
    val lineColor: Color = Color(0xFFE5E8EB)
    val lineDefault: Color = Color(0xFFE5E8EB)
    fun linkColor(): Color = Color(0xFF1E6FFF)
    fun linkText(): Color = Color(0xFF1E6FFF)
    fun listBackground(): Color = Color(0xFFFFFFFF)
    val main: Color = Color(0xFF1E6FFF)
    fun marginColor(): Color = Color(0xFFE5E8EB)
    val mention: Color = Color(0xFF191F28)
    fun mentionColor(): Color = Color(0xFF191F28)
    val mentionHighlight: Color = Color(0xFF1E6FFF)
    fun nameText(): Color = Color(0xFF191F28)
    val needAssign: Color = Color(0xFFFF8A00)
    val needAssignBackground: Color = Color(0xFFFFF4E5)
    val needSubmit: Color = Color(0xFFFF8A00)
    val needSubmitBackground: Color = Color(0xFFFFF4E5)
    val negativeButton: Color = Color(0xFFF04452)
    val negativeButtonDisabled: Color = Color(0xFFF9B4BA)
    val neutralColor: Color = Color(0xFF191F28)
    val neutralTextColor: Color = Color(0xFF191F28)
    fun newBadgeBackgroundColor(): Color = Color(0xFFE8F1FF)
    fun newBadgeTextColor(): Color = Color(0xFF191F28)
    val noShowEndMillis: Color = Color(0xFFF04452)
    val noShowStartMillis: Color = Color(0xFFFFEBEE)
    val normal: Color = Color(0xFF6B7684)
    val normalButton: Color = Color(0xFFF2F4F6)
    val normalButtonText: Color = Color(0xFF333D4B)
    val normalDarkButton: Color = Color(0xFF333D4B)
    val notSubmitted: Color = Color(0xFFFF8A00)
    val notSubmittedBackground: Color = Color(0xFFFFF4E5)
    fun noticeText(): Color = Color(0xFF191F28)
    val onAccent: Color = Color(0xFFFFFFFF)
    fun onAccent(): Color = onAccent
    val onBackground: Color = Color(0xFFFFFFFF)
    fun onHighlight(): Color = Color(0xFFFFFFFF)
    val onOutline: Color = Color(0xFFE5E8EB)
    fun onPrimary(): Color = Color(0xFFFFFFFF)
    val onScrim: Color = Color(0x66000000)
    val onStatusApproved: Color = Color(0xFF16A34A)
    val onStatusRejected: Color = Color(0xFF1E6FFF)
    val onStatusWaiting: Color = Color(0xFF1E6FFF)
    val onSurface: Color = Color(0xFFFFFFFF)
    fun onSurface(): Color = onSurface
    val onSurfaceVariant: Color = Color(0xFFFFFFFF)
    fun onSurfaceVariant(): Color = onSurfaceVariant
    val onTextPrimary: Color = Color(0xFF191F28)
    val otpCardBackground: Color = Color(0xFFFFFFFF)
    val outline: Color = Color(0xFFE5E8EB)
    fun outline(): Color = outline
    fun outsideMonthDateText(): Color = Color(0xFF191F28)
    fun outsideMonthSundayText(): Color = Color(0xFF191F28)
    val overlay: Color = Color(0x66000000)
    fun overlay(): Color = overlay
    val overlayColor: Color = Color(0x66000000)
    fun paddedDividerColor(): Color = Color(0xFFE5E8EB)
    fun pageBackground(): Color = Color(0xFFFFFFFF)
    val paper: Color = Color(0xFF191F28)
    fun pending(): Color = Color(0xFFFF8A00)
    fun pendingBadgeBackgroundColor(): Color = Color(0xFFFFF4E5)
    fun pendingBadgeTextColor(): Color = Color(0xFFFF8A00)
    fun pictureColor(): Color = Color(0xFF191F28)
    fun placeholderColor(): Color = Color(0xFFB0B8C1)
    fun placeholderText(): Color = Color(0xFFB0B8C1)
    fun popupBackgroundAltColor(): Color = Color(0xFFF2F4F6)
    fun popupBackgroundColor(): Color = Color(0xFFFFFFFF)
    val positiveButton: Color = Color(0xFF1E6FFF)
    val positiveButtonDisabled: Color = Color(0xFFD1D6DB)
    fun pressedColor(): Color = Color(0xFF191F28)
    val priceSectionIconBackground: Color = Color(0xFFF2F4F6)
    val primary: Color = Color(0xFF1E6FFF)
    fun primary(): Color = primary
    fun primaryColor(): Color = Color(0xFF1E6FFF)
    val primaryContainer: Color = Color(0xFFE8F1FF)
    val primaryText: Color = Color(0xFF191F28)
    fun primaryText(): Color = primaryText
    val profileBorder: Color = Color(0xFFE5E8EB)
    val profileColor: Color = Color(0xFF191F28)
    fun profileText(): Color = Color(0xFF191F28)
    val progress: Color = Color(0xFF1E6FFF)
    val progressColor: Color = Color(0xFF1E6FFF)
    fun progressColor(): Color = progressColor
    val progressIndicatorColor: Color = Color(0xFF1E6FFF)
    val punchEndMillis: Color = Color(0xFF6B7684)
    val punchStartMillis: Color = Color(0xFFEFF1F4)
    val quaternary: Color = Color(0xFF191F28)
    fun rateHigh(): Color = Color(0xFF191F28)
    fun rateLow(): Color = Color(0xFF191F28)
    fun rateMedium(): Color = Color(0xFF191F28)
    val reasonBackground: Color = Color(0xFFFFFFFF)
    fun reasonBackground(): Color = reasonBackground
    val red: Color = Color(0xFFF04452)
    val rejectedColor: Color = Color(0xFF191F28)
    fun rejectedColor(): Color = rejectedColor
    val requiredMark: Color = Color(0xFFF04452)
    fun requiredMark(): Color = requiredMark
    val ripple: Color = Color(0x1F000000)
    fun ripple(): Color = ripple
    val rippleColor: Color = Color(0x1F000000)
    fun rippleColor(): Color = rippleColor
    val salesSectionIconBackground: Color = Color(0xFFF2F4F6)
    fun scheduleAccent(): Color = Color(0xFF1E6FFF)
    val scheduleBackground: Color = Color(0xFFF2F4F6)
    val scheduledBadge: Color = Color(0xFF1E6FFF)
    val scheduledCard: Color = Color(0xFFF2F4F6)
    val scheduledCardPressed: Color = Color(0xFFF2F4F6)
    val scheduledColor: Color = Color(0xFF191F28)
    val scheduledIcon: Color = Color(0xFF6B7684)
    val scheduledTextColor: Color = Color(0xFF191F28)
    fun scheduledTrack(): Color = Color(0xFF191F28)
    val screenBackground: Color = Color(0xFFFFFFFF)
    fun screenBackground(): Color = screenBackground
    val scrim: Color = Color(0x66000000)
    fun scrim(): Color = scrim
    val searchBackground: Color = Color(0xFFFFFFFF)
    fun secondItemDotColor(): Color = Color(0xFF1E6FFF)
    val secondary: Color = Color(0xFF6B7684)
    fun secondary(): Color = secondary
    fun secondaryColor(): Color = Color(0xFF6B7684)
    val secondaryText: Color = Color(0xFF6B7684)
    fun secondaryText(): Color = secondaryText
    val sectionBackground: Color = Color(0xFFF2F4F6)
    fun sectionColor(): Color = Color(0xFF191F28)
    fun sectionHeaderBackground(): Color = Color(0xFFF2F4F6)
    fun selected(): Color = Color(0xFF1E6FFF)
    val selectedBackground: Color = Color(0xFFE8F1FF)
    val selectedColor: Color = Color(0xFF1E6FFF)
    fun selectedRadioColor(): Color = Color(0xFF1E6FFF)
    val selectedText: Color = Color(0xFF1E6FFF)
    val separator: Color = Color(0xFFE5E8EB)
    val seperatorLineColor: Color = Color(0xFFE5E8EB)
    val shadow: Color = Color(0x66000000)
    fun shadowColor(): Color = Color(0x66000000)
    val sheetBackground: Color = Color(0xFFFFFFFF)
    fun sheetBackground(): Color = sheetBackground
    // Light grey, lighter grey, light grey: the sweep of a loading placeholder
    val shimmerColors: List<Color> = listOf(Color(0xFFE5E8EB), Color(0xFFF2F4F6), Color(0xFFE5E8EB))
    val spacerBackground: Color = Color(0xFFFFFFFF)
    val spacerLine: Color = Color(0xFFE5E8EB)
    val statusApproved: Color = Color(0xFF16A34A)
    val statusRejected: Color = Color(0xFF191F28)
    fun statusTextColor(): Color = Color(0xFF191F28)
    val statusWaiting: Color = Color(0xFF191F28)
    val subTextColor: Color = Color(0xFF6B7684)
    val subscriptionTitleColor: Color = Color(0xFF191F28)
    fun subtleBackground(): Color = Color(0xFFFFFFFF)
    fun sundayText(): Color = Color(0xFF191F28)
    val surface: Color = Color(0xFFFFFFFF)
    fun surface(): Color = surface
    val surfaceColor: Color = Color(0xFFFFFFFF)
    fun surfaceColor(): Color = surfaceColor
    val surfaceVariant: Color = Color(0xFFFFFFFF)
    val tableRowColor: Color = Color(0xFF191F28)
    val tertiary: Color = Color(0xFFD1D6DB)
    fun tertiaryText(): Color = Color(0xFFB0B8C1)
    val text: Color = Color(0xFF191F28)
    fun text(): Color = text
    val textAction: Color = Color(0xFF191F28)
    val textColor: Color = Color(0xFF191F28)
    fun textColor(): Color = textColor
    val textDanger: Color = Color(0xFFF04452)
    fun textDefault(): Color = Color(0xFF6B7684)
    val textFaded: Color = Color(0xFF191F28)
    val textFileName: Color = Color(0xFF191F28)
    val textFileSize: Color = Color(0xFF191F28)
    val textHint: Color = Color(0xFFB0B8C1)
    val textLabel: Color = Color(0xFF191F28)
    val textLink: Color = Color(0xFF1E6FFF)
    val textMain: Color = Color(0xFF191F28)
    val textMuted: Color = Color(0xFFB0B8C1)
    val textPrimary: Color = Color(0xFF191F28)
    fun textPrimary(): Color = textPrimary
    val textSecondary: Color = Color(0xFF6B7684)
    fun textSecondary(): Color = textSecondary
    val textSubtle: Color = Color(0xFF191F28)
    val textTertiary: Color = Color(0xFFB0B8C1)
    fun textTertiary(): Color = textTertiary
    val textTitle: Color = Color(0xFF191F28)
    val textWhite: Color = Color(0xFFFFFFFF)
    fun timeColor(): Color = Color(0xFF191F28)
    val timelineCircle: Color = Color(0xFF191F28)
    val timelineCircleActive: Color = Color(0xFF1E6FFF)
    val timelineDot: Color = Color(0xFF1E6FFF)
    val title: Color = Color(0xFF191F28)
    fun title(): Color = title
    val titleColor: Color = Color(0xFF191F28)
    fun titleColor(): Color = titleColor
    val titleText: Color = Color(0xFF191F28)
    fun titleText(): Color = titleText
    val titleTextColor: Color = Color(0xFF191F28)
    fun titleTextColor(): Color = titleTextColor
    val todoColor: Color = Color(0xFF191F28)
    val tooltipBorder: Color = Color(0xFFE5E8EB)
    val tooltipTint: Color = Color(0xFF6B7684)
    val topBarTint: Color = Color(0xFF6B7684)
    val transparent: Color = Color.Transparent
    val unselectedColor: Color = Color(0xFFB0B8C1)
    fun unselectedRadioColor(): Color = Color(0xFFB0B8C1)
    val unselectedText: Color = Color(0xFF1E6FFF)
    fun validBackground(): Color = Color(0xFFFFFFFF)
    val valueColor: Color = Color(0xFF191F28)
    fun valueColor(): Color = valueColor
    val waitApprove: Color = Color(0xFF16A34A)
    fun waitBackground(): Color = Color(0xFFFFF4E5)
    fun waitColor(): Color = Color(0xFFFF8A00)
    val warning: Color = Color(0xFFF04452)
    val warningBackground: Color = Color(0xFFFFEEF0)
    fun weekHeaderBackground(): Color = Color(0xFFFFFFFF)
    fun weekdayText(): Color = Color(0xFF191F28)
    val white: Color = Color(0xFFFFFFFF)
    val workEndMillis: Color = Color(0xFF1E6FFF)
    val workStartMillis: Color = Color(0xFFE8F3FF)
    val workingColor: Color = Color(0xFF191F28)
    val workingTextColor: Color = Color(0xFF191F28)
    val yellow: Color = Color(0xFFFF8A00)
    /** Approval menu tints (app.approval3.MenuItem), one hue of the numbered palette per approval kind. */
    fun attendanceColor(): Color = colorUpperH
    fun scheduleColor(): Color = colorUpperX
    fun leaveReminderColor(): Color = colorLowerB0
    fun leaveColor(): Color = colorLowerD0
    fun overTimeColor(): Color = colorLowerI0
    fun workplaceColor(): Color = colorUpperN
    /** Document task status tints (document.detail.DocumentDetailUiState): done, waiting, withdrawn text. */
    fun statusDoneColor(): Color = Color(0xFF3182F6)
    fun statusDefaultColor(): Color = defaultColor
    fun withdrawnTextColor(): Color = darker_grey
}
