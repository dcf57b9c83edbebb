// Replaces MPAndroidChart's IBarDataSet and ILineDataSet (com.github.mikephil.charting.interfaces.
// datasets), which the Maven registry does not serve; abstract classes here, so that they carry the
// data set's members in both the property and the getX form the app calls.
package com.github.mikephil.charting.interfaces.datasets

import com.github.mikephil.charting.data.DataSet
import com.github.mikephil.charting.data.Entry

abstract class IBarDataSet(entries: List<s2.c_2>?, label: String) : w2.a_2(entries, label)

abstract class ILineDataSet(entries: List<Entry>?, label: String) : DataSet<Entry>(entries, label)
