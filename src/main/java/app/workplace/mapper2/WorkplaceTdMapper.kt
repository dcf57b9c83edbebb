package app.workplace.mapper2

import app.attendance2.WorkplaceTodo
import me.obteno.data.network.model.workplace.WorkplaceTdResponse
import util2.parseDateTime

/**
 * A missing count becomes 0, and missing cards give an empty list.
 */
fun WorkplaceTdResponse.toWorkplaceTdModel(): WorkplaceTodo {
    return WorkplaceTodo(
        count = this.count ?: 0,
        todos = this.cards?.map { it.toCardModel() } ?: emptyList()
    )
}

/**
 * One to-do card: its task, work, state and confirm type.
 */
fun WorkplaceTdResponse.Card?.toCardModel(): WorkplaceTodo.Todo {
    return WorkplaceTodo.Todo(
        taskId = this?.taskId.orEmpty(),
        workInfo = this?.workInfo.toWorkInfoModel(),
        state = this?.state.orEmpty(),
        confirmType = this?.confirmType.orEmpty()
    )
}

/**
 * endDate is the only field here left without a default. A missing date stays null; otherwise the
 * value is whatever parseDateTime returns for the text.
 */
fun WorkplaceTdResponse.WorkInfo?.toWorkInfoModel(): WorkplaceTodo.WorkInfo {
    return WorkplaceTodo.WorkInfo(
        categoryInfo = this?.categoryInfo.toCategoryInfoModel(),
        workId = this?.workId.orEmpty(),
        title = this?.title.orEmpty(),
        endDate = this?.endDate?.parseDateTime()
    )
}

fun WorkplaceTdResponse.CategoryInfo?.toCategoryInfoModel(): WorkplaceTodo.CategoryInfo {
    return WorkplaceTodo.CategoryInfo(
        categoryId = this?.categoryId.orEmpty(),
        categoryName = this?.categoryName.orEmpty()
    )
}
