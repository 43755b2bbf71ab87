/*
 * Each tip uses the second row of the video page, opens its dialog and confirms. tip logs in with
 * a given silver balance, does these steps and returns the dialog. It keeps the page in the detail
 * field for later checks. The last test opens the video with a ranking list and follows the reward
 * count to the ranking screen.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.VideoTestSupport;
import com.braneren.rrmj.society.common.ui.dialog.ToastDialog;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.ui.me.loginregister.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Tipping a video's uploader in silver coins, and the video's reward ranking. */
@RunWith(RobolectricTestRunner.class)
public class RewardTest extends VideoTestSupport {

    /**
     * Starts with a comma so openVideo can append it to the video's detail reply.
     */
    private static final String RANKERS = ",\"silverRankList\":[{\"userId\":8,\"silver\":\"50\"}]";

    private static View rewardRow(VideoDetailActivity detail) {
        // Row 1 of the page's list is the reward row.
        return row(detail.findViewById(R.id.rv_content), 1);
    }

    private VideoDetailActivity detail;

    private Dialog tip(int silverCount) {
        // The silverCount in the login reply sets the user's balance before tipping.
        login("{\"id\":5,\"token\":\"tk\",\"level\":3,\"silverCount\":" + silverCount + "}");
        server.put("reward/user", "{}");
        detail = openVideo(0);
        tap(rewardRow(detail).findViewById(R.id.ll_go_reward));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.button_areward));
        return dialog;
    }

    @Test
    public void aTipGoesToTheUploaderAndIsTakenFromTheSilver() {
        // With 100 silver, a tip of 10 is sent, leaving 100 - 10 = 90.
        tip(100);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ToastDialog);
        assertEquals("12", server.requests("reward/user").get(0).params.get("resourceId"));
        assertEquals("10", server.requests("reward/user").get(0).params.get("count"));
        // The expected message is the uploader's name followed by the success string.
        assertEquals("Chef Li" + detail.getString(R.string.reward_success_msg),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_toast_message)).getText().toString());
        assertEquals(90, UserInfoConfig.getInstance().getSilverCount());
        // the page puts the tipper into the video's reward list
        assertTrue(texts(rewardRow(detail)).contains("1人打赏"));
    }

    @Test
    public void withoutEnoughSilverNothingIsSent() {
        // A balance of 5 is below the 10 a tip costs. The dialog shows its error and sends
        // nothing.
        Dialog dialog = tip(5);
        assertEquals(dialog.getContext().getString(R.string.reward_error_count),
                ((TextView) dialog.findViewById(R.id.tv_msg_ms)).getText().toString());
        assertTrue(server.requests("reward/user").isEmpty());
    }

    @Test
    public void loggedOutUsersAreSentToLoginToTip() {
        // No login here, so the reward tap opens the login screen.
        VideoDetailActivity detail = openVideo(0);
        tap(rewardRow(detail).findViewById(R.id.ll_go_reward));
        assertEquals(LoginActivity.class.getName(), awaitStarted(detail).getComponent().getClassName());
    }

    @Test
    public void theRewardCountOpensTheVideosRanking() {
        server.put("video/tourRanking", "{\"results\":[{\"userId\":8,\"nickName\":\"Bo\",\"silver\":\"50\"}],\"currentPage\":1,\"total\":1}");
        VideoDetailActivity detail = openVideo("", RANKERS);
        // Tapping the reward row's name opens the ranking screen, which asks for the same video id
        // 12.
        tap(rewardRow(detail).findViewById(R.id.tv_name));
        PlayTourRankingActivity ranking = startNext(detail, PlayTourRankingActivity.class);
        waitUntil(() -> texts(ranking.findViewById(R.id.areaward_list)).contains("Bo"));
        // The silver amount 50 is shown with its unit, as 50银币.
        assertTrue(texts(ranking.findViewById(R.id.areaward_list)).contains("50银币"));
        assertEquals("12", server.requests("video/tourRanking").get(0).params.get("videoId"));
    }
}
