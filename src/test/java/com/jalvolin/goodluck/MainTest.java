/*
 * Drives MainActivity and SettingActivity against the backend's version answer. Before each test,
 * signedIn rewrites that answer to a plain state, turns the static money switch off, stores a
 * token and registers the events subscriber. A test may then override single properties before
 * startMain builds the activity. The checks cover tab paging and colours, the first-run guide, the
 * forced-upgrade download, the settings page and the games tab.
 */
package com.jalvolin.goodluck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.account.AccountManager;
import com.jalvolin.goodluck.activity.SettingActivity;
import com.jalvolin.goodluck.activity.WebViewActivity;
import com.jalvolin.goodluck.app.MyApplication;
import com.jalvolin.goodluck.data.EventMessage;
import com.jalvolin.goodluck.utils.LocationUtils;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;
import com.welnora.mobilecloud.utils.XLLog;

import net.welnora.xymarket.api.PluginLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppTest {

    /**
     * Receives posted events during a test; its tags are checked for names such as refreshWelfare
     * and hyStart. It is unregistered after each test because the default EventBus outlives each
     * test instance.
     */
    private final Events events = new Events();

    @Before
    public void signedIn() throws Exception {
        // Answers still on their way from the last test land now, before this one sets its state.
        Thread.sleep(300);
        waitFor(() -> true);
        // JsonObject.addProperty replaces an existing value, so these four lines undo whatever the
        // previous test wrote.
        backend.version.addProperty("version", "1.9.0");
        backend.version.addProperty("upgrade", false);
        backend.version.addProperty("level", 0);
        backend.version.addProperty("audit_mode", 0);
        // A static field, so a test that turns it on would otherwise leave it on for the next one.
        MyApplication.moneySwitch = false;
        // Stored before any activity starts, so the screens below run as a signed-in user.
        SharedPreferencesDB.getInstance(RuntimeEnvironment.getApplication()).setString("token", "t");
        EventBus.getDefault().register(events);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(events);
    }

    /**
     * Builds MainActivity through create, start and resume. It then runs the same always-true
     * waitFor that signedIn uses, so pending answers land before the caller reads views.
     */
    private static MainActivity startMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> true);
        return main;
    }

    @Test
    public void tabsSwitchPagesAndBackAsksTwice() throws Exception {
        MainActivity main = startMain();
        TabLayout tabs = main.findViewById(R.id.tab_main_tab_layout);
        ViewPager pager = main.findViewById(R.id.tab_main_viewPager);
        long now = SystemClock.uptimeMillis();
        // The pager refuses a down touch, so pages change only through the tabs.
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0)));

        // Selecting tab 3 must move the pager to page 3, give that tab's text main_text_color and
        // select its icon. Tab 0 falls back to main_text with an unselected icon.
        tabs.getTabAt(3).select();
        assertEquals(3, pager.getCurrentItem());
        TextView wallet = tabs.getTabAt(3).getCustomView().findViewById(R.id.tab_main_tv);
        TextView welfare = tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_main_tv);
        assertEquals(main.getResources().getColor(R.color.main_text_color), wallet.getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.main_text), welfare.getCurrentTextColor());
        assertTrue(tabs.getTabAt(3).getCustomView().findViewById(R.id.tab_main_iv).isSelected());
        assertFalse(tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_main_iv).isSelected());

        // Coming back to tab 0 posts refreshWelfare, which events records.
        tabs.getTabAt(0).select();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(events.tags.contains("refreshWelfare"));

        // The first Back press is consumed, returning true, and only shows the main_tip toast
        // instead of leaving.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(main.getString(R.string.main_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guideStepsFollowTheMoneySwitchAndShowOnce() throws Exception {
        // With the money switch on, the guide starts at step one. Three clicks on next walk one,
        // two, three to the wallet step; two clicks on the guide itself then show gua and hide the
        // guide.
        MyApplication.moneySwitch = true;
        MainActivity main = startMain();
        View next = main.findViewById(R.id.guide_next_tv);
        assertEquals(View.VISIBLE, main.findViewById(R.id.icon_guide_one).getVisibility());
        next.performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.icon_guide_two).getVisibility());
        next.performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.icon_guide_three).getVisibility());
        next.performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.icon_guide_wallet).getVisibility());
        View guide = main.findViewById(R.id.guide);
        guide.performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.icon_guide_gua).getVisibility());
        guide.performClick();
        assertEquals(View.GONE, guide.getVisibility());
        // Hiding the guide stores isFirstGuide as false and posts hyStart.
        assertFalse(SharedPreferencesDB.getInstance(main).getBoolean("isFirstGuide", true));
        assertTrue(events.tags.contains("hyStart"));

        MyApplication.moneySwitch = false;
        // This second start reads isFirstGuide as false, so the guide stays hidden on a fresh
        // activity.
        assertEquals(View.GONE, startMain().findViewById(R.id.guide).getVisibility());
    }

    @Test
    public void guideWithoutMoneySkipsBalanceAndWallet() throws Exception {
        // With audit_mode 1 the guide opens at step two. Two next clicks go from two to three and
        // then straight to gua, leaving the wallet step hidden.
        backend.version.addProperty("audit_mode", 1);
        MainActivity main = startMain();
        assertEquals(View.GONE, main.findViewById(R.id.icon_guide_one).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.icon_guide_two).getVisibility());
        main.findViewById(R.id.guide_next_tv).performClick();
        main.findViewById(R.id.guide_next_tv).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.icon_guide_wallet).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.icon_guide_gua).getVisibility());
    }

    @Test
    public void newerVersionOffersAForcedDownload() throws Exception {
        // A higher version with upgrade true and level 1 must open the update dialog with its
        // close button hidden.
        backend.version.addProperty("version", "2.0");
        backend.version.addProperty("upgrade", true);
        backend.version.addProperty("level", 1);
        MainActivity main = startMain();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("2.0", ((TextView) dialog.findViewById(R.id.update_version)).getText().toString());
        assertEquals(backend.version.get("info").getAsString(), ((TextView) dialog.findViewById(R.id.update_content)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.update_close).getVisibility());

        dialog.findViewById(R.id.update_btn).performClick();
        // The download is saved as AppUpdate/appupdate.apk on external storage. Waiting until the
        // progress equals the file length means the bar counted every byte.
        File apk = new File(Environment.getExternalStorageDirectory() + "/AppUpdate", "appupdate.apk");
        ProgressBar progress = dialog.findViewById(R.id.update_progress);
        waitFor(() -> apk.length() > 0 && progress.getProgress() == apk.length());
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The saved body must contain the offered version, which ties the file to this answer.
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).contains("2.0"));
        assertEquals(apk.length(), progress.getMax());
    }

    @Test
    public void settingsShowVersionClearCacheAndOpenPagesAndCheckUpdates() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("1.9.0", ((TextView) settings.findViewById(R.id.version_tv)).getText().toString());
        settings.findViewById(R.id.clean_cache_rl).performClick();
        assertEquals("0 KB", ((TextView) settings.findViewById(R.id.cache_tv)).getText().toString());
        waitFor(() -> true);

        // The agreement row opens WebViewActivity titled setting_tip1; getNextStartedActivity also
        // takes that intent off the queue.
        settings.findViewById(R.id.user_agreement_rl).performClick();
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(settings.getString(R.string.setting_tip1), page.getStringExtra("title"));
        waitFor(() -> true);

        // While the backend still reports 1.9.0, the check must only toast setting_tip3 and open
        // no dialog.
        settings.findViewById(R.id.updates_rl).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(settings.getString(R.string.setting_tip3), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // As plain text, 1.10 sorts before 1.9.0, but part by part it is newer (10 over 9). With
        // upgrade true the dialog must appear and show 1.10.
        backend.version.addProperty("version", "1.10");
        backend.version.addProperty("upgrade", true);
        settings.findViewById(R.id.updates_rl).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("1.10", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.update_version)).getText().toString());
    }

    @Test
    public void gamesTabShowsTheGamesAndLeavingClearsCallbacks() throws Exception {
        // Kept as a controller so the same activity can be paused, stopped and destroyed at the
        // end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TabLayout tabs = controller.get().findViewById(R.id.tab_main_tab_layout);
        tabs.getTabAt(2).select();
        LinearLayout games = controller.get().findViewById(R.id.gameView);
        // The game list is not filled at the moment the tab is selected, so the test waits for the
        // first child.
        waitFor(() -> games.getChildCount() > 0);
        assertEquals("跳一跳", ((TextView) games.getChildAt(0)).getText().toString());
        assertTrue(AccountManager.INSTANCE.isLoggedIn());
        // Opening the games tab must sign the game SDK's account in and install a click callback.
        assertNotNull(CmGameSdk.INSTANCE.getGameClickCallback$goodluck());

        // Destroying the activity must clear that callback again.
        controller.pause().stop().destroy();
        assertNull(CmGameSdk.INSTANCE.getGameClickCallback$goodluck());
    }
}
