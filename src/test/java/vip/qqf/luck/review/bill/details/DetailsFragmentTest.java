/*
 * Checks the details tab against bills seeded on the server. It covers the yen-prefixed header
 * totals and one card per day that has bills, newest day first. Each card shows that day's own
 * sums and its bills, newest first, with expenses negative. It also checks the empty view when
 * there are no bills, and a toast when the server cannot be reached.
 */
package vip.qqf.luck.review.bill.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

import grass.deer.luckypiggybank.R;
import vip.qqf.luck.review.bill.BackendTest;
import vip.qqf.luck.review.bill.BillActivity;

public class DetailsFragmentTest extends BackendTest {

    @Test
    public void showsTotalsAndOneCardADayNewestFirst() {
        LocalDate today = LocalDate.now();
        server.add(0, "餐饮", 12.5, LocalDateTime.of(today, LocalTime.of(8, 5)));
        server.add(1, "其他", 100, LocalDateTime.of(today, LocalTime.of(9, 30)));
        server.add(0, "交通", 3, LocalDateTime.of(today.minusDays(2), LocalTime.of(18, 0)));
        BillActivity activity = startApp();
        RecyclerView days = activity.findViewById(R.id.rv_details);
        // Three bills on two distinct dates give exactly two day cards.
        waitFor(() -> days.getAdapter().getItemCount() == 2);

        // The expense total is 12.5 + 3 = 15.5. The header adds a yen sign and two decimals, while
        // the day cards below show bare two-decimal numbers.
        assertEquals("¥15.50", text(activity.findViewById(R.id.tv_total_expend)));
        assertEquals("¥100.00", text(activity.findViewById(R.id.tv_total_income)));
        assertEquals(View.GONE, activity.findViewById(R.id.view_empty).getVisibility());

        View todayCard = card(days, 0);
        assertEquals(String.format("%02d月%02d日 今天", today.getMonthValue(), today.getDayOfMonth()), text(todayCard.findViewById(R.id.tv_date)));
        assertEquals("12.50", text(todayCard.findViewById(R.id.tv_daily_expend)));
        assertEquals("100.00", text(todayCard.findViewById(R.id.tv_daily_income)));
        // Index 0 is the 09:30 income because the server lists bills newest first. The 08:05
        // expense follows at index 1, signed negative by the server.
        View income = card(todayCard.findViewById(R.id.rv_daily_details), 0);
        assertEquals("其他", text(income.findViewById(R.id.tv_type)));
        assertEquals("09:30", text(income.findViewById(R.id.tv_time)));
        assertEquals("100.00", text(income.findViewById(R.id.tv_money)));
        // A positive 其他 is an income and gets the income icon.
        assertEquals(R.mipmap.ic_income_other, shadowOf(((ImageView) income.findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId());
        assertEquals("-12.50", text(card(todayCard.findViewById(R.id.rv_daily_details), 1).findViewById(R.id.tv_money)));

        LocalDate earlier = today.minusDays(2);
        View earlierCard = card(days, 1);
        // Only today's card carries the 今天 suffix; other days show just month and day.
        assertEquals(String.format("%02d月%02d日", earlier.getMonthValue(), earlier.getDayOfMonth()), text(earlierCard.findViewById(R.id.tv_date)));
        assertEquals("3.00", text(earlierCard.findViewById(R.id.tv_daily_expend)));
        // A day with no income still shows 0.00 rather than hiding the field.
        assertEquals("0.00", text(earlierCard.findViewById(R.id.tv_daily_income)));
    }

    @Test
    public void showsTheEmptyViewWithoutBills() {
        BillActivity activity = startApp();
        waitFor(() -> activity.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        // The list itself is hidden while the empty view shows, and the totals still read zero.
        assertEquals(View.GONE, activity.findViewById(R.id.rv_details).getVisibility());
        assertEquals("¥0.00", text(activity.findViewById(R.id.tv_total_expend)));
    }

    @Test
    public void aFailedLoadShowsItsMessage() {
        // Stopping the server before the app starts makes the first load fail. Only the toast's
        // presence is checked, not its text.
        server.stop();
        startApp();
        waitFor(() -> latestToast() != null);
        assertNotNull(latestToast());
    }
}
