/*
 * Registers a new phone account and then picks favourite shows and actors. pickCountryCode()
 * points the Android data directory at a temporary folder so the country-code database can be
 * copied and read there. It then opens PhoneCodeActivity for a result, taps the matching row and
 * hands the result back. The first test walks the register screen's steps in order: phone check
 * and SMS request, code entry, then nickname and password, ending with a session and
 * ChooseFocusActivity started with the new token. The second test drives ChooseFocusActivity's two
 * pages and checks the ids sent, while restoreDataDir puts the real data directory back after each
 * test.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.base.BaseActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** Register with a country code and an SMS code, then choose favourite shows and actors. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppTestSupport {

    /**
     * A fresh folder per test holds the copied database, and JUnit deletes it afterwards.
     */
    @Rule
    public TemporaryFolder dataDir = new TemporaryFolder();
    /**
     * Read when the test instance is created, before pickCountryCode replaces it, so
     * restoreDataDir can put the original back.
     */
    private final File deviceDataDir = Environment.getDataDirectory();

    @After
    public void restoreDataDir() {
        // Environment's static field outlives the test; without this reset, later tests would
        // resolve data paths into a deleted temporary folder.
        ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", deviceDataDir);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Picks a row of the country-code list, which PhoneCodeDBManager copies from res/raw/phone_code.db. */
    private void pickCountryCode(RegisterActivity register, String country) {
        // PhoneCodeDBManager keeps the database in "/data" + the data directory + the package, as on a
        // device; "/.." lets that path land in a temporary folder here
        File device = new File("/.." + dataDir.getRoot().getAbsolutePath());
        ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", device);
        // Creates the package directory that the manager's database path runs through, under the
        // temporary root.
        new File(dataDir.getRoot(), register.getPackageName()).mkdirs();

        tap(register.findViewById(R.id.tv_phone_code));
        // The code screen is started for a result; the recorded request carries the intent needed
        // to deliver that result back.
        ShadowActivity.IntentForResult request = shadowOf(register).getNextStartedActivityForResult();
        PhoneCodeActivity codes = Robolectric.buildActivity(PhoneCodeActivity.class, request.intent).setup().get();
        ListView list = codes.findViewById(R.id.lv_city);
        // Each row is built through the adapter so its name can be read, and every row whose name
        // matches is tapped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (country.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
                tapRow(list, i);
            }
        }
        assertEquals(Activity.RESULT_OK, shadowOf(codes).getResultCode());
        // Delivers the code screen's result intent to RegisterActivity as the host would, which
        // updates the code label checked below.
        shadowOf(register).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(codes).getResultIntent());
    }

    @Test
    public void registerWithACountryCodeAndAnSmsCodeThenGoOnToChooseFavourites() {
        server.put("user/verifyMobile", "{}").put("user/newPhone", "{}").put("user/smsVerify", "{}")
                .put("user/register", "{\"user\":{\"id\":9,\"token\":\"tk9\",\"nickName\":\"carol\"}}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.tv_login_register));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();

        pickCountryCode(register, "香港");
        // The label joins the country name and its dialling code, here "+852".
        assertEquals("香港 +852", ((TextView) register.findViewById(R.id.tv_phone_code)).getText().toString());
        type(register, R.id.et_register_phone, "91234567");
        tap(register.findViewById(R.id.btn_register_complete_next));
        // The next button is hidden once the phone step has been answered; polling on it marks the
        // end of that step.
        waitUntil(() -> register.findViewById(R.id.btn_register_complete_next).getVisibility() == View.GONE);
        // The country code is sent without the "+", taken from the picked row.
        assertEquals("852", server.requests("user/verifyMobile").get(0).params.get("countryCode"));
        assertEquals("91234567", server.requests("user/newPhone").get(0).params.get("mobile"));

        type(register, R.id.et_register_verification, "1234");
        tap(register.findViewById(R.id.btn_register_register));
        // Waits for the smsVerify request and for the phone section to be hidden before typing
        // into the next step's fields.
        waitUntil(() -> !server.requests("user/smsVerify").isEmpty() && register.findViewById(R.id.ll_forget_phone).getVisibility() == View.GONE);
        type(register, R.id.et_register_nickname, "carol");
        type(register, R.id.et_register_password, "secret1");
        type(register, R.id.et_register_reset_password, "secret1");
        tap(register.findViewById(R.id.btn_register_reset_next));
        waitUntil(register::isFinishing);

        assertEquals("1234", server.requests("user/register").get(0).params.get("code"));
        assertEquals("91234567", server.requests("user/register").get(0).params.get("mobile"));
        assertTrue(BaseActivity.isLogin());
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(ChooseFocusActivity.class.getName(), next.getComponent().getClassName());
        // The token "tk9" from the register response is passed on under "key_string".
        assertEquals("tk9", next.getStringExtra("key_string"));
    }

    /**
     * Returns the grid of the first attached fragment of the given class that has a view, and
     * fails with the current fragment list otherwise.
     */
    private static GridView grid(ChooseFocusActivity choose, Class<?> page) {
        for (android.support.v4.app.Fragment f : choose.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(R.id.gridView);
            }
        }
        throw new AssertionError(page + " not shown: " + choose.getSupportFragmentManager().getFragments());
    }

    @Test
    public void choosingAShowAndAnActorFollowsThemAndClosesWithResult1001() {
        server.put("user/recSeries", "{\"series\":[{\"seriesId\":31,\"name\":\"S\"}]}")
                .put("user/recStar", "{\"groups\":[{\"groupId\":52,\"name\":\"A\"}]}").put("user/addFocusGroup", "{}");
        ChooseFocusActivity choose = Robolectric.buildActivity(ChooseFocusActivity.class,
                new Intent().putExtra("key_string", "tk9")).setup().get();
        // The selection fields are static, so anything left from an earlier test is cleared before
        // any tap.
        ChooseFocusActivity.seriesIdArr = "";
        ChooseFocusActivity.groupsIdArr = "";
        GridView shows = grid(choose, RegisterChooseFocusPlayFragment.class);
        // The page fills its grid from recSeries asynchronously; a count of one means the response
        // has arrived.
        waitUntil(() -> shows.getAdapter().getCount() == 1);
        tapRow(shows, 0);
        // The first btn_right moves to the actor page. endScroll then finishes the pager's scroll
        // so that page's fragment has its view.
        tap(choose.findViewById(R.id.btn_right));
        endScroll(choose.findViewById(R.id.view_pager));
        GridView actors = grid(choose, RegisterChooseFocusActorFragment.class);
        waitUntil(() -> actors.getAdapter().getCount() == 1);
        // The actor list is requested for the show picked on the first page, id 31.
        assertEquals("31", server.requests("user/recStar").get(0).params.get("seriesIds"));
        tapRow(actors, 0);
        tap(choose.findViewById(R.id.btn_right));
        // The second btn_right submits the choices, after which the activity sets result 1001.
        waitUntil(() -> shadowOf(choose).getResultCode() == 1001);
        // Group id 52 from recStar is sent together with the token from the starting intent.
        assertEquals("52", server.requests("user/addFocusGroup").get(0).params.get("groupIds"));
        assertEquals("tk9", server.requests("user/addFocusGroup").get(0).params.get("token"));
    }
}
