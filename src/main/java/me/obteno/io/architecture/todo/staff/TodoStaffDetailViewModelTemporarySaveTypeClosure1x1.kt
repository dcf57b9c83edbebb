package me.obteno.io.architecture.todo.staff

import com.google.gson.reflect.TypeToken
import java.util.HashMap
import me.obteno.io.architecture.data.todo.TodoTaskReport

class TodoStaffDetailViewModelTemporarySaveTypeClosure1x1: TypeToken<HashMap<String, TodoTaskReport>>()
