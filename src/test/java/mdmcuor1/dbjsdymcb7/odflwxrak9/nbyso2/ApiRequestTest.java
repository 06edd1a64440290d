/*
 * Posts straight to the local backend and records what each callback hook hears. It checks that a
 * 200 answer is read into the model by its JsonField keys, and that an error status reaches
 * onFailure with its body.
 */
package mdmcuor1.dbjsdymcb7.odflwxrak9.nbyso2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import u3ebf.u348c.u648.u384c.u348c.UserToken;
import vip.qqf.luck.review.bill.BackendTest;
import vip.qqf.luck.review.bill.bean.StatisticsModel;

public class ApiRequestTest extends BackendTest {

    private final List<Object> mHeard = new ArrayList<>();

    private <T> void post(String url, Class<T> type, Object... params) {
        ApiRequest request = ApiRequest.getInstance();
        request.addHeader(UserToken.getToken());
        request.setUrl(url);
        // Parameters come as key, value pairs: billType, 0 adds one parameter.
        for (int i = 0; i < params.length; i += 2) {
            request.addParam((String) params[i], params[i + 1]);
        }
        request.execute(new ApiRequest.Callback<T>(type) {
            @Override
            public void onSuccess(T t) {
                mHeard.add(t);
            }

            @Override
            public void onFailure(String message) {
                mHeard.add(message);
            }

            @Override
            public void onFinish(boolean success) {
                mHeard.add(success);
            }
        });
        // Two entries mark the end: one from onSuccess or onFailure, then one from onFinish.
        waitFor(() -> mHeard.size() == 2);
    }

    @Test
    public void readsTheAnswerIntoTheModelByItsJsonFieldKeys() {
        server.add(0, "交通", 10, LocalDateTime.now());
        server.add(0, "餐饮", 30, LocalDateTime.now());
        // Only the two expense entries, 10 and 30, fall under billType 0, so the total is 40; the
        // test expects the larger one first, with 30/40 = 0.75.
        server.add(1, "工资", 99, LocalDateTime.now());
        post("api/live/bill-statistics", StatisticsModel.class, "billType", 0);

        StatisticsModel model = (StatisticsModel) mHeard.get(0);
        assertEquals(40, model.getTotal().getMoney(), 0);
        assertEquals("餐饮", model.getStatisticsList().get(0).getType());
        assertEquals(0.75, model.getStatisticsList().get(0).getPercent(), 1e-9);
        assertEquals("交通", model.getStatisticsList().get(1).getType());
        assertEquals(true, mHeard.get(1));
    }

    @Test
    public void anErrorStatusReachesTheFailureHookWithItsMessage() {
        post("api/live/add-bill", Object.class, "billType", 0, "type", "餐饮", "money", "-3");
        // The failure hook's message comes first, then onFinish's false.
        assertEquals(Arrays.asList("请输入正确金额", false), mHeard);
    }
}
