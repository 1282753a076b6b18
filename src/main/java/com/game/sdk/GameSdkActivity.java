/*
 * Connects a game's Lua layer to the SQwanCore account and payment SDK through one Android
 * activity, delaying SDK setup by two seconds after creation and then registering the
 * switch-account, screenshot, back-to-login and real-name listeners. Lua-facing entry points such
 * as login, pay, submitExtraData and callFunc parse '#'-separated strings and call into SQwanCore.
 * SDK callbacks flow back through GameHelper.callLuaFunction with a Lua function name, a status
 * code and a payload. The fields isChange, switchData, saveLoginData and isRealName are written by
 * those callbacks and read by login() to decide whether to reopen the SDK account changer, replay
 * a stored ticket or start a fresh login. Activity lifecycle events, activity launches, resource
 * lookups and class-loader lookups are all forwarded to SQwanCore, and small helpers handle image
 * sharing and building a push-launch intent URI.
 */
package com.game.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.game.core.GameHelper;
import com.social.sdk.SocialApi;
import com.social.sdk.common.listener.ShareListener;
import com.social.sdk.common.util.LogUtils;
import com.social.sdk.platform.PlatformType;
import com.social.sdk.share.media.ShareImageMedia;
import com.sqwan.msdk.SQwanCore;
import com.sqwan.msdk.api.SQAppConfig;
import com.sqwan.msdk.api.SQResultListener;
import com.sqwan.msdk.api.tool.IScreenshotListener;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class GameSdkActivity extends GameSdkNotchActivity {
    /**
     * Sent as the key argument of every init attempt made by initSdk.
     */
    private String appkey = "YOUR_APP_KEY";//游戏唯一标识符
    /**
     * Built as gameid|partner in getConfig and overwritten as gid|pid after each successful
     * login37; getChannel returns it, substituting "999" while it is not set yet.
     */
    private String channelName;
    /**
     * Set by switchAccount() and consumed once by the next login(), which then opens the SDK
     * account changer instead of a normal login.
     */
    private boolean isChange = false;
    private SQAppConfig config;
    /**
     * Holds the Base64 form of the sixth pay field; each pay call overwrites it, and its UI-thread
     * runnable reads the copy taken at that call.
     */
    private String payData;
    /**
     * Ticket in token#gid#pid form, captured when the user switches accounts inside the SDK's own
     * UI and replayed to Lua by the next login().
     */
    private String switchData;
    /**
     * Ticket from the last login37 success, replayed by login() only after the real-name check has
     * failed.
     */
    private String saveLoginData;
    /**
     * Handed to the SDK by the screenshot listener; whatever it holds at that moment is what the
     * SDK receives.
     */
    private Bitmap mScreenCaptureBitmap;
    private Object mLock = new Object();
    private Handler mHandler = new Handler();
    private boolean isInit = false;
    /**
     * Starts true and is cleared only by the auth-result failure callback; together with
     * saveLoginData it selects the third branch in login().
     */
    private boolean isRealName = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A Handler created in onCreate is bound to the main looper, so this setup runs on the UI
        // thread 2000 ms later. The listeners are registered right after init is requested, not
        // after init succeeds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initSdk();
                setSwictchListener();
                setScreenListener();
                setRestartLogin();
                setAuthResultListener();
            }
        },2000);

    }
    private void initSdk() {


        // On success the app config is read into channelName, the other services are set up and
        // Lua is told through sdkBackInit with code 0. On failure the whole init is requested
        // again by calling initSdk from inside the callback.
        SQwanCore.getInstance().init(this, appkey,new SQResultListener() {
            @Override
            public void onSuccess(Bundle msg) {
                String imei = msg.getString("imei");
                boolean isUpdate = msg.getBoolean("is_update");
                String updateurl = msg.getString("update_type");

                Log.i("sygame","SDK初始化成功");
                getConfig();
                initBuglyConfig();

                initGetui();
                GameHelper.callLuaFunction("sdkBackInit", 0, "");
            }

            @Override
            public void onFailture(int i, String s) {
                initSdk();
            }
        });

    }

    /**
     * Requests the SDK's real-name authentication result. A failure marks the user as not verified
     * and sends Lua back to account switching with code 2, after which login() can replay
     * saveLoginData.
     */
    public void setAuthResultListener(){
        SQwanCore.getInstance().performFeature(this, "authResultCheck", null, new SQResultListener() {
            @Override
            public void onFailture(int i, String s) {
                isRealName = false;
                GameHelper.callLuaFunction("sdkBackSwitchAccount",2, "sdk用户切换账号");
            }

            @Override
            public void onSuccess(Bundle bundle) {

            }
        });
    }

    /**
     * Reads the SDK's app config, so it runs only from the init success callback. For example,
     * gameid 1001 and partner 5 give channelName "1001|5".
     */
    private void getConfig() {
        config = SQwanCore.getInstance().getAppConfig();
        String gameid = config.getGameid();//游戏id
        String partner = config.getPartner();//渠道id
        String refer = config.getRefer();//分包号
        channelName = gameid+"|"+partner;
        Log.i("sygame","channelName=" + channelName);
    }

    /*--------------------------登录注销重登陆相关---start-------------------------------*/
    /**
     * 重启登录
     */
    private void setRestartLogin() {
        // When the SDK asks the game to return to its login screen, switchAccount() notifies Lua
        // and sets isChange, so the game's next login() call opens the SDK account changer.
        SQwanCore.getInstance().setBackToGameLoginListener(new SQResultListener() {
            @Override
            public void onSuccess(Bundle msg) {
                //返回游戏登录界面,游戏调用自己的登录方法
                switchAccount();
            }

            @Override
            public void onFailture(int i, String s) {

            }
        });
    }
    /**
     * 切换账号
     */
    private void setSwictchListener() {
        // Handles an account switch finished inside the SDK's UI. The new ticket is stored as
        // switchData and Lua is sent back to its login flow; its following login() call gets
        // switchData replayed.
        SQwanCore.getInstance().setSwitchAccountListener(new SQResultListener() {
            @Override
            public void onSuccess(Bundle msg) {
                String token = msg.getString("token");
                String gid = msg.getString("gid");
                String pid = msg.getString("pid");
                // Uses the same layout that login37 sends to Lua; for example, token abc, gid 1001
                // and pid 5 give "abc#1001#5".
                switchData = token+"#"+gid+"#"+pid;
                GameHelper.callLuaFunction("sdkBackSwitchAccount",2, "sdk用户切换账号");
                //切换成功后传递数据给游戏，返回游戏登录界面
                Log.e("sygame","切换111");
            }

            @Override
            public void onFailture(int arg0, String arg1) {
                Log.e("sygame","切换失败");
            }
        });

    }


    /**
     * 屏幕截屏监听
     */
    private void setScreenListener() {
        // The SDK pulls a bitmap through this callback. The Lua call asks the game to save a
        // screenshot, and the method then returns mScreenCaptureBitmap as it stands right after
        // that call.
        SQwanCore.getInstance().setScreenshotListener(new IScreenshotListener() {
            @Override
            public Bitmap createScreenshot() {
                //调用游戏的截屏方式
                Log.e("sygame","尝试系统截图");
                GameHelper.callLuaFunction("take37SavePhoto", 0, "");
                return mScreenCaptureBitmap;
            }
        });
    }
    private void login37() {
        // Runs on the UI thread because login() posts it there. On success the ticket goes to Lua
        // through sdkBackLogin37 with code 1, is kept in saveLoginData for a later replay and
        // resets channelName. On failure the SDK's message is shown as a toast and Lua gets
        // sdkBackLogin with code 0.
        SQwanCore.getInstance().login(this,new SQResultListener() {

            @Override
            public void onSuccess(Bundle mMessage) {
                //登录成功，返回登录的票据
                String token = mMessage.getString("token");
                String gid = mMessage.getString("gid");
                String pid = mMessage.getString("pid");
                String sdkId = token+"#"+gid+"#"+pid;

                saveLoginData = token+"#"+gid+"#"+pid;

                // Replaces the gameid|partner value from getConfig with this login's gid|pid.
                channelName = gid+"|"+pid;
                Log.i("sygame","gameId:"+gid+"pid:"+pid);
                GameHelper.callLuaFunction("sdkBackLogin37", 1, sdkId);
            }

            @Override
            public void onFailture(int errorCode, String msg) {
                Toast.makeText(GameSdkActivity.this,msg,Toast.LENGTH_LONG).show();
                Log.i("sygame","code:"+errorCode);
                GameHelper.callLuaFunction("sdkBackLogin", 0, "sdk登录失败，请重新登录");
            }
        });
    }

    /**
     * 切换账号
     */
    private void switchAccount37() {
        // changeAccount is posted to the UI thread, so login() may call this method from any
        // thread. Success reports the new ticket to Lua the same way login37 does, but it updates
        // neither saveLoginData nor channelName.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("sygame","尝试开始切换222");
                SQwanCore.getInstance().changeAccount(GameSdkActivity.this, new SQResultListener() {

                    @Override
                    public void onSuccess(Bundle mMessage) {
                        //用户传递过来的数据进行登录验证，切换成功登录游戏
                        String token = mMessage.getString("token");
                        String gid = mMessage.getString("gid");
                        String pid = mMessage.getString("pid");
                        String sdkId = token+"#"+gid+"#"+pid;
                        GameHelper.callLuaFunction("sdkBackLogin37", 1, sdkId);
                        Log.e("sygame","切换222");

                    }

                    @Override
                    public void onFailture(int errorCode, String msg) {
                        Log.e("sygame","切换失败111");

                    }
                });
            }
        });

    }
    /** ------------------------------登录注销重启相关  end ----------------------------------*/


    /** --------------------------返回键事件处理 --------------------------------*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // dispatchKeyEvent already consumes the first back press, so this branch is reached by the
        // repeated back-down events that it passes to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            handleKeyBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.i("sygame","dispatchKeyEvent-----"+event.getKeyCode());
        // Only the first down event of a back press, with repeat count 0, is intercepted here.
        // Returning true skips the superclass dispatch, so onKeyDown does not see that event.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            handleKeyBack();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void handleKeyBack() {
        // Confirming the SDK exit dialog ends the whole process with System.exit(0). Cancelling
        // leaves the game running, because the failure callback does nothing.
        SQwanCore.getInstance().showExitDailog(this, new SQResultListener() {

            @Override
            public void onSuccess(Bundle mMessage) {
                //游戏退出接口
                System.exit(0);
            }

            @Override
            public void onFailture(int errorCode, String msg) {

            }
        });
        Log.i("sygame", "++++++++++++++++++++++++++++++++++++++++");
    }

    @Override
    public void onBackPressed() {
        // The default super.onBackPressed finishes the activity, and Lua is then told to show its
        // own exit dialog.
        super.onBackPressed();
        systemExit();
    }

    private void systemExit() {
        GameHelper.callLuaFunction("sdkBackGamePopExitDialog",0, "退出游戏");
    }
    /** --------------------------返回键事件处理  end --------------------------------*/

    /**--------------------------基类方法重写-----start------------------------------------*/
    @Override
    public void switchAccount() {
        // Sends Lua back to account switching with code 2, and sets isChange so the next login()
        // opens the SDK account changer exactly once.
        Log.d("ShiYueSDK", "switchAccount====aaa");
        GameHelper.callLuaFunction("sdkBackSwitchAccount",2, "sdk用户切换账号");
        isChange = true;
    }

    @Override
    public void login() {
        // Tries four paths in a fixed order. A pending switch opens changeAccount. Otherwise
        // stored switchData is replayed. Otherwise saveLoginData is replayed, but only if the
        // real-name check failed. Otherwise a fresh SDK login starts. Each replay sets its stored
        // ticket to an empty string after sending it.
        Log.e("sygame","开始登陆...");
        if (isChange){
            switchAccount37();
            isChange = false;
        }else if(!TextUtils.isEmpty(switchData)){
            Log.e("sygame","开始登陆...1");
            GameHelper.callLuaFunction("sdkBackLogin37", 1, switchData);
            switchData = "";
        }else if(!TextUtils.isEmpty(saveLoginData) && !isRealName){
            Log.e("sygame","开始登陆...1");
            GameHelper.callLuaFunction("sdkBackLogin37", 1, saveLoginData);
            saveLoginData = "";
        }
        else{
            //必须是主线程……
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    login37();
                    Log.d("ShiYueSDK", "login sdk");
                }
            });
        }
    }

    @Override
    public void submitExtraData(String data) {
        // Reads indices 0 to 10 and index 12 of the '#'-separated fields, so at least 13 are
        // needed, otherwise ArrayIndexOutOfBoundsException is thrown. split drops trailing empty
        // strings, so an empty last field shortens the array. A step that is not a number throws
        // NumberFormatException.
        String[] infos = data.split("#");
        int step = Integer.parseInt(infos[0]); //step
        //游戏数据上报，创建角色、进入服务器、升级时各调用一次。
        Map<String,String> reGameRole = new HashMap<String,String>();
        reGameRole.put("serverId",infos[1]);     //如果区服ID是字母，请转化为相应的int类型数字
        reGameRole.put("serverName",infos[2]);
        reGameRole.put("serverTime",infos[12]);
        reGameRole.put("roleId",infos[3]);
        reGameRole.put("roleName",infos[4]);
        reGameRole.put("roleLevel",infos[5]);
        reGameRole.put("balance",infos[6]);     //游戏币
        reGameRole.put("partyName",infos[7]);   //帮派
        reGameRole.put("vipLevel",infos[8]);
        reGameRole.put("roleCTime",infos[9]);
        reGameRole.put("roleLevelMTime",infos[10]);

        Log.e("sygame","上报"+infos[1]);

        // The step picks the report: 2 means role creation, 3 entering a server and 4 a level up.
        // Any other step builds the map but reports nothing. For example, "3#1001#..." calls
        // submitRoleInfo.
        if (step == 2){//角色创建时调用
            SQwanCore.getInstance().creatRoleInfo(reGameRole);
        }else if (step == 3){//角色登录时调用
            SQwanCore.getInstance().submitRoleInfo(reGameRole);
            Log.e("sygame","进入服务器上报");
        }else if (step == 4){//角色升级时调用
            SQwanCore.getInstance().upgradeRoleInfo(reGameRole);
            Log.e("sygame","升级上报");
        }
    }

    @Override
    public void pay(String data) {
        //游戏具体数据
        final String[] infos = data.split("#");
        payData = encodeToString(infos[5]);
        final String orderPayData = payData;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SQwanCore.getInstance().pay(GameSdkActivity.this, infos[0], infos[1], infos[2], infos[3], infos[4], orderPayData, infos[6], infos[7], Integer.parseInt(infos[8]), Integer.parseInt(infos[9]),10, new SQResultListener() {
                    @Override
                    public void onSuccess(Bundle mMessage) {
                    }

                    @Override
                    public void onFailture(int errorCode, String msg) {

                    }
                });
            }
        });

    }

    /**
     * Base64.DEFAULT wraps long output and always ends with a newline, so "abc" becomes "YWJj\n".
     * The catch returns an empty string, but UTF-8 is always available on Java platforms.
     */
    private static String encodeToString(String data) {
        try {
            return Base64.encodeToString(
                    data.getBytes("UTF-8"),
                    Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 按方法名分发游戏调用的功能，openWebView的参数为游戏URL
     */
    @Override
    public String callFunc(String methodName, String params, int nagaInt, float nagaFloat, String nagaString) {
        // Dispatches on methodName; unknown names do nothing. Every path returns an empty string,
        // and only the openWebView branch uses params.
        if (methodName.equals("openWebView")) {
            Log.e("sygame", "测试社区功能：" + params);
            showWebView(params);

        } else if (methodName.equals("showRightAge")) {
            SQwanCore.getInstance().performFeature(this, "showAgeAppropriate", null, null);

        } else if (methodName.equals("getRightAge")) {
            setIcon();

        } else if (methodName.equals("showInterim")) {

            SQwanCore.getInstance().showUAgreement(this);

        }
        return "";
    }
    /**
     * 适龄提示icon 获取
     */

    public void setIcon() {
        // On success Lua always gets ageCodeFromAndroid with code 0, carrying the icon URL, or an
        // empty string when the bundle has none. On failure Lua is not called.
        SQwanCore.getInstance().performFeature(this, "age_appropriate_icon", null, new SQResultListener() {
            @Override
            public void onSuccess(Bundle msg) {
                String url = msg.getString("age_appropriate_icon");
                if (!TextUtils.isEmpty(url)) {
                    GameHelper.callLuaFunction("ageCodeFromAndroid", 0, url);
                } else {
                    GameHelper.callLuaFunction("ageCodeFromAndroid", 0, "");
                }
            }
            @Override
            public void onFailture(int code, String msg) {

            }
        });
    }

    /**
     * 在UI线程中打开网页对话框
     * @param gameUrl
     */
    public void showWebView(final String gameUrl) {
        // The SDK web dialog is shown from the UI thread, so the URL is captured as a final
        // parameter and the call is posted.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SQwanCore.getInstance().showSQWebDialog(gameUrl);
            }
        });
    }

    /**--------------------------基类方法重写-----end------------------------------------*/


    /**
     * 获取渠道信息
     *
     * @return channelName
     */
    @Override
    public String getChannel() {
        // Returns "999" while there is no channel yet; otherwise it returns the current
        // gameid|partner or gid|pid string.
        if (TextUtils.isEmpty(channelName)) {
            return "999";
        } else {
            Log.e("sygame", "channel =" + channelName);
            return channelName;
        }
    }


    /**
     * 获取子渠道
     */
    @Override
    public String getSubChannel() {
        return "";
    }

    @Override
    public boolean isSwitchAccount() {
        // Always reports that account switching is supported.
        return true;
    }



    /**--------------------------SDK生命周期转发——start-----------------------------------------*/
    @Override
    public void startActivityForResult(Intent intent,
                                       int requestCode) {
        // The SDK is told about each launch before the activity performs it. startActivity keeps
        // the same order, and startWXApp's launch also passes through it.
        SQwanCore.getInstance().startActivityForResult(intent, requestCode);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public ClassLoader getClassLoader() {
        // Lets SQwanCore wrap or replace the class loader the activity would otherwise use;
        // getResources does the same for resources.
        return SQwanCore.getInstance().getClassLoader(super.getClassLoader());
    }

    @Override
    public void startActivity(Intent intent) {
        SQwanCore.getInstance().startActivity(intent);
        super.startActivity(intent);
    }

    @Override
    public Resources getResources(){
        return SQwanCore.getInstance().getResources(super.getResources());
    }

    @Override
    protected void onStart() {
        super.onStart();
        SQwanCore.getInstance().onStart();
        // Forces a focus-gained call to both the activity and the SDK on every start, whether or
        // not the window has focus yet.
        this.onWindowFocusChanged(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SQwanCore.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        // In every forwarding override the activity's own handling runs first and the SDK is
        // notified afterwards.
        super.onResume();
        SQwanCore.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SQwanCore.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SQwanCore.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SQwanCore.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SQwanCore.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SQwanCore.getInstance().onNewIntent(intent);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SQwanCore.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("sygame", "code ="+requestCode);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SQwanCore.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SQwanCore.getInstance().onWindowFocusChanged(hasFocus);
    }

    /**-----------------------------------SDK生命周期转发——end--------------------------------*/

    /**
     * 读取一个资源文件,转换为内存中的Bitmap对象
     * @param context
     * @param resId
     * @return
     */
    private Bitmap readBitMap(Context context, int resId){
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel and no alpha, so a 100x100 image takes 20,000 bytes
        // instead of 40,000 with ARGB_8888.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is,null,opt);
    }

    private void share(){
        // Does nothing if the platform app is not installed. It shares to
        // PlatformType.WECHAT_CIRCLE only when the manifest has a non-empty wx_appid; otherwise it
        // just opens the app.
        if (!checkInstallWX()) {
            return;
        }
        if (supportWx()) {
            ShareImageMedia media = new ShareImageMedia();
            SocialApi.getInstance().share(this, PlatformType.WECHAT_CIRCLE, media, new ShareListener() {
                @Override
                public void onSuccess(PlatformType platformType) {

                }

                @Override
                public void onFailure(PlatformType platformType, String message) {

                }

                @Override
                public void onCancel(PlatformType platformType) {

                }
            });
        } else {
            startWXApp();
        }
    }
    private void startWXApp(){
        try {
            // Only the component of the package's launch intent is reused, placed in a new
            // MAIN/LAUNCHER intent with FLAG_ACTIVITY_NEW_TASK. If the package has no launch
            // intent, getLaunchIntentForPackage returns null; the resulting exception is caught
            // and a toast is shown.
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            Intent intent2 = new Intent("android.intent.action.MAIN");
            intent2.addCategory("android.intent.category.LAUNCHER");
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName cn = intent.getComponent();
            intent2.setComponent(cn);
            startActivity(intent2);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "打开微信失败", Toast.LENGTH_SHORT).show();
        }
    }
    private boolean supportWx(){
        boolean supported;
        try {
            // GET_META_DATA is needed for metaData to be filled. A missing meta-data bundle
            // throws, is caught, and counts as unsupported.
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            String wxAppId = appInfo.metaData.getString("wx_appid");
            supported = !TextUtils.isEmpty(wxAppId);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("未找到微信参数");
            supported = false;
        }

        return supported;
    }
    private boolean checkInstallWX(){
        // Returns the SDK's install check for the WECHAT platform unchanged.
        return SocialApi.getInstance().isInstall(PlatformType.WECHAT);
    }

    @Override
    public String getGetuiIntent() {
        //游戏的包名(可以使用getPackageName()方法获得）
        PackageInfo info = null;
        try {
            // Builds an explicit intent aimed back at this activity in the app's own package.
            // toUri(Intent.URI_INTENT_SCHEME) turns it into an intent: URI that carries the action
            // and the extras.
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String packageName = info.packageName;

        Intent intent = new Intent();
        /*
        *  参数一：游戏的intent的包名
        *  参数二：游戏的intent的全路径名
         */
        intent.setPackage(packageName);
        intent.setComponent(new ComponentName(packageName, "com.game.sdk.GameSdkActivity"));

        // Each extra has a different type, and the URI records each value with a type prefix, for
        // example "S.stringType=string" and "i.intType=1".
        intent.putExtra("stringType", "string");
        intent.putExtra("booleanType", true);
        intent.putExtra("doubleType", 1.0D);
        intent.putExtra("floatType", 1.0F);
        intent.putExtra("longType", 1L);
        intent.putExtra("intType", 1);
        intent.setAction("android.intent.action.oppopush");
        String uri = intent.toUri(Intent.URI_INTENT_SCHEME);
        Log.d("qqz", uri);

        return uri;
    }

}
