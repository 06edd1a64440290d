package u3ebf.u348c.u648.u384c.u348c.u4fd;

import java.util.List;

import vip.qqf.luck.review.bill.bean.BillType;

/**
 * The add-bill dialog as its presenter sees it.
 */
public interface InsertNewDetailsView {

    void updateBillTypeView(int type, List<BillType> billTypes, int selectedIndex);

    void onSubmitSuccess();

    void showToast(String text);

    void showLoading();

    void hideLoading();
}
