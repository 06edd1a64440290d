package u3ebf.u348c.u648.u384c.u348c.u648;

import vip.qqf.luck.review.bill.bean.StatisticsModel;

/**
 * The statistics screen as its presenter sees it.
 */
public interface StatisticsView {

    void switchStatisticsView(int billType, StatisticsModel model);

    void showEmptyView();

    void showToast(String msg);
}
