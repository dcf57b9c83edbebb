// Replaces MPAndroidChart's LineChartRenderer, imported by the app as chartrender.LineRenderer (the
// Maven registry does not serve MPAndroidChart): the renderer in A2.f_2 under this name.
package chartrender

typealias LineRenderer = A2.f_2
