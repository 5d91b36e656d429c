/*
 * Reads and writes user profile values through a PrefsHelper built from the given context. Each
 * getter and setter pairs one fixed key with getValue or setValue. getId transforms the stored id
 * on read, while setId stores it unchanged, and clear hands removal to the helper.
 */
package com.quanoria.lol.data;

import android.content.Context;

import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.PrefsHelper;

/**
 * Profile fields kept through PrefsHelper. Each String field holds a preference key, not a
 * value.
 */
public class UserInfo {
	/**
	 * Values already stored under these key strings can only be read back if the keys stay
	 * unchanged.
	 */
	private String id = "id";
	private String email = "email";
	private String nickname = "nickname";
	private String avatar = "avatar";
	private String level = "level";
	private String address = "address";
	private String sex = "sex";
	private String sign = "sign";
	private String birthday = "birthday";

	PrefsHelper mHelper;

	public UserInfo(Context pContext) {
		// The helper is built once per UserInfo and used by every accessor below.
		mHelper = new PrefsHelper(pContext);
	}

	public String getBirthday() {
		return mHelper.getValue(birthday);
	}
	
	public void setBirthday(String birthday) {
	    // The parameter shadows the field, so this.birthday is the key and birthday is the value.
	    mHelper.setValue(this.birthday, birthday);
	}
	
    public String getSign() {
        return mHelper.getValue(sign);
    }
    
    public void setSign(String sign) {
        mHelper.setValue(this.sign, sign);
    }
	
	public String getLevel() {
		return mHelper.getValue(level);
	}

	public void setLevel(String level) {
		mHelper.setValue(this.level, level);
	}

	public String getAvatar() {
		return mHelper.getValue(avatar);
	}

	public void setAvatar(String avatar) {
		mHelper.setValue(this.avatar, avatar);
	}

	public String getNickname() {
		return mHelper.getValue(nickname);
	}

	public void setNickname(String nickname) {
		mHelper.setValue(this.nickname, nickname);
	}

	public String getAddress() {
		return mHelper.getValue(address);
	}

	public void setAddress(String address) {
		mHelper.setValue(this.address, address);
	}

	public String getEmail() {
		return mHelper.getValue(email);
	}

	public void setEmail(String email) {
		mHelper.setValue(this.email, email);
	}

	public String getId() {
		// Returns the stored id passed through DesCipher.DesEncrypt. getUidd returns it as stored.
		return DesCipher.DesEncrypt(mHelper.getValue(id));
	}

    public String getUidd() {
        return mHelper.getValue(id);
    }

	/**
	 * Stores the id unchanged; only getId applies DesCipher, on each read.
	 */
	public void setId(String id) {
		mHelper.setValue(this.id, id);
	}

	/**
	 * Delegates to PrefsHelper.clearHelper rather than removing the nine keys one by one.
	 */
	public void clear() {
		mHelper.clearHelper();
	}

	public String getSex() {
		return mHelper.getValue(sex);
	}

	public void setSex(String sex) {
		mHelper.setValue(this.sex, sex);
	}

}
