/*
 * Reports the chart library's BarLineChartBase, looked up by name; BarChartProbe extends this
 * class.
 */
package app.ui.view;

import util.ClassLoaderHelper;

public class BarLineChartBaseProbe extends ChartBaseProbe {
    public final Class viewClass = ClassLoaderHelper.loadClass("com.github.mikephil.charting.charts.BarLineChartBase");

    @Override
    public Class getViewClass() {
        return viewClass;
    }
}
