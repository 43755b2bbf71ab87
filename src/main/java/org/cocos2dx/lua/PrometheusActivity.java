/*
 * Runs a native Cocos2d-x scene that resolves a stream's real playback address from account
 * credentials and a code cut from the stream URL, then returns the updated parcel to the caller.
 * onCreate copies the account name, password, a scene tag and the code into static fields, which
 * public static methods expose as strings; fromJavaCallJobDone stores the resolved address back
 * into the static url. A one-second handler poll in refreshUI watches url, returning RESULT_OK
 * with the new address once it appears, or RESULT_CANCELED after about a minute. Any touch release
 * or back key cancels at once.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.braneren.rrmj.society.parcel.TVPlayParcel;
import com.braneren.rrmj.society.util.ToastUtils;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class PrometheusActivity extends Cocos2dxActivity {
    public static final int MSG_GET_INFO_COMPLETE = 1;

    public int count = 0;

    /**
     * These statics outlive any one activity instance; url stays empty until fromJavaCallJobDone
     * sets it, and whether it is empty is what the poll tests.
     */
    public static String url = "";
    public static String user = "";
    public static String pwd = "";
    public static String code = "";
    public static String scene = "";

    private TVPlayParcel mTVParcel;

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests an RGB565 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        return glSurfaceView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Clearing the statics first stops a later launch from reusing the previous address or
        // credentials; without resetting url, the first poll would finish at once with a stale
        // result.
        url = "";

        user = "";
        pwd = "";
        code = "";
        scene = "";

        if (getIntent() != null) {
            mTVParcel = getIntent().getParcelableExtra("key_parcel");

            user = mTVParcel.getAccountPoolParcel().getAccountName();
            pwd = mTVParcel.getAccountPoolParcel().getPassword();

            // scene stays empty when none of the four source checks match.
            if (mTVParcel.getCurrentM3u8Parcel().isPPTV()) {
                scene = "XXTV";
            } else if (mTVParcel.getCurrentM3u8Parcel().isCloud189()) {
                scene = "189";
            } else if (mTVParcel.getCurrentM3u8Parcel().isBaiduCloud()) {
                scene = "bdpan";
            } else if (mTVParcel.getCurrentM3u8Parcel().isLeCloud()) {
                scene = "lecloud";
            }

            String pptvUrl = mTVParcel.getCurrentM3u8Parcel().getUrl();

            // code is "<last path segment>&<last query value>", or "&0000" when there is no query
            final String flag = "?";
            // Example: .../a/xyz123?k=1&t=9 gives xyz123&9, because lastIndexOf("=") scans the
            // whole URL and so takes the last query value; .../v/abc.m3u8 gives abc.m3u8&0000.
            if (pptvUrl.indexOf(flag) >= 0) {
                code = pptvUrl.substring(pptvUrl.lastIndexOf("/", pptvUrl.indexOf(flag)) + 1, pptvUrl.indexOf(flag)) + "&" + pptvUrl.substring(pptvUrl.lastIndexOf("=") + 1);
            } else {
                code = pptvUrl.substring(pptvUrl.lastIndexOf("/") + 1) + "&0000";
            }

            Log.v("MyMessage", "user : " + user + " , " + code + " , " + scene);
        }

        super.onCreate(savedInstanceState);

        // Starts the poll, so the first check runs one second after creation.
        mHandler.sendEmptyMessageDelayed(MSG_GET_INFO_COMPLETE, 1000);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Hands control to native code with a fixed argument on every start, not only the first.
        jumpToCplusplus("hello");
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void refreshUI(Message msg) {
        switch (msg.what) {
            case MSG_GET_INFO_COMPLETE:

                Log.v("MyMessage", "count : " + count + " , url : " + url);

                // count is tested before it is incremented, so the first check sees 0 and the 62nd
                // one-second check sees 61 and gives up, roughly 62 seconds after creation.
                if (count > 60) {
                    setResult(RESULT_CANCELED);
                    ToastUtils.showShort(mActivity, "服务器视频源开小差了，请稍后重试哦！");
                    finish();
                    return;
                }

                // poll once a second until the native side reports the real address
                if (TextUtils.isEmpty(url)) {
                    count++;
                    mHandler.sendEmptyMessageDelayed(MSG_GET_INFO_COMPLETE, 1000);
                    return;
                }

                if (mTVParcel != null) {
                    // Writes the resolved address into the parcel and sends the whole parcel back
                    // under the same key it arrived with.
                    mTVParcel.getCurrentM3u8Parcel().setUrl(url);

                    Intent intent = new Intent();
                    intent.putExtra("key_parcel", mTVParcel);
                    setResult(RESULT_OK, intent);
                } else {
                    setResult(RESULT_CANCELED);
                    ToastUtils.showShort(mActivity, "服务器视频源开小差了，请稍后重试哦！");
                }

                finish();

                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Log.v("MyMessage", "onBackPressed : ");

        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops any pending poll so refreshUI does not run after the activity is gone.
        mHandler.removeMessages(MSG_GET_INFO_COMPLETE);
    }

    private void restartApplication() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private static native void jumpToCplusplus(String _value);

    public static String fromJavaCallWhichSceneFunc() throws Exception {
        Log.v("MyMessage", "fromJavaCallWhichSceneFunc : " + scene);
        return scene;
    }

    public static String fromJavaCallEncryptFunc(String _input) throws Exception {
        Log.v("MyMessage", "fromJavaCallEncryptFunc : ");
        return "";
    }

    public static String fromJavaCallVideoFormatFunc() throws Exception {
        Log.v("MyMessage", "fromJavaCallVideoFormatFunc : ");
        return "high";
    }

    public static String fromJavaCallUsernameAndPasswordFunc() throws Exception {
        Log.v("MyMessage", "fromJavaCallUsernameAndPasswordFunc : " + user);
        // Both values are joined as name&password in a single string.
        return user + "&" + pwd;
    }

    public static String fromJavaCallCodeAndPwdFunc() throws Exception {
        Log.v("MyMessage", "fromJavaCallCodeAndPwdFunc : " + code);
        return code;
    }

    public static void fromJavaCallJobDone(String _realAddress) throws Exception {
        System.out.print(_realAddress);
        Log.v("MyMessage", "fromJavaCallJobDone : " + "_realAddress ----> " + _realAddress);
        // This is the only write of url apart from the reset in onCreate; the next poll in
        // refreshUI picks it up and ends the activity.
        url = _realAddress;
        Log.v("MyMessage", "fromJavaCallJobDone : " + "url ----> " + url);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.v("MyMessage", "dispatchTouchEvent : ");

        boolean value;
        switch (ev.getAction()) {
            // Any finger lift anywhere cancels the lookup and closes the activity; other touch
            // actions reach the view normally.
            case MotionEvent.ACTION_UP:
                setResult(RESULT_CANCELED);
                finish();

                value = true;
                break;
            default:
                value = super.dispatchTouchEvent(ev);
                break;
        }

        return value;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.v("MyMessage", "dispatchKeyEvent : " + event.getKeyCode());

        boolean value;
        // Back is handled here on whichever back event arrives first and is never passed on to the
        // default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            finish();
            value = true;
        } else {
            value = super.dispatchKeyEvent(event);
        }

        return value;
    }
}
