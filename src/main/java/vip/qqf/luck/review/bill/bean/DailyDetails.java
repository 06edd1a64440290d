/*
 * Groups one day's bill entries with that day's income and spending totals and its date string.
 * DetailsCardAdapter draws one card per instance; it prints the absolute value of outMoney, cuts
 * the year from date and compares date with today's yyyy-MM-dd string.
 */
package vip.qqf.luck.review.bill.bean;

import java.util.List;

public class DailyDetails {

    private double inMoney;
    private double outMoney;
    private List<DetailsInfo> dailyList;
    private String date;

    public double getInMoney() {
        return inMoney;
    }

    public void setInMoney(double inMoney) {
        this.inMoney = inMoney;
    }

    public double getOutMoney() {
        return outMoney;
    }

    public void setOutMoney(double outMoney) {
        this.outMoney = outMoney;
    }

    public List<DetailsInfo> getDailyList() {
        return dailyList;
    }

    public void setDailyList(List<DetailsInfo> dailyList) {
        this.dailyList = dailyList;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
