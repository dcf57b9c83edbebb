/*
 * Uploads an expense as a multipart request made of text form fields plus an optional receipt
 * file. executeUseCase asks RequestValues for both parts, hands them to uploadMultiParts, and
 * forwards either the callback's error message or an empty ResponseValue. Unlike the other use
 * cases here, requestValues is non-null, so there is no early exit.
 */
package me.obteno.io.architecture.data.expense.usecase

import android.text.TextUtils
import com.google.common.base.Preconditions
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.HashMap
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.ExpenseDataSource
import me.obteno.io.architecture.data.source.ExpenseRepository
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import unnamed.ShopLogger

class UploadExpense(repository: ExpenseRepository) : UseCase<UploadExpense.RequestValues, UploadExpense.ResponseValue>() {
    private val repository: ExpenseRepository = Preconditions.checkNotNull(repository, "Repository cannot be null")

    override fun executeUseCase(requestValues: RequestValues) {
        repository.uploadMultiParts(requestValues.buildFormFields(), requestValues.buildFileParts(), object : ExpenseDataSource.UploadCallback {
            override fun onError(message: String) {
                useCaseCallback.onError(message)
            }

            override fun onSuccess() {
                val value = ResponseValue()
                useCaseCallback.onSuccess(value)
            }
        })
    }

    class RequestValues(private val divId: String, private val categoryId: String, private val date: String,
                        private val price: String?, private val receipt: String?, private val provider: String?,
                        private  val memo: String?, private val file: File) : UseCase.RequestValues {
        fun buildFileParts(): List<MultipartBody.Part> {
            val parts = ArrayList<MultipartBody.Part>()

            // A missing file yields an empty part list, so the expense is sent with form fields
            // only.
            if (file.exists()) {
                try {
                    val imageBody = file.asRequestBody(MultipartBody.FORM)

                    // The file name is URL-encoded as UTF-8, so a name like "my receipt.jpg" is
                    // sent as "my+receipt.jpg".
                    parts.add(
                            MultipartBody.Part.createFormData("FILE",
                                    URLEncoder.encode(file.name, "utf-8"),
                                    imageBody))
                } catch (e: UnsupportedEncodingException) {
                    // On an encoding failure the exception is logged and the file part is left
                    // out, and the upload still proceeds.
                    ShopLogger.instance.logException(e)
                }
            }

            return parts
        }

        fun buildFormFields(): HashMap<String, String> {
            val map = HashMap<String, String>()
            map["DIV_ID"] = divId
            map["CATEGORY_ID"] = categoryId
            map["EXPENSE_DATE"] = date
            // price is added whenever it is non-null, even when it is empty. Receipt, provider and
            // memo below are added only when TextUtils.isEmpty is false, that is, when they are
            // non-null and non-empty.
            if (price != null) {
                // The trim predicate drops leading and trailing characters at or below a space, so
                // " 1200\n" becomes "1200".
                map["EXPENSE"] = price.trim { it <= ' ' }
            }

            if (!TextUtils.isEmpty(receipt)) {
                map["INVOICE_NUM"] = receipt!!.trim { it <= ' ' }
            }

            if (!TextUtils.isEmpty(provider)) {
                map["PROVIDER"] = provider!!.trim { it <= ' ' }
            }

            if (!TextUtils.isEmpty(memo)) {
                map["MEMO"] = memo!!.trim { it <= ' ' }
            }

            return map
        }
    }

    class ResponseValue : UseCase.ResponseValue
}
