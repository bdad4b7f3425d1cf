/*
 * Parcelable settings for one card, all held as strings: the frame, image paths, background, title
 * styling and a giphy path. Four getters fill a null field with a default and store it, so the
 * default also appears in later parceling and toString output. bg_path and bg_color default to an
 * empty string. title_align_h and title_align_v default to Gravity.LEFT and Gravity.TOP, converted
 * through StringUtil.intToString. The Parcel constructor reads all fourteen fields in exactly the
 * order writeToParcel writes them.
 */
package kr.co.galnetra.module.cardmaker.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;

import kr.co.galnetra.module.common.util.StringUtil;

public class CardInfoBean implements Parcelable {
	/**
	 * Background kinds: a solid color or an image.
	 */
	public enum BGTYPE {
		COLOR,//배경바탕
		BITMAP//배경이미지.
	}

	private String frame;
	private String image_album_path;
	private String image_result_path;
	/**
	 * Held as a String, not as a BGTYPE value.
	 */
	private String bg_type;
	private String bg_path;
	private String bg_color;
	private String title;
	private String title_color;
	/**
	 * Size kept as text; callers convert it to a number themselves.
	 */
	private String title_size;
	private String title_align_h;
	private String title_align_v;
	private String title_font;
	private String title_bold;
	private String giphy_path;

	public CardInfoBean(){

	}

	/**
	 * Fourteen sequential readString calls; a new field must be added at the same position here
	 * and in writeToParcel, or every later value shifts.
	 */
	public CardInfoBean(Parcel parcel) {

		frame = parcel.readString();
		image_album_path = parcel.readString();
		image_result_path = parcel.readString();
		bg_type = parcel.readString();
		bg_path = parcel.readString();
		bg_color = parcel.readString();
		title = parcel.readString();
		title_color = parcel.readString();
		title_size = parcel.readString();
		title_align_h = parcel.readString();
		title_align_v = parcel.readString();
		title_font = parcel.readString();
		title_bold = parcel.readString();
		giphy_path = parcel.readString();

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flag) {

		parcel.writeString(frame);
		parcel.writeString(image_album_path);
		parcel.writeString(image_result_path);
		parcel.writeString(bg_type);
		parcel.writeString(bg_path);
		parcel.writeString(bg_color);
		parcel.writeString(title);
		parcel.writeString(title_color);
		parcel.writeString(title_size);
		parcel.writeString(title_align_h);
		parcel.writeString(title_align_v);
		parcel.writeString(title_font);
		parcel.writeString(title_bold);
		parcel.writeString(giphy_path);


	}

	public static final Parcelable.Creator<CardInfoBean> CREATOR = new Parcelable.Creator<CardInfoBean>(){

		@Override
		public CardInfoBean createFromParcel(Parcel parcel) {
			return new CardInfoBean(parcel);
		}

		@Override
		public CardInfoBean[] newArray(int i) {
			return new CardInfoBean[i];
		}
	};

	public String getFrame() {
		return frame;
	}

	public void setFrame(String frame) {
		this.frame = frame;
	}

	public String getImage_album_path() {
		return image_album_path;
	}

	public void setImage_album_path(String image_album_path) {
		this.image_album_path = image_album_path;
	}

	public String getImage_result_path() {
		return image_result_path;
	}

	public void setImage_result_path(String image_result_path) {
		this.image_result_path = image_result_path;
	}

	public String getBg_type() {
		return bg_type;
	}

	public void setBg_type(String bg_type) {
		this.bg_type = bg_type;
	}

	public String getBg_path() {
		// If bg_path is null, the first get stores "" in the field, so a later writeToParcel
		// writes "" rather than null.
		if(StringUtil.isNull(bg_path)) {
			bg_path = "";
		}
		return bg_path;
	}

	public void setBg_path(String bg_path) {
		this.bg_path = bg_path;
	}

	public String getBg_color() {
		if(StringUtil.isNull(bg_color)) {
			bg_color = "";
		}
		return bg_color;
	}

	public void setBg_color(String bg_color) {
		this.bg_color = bg_color;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle_color() {
		return title_color;
	}

	public void setTitle_color(String title_color) {
		this.title_color = title_color;
	}

	public String getTitle_size() {
		return title_size;
	}

	public void setTitle_size(String title_size) {
		this.title_size = title_size;
	}

	public String getTitle_align_h() {
		if(StringUtil.isNull(title_align_h)) {
			// The default stays in the field as StringUtil.intToString's string form of the
			// Gravity.LEFT constant, so later reads skip this branch.
			title_align_h = StringUtil.intToString(Gravity.LEFT);
		}
		return title_align_h;
	}

	public void setTitle_align_h(String title_align_h) {
		this.title_align_h = title_align_h;
	}

	public String getTitle_align_v() {
		if(StringUtil.isNull(title_align_v)) {
			// Same lazy default as above, using Gravity.TOP for the vertical alignment.
			title_align_v = StringUtil.intToString(Gravity.TOP);
		}
		return title_align_v;
	}

	public void setTitle_align_v(String title_align_v) {
		this.title_align_v = title_align_v;
	}

	public String getTitle_font() {
		return title_font;
	}

	public void setTitle_font(String title_font) {
		this.title_font = title_font;
	}

	public String getTitle_bold() {
		return title_bold;
	}

	public void setTitle_bold(String title_bold) {
		this.title_bold = title_bold;
	}

	public String getGiphy_path() {
		return giphy_path;
	}

	public void setGiphy_path(String giphy_path) {
		this.giphy_path = giphy_path;
	}

	@Override
	public String toString() {
		return "CardInfoBean{" +
				"frame='" + frame + '\'' +
				", image_album_path='" + image_album_path + '\'' +
				", image_result_path='" + image_result_path + '\'' +
				", bg_type='" + bg_type + '\'' +
				", bg_path='" + bg_path + '\'' +
				", bg_color='" + bg_color + '\'' +
				", title='" + title + '\'' +
				", title_color='" + title_color + '\'' +
				", title_size='" + title_size + '\'' +
				", title_align_h='" + title_align_h + '\'' +
				", title_font='" + title_font + '\'' +
				", title_bold='" + title_bold + '\'' +
				", giphy_path='" + giphy_path + '\'' +
				'}';
	}

}
