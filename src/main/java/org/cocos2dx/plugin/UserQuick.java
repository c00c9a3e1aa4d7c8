/*
 * Connects the QuickSDK account flow to the plugin's InterfaceUser contract. configDeveloperInfo
 * registers the SDK notifiers and starts initialization on the main thread. The notifier callbacks
 * then record init, login and session state in static fields and report each outcome to
 * UserWrapper as a numeric code: 0 success, 1 failure, 2 cancel, 3 logout, 5 account switch. login
 * works only after the init success callback has set mInited. submitRoleData turns a JSON role
 * record into a GameRoleInfo and keeps one creation time per role. A nested activity listener
 * forwards lifecycle events to the SDK.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.quicksdk.Extend;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class UserQuick implements InterfaceUser {

  private String TAG = "UserQuick";
  /**
   * Set by the constructor and shared by every callback, including the SDK lifecycle calls and the
   * exit dialog.
   */
  private static Activity mAvt;
  private static UserQuick mAdapt;

  /**
   * Set only by the init success notifier; login and the resume forwarding both check it.
   */
  private static boolean mInited = false;
  /**
   * Becomes true once a resume has been forwarded after init, so configDeveloperInfo knows whether
   * it still has to call onResume itself.
   */
  private static boolean isResume = false;
  private static boolean mLogined = false;
  /**
   * Replaced by the token on login or account switch and set to null on logout, so getSessionID
   * then starts with the text "null".
   */
  private static String mSessionId = "";
  private static String mUId = "";

  /**
   * Placeholder values that configDeveloperInfo overwrites when the matching keys are present;
   * init and the permission callback both read them.
   */
  private String mProductCode = "YOUR_PRODUCT_CODE";
  private String mProductKey = "YOUR_PRODUCT_KEY";
  private static final int REQUEST_CODE_ASK_PERMISSIONS = 123;
  private static final int REQUEST_CODE = 1;
  /**
   * Public static copies of the last role submitted through submitRoleData.
   */
  public static String RoleName = "";
  public static String RoleId = "";
  public static String RoleCTime = "";
  public static String RoleLevel = "";
  public static String RoleVip = "";
  public static String GroupId = "";
  public static String GroupName = "";
  /**
   * Stored as given from the "ProductDelNum" key and never parsed here.
   */
  public static String productDelNum = "false";

  /**
   * The context must be an Activity, or the cast throws. The SDK gets onCreate here, and the
   * listener is registered so that later lifecycle events are forwarded.
   */
  public UserQuick(Context context) {

    mAvt = (Activity)context;
    mAdapt = this;
    QuickWrapper.setActivity(mAvt);
    Sdk.getInstance().onCreate(mAvt);
    PluginWrapper.getActivityEventListener().addListener(new QuickActivityListener());

  }

  @Override
  public void configDeveloperInfo(final Hashtable<String, String> info) {
    System.out.println("cpInfo:" + info);
    PluginWrapper.runOnMainThread(new Runnable() {
      @Override
      public void run() {
        if (info.containsKey("ProductCode"))
        {
          mProductCode = info.get("ProductCode");
        }
        if (info.containsKey("ProductKey"))
        {
          mProductKey = info.get("ProductKey");
        }
        if (info.containsKey("ProductDelNum"))
        {
          productDelNum = info.get("ProductDelNum");
        }
        setQkNotifiers();
        init();
        if (!isResume){
          Sdk.getInstance().onResume(mAvt);
        }
      }
    });
  }
  private void init() {
    Log.i(TAG, "quick init mProductCode: " + mProductCode);
    // Logs only whether the key is set, never its value.
    Log.i(TAG, "quick init mProductKey: " + (mProductKey == null || mProductKey.isEmpty() ? "<empty>" : "<set>"));
    Sdk.getInstance().init(mAvt, mProductCode, mProductKey);
  }

  @Override
  public void login() {
    PluginWrapper.runOnMainThread(new Runnable() {

      @Override
      public void run() {
        if (!mInited) {
          UserWrapper.onActionResult(mAdapt, 1,
              "quick sdk login failed, sdk noe inited!");
          return;
        }
        if (mLogined) {
          UserWrapper.onActionResult(mAdapt, 0,
              "quick sdk already logined!");
          return;
        }

        QuickWrapper.setLogining(true);

        User.getInstance().login(mAvt);
        QuickWrapper.loginEvent();
      }

    });
  }
  /**
   * Every key read with getString before the time logic is required. A missing one throws
   * JSONException, which is caught at the end, so nothing reaches the SDK.
   */
  public void submitRoleData(final JSONObject curInfo) {

    Log.d(TAG, "curInfo:" + curInfo);
    PluginWrapper.runOnMainThread(new Runnable() {
      @Override
      public void run() {
        try {
          Log.i(TAG, "hhh submitRoleData before");

          RoleId = curInfo.getString("aoneRoleId");
          RoleName = curInfo.getString("aoneRoleName");
          RoleLevel = curInfo.getString("aoneRoleLevel");
          GroupId = curInfo.getString("aoneGroupId");
          GroupName = curInfo.getString("aoneGroupName");
          RoleVip = curInfo.getString("aoneRoleVip");
          // required field: throws if missing
          curInfo.getString("aoneRoleCreateTime");
          long roleCTime = 0;

          // "roleCTime" is taken as milliseconds, e.g. "1700000000123" becomes 1700000000 seconds.
          if(curInfo.has("roleCTime")){

            roleCTime = Long.parseLong(curInfo.getString("roleCTime"))/1000;
            Log.d(TAG,"submitRoleData roleCTime1:"+roleCTime);

          }else if(curInfo.has("aoneRoleCreateTime")){

            try {
              String d = curInfo.getString("aoneRoleCreateTime");
              SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
              Date date = dateFormat.parse(d);
              Log.d(TAG,"submitRoleData date.getTime():::"+date.getTime());
              roleCTime = date.getTime()/1000;
            } catch (ParseException e) {
              e.printStackTrace();
            }

          }
          Log.d(TAG,"submitRoleData roleCTime2:"+roleCTime);

          boolean isCreate = false;
          boolean exist = false;
          // Only an "action" value of exactly "createRole" marks the submission as a role creation
          // for setGameRoleInfo.
          Iterator<String> keys = curInfo.keys();
          while(keys.hasNext()){
            String key = keys.next();
            if (key.equals("action")) {
              exist =true;
              break;
            }
          }
          if(exist){ // action 存在
            String action = curInfo.getString("action");
            if(action !=null){
              if(action.equals("createRole")){
                isCreate = true;
              }
            }
          }

          //名字中包含“&”不能创建角色
          if(GroupName.indexOf("&") != -1){
            // Removes every "&" from the server name, e.g. "A&B" becomes "AB"; "&" is not a regex
            // metacharacter, so it matches literally.
            GroupName =  GroupName.replaceAll("&","");
          }

          Log.d(TAG,"GroupName:"+GroupName);

          // When the keeper returns 0 for this RoleId, the time just computed is saved. Otherwise
          // the stored time replaces it, so later submissions report the first recorded creation
          // time.
          if(AoneQuickKeeper.getRoleCreateTime(mAvt,RoleId)==0) {
            AoneQuickKeeper.saveRoleCreateTime(mAvt, RoleId, roleCTime);
          }else {
            roleCTime = AoneQuickKeeper.getRoleCreateTime(mAvt,RoleId);
          }

          RoleCTime = String.valueOf(roleCTime);
          Log.d(TAG,"submitRoleData roleCTime3:"+roleCTime);

          GameRoleInfo gameRoleInfo = new GameRoleInfo();
          gameRoleInfo.setServerID(GroupId);
          gameRoleInfo.setServerName(GroupName);
          gameRoleInfo.setGameRoleName(RoleName);
          // Party, balance and power are sent as fixed values because the input JSON carries none
          // of them.
          gameRoleInfo.setPartyName("无");
          gameRoleInfo.setGameBalance("0");
          gameRoleInfo.setGameRoleID(RoleId);
          gameRoleInfo.setVipLevel(RoleVip);
          gameRoleInfo.setGameUserLevel(RoleLevel);
          gameRoleInfo.setRoleCreateTime(String.valueOf(roleCTime)); //单位为秒的时间戳
          gameRoleInfo.setGameRolePower("0");

          Log.d(TAG,"GroupId:"+GroupId);
          Log.d(TAG,"GroupName:"+GroupName);
          Log.d(TAG,"RoleId:"+RoleId);
          Log.d(TAG,"RoleVip:"+RoleVip);
          Log.d(TAG,"RoleLevel:"+RoleLevel);
          Log.d(TAG,"String.valueOf(roleCTime):"+String.valueOf(roleCTime));

          User.getInstance().setGameRoleInfo(mAvt,gameRoleInfo,isCreate);

          // Runs only when the SDK call above did not throw.
          QuickWrapper.submitRoleData(curInfo);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });
  }

  @Override
  public void logout() {

    // The logout result arrives through the LogoutNotifier; this method only starts it and records
    // the event.
    PluginWrapper.runOnMainThread(new Runnable() {

      @Override
      public void run() {
        User.getInstance().logout(mAvt);
        QuickWrapper.logoutEvent();
      }

    });
  }

  @Override
  public boolean isLogined() {
    return mLogined;
  }

  @Override
  public String getSessionID() {
    // Joins the login token and the channel type with "|", e.g. "tok|12".
    return mSessionId + "|" +Extend.getInstance().getChannelType();
  }

  @Override
  public String getUId() {
    return mUId;
  }

  /**
   * When the SDK shows its own exit dialog, exit starts at once. Otherwise a local confirm dialog
   * asks first, and "取消" just closes it. Actual termination happens in the ExitNotifier success
   * callback.
   */
  public void exit(){

    if (QuickSDK.getInstance().isShowExitDialog()) {
      QuickWrapper.exitSuccess();
      Sdk.getInstance().exit(mAvt);
    }else {
      new AlertDialog.Builder(mAvt).setMessage("您确定要退出游戏吗？")
          .setPositiveButton("确定",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              QuickWrapper.exitSuccess();
              Sdk.getInstance().exit(mAvt);
            }
          }).setNegativeButton("取消",null).show();
    }
  }

  /**
   * The setters are chained on the QuickSDK instance and must all run before init, which
   * configDeveloperInfo guarantees.
   */
  private void setQkNotifiers() {

    QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

      @Override
      public void onSuccess() {
        Log.d(TAG, "quick init success");
        mInited = true;
        QuickWrapper.initSucceed();
        UserWrapper.onActionResult(mAdapt, 0,
            "quick sdk init successed!");
      }

      @Override
      public void onFailed(String error, String trace) {
        Log.d(TAG, "quick init fail");
        UserWrapper.onActionResult(mAdapt, 1,
            "quick sdk init failed!");
      }
    }).setLoginNotifier(new LoginNotifier() {

      @Override
      public void onSuccess(UserInfo userInfo) {
        Log.d(TAG, "quick login success");
        // A success callback without user info is reported as a failure (1).
        if (null != userInfo) {
          mSessionId = userInfo.getToken();
          mUId = userInfo.getUID();
          String userName = userInfo.getUserName();
          mLogined = true;
          QuickWrapper.setLogining(false);

          // realName runs before loginSuccess, with the uid and token already stored.
          QuickWrapper.realName(mAvt,mAdapt);
          QuickWrapper.loginSuccess(mUId, userName);

          UserWrapper.onActionResult(mAdapt, 0,
              "quick sdk login successed!");
        } else {
          Log.d(TAG, "quick login fail: userInfo is null");
          QuickWrapper.setLogining(false);
          UserWrapper.onActionResult(mAdapt, 1,
              "quick sdk login failed, userInfo is null");
        }
      }

      @Override
      public void onFailed(String error, String trace) {
        Log.d(TAG, "quick login onFailed: " + error);
        QuickWrapper.setLogining(false);
        UserWrapper.onActionResult(mAdapt, 1,
            "quick sdk login failed, " + error);
      }

      @Override
      public void onCancel() {
        Log.d(TAG, "quick login onCancel");
        QuickWrapper.setLogining(false);
        UserWrapper.onActionResult(mAdapt, 2,
            "quick sdk login cancel!");
      }
    }).setLogoutNotifier(new LogoutNotifier() {

      @Override
      public void onSuccess() {
        // Clearing to null, not "", makes getUId return null after logout.
        mSessionId = null;
        mUId = null;
        mLogined = false;
        QuickWrapper.logoutSuccess();
        UserWrapper.onActionResult(mAdapt, 3,
            "quick sdk logout successed!");
      }

      @Override
      public void onFailed(String error, String trace) {
        System.out.println("setLogoutNotifier--onFailed--message:"+error);
        System.out.println("setLogoutNotifier--onFailed--trace:"+trace);
        UserWrapper.onActionResult(mAdapt, 1,
            "quick sdk logout failed!");
      }
    }).setSwitchAccountNotifier(new SwitchAccountNotifier() {

      @Override
      public void onSuccess(UserInfo userInfo) {
        // A switch without user info is ignored with no callback. A switch does not change
        // mLogined or the logining flag.
        if (null == userInfo) {
          return;
        }
        mSessionId = userInfo.getToken();
        mUId = userInfo.getUID();
        String userName = userInfo.getUserName();

        QuickWrapper.loginSuccess(mUId, userName);
        UserWrapper.onActionResult(mAdapt, 5,
            "quick sdk switch account successed!");
      }
      @Override
      public void onFailed(String error, String trace) {
        System.out.println("setSwitchAccountNotifier-message:"+error);
        System.out.println("setSwitchAccountNotifier-trace:"+trace);
        UserWrapper.onActionResult(mAdapt, 1,
            "quick sdk switch account failed!");
      }

      @Override
      public void onCancel() {
        System.out.println("setSwitchAccountNotifier-onCancel");
        UserWrapper.onActionResult(mAdapt, 2,
            "setSwitchAccountNotifier onCancel");
      }
    }).setExitNotifier(new ExitNotifier() {
      @Override
      public void onSuccess() {
        // Finishes the activity and then ends the whole process.
        mAvt.finish();
        System.exit(0);
      }

      @Override
      public void onFailed(String s, String s1) {
        // The log text says onCancel, but this runs for a failed exit; nothing else happens and
        // the app keeps running.
        System.out.println("setExitNotifier-onCancel");
      }
    });

  }

  private void toast(String text) {
    Toast.makeText(mAvt, text, Toast.LENGTH_LONG).show();
  }

  @Override
  public void setDebugMode(boolean debug) {
  }

  @Override
  public String getPluginVersion() {
    return "1.0.0";
  }

  @Override
  public String getSDKVersion() {
    return "2.7.3";
  }

  public boolean hasExitUI() {
    return true;
  }

  /**
   * Each callback runs the base behaviour first and then forwards the same event to the SDK.
   */
  private class QuickActivityListener extends ActivityEventListener {
    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
      super.onActivityCreate(savedInstanceState);
    }

    @Override
    public void onActivityStart() {
      super.onActivityStart();
      Sdk.getInstance().onStart(mAvt);
    }

    @Override
    public void onActivityRestart() {
      super.onActivityRestart();
      Sdk.getInstance().onRestart(mAvt);
    }

    @Override
    public void onActivityPause() {
      super.onActivityPause();
      Sdk.getInstance().onPause(mAvt);
    }

    @Override
    public void onActivityResume() {
      super.onActivityResume();
      Log.i(TAG, "onResume");
      // Resume is forwarded only after init has succeeded; earlier resumes are covered by
      // configDeveloperInfo.
      if (mInited) {
        Log.i(TAG, "inited onResume");
        isResume = true;
        Sdk.getInstance().onResume(mAvt);
      }
    }

    @Override
    public void onActivityStop() {
      super.onActivityStop();
      Sdk.getInstance().onStop(mAvt);
    }

    @Override
    public void onActivityDestroy() {
      super.onActivityDestroy();
      Sdk.getInstance().onDestroy(mAvt);
    }

    @Override
    public void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
      super.onActivityResult(requestCode, resultCode, intent);
      Sdk.getInstance().onActivityResult(mAvt, requestCode, resultCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){

      System.out.println("Userquick onRequestPermissionsResult requestCode================"+ requestCode);

      switch (requestCode) {
        case REQUEST_CODE:
          System.out.println("1==");
          // Both the granted and the denied branch run SDK init again with the stored product code
          // and key.
          if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            Sdk.getInstance().init(mAvt, mProductCode, mProductKey);
          }else {
            Sdk.getInstance().init(mAvt, mProductCode, mProductKey);
          }
          break;
        case REQUEST_CODE_ASK_PERMISSIONS :
        // Codes 123 and 12 are consumed here, and only other codes reach the base listener.
        case 12:
          // handled elsewhere; not forwarded to the base listener
          break;
        default:
          super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }
    }
  }

}
