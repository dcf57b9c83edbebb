/*
 * Declares eight constants, and values() lists them in declaration order with CreateToDo first.
 */
package util.Analysis.Todo

enum class Action {
    CreateToDo,
    ViewChild,
    EditChild,
    InfoChild,
    ViewParent,
    EditParent,
    EmpTodo,
    UploadError
}
