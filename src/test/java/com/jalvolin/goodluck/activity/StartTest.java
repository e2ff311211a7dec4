/*
 * Checks where the launch screen leads. SplashActivity finishes and starts either the login screen
 * or the main screen, depending on whether a token is stored in SharedPreferencesDB. The
 * main-screen case also checks the four tabs and that the guide overlay is showing.
 */
package com.jalvolin.goodluck.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvolin.goodluck.AppTest;
import com.jalvolin.goodluck.MainActivity;
import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    /** Starts the launcher and gives the screen it opens. */
    private static Intent startSplash() throws Exception {
        // Waits until the splash finishes, then returns the intent it started, which names the
        // next screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutTokenSplashLeadsToLogin() throws Exception {
        // Nothing is written to the preferences first, so the splash finds no token.
        Intent next = startSplash();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(LoginActivity.class, next).setup().get().findViewById(R.id.login_tv));
    }

    @Test
    public void withTokenSplashLeadsToMainWithTabsAndGuide() throws Exception {
        // A token stored under the key "token" before the splash starts sends it to the main
        // screen.
        SharedPreferencesDB.getInstance(RuntimeEnvironment.getApplication()).setString("token", "t");
        Intent next = startSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_main_tab_layout);
        assertEquals(4, tabs.getTabCount());
        int[] names = {R.string.tab_name1, R.string.tab_name2, R.string.tab_name3, R.string.tab_name4};
        // Tab i must show the string tab_name(i+1) and a non-null icon; for example, tab 0 shows
        // tab_name1.
        for (int i = 0; i < 4; i++) {
            View tab = tabs.getTabAt(i).getCustomView();
            assertEquals(main.getString(names[i]), ((TextView) tab.findViewById(R.id.tab_main_tv)).getText().toString());
            assertNotNull(((ImageView) tab.findViewById(R.id.tab_main_iv)).getDrawable());
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.guide).getVisibility());
        // isShown also requires every parent to be visible, so this checks more than the guide's
        // own visibility above.
        assertTrue(main.findViewById(R.id.guide_next_tv).isShown());
    }
}
