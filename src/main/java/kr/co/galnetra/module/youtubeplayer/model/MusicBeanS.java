/*
 * Carries one music entry as five strings plus a play flag, and can be sent through a Parcel.
 * writeToParcel and the Parcel constructor handle the five strings in the same fixed order: index,
 * title, video id, path, duration. Each of the two must keep matching the other. The play flag is
 * not written, so a copy rebuilt from a Parcel always starts with isPlay false.
 */
package kr.co.galnetra.module.youtubeplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MusicBeanS implements Parcelable{

    private String res_music_idx;
    private String res_music_title;
    private String res_music_video_id;
    private String res_music_path;
    private String res_music_duration;

    private boolean isPlay = false;

    public MusicBeanS() {

    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them. A new field must be added
     * at the same position in both methods, or every later field shifts into the wrong slot.
     */
    public MusicBeanS(Parcel parcel) {
        this.res_music_idx = parcel.readString();
        this.res_music_title = parcel.readString();
        this.res_music_video_id = parcel.readString();
        this.res_music_path = parcel.readString();
        this.res_music_duration = parcel.readString();
    }

    @Override
    public int describeContents() {
        // Zero tells the platform that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(res_music_idx);
        parcel.writeString(res_music_title);
        parcel.writeString(res_music_video_id);
        parcel.writeString(res_music_path);
        parcel.writeString(res_music_duration);
    }

    /**
     * Used by the platform to rebuild MusicBeanS objects, and arrays of them, from a Parcel.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public MusicBeanS createFromParcel(Parcel in) {
            return new MusicBeanS(in);
        }

        @Override
        public MusicBeanS[] newArray(int size) {
            return new MusicBeanS[size];
        }
    };

    public String getRes_music_idx() {
        return res_music_idx;
    }

    public void setRes_music_idx(String res_music_idx) {
        this.res_music_idx = res_music_idx;
    }

    public String getRes_music_title() {
        return res_music_title;
    }

    public void setRes_music_title(String res_music_title) {
        this.res_music_title = res_music_title;
    }

    public String getRes_music_video_id() {
        return res_music_video_id;
    }

    public void setRes_music_video_id(String res_music_video_id) {
        this.res_music_video_id = res_music_video_id;
    }

    public String getRes_music_path() {
        return res_music_path;
    }

    public void setRes_music_path(String res_music_path) {
        this.res_music_path = res_music_path;
    }

    public String getRes_music_duration() {
        return res_music_duration;
    }

    public void setRes_music_duration(String res_music_duration) {
        this.res_music_duration = res_music_duration;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    @Override
    public String toString() {
        // Lists every field, including isPlay, which parcelling leaves out.
        return "MusicBeanS{" +
                "res_music_idx='" + res_music_idx + '\'' +
                ", res_music_title='" + res_music_title + '\'' +
                ", res_music_video_id='" + res_music_video_id + '\'' +
                ", res_music_path='" + res_music_path + '\'' +
                ", res_music_duration='" + res_music_duration + '\'' +
                ", isPlay=" + isPlay +
                '}';
    }
}
