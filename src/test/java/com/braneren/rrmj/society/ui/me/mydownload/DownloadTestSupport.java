package com.braneren.rrmj.society.ui.me.mydownload;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.download.DownloadManager;
import com.braneren.rrmj.society.dialog.DialogDownload;
import com.braneren.rrmj.society.main.dramaDetail.DramaDetailActivity;
import com.braneren.rrmj.society.ui.MainActivity;
import com.braneren.rrmj.society.ui.me.loginregister.LoginTest;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.liulishuo.filedownloader.FileDownloader;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Downloads: the host runs the services the app starts (FileDownloader's and the app's own), the
 * device has free space, and each test starts with a fresh download engine as a new process would.
 * The season 7 detail page offers episodes 1 and 2, served by the stand-in.
 */
public abstract class DownloadTestSupport extends AppTestSupport {

    static final String SEASON = "{\"seasonDetail\":{\"id\":7,\"title\":\"Harbour\",\"brief\":\"A harbour town\",\"watchLevel\":1,\"isDownloadBlock\":true,"
            + "\"hotCommentList\":[],\"playUrlList\":[{\"episode\":\"1\",\"episodeSid\":\"s1\"},{\"episode\":\"2\",\"episodeSid\":\"s2\"}]}}";

    private final Map<String, Service> services = new HashMap<>();

    @Before
    public void freshEngine() {
        ShadowStatFs.registerStats("/", 1 << 16, 1 << 16, 1 << 16);
        ReflectionHelpers.setStaticField(DownloadManager.class, "sInstance", null);
    }

    @After
    public void stopEngine() {
        FileDownloader.getImpl().pauseAll();
        FileDownloader.getImpl().unBindService();
        ReflectionHelpers.setStaticField(DownloadManager.class, "sInstance", null);
    }

    /** Runs the services the app asked to start, one instance each, as the host does. */
    @SuppressWarnings("unchecked")
    void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            Service service = services.get(name);
            if (service == null) {
                try {
                    service = Robolectric.buildService((Class<Service>) Class.forName(name), intent).create().get();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                services.put(name, service);
            }
            service.onStartCommand(intent, 0, 1);
        }
    }

    /** Waits as AppTestSupport.waitUntil does, while the host runs the started services. */
    void await(BooleanSupplier condition) {
        waitUntil(() -> {
            runStartedServices();
            return condition.getAsBoolean();
        });
    }

    static void onWifi() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Every episode's address is a file of these bytes on the stand-in. */
    void serveEpisodes(byte[] bytes) {
        server.putFile("files/episode.mp4", bytes);
        server.put("video/findM3u8ByEpisodeSid", "{\"m3u8\":{\"url\":\"" + server.baseUrl() + "files/episode.mp4\"}}");
    }

    /** Logs in, opens season 7's detail page from the main screen and its download sheet. */
    DialogDownload openDownloadSheet() {
        LoginTest.signIn(server);
        server.put("video/detail", SEASON).put("season/commentList", "{\"results\":[],\"total\":0}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityUtils.goTVDetailActivity(main, 7L);
        DramaDetailActivity detail = Robolectric.buildActivity(DramaDetailActivity.class,
                started(DramaDetailActivity.class)).setup().get();
        waitUntil(() -> detail.mSeasonDetailParcel != null);
        tap(detail.findViewById(R.id.ll_download));
        return (DialogDownload) detail.getSupportFragmentManager().findFragmentByTag("download");
    }

    /** Queues both episodes (files of size bytes) from the sheet on WiFi and opens "my downloads" from it. */
    DownloadMainActivity downloadAll(int size) {
        onWifi();
        serveEpisodes(new byte[size]);
        DialogDownload sheet = openDownloadSheet();
        tap(sheet.getDialog().findViewById(R.id.tv_download_all));
        tap(sheet.getDialog().findViewById(R.id.tv_check_download));
        return Robolectric.buildActivity(DownloadMainActivity.class, started(DownloadMainActivity.class)).setup().get();
    }

    /** The next screen of this type that the app asked the host to open (other starts are passed over), or null. */
    static Intent nextStarted(Class<?> type) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    static Intent started(Class<?> type) {
        Intent intent = nextStarted(type);
        if (intent == null) {
            throw new AssertionError(type.getSimpleName() + " was not opened");
        }
        return intent;
    }

    static View page(DownloadMainActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /** Row i of a list as its screen lays it out, once the screen has drawn a frame. */
    static View shownRow(RecyclerView list, int i) {
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        return list.getLayoutManager().findViewByPosition(i);
    }

    static View episode(DialogDownload sheet, int i) {
        return shownRow((RecyclerView) sheet.getDialog().findViewById(R.id.rv_content), i);
    }

    /** Taps the tab of downloaded seasons on "my downloads" and lets its pager settle. */
    static void openDownloadedTab(DownloadMainActivity mine) {
        TabLayout tabs = mine.findViewById(R.id.tl_dl_indicator);
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        endScroll(mine.findViewById(R.id.view_dl_pager));
    }
}
