/*
 * Covers the wallet tab, index 3 of the main screen, and the withdrawal flow it opens. The tests
 * check the user details, copying the invite code, binding a payment account, withdrawing a fixed
 * amount, and the progress list. The static MyApplication.moneySwitch is set before each screen is
 * built, and with it off the money views must be hidden. Balances come from the backend through
 * user(token) and are checked against the value read before the actions.
 */
package com.jalvolin.goodluck.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvolin.goodluck.AppTest;
import com.jalvolin.goodluck.MainActivity;
import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.activity.BindAlicActivity;
import com.jalvolin.goodluck.activity.WithdrawActivity;
import com.jalvolin.goodluck.activity.WithdrawProgressActivity;
import com.jalvolin.goodluck.app.MyApplication;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppTest {

    /** The wallet tab, and the withdraw screen its entry opens. */
    private static WithdrawActivity openWithdraw() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_main_tab_layout)).getTabAt(3).select();
        TextView name = main.findViewById(R.id.user_name_tv);
        waitFor(() -> name.getText().length() > 0);
        main.findViewById(R.id.withdraw_ll).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        RecyclerView amounts = withdraw.findViewById(R.id.amount_rv);
        waitFor(() -> amounts.getAdapter().getItemCount() == 4);
        return withdraw;
    }

    @Test
    public void walletShowsTheUserCopiesTheCodeAndHidesMoneyWhenOff() throws Exception {
        MyApplication.moneySwitch = true;
        String token = login("13000130000");
        JsonObject user = user(token);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_main_tab_layout)).getTabAt(3).select();
        TextView name = main.findViewById(R.id.user_name_tv);
        waitFor(() -> name.getText().length() > 0);
        assertEquals(user.get("nick_name").getAsString(), name.getText().toString());
        TextView code = main.findViewById(R.id.invitation_code);
        // contains is used because the code view may wrap the invite code in other text. The
        // clipboard check below compares that whole text.
        assertTrue(code.getText().toString().contains(user.get("invite_code").getAsString()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.withdraw_ll).getVisibility());

        main.findViewById(R.id.copy_tv).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        waitFor(() -> true);

        main.findViewById(R.id.withdraw_ll).performClick();
        Intent withdraw = shadowOf(main).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        // The withdraw intent carries the balance as a float extra; -1 is only the fallback if
        // that extra is absent.
        assertEquals(user.get("balance").getAsFloat(), withdraw.getFloatExtra("balance", -1), 0.001);

        // The backend's version data now carries audit_mode 1. A sleep and a wait follow, then
        // moneySwitch is cleared and a new main screen is built with it off.
        backend.version.addProperty("audit_mode", 1);
        Thread.sleep(300);
        waitFor(() -> true);
        MyApplication.moneySwitch = false;
        MainActivity noMoney = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, noMoney.findViewById(R.id.withdrawal_progress_ll).getVisibility());
        // Each listed view must be hidden, and its resource entry name is the failure message, so
        // a failure names the view.
        for (int id : new int[] {R.id.balance, R.id.withdraw_tv, R.id.balance_tv, R.id.notices_flipper, R.id.notice_hits_rl}) {
            assertFalse(noMoney.getResources().getResourceEntryName(id), noMoney.findViewById(id).isShown());
        }
        // The leaderboard row is checked by a height of 0 rather than by visibility.
        assertEquals(0, noMoney.findViewById(R.id.leaderboard_ll).getHeight());
    }

    @Test
    public void bindAlipayThenWithdrawAndSeeItsProgress() throws Exception {
        MyApplication.moneySwitch = true;
        String token = login("13000130001");
        float balance = user(token).get("balance").getAsFloat();
        WithdrawActivity withdraw = openWithdraw();
        // With no account bound, the account text shows the wd_tip2 prompt.
        assertTrue(((TextView) withdraw.findViewById(R.id.wd_account_tv)).getText().toString(),
                ((TextView) withdraw.findViewById(R.id.wd_account_tv)).getText().toString().equals(withdraw.getString(R.string.wd_tip2)));

        withdraw.findViewById(R.id.binding_rl).performClick();
        BindAlicActivity bind = Robolectric.buildActivity(BindAlicActivity.class, shadowOf(withdraw).getNextStartedActivity()).setup().get();
        EditText account = bind.findViewById(R.id.alic_account_ed);
        EditText realName = bind.findViewById(R.id.alic_name_ed);
        account.setText("pay@example.com");
        // The fields are checked on each tap. An empty real name gives Bind_null_tip, a
        // one-character name gives Bind_e_tip, and a two-character name opens a confirmation
        // dialog whose tv_ensure submits.
        bind.findViewById(R.id.bind_alic_tv).performClick();
        assertEquals(bind.getString(R.string.Bind_null_tip), ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        realName.setText("张");
        bind.findViewById(R.id.bind_alic_tv).performClick();
        assertEquals(bind.getString(R.string.Bind_e_tip), ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        realName.setText("张三");
        bind.findViewById(R.id.bind_alic_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        waitFor(bind::isFinishing);
        assertEquals("pay@example.com", user(token).get("ali_account").getAsString());
        // Back on the withdraw screen, the account text becomes the account and the real name
        // joined by one space.
        assertEquals("pay@example.com 张三", ((TextView) withdraw.findViewById(R.id.wd_account_tv)).getText().toString());

        withdraw.findViewById(R.id.withdrawal_instructions_tv).performClick();
        ArrayList<View> instructions = new ArrayList<>();
        // findViewsWithText searches the dialog's whole view tree, and exactly one view must show
        // the instructions text.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(instructions, withdraw.getString(R.string.wd_instructions), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, instructions.size());
        ShadowDialog.getLatestDialog().findViewById(R.id.ensure).performClick();
        waitFor(() -> true);

        RecyclerView amounts = withdraw.findViewById(R.id.amount_rv);
        // Choosing row 1 leaves the withdraw button unclickable, while row 0 makes it clickable.
        row(amounts, 1).performClick();
        assertFalse(withdraw.findViewById(R.id.wd_tv).isClickable());
        row(amounts, 0).performClick();
        assertTrue(withdraw.findViewById(R.id.wd_tv).isClickable());
        withdraw.findViewById(R.id.wd_tv).performClick();
        waitFor(withdraw::isFinishing);
        assertEquals(withdraw.getString(R.string.wd_tip7), ShadowToast.getTextOfLatestToast());
        // From a starting balance of 0.5, row 0 withdraws 0.3 and leaves 0.2, which the backend
        // returns as the string "0.2".
        assertEquals(0.5f, balance, 0);
        assertEquals("0.2", user(token).get("balance").getAsString());

        WithdrawProgressActivity progress = Robolectric.buildActivity(WithdrawProgressActivity.class).setup().get();
        RecyclerView records = progress.findViewById(R.id.withdraw_rv);
        // The adapter may be unset at first, hence the null check before waiting for the single
        // record.
        waitFor(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 1);
        assertEquals("0.3元", ((TextView) row(records, 0).findViewById(R.id.item_wd_amount)).getText().toString());
        assertEquals("待审核", ((TextView) row(records, 0).findViewById(R.id.item_wd_status)).getText().toString());
    }
}
