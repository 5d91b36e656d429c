/*
 * Keeps the signed-in user's profile in a PrefsHelper built from the Context instead of in fields:
 * each String field holds a storage key, not a value. Getters read the value stored under their
 * key, and setters write it, so every UserInfo built on the same storage sees the same data. Two
 * getters transform the id: getId passes it through DesCipher.DesEncrypt, while getUidd returns it
 * as stored. setId also tells the shared download manager which user is active. clear delegates to
 * the helper's clearHelper.
 */
package com.quanoria.max99.ui.model;

import android.content.Context;

import com.quanoria.filedownloader.download.DownLoadService;
import com.quanoria.max99.thirdparty.wechatpay.Md5Utils;
import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.PrefsHelper;

public class UserInfo {
	/**
	 * Every accessor goes through this helper, so each value lives in the helper's storage rather
	 * than in this object.
	 */
	PrefsHelper mHelper;
	/**
	 * These fields are keys passed to mHelper, not cached values; renaming one changes where the
	 * value is kept, so data saved under the old key is no longer read back.
	 */
	private String id = "id";
	private String email = "email";
	private String nickname = "";
	private String avatar = "avatar";
	private String level = "level";
	private String address = "address";
	private String sex = "sex";
	private String sign = "sign";
	private String birthday = "birthday";
	private String phone = "phone";
	private String create_time = "create_time";
	private String dynamic_count = "dynamic_count";
	private String friend_count = "friend_count";
	private String fans_count = "fans_count";
	private String attention_count = "attention_count";
	private String tags_count = "tags_count";
	private String score = "score";
	private String rank = "rank";
	private String rankimg = "rankimg";
	private String identity = "identity";
	private String identityUrl = "identityUrl";
	private String identityDesc = "identityDesc";

	/**
	 * Gold and order count are stored as text like the other values, so callers parse them
	 * themselves.
	 */
	private String gold = "gold";
	private String ordernum = "ordernum";
	private String islogin = "islogin";
	/**
	 * These two keys are the only ones read and written through the helper's boolean methods
	 * rather than its string methods.
	 */
	private String showUserRedpoint = "show_user_redpoint";
	private String showMyTaskRedPoint = "show_mytask_redpoint";

	/**
	 * The key's value here differs from the field name, unlike most of the other keys.
	 */
	private String uidnick = "uidnick";

	/**
	 * Only the helper is created here; nothing is read from storage until a getter is called.
	 */
	public UserInfo(Context context) {
		mHelper = new PrefsHelper(context);
	}

	public void clear() {
		mHelper.clearHelper();
	}

	public String getAddress() {
		return mHelper.getValue(address);
	}

	public String getAttention_count() {
		return mHelper.getValue(attention_count);
	}

	public String getAvatar() {
		return mHelper.getValue(avatar);
	}

	public String getBirthday() {
		return mHelper.getValue(birthday);
	}

	public String getCreate_time() {
		return mHelper.getValue(create_time);
	}

	public String getDynamic_count() {
		return mHelper.getValue(dynamic_count);
	}

	public String getEmail() {
		return mHelper.getValue(email);
	}

	public String getFans_count() {
		return mHelper.getValue(fans_count);
	}

	public String getFriend_count() {
		return mHelper.getValue(friend_count);
	}

	public String getGold() {
		return mHelper.getValue(gold);
	}

	/**
	 * The stored id is passed through DesCipher.DesEncrypt before it is returned, so callers get
	 * the transformed form; getUidd gives the stored value.
	 */
	public String getId() {
		return DesCipher.DesEncrypt(mHelper.getValue(id));
	}

	public String getIdentity() {
		return mHelper.getValue(identity);
	}

	public String getIdentityDesc() {
		return mHelper.getValue(identityDesc);
	}

	public String getIdentityUrl() {
		return mHelper.getValue(identityUrl);
	}

	public String getIslogin() {
		return mHelper.getValue(islogin);
	}

	public String getLevel() {
		return mHelper.getValue(level);
	}

	public String getNickname() {
		return mHelper.getValue(nickname);
	}

	public String getOrdernum() {
		return mHelper.getValue(ordernum);
	}

	public String getPhone() {
		return mHelper.getValue(phone);
	}

	public String getRank() {
		return mHelper.getValue(rank);
	}

	public String getRankimg() {
		return mHelper.getValue(rankimg);
	}

	public String getScore() {
		return mHelper.getValue(score);
	}

	public String getSex() {
		return mHelper.getValue(sex);
	}

	/**
	 * The value comes from the helper's getBooleanValue, so whatever default it uses for a missing
	 * key is what callers see.
	 */
	public boolean getShowMyTaskRedPoint() {
		return mHelper.getBooleanValue(showMyTaskRedPoint);
	}

	public boolean getShowUserRedpoint() {
		return mHelper.getBooleanValue(showUserRedpoint);
	}

	public String getSign() {
		return mHelper.getValue(sign);
	}

	public String getTags_count() {
		return mHelper.getValue(tags_count);
	}

	/**
	 * A missing id comes back as "" rather than null, so callers can use the result without a null
	 * check; the helper is read a second time when the value is present.
	 */
	public String getUidd() {
		return (mHelper.getValue(id) == null) ? "" : mHelper.getValue(id);

	}

	public String getUidnick() {
		return mHelper.getValue(uidnick);
	}

	public void setAddress(String value) {
		mHelper.setValue(address, value);
	}

	public void setAttention_count(String value) {
		mHelper.setValue(attention_count, value);
	}

	public void setAvatar(String value) {
		mHelper.setValue(avatar, value);
	}

	public void setBirthday(String value) {
		mHelper.setValue(birthday, value);
	}

	public void setCreate_time(String value) {
		mHelper.setValue(create_time, value);
	}

	public void setDynamic_count(String value) {
		mHelper.setValue(dynamic_count, value);
	}

	public void setEmail(String value) {
		mHelper.setValue(email, value);

	}

	public void setFans_count(String value) {
		mHelper.setValue(fans_count, value);
	}

	public void setFriend_count(String value) {
		mHelper.setValue(friend_count, value);
	}

	public void setGold(String value) {
		mHelper.setValue(gold, value);
	}

	/**
	 * The value is stored first, then the download manager is switched, so the new id is already
	 * saved when changeUser runs.
	 */
	public void setId(String value) {
		mHelper.setValue(id, value);
		// The download manager receives the MD5 of the id, computed with the UTF-8 charset, rather
		// than the raw id.
		DownLoadService.getDownLoadManager().changeUser(
				Md5Utils.MD5Encode(value, "UTF-8"));
	}

	public void setIdentity(String value) {
		mHelper.setValue(identity, value);
	}

	public void setIdentityDesc(String value) {
		mHelper.setValue(identityDesc, value);
	}

	public void setIdentityUrl(String value) {
		mHelper.setValue(identityUrl, value);
	}

	/**
	 * The parameter hides the key field, so this.islogin is needed; without it the value itself
	 * would be used as the key.
	 */
	public void setIslogin(String islogin) {
		mHelper.setValue(this.islogin, islogin);
	}

	public void setLevel(String level) {
		mHelper.setValue(this.level, level);
	}

	public void setNickname(String nickname) {
		mHelper.setValue(this.nickname, nickname);
	}

	public void setOrdernum(String ordernum) {
		mHelper.setValue(this.ordernum, ordernum);
	}

	public void setPhone(String phone) {
		mHelper.setValue(this.phone, phone);
	}

	public void setRank(String rank) {
		mHelper.setValue(this.rank, rank);
	}

	public void setRankimg(String rankimg) {
		mHelper.setValue(this.rankimg, rankimg);
	}

	public void setScore(String score) {
		mHelper.setValue(this.score, score);
	}

	public void setSex(String sex) {
		mHelper.setValue(this.sex, sex);
	}

	public void setShowMyTaskRedPoint(boolean showMyTaskRedPoint) {
		mHelper.setBooleanValue(this.showMyTaskRedPoint, showMyTaskRedPoint);
	}

	public void setShowUserRedpoint(boolean showUserRedpoint) {
		mHelper.setBooleanValue(this.showUserRedpoint, showUserRedpoint);
	}

	public void setSign(String sign) {
		mHelper.setValue(this.sign, sign);
	}

	public void setTags_count(String tags_count) {
		mHelper.setValue(this.tags_count, tags_count);
	}

	public void setUidnick(String nick) {
		mHelper.setValue(uidnick, nick);
	}

	@Override
	public String toString() {
		return "User {" + "email:" + this.email + "}";
	}

}
