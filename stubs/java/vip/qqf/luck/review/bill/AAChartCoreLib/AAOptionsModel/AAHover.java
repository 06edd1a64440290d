package vip.qqf.luck.review.bill.AAChartCoreLib.AAOptionsModel;

/**
 * Stand-in (see AAChartModel): a point's look under a touch; dropped.
 */
public class AAHover {

    public AAHover color(String color) {
        return this;
    }
}
