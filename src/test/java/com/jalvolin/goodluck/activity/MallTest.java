/*
 * Drives the coin mall end to end under Robolectric. A main screen is built, its coin counter
 * opens the mall, a product row opens the exchange screen, and submitting there lowers the total
 * that coins(token) reads back. Each screen is built from the intent its predecessor started,
 * taken with getNextStartedActivity, so every click must come before the matching build. Each test
 * logs in with its own number, reads its own starting total, and checks each exchange as a
 * difference from that total.
 */
package com.jalvolin.goodluck.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvolin.goodluck.AppTest;
import com.jalvolin.goodluck.MainActivity;
import com.jalvolin.goodluck.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MallTest extends AppTest {

    /** The mall as the first tab's coin counter opens it. */
    private static MallActivity openMall() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView counter = main.findViewById(R.id.exchange_tv);
        // The counter shows "--" until the coin total arrives, so the click waits until that text
        // changes.
        waitFor(() -> !"--".equals(counter.getText().toString()));
        main.findViewById(R.id.exchange_ll).performClick();
        // The click starts the mall as a new activity, so the started intent is replayed into a
        // freshly built MallActivity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        MallActivity mall = Robolectric.buildActivity(MallActivity.class, intent).setup().get();
        TabLayout tabs = mall.findViewById(R.id.mall_tab);
        // Both tabs are added after setup, and the tests later select tab 1, so the helper returns
        // only once the count reaches two.
        waitFor(() -> tabs.getTabCount() == 2);
        return mall;
    }

    /**
     * Clicks the exchange button on one row of the mall's current list and builds the
     * ExchangeActivity that click started. Positions count from zero in adapter order: in these
     * tests 0 is the cup, 1 the phone top-up and 2 the umbrella.
     */
    private static ExchangeActivity exchange(MallActivity mall, int position) throws Exception {
        RecyclerView list = mall.findViewById(R.id.mall_rv);
        row(list, position).findViewById(R.id.item_mall_exchange_tv).performClick();
        return Robolectric.buildActivity(ExchangeActivity.class, shadowOf(mall).getNextStartedActivity()).setup().get();
    }

    @Test
    public void mallListsProductsAndExchangesAPhoneTopUpAndCash() throws Exception {
        String token = login("13200132000");
        float start = coins(token);
        MallActivity mall = openMall();
        TabLayout tabs = mall.findViewById(R.id.mall_tab);
        assertEquals(mall.getString(R.string.mall_tip1), ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_mall_tv)).getText().toString());
        RecyclerView list = mall.findViewById(R.id.mall_rv);
        // The first tab lists three products, and their positions are the ones passed to
        // exchange() below.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("保温杯", ((TextView) row(list, 0).findViewById(R.id.item_mall_name_tv)).getText().toString());
        // The price text begins with a space, then the number, then the unit string.
        assertEquals(" 2" + mall.getString(R.string.scratch_tip1), ((TextView) row(list, 0).findViewById(R.id.item_mall_money_tv)).getText().toString());

        // The cup costs more coins than the user has: the button stays off.
        ExchangeActivity cup = exchange(mall, 0);
        assertFalse(cup.findViewById(R.id.ex_tv).isClickable());
        waitFor(() -> true);

        ExchangeActivity topUp = exchange(mall, 1);
        assertTrue(topUp.findViewById(R.id.ex_tv).isClickable());
        // The top-up shows the phone field and hides the payment account field, so only the phone
        // is filled before submitting.
        assertTrue(topUp.findViewById(R.id.ex_phone_ed).isShown());
        assertFalse(topUp.findViewById(R.id.ex_alic_account_ed).isShown());
        ((EditText) topUp.findViewById(R.id.ex_phone_ed)).setText("13200132000");
        topUp.findViewById(R.id.ex_tv).performClick();
        waitFor(topUp::isFinishing);
        assertEquals(topUp.getString(R.string.Exchange_tip6), ShadowToast.getTextOfLatestToast());
        // A successful exchange also finishes the mall behind it, so a new mall is opened for the
        // cash product. The top-up cost 3000 coins.
        assertTrue(mall.isFinishing());
        assertEquals(start - 3000, coins(token), 0.001);

        MallActivity again = openMall();
        ((TabLayout) again.findViewById(R.id.mall_tab)).getTabAt(1).select();
        waitFor(() -> true);
        RecyclerView cashList = null;
        // More than one tab fragment can hold a mall_rv, so the cash list is picked by its
        // content: a list with exactly one item. If several match, the last one wins.
        for (android.support.v4.app.Fragment f : again.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.mall_rv) != null
                    && ((RecyclerView) f.getView().findViewById(R.id.mall_rv)).getAdapter().getItemCount() == 1) {
                cashList = f.getView().findViewById(R.id.mall_rv);
            }
        }
        row(cashList, 0).findViewById(R.id.item_mall_exchange_tv).performClick();
        // The intent is taken from the second mall, because only that mall started this exchange.
        ExchangeActivity cash = Robolectric.buildActivity(ExchangeActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        assertFalse(cash.findViewById(R.id.ex_phone_ed).isShown());
        ((EditText) cash.findViewById(R.id.ex_alic_account_ed)).setText("a@b.example");
        ((EditText) cash.findViewById(R.id.ex_alic_name_ed)).setText("张三");
        cash.findViewById(R.id.ex_tv).performClick();
        waitFor(cash::isFinishing);
        // The total is now 4000 below the start, so the cash exchange cost 1000 on top of the
        // earlier 3000.
        assertEquals(start - 4000, coins(token), 0.001);

        ExchangeRecordActivity records = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get();
        RecyclerView recordList = records.findViewById(R.id.exchange_record_rv);
        // The adapter may not be set yet when the screen is built, hence the null check before
        // counting the two entries.
        waitFor(() -> recordList.getAdapter() != null && recordList.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, records.findViewById(R.id.empty_ll).getVisibility());
        // Row 1 holds the 3000-coin top-up, so the later 1000-coin cash exchange sits above it at
        // row 0.
        assertTrue(((TextView) row(recordList, 1).findViewById(R.id.item_exchange_record_tv)).getText().toString().startsWith("3000"));
    }

    @Test
    public void physicalGoodsTakeAContactAndTheirRecordLinksToTheProduct() throws Exception {
        String token = login("13100131000");
        ExchangeRecordActivity none = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get();
        // This user has made no exchange yet, so the record screen shows its empty layout.
        waitFor(() -> none.findViewById(R.id.empty_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty_ll).getVisibility());

        // A tab's view built again over the same fragment keeps its three products.
        MallActivity mall = openMall();
        android.support.v4.app.Fragment first = mall.getSupportFragmentManager().getFragments().get(0);
        // commitNow runs each transaction at once, so the fragment's view is torn down and rebuilt
        // before the count is read.
        mall.getSupportFragmentManager().beginTransaction().detach(first).commitNow();
        mall.getSupportFragmentManager().beginTransaction().attach(first).commitNow();
        assertEquals(3, ((RecyclerView) first.getView().findViewById(R.id.mall_rv)).getAdapter().getItemCount());

        float start = coins(token);
        // A new mall is opened here, and row 2, the umbrella, is exchanged from it.
        ExchangeActivity umbrella = exchange(openMall(), 2);
        // Physical goods show neither the phone field nor the payment name field. The contact
        // details are collected by a dialog after the button is tapped instead.
        assertFalse(umbrella.findViewById(R.id.ex_phone_ed).isShown() || umbrella.findViewById(R.id.ex_alic_name_ed).isShown());
        umbrella.findViewById(R.id.ex_tv).performClick();
        Dialog contact = ShadowDialog.getLatestDialog();
        ((EditText) contact.findViewById(R.id.ex_name_ed)).setText("张三");
        ((EditText) contact.findViewById(R.id.ex_phone_ed)).setText("13100131000");
        contact.findViewById(R.id.tv_ensure).performClick();
        waitFor(umbrella::isFinishing);
        // The umbrella costs 2000 coins.
        assertEquals(start - 2000, coins(token), 0.001);

        ExchangeRecordActivity records = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.exchange_record_rv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The record's detail view starts a WebViewActivity, and its url extra points at the
        // product page.
        row(list, 0).findViewById(R.id.item_exchange_record_detail).performClick();
        Intent page = shadowOf(records).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://static.example/mall/umbrella.html", page.getStringExtra("url"));
    }
}
