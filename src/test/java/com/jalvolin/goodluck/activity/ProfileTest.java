/*
 * Walks a logged-in user through the profile editor, opened from the avatar on the fourth main
 * tab. The user picks an avatar image, a sex, a birthday and an area, then completes the form.
 * Each picker is a dialog fetched with ShadowDialog.getLatestDialog, so each must be opened just
 * before it is used. After completion the values are read back from the backend user record, and
 * the stored avatar URL is downloaded to check the uploaded bytes.
 */
package com.jalvolin.goodluck.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvolin.goodluck.AppTest;
import com.jalvolin.goodluck.MainActivity;
import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTest {

    @Test
    public void avatarUploadSexBirthdayAreaThenComplete() throws Exception {
        // The static switch is set before any screen is built, so those screens see it on.
        MyApplication.moneySwitch = true;
        String token = login("12800128000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_main_tab_layout)).getTabAt(3).select();
        TextView name = main.findViewById(R.id.user_name_tv);
        waitFor(() -> name.getText().length() > 0);
        main.findViewById(R.id.user_avatar_rl).performClick();
        PersonalInforActivity profile = Robolectric.buildActivity(PersonalInforActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView complete = profile.findViewById(R.id.complete_tv);
        // Complete starts unclickable and is still unclickable after the avatar and sex are set.
        // It is awaited as clickable only once the birthday and area are also set.
        assertFalse(complete.isClickable());

        profile.findViewById(R.id.user_avatar_rl).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivity();
        // The avatar row asks for content with ACTION_GET_CONTENT. The test answers through
        // receiveResult with a file URI to a four-byte file in the cache directory.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = new File(profile.getCacheDir(), "face.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> true);

        waitFor(() -> true);
        profile.findViewById(R.id.sex_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_man).performClick();
        assertFalse(complete.isClickable());

        waitFor(() -> true);
        profile.findViewById(R.id.birthday_rl).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 0 is January and the field reads 2000-1-2,
        // without zero padding.
        date.updateDate(2000, 0, 2);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertEquals("2000-1-2", ((TextView) profile.findViewById(R.id.birthday_tv)).getText().toString());

        waitFor(() -> true);
        profile.findViewById(R.id.area_rl).performClick();
        AlertDialog area = (AlertDialog) ShadowDialog.getLatestDialog();
        // The area dialog is confirmed without changing its selection. The test requires only
        // three parts joined by "-".
        area.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        String city = ((TextView) profile.findViewById(R.id.area_tv)).getText().toString();
        assertTrue(city, city.split("-").length == 3);

        waitFor(complete::isClickable);
        assertTrue(complete.isClickable());
        complete.performClick();
        waitFor(profile::isFinishing);
        JsonObject user = user(token);
        // Choosing tv_man is stored as sex 1.
        assertEquals(1, user.get("sex").getAsInt());
        assertEquals("2000-1-2", user.get("birthday").getAsString());
        assertEquals(city, user.get("city_id").getAsString());
        String avatar = user.get("avatar").getAsString();
        // The stored avatar URL is fetched and must return exactly the four bytes written above.
        try (InputStream saved = new URL(avatar).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3, 4}, saved.readAllBytes());
        }
    }
}
