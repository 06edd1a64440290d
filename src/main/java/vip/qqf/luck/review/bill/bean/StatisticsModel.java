/*
 * Holds a statistics response, made of one Total and a list of DetailsInfo entries.
 */
package vip.qqf.luck.review.bill.bean;

import java.util.List;

import u4fd.u622.u4fd.u348c.JsonField;

public class StatisticsModel {
    /**
     * The JsonField annotations bind this field to key data1 and the list below to key data2, so
     * the payload keys do not follow the field names.
     */
    @JsonField("data1")
    private Total total;

    @JsonField("data2")
    private List<DetailsInfo> statisticsList;

    public Total getTotal() {
        return total;
    }

    public void setTotal(Total total) {
        this.total = total;
    }

    public List<DetailsInfo> getStatisticsList() {
        return statisticsList;
    }

    public void setStatisticsList(List<DetailsInfo> statisticsList) {
        this.statisticsList = statisticsList;
    }
}
