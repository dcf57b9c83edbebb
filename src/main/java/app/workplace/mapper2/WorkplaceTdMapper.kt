package app.workplace.mapper2

import app.attendance2.WorkplaceTodo
import me.obteno.data.network.model.workplace.WorkplaceTdResponse
import util2.parseDateTime

fun WorkplaceTdResponse.toWorkplaceTdModel(): WorkplaceTodo {
    return WorkplaceTodo(
        count = this.count ?: 0,
        todos = this.cards?.map { it.toCardModel() } ?: emptyList()
    )
}

/**
 * taskId is stored as boardId and confirmType as type.
 */
fun WorkplaceTdResponse.Card?.toCardModel(): WorkplaceTodo.Todo2 {
    return WorkplaceTodo.Todo2(
        boardId = this?.taskId.orEmpty(),
        workInfo = this?.workInfo.toWorkInfoModel(),
        state = this?.state.orEmpty(),
        type = this?.confirmType.orEmpty()
    )
}

/**
 * endDate stays null when absent; otherwise the result of parseDateTime is used as is.
 */
fun WorkplaceTdResponse.WorkInfo?.toWorkInfoModel(): WorkplaceTodo.WorkInfo {
    return WorkplaceTodo.WorkInfo(
        categoryInfo = this?.categoryInfo.toCategoryInfoModel(),
        id = this?.workId.orEmpty(),
        title = this?.title.orEmpty(),
        endDate = this?.endDate?.parseDateTime()
    )
}

/**
 * Null category info gives an id and name that are both empty strings.
 */
fun WorkplaceTdResponse.CategoryInfo?.toCategoryInfoModel(): WorkplaceTodo.CategoryInfo {
    return WorkplaceTodo.CategoryInfo(
        id = this?.categoryId.orEmpty(),
        name = this?.categoryName.orEmpty()
    )
}
