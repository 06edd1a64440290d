/*
 * Renders the entries of a single day as rows showing a category icon, category text, creation
 * time and amount to two decimals. Icons come from a type-to-resource map supplied by the caller.
 * A positive 其他 entry is looked up under the key 其他1, and any type missing from the map falls back
 * to ic_other.
 */
package vip.qqf.luck.review.bill.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import grass.deer.luckypiggybank.R;

import java.util.HashMap;
import java.util.List;

import vip.qqf.common.utils.QfqStringUtil;
import vip.qqf.common_library.base.adapter.BaseViewHolder;
import vip.qqf.common_library.base.adapter.SuperBaseAdapter;
import vip.qqf.luck.review.bill.bean.DetailsInfo;

public class DailyDetailsAdapter extends SuperBaseAdapter<DetailsInfo, BaseViewHolder> {

    /**
     * Shared with DetailsCardAdapter, which builds it once and passes it to every per-day adapter.
     */
    private final HashMap<String, Integer> mIconMap;

    public DailyDetailsAdapter(Context context, HashMap<String, Integer> iconMap, List<DetailsInfo> list) {
        super(context, list);
        mIconMap = iconMap;
    }

    @Override
    public void bindData(BaseViewHolder holder, int position) {
        ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
        TextView tvType = (TextView) holder.getView(R.id.tv_type);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView tvMoney = (TextView) holder.getView(R.id.tv_money);

        DetailsInfo info = getItem(position);
        String type = info.getType();

        // 其他 is used for both spending and income, so a positive amount is redirected to the 其他1
        // key to get the income icon. A value of 0 or below keeps the spending icon.
        if ("其他".equals(type) && info.getMoney() > 0) {
            type = type + "1";
        }

        Integer iconRes = mIconMap.get(type);
        // Covers both types that are not in the map and a null type, because HashMap.get(null)
        // returns null when no null key exists.
        if (iconRes == null) {
            iconRes = R.mipmap.ic_other;
        }
        ivIcon.setImageResource(iconRes);
        // The label shows the original type, never the 其他1 lookup key.
        tvType.setText(info.getType());
        tvTime.setText(info.getCreateTime());
        tvMoney.setText(QfqStringUtil.format("%.2f", info.getMoney()));
    }

    @Override
    public BaseViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_detail, parent, false);
        return new BaseViewHolder(view);
    }
}
