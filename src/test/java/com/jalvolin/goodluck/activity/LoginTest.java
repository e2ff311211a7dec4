/*
 * Covers the way into and out of the app: the agreement sheet on the login screen, SMS login
 * checked against the backend's recorded codes, and a login answer delivered to WXEntryActivity as
 * the WeChat SDK would send it. It also covers signing out from settings with a known or an
 * unknown token. Login screens are reached through SplashActivity with no token stored, and the h5
 * preference decides whether the agreement sheet appears.
 */
package com.jalvolin.goodluck.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvolin.goodluck.AppTest;
import com.jalvolin.goodluck.MainActivity;
import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;
import com.jalvolin.goodluck.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    private static SharedPreferencesDB prefs() {
        return SharedPreferencesDB.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The login screen as the start opens it with no stored token. */
    private static LoginActivity startLogin() throws Exception {
        // With no token stored, the splash finishes and starts the login screen; that intent is
        // taken off the queue and used to build LoginActivity.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    private static String startedClass(Activity activity) {
        // Consumes the next started intent and returns its class name, or null when nothing was
        // started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void agreementSheetDeclineAgreeAndLinks() throws Exception {
        LoginActivity declining = startLogin();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Declining closes the login screen itself.
        sheet.findViewById(R.id.notBtn).performClick();
        assertTrue(declining.isFinishing());

        LoginActivity login = startLogin();
        sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.userPrivate).performClick();
        Intent web = shadowOf(login).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals(login.getString(R.string.setting_tip2), ((TextView) page.findViewById(R.id.title)).getText().toString());
        // The privacy link opens WebViewActivity titled setting_tip2 and loads the privacy page;
        // back then finishes that page.
        assertEquals("https://app.example/h5/privacy.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());

        // Agreeing hides the sheet, stores h5 as true and asks for permissions, the first being
        // WRITE_EXTERNAL_STORAGE.
        sheet.findViewById(R.id.agressBtn).performClick();
        assertFalse(sheet.isShowing());
        assertTrue(prefs().getBoolean("h5", false));
        assertTrue(shadowOf(login).getLastRequestedPermission().requestedPermissions.length > 0);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);

        // With h5 now stored, a new login screen must show no sheet; resetting first keeps the
        // earlier sheet from counting.
        ShadowDialog.reset();
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void smsLoginRefusesBadInputAndLogsIn() throws Exception {
        // Setting h5 beforehand keeps the agreement sheet out of the way.
        prefs().setBoolean("h5", true);
        LoginActivity login = startLogin();
        EditText phone = login.findViewById(R.id.login_phone_ed);
        EditText code = login.findViewById(R.id.login_code_ed);
        TextView getCode = login.findViewById(R.id.get_code_tv);

        // A ten-digit number is refused with login_tip3, and the backend records no code for it.
        phone.setText("1380013800");
        getCode.performClick();
        assertEquals(login.getString(R.string.login_tip3), ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        assertNull(backend.smsCode("1380013800"));

        phone.setText("13800138000");
        getCode.performClick();
        // An eleven-digit number gets a code, and the button turns into a countdown whose text
        // contains s) and ends with send_code_btn_re.
        waitFor(() -> backend.smsCode("13800138000") != null && getCode.getText().toString().contains("s)"));
        assertTrue(getCode.getText().toString().endsWith(login.getString(R.string.send_code_btn_re)));

        // A five-digit code is refused with login_tip2.
        code.setText("12345");
        login.findViewById(R.id.login_tv).performClick();
        assertEquals(login.getString(R.string.login_tip2), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // Picks whichever of two six-digit codes differs from the one the backend sent, so this
        // attempt is surely wrong. It must toast and store no token.
        code.setText("000000".equals(backend.smsCode("13800138000")) ? "111111" : "000000");
        login.findViewById(R.id.login_tv).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("", prefs().getString("token", ""));

        // The real code finishes the login screen, stores a token and starts MainActivity.
        code.setText(backend.smsCode("13800138000"));
        login.findViewById(R.id.login_tv).performClick();
        waitFor(login::isFinishing);
        assertFalse(prefs().getString("token", "").isEmpty());
        assertEquals(MainActivity.class.getName(), startedClass(login));
    }

    /** The intent the WeChat app sends back to WXEntryActivity with its answer. */
    private static Intent fromWeChat(BaseResp resp) {
        // resp.toBundle writes the answer's fields. The other extras form the message header the
        // SDK checks, and the checksum is built by the SDK's own routine from the same content,
        // version and package.
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        int sdkVersion = 0x27000D00;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", resp.getType());
        return intent;
    }

    @Test
    public void weChatLogin() throws Exception {
        prefs().setBoolean("h5", true);
        LoginActivity login = startLogin();
        // Tapping the WeChat button must show login_tip6.
        login.findViewById(R.id.login_wx_ll).performClick();
        assertEquals(login.getString(R.string.login_tip6), ShadowToast.getTextOfLatestToast());

        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        // A denied answer shows a failure toast and closes the entry screen.
        WXEntryActivity refused = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(denied)).setup().get();
        assertEquals("微信登录失败", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());

        SendAuth.Resp ok = new SendAuth.Resp();
        ok.errCode = BaseResp.ErrCode.ERR_OK;
        ok.code = "wx-code-1";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(ok)).setup().get();
        // An accepted code leads to a stored token. MainActivity is then started with
        // FLAG_ACTIVITY_CLEAR_TASK, so the earlier screens are dropped.
        waitFor(() -> !prefs().getString("token", "").isEmpty());
        waitFor(() -> true);
        assertFalse(prefs().getString("token", "").isEmpty());
        Intent main = shadowOf(entry).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void signOutFromSettings() throws Exception {
        prefs().setBoolean("h5", true);
        // Signs in by SMS as the previous test does, then stores a sign date that signing out must
        // remove.
        LoginActivity login = startLogin();
        ((EditText) login.findViewById(R.id.login_phone_ed)).setText("13900139000");
        login.findViewById(R.id.get_code_tv).performClick();
        waitFor(() -> backend.smsCode("13900139000") != null);
        ((EditText) login.findViewById(R.id.login_code_ed)).setText(backend.smsCode("13900139000"));
        login.findViewById(R.id.login_tv).performClick();
        waitFor(login::isFinishing);
        prefs().setString("daySignDt", "2026-12-18");

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.sign_out_tv).performClick();
        // Signing out clears both the token and daySignDt and returns to LoginActivity on a
        // cleared task.
        waitFor(() -> prefs().getString("token", "").isEmpty());
        assertEquals("", prefs().getString("daySignDt", ""));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void unknownTokenForcesLogout() throws Exception {
        // A token the backend does not know must still lead to a full logout: both preferences
        // cleared, no toast, and the login screen started.
        prefs().setString("token", "no-longer-known");
        prefs().setString("daySignDt", "2026-12-18");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.sign_out_tv).performClick();
        waitFor(() -> prefs().getString("token", "").isEmpty());
        assertEquals("", prefs().getString("daySignDt", ""));
        assertNull(ShadowToast.getLatestToast());
        assertEquals(LoginActivity.class.getName(), startedClass(settings));
    }
}
