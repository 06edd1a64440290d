package vip.qqf.luck.review.bill.AAChartCoreLib.AAOptionsModel;

import vip.qqf.luck.review.bill.AAChartCoreLib.AAChartCreator.AAChartModel;

/**
 * Stand-in (see AAChartModel): a chart's full options, the model they came from; the tooltip is
 * dropped.
 */
public class AAOptions {
    public final AAChartModel model;

    public AAOptions(AAChartModel model) {
        this.model = model;
    }

    public AAOptions tooltip(AATooltip tooltip) {
        return this;
    }
}
