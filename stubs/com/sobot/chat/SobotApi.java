// Stand-in for the Sobot customer-service SDK (not served). There is no chat service here:
// starting a chat opens nothing and sends nothing.
package com.sobot.chat;

import android.content.Context;

import com.sobot.chat.api.enumtype.SobotChatTitleDisplayMode;
import com.sobot.chat.api.model.Information;

public final class SobotApi {

    private SobotApi() {
    }

    public static void setChatTitleDisplayMode(Context context, SobotChatTitleDisplayMode mode, String content) {
    }

    public static void startSobotChat(Context context, Information information) {
    }
}
