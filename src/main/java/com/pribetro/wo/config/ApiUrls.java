package com.pribetro.wo.config;

/**
 * The fields call a method, so none of them is a compile-time constant. Other classes read them at
 * run time instead of inlining the text, and each value is taken when this class initialises, so
 * the property must be set before any field is first accessed.
 */
public class ApiUrls {

	/**
	 * The JVM system property "pribetro.baseUrl" when set, else the literal. Read once per field as
	 * the class initialises, so the fields below all get the same base.
	 */
	private static String baseUrl() {
		// The fallback has no trailing slash because every path starts with one; a property value
		// ending in "/" gives a double slash, e.g. ".../v7//login".
		return System.getProperty("pribetro.baseUrl", "https://service.example/v7");
	}

	/**
	 * This is the only entry with an extra "/app" level below the base.
	 */
	public static final String appPhoneUrl = baseUrl() + "/app/appPhone";

	/**
	 * "/requestsmscodefp" further down is a separate route; the suffix is part of the path, not a
	 * parameter.
	 */
	public static final String requestSmsCodeUrl = baseUrl()
			+ "/requestsmscode";

	public static final String registUrl = baseUrl() + "/regist";

	public static final String loginUrl = baseUrl() + "/login";

	public static final String rcodeQueryUrl = baseUrl() + "/rcodequery";
	
	public static final String rcodeUrl = baseUrl() + "/rcode";

	public static final String rRecodeQueryUrl = baseUrl() + "/rrecodequery";

	public static final String modifyPasswordUrl = baseUrl()
			+ "/modifypassword";

	public static final String cashRecodeQueryUrl = baseUrl()
			+ "/cashrecodequery";

	public static final String requestCashUrl = baseUrl() + "/requestcash";

	public static final String transferCashUrl = baseUrl() + "/transfercash";

	public static final String forgotPasswordUrl = baseUrl()
			+ "/forgotpassword";

	public static final String setNewPasswordUrl = baseUrl()
			+ "/setnewpassword";

	public static final String bindPhoneUrl = baseUrl() + "/bindphone";

	public static final String getActivityListUrl = baseUrl()
			+ "/getactivitylist";

	public static final String getActivityListV2Url = baseUrl()
			+ "/getactivitylistv2";

	public static final String getMessageListUrl = baseUrl()
			+ "/getmessagelist";

	public static final String getFlowPackageListByPhoneNumUrl = baseUrl()
			+ "/getflowpackagelistbyphonenum";

	public static final String exchangeUrl = baseUrl() + "/exchange";

	public static final String refreshAccountInfoUrl = baseUrl()
			+ "/refreshaccountinfo";

	public static final String createOrderUrl = baseUrl()
			+ "/createorder";

	public static final String syncContactUrl = baseUrl()
			+ "/syncontact";

	public static final String getUnreadMessageCountUrl = baseUrl()
			+ "/getunreadmessagecount";

	public static final String genRedEnvelopesUrl = baseUrl()
			+ "/genredenvelopes";

	public static final String redEnvelopesListDetailUrl = baseUrl()
			+ "/redenvelopeslistdetail";

	/**
	 * Resolves to exactly the same string as redEnvelopesListDetailUrl, so requests through either
	 * name go to the same address.
	 */
	public static final String redEnvelopesListDetailAltUrl = baseUrl()
			+ "/redenvelopeslistdetail";

	public static final String updateVersionUrl = baseUrl()
			+ "/updateversion";

	/**
	 * The path is sent exactly as spelled here, and editing the segment changes which address is
	 * requested, so it has to match the server's route as it stands.
	 */
	public static final String getGiftClassUrl = baseUrl() + "/getgiftcalss";

	public static final String getGiftListUrl = baseUrl() + "/getgiftlist";

	public static final String getGiftDetailUrl = baseUrl() + "/getgiftdetail";

	public static final String exchangeRecordUrl = baseUrl()
			+ "/exchangerecord";

	public static final String getOldPhoneSmsCodeUrl = baseUrl()
			+ "/getoldphonesmscode";

	public static final String getNewPhoneSmsCodeUrl = baseUrl()
			+ "/getnewphonesmscode";

	public static final String changePhoneNumUrl = baseUrl()
			+ "/changephonenum";

	public static final String getGameListUrl = baseUrl() + "/getgamelist";

	public static final String getGameDetailUrl = baseUrl() + "/getgamedetail";

	public static final String getPointsListUrl = baseUrl() + "/getpointslist";

	public static final String exchangeGiftUrl = baseUrl() + "/exchangegift";

	public static final String getSpecUrl = baseUrl() + "/getspec";

	public static final String signInUrl = baseUrl() + "/signin";
	
	public static final String getSignInListUrl = baseUrl()
			+ "/getsigninlist";

	/**
	 * Same string as syncContactUrl, built from its own baseUrl() call during the same class
	 * initialisation.
	 */
	public static final String syncContactAltUrl = baseUrl()+"/syncontact";

	public static final String requestImgVerUrl = baseUrl()+"/requestimgver";
	
	public static final String getFbPackageListUrl = baseUrl()
			+ "/getfbpackagelist";

	/**
	 * Same string as createOrderUrl; both resolve to the "/createorder" path.
	 */
	public static final String createOrderAltUrl = baseUrl()+"/createorder";
	
	public static final String requestSmsCodeFpUrl = baseUrl()+"/requestsmscodefp";

	public static final String setPayPasswordUrl = baseUrl()+"/setpaypassword";

	public static final String payByPhoneGetSmsUrl = baseUrl()
			+ "/paybyphonegetsms";
	
	public static final String payByPhoneUrl = baseUrl()+"/paybyphone";
	
	public static final String getMainAdItemUrl = baseUrl()+"/getmainaditem";

	/**
	 * Marked deprecated, so any reference compiles with a warning, yet it is still built like
	 * every other field.
	 */
	@Deprecated
	public static final String genRedEnvelopesExUrl = baseUrl()
			+ "/genredenvelopesex";

	public static final String getNewMessageUrl = baseUrl()
			+ "/getnewmessage";

	/**
	 * These two paths keep mixed case, unlike the lowercase paths around them; URL paths are
	 * case-sensitive, so the capitals must stay.
	 */
	public static final String reqVoiceVerificationUrl = baseUrl()
			+ "/reqVoiceVerification";

	public static final String reqFinishVerificationUrl = baseUrl()
			+ "/reqFinishVerification";
	
	public static final String getStartPageUrl = baseUrl()+"/getstartpage";
	
	public static final String getBannerUrl = baseUrl()+"/getbanner";
	
	public static final String getProfileUrl = baseUrl()+"/getprofile";
	
	public static final String setPushStateUrl = baseUrl()+"/setpushstate";
	
	public static final String setUserLogoUrl = baseUrl()+"/setuserlogo";
	
	public static final String setProfileUrl = baseUrl()+"/setprofile";
	
	public static final String createCustomOrderUrl = baseUrl()+"/createcustomorder";
	
	public static final String getSessionRecordUrl = baseUrl()+"/getsessionrecord";
	
	public static final String readAllMsgUrl = baseUrl()+"/readallmsg";
	
	//微包
	public static final String genRedEnvelopesEx2Url = baseUrl()+"/genredenvelopesex2";
	
	public static final String getRecentContactsUrl = baseUrl()+"/getrecentcontacts";
	
	//流量钱包
	public static final String getDetailFlowUrl = baseUrl()+"/getdetailflow"; 
	
	public static final String joinCircleUrl = baseUrl()+"/joincircle";
	
	public static final String getJoinCircleDescUrl = baseUrl()+"/getjoincircledesc";
	
	public static final String getCircleBannerUrl = baseUrl()+"/getcirclebanner";
	
	public static final String refreshMainPageUrl = baseUrl()+"/refreshmainpage";
	
	public static final String bindRecommandUrl = baseUrl()+"/bindrecommand";
	
	/**
	 * The field name and the path differ: the path segment is "/getshotcuturl", and only the path
	 * reaches the server.
	 */
	public static final String getShotcutUrl = baseUrl()+"/getshotcuturl";
	
	public static final String getCircleFriendsUrl = baseUrl()+"/getcirclefriends";
	
	public static final String getBusinessCardUrl = baseUrl()+"/getbusinesscard";
	
	/**
	 * Differs from rRecodeQueryUrl's path only by the "circle" prefix, so the two are separate
	 * routes and must not be swapped.
	 */
	public static final String circleRRecodeQueryUrl = baseUrl()+"/circlerrecodequery";
	
	public static final String requestARewardUrl = baseUrl()+"/requestareward";
	
	public static final String rewardOneUrl =  baseUrl()+"/rewardone";
	
	public static final String getCircleMainUrl =  baseUrl()+"/getcirclemain";
	
	public static final String getRewardRecordUrl =  baseUrl()+"/getrewardrecord";
	
	public static final String getFreeBalanceUrl = baseUrl()+"/getfreebalance";
	
	public static final String setFreeBalanceUrl = baseUrl()+"/setfreebalance";
	
	public static final String getDynamicMenuListUrl = baseUrl()+"/getdynamicmenulist";
	
	public static final String getCarryoverDetailsUrl = baseUrl()+"/getcarryoverdetails";
	
	public static final String flowPackageExchangeQueryUrl = baseUrl()+"/flowpackageexchangequery";
	
	public static final String getFlowTicketByFidUrl = baseUrl()+"/getflowticketbyfid";
	
	public static final String getFlowTicketUrl = baseUrl()+"/getflowticket";
}
