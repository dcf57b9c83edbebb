package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.architecture.data.todo.TodoAnswerStatisticsCheck
import me.obteno.io.net.data.baseHead

/**
 * 확인자의 선택에 대한 통계 정보.
 */
class ResponseTodoAnswerStatisticsCheck : baseHead(), Serializable {
    companion object {
        /**
         * Java serialization checks this on read; changing it rejects copies written earlier.
         */
        private const val serialVersionUID = -96L
    }

    @SerializedName("body")
    @JvmField
    var body: List<TodoAnswerStatisticsCheck>? = null

    override fun toString(): String {
        return "ResponseTodoAnswerStatisticsCheck(body=$body)"
    }
}
