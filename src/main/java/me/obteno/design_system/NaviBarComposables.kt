/*
 * Draws top navigation bars in Compose: a title bar and a profile bar, each of which swaps between
 * a menu row and a search-input row, plus a standalone search bar. The two switching bars keep a
 * remembered isExpanded flag and cross-fade on it, so the flag is the only state the file owns.
 * Menu items pass through MenuButton, which sends SearchMenu clicks to the search-opening callback
 * and every other item to its own onClick, and draws a badge or dot on top of the icon. Search
 * text belongs to the caller: it is passed in and reported back through onInput, and the open and
 * close callbacks run just before the flag changes.
 */
package me.obteno.design_system

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import me.obteno.design_system.config.OutlineType
import me.obteno.design_system.ext.throttleClick
import me.obteno.design_system.ext.toFixedSp
import me.obteno.design_system.util.IOTypeface

import theme.IOColors
import jalderia.IOText

/**
 * # Brief.
 *
 * 상단 네비게이션 바의 기본 형태를 표시한다.
 *
 * [menuItems]에 [MenuItem2.SearchMenu]가 있으면 해당 메뉴 클릭 시 Search 화면으로 전환되고,
 * Search 화면의 닫기 버튼을 누르면 기본 화면으로 돌아온다.
 *
 * 메뉴는 최대 3개까지 지원한다.
 */
@Composable
fun IOTopNaviBasic(
    title: String = "",
    titleColor: Color = IOColors.Title,
    backgroundColor: Color = IOColors.Gray900,
    menuItems: List<MenuItem2>? = null,
    backBtn: MenuItem2.BackButton? = null,
    searchText: String? = null,
    onSearchOpen: (() -> Unit)? = null,
    onSearchClose: (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // Up to three menu items are allowed; four or more throw during composition, while a null or
    // empty list passes and simply shows no menu buttons.
    if (menuItems != null && menuItems.size >= 4) {
        throw IllegalArgumentException("The maximum size of the menu list must be 3.")
    }

    // Search 모드 상태 변수
    var isExpanded by remember { mutableStateOf(false) }

    // Only the first SearchMenu supplies the search settings; any later SearchMenu still opens
    // search when clicked, but with this first item's icon, hint and callbacks.
    val searchMenu = menuItems?.firstOrNull { it is MenuItem2.SearchMenu }
    // The type check narrows the found item to SearchMenu, leaving null when the list has none, so
    // every later read uses a safe call with a fallback.
    val searchCfg = if (searchMenu is MenuItem2.SearchMenu) {
        searchMenu
    } else {
        null
    }

    // Crossfade animates between the two layers whenever isExpanded flips; remember keeps the flag
    // across recompositions but not when this composable leaves the composition.
    Crossfade(
        targetState = isExpanded,
        label = "topNaviMode"
    ) { state ->
        when (state) {
            // The field shows exactly what the caller passes in searchText, so typing only shows
            // up if the caller updates searchText from onInput; a null searchText shows as empty.
            // Close first calls onSearchClose, then drops back to the menu row.
            true ->
                SearchLayer(
                    backgroundColor = backgroundColor,
                    text = searchText ?: "",
                    icon = searchCfg?.searchIcon,
                    hint = searchCfg?.hint ?: "",
                    onInput = searchCfg?.onInput ?: {},
                    onDelete = searchCfg?.onDelete ?: {},
                    onClose = {
                        onSearchClose?.invoke()
                        isExpanded = false
                    },
                    onCancel = searchCfg?.onCancel,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions
                )
            // Search can only open through a SearchMenu click, so when search is showing,
            // searchCfg was non-null at the time of the click; the empty-lambda fallbacks cover a
            // menu list that loses its SearchMenu while search is open.
            false ->
                BasicLayer(
                    title,
                    titleColor,
                    backgroundColor,
                    menuItems,
                    backBtn,
                    onSearch = {
                        onSearchOpen?.invoke()
                        isExpanded = true
                    }
                )
        }
    }
}

/**
 * 타이틀, 뒤로가기 버튼, 메뉴 버튼을 표시하는 기본 Layer.
 */
@Composable
private fun BasicLayer(
    title: String = "",
    titleColor: Color,
    backgroundColor: Color = IOColors.Gray900,
    menuItems: List<MenuItem2>? = null,
    backBtn: MenuItem2.BackButton? = null,
    onSearch: () -> Unit
) {
    // The bar is fixed at 48dp high and fills the width, with 10dp of padding on each side.
    Row(
        modifier = Modifier
            .background(backgroundColor)
            .height(48.dp)
            .fillMaxWidth()
            .padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 뒤로가기 버튼
        if (backBtn != null) {
            // Back clicks are throttled to one per 1000ms and have no ripple; a null tint leaves
            // the icon in its own colours.
            Image(
                painter = painterResource(backBtn.icon),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .throttleClick(showRipple = false, interval = 1000L) { backBtn.onClick() },
                colorFilter = if (backBtn.tint == null) null else ColorFilter.tint(backBtn.tint)
            )
        }

        // The gap before the title shrinks when a back button is present: with one, the title
        // starts at 10 + 40 + 2 = 52dp; without, it starts at 10 + 6 = 16dp.
        Spacer(modifier = Modifier.width(if (backBtn != null) 2.dp else 6.dp))

        // weight(1f) gives the title all width the other children leave, pushing the menu buttons
        // to the end edge; long titles are cut to one line with an ellipsis.
        IOText(
            text = title,
            modifier = Modifier.weight(1f),
            color = titleColor,
            fontSize = 19.dp.toFixedSp(),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        // The gap after the title is 10dp with a back button and 6dp without.
        Spacer(modifier = Modifier.width(if (backBtn != null) 10.dp else 6.dp))

        // Buttons are drawn in list order, so the last item sits at the end edge.
        menuItems?.forEachIndexed { index, item ->
            MenuButton(item = item, onSearch = onSearch)

            // Spacers go only between buttons, never after the last: three items give two 2dp
            // gaps, and a single item gives none.
            if (menuItems.lastIndex != index) {
                Spacer(modifier = Modifier.width(2.dp))
            }
        }
    }
}

/**
 * 메뉴 버튼 하나를 표시한다. [MenuItem2.SearchMenu] 클릭 시에는 [onSearch]를 호출한다.
 */
@Composable
private fun MenuButton(
    item: MenuItem2,
    onSearch: () -> Unit
) {
    // Every menu button is a fixed 40dp square whose click is throttled, so repeated taps within
    // the throttle interval are dropped.
    Box(
        modifier = Modifier
            .size(40.dp)
            .throttleClick(showRipple = false) {
                // A SearchMenu never runs its own onClick; it only triggers onSearch, which
                // switches the parent bar into search mode.
                if (item is MenuItem2.SearchMenu) {
                    onSearch()
                } else {
                    item.onClick()
                }
            }
    ) {
        // An item with no icon still takes up a clickable 40dp slot, but shows nothing, including
        // no badge or dot, because those are drawn only inside this branch.
        if (item.icon != null) {
            // The !! reads rely on the null checks just above for icon and tint.
            Image(
                painter = painterResource(item.icon!!),
                contentDescription = null,
                modifier = Modifier.fillMaxHeight(),
                colorFilter = if (item.tint == null) null else ColorFilter.tint(item.tint!!)
            )

            // Only BadgeButton and DotButton draw an overlay, and each draws it only when its flag
            // is set; the other item kinds fall into empty branches.
            when (item) {
                is MenuItem2.BadgeButton -> {
                    // 우측 상단 뱃지
                    if (item.showBadge) {
                        // The badge sits 4dp in from the top-end corner and is at least 14×14dp
                        // with a 7dp corner radius, so short text gives a circle and longer text
                        // stretches it into a pill.
                        IOText(
                            text = item.badgeText,
                            modifier = Modifier
                                .padding(4.dp)
                                .sizeIn(minWidth = 14.dp, minHeight = 14.dp)
                                .background(IOColors.Badge, RoundedCornerShape(7.dp))
                                .padding(1.dp)
                                .align(Alignment.TopEnd),
                            color = IOColors.BadgeText,
                            fontSize = 8.dp.toFixedSp(),
                            typeface = IOTypeface.SEMI_BOLD,
                            textAlign = TextAlign.Center,
                            lineHeight = 12.sp
                        )
                    }
                }

                is MenuItem2.DotButton -> {
                    // 우측 상단 점 표시
                    if (item.showDot) {
                        // The dot's canvas is 8dp square, inset 8dp from the top-end corner of the
                        // 40dp button.
                        Canvas(
                            modifier = Modifier
                                .padding(8.dp)
                                .size(8.dp)
                                .align(Alignment.TopEnd)
                        ) {
                            // drawCircle with no radius or centre fills the canvas, giving a
                            // 4dp-radius dot at its centre.
                            drawCircle(IOColors.Badge)
                        }
                    }
                }

                is MenuItem2.BackButton -> {}
                is MenuItem2.SearchMenu, is MenuItem2.SearchItem2 -> {}
                is MenuItem2.IconButton -> {}
            }
        }
    }
}

/**
 * Search 모드 시 표시되는 검색어 입력 Layer.
 */
@Composable
private fun SearchLayer(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    text: String,
    icon: Int? = null,
    hint: String,
    onInput: (String) -> Unit,
    onDelete: () -> Unit,
    onClose: () -> Unit,
    onCancel: (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // The search row matches the basic bar's 48dp height and padding, with a 2dp gap between the
    // field and the close icon.
    Row(
        modifier = modifier
            .background(backgroundColor)
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Keyboard options and actions come from the caller unchanged, and onCancel stays null
        // when no SearchMenu exists; the close icon that follows is separate from onCancel and
        // leaves search mode through onClose.
        IOSearchField(
            1f,
            false,
            OutlineType.BASIC,
            text,
            icon,
            hint,
            true,
            onInput = onInput,
            onDelete = onDelete,
            onCancel = onCancel,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions
        )

        // Search 종료 버튼
        Image(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier.throttleClick(showRipple = false) { onClose() },
            colorFilter = ColorFilter.tint(IOColors.Aquamarine)
        )
    }
}

/**
 * # Brief.
 *
 * 뒤로가기 버튼과 검색어 입력란만 표시하는 상단 네비게이션 바.
 *
 * 키보드의 Search 액션 시 [MenuItem2.SearchItem2]의 onSearch를 호출한다.
 */
@Composable
fun IOTopNaviSearch(
    backgroundColor: Color = IOColors.Gray900,
    backBtn: MenuItem2.BackButton,
    searchItem: MenuItem2.SearchItem2,
    searchInput: TextFieldValue
) {
    // This bar has no mode state and always shows the search field; the back button and search
    // item are required.
    Row(
        modifier = Modifier
            .background(backgroundColor)
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back button behaves as in the other bars: no ripple, one click per 1000ms, and an
        // optional tint.
        Image(
            painter = painterResource(backBtn.icon),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .throttleClick(showRipple = false, interval = 1000L) { backBtn.onClick() },
            colorFilter = if (backBtn.tint == null) null else ColorFilter.tint(backBtn.tint)
        )

        // This field takes a TextFieldValue rather than a String, so the caller controls both the
        // text and the cursor or selection.
        IOSearchFieldValue(
            1f,
            false,
            OutlineType.BASIC,
            searchInput,
            searchItem.searchIcon,
            searchItem.hint,
            true,
            onInput = searchItem.onInput,
            onDelete = searchItem.onDelete,
            onCancel = searchItem.onCancel,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(
                onSearch = { searchItem.onSearch?.invoke() }
            )
        )
    }
}

/**
 * # Brief.
 *
 * 상단 네비게이션 바의 사용자 프로필 형태를 표시한다.
 *
 * [menuItems]에 [MenuItem2.SearchMenu]가 있으면 해당 메뉴 클릭 시 Search 화면으로 전환되고,
 * Search 화면의 닫기 버튼을 누르면 프로필 화면으로 돌아온다.
 *
 * 메뉴는 최대 3개까지 지원한다.
 */
@Composable
fun IOTopNaviProfile(
    profileImage: String? = null,
    userName: String = "",
    titleColor: Color = IOColors.Aquamarine,
    backgroundColor: Color = IOColors.Gray900,
    menuItems: List<MenuItem2>? = null,
    backBtn: MenuItem2.BackButton? = null,
    searchText: String? = null,
    onProfileClick: (() -> Unit)? = null,
    onSearchOpen: (() -> Unit)? = null,
    onSearchClose: (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // The same three-item limit as the basic bar applies here.
    if (menuItems != null && menuItems.size >= 4) {
        throw IllegalArgumentException("The maximum size of the menu list must be 3.")
    }

    // Search 모드 상태 변수
    var isExpanded by remember { mutableStateOf(false) }

    // As in the basic bar, only the first SearchMenu supplies the search settings.
    val searchMenu = menuItems?.firstOrNull { it is MenuItem2.SearchMenu }
    val searchCfg = if (searchMenu is MenuItem2.SearchMenu) {
        searchMenu
    } else {
        null
    }

    // Each bar keeps its own isExpanded flag, so opening search in one bar does not affect
    // another.
    Crossfade(
        targetState = isExpanded,
        label = "topNaviMode"
    ) { state ->
        when (state) {
            // Closing runs onSearchClose before returning to the profile row.
            true ->
                SearchLayer(
                    backgroundColor = backgroundColor,
                    text = searchText ?: "",
                    icon = searchCfg?.searchIcon,
                    hint = searchCfg?.hint ?: "",
                    onInput = searchCfg?.onInput ?: {},
                    onDelete = searchCfg?.onDelete ?: {},
                    onClose = {
                        onSearchClose?.invoke()
                        isExpanded = false
                    },
                    onCancel = searchCfg?.onCancel,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions
                )
            // When not searching, the profile row is shown, and any SearchMenu click in it
            // switches to search.
            false ->
                ProfileLayer(
                    profileImage,
                    userName,
                    titleColor,
                    backgroundColor,
                    menuItems,
                    backBtn,
                    onProfileClick,
                    onSearch = {
                        onSearchOpen?.invoke()
                        isExpanded = true
                    }
                )
        }
    }
}

/**
 * 프로필 이미지, 사용자 이름, 뒤로가기 버튼, 메뉴 버튼을 표시하는 프로필 Layer.
 */
@Composable
private fun ProfileLayer(
    profileImage: String? = null,
    userName: String = "",
    titleColor: Color = IOColors.Aquamarine,
    backgroundColor: Color = IOColors.Gray900,
    menuItems: List<MenuItem2>? = null,
    backBtn: MenuItem2.BackButton? = null,
    onProfileClick: (() -> Unit)? = null,
    onSearch: () -> Unit
) {
    // Unlike the basic bar, this row has no fixed 48dp height; fillMaxHeight makes it take the
    // parent's maximum height.
    Row(
        modifier = Modifier
            .background(backgroundColor)
            .fillMaxHeight()
            .padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 뒤로가기 버튼
        if (backBtn != null) {
            // The back button repeats the basic bar's: 40dp, no ripple, throttled to 1000ms.
            Image(
                painter = painterResource(backBtn.icon),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .throttleClick(showRipple = false, interval = 1000L) { backBtn.onClick() },
                colorFilter = if (backBtn.tint == null) null else ColorFilter.tint(backBtn.tint)
            )
        }

        // Gap is 2dp after a back button, 6dp otherwise.
        Spacer(modifier = Modifier.width(if (backBtn != null) 2.dp else 6.dp))

        // 프로필 이미지
        if (profileImage != null) {
            // The avatar is drawn only for a non-null image string; onProfileClick is passed
            // through even when null.
            IOProfileImage(ProfileImageSize.Small, "0", profileImage, onClick = onProfileClick)
            // The 8dp gap appears only together with the avatar, so the name starts right after
            // the first spacer when there is no image.
            Spacer(modifier = Modifier.width(8.dp))
        }

        // 사용자 이름
        IOText(
            text = userName,
            modifier = Modifier.weight(1f),
            color = titleColor,
            fontSize = 16.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        // A fixed 12dp separates the name from the menu buttons, whether or not a back button is
        // present.
        Spacer(modifier = Modifier.width(12.dp))

        // Unlike the basic bar, menu buttons here are placed back to back with no spacers between
        // them.
        menuItems?.forEach { item ->
            MenuButton(item = item, onSearch = onSearch)
        }
    }
}
