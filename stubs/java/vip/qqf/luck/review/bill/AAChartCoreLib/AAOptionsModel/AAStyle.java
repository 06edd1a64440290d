package vip.qqf.luck.review.bill.AAChartCoreLib.AAOptionsModel;

/**
 * Stand-in (see AAChartModel): a text style; dropped.
 */
public class AAStyle {

    public AAStyle color(String color) {
        return this;
    }

    public AAStyle fontSize(float size) {
        return this;
    }
}
