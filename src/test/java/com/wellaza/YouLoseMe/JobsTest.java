/*
 * Starts the app in Robolectric from the package's launch intent and checks the results only
 * through side effects: lines captured by ShadowLog, shadow state of the activity, vibrator and
 * toasts, and the package's permissions. UnityPlayer logs each call it gets, and each
 * UnitySendMessage, under tag "Unity", and HeroAdsApi logs under its own tag, so most tests call
 * activity methods and then compare the collected log messages. The ad state the game receives
 * comes from the heroads.state system property, which showAD reads on every call and unsetAdState
 * clears after each test.
 */
package com.wellaza.YouLoseMe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** One test a job of ../shared/JOBS.md, then the branches they rest on, through the app as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /** The launcher activity with its "unity" argument rewritten, as a subclass of the player activity may do. */
    public static class ArgumentsActivity extends UnityPlayerActivity {
        @Override
        protected String updateUnityCommandLineArguments(String cmdLine) {
            // UnityPlayer logs the "unity" extra of the activity's intent, so when a test sees
            // "-batch -rewritten" in that log, this override's result was written back into the
            // extra before the player was made.
            return cmdLine + " -rewritten";
        }
    }

    /**
     * The application Robolectric builds from the manifest; a test below expects it to be a
     * GameApplication.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private Intent launcher() {
        // Resolves the MAIN/LAUNCHER intent declared in the manifest, so activities start as a
        // home screen would start them; the package manager gives null when no launcher activity
        // is declared.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private ActivityController<UnityPlayerActivity> launch() {
        // setup() runs create, start, postCreate, resume, visible and postResume, so the
        // controller holds a resumed activity.
        return Robolectric.buildActivity(UnityPlayerActivity.class, launcher()).setup();
    }

    /** Log lines under a tag; tag "Unity" holds what the game received through UnitySendMessage. */
    private static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        // ShadowLog keeps each Log call in call order, and the exact-list assertions below depend
        // on that order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** The messages that the game object's method received through UnitySendMessage. */
    private static List<String> received(String gameObjectAndMethod) {
        // UnityPlayer.UnitySendMessage logs "object.method: message", so filtering on this prefix
        // and cutting it off leaves the bare messages in send order: "ADManager.AdClicked:
        // game_win" gives "game_win".
        String prefix = gameObjectAndMethod + ": ";
        return logs("Unity").stream().filter(line -> line.startsWith(prefix))
                .map(line -> line.substring(prefix.length())).toList();
    }

    @After
    public void unsetAdState() {
        // The property is JVM-wide and showAD reads it on each call, so a value left by one test
        // would change the ad state later tests get.
        System.clearProperty("heroads.state");
    }

    @Test
    public void appStartInstallsMultiDexAndHandsTheAdsSdkItsSettings() {
        // applicationInit's one log line spells out every builder setting, so a single list
        // equality checks all the settings and that the SDK was initialised exactly once.
        assertTrue(app instanceof GameApplication);
        assertTrue(logs("MultiDex").contains("Installing application"));
        assertEquals(Arrays.asList("applicationInit customActivity=com.wellaza.YouLoseMe.UnityPlayerActivity"
                + " partner=xmgame privacySupport=true mediumId=YOUR_MEDIUM_ID mediumChannelId=YOUR_MEDIUM_CHANNEL_ID"),
                logs("HeroAdsApi"));
    }

    @Test
    public void gameScreenShowsTheFocusedPlayerWithTheRewrittenArguments() {
        // Only create() runs, so everything asserted below must already hold once onCreate
        // returns.
        UnityPlayerActivity activity = Robolectric.buildActivity(ArgumentsActivity.class,
                launcher().putExtra("unity", "-batch")).create().get();
        assertTrue(logs("Unity").contains("player made, command line: -batch -rewritten"));
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // Being child 0 of the content frame means the player was set as the content view.
        assertSame(activity.mUnityPlayer, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(activity.mUnityPlayer.isFocused());
        // HeroAdsApi keeps this activity as the one that exitGame finishes.
        assertTrue(logs("HeroAdsApi").contains("mainActivityInit " + activity));
    }

    @Test
    public void lifecycleReachesThePlayerAndTheAdsSdk() {
        ActivityController<UnityPlayerActivity> controller = launch();
        UnityPlayerActivity activity = controller.get();
        Intent intent = launcher().putExtra("unity", "again");
        // The activity is expected to take the new intent as its own, which the assertSame below
        // checks, and to pass it on to the player.
        controller.pause().resume().newIntent(intent);
        activity.onLowMemory();
        activity.onConfigurationChanged(new Configuration());
        activity.onWindowFocusChanged(false);
        // Unloading is expected to move the task to the back rather than finish the activity.
        activity.onUnityPlayerUnloaded();
        assertSame(intent, activity.getIntent());
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        controller.pause().stop().destroy();
        // Player lines carry arguments after a space, as in "windowFocusChanged false", so only
        // the first word is compared.
        List<String> player = logs("Unity").stream().map(line -> line.split(" ")[0]).toList();
        assertTrue(player.containsAll(Arrays.asList("pause", "resume", "newIntent", "lowMemory",
                "configurationChanged", "windowFocusChanged", "destroy")));
        // HeroAdsApi has only onPause and onResume, so stop and destroy leave nothing under its
        // tag.
        assertTrue(logs("HeroAdsApi").containsAll(Arrays.asList("onPause " + activity, "onResume " + activity)));
    }

    @Test
    public void trimMemoryReachesThePlayerOnlyWhenCritical() {
        UnityPlayerActivity activity = launch().get();
        // RUNNING_LOW ranks below RUNNING_CRITICAL, so this first call must not reach lowMemory
        // and the second call must.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertFalse(logs("Unity").contains("lowMemory"));
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertTrue(logs("Unity").contains("lowMemory"));
    }

    @Test
    public void inputGoesToThePlayer() {
        UnityPlayerActivity activity = launch().get();
        // This constructor makes an ACTION_MULTIPLE event carrying characters; together with key
        // down, key up, a touch and a hover, that makes the five events counted below.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, "abc", 0, 0)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        assertTrue(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(activity.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0)));
        // A count rather than contains: each of the five calls must reach injectEvent exactly
        // once, so an event passed on twice fails.
        assertEquals(5, logs("Unity").stream().filter(line -> line.startsWith("injectEvent")).count());
    }

    @Test
    public void backAndHomeStartTheExitFlowInsteadOfReachingThePlayer() {
        for (int keyCode : new int[] {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME}) {
            // A fresh activity each round, because the first key finishes its activity, and the
            // new launch makes it the one HeroAdsApi keeps.
            UnityPlayerActivity activity = launch().get();
            assertFalse(activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)));
            assertTrue(activity.isFinishing());
        }
        assertFalse(logs("Unity").stream().anyMatch(line -> line.startsWith("injectEvent")));
    }

    @Test
    public void adsAnswerTheGameByTag() {
        UnityPlayerActivity activity = launch().get();
        activity.openAd("game_win");
        activity.AdClickedCallUnity("game_win");
        // game_win maps to position intervalmainmenu; with heroads.state unset, showAD answers
        // state 0 at once.
        assertTrue(logs("HeroAdsApi").contains("showAD intervalmainmenu"));
        assertEquals(Arrays.asList("game_win#true#100###"), received("ADManager.VideoCallBack"));
        assertEquals(Arrays.asList("game_win"), received("ADManager.AdClicked"));
    }

    @Test
    public void adTagsChooseThePositionAndTheResult() {
        UnityPlayerActivity activity = launch().get();
        activity.openAd("coin_mfzs");
        activity.openAd(null);
        activity.openAd("unknown");
        // From here on showAD answers state 2 instead of 0.
        System.setProperty("heroads.state", "2");
        activity.openAd("game_fail");
        activity.openAd("life_mfzs");
        activity.openAd("banner");
        // Six calls give four showAD lines and four callbacks, so null and "unknown" show nothing
        // and send nothing. Under state 2, game_fail and banner still report true while life_mfzs
        // reports false, so the result depends on the position as well as on the state.
        assertEquals(Arrays.asList("showAD videofreecoin", "showAD intervalmainmenu", "showAD videofreecoin",
                "showAD banneringame"), logs("HeroAdsApi").stream().filter(line -> line.startsWith("showAD")).toList());
        assertEquals(Arrays.asList("coin_mfzs#true#100###", "game_fail#true#100###", "life_mfzs#false#100###",
                "banner#true#100###"), received("ADManager.VideoCallBack"));
    }

    @Test
    public void loginAndUserInfoAlwaysSucceed() {
        UnityPlayerActivity activity = launch().get();
        activity.login(0);
        activity.getUserInfo(0);
        activity.loginAndGetUserInfo(0);
        // The lists are exact, so any extra or missing callback from the three calls fails; the
        // argument 0 appears in no message.
        assertEquals(Arrays.asList("true"), received("SocialManager.LoginCallBack"));
        assertEquals(Arrays.asList("{}#true", "{}#true"), received("SocialManager.GetUserInfoCallBack"));
    }

    @Test
    public void payResultCodesReachTheGame() {
        UnityPlayerActivity activity = launch().get();
        for (String code : new String[] {"1", "2", "3", "9"}) {
            // Codes 1, 2 and 3 give success, fail and cancel prefixed by the order number 7; any
            // other code, here 9, gives "defult" with no number.
            activity.PayResultCallUnity(code, 7);
        }
        assertEquals(Arrays.asList("7#Paysuccess", "7#Payfail", "7#Paycancel", "defult"),
                received("PayManager.PayCheckCallBack"));
    }

    @Test
    public void phoneServicesVibrateToastAndOpenUrls() throws Exception {
        UnityPlayerActivity activity = launch().get();
        activity.shockPhone();
        assertEquals(100, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // The call is made off the main thread, and the toast only exists after the main looper is
        // idled, so showToast is expected to post its work to the main thread.
        Thread script = new Thread(() -> activity.showToast("hello"));
        script.start();
        script.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        activity.openUrl("https://example.org/page");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.org/page"), started.getData());
        // The manifest must request VIBRATE for the vibration above to be allowed on a device.
        assertTrue(Arrays.asList(packageInfo().requestedPermissions).contains(android.Manifest.permission.VIBRATE));
    }

    @Test
    public void analyticsAndLevelsAreLogged() {
        UnityPlayerActivity activity = launch().get();
        HashMap<String, String> params = new HashMap<>();
        params.put("k", "v");
        activity.TJCustomEvent("e");
        activity.TJCustomEvent("e", "l");
        activity.TJCustomEvent("e", params);
        activity.TJEventValue("v", params, 3);
        activity.startLevel("1");
        activity.finishLevel("2", "p");
        activity.failLevel("3", "p");
        activity.onPageStart("shop");
        activity.onPageEnd("shop");
        activity.openAd("x", 1, 2, 3, 4);
        activity.openUserAgreement();
        // Every call here logs under tag yynl, and the exact list means each call logs once, in
        // call order.
        assertEquals(Arrays.asList("TJCustomEvent str = e", "TJCustomEvent str = e str2 = l",
                "TJCustomEvent str = e hashMap = {k=v}", "TJCustomEvent str = v hashMap = {k=v}",
                "TJCustomEvent startLevel = 1", "TJCustomEvent finishLevel = 2", "TJCustomEvent failLevel = 3",
                "TJCustomEvent onPageStart = shop", "TJCustomEvent onPageEnd = shop", "openAd 22222 str = x",
                "openUserAgreement"), logs("yynl"));
    }

    @Test
    public void customPermissionIsDeclaredAndUsed() throws Exception {
        PackageInfo info = packageInfo();
        // Manifest here is the app's own generated class, not android.Manifest; permissions[0] is
        // the first permission the app declares, and it must also request that permission.
        assertEquals(Manifest.permission.TT_PANGOLIN, info.permissions[0].name);
        assertTrue(Arrays.asList(info.requestedPermissions).contains(Manifest.permission.TT_PANGOLIN));
    }

    private PackageInfo packageInfo() throws PackageManager.NameNotFoundException {
        // GET_PERMISSIONS fills both permissions (declared) and requestedPermissions; without the
        // flag both are null.
        return app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
    }
}
