package listener

interface ItemClickListener {
    fun onItemClick(item: Any)
}
