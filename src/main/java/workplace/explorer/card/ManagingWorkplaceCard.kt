/*
 * Renders one managed-workplace card as a composable: a rounded box whose size, border and padding
 * follow the flags passed in, holding a row with an optional bookmark icon beside a column of
 * workplace details and the assigned user count. The caller owns all state, and the card only
 * reports clicks: the workplace id goes to the card callback, and the id with the current bookmark
 * flag goes to the bookmark callback.
 */
package workplace.explorer.card

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import me.obteno.design_system.component.IOWorkplaceType
import me.obteno.design_system.ext.cardClickable
import me.obteno.design_system.ext.iconClickable
import me.obteno.io.cps.R.drawable as Drawables
import theme.AppColors
import workplace.WorkplaceInfo

// ----------------------------------
// Managing Workplace 관련 Component
// ㄴ ManagingWorkplaceCard
@Composable
fun ManagingWorkplaceCard(
    modifier: Modifier = Modifier,
    backgroundColor: Color = AppColors.cardBackground,
    isSelected: Boolean = false,
    workplaceId: String,            // 사업장 ID
    workplaceName: String,          // 사업장 이름
    workplaceCode: String,          // 사업장 코드
    workplaceAddress: String,       // 사업장 위치(주소)
    assignedUserCount: Int,         // 근무자 수
    distance: Double,               // 거리
    isBookmarked: Boolean,          // 즐겨찾기 여부
    onClickBookmark: (String, Boolean) -> Unit,   // 즐겨찾기 버튼
    onClickWorkplaceCard: (String) -> Unit,       // 사업장 카드
    isVisible: Boolean = true,          // 사업장 위치(주소) 표시/미표시 여부
    isEditable: Boolean = true,         // 즐겨찾기 버튼 표시/미표시 여부
    isCompact: Boolean = true,          // 카드 축약 표시 여부
    showDistance: Boolean = true        // 거리 표시 여부
) {
    // Start padding is 20dp only when the bookmark icon is hidden (not editable and not
    // bookmarked), otherwise 12dp; for example isEditable false with isBookmarked true still gives
    // 12dp, because the icon then shows.
    Box(
        modifier = modifier
            // ------------
            // 카드 사이즈
            // ㄴ isCompact 상태에 따라
            .then(
                if (isCompact) {
                    // Compact cards size to their content and also get 8dp vertical padding at the
                    // end of the chain.
                    Modifier.wrapContentSize()
                } else {
                    // Non-compact cards use a fixed 118dp height and get no extra vertical
                    // padding.
                    Modifier.height(118.dp)
                }
            )
            .cardClickable { onClickWorkplaceCard(workplaceId) }
            // --------------
            // 카드 배경색
            .then(
                Modifier.background(backgroundColor, RoundedCornerShape(16.dp))
            )
            // ------------------
            // 카드 테두리(선택)
            // ㄴ 선택한 경우 스타일링(true/false)
            .then(
                if(isSelected){
                    // The border uses the same 16dp corner radius as the background, so the
                    // outline follows the card shape.
                    Modifier.border(
                        width = 1.dp,
                        color = AppColors.selectedBorder,
                        shape = RoundedCornerShape(16.dp)
                    )
                } else Modifier
            )
            .padding(start = (if (!isEditable && !isBookmarked) 20 else 12).dp, end = 20.dp)
            .then(
                if (isCompact) Modifier.padding(vertical = 8.dp) else Modifier
            ),
        contentAlignment = Alignment.Center
    ) {
        // Items sit 8dp apart; when the bookmark icon is hidden, the details column is the only
        // child.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // ---------------------
            // 즐겨찾기(Bookmark)
            if (isEditable || isBookmarked) {
                // The callback gets the bookmark state from before the click, and the card never
                // flips it itself, so the caller must pass the new value back. A bookmarked card
                // shows this icon even when isEditable is false.
                Box(modifier = Modifier
                    .iconClickable { onClickBookmark(workplaceId, isBookmarked) }
                ) {
                    // Both the drawable and the tint are chosen from isBookmarked; the 18dp icon
                    // with 5dp padding takes 28dp.
                    Icon(
                        painter = painterResource(if (isBookmarked) Drawables.ic_bookmark_on else Drawables.ic_bookmark_off),
                        contentDescription = null,
                        tint = if(isBookmarked) AppColors.bookmarkActive else AppColors.bookmarkInactive,
                        modifier = Modifier.padding(5.dp).size(18.dp)
                    )
                }
            }

            // fillMaxWidth takes whatever row width is left after the icon.
            Column(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
            ) {
                // isSelected is fixed to false here, so selection shows only through this card's
                // border, and isVisible is passed on as showAddress.
                WorkplaceInfo(
                    type = IOWorkplaceType.ManagingWorkplace,
                    workplaceName = workplaceName,
                    workplaceCode = workplaceCode,
                    workplaceAddress = workplaceAddress,
                    distance = distance,
                    showAddress = isVisible,
                    showDistance = showDistance,
                    isCompact = isCompact,
                    isSelected = false
                )
                // Spacer
                Spacer(Modifier.height(10.dp))
                // The assigned user count sits 10dp below the workplace details.
                AssignedUserInfo(assignedUserCount)
            }
        }
    }
}
