/*
 * Drives the add-bill dialog opened from the details tab's + button. It checks the expense and
 * income type grids and the icon swap on selection. It checks that a saved bill reaches the server
 * and that the details reload once RESULT_OK is passed back. It also covers a second pick made
 * before the grid is laid out again being ignored, and the amount being checked both locally and
 * by the server. Each test goes through openDialog, which waits for the first details load before
 * tapping.
 */
package vip.qqf.luck.review.bill.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import billserver.BillServer;
import grass.deer.luckypiggybank.R;
import vip.qqf.luck.review.bill.BackendTest;
import vip.qqf.luck.review.bill.BillActivity;

public class InsertNewDetailsDialogTest extends BackendTest {

    /**
     * Kept so the save test can hand the dialog's result back to the activity that asked for it.
     */
    private BillActivity mApp;

    /**
     * Taps the details tab's + button and starts the dialog that it asked for.
     */
    private InsertNewDetailsDialog openDialog() {
        mApp = startApp();
        // Waiting for the empty view lets the first details load settle before the + tap.
        waitFor(() -> mApp.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        mApp.findViewById(R.id.iv_new_details).performClick();
        // The + button is debounced for a second, for every later test too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Peeking leaves the request queued, so the save test can still take it later with
        // getNextStartedActivityForResult.
        Intent intent = shadowOf(mApp).peekNextStartedActivityForResult().intent;
        assertEquals(InsertNewDetailsDialog.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the start request, so the dialog is built here from the
        // captured intent.
        return Robolectric.buildActivity(InsertNewDetailsDialog.class, intent).setup().get();
    }

    @Test
    public void savesTheBillAndTheDetailsReload() {
        InsertNewDetailsDialog dialog = openDialog();
        assertTrue((dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0);
        RecyclerView types = dialog.findViewById(R.id.rv_bill_type);
        // The expense grid lists eight types; switching to income shows six, with 工资 at index 1.
        assertEquals(8, types.getAdapter().getItemCount());

        dialog.findViewById(R.id.tv_income).performClick();
        assertTrue(dialog.findViewById(R.id.tv_income).isSelected());
        assertEquals(6, types.getAdapter().getItemCount());
        View salary = card(types, 1);
        assertEquals("工资", text(salary.findViewById(R.id.tv_bill_type)));
        int unselected = shadowOf(((ImageView) salary.findViewById(R.id.iv_bill_type)).getDrawable()).getCreatedFromResId();
        salary.performClick();
        // The card is read again after the click, since a pick shows only once the grid is laid
        // out again, as aPickBeforeTheGridIsLaidOutAgainIsDropped relies on.
        salary = card(types, 1);
        assertTrue(salary.findViewById(R.id.tv_bill_type).isSelected());
        assertEquals(R.mipmap.ic_salary, shadowOf(((ImageView) salary.findViewById(R.id.iv_bill_type)).getDrawable()).getCreatedFromResId());
        // The salary icon appears only once the type is selected; the unselected drawable is a
        // different resource.
        assertTrue(unselected != R.mipmap.ic_salary);
        // Only the picked type is marked selected.
        assertFalse(card(types, 0).findViewById(R.id.tv_bill_type).isSelected());

        ((EditText) dialog.findViewById(R.id.et_money)).setText("88.5");
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The loading overlay shows while the add-bill request is in flight.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rl_loading).getVisibility());
        waitFor(dialog::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        BillServer.Bill bill = server.bills().get(0);
        assertEquals(1, bill.billType);
        assertEquals("工资", bill.type);
        // The server stores the amount as sent, with billType 1 because the income tab was picked.
        assertEquals(88.5, bill.money, 0);

        // This takes the request peeked in openDialog and answers it with RESULT_OK. The income
        // total must then reload to 88.50.
        Intent request = shadowOf(mApp).getNextStartedActivityForResult().intent;
        shadowOf(mApp).receiveResult(request, Activity.RESULT_OK, null);
        waitFor(() -> "¥88.50".equals(text(mApp.findViewById(R.id.tv_total_income))));
    }

    @Test
    public void aPickBeforeTheGridIsLaidOutAgainIsDropped() {
        InsertNewDetailsDialog dialog = openDialog();
        RecyclerView types = dialog.findViewById(R.id.rv_bill_type);
        View shopping = card(types, 2);
        View live = card(types, 3);
        // Both cards were fetched before any click, so the second click hits a row that has not
        // been laid out again. It is dropped and 购物 stays the pick.
        shopping.performClick();
        live.performClick();
        ((EditText) dialog.findViewById(R.id.et_money)).setText("5");
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitFor(dialog::isFinishing);
        assertEquals("购物", server.bills().get(0).type);
    }

    @Test
    public void checksTheAmountBeforeSending() {
        InsertNewDetailsDialog dialog = openDialog();
        // An empty amount is refused locally with its own message.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入账单金额", latestToast());
        ((EditText) dialog.findViewById(R.id.et_money)).setText("12.");
        // 12. is also refused locally, with a different message from the empty case.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入正确金额", latestToast());
        assertEquals(View.GONE, dialog.findViewById(R.id.rl_loading).getVisibility());
        assertFalse(dialog.isFinishing());
        // The loading overlay never showed and nothing reached the server, so both checks run
        // before sending.
        assertTrue(server.bills().isEmpty());
    }

    @Test
    public void aRefusedBillShowsTheMessageAndStaysOpen() {
        InsertNewDetailsDialog dialog = openDialog();
        ((EditText) dialog.findViewById(R.id.et_money)).setText("0");
        // 0 passes the local check, but the server's addBill accepts only money > 0 and answers
        // 400 with this message, which the dialog shows as a toast.
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> dialog.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        assertEquals("请输入正确金额", latestToast());
        assertFalse(dialog.isFinishing());
        assertTrue(server.bills().isEmpty());
    }
}
