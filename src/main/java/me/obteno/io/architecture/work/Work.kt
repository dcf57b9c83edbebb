/*
 * Defines each kind of work item as a subclass of one sealed type, shown as an entry in an item
 * list dialog and kept Serializable. Every subclass is a data class that overrides desc and workId
 * and adds its own settings, and most of them tighten isValidate with checks on their own lists or
 * attachments. The companion either creates a blank work from a type name or copies an existing
 * one field by field under a fresh random workId. It carries essential over by hand because
 * essential lives outside the constructors.
 */
package me.obteno.io.architecture.work

import app.ui.dialog.ItemListDialog
import kotlin.random.Random
import me.obteno.io.IOApp
import me.obteno.io.architecture.ext.orStringRes
import me.obteno.io.shared.common.file.Attach
import me.obteno.io.shared.common.file.AttachFile
import me.obteno.io.shared.common.file.AttachImage
import me.obteno.io.shared.todo.ChoiceItem
import app.resources2.StringIds
import java.io.Serializable
import me.obteno.io.cps.R

/**
 * Subclasses pass their WorkType and their own desc and workId up here. Because they override both
 * properties, the getters below read the subclass values.
 */
sealed class Work(
    val type: WorkType,
    open var desc: String?,
    open var workId: String
) : ItemListDialog.ListItem,
    Serializable {

    /**
     * Declared in the body and not in a data class constructor, so the generated equals and copy
     * ignore it. copyWork therefore sets it again on every copy.
     */
    var essential = true


    /**
     * Uses isNullOrEmpty, so a description of a single space still counts as filled and gets the
     * first color. Only a null or empty description gets the second.
     */
    override fun getColor(): Int = if (desc.isNullOrEmpty().not()) {
        IOApp.themeColor26
    } else {
        IOApp.themeColor35
    }

    override fun getId(): String {
        return workId
    }

    override fun getIcon(): Int {
        return type.icon
    }

    override fun getTitle(): String {
        // Hands desc and the default title resource to orStringRes, which builds the title from
        // them.
        return desc.orStringRes(R.string.workDefaultTitle)
    }

    /**
     * Checks whether the Work is filled in.
     * The base check only requires a description; subclasses additionally return false
     * when any of their own items could be considered inadequate.
     */
    open fun isValidate(): Boolean {
        // A description of only spaces passes here, even though the list checks in the subclasses
        // reject blank entries.
        return !desc.isNullOrEmpty()
    }

    /**
     * There is no isValidate override, so only desc is checked, and nothing in this class compares
     * min with max.
     */
    data class Text(
        var isNumberOnly: Boolean = false,
        override var desc: String? = null,
        override var workId: String = Random.nextInt().toString(),
        var min: Double? = null,
        var max: Double? = null,
    ) : Work(WorkType.TEXT, desc, workId)

    data class Barcode(
        override var desc: String? = null,
        override var workId: String = Random.nextInt().toString(),
    ) : Work(WorkType.BARCODE, desc, workId)

    data class ChoiceSingle(
        override var desc: String? = null,
        var selectItems: List<ChoiceItem>? = null,
        override var workId: String = Random.nextInt().toString(),
    ) : Work(WorkType.CHOICE_SINGLE, desc, workId) {
        override fun isValidate(): Boolean {
            // Only blank choice names fail. A null or empty selectItems gives a null or empty
            // filter result and passes, while items named "Yes" and " " leave one match and return
            // false.
            return super.isValidate() && selectItems?.filter {
                it?.choiceName.isNullOrBlank()
            }.isNullOrEmpty()
        }
    }


    data class ChoiceMulti(
        override var desc: String? = null,
        var selectItems: List<ChoiceItem>? = null,
        override var workId: String = Random.nextInt().toString(),
    ) : Work(WorkType.CHOICE_MULTI, desc, workId) {
        override fun isValidate(): Boolean {
            // Same rule as ChoiceSingle; the two classes differ only in their WorkType.
            return super.isValidate() && selectItems?.filter {
                it?.choiceName.isNullOrBlank()
            }.isNullOrEmpty()
        }
    }

    data class Checklist(
        override var desc: String? = null,
        var checkItems: List<WorkYNCheck>? = null,
        override var workId: String = Random.nextInt().toString(),
    ) : Work(WorkType.CHECKLIST, desc, workId) {
        override fun isValidate(): Boolean {
            return super.isValidate() && checkItems?.filter {
                // Each check item needs a non-blank desc, but a checklist with no items at all
                // still passes.
                it.desc.isNullOrBlank()
            }.isNullOrEmpty()
        }
    }

    data class SimpleCheckList(
        override var desc: String? = null,
        var checkItems: List<String>? = null,
        override var workId: String = Random.nextInt().toString(),
    ) : Work(WorkType.SIMPLE_CHECKLIST, desc, workId) {
        override fun isValidate(): Boolean {
            return super.isValidate() && checkItems?.filter {
                // Here the items are plain strings, so each string itself must be non-blank; a
                // null list passes.
                it.isNullOrBlank()
            }.isNullOrEmpty()
        }
    }

    data class Image(
        var picCameraOnly: Boolean = false,
        override var desc: String? = null,
        override var workId: String = Random.nextInt().toString(),
    ) : Work(WorkType.IMAGE, desc, workId)

    data class ImageGuide(
        override var desc: String? = null,
        var guideImage: AttachImage? = null,
        override var workId: String = Random.nextInt().toString(),
        var takePictureOnly: Boolean = false,
    ) : Work(WorkType.IMAGE_GUIDE, desc, workId) {

        override fun isValidate(): Boolean {
            // A guide image is required. copyWork leaves it null when the source had none, so such
            // a copy fails this check.
            return super.isValidate() && guideImage != null
        }

    }

    data class ImageGuideNormal(
        override var desc: String? = null,
        var images: List<AttachImage>? = null,
        var files: List<AttachFile>? = null,
        override var workId: String = Random.nextInt().toString(),
        var takePictureOnly: Boolean = false,
    ) : Work(WorkType.IMAGE_GUIDE_NORMAL, desc, workId) {

        override fun isValidate(): Boolean {
            // Needs at least one image or one file; for example, an empty images list with one
            // file is valid.
            return super.isValidate() && (images.isNullOrEmpty().not() || files.isNullOrEmpty().not())
        }

    }

    data class Signature(
        override var desc: String? = null,
        override var workId: String = Random.nextInt().toString(),
    ) : Work(WorkType.SIGNATURE, desc, workId)


    companion object {

        /**
         * Compares typeName with the simple Java class name of each WorkType member in order, so
         * the first equal name wins, and any unmatched name gives a blank Text. Each result is a
         * new instance with default settings, a random workId and essential set to true.
         */
        fun createByTypeName(typeName: String): Work {
            return when (typeName) {
                WorkType.TEXT::class.java.simpleName -> Text()
                WorkType.BARCODE::class.java.simpleName -> Barcode()
                WorkType.CHOICE_SINGLE::class.java.simpleName -> ChoiceSingle()
                WorkType.CHOICE_MULTI::class.java.simpleName -> ChoiceMulti()
                WorkType.CHECKLIST::class.java.simpleName -> Checklist()
                WorkType.SIMPLE_CHECKLIST::class.java.simpleName -> SimpleCheckList()
                WorkType.IMAGE::class.java.simpleName -> Image()
                WorkType.IMAGE_GUIDE::class.java.simpleName -> ImageGuide()
                WorkType.IMAGE_GUIDE_NORMAL::class.java.simpleName -> ImageGuideNormal()
                WorkType.SIGNATURE::class.java.simpleName -> Signature()
                else -> Text()
            }
        }

        /**
         * Copies a work under a newly generated workId.
         * When [keepOldAttach] is true, every copied attachment gets the COPY action.
         */
        fun copyWork(
            work: Work,
            keepOldAttach: Boolean = false
        ): Work {
            // The when has no else branch, so it must stay exhaustive over the sealed subclasses:
            // adding a subclass stops this from compiling until a branch is added. No branch
            // passes workId, so every copy takes a new Random.nextInt default.
            return when (work) {
                is Text -> {
                    // min and max are passed by name because workId sits between desc and them in
                    // the constructor and must keep its fresh default.
                    Text(work.isNumberOnly, work.desc, min = work.min, max = work.max).apply {
                        // essential is not a constructor parameter, so each branch sets it after
                        // construction with apply.
                        this.essential = work.essential
                    }
                }

                is Barcode -> {
                    Barcode(work.desc).apply {
                        this.essential = work.essential
                    }
                }

                is ChoiceSingle -> {
                    ChoiceSingle(
                        work.desc,
                        selectItems = work.selectItems?.toMutableList()
                    ).apply {
                        this.essential = work.essential
                    }
                }

                is ChoiceMulti -> {
                    ChoiceMulti(
                        work.desc,
                        selectItems = work.selectItems?.toMutableList()
                    ).apply {
                        this.essential = work.essential
                    }
                }

                is Checklist -> {
                    // As with the choice lists, the list is new but its WorkYNCheck items are the
                    // same objects as in the source.
                    Checklist(work.desc, checkItems = work.checkItems?.toMutableList()).apply {
                        this.essential = work.essential
                    }
                }

                is SimpleCheckList -> {
                    // Strings cannot change, so a new list is enough for a full copy here.
                    SimpleCheckList(work.desc, checkItems = work.checkItems?.toMutableList()).apply {
                        this.essential = work.essential
                    }
                }

                is Image -> {
                    // picCameraOnly is passed by position because it is the first parameter, ahead
                    // of desc.
                    Image(work.picCameraOnly, work.desc).apply {
                        this.essential = work.essential
                    }
                }

                is ImageGuide -> {
                    // A new attachment is created only when there is a guide image
                    val attachImage = work.guideImage?.let { AttachImage().apply {
                        // The new AttachImage takes over the id, image, name, size and match of
                        // the source, so later edits to the copy's fields do not reach the source
                        // attachment.
                        imgId = work.guideImage?.imgId
                        attachImg = work.guideImage?.attachImg
                        attachImgName = work.guideImage?.attachImgName
                        attachImgSize = work.guideImage?.attachImgSize
                        match = work.guideImage?.match
                        // keepOldAttach wins over the original action. Otherwise the original
                        // action is kept, and NONE is used when there was no original action.
                        action = if (keepOldAttach) Attach.Action.COPY else work.guideImage?.action ?: Attach.Action.NONE
                    } }
                    // takePictureOnly is passed by name because workId comes before it in the
                    // constructor.
                    ImageGuide(work.desc, attachImage, takePictureOnly = work.takePictureOnly).apply {
                        this.essential = work.essential
                    }
                }

                is ImageGuideNormal -> {
                    // Each image is rebuilt as a new AttachImage, and a null images list stays
                    // null. Unlike the guide image branch, when keepOldAttach is false the source
                    // action is copied as is, with no NONE fallback.
                    val attachImages = work.images?.map { attach ->
                        AttachImage().apply {
                            imgId = attach.imgId
                            attachImg = attach.attachImg
                            attachImgName = attach.attachImgName
                            attachImgSize = attach.attachImgSize
                            match = attach.match
                            action = if (keepOldAttach) Attach.Action.COPY else attach.action
                        }
                    }
                    // Files are rebuilt the same way but without match. When keepOldAttach is
                    // true, every file also gets COPY.
                    val attachFiles = work.files?.map { attach ->
                        AttachFile().apply {
                            fileId = attach.fileId
                            attachFile = attach.attachFile
                            attachFileName = attach.attachFileName
                            attachFileSize = attach.attachFileSize
                            action = if (keepOldAttach) Attach.Action.COPY else attach.action
                        }
                    }
                    // As in the guide image branch, takePictureOnly is named so that workId keeps
                    // its fresh default.
                    ImageGuideNormal(
                        work.desc,
                        images = attachImages,
                        files = attachFiles,
                        takePictureOnly = work.takePictureOnly
                    ).apply {
                        this.essential = work.essential
                    }
                }

                is Signature -> {
                    Signature(work.desc).apply {
                        this.essential = work.essential
                    }
                }
            }
        }


    }


}
