/*
 * Exercises the red packet tab of the main screen: a daily sign-in that credits the amount its
 * dialog shows, a share entry, and a video reward capped at ten per day. Balances and coins are
 * read from the backend through user(token) and coins(token) before any action, and later values
 * are compared against them.
 */
package com.jalvolin.goodluck.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.jalvolin.goodluck.AppTest;
import com.jalvolin.goodluck.MainActivity;
import com.jalvolin.goodluck.R;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeTest extends AppTest {

    @Test
    public void hubShowsTheWeekSignsOnceAndShares() throws Exception {
        String token = login("12600126000");
        float before = user(token).get("balance").getAsFloat();
        MainActivity main = openRedPacketTab();
        TextView state = main.findViewById(R.id.sign_red_envelope_tv);
        // Before signing in, the state text reads 签到领红包; afterwards it reads 今日已签到.
        assertEquals("签到领红包", state.getText().toString());

        main.findViewById(R.id.sign_red_envelope_ll).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog sign = ShadowDialog.getLatestDialog();
        String amount = ((TextView) sign.findViewById(R.id.sign_red_tv)).getText().toString();
        sign.findViewById(R.id.get_red_btn).performClick();
        waitFor(() -> "今日已签到".equals(state.getText().toString()));
        assertEquals("今日已签到", state.getText().toString());
        // The amount is parsed from the dialog's text, so that text must hold only a number for
        // parseFloat.
        assertEquals(before + Float.parseFloat(amount), user(token).get("balance").getAsFloat(), 0.001);

        main.findViewById(R.id.sign_red_envelope_ll).performClick();
        // A second tap only shows a toast, and the balance check below confirms nothing more was
        // credited.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(before + Float.parseFloat(amount), user(token).get("balance").getAsFloat(), 0.001);
        waitFor(() -> true);

        main.findViewById(R.id.packet_share_ll).performClick();
        // Tapping share sets ShareAction.lastWeb, which shows that web content was handed to the
        // share action.
        assertNotNull(ShareAction.lastWeb);
    }

    @Test
    public void tenVideosADayAreCreditedAndTheEleventhRefused() throws Exception {
        String token = login("12600126001");
        MainActivity main = openRedPacketTab();
        float before = coins(token);
        for (int i = 0; i < 10; i++) {
            // Resetting before each tap makes the wait below see this round's toast rather than
            // the previous one.
            ShadowToast.reset();
            main.findViewById(R.id.packet_video_ll).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.get_btn).performClick();
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches("获得\\d+趣赚币"));
        }
        // The ten credits together add 10 × 1000 = 10000 coins.
        assertEquals(before + 10 * 1000, coins(token), 0.001);

        // Dialogs are reset first so the null check proves that the eleventh tap opened none.
        ShadowDialog.reset();
        main.findViewById(R.id.packet_video_ll).performClick();
        assertEquals("每天最多可以10次看视频", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
