package com.jalvolin.goodluck.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.jalvolin.goodluck.AppTest;
import com.jalvolin.goodluck.MainActivity;
import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.utils.DataUtils;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;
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
        assertEquals("签到领红包", state.getText().toString());

        main.findViewById(R.id.sign_red_envelope_ll).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog sign = ShadowDialog.getLatestDialog();
        String amount = ((TextView) sign.findViewById(R.id.sign_red_tv)).getText().toString();
        sign.findViewById(R.id.get_red_btn).performClick();
        waitFor(() -> "今日已签到".equals(state.getText().toString()));
        assertEquals("今日已签到", state.getText().toString());
        assertEquals(before + Float.parseFloat(amount), user(token).get("balance").getAsFloat(), 0.001);

        main.findViewById(R.id.sign_red_envelope_ll).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(before + Float.parseFloat(amount), user(token).get("balance").getAsFloat(), 0.001);
        waitFor(() -> true);

        main.findViewById(R.id.packet_share_ll).performClick();
        assertNotNull(ShareAction.lastWeb);
    }

    @Test
    public void videoCoinsUnderTheCapAndTheCapToast() throws Exception {
        login("12600126001");
        MainActivity main = openRedPacketTab();
        main.findViewById(R.id.packet_video_ll).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.get_btn).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches("获得\\d+趣赚币"));
        SharedPreferencesDB prefs = SharedPreferencesDB.getInstance(main);
        int watched = prefs.getInt("packet_video_num", 0);
        assertTrue(watched >= 1);
        waitFor(() -> true);

        prefs.setInt("packet_video_num", 1000);
        prefs.setString("packet_video_num_time", DataUtils.getNowString());
        ShadowDialog.reset();
        main.findViewById(R.id.packet_video_ll).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("每天最多可以"));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
