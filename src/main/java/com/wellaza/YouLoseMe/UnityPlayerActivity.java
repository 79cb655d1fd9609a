/*
 * Hosts the Unity player inside an Activity. onCreate lets subclasses rewrite the "unity" intent
 * extra, builds the UnityPlayer as the content view, and then initializes the HeroAds SDK for this
 * activity. Lifecycle, memory, configuration, focus and input callbacks are forwarded to
 * mUnityPlayer. Pause and resume also go to HeroAdsApi, and back or home key presses open
 * HeroAdsApi.exitGame. The public methods after the input handlers take no part in the lifecycle:
 * most return fixed values or only log. Several report back through UnityPlayer.UnitySendMessage
 * to the SocialManager, ADManager and PayManager objects, using '#'-joined strings.
 */
package com.wellaza.YouLoseMe;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.hero.api.HeroAdsApi;
import com.hero.api.IHeroAdsListener;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {
    protected UnityPlayer
            mUnityPlayer; // don't change the name of this variable; referenced from native code

    // Hook for subclasses to adjust the command line arguments passed to the Unity player.
    // Called from 'onCreate'; the default returns them unchanged.
    // @param cmdLine the current command line arguments, may be null
    // @return the modified command line string or null
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this must stay ahead
        // of setContentView below or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        // The hook's result is written back into the same launch intent before the UnityPlayer is
        // constructed. A null result is stored as a null "unity" extra.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        // The activity serves both as the Context and as the IUnityPlayerLifecycleEvents listener,
        // so the player's unload and quit notifications arrive at the two callbacks below.
        mUnityPlayer = new UnityPlayer(this, this);

        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // Runs only after the player view is installed and focused. The process-wide
        // applicationInit in GameApplication has already run by this point.
        HeroAdsApi.mainActivityInit(this);
    }

    @Override
    public void onUnityPlayerUnloaded() {
        // On unload, the whole task is sent to the background instead of finishing the activity.
        moveTaskToBack(true);
    }

    @Override
    public void onUnityPlayerQuitted() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Keep the latest intent available to the Unity player.
        setIntent(intent);
        // setIntent is called first so that later getIntent calls, including the "unity" extra
        // lookup, see the new intent rather than the launch one.
        mUnityPlayer.newIntent(intent);
    }

    @Override
    protected void onDestroy() {
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    // onPause()/onResume() are forwarded to UnityPlayer and the ads SDK
    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
        HeroAdsApi.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        mUnityPlayer.resume();

        HeroAdsApi.onResume(this);

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_RUNNING_CRITICAL reaches the player. Lower running levels and all
        // background levels are handled only by super.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE events (repeated keys or a character string) are sent straight to
        // the player here. Single down and up events take normal dispatch and arrive at onKeyDown
        // and onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key release goes to the player, including back and home, whose presses are
        // intercepted in onKeyDown.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home presses open the SDK's exit flow and never reach the player. Returning
        // false reports the press as not handled by this method.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            HeroAdsApi.exitGame();
            return false;
        }
        else if (keyCode == KeyEvent.KEYCODE_HOME) {
            HeroAdsApi.exitGame();
            return false;
        }

        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    public String nativeGetConfigString() {
        return "";
    }

    /**
     * These event, level and page methods, through onPageEnd, only write a line to the error-level
     * log under tag "yynl". The HashMap variants call toString on the map, so a null map throws
     * NullPointerException.
     */
    public void TJCustomEvent(String eventID) {
        Log.e("yynl", "TJCustomEvent str = " + eventID);
    }

    public void TJCustomEvent(String eventID, String eventLabel) {
        Log.e("yynl", "TJCustomEvent str = " + eventID + " str2 = " + eventLabel);
    }

    public void TJCustomEvent(String eventID, HashMap<String, String> parame) {
        Log.e("yynl", "TJCustomEvent str = " + eventID + " hashMap = " + parame.toString());
    }

    public void TJEventValue(String eventID, HashMap<String, String> parame, int value) {
        Log.e("yynl", "TJCustomEvent str = " + eventID + " hashMap = " + parame.toString());
    }

    public void startLevel(String level) {
        Log.e("yynl", "TJCustomEvent startLevel = " + level);
    }

    public void finishLevel(String level, String param) {
        Log.e("yynl", "TJCustomEvent finishLevel = " + level);
    }

    public void failLevel(String level, String param) {
        Log.e("yynl", "TJCustomEvent failLevel = " + level);
    }

    public void onPageStart(String pageName) {
        Log.e("yynl", "TJCustomEvent onPageStart = " + pageName);
    }

    public void onPageEnd(String pageName) {
        Log.e("yynl", "TJCustomEvent onPageEnd = " + pageName);
    }

    public void openMoreGame() {}

    public boolean isPayReady() {
        return false;
    }

    public void shockPhone() {
        // The default vibration lasts 100 milliseconds.
        shockPhoneTime(100);
    }

    public void shockPhoneTime(long time) {
        //获得系统震动服务
        Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
        // vibrate(long) takes a duration in milliseconds and needs the VIBRATE permission
        // declared.
        vibrator.vibrate(time);
    }

    public void showToast(final String text) {
        // A Toast must be shown from the main thread. runOnUiThread runs the body at once when
        // already on it, and otherwise posts it there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UnityPlayerActivity.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public String getGameList() {
        return "";
    }

    public void openUrl(final String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // If no installed app can handle ACTION_VIEW for the parsed URI, startActivity throws
        // ActivityNotFoundException.
        startActivity(intent);
    }

    public void TJPay(double a, double b, int c) {}

    public void orderPay(int i) {}

    public void orderPay(int itemconfigid, int paytype, String tranno) {}

    public void orderPay(int itemconfigid, String tranno) {}

    public void TJPayAndBuy(double itemcount, String itemname, int itemamount, double itemprice, int itempaytype) {}

    public void openAppraise() {
        return;
    }

    /**
     * getAppid, getAppKey, getLsn, getPrjid, getSignature, getImei, getImsi and getUuid each
     * return the fixed string "123", whatever the device or argument.
     */
    public String getAppid() { return "123"; }

    public String getAppKey() { return "123"; }

    public String getAppName() {
        return "";
    }

    public String getChannel() {
        return "google";
    }

    public String getLsn() { return "123"; }

    /**
     * The argument is ignored, and success is reported immediately without any sign-in step.
     */
    public void login(final int i) { loginResultCallUnity(true); }

    public void loginResultCallUnity(boolean bRet) {
        // The result arrives at SocialManager.LoginCallBack as the text "true" or "false".
        UnityPlayer.UnitySendMessage("SocialManager", "LoginCallBack", bRet ? "true":"false");
    }

    public String getPkgName() {
        return "";
    }

    public String getPrjid() {
        return "123";
    }

    public int getButtonType(int type) {
        return 0;
    }

    public int getDefaultPayType() { return 0; }

    public String getDefaultFeeInfo() { return "";}

    public void orderPayWithType(int feeoptint, int itemid, int paytype, String tranno) {
        return;
    }

    public void closeAccount() {
        return;
    }

    public String getCustomSwitch(String key) {
        return "";
    }

    public String getAdPositionParam(String name, String key) {
        return "";
    }

    public void getUserInfo(final int i) {
        try {
            // An empty HashMap prints as "{}", so Unity receives "{}#true".
            String userinfo = new HashMap<String, String>().toString();
            getUserInfoResultCallUnity(true, userinfo);
        }catch(Exception e){

        }
    }

    /**
     * This takes the same path as getUserInfo and sends the same "{}#true".
     */
    public void loginAndGetUserInfo(final int i) {
        try {
            String userinfo = new HashMap<String, String>().toString();
            getUserInfoResultCallUnity(true, userinfo);
        }catch(Exception e){
        
        }
    }

    public void getUserInfoResultCallUnity(boolean bRet, String userinfo) {
        // The message is the user info, a '#', then "true" or "false". For example, userinfo "{}"
        // with bRet false sends "{}#false".
        UnityPlayer.UnitySendMessage("SocialManager", "GetUserInfoCallBack", (bRet ? userinfo + "#true":userinfo + "#false"));
    }

    public int getVideoLimitOpenNum() { return 10000; }

    public void AdResultCallUnity(boolean bRet,String flag) {
        // This formats flag, result, the constant 100 and three empty fields. For example, (true,
        // "shop_mfzs") sends "shop_mfzs#true#100###".
        UnityPlayer.UnitySendMessage("ADManager", "VideoCallBack", String.format("%s#%b#%d#%s#%s#%s", flag, bRet, 100, "", "", ""));
    }

    public void AdClickedCallUnity(String flag) {
        UnityPlayer.UnitySendMessage("ADManager", "AdClicked", flag);
    }

    public void PayResultCallUnity(String result, int orderId) {
        // For orderId 42, result "1" sends "42#Paysuccess", "2" sends "42#Payfail" and "3" sends
        // "42#Paycancel". Any other result sends the literal "defult" with no order id. result
        // must be non-null because equals is called on it.
        UnityPlayer.UnitySendMessage("PayManager", "PayCheckCallBack", result.equals("1") ? (orderId + "#Paysuccess") : result.equals("2")? (orderId + "#Payfail") : result.equals("3")?(orderId + "#Paycancel") : "defult");
    }

    /**
     * A flag is mapped to an SDK placement name. "game_win" or "game_fail" goes to
     * "intervalmainmenu", any flag containing "_mfzs" goes to "videofreecoin", and exactly
     * "banner" goes to "banneringame". Other flags, like null, only produce the log line and send
     * no VideoCallBack.
     */
    public void openAd(String flag) {
        Log.e("yynl", "openAd str = " + flag);
        if (flag == null) {
            return;
        }
        if (flag.equals("game_win") || flag.equals("game_fail")) {
            HeroAdsApi.showAD("intervalmainmenu",0, new IHeroAdsListener() {
                @Override
                public void onAdsCurrentState(int state) {
                    // Success is reported whatever state the SDK passes, so this placement never
                    // reports a failure to ADManager.
                    AdResultCallUnity(true, flag);
                }
            });
        }
        else if (flag.contains("_mfzs")) {
            HeroAdsApi.showAD("videofreecoin",0, new IHeroAdsListener() {
                @Override
                public void onAdsCurrentState(int state) {
                    // Only state 0 counts as success. For example, "shop_mfzs" with state 2 sends
                    // "shop_mfzs#false#100###", which lets the game withhold the reward.
                    AdResultCallUnity(state == 0, flag);
                }
            });
        }
        else if (flag.equals("banner")) {
            HeroAdsApi.showAD("banneringame",0, new IHeroAdsListener() {
                @Override
                public void onAdsCurrentState(int state) {
                    // As with the win/fail placement, every state the SDK passes is reported as
                    // success.
                    AdResultCallUnity(true, flag);
                }
            });
        }
    }

    public void openAd(String flag, int i, int i2, int i3, int i4) {
        // This five-argument overload only logs and never shows an ad or calls back.
        Log.e("yynl", "openAd 22222 str = " + flag);
    }

    public void openYsAd(String str, int width, int height, int rx, int ry, int intervalTime){
        return;
    }

    public void openYsAd(String str, int i, int i2, int i3, int i4) {
        return;
    }

    public void openUserAgreement() {
        Log.e("yynl", "openUserAgreement");
    }

    public  int getMarketType() {return 0;}

    public void cancleNotification(int itemid) {}

    /**
     * isAdBeOpenInLevel, isAdTypeExist, isAdReady and isBillingPointExist answer true for any
     * argument. CDKeyIsSupport, isMoreGameBtn, getAuditSwitch and isPayReady answer false.
     */
    public boolean isAdBeOpenInLevel(String adname, int level) {return true;}

    public void downloadApp(String pkgname) {}

    public boolean CDKeyIsSupport() { return false; }

    public void useCDKey(String cdkey) {}

    public String getRedPacketSwitch() { return "";}

    public void openMarket(String url) {return;}

    public String GetProId() { return "38106001";}

    public int Mode() { return 0; }

    public boolean isMoreGameBtn() { return false; }

    public void openMiniProgram(String id, String url) {}

    public void setGameName(String name) {}

    public void setKeyEnable() {}

    public void openPrivacyPolicy() {}

    public void openUserAgreementByWeb() {}

    // 玩家反馈
    public void openFeedback() {}

    public void openInnerUrl(String url) {}

    public String getVerName() { return "";}

    public boolean getAuditSwitch() { return false; }

    public void exposure(String adName, String position) {}

    public void openRank() { }

    public void openExitGame(){}

    public boolean isAdTypeExist(String adname) {return true;}

    public void openDialogWeb(String url, String h5info){}

    // 活动公告
    public void openActivityNotice(){}

    // 客户端通知
    public void notifyNotification(int id, String title, long time, int isloop, HashMap<String,String> paramsMap) {}

    public String getSignature () {return "123";}

    public boolean isAdReady (String name){return  true;}

    public int getGiftCtrlFlagUse (int flagbit) {return 0;}

    public void openMarketPlus(String pkgname,String url){}

    public void openActivityWeb(String url, String id){}

    public void openActivityPage(){}

    public String getImei(){return "123";}

    public String getImsi(){return "123";}

    public String getUuid(){return "123";}

    public int getNetState() {return 0;}

    public void sumbitRankData(String appkey, int i, int currencytype, int level, int vip) {return;}

    public boolean isBillingPointExist(String name) { return true;}

    public void openUserAgreementNoCompany() {
        return;
    }

    /**
     * This answers false even though the back and home key path above calls HeroAdsApi.exitGame
     * directly.
     */
    public boolean isSupportExit() {return false;}

    public void applicationExit() {}

    public void closeAd(String flag) {}

    public void share(HashMap<String,String> sharedParams){}

}
