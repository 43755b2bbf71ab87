// Stand-in for the Sobot customer-service SDK's chat screen (not served): it shows which account the chat
// was opened on and for which user; there is no agent to talk to.
package com.sobot.chat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.sobot.chat.api.model.Information;

public class ChatActivity extends Activity {

    static final String EXTRA_INFORMATION = "sobot_information";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Information information = (Information) getIntent().getSerializableExtra(EXTRA_INFORMATION);
        TextView text = new TextView(this);
        text.setText("在线客服（" + information.getAppkey() + "）\n" + information.getUname()
                + "（" + information.getUid() + "）\n客服暂不在线");
        setContentView(text);
    }
}
