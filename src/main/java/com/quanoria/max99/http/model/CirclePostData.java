/*
 * Model of a circle's post page: the is_final and url_template strings, the circle's info and the
 * list of posts. CircleInfoEntity implements Parcelable, so that info can travel in an Intent or
 * Bundle. Its writeToParcel and CREATOR handle the same fourteen strings in the same order.
 * DataListEntity reuses the hot-post record without change.
 */
package com.quanoria.max99.http.model;

import java.util.List;

public class CirclePostData {

	/**
	 * Kept as a string rather than a boolean, so callers compare its text.
	 */
	private String is_final;
	private String url_template;
	/**
	 * The info is parcelable on its own, so it can be passed to another screen without the post
	 * list.
	 */
	private CircleInfoEntity circle_info;
	/**
	 * Entries are the nested DataListEntity, which is the hot-post record under this class's name.
	 */
	private List<DataListEntity> data_list;

	public String getIs_final() {
		return is_final;
	}

	public void setIs_final(String is_final) {
		this.is_final = is_final;
	}

	public String getUrl_template() {
		return url_template;
	}

	public void setUrl_template(String url_template) {
		this.url_template = url_template;
	}

	public CircleInfoEntity getCircle_info() {
		return circle_info;
	}

	public void setCircle_info(CircleInfoEntity circle_info) {
		this.circle_info = circle_info;
	}

	public List<DataListEntity> getData_list() {
		return data_list;
	}

	public void setData_list(List<DataListEntity> data_list) {
		this.data_list = data_list;
	}

	/**
	 * Creator below resolves to Parcelable.Creator, a member type inherited from the implemented
	 * interface, so no import is needed.
	 */
	public static class CircleInfoEntity implements android.os.Parcelable {

		@Override
		public int describeContents() {
			// Returns 0 because the parcel holds only strings and no file descriptors.
			return 0;
		}

		@Override
		public void writeToParcel(android.os.Parcel dest, int flags) {
			// The write order is the format. createFromParcel reads the fields back by position,
			// so a new field must be added at the same place in both methods, or every later value
			// shifts into the wrong field.
			dest.writeString(tid);
			dest.writeString(circle_id);
			dest.writeString(creator_id);
			dest.writeString(name);
			dest.writeString(logo_url);
			dest.writeString(bg_url);
			dest.writeString(follow_count);
			dest.writeString(dynamic_count);
			dest.writeString(is_follow);
			dest.writeString(is_sign_in);
			dest.writeString(share_title);
			dest.writeString(share_describe);
			dest.writeString(share_image);
			dest.writeString(share_url);
		}

		public static final Creator<CircleInfoEntity> CREATOR = new Creator<CircleInfoEntity>() {
			@Override
			public CircleInfoEntity createFromParcel(android.os.Parcel in) {
				// writeString and readString keep nulls, so fields that were never set stay null
				// after the round trip.
				CircleInfoEntity e = new CircleInfoEntity();
				e.tid = in.readString();
				e.circle_id = in.readString();
				e.creator_id = in.readString();
				e.name = in.readString();
				e.logo_url = in.readString();
				e.bg_url = in.readString();
				e.follow_count = in.readString();
				e.dynamic_count = in.readString();
				e.is_follow = in.readString();
				e.is_sign_in = in.readString();
				e.share_title = in.readString();
				e.share_describe = in.readString();
				e.share_image = in.readString();
				e.share_url = in.readString();
				return e;
			}

			@Override
			public CircleInfoEntity[] newArray(int size) {
				// Parcel calls this to build typed arrays of this class.
				return new CircleInfoEntity[size];
			}
		};

		/**
		 * All fourteen fields are strings, including the counts and the is_follow and is_sign_in
		 * flags, so callers parse them as needed.
		 */
		private String tid;
		private String circle_id;
		private String creator_id;
		private String name;
		private String logo_url;
		private String bg_url;
		private String follow_count;
		private String dynamic_count;
		private String is_follow;
		private String is_sign_in;
		private String share_title;
		private String share_describe;
		private String share_image;
		private String share_url;

		public String getTid() {
			return tid;
		}

		public void setTid(String tid) {
			this.tid = tid;
		}

		public String getCircle_id() {
			return circle_id;
		}

		public void setCircle_id(String circle_id) {
			this.circle_id = circle_id;
		}

		public String getCreator_id() {
			return creator_id;
		}

		public void setCreator_id(String creator_id) {
			this.creator_id = creator_id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getLogo_url() {
			return logo_url;
		}

		public void setLogo_url(String logo_url) {
			this.logo_url = logo_url;
		}

		public String getBg_url() {
			return bg_url;
		}

		public void setBg_url(String bg_url) {
			this.bg_url = bg_url;
		}

		public String getFollow_count() {
			return follow_count;
		}

		public void setFollow_count(String follow_count) {
			this.follow_count = follow_count;
		}

		public String getDynamic_count() {
			return dynamic_count;
		}

		public void setDynamic_count(String dynamic_count) {
			this.dynamic_count = dynamic_count;
		}

		public String getIs_follow() {
			return is_follow;
		}

		public void setIs_follow(String is_follow) {
			this.is_follow = is_follow;
		}

		public String getIs_sign_in() {
			return is_sign_in;
		}

		public void setIs_sign_in(String is_sign_in) {
			this.is_sign_in = is_sign_in;
		}

		public String getShare_title() {
			return share_title;
		}

		public void setShare_title(String share_title) {
			this.share_title = share_title;
		}

		public String getShare_describe() {
			return share_describe;
		}

		public void setShare_describe(String share_describe) {
			this.share_describe = share_describe;
		}

		public String getShare_image() {
			return share_image;
		}

		public void setShare_image(String share_image) {
			this.share_image = share_image;
		}

		public String getShare_url() {
			return share_url;
		}

		public void setShare_url(String share_url) {
			this.share_url = share_url;
		}

	}

	/** A post of the circle: the same record as a hot post. */
	public static class DataListEntity extends HotPostData.DataListEntity {
	}
}
