/*
 * Bridges the game's in-app purchase plugin calls to the QuickSDK payment service. The constructor
 * stores the hosting Activity and this instance in static fields. configDeveloperInfo installs the
 * SDK pay listener on the main thread, and payForProduct builds order and role objects from the
 * game's key/value map plus UserQuick state, then starts the payment. Results arrive only through
 * that listener, which clears the QuickWrapper paying flag and reports to IAPWrapper with 0 for
 * success, 1 for failure and 2 for cancel, so configDeveloperInfo must run before any purchase.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.aonesoft.lib.AoneClient;
import com.aonesoft.lib.AoneResultListener;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.PayNotifier;

import java.util.Hashtable;

public class IAPQuick implements InterfaceIAP {
	private static final String TAG = "IAPQuick";

	private static Activity mAvt = null;

	/**
	 * Last constructed instance, handed to IAPWrapper.onPayResult as the reporting plugin from
	 * inside the SDK callbacks.
	 */
	public static IAPQuick mAdapt;

	/**
	 * The context must be an Activity; the cast throws otherwise.
	 */
	public IAPQuick(Context context) {
		mAvt = (Activity) context;

		mAdapt = this;
	}

	@Override
	public void configDeveloperInfo(Hashtable<String, String> info) {
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// 支付的结果回调监听，回调成功、取消、失败均会回调
				QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
					@Override
					public void onSuccess(String orderID, String extrasParams,
							String message) {
						QuickWrapper.setPaying(false);
						Log.i(TAG, "quick sdk pay successed!");
						
						Extend.getInstance().getChannelType();
						
						// SDK success is not passed on directly: the appId from the aonesdk.json
						// asset and the pass-through extras are used to query the payment status,
						// and the game hears only after that query answers.
						AoneClient.queryPaynoStatus(Integer.parseInt(QuickWrapper.getAonesdkJsonData(mAvt)), extrasParams, new AoneResultListener() {
						    @Override
						    public void onResult(int resultCode, Hashtable<String, String> data) {
						    	// Status 1 is reported to the game as a cancel (2) and status 0 as
						    	// a success (0); any other status reports nothing.
						    	if(resultCode == 1){
						    		IAPWrapper.onPayResult(mAdapt, 2, "(onResult)quick sdk pay cancel!");
						        }else if(resultCode == 0){
						        	IAPWrapper.onPayResult(mAdapt, 0, "quick sdk pay successed!");
						        }
						    }
						});
					}

					@Override
					public void onFailed(String orderID, String extrasParams,
							String message) {
						QuickWrapper.setPaying(false);
						Log.i(TAG, "quick sdk pay failed, " + message);
						IAPWrapper.onPayResult(mAdapt, 1,
								"quick sdk pay failed, " + message);
					}

					@Override
					public void onCancel(String orderID) {
						QuickWrapper.setPaying(false);
						Log.i(TAG, "quick sdk pay cancel!");
						IAPWrapper.onPayResult(mAdapt, 2,
								"quick sdk pay cancel!");
					}
				});
			}
		});
	}

	@Override
	public void payForProduct(final Hashtable<String, String> wrapperInfo) {
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "productInfo:" + wrapperInfo);
				// 订单信息
				String order = wrapperInfo.get("order");
				// 产品名
				String productName = wrapperInfo.get("name");
				// 产品描述
				String productDesc = wrapperInfo.get("desc");
				
				//产品名中剔除带数字的计算值
				int curChannelId = Extend.getInstance().getChannelType();
				String productDelNum = QuickWrapper.productDelNum(mAvt);
				// Digits are stripped when the channel is 577 or 634, or when either the UserQuick
				// field or the aone_quick.json productDelNum value is "true"; for example "60
				// Gems" becomes " Gems".
				if (curChannelId == 577 || curChannelId == 634 || UserQuick.productDelNum.equals("true") || "true".equals(productDelNum)) {
					productName = productName.replaceAll("\\d+", "");
				}

				// coin and price must be numeric strings; a missing or malformed value throws
				// before any order is sent.
				int coins = Integer.parseInt(wrapperInfo.get("coin"));
				double price = Double.parseDouble(wrapperInfo.get("price"));
				String productId = wrapperInfo.get("id");
				String callbackUrl = wrapperInfo.get("cp_ext");
				
				Log.d(TAG, "coin:" + coins);

				// 角色信息
				GameRoleInfo gameRoleInfo = new GameRoleInfo();
				gameRoleInfo.setServerID(UserQuick.GroupId);// 服务器ID
				gameRoleInfo.setServerName(UserQuick.GroupName);// 服务器名称
				Log.d(TAG, "GroupName:" + UserQuick.GroupName);
				gameRoleInfo.setGameRoleName(UserQuick.RoleName);// 角色名称
				gameRoleInfo.setGameRoleID(UserQuick.RoleId);// 角色ID
				gameRoleInfo.setGameUserLevel(UserQuick.RoleLevel);// 角色等级
				gameRoleInfo.setVipLevel(UserQuick.RoleVip);// VIP等级
				// 角色创建时间
				Log.d(TAG, "RoleCTime:" + UserQuick.RoleCTime);
				gameRoleInfo.setRoleCreateTime(UserQuick.RoleCTime);
				gameRoleInfo.setGameBalance("0");// 角色游戏币
				gameRoleInfo.setPartyName("无");// 工会信息

				OrderInfo orderInfo = new OrderInfo();
				// 游戏方订单号
				orderInfo.setCpOrderID(order);
				orderInfo.setGoodsName(productName);// 商品名称
				// 商品数量
				orderInfo.setCount(coins);
				String payCount = QuickWrapper.payCount(mAvt);
				// When aone_quick.json sets payCount to "1", the quantity is forced to 1;
				// otherwise it is the coin count, so coin "600" gives a count of 600.
				if (payCount.equals("1")) {
					orderInfo.setCount(1);
				}
				orderInfo.setAmount(price);// 支付金额
				orderInfo.setGoodsID(productId);// 商品ID
				orderInfo.setGoodsDesc(productDesc); // 商品描述
				orderInfo.setExtrasParams(callbackUrl);// 透传字段

				Log.d(TAG, "roleInfo:" + gameRoleInfo);
				Log.d(TAG, "orderInfo:" + orderInfo);

				// Raised before the call and lowered only by the pay listener callbacks.
				QuickWrapper.setPaying(true);
				Payment.getInstance().pay(mAvt, orderInfo, gameRoleInfo);
				// The game callback hears of the payment as soon as it is started, not when it
				// completes.
				QuickWrapper.payEvent(order, productId, productName,
						price);
			}
		});
	}

	@Override
	public void setDebugMode(boolean debug) {
	}

	@Override
	public String getSDKVersion() {
		return "2.3.6_20190216";
	}

	@Override
	public String getPluginVersion() {
		return "1.0.0";
	}

	@Override
	public boolean canRequestProducts() {
		return false;
	}

}
