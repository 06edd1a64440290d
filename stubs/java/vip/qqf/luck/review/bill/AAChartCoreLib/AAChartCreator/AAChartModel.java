package vip.qqf.luck.review.bill.AAChartCoreLib.AAChartCreator;

import vip.qqf.luck.review.bill.AAChartCoreLib.AAOptionsModel.AAOptions;

/**
 * Stand-in for the AAChartCore chart library, which no registry here serves (see README): a
 * chart's settings. It keeps what AAChartView's plain page draws (type, x labels, series); the
 * looks it is given are taken and dropped.
 */
public class AAChartModel {
    public String chartType;
    public String[] categories;
    public Object[] series;

    public AAChartModel chartType(String chartType) {
        this.chartType = chartType;
        return this;
    }

    public AAChartModel categories(String[] categories) {
        this.categories = categories;
        return this;
    }

    /**
     * AASeriesElement or AAPie items.
     */
    public AAChartModel series(Object[] series) {
        this.series = series;
        return this;
    }

    public AAChartModel backgroundColor(String color) {
        return this;
    }

    public AAChartModel dataLabelsEnabled(boolean enabled) {
        return this;
    }

    public AAChartModel touchEventEnabled(boolean enabled) {
        return this;
    }

    public AAChartModel legendEnabled(boolean enabled) {
        return this;
    }

    public AAChartModel tooltipEnabled(boolean enabled) {
        return this;
    }

    public AAChartModel colorsTheme(Object[] colors) {
        return this;
    }

    public AAChartModel axesTextColor(String color) {
        return this;
    }

    public AAChartModel animationType(String type) {
        return this;
    }

    public AAChartModel animationDuration(int duration) {
        return this;
    }

    public AAChartModel xAxisTickInterval(int interval) {
        return this;
    }

    public AAChartModel yAxisGridLineWidth(float width) {
        return this;
    }

    public AAChartModel yAxisAllowDecimals(boolean allow) {
        return this;
    }

    public AAChartModel yAxisVisible(boolean visible) {
        return this;
    }

    public AAOptions aa_toAAOptions() {
        return new AAOptions(this);
    }
}
