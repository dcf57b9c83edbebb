package me.obteno.io.architecture.todo

internal class TodoComponentsViewModelCreateSignatureWidgetClosure1x2(private val receiver: Any) : (String) -> Unit {
    override fun invoke(p0: String) {
        (receiver as TodoComponentsViewModel).loadAndUpdateSignatureComponent(p0)
    }
}
