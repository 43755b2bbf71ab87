// Stand-in for the Sobot customer-service SDK (not served). There is no chat service here: starting a
// chat opens the stand-in chat screen with the account and the user it was started for, and sends nothing.
package com.sobot.chat;

import android.content.Context;
import android.content.Intent;

import com.sobot.chat.api.enumtype.SobotChatTitleDisplayMode;
import com.sobot.chat.api.model.Information;

public final class SobotApi {

    private SobotApi() {
    }

    public static void setChatTitleDisplayMode(Context context, SobotChatTitleDisplayMode mode, String content) {
    }

    public static void startSobotChat(Context context, Information information) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(ChatActivity.EXTRA_INFORMATION, information);
        context.startActivity(intent);
    }
}
