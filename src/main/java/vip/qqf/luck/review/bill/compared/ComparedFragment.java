/*
 * Shows two column charts, one for daily spending and one for daily income, and fills them from
 * the every-day-compare request. Both charts are first drawn with seven zero bars. When the income
 * chart reports that it has finished loading, the first data request is sent. On success, each
 * non-empty series redraws its chart with the dates as categories. The request is sent again each
 * time the fragment is shown after being hidden, and mIsLoading keeps a second request from
 * starting while one is in flight.
 */
package vip.qqf.luck.review.bill.compared;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import grass.deer.luckypiggybank.R;

import java.util.List;

import mdmcuor1.dbjsdymcb7.odflwxrak9.nbyso2.ApiRequest;

import u3ebf.u348c.u648.u384c.u348c.UserToken;

import vip.qqf.luck.review.bill.AAChartCoreLib.AAChartCreator.AAChartModel;
import vip.qqf.luck.review.bill.AAChartCoreLib.AAChartCreator.AAChartView;
import vip.qqf.luck.review.bill.AAChartCoreLib.AAChartCreator.AAMoveOverEventMessageModel;
import vip.qqf.luck.review.bill.AAChartCoreLib.AAChartCreator.AASeriesElement;
import vip.qqf.luck.review.bill.AAChartCoreLib.AAOptionsModel.AAHover;
import vip.qqf.luck.review.bill.AAChartCoreLib.AAOptionsModel.AAOptions;
import vip.qqf.luck.review.bill.AAChartCoreLib.AAOptionsModel.AAStates;
import vip.qqf.luck.review.bill.AAChartCoreLib.AAOptionsModel.AAStyle;
import vip.qqf.luck.review.bill.AAChartCoreLib.AAOptionsModel.AATooltip;
import vip.qqf.luck.review.bill.bean.ComparedModel;
import vip.qqf.luck.review.bill.bean.DetailsInfo;

public class ComparedFragment extends Fragment {
    /**
     * Spending chart and income chart. Only the income chart's load event starts the first
     * request.
     */
    private AAChartView mCvExpend, mCvIncome;

    /**
     * Set on the income chart's first finished load, so later load events do not send the request
     * again.
     */
    private boolean mIsInit;
    /**
     * True from the moment a request is sent until onFinish runs, for success or failure.
     */
    private boolean mIsLoading;

    /**
     * Builds the options for one single-series column chart. category may be null, as with the
     * zero placeholders, and data holds one value per bar in the same order as category.
     */
    private AAOptions buildChartOptions(String name, String[] category, Object[] data) {
        AAOptions options = new AAChartModel()
                .chartType("column")//图表类型
                .backgroundColor("#FFFFFF")
                .categories(category)
                .dataLabelsEnabled(false)
                .touchEventEnabled(true)//是否开启金手指交互事件
                .series(new AASeriesElement[]{
                        new AASeriesElement()
                                .name(name)
                                .states(new AAStates().hover(new AAHover().color("#FFCD00")))
                                .data(data)
                })
                .colorsTheme(new String[]{"#FFF5CB"})
                .legendEnabled(false)
                .axesTextColor("#7D7D7D")
                .animationType("easeOutCubic")
                .animationDuration(1200)
                .xAxisTickInterval(1)
                .yAxisGridLineWidth(0f)
                .yAxisAllowDecimals(false)
                .yAxisGridLineWidth(0.5f)
                .yAxisVisible(true)
                .aa_toAAOptions();
        // The tooltip script turns the category into a day label by changing its first dot to 月
        // and appending 日, so "3.15" shows as 3月15日, followed by name and the amount after a ¥
        // sign. name is pasted into the script as it is, inside a single-quoted literal.
        options.tooltip(new AATooltip()
                        .useHTML(true)
                        .formatter(" function () {\n" +
                                "        var date = this.x.replace('.', '月')+'日';\n" +
                                "        return '<div>'\n" +
                                "        + date\n" +
                                "        + '" + name + "</div>'\n" +
                                "        + '<div style=\\\"color:#F9DB61; font-size:13px\\\">\u00a5'\n" +
                                "        + this.y\n" +
                                "        + '</div>';\n" +
                                "        }")
                        .valueDecimals(2)
                        .backgroundColor("#333333")
                        .borderColor("#333333")
                        .borderRadius(4.5f)
                        .style(new AAStyle().color("#FFFFFF").fontSize(11))
                );
        return options;
    }

    private void initView(View view) {
        view.findViewById(R.id.tv_expend).setSelected(true);
        view.findViewById(R.id.tv_income).setSelected(true);
        mCvExpend = view.findViewById(R.id.cv_expend);
        mCvIncome = view.findViewById(R.id.cv_income);

        // The callback is set before the first draw, so it is already in place when that draw
        // finishes.
        mCvIncome.callBack = new AAChartView.AAChartViewCallBack() {

            @Override
            public void chartViewDidFinishLoad(AAChartView aaChartView) {
                if (!mIsInit) {
                    mIsInit = true;
                    loadData();
                }
            }

            @Override
            public void chartViewMoveOverEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel aaMoveOverEventMessageModel) {

            }
        };

        // Seven zero placeholders with no categories give both charts an empty baseline until real
        // data arrives.
        AAOptions outOptions = buildChartOptions("总支出", null, new Object[]{0, 0, 0, 0, 0, 0, 0});
        AAOptions inOptions = buildChartOptions("总入账", null, new Object[]{0, 0, 0, 0, 0, 0, 0});

        mCvExpend.aa_drawChartWithChartOptions(outOptions);
        mCvIncome.aa_drawChartWithChartOptions(inOptions);
    }

    private void loadData() {
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;

        // The token header is added to the shared request instance before the URL is set and the
        // call is made.
        ApiRequest request = ApiRequest.getInstance();
        request.addHeader(UserToken.getToken());
        request.setUrl("api/live/every-day-compare");

        request.execute(new ApiRequest.Callback<ComparedModel>(ComparedModel.class) {
            @Override
            public void onFinish(boolean success) {
                // Clearing the flag here rather than in onSuccess means a failed request still
                // lets the next show event try again.
                super.onFinish(success);
                mIsLoading = false;
            }

            @Override
            public void onSuccess(ComparedModel comparedModel) {
                super.onSuccess(comparedModel);
                // Each chart is redrawn only when its own list is non-empty. Otherwise it keeps
                // whatever it last showed, such as the zero placeholders.
                updateChartData("总支出", mCvExpend, comparedModel.getOutData());
                updateChartData("总入账", mCvIncome, comparedModel.getInData());
            }
        });
    }

    /**
     * Turns the list into two parallel arrays and redraws the chart. For example, [{date "3.14",
     * money 12.5}, {date "3.15", money 0}] gives categories ["3.14","3.15"] and data [12.5, 0.0].
     * A null or empty list returns without drawing.
     */
    private void updateChartData(String title, AAChartView chartView, List<DetailsInfo> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }

        String[] category = new String[datas.size()];
        Object[] data = new Object[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            DetailsInfo info = datas.get(i);
            category[i] = info.getDate();
            data[i] = info.getMoney();
        }
        chartView.aa_drawChartWithChartOptions(buildChartOptions(title, category, data));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_compared, null);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Recycles both chart views when the fragment's view goes away.
        super.onDestroyView();
        mCvExpend.recycle();
        mCvIncome.recycle();
    }

    /**
     * Fires when the fragment is shown again through hide and show. The mIsLoading guard drops the
     * call if a request is already pending.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }
}
