package vip.qqf.luck.review.bill;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import grass.deer.luckypiggybank.R;

import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.luck.review.bill.compared.ComparedFragment;
import vip.qqf.luck.review.bill.details.DetailsFragment;
import vip.qqf.luck.review.bill.statistics.StatisticsFragment;

/**
 * The start: the details, statistics and compare tabs in one container, switched by hide/show so
 * that each fragment hears onHiddenChanged. Details come first.
 */
public class BillActivity extends FragmentActivity {

    private final Fragment[] mFragments = {new DetailsFragment(), new StatisticsFragment(), new ComparedFragment()};
    private TextView[] mTabs;
    private int mCurrent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs are built afresh below, so the fragments that the system saved are not restored
        // under them as well.
        super.onCreate(null);
        setContentView(R.layout.activity_bill);
        mTabs = new TextView[]{findViewById(R.id.tv_tab_details), findViewById(R.id.tv_tab_statistics), findViewById(R.id.tv_tab_compared)};

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            transaction.add(R.id.fl_container, mFragments[i]);
            if (i != mCurrent) {
                transaction.hide(mFragments[i]);
            }
            int index = i;
            QfqFunctionUtil.setClickEvent(mTabs[i], () -> select(index));
        }
        transaction.commit();
        mTabs[mCurrent].setSelected(true);
    }

    private void select(int index) {
        if (index == mCurrent) {
            return;
        }
        getSupportFragmentManager().beginTransaction().hide(mFragments[mCurrent]).show(mFragments[index]).commit();
        mTabs[mCurrent].setSelected(false);
        mTabs[index].setSelected(true);
        mCurrent = index;
    }
}
