package strings

/** A name put after a label in parentheses: "Leave" + "Annual".asLabelSuffix() -> "Leave(Annual)". */
fun String.asLabelSuffix(): String = "($this)"
