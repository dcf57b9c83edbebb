package me.obteno.io.architecture.todo.leader.util

import androidx.lifecycle.MutableLiveData
import me.obteno.io.data.G
import me.obteno.io.net.data.ImageData
import me.obteno.io.shared.common.category.Category
import me.obteno.io.shared.common.file.AttachFile
import me.obteno.io.shared.todo.Todo

class TodoFormState(todo: Todo? = null) {

    var category: Category? = null
    val title = MutableLiveData<String>()
    val contents = MutableLiveData<String>()
    var images: ArrayList<ImageData>? = null
    var files: List<AttachFile>? = null

    init {
        title.value = ""
        contents.value = ""

        fillFrom(todo)
    }

    fun hasTitle(): Boolean {
        // True only when the title holds at least one character.
        return (title.value != null && title.value?.isNotEmpty() == true)
    }

    override fun equals(other: Any?): Boolean {

        return if(other is TodoFormState) {
            // Categories count as equal when their ids match, so two different Category objects
            // with the same id are equal. A null contents value is treated the same as "".
            category?.categoryId == other.category?.categoryId &&
                    title.value == other.title.value &&
                    (contents.value ?: "") == (other.contents.value ?: "") &&
                    images == other.images &&
                    files == other.files
        } else super.equals(other)
    }

    override fun hashCode(): Int {
        var result = category?.hashCode() ?: 0
        // A null LiveData value hashes to 0 through Kotlin's nullable hashCode.
        result = 31 * result + (title.value.hashCode())
        result = 31 * result + (contents.value.hashCode())
        result = 31 * result + images.hashCode()
        result = 31 * result + files.hashCode()
        return result
    }

    fun fillFrom(todo: Todo?) {
        todo?.apply {
            // Category, title and contents are always overwritten, even with null.
            category = this.categoryInfo
            this@TodoFormState.title.value = this.title
            this@TodoFormState.contents.value = this.contents
            attachImgList?.run {
                images = arrayListOf<ImageData>().apply {
                    addAll(this@run.map {
                        ImageData(it.attachImg).apply {
                            // A missing imgId becomes 0.
                            this.imageId = it.imgId ?: 0
                            this.imageName = it.attachImgName
                            this.action = G.ATTACH.ACTION.COPY
                        }
                    })
                }
            }
            attachFileList?.run {
                files = arrayListOf<AttachFile>().apply {
                    addAll(this@run)
                }
            }
        }
    }

    fun updateFrom(todo: Todo) {
        fillFrom(todo)
    }
}
