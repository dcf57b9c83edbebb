// Replaces MPAndroidChart's data set interface under the shrunk name the app's marker views use
// (w2.b_2, whose getColor() is the set's first colour); the Maven registry does not serve it.
package w2

abstract class b_2 {
    abstract fun getColor(): Int
}
