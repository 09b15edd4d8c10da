/*
 * Forwards SDK events to Unity. Each handler takes values from EventArgs or the logged-in user,
 * packs them into a JSON object and sends it with UnitySendMessage to the game object named by
 * setUnityGameObjectName under a fixed method name. init must run before onLoginSuccess, which
 * asks the activity for auth data. The game object name must be set before any send.
 */
package com.garronex.api;

import com.garronex.main.GameMainActivity;
import com.garronex.sdk.GarronexSdkUser;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifyHelper {
	private static GameMainActivity gameMainActivity;
	private static String UnityGameObjectName;

	public static void init(GameMainActivity activity){
		gameMainActivity = activity;
    }
	
	/**
	 * Every later UnitySendMessage targets this name, so the Unity side must have a game object
	 * with this exact name.
	 */
	public static void setUnityGameObjectName(String gameObjectName){
		UnityGameObjectName = gameObjectName;
	}
	
	public static void onInitSuccess(EventArgs args){
		String msg = args.getEventData("msg");
		JSONObject jsonupLevel = new JSONObject();
		try {
			jsonupLevel.put("msg", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		jsonupLevel.toString();
	}
	
	public static void onInitFail(EventArgs args){
		String msg = args.getEventData("msg");
		JSONObject jsonupLevel = new JSONObject();
		try {
			jsonupLevel.put("msg", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		jsonupLevel.toString();
	}
	
	/**
	 * Token and auth data come from the user object and the activity, not from EventArgs, unlike
	 * the account-switch handler below.
	 */
	public static void onLoginSuccess(GarronexSdkUser garronexSdkUser, String msg){
		String userId = garronexSdkUser.getUserId();
		String userToken = garronexSdkUser.getToken();
		String userName = garronexSdkUser.getUserName();
		
		String authData = gameMainActivity.createAuthData(garronexSdkUser);
		
		System.out.print("userId:"+userId);
		System.out.print("userName:"+userName);
		System.out.print("msg:"+msg);

		// In org.json, put with a null value removes the key, so a missing field is absent from
		// the JSON rather than sent as null.
		JSONObject jsonupLevel = new JSONObject();
		try {
			jsonupLevel.put("userId", userId);
			jsonupLevel.put("userToken", userToken);
			jsonupLevel.put("userName", userName);
			jsonupLevel.put("authData", authData);
			jsonupLevel.put("msg", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonString = jsonupLevel.toString();

		// The Unity method name here matches the Java method, but the failure handler sends
		// "onLoginFailed".
		UnityPlayer.UnitySendMessage(UnityGameObjectName, "onLoginSuccess", jsonString);
	}
	
	public static void onLoginFail(EventArgs args){
		String msg = args.getEventData("msg");

		JSONObject jsonupLevel = new JSONObject();
		try {
			jsonupLevel.put("msg", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonString = jsonupLevel.toString();
		
		UnityPlayer.UnitySendMessage(UnityGameObjectName, "onLoginFailed", jsonString);
	}
	
	public static void onLogout(String msg){
		// The msg argument is not forwarded; Unity receives an empty string payload.
		UnityPlayer.UnitySendMessage(UnityGameObjectName, "onLogoutSuccess", "");
	}
	
	/**
	 * Produces the same JSON fields as a login success, but every value is read from EventArgs
	 * keys set by the caller.
	 */
	public static void onSwitchSuccess(EventArgs args){
		String userId = args.getEventData("userId");
		String userToken = args.getEventData("userToken");
		String userName = args.getEventData("userName");
		String authData = args.getEventData("authData");
		String msg = args.getEventData("msg");
		
		JSONObject jsonupLevel = new JSONObject();
		try {
			jsonupLevel.put("userId", userId);
			jsonupLevel.put("userToken", userToken);
			jsonupLevel.put("userName", userName);
			jsonupLevel.put("authData", authData);
			jsonupLevel.put("msg", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonString = jsonupLevel.toString();

        UnityPlayer.UnitySendMessage(UnityGameObjectName, "onSwitchAccountSuccess", jsonString);
	}
	
	/**
	 * Reads "extraParam" from the event, which differs from ParamKey.extrasParams
	 * ("extrasParams"), so the event must be filled under this exact key.
	 */
	public static void onPaySuccess(EventArgs args){
		String cpOrderID = args.getEventData("cpOrderID");
		String sdkOrderID = args.getEventData("sdkOrderID");
		String extraParam = args.getEventData("extraParam");
		
		JSONObject jsonupLevel = new JSONObject();
		try {
			jsonupLevel.put("sdkOrderID", sdkOrderID);
			jsonupLevel.put("cpOrderID", cpOrderID);
			jsonupLevel.put("extraParam", extraParam);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonString = jsonupLevel.toString();
		
		UnityPlayer.UnitySendMessage(UnityGameObjectName, "onPaySuccess", jsonString);
	}
	
	/**
	 * Only the extra parameter reaches Unity; no order ids are sent on failure.
	 */
	public static void onPayFailed(EventArgs args){
		String extraParam = args.getEventData("extraParam");
		
		JSONObject jsonupLevel = new JSONObject();
		try {
			jsonupLevel.put("extraParam", extraParam);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonString = jsonupLevel.toString();
		
		UnityPlayer.UnitySendMessage(UnityGameObjectName, "onPayFailed", jsonString);
	}
	
	public static void onLogoutClearAuthData(){

	}

}
