package vip.qqf.luck.review.bill.bean;

/**
 * A sum of money, as the backend sends it: {"money": 12.5}.
 */
public class Total {

    private double money;

    public double getMoney() {
        return money;
    }
}
