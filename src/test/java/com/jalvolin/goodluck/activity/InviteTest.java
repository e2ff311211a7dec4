/*
 * Walks the invite flow as one user. The flow goes from the wallet tab to the invite screen,
 * shares to WeChat, enters a refused code and then an accepted one, and ends on the face-to-face
 * QR screen. A second account is logged in first only to supply a valid code to enter. Each screen
 * is built from the intent the previous one started.
 */
package com.jalvolin.goodluck.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalvolin.goodluck.AppTest;
import com.jalvolin.goodluck.MainActivity;
import com.jalvolin.goodluck.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InviteTest extends AppTest {

    @Test
    public void inviteStatsShareBindACodeAndFaceToFace() throws Exception {
        // Logged in before the main user, so token belongs to the later login and the friend's
        // code belongs to someone else.
        String friendCode = user(login("12700127001")).get("invite_code").getAsString();
        String token = login("12700127000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_main_tab_layout)).getTabAt(3).select();
        TextView name = main.findViewById(R.id.user_name_tv);
        waitFor(() -> name.getText().length() > 0);
        main.findViewById(R.id.invite_friends_ll).performClick();
        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView count = invite.findViewById(R.id.invite_count_tv);
        waitFor(() -> count.getText().length() > 0);
        // A fresh account has invited no one, so the count reads 0.
        assertEquals("0", count.getText().toString());

        invite.findViewById(R.id.wx_share_ll).performClick();
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastPlatform);
        // replaceAll removes everything up to and including the last code= in the shared URL; what
        // is left must be the user's own invite code.
        assertEquals(user(token).get("invite_code").getAsString(), ShareAction.lastWeb.toUrl().replaceAll(".*code=", ""));
        waitFor(() -> true);

        invite.findViewById(R.id.fill_invitation_code_tv).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.invite_code_et)).setText("NOPE");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The refusal text is kept and the toast record reset, so the next wait sees only the
        // toast from the second attempt.
        String refused = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        waitFor(() -> true);

        invite.findViewById(R.id.fill_invitation_code_tv).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.invite_code_et)).setText(friendCode);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(invite.getString(R.string.invitation_code_tip14), ShadowToast.getTextOfLatestToast());
        // Success must read invitation_code_tip14 and differ from the refusal, which tells the two
        // attempts apart.
        assertEquals(false, refused.equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> true);

        invite.findViewById(R.id.face_share_ll).performClick();
        FaceShareActivity face = Robolectric.buildActivity(FaceShareActivity.class, shadowOf(invite).getNextStartedActivity()).setup().get();
        ImageView qr = face.findViewById(R.id.face_share_qrCode_iv);
        waitFor(() -> qr.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel, row by row, which is the layout
        // RGBLuminanceSource expects. QRCodeReader throws if it finds no code.
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        String scanned = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels)))).getText();
        // The scanned text must equal the shareUrl extra that the invite screen passed along, and
        // the shown name must be the user's nick_name.
        assertEquals(face.getIntent().getStringExtra("shareUrl"), scanned);
        assertEquals(user(token).get("nick_name").getAsString(), ((TextView) face.findViewById(R.id.face_share_name_tv)).getText().toString());
    }
}
