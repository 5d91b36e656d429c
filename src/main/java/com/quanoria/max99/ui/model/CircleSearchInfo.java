/*
 * One circle from a search result, passed between components as a Parcelable. There are no
 * setters, so outside this class the fields are filled only through createFromParcel.
 */
package com.quanoria.max99.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索到的圈子：status "2" 为已开通，其余为申请中
 */
public class CircleSearchInfo implements Parcelable {

	private String circle_id;

	private String name;

	private String logo_url;

	private String status;

	public String getCircle_id() {
		return circle_id;
	}

	public String getName() {
		return name;
	}

	public String getLogo_url() {
		return logo_url;
	}

	public String getStatus() {
		return status;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The fields are written in the order circle_id, name, logo_url, status, and
		// createFromParcel reads the same four strings in the same order. Adding or moving a field
		// needs the same change in both places, or every later value shifts.
		dest.writeString(circle_id);
		dest.writeString(name);
		dest.writeString(logo_url);
		dest.writeString(status);
	}

	public static final Creator<CircleSearchInfo> CREATOR = new Creator<CircleSearchInfo>() {
		@Override
		public CircleSearchInfo createFromParcel(Parcel in) {
			CircleSearchInfo info = new CircleSearchInfo();
			info.circle_id = in.readString();
			info.name = in.readString();
			info.logo_url = in.readString();
			info.status = in.readString();
			return info;
		}

		@Override
		public CircleSearchInfo[] newArray(int size) {
			return new CircleSearchInfo[size];
		}
	};

	@Override
	public String toString() {
		// logo_url is left out of this text, so two instances that differ only in logo print
		// alike.
		return "CircleSearchInfo{circle_id=" + circle_id + ", name=" + name + ", status=" + status + "}";
	}
}
