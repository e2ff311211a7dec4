/*
 * Checks the winners list screen. The list fills from the backend after setup, and a win made
 * afterwards through the backend's card calls shows up at the top on a later timed refresh,
 * exactly once. The refreshes run on the main looper's clock, so the test advances that clock
 * instead of waiting in real time.
 */
package com.jalvolin.goodluck.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalvolin.goodluck.AppTest;
import com.jalvolin.goodluck.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NoticeHitsTest extends AppTest {

    @Test
    public void winsAreListedAndNewerOnesComeOnTop() throws Exception {
        String token = login("13400134000");
        NoticeHitsActivity activity = Robolectric.buildActivity(NoticeHitsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.notice_hits_rv);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // count is the list size before the new win and is the baseline for both later checks.
        int count = list.getAdapter().getItemCount();
        assertTrue(((TextView) row(list, 0).findViewById(R.id.item_notice_hit_money)).getText().toString().length() > 0);
        assertTrue(((TextView) row(list, 0).findViewById(R.id.item_notice_hit_loc)).getText().toString().length() > 0);

        // A new win: this user scratches an open card.
        for (JsonElement e : post("v2/cardrun/list", "{\"token\":\"" + token + "\"}").getAsJsonObject("data").getAsJsonArray("list")) {
            JsonObject card = e.getAsJsonObject();
            // Only the first card with status 1 that is not an ad gets drawn. Its card_key comes
            // from the info call and must be sent with the draw.
            if (card.get("status").getAsInt() == 1 && card.get("is_ad").getAsInt() == 0) {
                JsonObject info = post("v2/cardrun/info", "{\"token\":\"" + token + "\",\"card_id\":" + card.get("id") + "}").getAsJsonObject("data");
                post("v2/cardrun/lottery-draw", "{\"token\":\"" + token + "\",\"card_id\":" + card.get("id") + ",\"card_key\":\"" + info.get("card_key").getAsString() + "\"}");
                break;
            }
        }
        String nick = user(token).get("nick_name").getAsString();
        // Each round moves the looper clock 5 seconds to fire the next refresh, sleeps briefly for
        // the reply, then runs whatever it posted. The loop stops once the count changes, or after
        // 50 rounds.
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() == count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count + 1, list.getAdapter().getItemCount());
        // Only the first character of the shown name is compared with the user's nickname, so the
        // rest of the shown name may differ from it.
        assertTrue(((TextView) row(list, 0).findViewById(R.id.item_notice_hit_name)).getText().toString(), nick.startsWith(((TextView) row(list, 0).findViewById(R.id.item_notice_hit_name)).getText().toString().substring(0, 1)));

        // The next poll asks only for what is newer than lasttime: nothing is added twice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count + 1, list.getAdapter().getItemCount());
    }
}
