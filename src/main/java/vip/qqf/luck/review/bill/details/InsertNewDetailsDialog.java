/*
 * An activity styled as a dialog that takes a bill amount and a category, for expense (type 0) or
 * income (type 1), and passes the amount to the presenter. onCreate finds the views, wires clicks,
 * then creates the presenter and asks it for expense mode. The presenter answers through the
 * InsertNewDetailsView callbacks: updateBillTypeView, showLoading, hideLoading, showToast and
 * onSubmitSuccess. The chosen category index is held by both the presenter and the adapter, and
 * each item click sets both.
 */
package vip.qqf.luck.review.bill.details;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;

import grass.deer.luckypiggybank.R;

import java.util.List;
import java.util.regex.Pattern;

import evtelix.mwqswahvdf3.nsqn1.jfeahstcw3.rxngak4.adynhj0.BaseActivity;

import u3d38.u348c.u348c.u348c.u381b.StatusBarColorUtils;

import u3ebf.u348c.u648.u384c.u348c.u4fd.InsertNewDetailsPresenter;
import u3ebf.u348c.u648.u384c.u348c.u4fd.InsertNewDetailsPresenterImpl;
import u3ebf.u348c.u648.u384c.u348c.u4fd.InsertNewDetailsView;

import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common_library.base.adapter.SuperBaseAdapter;
import vip.qqf.luck.review.bill.bean.BillType;

public class InsertNewDetailsDialog extends BaseActivity implements InsertNewDetailsView {


    private ImageView mIvClose;
    private TextView mTvExpend;
    private TextView mTvIncome;
    private EditText mEtMoney;
    private RecyclerView mRvBillType;
    private TextView mBtnConfirm;
    private LinearLayout mRlLoading;

    private InsertNewDetailsPresenter mDetailsPresenter;

    private BillTypeAdapter mBillTypeAdapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The colour is an ARGB hex string; the boolean flags are passed through to
        // StatusBarColorUtils unchanged.
        StatusBarColorUtils.setStatusBarColor(this, false, "#B3000000", true);
        setContentView(R.layout.activity_new_details);
        // The order matters: initListener attaches to the views and to mBillTypeAdapter that
        // initView creates, and initData comes last so the presenter's first update finds the
        // adapter ready.
        initView();
        initListener();
        initData();
    }

    private void initData() {
        mDetailsPresenter = new InsertNewDetailsPresenterImpl(this, this);
        // Starts in expense mode, the same call selectExpend makes.
        mDetailsPresenter.switchBillType(0);
    }

    private void initListener() {
        QfqFunctionUtil.setClickEvent(mIvClose, this::finish);
        QfqFunctionUtil.setClickEvent(mTvExpend, this::selectExpend);
        QfqFunctionUtil.setClickEvent(mTvIncome, this::selectIncome);
        QfqFunctionUtil.setClickEvent(mBtnConfirm, this::submit);
        // The presenter is updated before the adapter, so both hold the same index once the
        // handler returns.
        mBillTypeAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mDetailsPresenter.setSelectedIndex(position);
                mBillTypeAdapter.setSelectedIndex(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {}
        });
    }

    private void initView() {
        mIvClose = findViewById(R.id.iv_close);
        mTvExpend = findViewById(R.id.tv_expend);
        mTvIncome = findViewById(R.id.tv_income);
        mEtMoney = findViewById(R.id.et_money);
        mRvBillType = findViewById(R.id.rv_bill_type);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mRlLoading = findViewById(R.id.rl_loading);


        // The adapter starts with no data; updateBillTypeView fills it.
        mBillTypeAdapter = new BillTypeAdapter(this, null);
        mRvBillType.setLayoutManager(new GridLayoutManager(this, 6));
        mRvBillType.setHasFixedSize(true);
        mRvBillType.setAdapter(mBillTypeAdapter);
        // Caps the amount at 10 characters, so "1234567.89" fits but "12345678.90" cannot be
        // typed.
        mEtMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

    }

    private void selectIncome() {
        mDetailsPresenter.switchBillType(1);
    }

    private void selectExpend() {
        mDetailsPresenter.switchBillType(0);
    }

    private void submit() {
        String bill = mEtMoney.getText().toString();
        if(TextUtils.isEmpty(bill)) {
            showToast("请输入账单金额");
            return;
        }
        // Pattern.matches needs the whole string to match: digits, then optionally a dot and at
        // least one digit. "12.5" and "0" pass; "12.", ".5" and "-3" fail. The number of decimals
        // is not limited, so "1.999" passes.
        if(!Pattern.matches("^\\d+(\\.\\d+)?",bill)) {
            showToast("请输入正确金额");
            return;
        }
        mDetailsPresenter.submit(bill);
    }

    @Override
    public void updateBillTypeView(int type, List<BillType> billTypes, int selectedIndex) {
        mTvExpend.setSelected(type == 0);
        // Any type other than 0 selects the income tab.
        mTvIncome.setSelected(type != 0);
        mBillTypeAdapter.setNewDatas(billTypes,selectedIndex);
    }

    @Override
    public void onSubmitSuccess() {
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips release if the presenter was never created.
        if (mDetailsPresenter != null)
            mDetailsPresenter.release();
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish goes through here, so both the close button and a successful submit use
        // this exit animation with no enter animation.
        overridePendingTransition(0, com.mbridge.msdk.R.anim.mbridge_anim_bottom_dialog_out);
    }

    @Override
    public void showToast(String text) {
        ToastUtils.showShort(text);
    }

    @Override
    public void showLoading() {
        // The loading layout is shown here and hidden in hideLoading.
        mRlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mRlLoading.setVisibility(View.GONE);
    }
}
