/*
 * Robolectric tests of the welfare tab and the scratch card screen, run against the backend
 * through the AppTest helpers. Each test logs in with its own phone number to get a token, builds
 * the activity, waits for lists or dialogs to load, then compares what the screen shows with the
 * same data fetched directly by post. The scratch helper moves a simulated finger across a view.
 * The dialogsOf helper keeps only one activity's dialogs, because ShadowDialog also keeps dialogs
 * from screens built earlier. The events subscriber is registered only while a result dialog
 * closes, and it records the EventBus tags posted during that close.
 */
package com.jalvolin.goodluck.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalvolin.goodluck.AppTest;
import com.jalvolin.goodluck.MainActivity;
import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.activity.ScratchActivity;
import com.jalvolin.goodluck.adapter.WelfareCardAdAdapter;
import com.jalvolin.goodluck.app.MyApplication;
import com.jalvolin.goodluck.data.EventMessage;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;
import com.jalvolin.goodluck.data.RspCard;
import com.jalvolin.goodluck.view.CheckInView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WelfareTest extends AppTest {

    @Test
    public void cardListShowsCardsAndOpensAnOpenCard() throws Exception {
        String token = login("13700137000");
        // Posted six times with this token before the screen is built, so the card list the screen
        // fetches comes after all of these calls.
        for (int i = 0; i < 6; i++) {
            post("v2/redpacket/adview-processing", "{\"token\":\"" + token + "\"}");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.welfare_rlv);
        // The list fills only after the screen's own request returns, so the test waits for the
        // adapter and at least one row before comparing counts.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The same list the screen loaded; matching its size against the adapter's count means the
        // adapter adds no rows beyond the cards.
        JsonArray cards = post("v2/cardrun/list", "{\"token\":\"" + token + "\"}").getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(cards.size(), list.getAdapter().getItemCount());
        TextView coins = main.findViewById(R.id.exchange_tv);
        // The coin label reads "--" until the user's coins arrive; the amount later passed to
        // ScratchActivity is compared with the same coins.
        waitFor(() -> !"--".equals(coins.getText().toString()));

        // closed is the first card whose status is not 1, and open is the first with status 1 and
        // is_ad 0; each stays -1 until a match is found.
        int closed = -1, open = -1;
        for (int i = 0; i < cards.size(); i++) {
            JsonObject card = cards.get(i).getAsJsonObject();
            if (card.get("status").getAsInt() != 1 && closed < 0) closed = i;
            if (card.get("status").getAsInt() == 1 && card.get("is_ad").getAsInt() == 0 && open < 0) open = i;
        }
        // A card whose status is not 1 gives the welfare_tip2 toast.
        row(list, closed).performClick();
        assertEquals(main.getString(R.string.welfare_tip2), ShadowToast.getTextOfLatestToast());
        row(list, open).performClick();
        // An open card starts ScratchActivity, which the shadow records instead of launching.
        Intent scratch = shadowOf(main).getNextStartedActivity();
        assertEquals(ScratchActivity.class.getName(), scratch.getComponent().getClassName());
        // Accepts the card whether it was put in as a Serializable or a Parcelable extra.
        assertNotNull(scratch.getSerializableExtra("intent_card") != null ? scratch.getSerializableExtra("intent_card") : scratch.getParcelableExtra("intent_card"));
        // intent_amount must equal the coins the backend reports, within 0.001.
        assertEquals(coins(token), scratch.getFloatExtra("intent_amount", 0), 0.001);

        // A row recycled from an open card to a status-4 one takes no card click.
        WelfareCardAdAdapter adapter = new WelfareCardAdAdapter(main, new ArrayList<>());
        // Two cards parsed by Gson: position 0 has status 1 and position 1 has status 4.
        adapter.setData(Arrays.asList(new Gson().fromJson("[{\"id\":1,\"status\":1},{\"id\":2,\"status\":4}]", RspCard.ListBean[].class)), 0);
        List<Integer> clicks = new ArrayList<>();
        adapter.setOnItemClickListener(clicks::add);
        // One holder, created with view type 0, is bound first to the open card and then to the
        // status-4 card, the way RecyclerView reuses a row; the click that follows must reach no
        // listener.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        holder.itemView.performClick();
        assertEquals(List.of(), clicks);
    }

    /** Strokes across the whole view, row by row, as a finger scratching it. */
    private static void scratch(View view) {
        // Every event uses one timestamp; the gesture starts with a down at the top-left corner.
        long t = SystemClock.uptimeMillis();
        int w = view.getWidth(), h = view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Rows step by a tenth of the height, and even rows run left to right while odd rows run
        // right to left. Example: with h = 200 the step is 20; y = 20 gives 20 / 20 = 1, which is
        // odd, so x is mirrored to w - x.
        for (int y = 0; y <= h; y += h / 10) {
            for (int x = 0; x <= w; x += w / 10) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, (y / (h / 10)) % 2 == 0 ? x : w - x, y, 0));
            }
        }
        // An up at the bottom-right corner ends the gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, w, h, 0));
    }

    @Test
    public void headerCountdownRulesRefreshAndTodaysCardsOnce() throws Exception {
        // Set before the screen is built; the balance row is then asserted visible.
        MyApplication.moneySwitch = true;
        String token = login("13300133000");
        // Stored before the activity starts, so the screen reads it when it is created.
        SharedPreferencesDB.getInstance(RuntimeEnvironment.getApplication()).setBoolean("isFirstGuide", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.welfare_rlv);
        // Waits for both the card rows and at least one dialog of this activity.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && dialogsOf(main).size() > 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.balance_ll).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.notice_hits_ll).getVisibility());
        // The countdown shows two-digit hours, minutes and seconds.
        assertTrue(((TextView) main.findViewById(R.id.countdown_tv)).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        int total = post("v2/cardrun/list", "{\"token\":\"" + token + "\"}").getAsJsonObject("data").get("total_num").getAsInt();
        TextView today = dialogsOf(main).get(0).findViewById(R.id.total_tv);
        // The first dialog shows the hystart text with [total] replaced by total_num from the list
        // response.
        assertEquals(main.getString(R.string.hystart).replace("[total]", String.valueOf(total)), today.getText().toString());

        // Tapping the refresh description opens a second dialog, which holds three rule rows.
        main.findViewById(R.id.refresh_desc_ll).performClick();
        LinearLayout rows = dialogsOf(main).get(1).findViewById(R.id.welfare_desc_ll);
        assertEquals(3, rows.getChildCount());

        SwipeRefreshLayout refresh = main.findViewById(R.id.refresh);
        // SwipeRefreshLayout keeps its listener in the private field mListener. The test reads it
        // by reflection and calls onRefresh directly, as a pull gesture would. If the support
        // library renames the field, this lookup throws.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The spinner is on as soon as onRefresh returns, and turns off once the reload finishes.
        assertTrue(refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());
        // There are still only two dialogs after the reload, so today's-cards dialog is not shown
        // again on refresh.
        assertEquals(2, dialogsOf(main).size());

        // The countdown stops with the tab's view and runs again on its new one.
        TextView countdown = main.findViewById(R.id.countdown_tv);
        // Finds the WelfareFragment among the activity's fragments; welfare stays null if there is
        // none.
        android.support.v4.app.Fragment welfare = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WelfareFragment) welfare = f;
        }
        // Detaching destroys the fragment's view, so its countdown must stop.
        main.getSupportFragmentManager().beginTransaction().detach(welfare).commitNow();
        // The old view's text is cleared and the main looper runs two seconds ahead; a countdown
        // still ticking would have written to it again.
        countdown.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", countdown.getText().toString());
        // Attaching builds a new view, and a new countdown must start writing to it.
        main.getSupportFragmentManager().beginTransaction().attach(welfare).commitNow();
        TextView again = welfare.getView().findViewById(R.id.countdown_tv);
        waitFor(() -> again.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(again.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
    }

    /**
     * Registered only around the result dialog's close click, so it collects only the tags posted
     * by that click.
     */
    private final Events events = new Events();

    /** The dialogs this screen showed (screens of earlier tests may still be listening). */
    private static List<Dialog> dialogsOf(Activity activity) {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A dialog's context wraps the activity it was built for, so comparing the base
            // context keeps only this activity's dialogs, in the order getShownDialogs returns
            // them. The cast throws if a dialog's context is not a ContextWrapper.
            if (((ContextWrapper) dialog.getContext()).getBaseContext() == activity) {
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    @Test
    public void checkInOncePerDayCreditsTodayAndWalletShowsTheRules() throws Exception {
        String token = login("13500135000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> true);
        // Counts this screen's dialogs already open, so the later counts are measured from this
        // point.
        int before = dialogsOf(main).size();
        float coins = coins(token);

        // A daySign message on the default EventBus opens the check-in dialog.
        EventBus.getDefault().post(new EventMessage<>("daySign"));
        waitFor(() -> dialogsOf(main).size() > before);
        Dialog checkIn = dialogsOf(main).get(0);
        // Day 1 rewards +10 and day 7 rewards +100; on a first check-in only day 1 is selected.
        assertEquals("+10", ((CheckInView) checkIn.findViewById(R.id.item_daySign_cv1)).getCheckinEchangeTv().getText().toString());
        assertEquals("+100", ((CheckInView) checkIn.findViewById(R.id.item_daySign_cv7)).getCheckinEchangeTv().getText().toString());
        assertTrue(checkIn.findViewById(R.id.item_daySign_cv1).isSelected());
        assertFalse(checkIn.findViewById(R.id.item_daySign_cv2).isSelected());
        float after = coins(token);
        // The first check-in credits exactly the day-1 reward of 10 coins.
        assertEquals(coins + 10, after, 0.001);

        EventBus.getDefault().post(new EventMessage<>("daySign"));
        // Gives the second daySign real time to be handled before counting dialogs; exactly one
        // check-in dialog must have been added in total.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(before + 1, dialogsOf(main).size());

        ((TabLayout) main.findViewById(R.id.tab_main_tab_layout)).getTabAt(3).select();
        main.findViewById(R.id.sign_ll).performClick();
        waitFor(() -> dialogsOf(main).size() > before + 1);
        TextView day7 = dialogsOf(main).get(before + 1).findViewById(R.id.rule_tv7);
        assertTrue(day7.getText().toString(), day7.getText().toString().contains("100"));
    }

    @Test
    public void scratchingBothLayersDrawsTheCardOnce() throws Exception {
        String token = login("13600136000");
        // The first card with status 1 and is_ad 0; card is still null if the list has no such
        // card.
        JsonObject card = null;
        for (JsonElement e : post("v2/cardrun/list", "{\"token\":\"" + token + "\"}").getAsJsonObject("data").getAsJsonArray("list")) {
            if (card == null && e.getAsJsonObject().get("status").getAsInt() == 1 && e.getAsJsonObject().get("is_ad").getAsInt() == 0) {
                card = e.getAsJsonObject();
            }
        }
        // The card's info supplies card_key, card_hits, card_quota and add_quota, all used below.
        JsonObject info = post("v2/cardrun/info", "{\"token\":\"" + token + "\",\"card_id\":" + card.get("id") + "}").getAsJsonObject("data");
        // The card is put into the intent as the ListBean type, parsed from the list JSON.
        Intent intent = new Intent().putExtra("intent_card", new Gson().fromJson(card, RspCard.ListBean.class));
        ScratchActivity activity = Robolectric.buildActivity(ScratchActivity.class, intent).setup().get();
        TextView quota = activity.findViewById(R.id.card_quota_tv);
        // The quota label is filled once the screen has loaded the card's info.
        waitFor(() -> quota.getText().length() > 0);
        float before = coins(token);

        // Going back before scratching only shows scratch_tip2 and leaves the screen open.
        activity.findViewById(R.id.back).performClick();
        assertEquals(activity.getString(R.string.scratch_tip2), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The top layer is scratched first, then the bottom one, with the main looper run in
        // between.
        scratch(activity.findViewById(R.id.scratch_sv_top));
        waitFor(() -> true);
        scratch(activity.findViewById(R.id.scratch_sv_bottom));
        // Polls up to 100 times until a dialog appears. Each time it sleeps 20 ms of real time and
        // advances the main looper 200 ms, so it gives up after about 2 s of real time and 20 s of
        // looper time.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        Dialog result = ShadowDialog.getLatestDialog();
        assertNotNull(result.findViewById(R.id.gold_tv));
        float after = coins(token);
        // card_hits equal to 1 pays card_quota, and any other value pays add_quota. Example:
        // card_hits 1 with card_quota 5 means the coins must rise by 5.
        float prize = info.get(info.get("card_hits").getAsInt() == 1 ? "card_quota" : "add_quota").getAsFloat();
        assertEquals(before + prize, after, 0.001);

        result.findViewById(R.id.wx_iv).performClick();
        // The WeChat icon shares the share_url that card-share returns for this token.
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastPlatform);
        String link = post("v1/member/card-share", "{\"token\":\"" + token + "\"}").getAsJsonObject("data").get("share_url").getAsString();
        assertEquals(link, ShareAction.lastWeb.toUrl());
        EventBus.getDefault().register(events);
        result.findViewById(R.id.close_checkin_iv).performClick();
        EventBus.getDefault().unregister(events);
        // Closing the result posts refreshWelfare and then daySign, in that order, and finishes
        // the screen.
        assertEquals(Arrays.asList("refreshWelfare", "daySign"), events.tags);
        assertTrue(activity.isFinishing());

        // The same card and key sent again must get a non-zero code, so a card is drawn only once.
        JsonObject again = post("v2/cardrun/lottery-draw", "{\"token\":\"" + token + "\",\"card_id\":" + card.get("id")
                + ",\"card_key\":\"" + info.get("card_key").getAsString() + "\"}");
        assertTrue(again.get("code").getAsInt() != 0);

        // The scratched card's info is refused now: the screen shows why and closes.
        ScratchActivity reopened = Robolectric.buildActivity(ScratchActivity.class, intent).setup().get();
        waitFor(reopened::isFinishing);
        // The expected toast text is the message the screen shows for a card that was already
        // scratched.
        assertEquals("该卡片已刮过", ShadowToast.getTextOfLatestToast());
        assertTrue(reopened.isFinishing());
    }
}
