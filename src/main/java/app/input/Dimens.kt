package app.input

import me.obteno.io.IOApp
import me.obteno.io.cps.R

/**
 * Holder for pixel sizes read once from the app's dimension resources; nothing here is
 * instantiated.
 */
abstract class Dimens
{
// Every value below is resolved when the companion is first touched, so IOApp must already supply
// a localized context by then.
companion object Defaults
{

   // getDimensionPixelSize rounds the dimension to whole pixels, keeping at least one pixel for
   // any non-zero size.
   val dimenB = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenB)
   val dimenC = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenC)
   val dimenD = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenD)
   val dimenE = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenE)
   val dimenF = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenF)
   val dimenG = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenG)
   val dimenH = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenH)
   val dimenI = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenI)
   val dimenJ = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenJ)
   val dimenK = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenK)
   val dimenL = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenL)
   val dimenM = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenM)
   val dimenN = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenN)
   val dimenO = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenO)
   val dimenP = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenP)
   val dimenQ = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenQ)
   val dimenR = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenR)
   val dimenS = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenS)
   val dimenT = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenT)
   val dimenU = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenU)
   val dimenV = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenV)
   val dimenW = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenW)
   val dimenX = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenX)
   val dimenY = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenY)
   val dimenZ = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenZ)
   val dimenAa = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenAa)
   val dimenAb = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenAb)
   val dimenAc = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenAc)
   val dimenAd = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenAd)
   val dimenAe = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenAe)
   val dimenAf = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenAf)
   val dimenAg = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenAg)
   val dimenAh = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenAh)
   val dimenAi = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenAi)
   val dimenAj = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenAj)
   val dimenAk = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenAk)
   val dimenAl = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenAl)
   val dimenAm = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenAm)
   val dimenAn = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenAn)
   val dimenAo = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenAo)
   val dimenAp = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenAp)
   val dimenAq = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenAq)
   val dimenAr = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenAr)
   val dimenAs = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenAs)
   val dimenAt = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenAt)
   val dimenAu = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenAu)
   val dimenAv = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenAv)
   val dimenAw = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dimenAw)
   val itemSpacing = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.itemSpacing)
   val iconSize = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.icon_size)
   val cornerRadius = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.default_corner_radius)
   val imageRadius = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.image_corner_radius)
   val mapMarkerIconSize = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.map_marker_icon_size)
   val mapMarkerCountTextSize = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.map_marker_count_text_size)
   val mapMarkerCountRadius = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.map_marker_count_radius)
   val mapBoundsPadding = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.map_bounds_padding)
   val popupMenuWidth = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.comment_popup_menu_width)
   val popupMenuOffset = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.comment_popup_menu_offset)
   val popupMenuMargin = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.comment_popup_menu_margin)
   val horizontalPadding = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.comment_popup_menu_padding_horizontal)
   val verticalPadding = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.comment_popup_menu_padding_vertical)

   /** Minimum height of a row that shows a user (profile picture and name). */
   fun itemMinHeight() = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.itemMinHeight)
   val dropDownOffset = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dropDownOffset)
   val dropDownMargin = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dropDownMargin)


   /** Fixed width of the notice dialogs (the height wraps their content). */
   val width = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.dialogWidth)

   /** Text size of a mention tag in a message. */
   fun tagTextSize() = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.tagTextSize)

   /** Side of an icon in a row or a header when nothing else sets it. */
   fun defaultIconSize() = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.defaultIconSize)

   /** These sizes, for callers that reach them through Dimens.accessor. */
   val accessor: Defaults
      get() = this

   /** Start margin of a board post's solve status when the post has no step. */
   val projectIssueStep = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.projectIssueStep)
   /** Start margin of a board post's solve status when the post names a step. */
   val issueTitleSolveStatusMarginStart = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.issueTitleSolveStatusMarginStart)

   /** Size of a history row's icon. */
   fun icon() = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.icon_size)

   /** Added to every sign-up scroll target, so a focused field lands the same distance below the top edge. */
   val scrollOffset = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.signUpScrollOffset)
   /** Sign-up scroll target when the e-mail field takes focus. */
   val focusOffset = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.signUpFocusOffset)
   /** Sign-up scroll target when a password field takes focus. */
   val fieldOffset = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.signUpFieldOffset)

   /** Height of a calendar day cell, and of a selected one (as Float, the form the calendar's attributes read). */
   fun calendarDayHeight() = IOApp.getLocalizedContext().resources.getDimension(R.dimen.calendarDayHeight)
   fun calendarDayHeightSelected() = IOApp.getLocalizedContext().resources.getDimension(R.dimen.calendarDayHeightSelected)

   /** IOAttachViewV2: padding and margins of the attach buttons, their size, the gap after a counter and the popup's offsets. */
   val spacing = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.attachSpacing)
   val verticalSpacing = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.attachVerticalSpacing)
   val buttonSize = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.attachButtonSize)
   val countSpacing = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.attachCountSpacing)
   val popupOffset = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.attachPopupOffset)
   val popupMargin = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.attachPopupMargin)

   /** Text sizes of the to-do and work editor widgets. */
   val sectionTitleTextSize = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.todoSectionTitleTextSize)
   val descriptionTextSize = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.todoDescriptionTextSize)
   val textSize = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.todoTextSize)
   val buttonTextSize = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.todoButtonTextSize)
   fun defaultTextSize() = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.todoDefaultTextSize)
   fun itemTextSize() = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.todoItemTextSize)
   fun noticeTextSize() = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.todoNoticeTextSize)

   /** Padding above and below the to-do component list. */
   val dimenTop = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.todoListPaddingTop)
   val dimenBottom = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.todoListPaddingBottom)

   /** Added to the to-do statistics map's bottom sheet peek height. */
   fun peekMargin() = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.todoPeekMargin)
   fun summaryMargin() = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.todoSummaryMargin)

   /** Gap between a choice line's icon and its text in the work direction widgets. */
   val drawablePadding = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.todoDrawablePadding)

   /** Offset of the to-do editor's alarm once a target name shows above it. */
   fun offset() = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.todoAlarmOffset)

   /** Plan screen: the currency code after a plan's fee, and the enterprise plan's price text. */
   fun currencyTextSize() = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.planCurrencyTextSize)
   fun enterpriseTextSize() = IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.planEnterpriseTextSize)

}

}
