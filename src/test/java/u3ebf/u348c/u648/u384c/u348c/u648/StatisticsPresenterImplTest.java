/*
 * Checks that StatisticsPresenterImpl shows only the answer of its latest load, run against the
 * local backend, by recording each view call as a string.
 */
package u3ebf.u348c.u648.u384c.u348c.u648;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import vip.qqf.luck.review.bill.BackendTest;
import vip.qqf.luck.review.bill.bean.StatisticsModel;

public class StatisticsPresenterImplTest extends BackendTest {

    private final List<String> mShown = new ArrayList<>();
    private final StatisticsPresenterImpl mPresenter = new StatisticsPresenterImpl(RuntimeEnvironment.getApplication(), new StatisticsView() {
        @Override
        public void switchStatisticsView(int billType, StatisticsModel model) {
            // Recorded as type:total, so type 0 with a total of 7 reads 0:7.0.
            mShown.add(billType + ":" + model.getTotal().getMoney());
        }

        @Override
        public void showEmptyView() {
            mShown.add("empty");
        }

        @Override
        public void showToast(String msg) {
            mShown.add(msg);
        }
    });

    @Test
    public void theResetDropsTheAnswerStillInFlight() {
        server.add(1, "工资", 5, LocalDateTime.now());
        mPresenter.loadData(1);
        // Runs right after loadData and before the answer can reach the main thread, so the load's
        // callback is no longer pending when it fires.
        mPresenter.reset();
        long end = System.currentTimeMillis() + 500;
        // Keeps running the looper for half a second, long enough for a late answer to have shown.
        waitFor(() -> System.currentTimeMillis() > end);
        assertTrue(mShown.isEmpty());
        // The type stays 1 because it is set at load time.
        assertEquals(1, mPresenter.getBillType());
    }

    @Test
    public void aLaterLoadWinsOverAnEarlierOne() {
        server.add(0, "餐饮", 7, LocalDateTime.now());
        mPresenter.loadData(1);
        mPresenter.switchBillType(0);
        waitFor(() -> !mShown.isEmpty());
        // A further wait gives the earlier income answer time to arrive; it must still be dropped.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(List.of("0:7.0"), mShown);
    }
}
