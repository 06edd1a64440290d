/*
 * Shows the bill details screen: total spending and income at the top, then a list of day cards,
 * or an empty view when there are none. Loading is handed to a DetailsPresenterImpl, which gets
 * this fragment as its DetailsView and reports back through showTotalView, showDetailsListView,
 * showEmptyView and showToast. Tapping the add button opens InsertNewDetailsDialog for a result,
 * and any returning result reloads the data. The presenter is released when the view is destroyed.
 */
package vip.qqf.luck.review.bill.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ToastUtils;

import grass.deer.luckypiggybank.R;

import java.util.List;
import java.util.Locale;

import u1eb8.u348c.u348c.u3804.StatusBarUtils;

import u3ebf.u348c.u648.u384c.u348c.u4fd.DetailsView;
import u3ebf.u348c.u648.u384c.u348c.u4fd.DetailsPresenter;
import u3ebf.u348c.u648.u384c.u348c.u4fd.DetailsPresenterImpl;

import vip.qqf.luck.review.bill.bean.DailyDetails;
import vip.qqf.luck.review.bill.bean.Total;

public class DetailsFragment extends Fragment implements DetailsView {
    /**
     * Request code used when opening InsertNewDetailsDialog.
     */
    public static final int REQUEST_CODE_NEW_DETAILS = 1001;

    private TextView mTvTotalExpend;
    private TextView mTvTotalIncome;
    private View mViewEmpty;
    private RecyclerView mRvDetails;

    private DetailsPresenter mDetailsPresenter;
    private DetailsCardAdapter mDetailsCardAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_details, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView tvTitle = view.findViewById(R.id.tv_title);
        RelativeLayout.LayoutParams tParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        // Pushes the title down by the status bar height so it sits below the status bar.
        tParams.topMargin = StatusBarUtils.getStatusBarHeight(getContext());
        tvTitle.setLayoutParams(tParams);

        mTvTotalExpend = view.findViewById(R.id.tv_total_expend);
        mTvTotalIncome = view.findViewById(R.id.tv_total_income);

        ImageView ivNewDetail = view.findViewById(R.id.iv_new_details);
        // The debounced listener ignores rapid repeat taps, so the dialog is not opened twice.
        ivNewDetail.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                Activity activity = getActivity();
                if (activity != null) {
                    // Started from the fragment so the result comes back to this fragment's
                    // onActivityResult.
                    startActivityForResult(new Intent(activity, InsertNewDetailsDialog.class), REQUEST_CODE_NEW_DETAILS);
                    activity.overridePendingTransition(com.mbridge.msdk.R.anim.mbridge_anim_bottom_dialog_in, 0);
                }
            }
        });
        mViewEmpty = view.findViewById(R.id.view_empty);
        mRvDetails = view.findViewById(R.id.rv_details);
        // Starts with a null list. Rows are supplied later through fillDatas in
        // showDetailsListView.
        mDetailsCardAdapter = new DetailsCardAdapter(getContext(), null);

        mRvDetails.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvDetails.setHasFixedSize(true);
        mRvDetails.setAdapter(mDetailsCardAdapter);

        // The presenter is created and asked to load only after every view it updates has been
        // assigned.
        mDetailsPresenter = new DetailsPresenterImpl(getContext(), this);
        mDetailsPresenter.loadData();
    }

    /**
     * Reloads for any request and result code, including a cancelled dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mDetailsPresenter.loadData();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Hides the empty view before filling, so a list shown after an empty state becomes visible.
     */
    @Override
    public void showDetailsListView(List<DailyDetails> datas) {
        mViewEmpty.setVisibility(View.GONE);
        mRvDetails.setVisibility(View.VISIBLE);
        mDetailsCardAdapter.fillDatas(datas, true);
    }

    @Override
    public void showEmptyView() {
        mViewEmpty.setVisibility(View.VISIBLE);
        mRvDetails.setVisibility(View.GONE);
    }

    @Override
    public void showTotalView(@Nullable Total outTotal, @Nullable Total inTotal) {
        showTotalView(mTvTotalExpend, outTotal);
        showTotalView(mTvTotalIncome, inTotal);
    }

    /**
     * Formats the amount with a leading ¥ and two decimals, for example 12.5 gives ¥12.50, and a
     * null total gives ¥0.00. Locale.ENGLISH keeps the dot as the decimal separator. The span
     * makes only the first character, the ¥ sign, 15dp.
     */
    private void showTotalView(TextView textView, Total total) {
        String money = String.format(Locale.ENGLISH, "\u00a5%1$.2f", total == null ? 0.0 : total.getMoney());
        SpannableString spannable = new SpannableString(money);
        spannable.setSpan(new AbsoluteSizeSpan(15, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Guards against a view destroyed before initView created the presenter.
        if (mDetailsPresenter != null) {
            mDetailsPresenter.release();
        }
    }
}
