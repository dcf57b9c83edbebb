// Replaces MPAndroidChart's GradientColor under the shrunk name the app's chart code also uses
// (z2.a_2); the Maven registry does not serve MPAndroidChart. b() is the start and a() the end colour.
package z2

open class a_2(val startColor: Int, val endColor: Int) {
    fun b(): Int = startColor

    fun a(): Int = endColor
}
