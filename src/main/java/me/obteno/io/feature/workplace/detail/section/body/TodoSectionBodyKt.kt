package me.obteno.io.feature.workplace.detail.section.body

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOTextStyled
import me.obteno.core.config.user.UserConfig
import me.obteno.design_system.ext.appClickable
import me.obteno.io.feature.workplace.detail.card.todoCard
import kotlinx.collections.immutable.ImmutableList
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import app.workplace.card.BaseSectionBodyCard
import app.attendance4.TodoState
import me.obteno.io.cps.R

@Composable
fun TodoSectionBody(
    todoUiState: TodoState.Success,
    onClickCard: (TodoState.Success.Todo) -> Unit,
    workplaceId:String,
    navigateTodoDetail: (String, Boolean) -> Unit
) {
    // Non-admin users get no output from this composable, not even an empty card.
    if (UserConfig.isAdminRole()) {
        BaseSectionBodyCard {
            TodoCardList(
                count = todoUiState.count,
                todos = todoUiState.todos,
                workplaceId,
                onClickCard,
                navigateTodoDetail
            )
        }
    }
}

@Composable
fun TodoCardList(
    count: Int,
    todos: ImmutableList<TodoState.Success.Todo>,
    workplaceId: String,
    onClickCard:(TodoState.Success.Todo)->Unit,
    navigateTodoDetail: (String, Boolean) -> Unit
) {
    Column(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Column (
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
        ) {
            // The empty message shows only when the list has no items. Its chained paddings add up
            // to 12dp above, 8dp below and 8dp on each side.
            if(todos.isEmpty()){
                IOTextStyled(
                    text =  stringResource(R.string.todoEmpty),
                    modifier = Modifier
                        .padding( top = 4.dp)
                        .padding( horizontal = 8.dp)
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    color = ColorPalette.secondaryText(),
                    fontSize = 16.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // At most three cards are shown here
            todos.take(3).forEach { item ->
                todoCard(
                    modifier = Modifier
                        .background(color = ColorPalette.cardBackground(), shape = RoundedCornerShape(16.dp))
                        .clip(RoundedCornerShape(16.dp)),
                    messageType = item.confirmType,
                    status = item.state,
                    dueDate = item.endDate,
                    onClick = {
                        onClickCard(item)
                    },
                    remarks = item.title,
                    categoryName = item.categoryName
                )
            }
        }
        // The link depends on count, not on the list size: with count 5 and five items, three
        // cards show plus the link; with count 3, no link appears.
        if (count > 3) {
            IOTextStyled(
                text = stringResource(R.string.todoMore),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 9.dp)
                    .appClickable(false) {
                        // The second argument from this link is always false.
                        navigateTodoDetail(workplaceId, false)
                    },
                color = ColorPalette.linkText(),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
