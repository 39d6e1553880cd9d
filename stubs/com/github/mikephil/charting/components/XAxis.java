/*
 * Stand-in for the chart library (com.github.mikephil.charting), which no registry here serves.
 * Only what the app calls; the charts draw their data plainly.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
