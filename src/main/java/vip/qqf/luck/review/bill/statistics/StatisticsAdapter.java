/*
 * An adapter for the per-category statistics rows, each showing an icon, the category name, an
 * amount and a progress bar sized by the category's share. Icons come from a map keyed by category
 * name. The name "其他" occurs in both expense and income, so its lookup key gets the current bill
 * type appended; fillDatas sets that type.
 */
package vip.qqf.luck.review.bill.statistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import grass.deer.luckypiggybank.R;

import java.util.HashMap;
import java.util.List;

import vip.qqf.common.utils.QfqStringUtil;
import vip.qqf.common_library.base.adapter.BaseViewHolder;
import vip.qqf.common_library.base.adapter.SuperBaseAdapter;
import vip.qqf.luck.review.bill.bean.DetailsInfo;

public class StatisticsAdapter extends SuperBaseAdapter<DetailsInfo, BaseViewHolder> {


    /**
     * Keys are category names; the two "other" entries carry suffix 0 for expense and 1 for
     * income.
     */
    private HashMap<String, Integer> mIconMap;
    /**
     * The bill type from the latest fillDatas call, used only to build the "其他" key.
     */
    private int mBillType = 0;

    public StatisticsAdapter(Context context, List<DetailsInfo> datas) {
        super(context, datas);
        initIconMap();
    }

    private void initIconMap() {
        mIconMap = new HashMap<>();
        mIconMap.put("餐饮", R.mipmap.ic_food);
        mIconMap.put("交通", R.mipmap.ic_traffic);
        mIconMap.put("购物", R.mipmap.ic_shopping);
        mIconMap.put("生活", R.mipmap.ic_live);
        mIconMap.put("娱乐", R.mipmap.ic_play);
        mIconMap.put("宠物", R.mipmap.ic_pet);
        mIconMap.put("医疗", R.mipmap.ic_medical);
        mIconMap.put("其他0", R.mipmap.ic_other);

        mIconMap.put("生意", R.mipmap.ic_business);
        mIconMap.put("工资", R.mipmap.ic_salary);
        mIconMap.put("奖金", R.mipmap.ic_bonus);
        mIconMap.put("收红包", R.mipmap.ic_red_packet);
        mIconMap.put("转账", R.mipmap.ic_transfer);
        mIconMap.put("其他1", R.mipmap.ic_income_other);
    }


    @Override
    public BaseViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_statistics, parent, false);
        return new BaseViewHolder(v);
    }

    @Override
    public void bindData(BaseViewHolder holder, int position) {

        ImageView ivBillType = (ImageView) holder.getView(R.id.iv_bill_type);
        TextView tvBillDetailsType = (TextView) holder.getView(R.id.tv_type_name);
        ProgressBar pbRate = (ProgressBar) holder.getView(R.id.pb_rate);
        TextView tvBillMoney = (TextView) holder.getView(R.id.tv_bill_money);
        DetailsInfo info = getItem(position);
        String type = info.getType();

        //“其他”在支出和收入中都有，按账单类型区分图标
        if ("其他".equals(type)) {
            // For example, mBillType 1 turns the key into "其他1", which maps to ic_income_other.
            type = type + mBillType;
        }
        Integer res = mIconMap.get(type);
        // Any name not in the map falls back to the expense "other" icon.
        if (res == null) {
            res = R.mipmap.ic_other;
        }
        ivBillType.setImageResource(res);

        // The label shows the stored name, not the suffixed lookup key.
        tvBillDetailsType.setText(info.getType());
        tvBillMoney.setText(QfqStringUtil.format("¥%.2f", info.getMoney()));
        // With percent 0.25 and a bar max of 100, progress is 25; the cast truncates toward zero,
        // so 0.257 also gives 25.
        pbRate.setProgress((int) (info.getPercent() * pbRate.getMax()));
    }

    public void fillDatas(int billType,List<DetailsInfo> datas, boolean clear) {
        // The type is stored before the rows are replaced, so rows bound from the new data use the
        // new type.
        mBillType = billType;
        super.fillDatas(datas, clear);
    }

}
