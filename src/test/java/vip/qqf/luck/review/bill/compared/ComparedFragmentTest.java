/*
 * Checks the compared tab's two seven-day column charts against bills seeded on the server. Before
 * any load, the income chart holds seven placeholder columns and the expense chart has no labels.
 * Once the income chart's page reports it has finished, both charts get month.day labels and the
 * server's daily sums. Showing the tab again fetches fresh sums.
 */
package vip.qqf.luck.review.bill.compared;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import java.time.LocalDate;
import java.time.LocalDateTime;

import grass.deer.luckypiggybank.R;
import vip.qqf.luck.review.bill.AAChartCoreLib.AAChartCreator.AAChartView;
import vip.qqf.luck.review.bill.AAChartCoreLib.AAChartCreator.AASeriesElement;
import vip.qqf.luck.review.bill.BackendTest;
import vip.qqf.luck.review.bill.BillActivity;

public class ComparedFragmentTest extends BackendTest {

    @Test
    public void fetchesWhenTheIncomeChartHasLoadedAndWhenShownAgain() {
        server.add(0, "餐饮", 12.5, LocalDateTime.now());
        server.add(1, "工资", 100, LocalDateTime.now().minusDays(2));
        BillActivity activity = startApp();
        AAChartView expend = activity.findViewById(R.id.cv_expend);
        AAChartView income = activity.findViewById(R.id.cv_income);
        assertNull(expend.options.model.categories);
        // These are Integer zeros, unlike the Double sums asserted later, so this is placeholder
        // data set before any fetch.
        assertArrayEquals(new Object[]{0, 0, 0, 0, 0, 0, 0}, columns(income));

        // The load starts only when this page-finished event reaches the chart's callBack.
        shadowOf(income).getWebViewClient().onPageFinished(income, null);
        waitFor(() -> income.options.model.categories != null && expend.options.model.categories != null);
        String[] labels = new String[7];
        for (int i = 0; i < 7; i++) {
            LocalDate day = LocalDate.now().minusDays(6 - i);
            labels[i] = day.getMonthValue() + "." + day.getDayOfMonth();
        }
        assertArrayEquals(labels, expend.options.model.categories);
        assertArrayEquals(labels, income.options.model.categories);
        // Days run oldest first, so today's 12.5 lands at index 6. The income from two days back
        // lands at 6 - 2 = 4.
        assertArrayEquals(new Object[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 12.5}, columns(expend));
        assertArrayEquals(new Object[]{0.0, 0.0, 0.0, 0.0, 100.0, 0.0, 0.0}, columns(income));

        server.add(0, "交通", 2, LocalDateTime.now());
        activity.findViewById(R.id.tv_tab_compared).performClick();
        // Today's column reaches 12.5 + 2 = 14.5 only if clicking the tab again refetches.
        waitFor(() -> columns(expend)[6].equals(14.5));
    }

    private static Object[] columns(AAChartView chart) {
        return ((AASeriesElement) chart.options.model.series[0]).data;
    }
}
