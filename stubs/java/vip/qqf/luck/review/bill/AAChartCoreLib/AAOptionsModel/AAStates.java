package vip.qqf.luck.review.bill.AAChartCoreLib.AAOptionsModel;

/**
 * Stand-in (see AAChartModel): a series' looks by state; dropped.
 */
public class AAStates {

    public AAStates hover(AAHover hover) {
        return this;
    }
}
