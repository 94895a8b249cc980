/*
 * Reports HorizontalBarChart, looked up by name, overriding the BarChart class that BarChartProbe
 * reports.
 */
package app.ui.view;

import util.ClassLoaderHelper;

public final class HorizontalBarChartProbe extends BarChartProbe {
    public final Class viewClass = ClassLoaderHelper.loadClass("com.github.mikephil.charting.charts.HorizontalBarChart");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
