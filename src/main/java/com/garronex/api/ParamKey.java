/*
 * Maps field names to the string keys used in login, role, party and payment parameter maps.
 * Fields are public static and not final, so each read sees the current value of the field.
 */
package com.garronex.api;

public class ParamKey {
    /**
     * Login keys: the field name and its text differ in places, for example LOGIN_TOKEN holds
     * "token", LOGIN_TIMESTAMP holds "tstamp" and LOGIN_SESSIONID holds "sessid", so use the field
     * rather than guessing the literal.
     */
    public static String LOGIN_UID = "userId";	//用户id
    public static String LOGIN_USERNAME = "userName";	//用户名
    public static String LOGIN_TOKEN = "token";			//通行证
    public static String LOGIN_TIMESTAMP = "tstamp";		//时间戳
    public static String LOGIN_VERSION = "version";		//版本号
    public static String LOGIN_CHANELKEY = "channelKey";	//渠道key
    public static String LOGIN_GAMEKEY = "gameKey";		//游戏key
    public static String LOGIN_UUID = "uuid";			//设备uuid
    public static String LOGIN_SIGN = "sign";			//签名
    
    public static String LOGIN_APPID = "appId";			//应用id
    public static String LOGIN_PAYTOKEN = "paytoken";	//支付token
    public static String LOGIN_SESSIONID = "sessid";		//会话id
    
    public static String LOGIN_USERTYPE = "userType";	//用户类型
    public static String LOGIN_ACCOUNT = "account";		//账号
    
    /**
     * These keys carry no inline notes, and their spelling varies between camel case and snake
     * case, as in "game_uin".
     */
    public static String LOGIN_PACKAGEID = "packageId";
    public static String LOGIN_CHANNELID = "channelId";
    public static String LOGIN_GAME_OPENID = "openid";
    public static String LOGIN_GAME_UIN = "game_uin";
    
    /**
     * Role and server keys; each field holds exactly its own name as text.
     */
    public static String gameRoleID					= "gameRoleID";
    public static String gameRoleName				= "gameRoleName";
    public static String gameRoleLevel				= "gameRoleLevel";
    public static String gameRoleBalance			= "gameRoleBalance";
    public static String serverName					= "serverName";
    public static String serverID					= "serverID";
    public static String friendlist					= "friendlist";
    public static String levelup					= "levelup";
    public static String createRole					= "createRole";
    public static String gameRoleGender				= "gameRoleGender";
    public static String professionId				= "professionId";
    public static String professionName				= "professionName";
    public static String vipLevel					= "vipLevel";
    public static String optionType					= "optionType";
    public static String roleCreateTime				= "roleCreateTime";
    
    /**
     * Guild or party keys, kept apart from the role keys above.
     */
    public static String partyName					= "partyName";
    public static String partyRoleId				= "partyRoleId";
    public static String partyRoleName				= "partyRoleName";
    public static String partyId					= "partyId";
    
    /**
     * Payment keys. cpOrderID has the same spelling as the key NotifyHelper reads on pay success.
     */
    public static String cpOrderID					= "cpOrderID";
    public static String amount						= "amount";
    public static String callbackUrl				= "callbackUrl";


    /**
     * This is "extrasParams", with an s, not the "extraParam" key that NotifyHelper reads.
     */
    public static String extrasParams				= "extrasParams";
    
    public static String price						= "price";
    public static String quantifier					= "quantifier";
    public static String isCreate					= "isCreate";
    /**
     * The field is goodsID, but its value is "goodsId", with a lowercase d.
     */
    public static String goodsID					= "goodsId";
    public static String goodsName					= "goodsName";
    public static String goodsDesc					= "goodsDesc";
    public static String identityId					= "identityId";
    public static String fightValue					= "fightValue";
    public static String costMoney					= "costMoney";
    public static String count						= "count";
    public static String chargeId					= "chargeId";
    public static String successOrderID				= "successOrderID";
    public static String enterServer				= "enterServer";
}
