/*
 * Checks the leaderboard and FAQ screens. The first test logs in one account with the money switch
 * on and reads the own coin label, a money header row and the first ranked row. It then logs in
 * three more accounts with the switch off to check numbering without the header. The second test
 * clicks each FAQ entry.
 */
package com.jalvolin.goodluck.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvolin.goodluck.AppTest;
import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest extends AppTest {

    @Test
    public void leaderboardShowsOwnCoinsRanksMedalsAndThePrizePool() throws Exception {
        MyApplication.moneySwitch = true;
        login("12900129000");
        LeaderboardActivity board = Robolectric.buildActivity(LeaderboardActivity.class).setup().get();
        TextView gold = board.findViewById(R.id.gold_tv);
        waitFor(() -> gold.getText().length() > 0);
        // The label carries a leading space before the coin count.
        assertEquals(" 5000", gold.getText().toString());
        RecyclerView list = board.findViewById(R.id.lb_rv);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        // With the money switch on, row 0 is the prize-pool header, so ranked users start at row
        // 1.
        TextView pool = row(list, 0).findViewById(R.id.head_money_tv);
        assertEquals("1000", pool.getText().toString());
        ImageView first = row(list, 1).findViewById(R.id.item_number_iv);
        // Rank 1 shows a medal image, and its name must match the screen's own name label.
        assertEquals(View.VISIBLE, first.getVisibility());
        assertNotNull(first.getDrawable());
        assertEquals(((TextView) board.findViewById(R.id.name_tv)).getText().toString(),
                ((TextView) row(list, 1).findViewById(R.id.item_name_tv)).getText().toString());

        // Without the money header the fourth row still reads rank 4.
        MyApplication.moneySwitch = false;
        for (String mobile : new String[] {"12900129001", "12900129002", "12900129003"}) {
            login(mobile);
        }
        LeaderboardActivity plain = Robolectric.buildActivity(LeaderboardActivity.class).setup().get();
        RecyclerView plainList = plain.findViewById(R.id.lb_rv);
        waitFor(() -> plainList.getAdapter().getItemCount() > 3);
        assertEquals("4", ((TextView) row(plainList, 3).findViewById(R.id.item_number_tv)).getText().toString());
    }

    @Test
    public void faqEntriesOpenTheirPages() throws Exception {
        FeedbackActivity faq = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals(1, ((RecyclerView) faq.findViewById(R.id.fb_rv)).getAdapter().getItemCount());
        int[] entries = {R.id.fd_tv1, R.id.fd_tv2, R.id.fd_tv3, R.id.fd_tv4, R.id.fd_tv5};
        for (int id : entries) {
            faq.findViewById(id).performClick();
            waitFor(() -> true);
            // Each click's intent is taken off the queue here, so the next pass reads the intent
            // for its own entry.
            Intent page = shadowOf(faq).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("常见问题", page.getStringExtra("title"));
        }
    }
}
