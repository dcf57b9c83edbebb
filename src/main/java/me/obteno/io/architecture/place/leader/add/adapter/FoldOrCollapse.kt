package me.obteno.io.architecture.place.leader.add.adapter

// 折叠/展开
data class FoldOrCollapse(val action: () -> Unit) : PlaceLeaderAddAdapter.UiModel()
