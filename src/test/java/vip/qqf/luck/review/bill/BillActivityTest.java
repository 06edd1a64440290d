/*
 * Checks BillActivity's tab switching. The activity opens with three fragments and only details
 * visible, and a tab click shows the chosen fragment. A recreated activity still holds one set of
 * three, with details shown.
 */
package vip.qqf.luck.review.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import grass.deer.luckypiggybank.R;
import vip.qqf.luck.review.bill.compared.ComparedFragment;
import vip.qqf.luck.review.bill.details.DetailsFragment;
import vip.qqf.luck.review.bill.statistics.StatisticsFragment;

public class BillActivityTest extends BackendTest {

    @Test
    public void opensOnDetailsAndTabsShowTheOthers() {
        BillActivity activity = startApp();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        assertEquals(3, fragments.size());
        assertShown(fragments, DetailsFragment.class);
        assertTrue(activity.findViewById(R.id.tv_tab_details).isSelected());

        activity.findViewById(R.id.tv_tab_statistics).performClick();
        // The committed transaction runs later on the main looper, so the looper is idled before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(fragments, StatisticsFragment.class);

        activity.findViewById(R.id.tv_tab_compared).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(fragments, ComparedFragment.class);
        assertTrue(activity.findViewById(R.id.tv_tab_compared).isSelected());
    }

    @Test
    public void aRecreatedActivityHoldsOneSetOfTabs() {
        ActivityController<BillActivity> controller = Robolectric.buildActivity(BillActivity.class).setup();
        controller.get().findViewById(R.id.tv_tab_statistics).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The new activity's onCreate passes null on as its saved state, so the saved fragments
        // are not restored beside the three new ones: the count stays three, not six.
        controller.recreate();
        List<Fragment> fragments = controller.get().getSupportFragmentManager().getFragments();
        assertEquals(3, fragments.size());
        // Details again, since the new activity starts at the first tab and not at the tab the old
        // one showed.
        assertShown(fragments, DetailsFragment.class);
    }

    private static void assertShown(List<Fragment> fragments, Class<?> shown) {
        for (Fragment fragment : fragments) {
            // Each fragment must be visible exactly when its class is the expected one; the
            // failure message names the fragment.
            assertEquals(fragment.getClass().getSimpleName(), fragment.getClass() == shown, fragment.isVisible());
        }
    }
}
