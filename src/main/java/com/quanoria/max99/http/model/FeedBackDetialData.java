/*
 * Carries one feedback entry as Strings: its category, content, contact, reply and timestamps. It
 * is Parcelable so it can be passed between Android components. writeToParcel and the Parcel
 * constructor must handle the nine fields in the same order, because a Parcel stores values by
 * position, not by name, and CREATOR is the hook Android uses to rebuild instances.
 */
package com.quanoria.max99.http.model;

import android.os.Parcel;
import android.os.Parcelable;

/** 
 * 意见反馈详情实体
 */
public class FeedBackDetialData implements Parcelable{

	private String id;
	private String uid;
	private String cat_id;
	private String cat_name;
	private String content;
	private String reply_content;
	private String contact;
	private String create_time;
	private String reply_time;

	/**
	 * Android looks up this public static CREATOR field by name to unmarshal the class; newArray
	 * supports typed array creation.
	 */
	public static final Parcelable.Creator<FeedBackDetialData> CREATOR = new Creator<FeedBackDetialData>() {
		
		@Override
		public FeedBackDetialData[] newArray(int size) {
			return new FeedBackDetialData[size];
		}
		
		@Override
		public FeedBackDetialData createFromParcel(Parcel source) {
			return new FeedBackDetialData(source);
		}
	};
	
	public FeedBackDetialData() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes: id, uid, cat_id, cat_name, content,
	 * reply_content, contact, create_time, reply_time. Adding a field in one place but not the
	 * other shifts every later value into the wrong field.
	 */
	protected FeedBackDetialData(Parcel source) {
		id = source.readString();
		uid = source.readString();
		cat_id = source.readString();
		cat_name = source.readString();
		content = source.readString();
		reply_content = source.readString();
		contact = source.readString();
		create_time = source.readString();
		reply_time = source.readString();
	}

	/**
	 * Returns 0 because no file descriptors are written into the Parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public String getCat_id() {
		return cat_id;
	}

	public String getCat_name() {
		return cat_name;
	}

	public String getContact() {
		return contact;
	}

	public String getContent() {
		return content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getId() {
		return id;
	}

	public String getReply_content() {
		return reply_content;
	}

	public String getReply_time() {
		return reply_time;
	}

	public String getUid() {
		return uid;
	}

	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}

	public void setCat_name(String cat_name) {
		this.cat_name = cat_name;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setReply_content(String reply_content) {
		this.reply_content = reply_content;
	}

	public void setReply_time(String reply_time) {
		this.reply_time = reply_time;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	@Override
	public String toString() {
		return "FeedBackDetialData{" +
				"id='" + id + '\'' +
				", uid='" + uid + '\'' +
				", cat_id='" + cat_id + '\'' +
				", cat_name='" + cat_name + '\'' +
				", content='" + content + '\'' +
				", reply_content='" + reply_content + '\'' +
				", contact='" + contact + '\'' +
				", create_time='" + create_time + '\'' +
				", reply_time='" + reply_time + '\'' +
				'}';
	}

	/**
	 * Parcel.writeString accepts null and readString gives it back as null, so unset fields
	 * survive the round trip; keep this sequence matched to the constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(uid);
		dest.writeString(cat_id);
		dest.writeString(cat_name);
		dest.writeString(content);
		dest.writeString(reply_content);
		dest.writeString(contact);
		dest.writeString(create_time);
		dest.writeString(reply_time);
	}
}
