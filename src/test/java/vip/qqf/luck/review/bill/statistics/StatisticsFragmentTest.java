/*
 * Checks the statistics tab against expenses seeded on the server. Category totals appear as pie
 * shares and as rows with progress bars, largest first. Switching to income, which has no bills
 * yet, shows the empty view while the title still changes. Leaving the tab and returning fetches
 * fresh data, so a newly added income fills the box again.
 */
package vip.qqf.luck.review.bill.statistics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.time.LocalDateTime;

import grass.deer.luckypiggybank.R;
import vip.qqf.luck.review.bill.AAChartCoreLib.AAChartCreator.AAChartView;
import vip.qqf.luck.review.bill.AAChartCoreLib.AAOptionsModel.AAPie;
import vip.qqf.luck.review.bill.BackendTest;
import vip.qqf.luck.review.bill.BillActivity;

public class StatisticsFragmentTest extends BackendTest {

    @Test
    public void showsSharesSwitchesTypeAndReloadsWhenShownAgain() {
        server.add(0, "交通", 10, LocalDateTime.now());
        server.add(0, "餐饮", 20, LocalDateTime.now());
        server.add(0, "餐饮", 10, LocalDateTime.now());
        BillActivity activity = startApp();
        activity.findViewById(R.id.tv_tab_statistics).performClick();
        View box = activity.findViewById(R.id.ll_statistics_box);
        View screen = (View) box.getParent();
        RecyclerView rows = box.findViewById(R.id.rv_total);
        // Three expenses in two categories give two rows: 餐饮 20 + 10 = 30 and 交通 10.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        assertEquals("¥40.00", text(box.findViewById(R.id.tv_total_money)));
        assertEquals("总支出", text(box.findViewById(R.id.tv_total_title)));
        AAChartView pie = box.findViewById(R.id.cv_total);
        Object[] points = ((AAPie) pie.options.model.series[0]).data;
        // The pie gets the server's share times 10000: 30 of 40 is 0.75, drawn as 7500.0. 交通 gets
        // 0.25, drawn as 2500.0.
        assertArrayEquals(new Object[]{"餐饮", 7500.0}, (Object[]) points[0]);
        assertArrayEquals(new Object[]{"交通", 2500.0}, (Object[]) points[1]);
        View food = card(rows, 0);
        assertEquals("餐饮", text(food.findViewById(R.id.tv_type_name)));
        assertEquals("¥30.00", text(food.findViewById(R.id.tv_bill_money)));
        // The bar gets the share as a whole percent, 0.75 becoming 75.
        assertEquals(75, ((ProgressBar) food.findViewById(R.id.pb_rate)).getProgress());

        View income = screen.findViewById(R.id.tv_income);
        income.performClick();
        waitFor(() -> screen.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        // With no income bills the whole box is hidden, yet the title below has already switched.
        assertEquals(View.GONE, box.getVisibility());
        assertTrue(income.isSelected());
        assertEquals("总入账", text(box.findViewById(R.id.tv_total_title)));

        server.add(1, "工资", 500, LocalDateTime.now());
        activity.findViewById(R.id.tv_tab_details).performClick();
        // Going to details and back to statistics is what triggers the refetch that picks up the
        // new 500 income.
        activity.findViewById(R.id.tv_tab_statistics).performClick();
        waitFor(() -> box.getVisibility() == View.VISIBLE);
        assertEquals("¥500.00", text(box.findViewById(R.id.tv_total_money)));
        // The income type stays selected across the tab switch, so the reload shows income rows.
        assertEquals("工资", text(card(rows, 0).findViewById(R.id.tv_type_name)));
    }
}
