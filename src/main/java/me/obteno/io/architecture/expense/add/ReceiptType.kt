/*
 * The kinds of receipt a user can select: a picture or a PDF file.
 */
package me.obteno.io.architecture.expense.add

enum class ReceiptType {
    PICTURE, PDF
}
