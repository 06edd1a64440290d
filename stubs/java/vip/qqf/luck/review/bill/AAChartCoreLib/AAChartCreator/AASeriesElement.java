package vip.qqf.luck.review.bill.AAChartCoreLib.AAChartCreator;

import vip.qqf.luck.review.bill.AAChartCoreLib.AAOptionsModel.AAStates;

/**
 * Stand-in (see AAChartModel): one series, its name and its values.
 */
public class AASeriesElement {
    public String name;
    public Object[] data;

    public AASeriesElement name(String name) {
        this.name = name;
        return this;
    }

    public AASeriesElement data(Object[] data) {
        this.data = data;
        return this;
    }

    /**
     * This stub drops the states, which the library keeps for hover styling.
     */
    public AASeriesElement states(AAStates states) {
        return this;
    }
}
