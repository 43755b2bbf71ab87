/*
 * Checks two Me settings screens with the MeTestSupport helpers. The colour test opens the colour
 * grid twice, so the second opening has to read the theme the first one stored in SettingConfig.
 * The about test writes a version name into the shadow package manager before the about page is
 * opened.
 */
package com.braneren.rrmj.society.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ImageView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.config.SettingConfig;
import com.braneren.rrmj.society.ui.me.mysetting.MySettingColorActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The theme colour is saved and marked again; the about page shows the app's version. */
@RunWith(RobolectricTestRunner.class)
public class ThemeAndAboutTest extends MeTestSupport {

    /**
     * Asks the adapter for a fresh cell view at the position, so the mark can be read for any cell
     * without the grid laying it out; a null drawable means the cell is not marked.
     */
    private static ImageView mark(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid).findViewById(R.id.im_choose_color_click);
    }

    @Test
    public void aPickedThemeColourIsSavedAndMarkedWhenTheScreenOpensAgain() {
        GridView grid = start(MySettingColorActivity.class).findViewById(R.id.gv_chooseColor);
        assertNotNull(mark(grid, 0).getDrawable());
        tapRow(grid, 3);
        // Tapping grid position 3 must store theme 4, one above the position tapped.
        assertEquals(4, SettingConfig.getInstance().getTheme());

        GridView again = start(MySettingColorActivity.class).findViewById(R.id.gv_chooseColor);
        assertNotNull(mark(again, 3).getDrawable());
        assertNull(mark(again, 0).getDrawable());
    }

    @Test
    public void theAboutPageShowsTheInstalledVersion() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Edits the package info that the shadow package manager hands out for this package, so
        // the about page reads 5.2.1 in place of the build's own version name.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionName = "5.2.1";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goMySettingAboutActivity(host);
        // follow gives the activity the host started, running, so its tv_version text can be read.
        assertEquals("5.2.1", text(follow(host), R.id.tv_version));
    }
}
