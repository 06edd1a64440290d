package vip.qqf.luck.review.bill.AAChartCoreLib.AAOptionsModel;

/**
 * Stand-in (see AAChartModel): how a pie's labels look; the plain page draws its own.
 */
public class AADataLabels {

    public AADataLabels allowOverlap(boolean allow) {
        return this;
    }

    public AADataLabels softConnector(boolean soft) {
        return this;
    }

    public AADataLabels enabled(boolean enabled) {
        return this;
    }

    public AADataLabels useHTML(boolean useHTML) {
        return this;
    }

    public AADataLabels distance(float distance) {
        return this;
    }

    public AADataLabels format(String format) {
        return this;
    }
}
