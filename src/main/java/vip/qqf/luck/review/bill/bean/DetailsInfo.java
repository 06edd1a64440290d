/*
 * Describes one bill entry or one chart point: amount, category text, creation time, date and a
 * percent value. DailyDetailsAdapter reads type, createTime and money for list rows, and
 * ComparedFragment reads date and money for chart bars.
 */
package vip.qqf.luck.review.bill.bean;

/**
 * A type of 其他 with a positive money value is shown with a separate income icon.
 */
public class DetailsInfo {

    private double money;
    private String type;
    private String createTime;
    private String date;
    private double percent;

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }
}
