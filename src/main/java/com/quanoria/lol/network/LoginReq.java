/*
 * Sends the account requests through the inherited GetJson under "Home"/"User": register, login,
 * third-party login, profile update, avatar upload, password retrieval and user lookup. Every
 * field goes through DES.DesEncrypt except the stored uid in Modify. Each method passes "1" in the
 * slot where GetInfo, the only lookup, passes "0". refinfo works locally: it copies fields from a
 * user JSON object into UserInfo and then, after a short delay, requests the uid through
 * SettingReq.
 */
package com.quanoria.lol.network;

import android.content.Context;
import android.os.Handler;

import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.lol.until.DES;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginReq extends ConnectionUntil {

	/**
	 * 注册
	 * 
	 * @param pContext
	 * @param email
	 * @param passward
	 * @param nick
	 * @param pIsShowDialog
	 * @param pHandler
	 */
	public static void Regist(Context pContext, String email, String passward,
			String nick,String avatar,String sex,boolean pIsShowDialog, Handler pHandler) {

		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("email", DES.DesEncrypt(email)));
		vMap.add(new BasicNameValuePair("password", DES.DesEncrypt(passward)));
		vMap.add(new BasicNameValuePair("nickname", DES.DesEncrypt(nick)));
		vMap.add(new BasicNameValuePair("avatar", DES.DesEncrypt(avatar)));
		vMap.add(new BasicNameValuePair("sex", DES.DesEncrypt(sex)));
		GetJson(pContext, "Home", "User", "register", 1,
				vMap, pIsShowDialog, "1", false, pHandler);
	}
	/**
	 * 修改头像
	 * 
	 * @param pContext
	 * @param avatar
	 * @param pIsShowDialog
	 * @param pHandler
	 */
	public static void RegistImg(Context pContext,
			String avatar,boolean pIsShowDialog, Handler pHandler) {

		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		// Only the avatar is sent; unlike Modify, no uid is added here.
		vMap.add(new BasicNameValuePair("avatar", DES.DesEncrypt(avatar)));
		GetJson(pContext, "Home", "User", "uploadUserAvatar", 2,
				vMap, pIsShowDialog, "1", false, pHandler);
	}
	
	/**
	 * 第三方登陆
	 * 
	 * @param pContext
	 * @param id
	 * @param nickname
	 * @param headimgurl
	 * @param sex
	 * @param type
	 * @param pIsShowDialog
	 * @param pHandler
	 */
	public static void GetForThrid(Context pContext,String id,String nickname,
			String headimgurl,String sex,String type,boolean pIsShowDialog, Handler pHandler){
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		// The keys differ from the argument names: id goes under "platformid", headimgurl under
		// "avatar" and type under "platform".
		vMap.add(new BasicNameValuePair("platformid", DES.DesEncrypt(id)));
		vMap.add(new BasicNameValuePair("nickname", DES.DesEncrypt(nickname)));
		vMap.add(new BasicNameValuePair("avatar", DES.DesEncrypt(headimgurl)));
		vMap.add(new BasicNameValuePair("sex", DES.DesEncrypt(sex)));
		vMap.add(new BasicNameValuePair("platform", DES.DesEncrypt(type)));
		GetJson(pContext, "Home", "User", "platformLogin", 1,
				vMap, pIsShowDialog, "1", false, pHandler);	
	}
	
	
	/**
	 * 登陆
	 * 
	 * @param pContext
	 * @param email
	 * @param passward
	 * @param pIsShowDialog
	 * @param pHandler
	 */
	public static void Login(Context pContext, String email, String passward,boolean pIsShowDialog, Handler pHandler) {

		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("email", DES.DesEncrypt(email)));
		vMap.add(new BasicNameValuePair("password", DES.DesEncrypt(passward)));
		GetJson(pContext, "Home", "User", "login", 1,
				vMap, pIsShowDialog, "1", false, pHandler);
	}

		/**
		 * 修改资料
		 * 
		 * @param pContext
		 * @param nickname
		 * @param avatar
		 * @param sex
		 * @param birthday
		 * @param sign
		 * @param pIsShowDialog
		 * @param pHandler
		 */
		public static void Modify(Context pContext,String nickname,String avatar,String sex,String birthday,
				String sign,boolean pIsShowDialog, Handler pHandler) {

			List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
			// The uid comes straight from UserInfo without DesEncrypt, while the five profile
			// fields below are encrypted.
			vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
			vMap.add(new BasicNameValuePair("nickname", DES.DesEncrypt(nickname)));
			vMap.add(new BasicNameValuePair("avatar", DES.DesEncrypt(avatar)));
			vMap.add(new BasicNameValuePair("sex", DES.DesEncrypt(sex)));
			// The birthday argument is sent under the key "bday", while refinfo reads it back from
			// the key "birthday".
			vMap.add(new BasicNameValuePair("bday", DES.DesEncrypt(birthday)));
			vMap.add(new BasicNameValuePair("sign", DES.DesEncrypt(sign)));
			GetJson(pContext, "Home", "User", "updateUserDetail", 1,
				vMap, pIsShowDialog, "1", false, pHandler);
		}
		/**
		 * 找回密码
		 * 
		 * @param pContext
		 * @param email
		 * @param pIsShowDialog
		 * @param pHandler
		 */
		public static void findpass(Context pContext, String email,boolean pIsShowDialog, Handler pHandler) {
			List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
			vMap.add(new BasicNameValuePair("email", DES.DesEncrypt(email)));
			GetJson(pContext, "Home", "User", "retrievePass", 2,
				vMap, pIsShowDialog, "1", false, pHandler);
		}
		/**
		 * 获取用户详细信息
		 * 
		 * @param pContext
		 * @param uid
		 * @param pIsShowDialog
		 * @param pHandler
		 */
		public static void GetInfo(Context pContext, String uid, boolean pIsShowDialog,
				Handler pHandler) {
			List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
			// The uid here is the caller's and is encrypted, so the details of the given uid are
			// requested, not necessarily those of the stored user.
			vMap.add(new BasicNameValuePair("uid", DES.DesEncrypt(uid)));
			GetJson(pContext, "Home", "User", "userDetailByUid", 1,
					vMap, pIsShowDialog, "0", false, pHandler);
		}

		/**
		 * Copies each of nine keys from vArray into the stored UserInfo; a key that is absent or
		 * JSON null leaves the stored value as it was. It must run on a thread with a Looper,
		 * because it creates a Handler.
		 */
		public static void refinfo(final Context pContext,JSONObject vArray){
			UserInfo vInfo = new UserInfo(pContext);
			try {
					if (!vArray.isNull("nickname")) {
						vInfo.setNickname(vArray.getString("nickname"));
					}
					if (!vArray.isNull("id")) {
						vInfo.setId(vArray.getString("id"));
					}
					if (!vArray.isNull("email")) {
						vInfo.setEmail(vArray.getString("email"));
					}
					if (!vArray.isNull("avatar")) {
						vInfo.setAvatar(vArray.getString("avatar"));
					}
					if (!vArray.isNull("address")) {
						vInfo.setAddress(vArray.getString("address"));
					}
					if (!vArray.isNull("level")) {
						vInfo.setLevel(vArray.getString("level"));
					}
					if (!vArray.isNull("sex")) {
						vInfo.setSex(vArray.getString("sex"));
					}
					if (!vArray.isNull("sign")) {
						vInfo.setSign(vArray.getString("sign"));
					}
					if (!vArray.isNull("birthday")) {
						vInfo.setBirthday(vArray.getString("birthday"));
					}
		} catch (JSONException e) {
			// A failed read is printed and the remaining keys are skipped, but the delayed uid
			// request below still runs.
			e.printStackTrace();
		}
			// The 100 ms delay queues the SettingReq.GetUid call on this thread instead of running
			// it now. Its reply goes to a plain new Handler, so nothing here reads it.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					SettingReq.GetUid(pContext, false, new Handler());
				}
			}, 100);
			
		}

}
