/*
 * Sends account and profile calls through the inherited GetJson: logins, registration, password
 * reset, profile and avatar updates, follow actions, captcha and notices. It also maps replies
 * back into local state. Each method builds name-value pairs, runs the caller's values through
 * DesCipher.DesEncrypt and names the call by Home, a controller and an action. Calls that log in,
 * register, send codes or change data pass "1" as the eighth argument, and reads pass "0". refinfo
 * copies a reply into UserInfo and saves praiseId in PrefsHelper, and GetInfo later sends that
 * praiseId back; getZone parses a zone reply into UserZone.
 */
package com.quanoria.max99.http.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.quanoria.max99.thirdparty.chat.LoginHelper;
import com.quanoria.max99.ui.activity.CompleteUserInfoActivity;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.model.UserZone;
import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UserRequest extends BaseRequest {

	public static void EmailLogin(final Context context, String email,
			String password, boolean is, final Handler handler)
	{

		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		pairs.add(new BasicNameValuePair("email", DesCipher.DesEncrypt(email)));
		pairs.add(new BasicNameValuePair("password", DesCipher
				.DesEncrypt(password)));
		
		// This sends the same email and password pair as Login, but to the emailLogin action.
		GetJson(context, "Home", "User", "emailLogin", 1,
				pairs, is, "1", false, handler);
	}
	/**
	 * SmsLogin pairs the phone with a code, while PhoneLogin further down pairs it with a password
	 * and calls phoneLogin.
	 */
	public static void SmsLogin(final Context context, String phone,
			String code, boolean is, final Handler handler)
	{

		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		pairs.add(new BasicNameValuePair("phone", DesCipher.DesEncrypt(phone)));
		pairs.add(new BasicNameValuePair("code", DesCipher
				.DesEncrypt(code)));
		
		GetJson(context, "Home", "User", "smsLogin", 1,
				pairs, is, "1", false, handler);
	}	
	
	/**
	 * The name argument is sent under the key platformid, and all five values are encrypted.
	 */
	public static void GetForThrid(final Context context, String name,
			String nick, String avatar, String sex, String platform,
			boolean is, final Handler handler)
	{
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		pairs.add(new BasicNameValuePair("platformid", DesCipher
				.DesEncrypt(name)));
		pairs.add(new BasicNameValuePair("nickname", DesCipher
				.DesEncrypt(nick)));
		pairs.add(new BasicNameValuePair("avatar", DesCipher.DesEncrypt(avatar)));
		pairs.add(new BasicNameValuePair("sex", DesCipher.DesEncrypt(sex)));
		pairs.add(new BasicNameValuePair("platform", DesCipher
				.DesEncrypt(platform)));
		GetJson(context, "Home", "User", "platformLogin",
				1, pairs, is, "1", false, handler);
	}

	public static void RegistImg(final Context context, String url,  
			boolean is, final Handler handler)
	{
			List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
			pairs.add(new BasicNameValuePair("avatar", DesCipher
					.DesEncrypt(url)));
			// Only the avatar url is sent; no uid is added, unlike Modify and Wszl.
			GetJson(context, "Home", "User", "uploadUserAvatar",
					2, pairs, is, "1", false, handler);
	}
	public static void Regist(final Context context, String email,
			String password, String nickname,String avatar,String sex, boolean is, final Handler handler)
	{
			List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
			pairs.add(new BasicNameValuePair("email", DesCipher.DesEncrypt(email)));
			pairs.add(new BasicNameValuePair("password", DesCipher
					.DesEncrypt(password)));
			pairs.add(new BasicNameValuePair("nickname", DesCipher.DesEncrypt(nickname)));
			pairs.add(new BasicNameValuePair("avatar", DesCipher.DesEncrypt(avatar)));
			pairs.add(new BasicNameValuePair("sex", DesCipher.DesEncrypt(sex)));
			GetJson(context, "Home", "User", "register", 1,
					pairs, is, "1",false, handler);
	}
	/**
	 * Regist and RegistNew both call the register action. Regist sends email, password, nickname,
	 * avatar and sex, while RegistNew sends phone, password and code instead.
	 */
	public static void RegistNew(final Context context, String phone, String password,
			String code , boolean is, final Handler handler)
	{
			List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
			pairs.add(new BasicNameValuePair("phone", DesCipher.DesEncrypt(phone)));
			pairs.add(new BasicNameValuePair("password", DesCipher
					.DesEncrypt(password)));
			pairs.add(new BasicNameValuePair("code", DesCipher.DesEncrypt(code)));
			GetJson(context, "Home", "User", "register", 1,
					pairs, is, "1", false, handler);
	}
	public static void Login(final Context context, String email,
			String password, boolean is, final Handler handler)
	{
			List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
			pairs.add(new BasicNameValuePair("email", DesCipher.DesEncrypt(email)));
			pairs.add(new BasicNameValuePair("password", DesCipher
					.DesEncrypt(password)));
			GetJson(context, "Home", "User", "login", 1,
					pairs, is, "1", false, handler);
			
	}
	public static void PhoneLogin(final Context context, String phone,
			String password, boolean is, final Handler handler)
	{

			List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
			pairs.add(new BasicNameValuePair("phone", DesCipher.DesEncrypt(phone)));
			pairs.add(new BasicNameValuePair("password", DesCipher
					.DesEncrypt(password)));
			GetJson(context, "Home", "User", "phoneLogin", 1,
					pairs, is, "1", false, handler);
	}
	public static void GetInfo(final Context context, boolean is,
			final Handler handler)
	{
			List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
			// uid comes from UserInfo unencrypted, while praiseId is read from PrefsHelper with a
			// default of "0" and then encrypted. refinfo stores a new praiseId whenever a reply
			// carries one, so the next GetInfo sends that value.
			pairs.add(new BasicNameValuePair("uid", new UserInfo(context)
					.getId()));
			pairs.add(new BasicNameValuePair("praiseId", DesCipher
					.DesEncrypt(new PrefsHelper(context).getValue("praiseId", 0+""))));

			GetJson(context, "Home", "User", "userZone", 1,
					pairs, is, "0", false, handler);
			
	}
	
	public static void GetUserStatus(final Context context,String uid,
			boolean is, final Handler handler)
	{
			List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
			// An empty uid stands for the current user: uidd then comes from UserInfo.getUidd, and
			// otherwise the given uid is sent. A null uid throws a NullPointerException at equals.
			String uidd="";
			if(uid.equals("")){
				uidd=new UserInfo(context).getUidd();
			}else{
				uidd=uid;
			}
			pairs.add(new BasicNameValuePair("uid", DesCipher
					.DesEncrypt(uidd)));
			GetJson(context, "Home", "User", "getIdentity", 1,
					pairs, is, "0",false, handler);
	}
	
	public static void addFans(final Context context,String fansid,
			boolean is, final Handler handler)
	{
			List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
			// selfid is the current user from UserInfo, sent unencrypted, and fansid is the other
			// user. addFans and delFans differ only in the action name and in the number 7 or 8
			// passed to GetJson.
			pairs.add(new BasicNameValuePair("selfid", new UserInfo(context)
					.getId()));
			pairs.add(new BasicNameValuePair("fansid", DesCipher
					.DesEncrypt(fansid)));			

			GetJson(context, "Home", "UserFans", "addUserFans", 7,
					pairs, is, "1",false, handler);
	}
	public static void delFans(final Context context,String fansid,
			boolean is, final Handler handler)
	{
			List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
			pairs.add(new BasicNameValuePair("selfid", new UserInfo(context)
					.getId()));
			pairs.add(new BasicNameValuePair("fansid", DesCipher
					.DesEncrypt(fansid)));			

			GetJson(context, "Home", "UserFans", "delUserFans", 8,
					pairs, is, "1",false, handler);
	}
	public static void findpass(final Context context,String email,
			boolean is, final Handler handler)
	{
			// findpass sends only the email to emailFindPassword, while findpassphone sends phone,
			// code and password together to phoneFindPassword.
			List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
			pairs.add(new BasicNameValuePair("email", DesCipher
					.DesEncrypt(email)));

			GetJson(context, "Home", "User", "emailFindPassword", 2,
					pairs, is, "1",false, handler);
	}
	public static void findpassphone(final Context context,String phone,String code,String password,
			boolean is, final Handler handler)
	{
			List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
			pairs.add(new BasicNameValuePair("phone", DesCipher
					.DesEncrypt(phone)));
			pairs.add(new BasicNameValuePair("code", DesCipher
					.DesEncrypt(code)));
			pairs.add(new BasicNameValuePair("password", DesCipher
					.DesEncrypt(password)));

			GetJson(context, "Home", "User", "phoneFindPassword", 2,
					pairs, is, "1",false, handler);
	}
	public static void GetInfoList(final Context context,String id, 
			boolean is, final Handler handler)
	{
			List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
			// Here uid is the id passed in, and it is encrypted, unlike GetInfo, which sends the
			// stored id as it is.
			pairs.add(new BasicNameValuePair("uid", DesCipher.DesEncrypt(id)));
			GetJson(context, "Home", "User", "userZonelist", 1,
					pairs, is, "0",false, handler);
	}	
	public static void getUserApplyByUid(final Context context, boolean is,
			final Handler handler)
	{
			List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
			pairs.add(new BasicNameValuePair("uid", new UserInfo(context)
					.getId()));

			GetJson(context, "Home", "User", "getUserApplyByUid", 2,
					pairs, is, "0",false, handler);
			
	}
	/**
	 * Copies each field of a login or profile reply into UserInfo. Keys that are absent or JSON
	 * null are skipped, so the stored values stay. A JSONException stops the remaining copies but
	 * keeps those already made, and the isLogin block below still runs.
	 */
	public static void refinfo(final Context context, JSONObject res, boolean isLogin) {

		UserInfo userInfo = new UserInfo(context);
		try {
			if (!res.isNull("nickname"))
				userInfo.setNickname(res.getString("nickname"));
			// This check runs after nickname is copied, so it sees the reply's nickname when there
			// is one and the stored nickname otherwise. An empty result opens
			// CompleteUserInfoActivity, and the copying below continues either way.
			if (userInfo.getNickname().equals(""))
				context.startActivity(new Intent(context,CompleteUserInfoActivity.class));
			if (!res.isNull("id"))
				userInfo.setId(res.getString("id"));
			if (!res.isNull("email"))
				userInfo.setEmail(res.getString("email"));
			if (!res.isNull("avatar"))
				userInfo.setAvatar(res.getString("avatar"));
			if (!res.isNull("address"))
				userInfo.setAddress(res.getString("address"));
			if (!res.isNull("level"))
				userInfo.setLevel(res.getString("level"));
			if (!res.isNull("sex"))
				userInfo.setSex(res.getString("sex"));
			if (!res.isNull("sign"))
				userInfo.setSign(res.getString("sign"));
			if (!res.isNull("birthday"))
				userInfo.setBirthday(res.getString("birthday"));
			if (!res.isNull("phone"))
				userInfo.setPhone(res.getString("phone"));
			if (!res.isNull("create_time"))
				userInfo.setCreate_time(res.getString("create_time"));
			if (!res.isNull("dynamic_count"))
				userInfo.setDynamic_count(res.getString("dynamic_count"));
			if (!res.isNull("friend_count"))
				userInfo.setFriend_count(res.getString("friend_count"));
			if (!res.isNull("fans_count"))
				userInfo.setFans_count(res.getString("fans_count"));
			if (!res.isNull("attention_count"))
				userInfo.setAttention_count(res.getString("attention_count"));
			if (!res.isNull("tags_count"))
				userInfo.setTags_count(res.getString("tags_count"));
			if (!res.isNull("score"))
				userInfo.setScore(res.getString("score"));
			if (!res.isNull("rank"))
				userInfo.setRank(res.getString("rank"));
			if (!res.isNull("rankimg"))
				userInfo.setRankimg(res.getString("rankimg"));
			// praiseId goes to PrefsHelper rather than UserInfo, which is where GetInfo reads it
			// back from.
			if (!res.isNull("praiseId"))
				new PrefsHelper(context).setValue("praiseId", res.getString("praiseId"));
			if(!res.isNull("identityUrl"))
				userInfo.setIdentityUrl(res.getString("identityUrl"));
			if(!res.isNull("identity"))
				userInfo.setIdentity(res.getString("identity"));
			if(!res.isNull("identityDesc"))
				userInfo.setIdentityDesc(res.getString("identityDesc"));
			if(!res.isNull("islogin"))
				userInfo.setIslogin(res.getString("islogin"));
			if(!res.isNull("ordernum"))
				userInfo.setOrdernum(res.getString("ordernum"));
			if(!res.isNull("gold"))
				userInfo.setGold(res.getString("gold"));
			if(!res.isNull("uidnick"))
				userInfo.setUidnick(res.getString("uidnick"));
				
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// With isLogin set, LoginHelper.login runs first and HomeRequest2.GetUid is posted 100 ms
		// later. Both new Handler() calls bind to the calling thread's Looper, so refinfo must
		// then be called on a thread that has one, such as the main thread.
		if (isLogin) {
			new LoginHelper(context).login();
			 new Handler().postDelayed(new Runnable(){ 
			 public void run() { 
				 HomeRequest2.GetUid(context,false, new Handler());
			 } 
			 }, 100); 
		}
	}
	public static void updateAnchorDetail(final Context context,String nick ,String img, String sex, String sign, String bg, 
			String imgs, String price,String priceoff,boolean isLoad, final Handler handler) {
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		// Nine pairs are sent: uid as stored, then eight encrypted profile values. bg goes out as
		// background, imgs as albumimgs and priceoff as offlineprice.
		pairs.add(new BasicNameValuePair("uid", new UserInfo(context).getId()));
		pairs.add(new BasicNameValuePair("nickname",DesCipher.DesEncrypt(nick)));
		pairs.add(new BasicNameValuePair("avatar", DesCipher.DesEncrypt(img)));
		pairs.add(new BasicNameValuePair("sign", DesCipher.DesEncrypt(sign)));
		pairs.add(new BasicNameValuePair("sex", DesCipher.DesEncrypt(sex)));
		pairs.add(new BasicNameValuePair("background", DesCipher.DesEncrypt(bg)));
		pairs.add(new BasicNameValuePair("albumimgs", DesCipher.DesEncrypt(imgs)));
		pairs.add(new BasicNameValuePair("price", DesCipher.DesEncrypt(price)));
		pairs.add(new BasicNameValuePair("offlineprice", DesCipher.DesEncrypt(priceoff)));

		GetJson(context, "Home", "User", "updateAnchorDetail",1,
				pairs, isLoad, "1", false, handler);
	}

	public static void Modify(final Context context, String nick, String img,
			String sex, String qm, boolean is, final Handler handler) {
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		pairs.add(new BasicNameValuePair("uid", new UserInfo(context).getId()));
		pairs.add(new BasicNameValuePair("nickname",
				DesCipher.DesEncrypt(nick)));
		pairs.add(new BasicNameValuePair("avatar", DesCipher.DesEncrypt(img)));
		pairs.add(new BasicNameValuePair("sex", DesCipher.DesEncrypt(sex)));
		// qm is sent under the key sign.
		pairs.add(new BasicNameValuePair("sign", DesCipher.DesEncrypt(qm)));
		GetJson(context, "Home", "User", "updateUserDetail",
				1, pairs, is, "1", false, handler);
	}
	/**
	 * Sends part of Modify's fields, namely nickname, avatar and uid, to the same updateUserDetail
	 * action, leaving sex and sign out of the request.
	 */
	public static void Wszl(final Context context, String nick, String img, boolean is, final Handler handler) {
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		pairs.add(new BasicNameValuePair("nickname",DesCipher.DesEncrypt(nick)));
		pairs.add(new BasicNameValuePair("avatar", DesCipher.DesEncrypt(img)));
		pairs.add(new BasicNameValuePair("uid", new UserInfo(context).getId()));
		GetJson(context, "Home", "User", "updateUserDetail",1,
				pairs, is, "1", false, handler);
	}
	public static void GetOtherInfo(final Context context, String uid,
			boolean is, final Handler handler)
	{
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		// selfid is the current user from UserInfo, and uid is the encrypted uid argument; both go
		// to personZone.
		pairs.add(new BasicNameValuePair("selfid", new UserInfo(context)
				.getId()));
		pairs.add(new BasicNameValuePair("uid", DesCipher.DesEncrypt(uid)));
		GetJson(context, "Home", "User", "personZone", 2,
				pairs, is, "0", false, handler);
	}
	public static void GetYzm(final Context context, String phone, String captchatype,
			boolean is, final Handler handler)
	{
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		pairs.add(new BasicNameValuePair("phone", DesCipher.DesEncrypt(phone)));
		// captchatype is encrypted as given, and it goes to sendCaptcha together with the phone
		// and the number 5.
		pairs.add(new BasicNameValuePair("captchatype", DesCipher.DesEncrypt(captchatype)));
		GetJson(context, "Home", "User", "sendCaptcha", 5, 
				pairs, is, "1", false, handler);
	}
	public static void getNotice(final Context context, String p,
			boolean is, final Handler handler)
	{
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		// p is already a string here, unlike the int page of the other paged calls. It is
		// encrypted before uid is added as stored.
		pairs.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(p)));
		pairs.add(new BasicNameValuePair("uid", new UserInfo(context).getId()));
		GetJson(context, "Home", "push", "getUserMsgList", 1,
				pairs, is, "0", false, handler);
	}
	public static UserZone getZone(Context context, String result) {
		UserZone event = new UserZone();
		// A null or empty result, a status of zero or below, or a null res all return the empty
		// UserZone built above. JSON errors are printed, and the same default is returned.
		if (result != null && result.length() > 0) {
			try {
				JSONObject json = new JSONObject(result);
				int status = json.getInt("status");
				if (status > 0 && !json.isNull("res")) {
					JSONObject res = json.getJSONObject("res");
					event = (UserZone) Reflect(res, UserZone.class);
				} 
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return event;
	}
}
