/*
 * Robolectric tests of the guess-the-packet flow: the hub opened from the red-packet tab, a round
 * screen, the digit choice screen with its three pickers, the past winners list, and a round that
 * has already ended. Each screen's launch is caught through its shadow, and the next activity is
 * built by hand from the recorded Intent. The coins a screen reads are stored under amount in
 * SharedPreferencesDB before it starts. Results are checked against backend lists fetched with
 * post. The submit helper drives the choice screen's confirm dialog, and the shown helper reads
 * the digits its pickers currently display.
 */
package com.jalvolin.goodluck.red;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalvolin.goodluck.AppTest;
import com.jalvolin.goodluck.MainActivity;
import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.data.RspPacketHome;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuessTest extends AppTest {

    @Test
    public void guessHubThenAGuessOnTheLatestRound() throws Exception {
        String token = login("12400124000");
        MainActivity main = openRedPacketTab();
        // Sleeps for real time and runs the looper so the first tab finishes before amount is
        // overwritten with the backend's coins.
        Thread.sleep(300);
        waitFor(() -> true);
        float before = coins(token);
        SharedPreferencesDB.getInstance(RuntimeEnvironment.getApplication()).setFloat("amount", before);
        main.findViewById(R.id.packet_guess_ll).performClick();
        PacketGuessActivity hub = Robolectric.buildActivity(PacketGuessActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TabLayout tabs = hub.findViewById(R.id.packet_guess_tab);
        // The hub has three tabs.
        assertEquals(3, tabs.getTabCount());
        RecyclerView latest = hub.findViewById(R.id.latest_red_rlv);
        // More than one row means the header plus at least one round; layOut makes the rows'
        // holders findable.
        waitFor(() -> latest.getAdapter() != null && latest.getAdapter().getItemCount() > 1);
        layOut(latest);
        View header = latest.findViewById(R.id.guess_packet_ll);
        // The header shows the current round's number and opens that round when tapped.
        assertTrue(((TextView) latest.findViewById(R.id.guess_packet_time_tv)).getText().toString().startsWith("第"));
        header.performClick();

        // A stored balance of exactly the round's cost is enough to guess.
        Intent roundIntent = shadowOf(hub).getNextStartedActivity();
        SharedPreferencesDB.getInstance(RuntimeEnvironment.getApplication()).setFloat("amount", ((RspPacketHome.CurrentBean) roundIntent.getSerializableExtra("bean")).getAmount());
        OpenPacketGuessActivity round = Robolectric.buildActivity(OpenPacketGuessActivity.class, roundIntent).setup().get();
        TextView countdown = round.findViewById(R.id.end_time_tv);
        waitFor(() -> countdown.getText().length() > 0);
        // The round countdown is written out in two-digit hours, minutes and seconds.
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("本期距离结束还剩\\d\\d时\\d\\d分\\d\\d秒"));
        round.findViewById(R.id.open_guess_btn).performClick();
        // The guess button starts GuessChoiceActivity; the same Intent is reused for every later
        // choice screen.
        Intent choose = shadowOf(round).getNextStartedActivity();
        GuessChoiceActivity choice = Robolectric.buildActivity(GuessChoiceActivity.class, choose).setup().get();
        for (int id : new int[]{R.id.spv1, R.id.spv2, R.id.spv3}) {
            RecyclerView picker = choice.findViewById(id);
            layOut(picker);
            // Tapping row 2 of each picker selects the digit 1, as the "1.11" submitted next
            // shows.
            picker.findViewHolderForAdapterPosition(2).itemView.performClick();
        }
        waitFor(() -> true);
        submit(choice, "1.11");
        // A submitted guess costs coins.
        assertTrue(coins(token) < before);

        // A confirm with nothing touched submits the digits the pickers show.
        GuessChoiceActivity untouched = Robolectric.buildActivity(GuessChoiceActivity.class, choose).setup().get();
        waitFor(() -> true);
        assertEquals("0.00", shown(untouched));
        submit(untouched, "0.00");
        // "Random" submits the digits it scrolled the pickers to.
        GuessChoiceActivity random = Robolectric.buildActivity(GuessChoiceActivity.class, choose).setup().get();
        waitFor(() -> true);
        random.findViewById(R.id.random_choice_tv).performClick();
        waitFor(() -> true);
        String drawn = shown(random);
        // Whatever digits the random pickers show are what must be sent.
        submit(random, drawn);
        List<String> sent = new ArrayList<>();
        // The round's joins are listed in submission order: the tapped guess, the untouched one,
        // then the random one.
        for (JsonElement join : post("v2/redpacket/commonpacket-joins", "{\"token\":\"" + token + "\"}").getAsJsonObject("data").getAsJsonArray("list")) {
            sent.add(join.getAsJsonObject().get("quota").getAsString());
        }
        assertEquals(Arrays.asList("1.11", "0.00", drawn), sent);

        // A fourth guess in the same round is refused before anything is sent.
        GuessChoiceActivity again = Robolectric.buildActivity(GuessChoiceActivity.class, choose).setup().get();
        // Captured before the click; the latest dialog staying the same proves no confirm dialog
        // opened.
        Dialog shown = ShadowDialog.getLatestDialog();
        waitFor(() -> true);
        again.findViewById(R.id.sure_choice_btn).performClick();
        // The expected toast text when the round's guess limit is reached.
        assertEquals("您猜过太多次啦,下一轮再来吧", ShadowToast.getTextOfLatestToast());
        assertTrue(shown == ShadowDialog.getLatestDialog());
    }

    /** Confirms the choice, checks that the dialog names the digits, and sends the guess. */
    private static void submit(GuessChoiceActivity choice, String digits) throws Exception {
        // The confirm button opens a dialog naming the chosen digits.
        choice.findViewById(R.id.sure_choice_btn).performClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        assertEquals("您选择的数值是" + digits, ((TextView) sure.findViewById(R.id.dialog_choice_tv)).getText().toString());
        // Its confirm sends the guess; a newer dialog holding sure_btn then shows the result, and
        // the looper runs once more before returning.
        sure.findViewById(R.id.sure_choice_tv).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != sure);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn));
        waitFor(() -> true);
    }

    /** The digits in the selected row of the three pickers, read as "d.dd". */
    private static String shown(GuessChoiceActivity choice) {
        StringBuilder digits = new StringBuilder();
        for (int id : new int[]{R.id.spv1, R.id.spv2, R.id.spv3}) {
            RecyclerView picker = choice.findViewById(id);
            // Measuring and laying out at the current size makes the picker place its rows after
            // any scroll, so the holders read below match what is on screen.
            picker.measure(View.MeasureSpec.makeMeasureSpec(picker.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(picker.getHeight(), View.MeasureSpec.EXACTLY));
            picker.layout(picker.getLeft(), picker.getTop(), picker.getRight(), picker.getBottom());
            // The selected row is the one just below the first visible row.
            int selected = ((LinearLayoutManager) picker.getLayoutManager()).findFirstVisibleItemPosition() + 1;
            // Each row's tag holds its digit, and a dot is added only after the first digit.
            // Example: tags 1, 1, 1 build "1", "1.", "1.1", "1.11".
            digits.append(picker.findViewHolderForAdapterPosition(selected).itemView.getTag()).append(digits.length() == 1 ? "." : "");
        }
        return digits.toString();
    }

    @Test
    public void pastWinnersOpenAPastRoundWithTheWinnerMarked() throws Exception {
        login("12400124001");
        PacketGuessActivity hub = Robolectric.buildActivity(PacketGuessActivity.class).setup().get();
        ((TabLayout) hub.findViewById(R.id.packet_guess_tab)).getTabAt(1).select();
        waitFor(() -> true);
        RecyclerView winners = null;
        for (android.support.v4.app.Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (f instanceof WinningPastFragment) {
                winners = f.getView().findViewById(R.id.winning_past_rlv);
            }
        }
        RecyclerView list = winners;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the first past round starts PastGuessActivity for that round.
        PastGuessActivity past = Robolectric.buildActivity(PastGuessActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) past.findViewById(R.id.title_tv)).getText().toString().startsWith("第"));
        assertTrue(((TextView) past.findViewById(R.id.past_guess_money_tv)).getText().toString().startsWith("¥"));
        RecyclerView openers = past.findViewById(R.id.past_guess_rlv);
        waitFor(() -> openers.getAdapter() != null && openers.getAdapter().getItemCount() > 0);
        layOut(openers);
        // Counts the opener rows whose winner icon is visible; exactly one must be marked.
        int marked = 0;
        for (int i = 0; i < openers.getAdapter().getItemCount(); i++) {
            if (openers.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.guess_winning_iv).getVisibility() == View.VISIBLE) {
                marked++;
            }
        }
        assertEquals(1, marked);
    }

    @Test
    public void anEndedRoundToastsAndCloses() throws Exception {
        String token = login("12400124002");
        // The first entry of commonpacket-hits is used as the round passed in the bean extra.
        JsonObject ended = post("v2/redpacket/commonpacket-hits", "{\"token\":\"" + token + "\"}")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        Intent intent = new Intent().putExtra("bean", new Gson().fromJson(ended, RspPacketHome.CurrentBean.class));
        OpenPacketGuessActivity round = Robolectric.buildActivity(OpenPacketGuessActivity.class, intent).setup().get();
        waitFor(round::isFinishing);
        // The expected toast text for a round that has ended, shown as the screen finishes.
        assertEquals("本期已结束，请刷新页面后参与哦!", ShadowToast.getTextOfLatestToast());
    }
}
