/*
 * Renders one card per day, with a month-day header, that day's spending and income totals and a
 * nested list of its entries. The header is built from the yyyy-MM-dd date string and gets a 今天
 * suffix when it equals today's date. Today's date is taken once at construction and taken again
 * on every fillDatas, so a refill after midnight moves the suffix. The icon map built here is
 * handed to each nested DailyDetailsAdapter.
 */
package vip.qqf.luck.review.bill.details;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import grass.deer.luckypiggybank.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import vip.qqf.common.utils.QfqStringUtil;
import vip.qqf.common_library.base.adapter.BaseViewHolder;
import vip.qqf.common_library.base.adapter.SuperBaseAdapter;
import vip.qqf.luck.review.bill.bean.DailyDetails;

public class DetailsCardAdapter extends SuperBaseAdapter<DailyDetails, DetailsCardAdapter.CardViewHolder> {
    private HashMap<String, Integer> mIconMap;
    /**
     * Today's date as yyyy-MM-dd in the default time zone, compared against
     * DailyDetails.getDate().
     */
    private String mToday;

    public DetailsCardAdapter(Context context, List<DailyDetails> list) {
        super(context, list);

        getTodayDate();

        initIconMap();
    }

    private void getTodayDate() {
        mToday = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Keys must match the category strings in DetailsInfo.type. 其他1 is not a real category; it is
     * the key DailyDetailsAdapter builds for positive 其他 entries.
     */
    private void initIconMap() {
        mIconMap = new HashMap<>();
        mIconMap.put("餐饮", R.mipmap.ic_food);
        mIconMap.put("交通", R.mipmap.ic_traffic);
        mIconMap.put("购物", R.mipmap.ic_shopping);
        mIconMap.put("生活", R.mipmap.ic_live);
        mIconMap.put("娱乐", R.mipmap.ic_play);
        mIconMap.put("宠物", R.mipmap.ic_pet);
        mIconMap.put("医疗", R.mipmap.ic_medical);
        mIconMap.put("其他", R.mipmap.ic_other);
        mIconMap.put("生意", R.mipmap.ic_business);
        mIconMap.put("工资", R.mipmap.ic_salary);
        mIconMap.put("奖金", R.mipmap.ic_bonus);
        mIconMap.put("收红包", R.mipmap.ic_red_packet);
        mIconMap.put("转账", R.mipmap.ic_transfer);
        mIconMap.put("其他1", R.mipmap.ic_income_other);
    }

    @Override
    public void bindData(BaseViewHolder baseHolder, int position) {
        CardViewHolder holder = (CardViewHolder) baseHolder;
        DailyDetails details = getItem(position);

        // date must be non-null. The steps below assume the yyyy-MM-dd form.
        String date = details.getDate();

        // Drops everything up to the first hyphen, so yyyy-MM-dd becomes MM-dd, and MM-dd then
        // becomes MM月dd日 with leading zeros kept, for example 03-05 becomes 03月05日. With no
        // hyphen, indexOf returns -1 and substring(0) keeps the whole string.
        date = date.substring(date.indexOf("-") + 1);
        date = date.replace("-", "月");
        date += "日";

        // Compares against the untouched date from the model, not the reformatted label.
        if (TextUtils.equals(mToday, details.getDate())) {
            date += " 今天";
        }

        holder.tvDate.setText(date);
        // Spending is printed as an absolute value, so a total stored with a minus sign shows
        // without it.
        holder.tvDailyExpend.setText(QfqStringUtil.format("%.2f", Math.abs(details.getOutMoney())));
        holder.tvDailyIncome.setText(QfqStringUtil.format("%.2f", details.getInMoney()));

        // Each bind creates a new nested adapter and layout manager for that day's entries.
        DailyDetailsAdapter dailyDetailsAdapter = new DailyDetailsAdapter(mContext, mIconMap, details.getDailyList());
        holder.rvDailyDetails.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rvDailyDetails.setHasFixedSize(true);
        holder.rvDailyDetails.setAdapter(dailyDetailsAdapter);
    }

    /**
     * Refreshes mToday before the base class rebinds, so the 今天 marker follows the current date.
     */
    @Override
    public void fillDatas(List<DailyDetails> datas, boolean forceUpdate) {
        getTodayDate();
        super.fillDatas(datas, forceUpdate);
    }

    @Override
    public CardViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_detail, parent, false);
        return new CardViewHolder(view);
    }

    /**
     * Looks up the four card views once per holder, so bindData can use them without repeated
     * lookups.
     */
    public static class CardViewHolder extends BaseViewHolder {
        public TextView tvDate;
        public TextView tvDailyExpend;
        public TextView tvDailyIncome;
        public RecyclerView rvDailyDetails;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);

            tvDate = (TextView) getView(R.id.tv_date);
            tvDailyExpend = (TextView) getView(R.id.tv_daily_expend);
            tvDailyIncome = (TextView) getView(R.id.tv_daily_income);
            rvDailyDetails = (RecyclerView) getView(R.id.rv_daily_details);
        }
    }
}
