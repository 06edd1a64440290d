/*
 * Loads the statistics of one bill type and shows them, keeping only the answer of the latest
 * load. Each load makes a new callback and stores it in mPending, and a callback that is no longer
 * mPending drops its answer. reset clears mPending, so even the newest answer is dropped, and
 * release drops the view.
 */
package u3ebf.u348c.u648.u384c.u348c.u648;

import android.content.Context;

import mdmcuor1.dbjsdymcb7.odflwxrak9.nbyso2.ApiRequest;
import u3ebf.u348c.u648.u384c.u348c.UserToken;
import vip.qqf.luck.review.bill.bean.StatisticsModel;

public class StatisticsPresenterImpl implements StatisticsPresenter {

    private StatisticsView mView;
    private int mType;
    /**
     * The callback of the load whose answer may still be shown; any other answer is dropped.
     */
    private ApiRequest.Callback<StatisticsModel> mPending;

    public StatisticsPresenterImpl(Context context, StatisticsView view) {
        mView = view;
    }

    @Override
    public void loadData(int type) {
        // Set when the load is asked for, not when it is answered, so getBillType reports the
        // requested type even if its answer is dropped.
        mType = type;
        ApiRequest request = ApiRequest.getInstance();
        request.addHeader(UserToken.getToken());
        request.setUrl("api/live/bill-statistics");
        request.addParam("billType", type);
        mPending = new ApiRequest.Callback<StatisticsModel>(StatisticsModel.class) {
            @Override
            public void onSuccess(StatisticsModel model) {
                // Loading 1 and then 0 replaces mPending, so the answer for 1 finds itself stale
                // and returns, whichever answer arrives first.
                if (mView == null || mPending != this) {
                    return;
                }
                mView.switchStatisticsView(type, model);
                // The statistics are passed on before this check, so an empty answer shows both
                // the statistics and the empty view.
                if (model.getStatisticsList() == null || model.getStatisticsList().isEmpty()) {
                    mView.showEmptyView();
                }
            }

            @Override
            public void onFailure(String message) {
                if (mView != null && mPending == this) {
                    mView.showToast(message);
                }
            }
        };
        request.execute(mPending);
    }

    @Override
    public void switchBillType(int type) {
        loadData(type);
    }

    @Override
    public int getBillType() {
        return mType;
    }

    @Override
    public void reset() {
        mPending = null;
    }

    @Override
    public void release() {
        mView = null;
    }
}
