/*
 * Binds bill categories into a picker grid and marks a single position as selected. The selected
 * item gets its selectedIcon and a selected label, and every other item gets its unSelectedIcon.
 * Callers change the selection through setSelectedIndex, or replace the list and the selection
 * together through setNewDatas.
 */
package vip.qqf.luck.review.bill.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import grass.deer.luckypiggybank.R;

import java.util.List;

import vip.qqf.common_library.base.adapter.BaseViewHolder;
import vip.qqf.common_library.base.adapter.SuperBaseAdapter;
import vip.qqf.luck.review.bill.bean.BillType;

public class BillTypeAdapter extends SuperBaseAdapter<BillType, BaseViewHolder> {
    /**
     * Defaults to 0, so the first category shows as selected until a caller sets another position.
     * An index outside the list leaves nothing marked.
     */
    private int mSelectedIndex;

    public BillTypeAdapter(Context context, List<BillType> datas) {
        super(context, datas);
    }

    @Override
    public void bindData(BaseViewHolder holder, int position) {
        ImageView ivType = (ImageView) holder.getView(R.id.iv_bill_type);
        TextView tvBillType = (TextView) holder.getView(R.id.tv_bill_type);

        BillType billType = getItem(position);
        tvBillType.setText(billType.name);
        if (mSelectedIndex == position) {
            ivType.setImageResource(billType.selectedIcon);
            tvBillType.setSelected(true);
        } else {
            ivType.setImageResource(billType.unSelectedIcon);
            tvBillType.setSelected(false);
        }
    }

    @Override
    public BaseViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bill_type, parent, false);
        return new BaseViewHolder(view);
    }

    /**
     * Stores the index before filling, so the rows bound by the refill already use the new
     * selection.
     */
    public void setNewDatas(List<BillType> billTypes, int position) {
        mSelectedIndex = position;
        fillDatas(billTypes, true);
    }

    /**
     * Rebinds the whole list, since the previous selected row also has to switch back to its
     * unselected icon.
     */
    public void setSelectedIndex(int position) {
        mSelectedIndex = position;
        notifyDataSetChanged();
    }
}
