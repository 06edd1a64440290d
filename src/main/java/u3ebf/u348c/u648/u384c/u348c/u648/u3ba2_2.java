package u3ebf.u348c.u648.u384c.u348c.u648;

import android.content.Context;

import mdmcuor1.dbjsdymcb7.odflwxrak9.nbyso2.ApiRequest;
import u3ebf.u348c.u648.u384c.u348c.UserToken;
import vip.qqf.luck.review.bill.bean.StatisticsModel;

public class u3ba2_2 implements u648_2 {

    private u1eb8_2 mView;
    private int mType;
    /**
     * The callback of the load whose answer may still be shown; any other answer is dropped.
     */
    private ApiRequest.Callback<StatisticsModel> mPending;

    public u3ba2_2(Context context, u1eb8_2 view) {
        mView = view;
    }

    @Override
    public void ӽ(int type) {
        mType = type;
        ApiRequest request = ApiRequest.getInstance();
        request.addHeader(UserToken.getToken());
        request.setUrl("api/live/bill-statistics");
        request.addParam("billType", type);
        mPending = new ApiRequest.Callback<StatisticsModel>(StatisticsModel.class) {
            @Override
            public void onSuccess(StatisticsModel model) {
                if (mView == null || mPending != this) {
                    return;
                }
                mView.switchStatisticsView(type, model);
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
    public void Ẹ(int type) {
        ӽ(type);
    }

    @Override
    public int و() {
        return mType;
    }

    @Override
    public void آ() {
        mPending = null;
    }

    @Override
    public void ޙ() {
        mView = null;
    }
}
