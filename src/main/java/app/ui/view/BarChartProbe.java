/*
 * Reports the chart library's BarChart class, looked up by name; HorizontalBarChartProbe extends
 * this class.
 */
package app.ui.view;

import util.ClassLoaderHelper;

public class BarChartProbe extends BarLineChartBaseProbe {
    public final Class viewClass = ClassLoaderHelper.loadClass("com.github.mikephil.charting.charts.BarChart");

    @Override
    public Class getViewClass() {
        return viewClass;
    }
}
