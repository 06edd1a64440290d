package u3ebf.u348c.u648.u384c.u348c.u4fd;

import java.util.List;

import vip.qqf.luck.review.bill.bean.DailyDetails;
import vip.qqf.luck.review.bill.bean.Total;

/**
 * What the details presenter shows its results on.
 */
public interface DetailsView {

    void showToast(String msg);

    void showDetailsListView(List<DailyDetails> datas);

    void showEmptyView();

    void showTotalView(Total outTotal, Total inTotal);
}
