/*
 * Builds signed payment requests to the SDK server and turns each reply into an ApiResponse. Every
 * method reads session values (channel id, game code, version name, language, device ids) from
 * SdkSession.Holder.instance at call time and packs the business fields into a JSONObject. It
 * signs that object with SignUtils over service, game code and channel id, puts it in the "data"
 * form field next to "sign", and posts the map over HttpClients. The reply's "state" and "data"
 * objects are copied into the response. A failed call returns an ApiResponse whose fields are left
 * unset, so callers check for data rather than catch exceptions.
 */
package com.veldatix.sdk.payment;

import com.veldatix.sdk.common.LoginInfo;
import com.veldatix.sdk.common.SdkConstants;
import com.veldatix.sdk.common.SdkSession;
import com.veldatix.sdk.common.SignUtils;
import com.veldatix.sdk.log.Logger;
import com.veldatix.sdk.net.ApiResponse;
import com.veldatix.sdk.net.HttpClients;
import com.veldatix.sdk.payment.entity.PayInfo;
import com.veldatix.sdk.payment.entity.PayParam;
import com.veldatix.sdk.utils.ParamEncoder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-call state of its own; each request reads the shared session singleton, so the
 * session's login info and ids must be filled in before any payment call.
 */
public final class PaymentApi
{
	/**
	 * 查询支付接口
	 *
	 * @param orderId
	 *            订单号
	 * @return 有数据则成功，无数据则调用失败
	 */
	public static ApiResponse queryPay(String orderId) {
		// Returned as-is on any failure, so an empty state and data mean the query did not
		// succeed.
		ApiResponse ret = new ApiResponse();
		try {
			// Dereferencing loginInfo inside the try means a missing login ends in the catch below
			// and yields an empty response instead of an exception.
			LoginInfo loginInfo = SdkSession.Holder.instance.loginInfo;
			String appId = SdkSession.Holder.instance.getChannelId();
			String appKey = SdkSession.Holder.instance.getGameCode();
			String versionName = SdkSession.Holder.instance.versionName;
			String udid = loginInfo.udid;
			String uid = loginInfo.user.getUid();

			JSONObject innerParams = new JSONObject();
			innerParams.put("channel", versionName);
			innerParams.put("udid", udid);
			innerParams.put("uid", uid);
			innerParams.put("orderId", orderId);

			String service = "sdk.pay.query";
			// The signature is taken from the same innerParams object that is serialized into
			// "data" below, so every signed field must be put before this call.
			String sign = SignUtils.sign(service, appKey, appId, innerParams);

			Map<String, String> params = new HashMap<String, String>();
			params.put("service", service);
			// The "appid" form field carries the game code; the channel id is used only as an
			// input to the signature and is never sent.
			params.put("appid", appKey);
			params.put("data", innerParams.toString());
			params.put("appsFlyerId",SdkSession.Holder.instance.appsFlyerId);
			params.put("lang",SdkSession.Holder.instance.lang);
			params.put("sign", sign);

			// Posts the map as form parameters to the shared server URL and returns the response
			// body as a string.
			String result = HttpClients.getHttp().postRequest(
					SdkConstants.serverUrl, params);
			Logger.debug("queryPay result: " + result);
			// A body that is not a JSON object throws JSONException here; the outer catch then
			// leaves both state and data unset.
			JSONObject resultJson = new JSONObject(result);
			// optJSONObject yields null when "state" is absent or is not an object.
			ret.state = resultJson.optJSONObject("state");
			try {
				// The one-argument decode uses the platform default charset; a malformed % escape
				// throws IllegalArgumentException, which is caught just below so only this log
				// line is lost.
				Logger.debug("msg: " + URLDecoder.decode(ret.state.optString("msg")));
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			ret.data = resultJson.optJSONObject("data");

		} catch (Exception e) {
			Logger.debug("queryPay result:Exception " + e);
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 获取支付状态
	 *
	 * @param uid
	 *            账号，必传
	 * @param payParam
	 *            支付参数类
	 */
	public static ApiResponse getPayState(String uid, PayParam payParam) {
		// Same request shape as queryPay, but "data" carries the encoded copy of the fields while
		// the signature covers the raw values.
		ApiResponse ret = new ApiResponse();
		LoginInfo loginInfo = SdkSession.Holder.instance.loginInfo;
		String versionName = SdkSession.Holder.instance.versionName;
		String appId = SdkSession.Holder.instance.getChannelId();
		String appKey = SdkSession.Holder.instance.getGameCode();
		// loginInfo is read outside the try, so it must be non-null; a NullPointerException here
		// reaches the caller.
		String udid = loginInfo.udid;

		JSONObject innerParams = new JSONObject();
		try {
			innerParams.put("channel", versionName);
			innerParams.put("uid", uid);
			innerParams.put("udid", udid);
			innerParams.put("price", payParam.getPrice());
			innerParams.put("serverId", payParam.getServerId());
			innerParams.put("serverName", payParam.getServerName());
			innerParams.put("roleId", payParam.getRoleId());
			innerParams.put("roleName", payParam.getRoleName());
			innerParams.put("roleLevel", payParam.getRoleLevel());
			innerParams.put("productId", payParam.getProductId());
			innerParams.put("productName", payParam.getProductName());
			innerParams.put("currencytype", payParam.getCurrencyType());

			// 签名使用原始参数，data 字段发送编码后的参数
			JSONObject innerParams2 = new JSONObject();
			// Keys match innerParams one for one, so the server can decode each field of "data"
			// back to the values that were signed.
			innerParams2.put("channel",ParamEncoder.encode(versionName));
			innerParams2.put("uid",ParamEncoder.encode(uid));
			innerParams2.put("udid",ParamEncoder.encode(udid));
			innerParams2.put("price",ParamEncoder.encode(payParam.getPrice()));
			innerParams2.put("serverId",ParamEncoder.encode(payParam.getServerId()));
			innerParams2.put("serverName",ParamEncoder.encode(payParam.getServerName()));
			innerParams2.put("roleId",ParamEncoder.encode(payParam.getRoleId()));
			innerParams2.put("roleName",ParamEncoder.encode(payParam.getRoleName()));
			innerParams2.put("roleLevel",ParamEncoder.encode(payParam.getRoleLevel()));
			innerParams2.put("productId",ParamEncoder.encode(payParam.getProductId()));
			innerParams2.put("productName",ParamEncoder.encode(payParam.getProductName()));
			innerParams2.put("currencytype",ParamEncoder.encode(payParam.getCurrencyType()));
			
			String service = "sdk.pay.getPayState";
			String sign = SignUtils.sign(service, appKey, appId, innerParams);

			Map<String, String> params = new HashMap<String, String>();
			params.put("service", service);
			params.put("appid", appKey);
			// Device ids and the extension go as top-level form fields outside the signed data, so
			// they can change without affecting the signature.
			params.put("androidId", SdkSession.Holder.instance.androidId);
			params.put("advertisingId", loginInfo.advertisingId);
			params.put("appsFlyerId", SdkSession.Holder.instance.appsFlyerId);
			params.put("extension", payParam.getExtension());
			
			// JSONObject.toString writes each backslash in a value as two; this turns every
			// doubled pair back into one. For example, an encoded value a\b serialized as "a\\b"
			// is sent as "a\b".
			params.put("data", innerParams2.toString().replace("\\\\", "\\"));
			params.put("lang",SdkSession.Holder.instance.lang);
			params.put("sign", sign);
			String result = HttpClients.getHttp().postRequest(
					SdkConstants.serverUrl, params);
			
			// The decoded text is used only for the log line; the parse below uses the raw result.
			// A malformed % escape (a lone % in a message) only spoils that log line.
			try {
				Logger.debug("getPayState result: " + java.net.URLDecoder.decode(result,"UTF-8"));
			} catch (UnsupportedEncodingException | IllegalArgumentException e) {
				e.printStackTrace();
			}
			

			// Parsing uses the undecoded body, so escapes in the reply reach state and data
			// unchanged.
			JSONObject resultJson = new JSONObject(result);
			ret.state = resultJson.optJSONObject("state");
			ret.data = resultJson.optJSONObject("data");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 获取MyCard订单号接口
	 *
	 * @return 有数据则成功，无数据则调用失败
	 */
	private static ApiResponse getMycardOrderId(String uid,String serverId,String serverName,String roleId,String roleName,String roleLevel) {
		// Unlike the other requests, the fields travel as separate top-level form parameters, and
		// only the signature covers them together.
		ApiResponse ret = new ApiResponse();
		LoginInfo loginInfo = SdkSession.Holder.instance.loginInfo;
		// Without a login the method returns the empty response and sends nothing.
		if (loginInfo == null) {
			return ret;
		}
		String appId = SdkSession.Holder.instance.getChannelId();
		String appKey = SdkSession.Holder.instance.getGameCode();
		String udid = loginInfo.udid;
		// Millisecond epoch time as a decimal string; the same value goes into the signed data and
		// the "time" form field, so the two always match.
		String time = System.currentTimeMillis()+"";
		JSONObject innerParams = new JSONObject();
		try {
			innerParams.put("uid", uid);
			innerParams.put("udid", udid);
			innerParams.put("serverId", serverId);
			innerParams.put("serverName", serverName);
			innerParams.put("roleId", roleId);
			innerParams.put("roleName", roleName);
			innerParams.put("roleLevel", roleLevel);
			innerParams.put("time", time);

			// The signature is still computed with this empty service name, and no "service" form
			// field is sent.
			String service = "";
			String sign = SignUtils.sign(service, appKey, appId, innerParams);

			Map<String, String> params = new HashMap<String, String>();
			params.put("appid", appKey);
			params.put("uid", uid);
			params.put("udid", udid);
			params.put("serverId", serverId);
			params.put("serverName", serverName);
			params.put("roleId", roleId);
			params.put("roleName", roleName);
			params.put("roleLevel", roleLevel);
			params.put("time", time);
			params.put("lang",SdkSession.Holder.instance.lang);
			params.put("sign", sign);

			// Posts to its own fixed endpoint rather than SdkConstants.serverUrl; the JSON reply
			// is handled the same way as the others.
			String result = HttpClients.getHttp().postRequest("https://qd.sdk.example/api/createOrder.php",
					params);
			Logger.info("getMycardOrderId result: " + result);
			JSONObject resultJson = new JSONObject(result);
			ret.state = resultJson.optJSONObject("state");
			ret.data = resultJson.optJSONObject("data");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 获取支付状态
	 *
	 * @param uid
	 *            账号，必传
	 * @param price
	 *            价格
	 * @param currencyType
	 *            货币类型
	 * @param serverId
	 *            服务器id
	 * @param serverName
	 *            服务器名称
	 * @param roleId
	 *            角色id
	 * @param roleName
	 *            角色昵称
	 * @param roleLevel
	 *            角色等级
	 * @param productName
	 *            产品名称
	 * @param productId
	 *            产品id
	 * @param extension
	 *            扩展字段
	 */
	private static ApiResponse getPayStateDetail(String uid, String price,
                                                 String serverId, String serverName, String roleId, String roleName,
                                                 String roleLevel, String productId, String productName, String currencyType,
                                                 String extension) {
		// Takes the pay-state fields as separate arguments and sends "data" unencoded, without the
		// device ids that getPayState adds.
		ApiResponse ret = new ApiResponse();
		LoginInfo loginInfo = SdkSession.Holder.instance.loginInfo;
		String versionName = SdkSession.Holder.instance.versionName;
		String appId = SdkSession.Holder.instance.getChannelId();
		String appKey = SdkSession.Holder.instance.getGameCode();
		// As in getPayState, loginInfo is dereferenced before the try and must be non-null.
		String udid = loginInfo.udid;

		JSONObject innerParams = new JSONObject();
		try {
			innerParams.put("channel", versionName);
			innerParams.put("uid", uid);
			innerParams.put("udid", udid);
			innerParams.put("price", price);
			innerParams.put("serverId", serverId);
			innerParams.put("serverName", serverName);
			innerParams.put("roleId", roleId);
			innerParams.put("roleName", roleName);
			innerParams.put("roleLevel", roleLevel);
			innerParams.put("productId", productId);
			innerParams.put("productName", productName);
			innerParams.put("currencytype", currencyType);

			String service = "sdk.pay.getPayState";
			String sign = SignUtils.sign(service, appKey, appId, innerParams);

			Map<String, String> params = new HashMap<String, String>();
			params.put("service", service);
			params.put("appid", appKey);
			params.put("appsFlyerId", SdkSession.Holder.instance.appsFlyerId);
			params.put("extension", extension);
			params.put("data", innerParams.toString());
			params.put("lang",SdkSession.Holder.instance.lang);
			params.put("sign", sign);

			String result = HttpClients.getHttp().postRequest(
					SdkConstants.serverUrl, params);
			try {
				Logger.debug("getPayState result: " + java.net.URLDecoder.decode(result,"UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			

			JSONObject resultJson = new JSONObject(result);
			ret.state = resultJson.optJSONObject("state");
			ret.data = resultJson.optJSONObject("data");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 获取订单接口
	 *
	 * @param uid
	 *            游戏方传入的合作商id，必传
	 * @param price
	 *            价格
	 * @param currencyType
	 *            货币类型
	 * @param serverId
	 *            服务器id
	 * @param serverName
	 *            服务器名称
	 * @param roleId
	 *            角色id
	 * @param roleName
	 *            角色昵称
	 * @param roleLevel
	 *            角色等级
	 * @param productName
	 *            产品名称
	 * @param productId
	 *            产品id
	 * @param extension
	 *            扩展字段
	 * @param notifyURL
	 *            游戏服务端支付回调url
	 * @return 有数据则成功，无数据则调用失败
	 */
	private static ApiResponse getOrderId(String uid, String price,
                                          String serverId, String serverName, String roleId, String roleName,
                                          String roleLevel, String productId, String productName, String currencyType,
                                          String notifyURL, String extension) {
		// Creates an order on the server. notifyURL is part of the signed data, and the extension
		// is sent outside it.
		ApiResponse ret = new ApiResponse();
		LoginInfo loginInfo = SdkSession.Holder.instance.loginInfo;
		// Returns the empty response without a request when no one is logged in.
		if (loginInfo == null) {
			return ret;
		}
		String versionName = SdkSession.Holder.instance.versionName;
		String appId = SdkSession.Holder.instance.getChannelId();
		String appKey = SdkSession.Holder.instance.getGameCode();
		String udid = loginInfo.udid;
		JSONObject innerParams = new JSONObject();
		try {
			// sdkVersion is part of the signed data.
			innerParams.put("sdkVersion", SdkSession.Holder.instance.sdkVersion);
			innerParams.put("channel", versionName);
			innerParams.put("uid", uid);
			innerParams.put("udid", udid);
			innerParams.put("price", price);
			innerParams.put("serverId", serverId);
			innerParams.put("serverName", serverName);
			innerParams.put("roleId", roleId);
			innerParams.put("roleName", roleName);
			innerParams.put("roleLevel", roleLevel);
			innerParams.put("productId", productId);
			innerParams.put("productName", productName);
			innerParams.put("currencytype", currencyType);
			// Including notifyURL in the signed fields means the callback address sent to the
			// server is covered by the signature.
			innerParams.put("notifyURL", notifyURL);

			String service = "sdk.pay.getOrder";
			String sign = SignUtils.sign(service, appKey, appId, innerParams);

			Map<String, String> params = new HashMap<String, String>();
			params.put("service", service);
			params.put("appid", appKey);
			// The extension is a plain form field, outside the signature.
			params.put("extension", extension);
			params.put("data", innerParams.toString());
			params.put("appsFlyerId", SdkSession.Holder.instance.appsFlyerId);
			params.put("lang",SdkSession.Holder.instance.lang);
			params.put("sign", sign);

			String result = HttpClients.getHttp().postRequest(
					SdkConstants.serverUrl, params);
			Logger.info("getOrderId result: " + result);
			JSONObject resultJson = new JSONObject(result);
			ret.state = resultJson.optJSONObject("state");
			ret.data = resultJson.optJSONObject("data");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Returns the one instance held by the holder class; the JVM creates it on the first access to
	 * NetworkHolder.
	 */
	private static PaymentApi getInstance() {
		return NetworkHolder.instance;
	}

	/**
	 * Holder idiom: class initialization builds the instance once, lazily, and JVM class-init
	 * locking keeps that step thread-safe.
	 */
	static final class NetworkHolder {
		static PaymentApi instance = new PaymentApi();

		private NetworkHolder() {}
	}

	/**
	 * 校验三星支付
	 * 
	 * @param payInfo
	 *            结果汇总
	 */
	public static ApiResponse verifySamsungPay(PayInfo payInfo) {
		// Verifies a finished store purchase. uid and the device id come from payInfo rather than
		// from the session login, so this works from the purchase record alone.
		ApiResponse ret = new ApiResponse();
		try {
			String appId = SdkSession.Holder.instance.getChannelId();
			String appKey = SdkSession.Holder.instance.getGameCode();
			String versionName = SdkSession.Holder.instance.versionName;

			String uid = payInfo.getUid();
			String uuid = payInfo.getUuid();
			String currencyType = payInfo.getCurrencyType();
			JSONObject innerParams = new JSONObject();
			innerParams.put("channel", versionName);
			// payInfo's uuid is signed under the key "udid", the same key the other requests fill
			// from loginInfo.
			innerParams.put("udid", uuid);
			innerParams.put("uid", uid);
			innerParams.put("price", payInfo.getPrice());
			innerParams.put("currencytype", currencyType);

			String service = "sdk.pay.samsung";
			String sign = SignUtils.sign(service, appKey, appId, innerParams);

			Map<String, String> params = new HashMap<String, String>();
			params.put("service", service);
			params.put("appid", appKey);
			params.put("extension", payInfo.getExtension());
			params.put("productId", payInfo.getProductId());
			// The price appears twice, signed inside "data" and as a plain form field, together
			// with the product and game order ids.
			params.put("price", payInfo.getPrice());
			params.put("gameOrderId", payInfo.getGameOrderId());
			// A null callbackInfo throws here; the catch below then returns the response with
			// nothing set.
			params.put("callbackInfo", payInfo.getCallbackInfo().toString());
			params.put("appsFlyerId", SdkSession.Holder.instance.appsFlyerId);
			params.put("lang",SdkSession.Holder.instance.lang);
			params.put("data", innerParams.toString());
			params.put("sign", sign);

			String result = HttpClients.getHttp().postRequest(
					SdkConstants.serverUrl, params);
			Logger.debug("verifySamsung result: " + result);
			JSONObject resultJson = new JSONObject(result);
			ret.state = resultJson.optJSONObject("state");
			// Any exception from this line goes to the outer catch, so state stays set while data
			// is left unset.
			Logger.debug("msg: " + java.net.URLDecoder.decode(ret.state.optString("msg")));
			ret.data = resultJson.optJSONObject("data");
		} catch (Exception e) {
			Logger.debug("verifySamsung result:Exception " + e);
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * 校验OneStore支付
	 * 
	 * @param payInfo
	 *            结果汇总
	 */
	public static ApiResponse verifyOneStorePay(PayInfo payInfo) {
		// Same request and reply handling as verifySamsungPay; only the service name and the log
		// labels differ.
		ApiResponse ret = new ApiResponse();
		try {
			String appId = SdkSession.Holder.instance.getChannelId();
			String appKey = SdkSession.Holder.instance.getGameCode();
			String versionName = SdkSession.Holder.instance.versionName;

			String uid = payInfo.getUid();
			String uuid = payInfo.getUuid();
			String currencyType = payInfo.getCurrencyType();
			JSONObject innerParams = new JSONObject();
			innerParams.put("channel", versionName);
			innerParams.put("udid", uuid);
			innerParams.put("uid", uid);
			innerParams.put("price", payInfo.getPrice());
			innerParams.put("currencytype", currencyType);

			String service = "sdk.pay.onestore";
			String sign = SignUtils.sign(service, appKey, appId, innerParams);

			Map<String, String> params = new HashMap<String, String>();
			params.put("service", service);
			params.put("appid", appKey);
			params.put("extension", payInfo.getExtension());
			params.put("productId", payInfo.getProductId());
			params.put("price", payInfo.getPrice());
			params.put("gameOrderId", payInfo.getGameOrderId());
			// callbackInfo is sent as its toString form and is not part of the signature.
			params.put("callbackInfo", payInfo.getCallbackInfo().toString());
			params.put("appsFlyerId", SdkSession.Holder.instance.appsFlyerId);
			params.put("lang",SdkSession.Holder.instance.lang);
			params.put("data", innerParams.toString());
			params.put("sign", sign);

			String result = HttpClients.getHttp().postRequest(SdkConstants.serverUrl, params);
			Logger.debug("verifyOneStorePay result: " + result);
			JSONObject resultJson = new JSONObject(result);
			ret.state = resultJson.optJSONObject("state");
			Logger.debug("msg: " + java.net.URLDecoder.decode(ret.state.optString("msg")));
			ret.data = resultJson.optJSONObject("data");
		} catch (Exception e) {
			Logger.debug("verifyOneStore result:Exception " + e);
			e.printStackTrace();
		}
		return ret;
	}


	/**
	 * 获取订单接口
	 * 
	 * @param uid
	 *            游戏方传入的合作商id，必传
	 * @param payParam
	 *            支付参数类
	 * @return 有数据则成功，无数据则调用失败
	 */
	public static ApiResponse getOrderIdLegacy(String uid, PayParam payParam) {
		// Builds the same order request as getOrderId from a PayParam, but signs with
		// SignUtils.signWithOldVersion and posts with postRequestWithOldVersion; the same fields
		// are signed, including sdkVersion and notifyURL.
		ApiResponse ret = new ApiResponse();
		LoginInfo loginInfo = SdkSession.Holder.instance.loginInfo;
		if (loginInfo == null) {
			return ret;
		}
		String versionName = SdkSession.Holder.instance.versionName;
		String appId = SdkSession.Holder.instance.getChannelId();
		String appKey = SdkSession.Holder.instance.getGameCode();
		String udid = loginInfo.udid;
		JSONObject innerParams = new JSONObject();
		try {
			innerParams.put("sdkVersion", SdkSession.Holder.instance.sdkVersion);
			innerParams.put("channel", versionName);
			innerParams.put("uid", uid);
			innerParams.put("udid", udid);
			innerParams.put("price", payParam.getPrice());
			innerParams.put("serverId", payParam.getServerId());
			innerParams.put("serverName", payParam.getServerName());
			innerParams.put("roleId", payParam.getRoleId());
			innerParams.put("roleName", payParam.getRoleName());
			innerParams.put("roleLevel", payParam.getRoleLevel());
			innerParams.put("productId", payParam.getProductId());
			innerParams.put("productName", payParam.getProductName());
			innerParams.put("currencytype", payParam.getCurrencyType());
			innerParams.put("notifyURL", payParam.getNotifyURL());
			String service = "sdk.pay.getOrder";
			// The signing and posting calls must stay paired, since the server checks the
			// signature against the request it receives.
			String sign = SignUtils.signWithOldVersion(service, appKey, appId, innerParams);

			Map<String, String> params = new HashMap<String, String>();
			params.put("service", service);
			params.put("appid", appKey);
			params.put("extension", payParam.getExtension());
			params.put("data", innerParams.toString());
			params.put("appsFlyerId", SdkSession.Holder.instance.appsFlyerId);
			params.put("lang",SdkSession.Holder.instance.lang);
			params.put("sign", sign);
			
			String result = HttpClients.getHttp().postRequestWithOldVersion(
					SdkConstants.serverUrl, params);
			// Logs under the same label as getOrderId, so the log text alone does not show which
			// path produced the reply.
			Logger.info("getOrderId result: " + result);
			JSONObject resultJson = new JSONObject(result);
			ret.state = resultJson.optJSONObject("state");
			ret.data = resultJson.optJSONObject("data");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 校验谷歌支付
	 * 
	 * @param payInfo
	 *            结果汇总
	 */
	public static ApiResponse verifyGooglePay(PayInfo payInfo) {
		// Same request and reply handling as the other verify methods, under its own service name;
		// a failure at any step returns the response with whatever fields were set before it.
		ApiResponse ret = new ApiResponse();
		try {

			String appId = SdkSession.Holder.instance.getChannelId();
			String appKey = SdkSession.Holder.instance.getGameCode();
			String versionName = SdkSession.Holder.instance.versionName;

			String uid = payInfo.getUid();
			String uuid = payInfo.getUuid();
			String currencyType = payInfo.getCurrencyType();
			JSONObject innerParams = new JSONObject();
			innerParams.put("channel", versionName);
			innerParams.put("udid", uuid);
			innerParams.put("uid", uid);
			innerParams.put("price", payInfo.getPrice());
			innerParams.put("currencytype", currencyType);

			String service = "sdk.pay.google";
			String sign = SignUtils.sign(service, appKey, appId, innerParams);

			Map<String, String> params = new HashMap<String, String>();
			params.put("service", service);
			params.put("appid", appKey);
			params.put("extension", payInfo.getExtension());
			params.put("productId", payInfo.getProductId());
			params.put("price", payInfo.getPrice());
			params.put("gameOrderId", payInfo.getGameOrderId());
			// A null callbackInfo throws here and is handled by the catch below, which leaves the
			// response empty.
			params.put("callbackInfo", payInfo.getCallbackInfo().toString());
			params.put("appsFlyerId", SdkSession.Holder.instance.appsFlyerId);
			params.put("lang",SdkSession.Holder.instance.lang);
			params.put("data", innerParams.toString());
			params.put("sign", sign);

			String result = HttpClients.getHttp().postRequest(
					SdkConstants.serverUrl, params);

			Logger.debug("verifyGooglePay result: " + result);
			JSONObject resultJson = new JSONObject(result);
			ret.state = resultJson.optJSONObject("state");
			// If the reply has no "state" object, this line throws and the catch below leaves data
			// unset.
			Logger.debug("msg: " + java.net.URLDecoder.decode(ret.state.optString("msg")));
			ret.data = resultJson.optJSONObject("data");

		} catch (Exception e) {
			Logger.debug("verifyGooglePay result:Exception " + e);
			e.printStackTrace();
		}
		return ret;
	}

}
