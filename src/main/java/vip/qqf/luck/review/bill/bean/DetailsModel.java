/*
 * Holds a bill details response: spending and income totals plus the list of entries.
 */
package vip.qqf.luck.review.bill.bean;

import java.util.List;

import u4fd.u622.u4fd.u348c.JsonField;

public class DetailsModel {

    private Total outMoney;
    private Total inMoney;
    /**
     * The JsonField annotation ties this list to the payload key line20 rather than to the field
     * name.
     */
    @JsonField("line20")
    private List<DetailsInfo> detailsList;

    public Total getOutMoney() {
        return outMoney;
    }

    public void setOutMoney(Total outMoney) {
        this.outMoney = outMoney;
    }

    public Total getInMoney() {
        return inMoney;
    }

    public void setInMoney(Total inMoney) {
        this.inMoney = inMoney;
    }

    public List<DetailsInfo> getDetailsList() {
        return detailsList;
    }

    public void setDetailsList(List<DetailsInfo> detailsList) {
        this.detailsList = detailsList;
    }

}
