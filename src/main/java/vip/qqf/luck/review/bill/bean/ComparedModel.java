/*
 * Carries the two daily comparison series returned by the compare request, spending in outData and
 * income in inData, each a list of DetailsInfo points whose date and money become chart bars.
 */
package vip.qqf.luck.review.bill.bean;

import java.util.List;

public class ComparedModel {

    private List<DetailsInfo> outData;
    private List<DetailsInfo> inData;

    public List<DetailsInfo> getOutData() {
        return outData;
    }

    public void setOutData(List<DetailsInfo> outData) {
        this.outData = outData;
    }

    public List<DetailsInfo> getInData() {
        return inData;
    }

    public void setInData(List<DetailsInfo> inData) {
        this.inData = inData;
    }

}
