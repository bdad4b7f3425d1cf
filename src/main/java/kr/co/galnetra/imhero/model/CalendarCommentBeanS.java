/*
 * A data holder for one calendar comment, made up of two ints and twelve strings, that can be
 * passed between Android components as a Parcelable. The private constructor-from-Parcel and
 * writeToParcel must process the fields in exactly the same order and with the same types, because
 * a Parcel carries no field names. The CREATOR field is how the framework rebuilds instances. The
 * remaining members are plain accessors and a debug string with no validation or conversion.
 */
package kr.co.galnetra.imhero.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CalendarCommentBeanS implements Parcelable {
    /**
     * Numeric identifiers are kept as int; every other value, including date and times, is kept as
     * raw strings with no parsing.
     */
    private int calendar_idx;
    private int mb_idx;
    private String mb_name;
    private String mb_profile;
    private String mb_profile_path;
    private String calendar_comment_color;
    private String calendar_comment_cate;
    private String calendar_comment_title;
    private String calendar_comment_msg;
    private String calendar_comment_date;
    private String calendar_comment_stime;
    private String calendar_comment_etime;
    private String calendar_comment_place;
    /**
     * Any field may be null until set, because the no-argument constructor leaves all strings
     * unset.
     */
    private String comment_regdate;

    public CalendarCommentBeanS() {

    }


    /**
     * Reads happen in the exact order of writeToParcel, two ints and then twelve strings. Adding,
     * removing or reordering a field on one side only would shift every later value into the wrong
     * field.
     */
    protected CalendarCommentBeanS(Parcel in) {
        calendar_idx = in.readInt();
        mb_idx = in.readInt();
        mb_name = in.readString();
        mb_profile = in.readString();
        mb_profile_path = in.readString();
        calendar_comment_color = in.readString();
        calendar_comment_cate = in.readString();
        calendar_comment_title = in.readString();
        calendar_comment_msg = in.readString();
        calendar_comment_date = in.readString();
        calendar_comment_stime = in.readString();
        calendar_comment_etime = in.readString();
        calendar_comment_place = in.readString();
        comment_regdate = in.readString();
    }

    /**
     * Parcelable requires a public static field with exactly this name. Without it, unparcelling
     * this type fails at runtime.
     */
    public static final Creator<CalendarCommentBeanS> CREATOR = new Creator<CalendarCommentBeanS>() {
        @Override
        public CalendarCommentBeanS createFromParcel(Parcel in) {
            return new CalendarCommentBeanS(in);
        }

        @Override
        public CalendarCommentBeanS[] newArray(int size) {
            // Returns an array of the requested size filled with nulls; the framework fills it
            // element by element.
            return new CalendarCommentBeanS[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings written as null come back as null from readString, so null fields survive the
        // round trip.
        dest.writeInt(calendar_idx);
        dest.writeInt(mb_idx);
        dest.writeString(mb_name);
        dest.writeString(mb_profile);
        dest.writeString(mb_profile_path);
        dest.writeString(calendar_comment_color);
        dest.writeString(calendar_comment_cate);
        dest.writeString(calendar_comment_title);
        dest.writeString(calendar_comment_msg);
        dest.writeString(calendar_comment_date);
        dest.writeString(calendar_comment_stime);
        dest.writeString(calendar_comment_etime);
        dest.writeString(calendar_comment_place);
        dest.writeString(comment_regdate);
    }


    /**
     * The accessors store and return values unchanged, so callers are responsible for any
     * formatting or range checks.
     */
    public int getCalendar_idx() {
        return calendar_idx;
    }

    public void setCalendar_idx(int calendar_idx) {
        this.calendar_idx = calendar_idx;
    }

    public int getMb_idx() {
        return mb_idx;
    }

    public void setMb_idx(int mb_idx) {
        this.mb_idx = mb_idx;
    }

    public String getMb_name() {
        return mb_name;
    }

    public void setMb_name(String mb_name) {
        this.mb_name = mb_name;
    }

    public String getMb_profile() {
        return mb_profile;
    }

    public void setMb_profile(String mb_profile) {
        this.mb_profile = mb_profile;
    }

    public String getMb_profile_path() {
        return mb_profile_path;
    }

    public void setMb_profile_path(String mb_profile_path) {
        this.mb_profile_path = mb_profile_path;
    }

    public String getCalendar_comment_color() {
        return calendar_comment_color;
    }

    public void setCalendar_comment_color(String calendar_comment_color) {
        this.calendar_comment_color = calendar_comment_color;
    }

    public String getCalendar_comment_cate() {
        return calendar_comment_cate;
    }

    public void setCalendar_comment_cate(String calendar_comment_cate) {
        this.calendar_comment_cate = calendar_comment_cate;
    }

    public String getCalendar_comment_title() {
        return calendar_comment_title;
    }

    public void setCalendar_comment_title(String calendar_comment_title) {
        this.calendar_comment_title = calendar_comment_title;
    }

    public String getCalendar_comment_msg() {
        return calendar_comment_msg;
    }

    public void setCalendar_comment_msg(String calendar_comment_msg) {
        this.calendar_comment_msg = calendar_comment_msg;
    }

    public String getCalendar_comment_date() {
        return calendar_comment_date;
    }

    public void setCalendar_comment_date(String calendar_comment_date) {
        this.calendar_comment_date = calendar_comment_date;
    }

    public String getCalendar_comment_stime() {
        return calendar_comment_stime;
    }

    public void setCalendar_comment_stime(String calendar_comment_stime) {
        this.calendar_comment_stime = calendar_comment_stime;
    }

    public String getCalendar_comment_etime() {
        return calendar_comment_etime;
    }

    public void setCalendar_comment_etime(String calendar_comment_etime) {
        this.calendar_comment_etime = calendar_comment_etime;
    }

    public String getCalendar_comment_place() {
        return calendar_comment_place;
    }

    public void setCalendar_comment_place(String calendar_comment_place) {
        this.calendar_comment_place = calendar_comment_place;
    }

    public String getComment_regdate() {
        return comment_regdate;
    }

    public void setComment_regdate(String comment_regdate) {
        this.comment_regdate = comment_regdate;
    }

    /**
     * String fields are wrapped in single quotes; a null field prints as 'null', which looks the
     * same as the literal text "null".
     */
    @Override
    public String toString() {
        return "CalendarCommentBeanS{" +
                "calendar_idx=" + calendar_idx +
                ", mb_idx=" + mb_idx +
                ", mb_name='" + mb_name + '\'' +
                ", mb_profile='" + mb_profile + '\'' +
                ", mb_profile_path='" + mb_profile_path + '\'' +
                ", calendar_comment_color='" + calendar_comment_color + '\'' +
                ", calendar_comment_cate='" + calendar_comment_cate + '\'' +
                ", calendar_comment_title='" + calendar_comment_title + '\'' +
                ", calendar_comment_msg='" + calendar_comment_msg + '\'' +
                ", calendar_comment_date='" + calendar_comment_date + '\'' +
                ", calendar_comment_stime='" + calendar_comment_stime + '\'' +
                ", calendar_comment_etime='" + calendar_comment_etime + '\'' +
                ", calendar_comment_place='" + calendar_comment_place + '\'' +
                ", comment_regdate='" + comment_regdate + '\'' +
                '}';
    }
}
