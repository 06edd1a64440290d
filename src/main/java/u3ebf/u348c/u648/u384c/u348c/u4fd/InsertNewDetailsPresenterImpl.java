/*
 * Drives the add-bill dialog. switchBillType builds the category list of the chosen type and shows
 * it with the first entry picked, setSelectedIndex records the pick, and submit posts the picked
 * category with the typed amount. Calls must come in that order: submit reads the list that
 * switchBillType built, and that list is null before the first switch. The loading indicator is
 * shown before the request and hidden in onFinish on both outcomes.
 */
package u3ebf.u348c.u648.u384c.u348c.u4fd;

import android.content.Context;

import grass.deer.luckypiggybank.R;

import java.util.Arrays;
import java.util.List;

import mdmcuor1.dbjsdymcb7.odflwxrak9.nbyso2.ApiRequest;
import u3ebf.u348c.u648.u384c.u348c.UserToken;
import vip.qqf.luck.review.bill.bean.BillType;

public class InsertNewDetailsPresenterImpl implements InsertNewDetailsPresenter {

    private InsertNewDetailsView mView;
    private List<BillType> mBillTypes;
    /**
     * 0 for expense; any other value gets the income list and is sent as it is.
     */
    private int mType;
    private int mSelectedIndex;

    public InsertNewDetailsPresenterImpl(Context context, InsertNewDetailsView view) {
        mView = view;
    }

    @Override
    public void switchBillType(int type) {
        mType = type;
        // Reset because the lists differ in length: index 7 of the eight expense categories would
        // lie past the end of the six income ones.
        mSelectedIndex = 0;
        // Type 0 gets the expense list; every other value gets the income list.
        mBillTypes = type == 0 ? Arrays.asList(
                new BillType(0, "餐饮", R.mipmap.ic_food, R.mipmap.ic_food_unselected),
                new BillType(0, "交通", R.mipmap.ic_traffic, R.mipmap.ic_traffic_unselected),
                new BillType(0, "购物", R.mipmap.ic_shopping, R.mipmap.ic_shopping_unselected),
                new BillType(0, "生活", R.mipmap.ic_live, R.mipmap.ic_live_unselected),
                new BillType(0, "娱乐", R.mipmap.ic_play, R.mipmap.ic_play_unselected),
                new BillType(0, "宠物", R.mipmap.ic_pet, R.mipmap.ic_pet_unselected),
                new BillType(0, "医疗", R.mipmap.ic_medical, R.mipmap.ic_medical_unselected),
                new BillType(0, "其他", R.mipmap.ic_other, R.mipmap.ic_other_unselected)
        ) : Arrays.asList(
                new BillType(1, "生意", R.mipmap.ic_business, R.mipmap.ic_business_unselected),
                new BillType(1, "工资", R.mipmap.ic_salary, R.mipmap.ic_salary_unselected),
                new BillType(1, "奖金", R.mipmap.ic_bonus, R.mipmap.ic_bonus_unselected),
                new BillType(1, "收红包", R.mipmap.ic_red_packet, R.mipmap.ic_red_packet_unselected),
                new BillType(1, "转账", R.mipmap.ic_transfer, R.mipmap.ic_transfer_unselected),
                new BillType(1, "其他", R.mipmap.ic_income_other, R.mipmap.ic_income_other_unselected)
        );
        // The view is not checked for null here, so this must not run after release.
        mView.updateBillTypeView(type, mBillTypes, mSelectedIndex);
    }

    @Override
    public void setSelectedIndex(int index) {
        // Not checked here; submit reads mBillTypes.get(index), so the index must lie within the
        // list shown last.
        mSelectedIndex = index;
    }

    @Override
    public void submit(String money) {
        mView.showLoading();
        ApiRequest request = ApiRequest.getInstance();
        request.addHeader(UserToken.getToken());
        request.setUrl("api/live/add-bill");
        // billType carries the int type and type carries the category's name; money goes as typed,
        // and the backend answers a bad amount such as -3 with an error status whose body becomes
        // the toast.
        request.addParam("billType", mType);
        request.addParam("type", mBillTypes.get(mSelectedIndex).name);
        request.addParam("money", money);
        request.execute(new ApiRequest.Callback<Object>(Object.class) {
            @Override
            public void onSuccess(Object o) {
                if (mView != null) {
                    mView.onSubmitSuccess();
                }
            }

            @Override
            public void onFailure(String message) {
                if (mView != null) {
                    mView.showToast(message);
                }
            }

            @Override
            public void onFinish(boolean success) {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void release() {
        // The callbacks check for null after this, but switchBillType and submit use the view
        // without a check.
        mView = null;
    }
}
