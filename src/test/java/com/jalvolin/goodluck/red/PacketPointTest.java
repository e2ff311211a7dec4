/*
 * Robolectric tests of the hourly red-packets screen reached from the red-packet tab. They cover a
 * balance too low for the footer packet, opening that packet with enough coins, and an expired
 * round's consolation coins. openPackets stores a chosen coin balance, taps the tab's entry, and
 * builds the screen from the Intent it launched. footer finds the open-packet row beside
 * red_next_time_tv. Outcomes are checked through the amount and balance that user(token) returns
 * before and after each step.
 */
package com.jalvolin.goodluck.red;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvolin.goodluck.AppTest;
import com.jalvolin.goodluck.MainActivity;
import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PacketPointTest extends AppTest {

    /** The hourly packets as the red-packet tab's entry opens them, with the footer laid out. */
    private static PacketPointActivity openPackets(float coins) throws Exception {
        MainActivity main = openRedPacketTab();
        // The screen reads the coins the first tab stored; the test sets them once that tab is done.
        Thread.sleep(300);
        waitFor(() -> true);
        SharedPreferencesDB.getInstance(RuntimeEnvironment.getApplication()).setFloat("amount", coins);
        main.findViewById(R.id.packet_point_ll).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        PacketPointActivity packets = Robolectric.buildActivity(PacketPointActivity.class, intent).setup().get();
        RecyclerView list = packets.findViewById(R.id.packet_point_rlv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        layOut(list);
        return packets;
    }

    private static View footer(PacketPointActivity packets) {
        // The footer is the item_point_status_ll inside the view that holds red_next_time_tv.
        return ((View) packets.findViewById(R.id.red_next_time_tv).getParent()).findViewById(R.id.item_point_status_ll);
    }

    @Test
    public void tooFewCoinsShowsTheDialogEnoughOpensThePacketOnce() throws Exception {
        String token = login("12500125000");

        // With zero stored coins, tapping the footer opens a dialog whose prompt states the coin
        // cost.
        PacketPointActivity poor = openPackets(0);
        footer(poor).performClick();
        Dialog insufficient = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) insufficient.findViewById(R.id.prompt_tv)).getText().toString().startsWith("抢红包需要消耗"));
        waitFor(() -> true);

        // amount is the coin count and balance is the money; the money must grow by exactly the
        // amount won.
        float coins = user(token).get("amount").getAsFloat();
        float balance = user(token).get("balance").getAsFloat();
        PacketPointActivity packets = openPackets(coins);
        footer(packets).performClick();
        // The open icon in the dialog starts OpenPacketPointActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.open_iv).performClick();
        Intent open = shadowOf(packets).getNextStartedActivity();
        OpenPacketPointActivity opened = Robolectric.buildActivity(OpenPacketPointActivity.class, open).setup().get();
        TextView money = opened.findViewById(R.id.open_money_tv);
        waitFor(() -> money.getText().length() > 0);
        // The amount won is parsed from the label the opened screen fills.
        float won = Float.parseFloat(money.getText().toString());
        assertTrue(user(token).get("amount").getAsFloat() < coins);
        assertEquals(balance + won, user(token).get("balance").getAsFloat(), 0.001);
        RecyclerView openers = opened.findViewById(R.id.open_money_rly);
        waitFor(() -> openers.getAdapter() != null && openers.getAdapter().getItemCount() > 0);

        float after = user(token).get("amount").getAsFloat();
        // Building the opened screen again from the same Intent must leave the coins unchanged, so
        // a packet is paid for only once.
        Robolectric.buildActivity(OpenPacketPointActivity.class, open).setup();
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(after, user(token).get("amount").getAsFloat(), 0.001);
    }

    @Test
    public void anExpiredRoundGivesConsolationCoinsOnceAfterTheVideo() throws Exception {
        String token = login("12500125001");
        float coins = user(token).get("amount").getAsFloat();
        PacketPointActivity packets = openPackets(coins);
        RecyclerView list = packets.findViewById(R.id.packet_point_rlv);
        // Row 0 is the expired round; its dialog's button grants the consolation coins and closes
        // the screen.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.get_btn).performClick();
        waitFor(packets::isFinishing);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.matches("获得\\d+趣赚币"));
        // The digits in the toast are the coins granted. Example: a toast containing 20 means
        // amount must equal coins + 20.
        assertEquals(coins + Integer.parseInt(toast.replaceAll("\\D", "")), user(token).get("amount").getAsFloat(), 0.001);

        Dialog before = ShadowDialog.getLatestDialog();
        PacketPointActivity again = openPackets(coins);
        RecyclerView rows = again.findViewById(R.id.packet_point_rlv);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A second tap on the same round opens no new dialog.
        assertTrue(before == ShadowDialog.getLatestDialog());
    }
}
