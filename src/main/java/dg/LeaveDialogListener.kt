package dg

/**
 * The answer of a confirm dialog of the leave screens: [onOk] when the request goes ahead,
 * [onCancel] when it is dropped.
 */
interface LeaveDialogListener {
    fun onOk()

    fun onCancel(data: Any?)
}
