package me.obteno.io.architecture.todo.leader.util

import me.obteno.io.net.data.AttachFileData
import me.obteno.io.shared.todo.Todo
import me.obteno.io.shared.user.User
import me.obteno.io.shared.workplace.Workplace

/**
 * 팀투두 TODO 항목을 표시하기 위한 클래스
 */
class TodoItem(
    model: Todo,
    // True if the TODO is flagged (read as isFlagged() from Java and the bindings).
    val isFlagged: Boolean = false,
    private val workplace: Workplace? = null,
    private val isStarred: Boolean
) : TodoDisplayHelper(model) {

    /**
     * Get the name of Workplace to which this Todo belongs.
     *
     * @return Workplace Name
     */
    fun getWorkplaceName(): String? {
        return workplace?.workplaceName
    }


    /**
     * Get the Todo item data.
     *
     * @return Todo item data
     */
    val todo2: Todo = model

    /**
     * Returns the model given at construction.
     */
    override val todo: Todo
                get() = todo2

    /**
     * Get the attached files associated with this TODO.
     *
     * @return Attached files associated with this TODO
     */
    fun getAttachFileDataList(): List<AttachFileData>? {
        // Entries with a null or empty attachFile are skipped before wrapping. A null
        // attachFileList yields null rather than an empty list.
        return todo.attachFileList
            ?.filter { !it.attachFile.isNullOrEmpty() }
            ?.map { AttachFileData(it) }
    }

    /**
     * Get the list of attached image urls to be displayed on TODO card.
     *
     * @return List of attached image urls
     */
    fun getAttachImageUrls(): List<String>? {
        // Entries whose image URL is null or empty are dropped, so the `!!` in the map step never
        // throws. A null list stays null, not empty.
        return todo.attachImgList
            ?.filter { !it.attachImg.isNullOrEmpty() }
            ?.map { it.attachImg!! }
    }

    fun getContents(): String? {
        return todo.contents
    }

    fun isStarred(): Boolean {
        return isStarred
    }

    /**
     * This checks the raw list, so a list holding only blank entries counts as having files even
     * when getAttachFileDataList returns nothing.
     */
    fun hasAttachFiles(): Boolean {
        val attachFileList = todo.attachFileList
        return !attachFileList.isNullOrEmpty()
    }
    fun hasAttachImages(): Boolean {
        val attachImgList = todo.attachImgList
        return !attachImgList.isNullOrEmpty()
    }
    fun hasAnyContent(): Boolean {
        // Any one of text, images or files is enough. Empty text with no attachments gives false.
        return !getContents().isNullOrEmpty() || hasAttachImages() || hasAttachFiles()
    }


    fun getRegUser2(): User? {
        return todo.regUserInfo
    }
}
