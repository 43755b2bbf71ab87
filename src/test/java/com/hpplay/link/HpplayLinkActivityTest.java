package com.hpplay.link;

import android.content.Intent;
import android.widget.ListView;

import com.braneren.rrmj.society.AppTestSupport;
import com.happly.link.R;
import com.hpplay.stubdevice.StubTvBox;
import com.hpplay.sysinfo.DeviceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Cast a video to a TV box (the stand-in box on this machine). */
@RunWith(RobolectricTestRunner.class)
public class HpplayLinkActivityTest extends AppTestSupport {

    private StubTvBox box;

    @After
    public void closeBox() throws Exception {
        DeviceManager.devicesSetting = null;
        box.close();
    }

    @Test
    public void pickingTheBoxAndConnectingPushesTheVideoToIt() throws Exception {
        box = new StubTvBox(0);
        DeviceManager.devicesSetting = box.setting("TV");
        Intent intent = new Intent().putExtra(HpplayLinkActivity.EXTRA_URL, "http://127.0.0.1:1/v.mp4");
        HpplayLinkActivity link = Robolectric.buildActivity(HpplayLinkActivity.class, intent).setup().get();
        ListView list = link.findViewById(R.id.hpplay_device_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        tap(list.getChildAt(1));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.hpplay_dialog_connect));

        waitUntil(() -> box.requests().stream().anyMatch(r -> r.startsWith("POST /play")));
    }
}
