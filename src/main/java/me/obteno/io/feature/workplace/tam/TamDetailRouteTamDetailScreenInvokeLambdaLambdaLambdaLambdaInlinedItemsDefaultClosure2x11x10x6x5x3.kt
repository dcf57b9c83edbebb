package me.obteno.io.feature.workplace.tam

/**
 * index 위치의 항목을 [contentType] 에 넘겨 contentType 값을 계산하는 람다 타입.
 */
class TamDetailRouteTamDetailScreenInvokeLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure2x11x10x6x5x3<T>(

    private val contentType: (T) -> Any?,

    private val items: List<T>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // items[index] throws IndexOutOfBoundsException when index is outside 0 until items.size.
        return contentType(items[index])
    }
}
