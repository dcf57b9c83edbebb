// Replaces MPAndroidChart's ViewPortHandler, imported by the app as chartutil.ViewPort (the Maven
// registry does not serve MPAndroidChart): com.github.mikephil.charting.utils.ViewPortHandler.
package chartutil

typealias ViewPort = com.github.mikephil.charting.utils.ViewPortHandler
