/*
 * A fragment showing expense or income statistics: a header with the total, a donut chart and a
 * per-category list. initView sets up the views, draws expense mode with no model (a zero total),
 * then creates the presenter and loads type 0. The presenter reports back through
 * switchStatisticsView with a model, or through showEmptyView. Tab taps ask the presenter to
 * switch type. When the fragment is shown again the presenter is reset and reloaded. The presenter
 * and chart are released with the view.
 */
package vip.qqf.luck.review.bill.statistics;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;

import grass.deer.luckypiggybank.R;

import java.util.List;

import u1eb8.u348c.u348c.u3804.StatusBarUtils;

import u3ebf.u348c.u648.u384c.u348c.u648.StatisticsPresenter;
import u3ebf.u348c.u648.u384c.u348c.u648.StatisticsPresenterImpl;
import u3ebf.u348c.u648.u384c.u348c.u648.StatisticsView;

import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqStringUtil;
import vip.qqf.luck.review.bill.AAChartCoreLib.AAChartCreator.AAChartModel;
import vip.qqf.luck.review.bill.AAChartCoreLib.AAChartCreator.AAChartView;
import vip.qqf.luck.review.bill.AAChartCoreLib.AAOptionsModel.AADataLabels;
import vip.qqf.luck.review.bill.AAChartCoreLib.AAOptionsModel.AAPie;
import vip.qqf.luck.review.bill.bean.DetailsInfo;
import vip.qqf.luck.review.bill.bean.StatisticsModel;

public class StatisticsFragment extends Fragment implements StatisticsView {


    private TextView mTvIncome;
    private TextView mTvExpend;
    private TextView mTvTotalTitle;
    private TextView mTvTotalTitle2;
    private TextView mTvTotalMoney;
    private LinearLayout mLlStatisticsBox;
    private LinearLayout mViewEmpty;
    private AAChartView mCvTotal;

    private StatisticsPresenter mStatisticsPresenter;

    private StatisticsAdapter mStatisticsAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root view's layout_ attributes from the XML are not applied.
        View view = inflater.inflate(R.layout.fragment_bill_statistics, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView title = view.findViewById(R.id.tv_title);
        mTvIncome = view.findViewById(R.id.tv_income);
        mTvExpend = view.findViewById(R.id.tv_expend);
        mTvTotalTitle = view.findViewById(R.id.tv_total_title);
        mTvTotalTitle2 = view.findViewById(R.id.tv_total_title2);
        mTvTotalMoney = view.findViewById(R.id.tv_total_money);
        mLlStatisticsBox = view.findViewById(R.id.ll_statistics_box);
        mViewEmpty = view.findViewById(R.id.view_empty);
        mCvTotal = view.findViewById(R.id.cv_total);
        // The list is kept only through its adapter, so no field is needed for it.
        RecyclerView rvTotal = view.findViewById(R.id.rv_total);

        // The cast requires tv_title to sit directly in a RelativeLayout, or it throws. Its top
        // margin is the status bar's height.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) title.getLayoutParams();
        params.topMargin = StatusBarUtils.getStatusBarHeight(getContext());
        title.setLayoutParams(params);

        QfqFunctionUtil.setClickEvent(mTvExpend, this::selectExpend);
        QfqFunctionUtil.setClickEvent(mTvIncome, this::selectIncome);
        // The adapter starts empty; switchStatisticsView fills it once a model arrives.
        mStatisticsAdapter = new StatisticsAdapter(getContext(), null);
        rvTotal.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTotal.setHasFixedSize(true);
        rvTotal.setAdapter(mStatisticsAdapter);

        //初始用支出模式
        switchStatisticsView(0, null);
        // The first draw above runs before the presenter exists and only sets the tabs, the titles
        // and a "¥0.00" total, because a null model leaves the chart and the list untouched.
        mStatisticsPresenter = new StatisticsPresenterImpl(getContext(), this);
        mStatisticsPresenter.loadData(0);

    }

    private void selectIncome() {
        mStatisticsPresenter.switchBillType(1);
    }

    private void selectExpend() {
        mStatisticsPresenter.switchBillType(0);
    }


    @Override
    public void switchStatisticsView(int billType, StatisticsModel model) {
        // Each call shows the statistics box again, undoing any earlier showEmptyView.
        mLlStatisticsBox.setVisibility(View.VISIBLE);
        mViewEmpty.setVisibility(View.GONE);
        if (billType == 0) {
            mTvExpend.setSelected(true);
            mTvIncome.setSelected(false);
            mTvTotalTitle.setText("总支出");
            mTvTotalTitle2.setText("总支出构成");
        } else {
            mTvExpend.setSelected(false);
            mTvIncome.setSelected(true);
            mTvTotalTitle.setText("总入账");
            mTvTotalTitle2.setText("总入账构成");
        }
        // A null model counts as 0.0. For example, a total of 1234.5 becomes "¥1234.50".
        String totalText = QfqStringUtil.format("¥%1$.2f", model != null ? model.getTotal().getMoney() : 0.0);
        SpannableString span = new SpannableString(totalText);
        // Only index 0 to 1, the "¥" sign, gets the 26dp size; the true flag makes the size
        // density-independent.
        span.setSpan(new AbsoluteSizeSpan(26, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvTotalMoney.setText(span);

        if (model != null) {
            // The chart and the list are built from the same statistics list, and clear=true
            // replaces the old rows rather than appending to them.
            mCvTotal.aa_drawChartWithChartModel(configurePieChart(model.getStatisticsList()));
            mStatisticsAdapter.fillDatas(billType, model.getStatisticsList(), true);
        }
    }

    private AAChartModel configurePieChart(List<DetailsInfo> datas) {

        // The list must be non-null, or size() throws.
        int size = datas.size();
        //转化图标数据格式
        Object[][] dArray = new Object[size][2];
        for (int i = 0; i < size; i++) {
            DetailsInfo info = datas.get(i);
            // The chart sizes slices by relative value, so scaling every percent by 10000 keeps
            // the proportions. For example, 0.25 and 0.75 become 2500 and 7500, and the labels,
            // which use the chart's own point.percentage, read 25.00% and 75.00%.
            dArray[i] = new Object[]{info.getType(), info.getPercent() * 10000.0};
        }

        // innerSize 55% hollows the pie into a donut. With legend, tooltips and touch turned off,
        // the only text is the data labels, each showing a name and a percentage.
        return new AAChartModel()
                .chartType("pie")
                .backgroundColor("#FFFFFF")
                .legendEnabled(false)
                .tooltipEnabled(false)
                .touchEventEnabled(false)
                .dataLabelsEnabled(true)
                .colorsTheme(new Object[]{"#FCDA50", "#4B4017", "#645720", "#7D6C27", "#978230", "#AF9837", "#C9AE40", "#E2C347"})
                .series(new AAPie[]{
                        new AAPie()
                                .allowPointSelect(false)
                                .innerSize("55%")
                                .size(150.0F)
                                .dataLabels(new AADataLabels()
                                        .allowOverlap(true)
                                        .softConnector(true)
                                        .enabled(true)
                                        .useHTML(true)
                                        .distance(10.0F)
                                        .format("<div style='font-size:12px; color:#B2B2B2'>{point.name}{point.percentage:.2f}%</div>")
                                )
                                .data(dArray)

                });
    }

    @Override
    public void showEmptyView() {
        // Stays in effect until the next switchStatisticsView call shows the box again.
        mLlStatisticsBox.setVisibility(View.GONE);
        mViewEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released with the view, not in onDestroy; the chart is recycled right
        // after it.
        if (mStatisticsPresenter != null) mStatisticsPresenter.release();
        mCvTotal.recycle();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires only on hide/show transactions, so the first load comes from
        // initView and this path handles later returns to the fragment.
        if (!hidden) {
            // When the fragment is shown again, the presenter is reset and reloaded with its own
            // getBillType() value instead of the fixed 0 used in initView.
            mStatisticsPresenter.reset();
            mStatisticsPresenter.loadData(mStatisticsPresenter.getBillType());
        }
    }
}
