/*
 * Shows the QuickSDK splash on a white background. When the SDK ends it, the Activity opens the
 * game Activity named by the "launcher_activity" manifest meta-data and closes itself.
 */
package org.cocos2dx.plugin;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;

import com.quicksdk.QuickSdkSplashActivity;

/**
 * 自定义闪屏
 */
public class QuickSplashActivity extends QuickSdkSplashActivity {

    @Override
    public void onSplashStop() {
        //结束闪屏跳转游戏
        Log.v("QuickSplashActivity", "quick sdk onSplashStop");
        skipToGame();
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE; //闪屏背景色
    }

    private void skipToGame() {
        Log.v("QuickSplashActivity", "quick sdk skipToGame");
        try {
            Intent mainIntent = new Intent();
            // If the meta-data lookup fails the name is empty, so Class.forName throws; the error
            // is only printed and the splash stays open.
            mainIntent.setClass(this, Class.forName(this.getLauncherActivityName()));
            startActivity(mainIntent);
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private String getLauncherActivityName() {
        String launcherClassName = "";
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // Read from the application's meta-data bundle, which the GET_META_DATA flag makes
            // available.
            launcherClassName = info.metaData.getString("launcher_activity");
        } catch(PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return launcherClassName;
    }
}
