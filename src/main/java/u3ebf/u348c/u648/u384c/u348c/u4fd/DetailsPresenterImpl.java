/*
 * Loads the bill details for the details screen with one POST that carries the user's token. On
 * success the totals go to the view, and the entries are grouped into one card per date; when
 * there are none, the empty view is shown. The view is held only until release, and each callback
 * checks it for null, so an answer that lands after release is dropped. The context is not kept.
 */
package u3ebf.u348c.u648.u384c.u348c.u4fd;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mdmcuor1.dbjsdymcb7.odflwxrak9.nbyso2.ApiRequest;
import u3ebf.u348c.u648.u384c.u348c.UserToken;
import vip.qqf.luck.review.bill.bean.DailyDetails;
import vip.qqf.luck.review.bill.bean.DetailsInfo;
import vip.qqf.luck.review.bill.bean.DetailsModel;

public class DetailsPresenterImpl implements DetailsPresenter {

    /**
     * Null after release; the callbacks read it on the main thread.
     */
    private DetailsView mView;

    public DetailsPresenterImpl(Context context, DetailsView view) {
        mView = view;
    }

    @Override
    public void loadData() {
        ApiRequest request = ApiRequest.getInstance();
        request.addHeader(UserToken.getToken());
        request.setUrl("api/live/bill-details");
        request.execute(new ApiRequest.Callback<DetailsModel>(DetailsModel.class) {
            @Override
            public void onSuccess(DetailsModel model) {
                if (mView == null) {
                    return;
                }
                // The totals are shown even when the list turns out to be empty.
                mView.showTotalView(model.getOutMoney(), model.getInMoney());
                // A null list groups into no days, which leads to the empty view.
                List<DailyDetails> days = groupByDay(model.getDetailsList());
                if (days.isEmpty()) {
                    mView.showEmptyView();
                } else {
                    mView.showDetailsListView(days);
                }
            }

            @Override
            public void onFailure(String message) {
                if (mView != null) {
                    mView.showToast(message);
                }
            }
        });
    }

    /**
     * One DailyDetails a date, in the order the dates first come: its entries, the sum of its
     * positive amounts as inMoney and of its negative ones as outMoney.
     */
    private static List<DailyDetails> groupByDay(List<DetailsInfo> list) {
        Map<String, DailyDetails> days = new LinkedHashMap<>();
        if (list != null) {
            for (DetailsInfo info : list) {
                DailyDetails day = days.get(info.getDate());
                if (day == null) {
                    day = new DailyDetails();
                    day.setDate(info.getDate());
                    day.setDailyList(new ArrayList<>());
                    days.put(info.getDate(), day);
                }
                day.getDailyList().add(info);
                // Only amounts above zero count as income; zero and negative amounts go to
                // outMoney, so outMoney builds up as a sum of negatives. With entries of 5 and -3
                // on day d1 and -2 on day d2, d1 gets inMoney 5 and outMoney -3, and d2 gets
                // outMoney -2.
                if (info.getMoney() > 0) {
                    day.setInMoney(day.getInMoney() + info.getMoney());
                } else {
                    day.setOutMoney(day.getOutMoney() + info.getMoney());
                }
            }
        }
        // The map kept the dates in first-seen order, so the cards follow the order of the
        // backend's list.
        return new ArrayList<>(days.values());
    }

    @Override
    public void release() {
        mView = null;
    }
}
