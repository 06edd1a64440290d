package vip.qqf.luck.review.bill.AAChartCoreLib.AAOptionsModel;

/**
 * Stand-in (see AAChartModel): a pie series; each point is {name, value}. Its looks are dropped.
 */
public class AAPie {
    public Object[] data;

    public AAPie data(Object[] data) {
        this.data = data;
        return this;
    }

    public AAPie allowPointSelect(boolean allow) {
        return this;
    }

    public AAPie innerSize(String size) {
        return this;
    }

    public AAPie size(float size) {
        return this;
    }

    public AAPie dataLabels(AADataLabels dataLabels) {
        return this;
    }
}
