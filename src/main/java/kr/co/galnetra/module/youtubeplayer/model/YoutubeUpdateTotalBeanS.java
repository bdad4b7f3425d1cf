/*
 * Holds an update count as an int and a JSON payload kept as a raw string, and can be sent through
 * a Parcel. The Parcel constructor reads the int and then the string, the order writeToParcel
 * writes them in, so both must change together.
 */
package kr.co.galnetra.module.youtubeplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class YoutubeUpdateTotalBeanS implements Parcelable {
    private int youtube_update_total;
    private String youtube_update_json;

    public YoutubeUpdateTotalBeanS() {}

    /**
     * Only CREATOR and subclasses can call this constructor. Other code builds instances with the
     * no-argument constructor and the setters.
     */
    protected YoutubeUpdateTotalBeanS(Parcel in) {
        youtube_update_total = in.readInt();
        youtube_update_json = in.readString();
    }

    public static final Creator<YoutubeUpdateTotalBeanS> CREATOR = new Creator<YoutubeUpdateTotalBeanS>() {
        @Override
        public YoutubeUpdateTotalBeanS createFromParcel(Parcel in) {
            return new YoutubeUpdateTotalBeanS(in);
        }

        @Override
        public YoutubeUpdateTotalBeanS[] newArray(int size) {
            return new YoutubeUpdateTotalBeanS[size];
        }
    };

    public int getYoutube_update_total() {
        return youtube_update_total;
    }

    public void setYoutube_update_total(int youtube_update_total) {
        this.youtube_update_total = youtube_update_total;
    }

    /**
     * The JSON text is stored as a plain string and is not parsed here.
     */
    public String getYoutube_update_json() {
        return youtube_update_json;
    }

    public void setYoutube_update_json(String youtube_update_json) {
        this.youtube_update_json = youtube_update_json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(youtube_update_total);
        parcel.writeString(youtube_update_json);
    }

    @Override
    public String toString() {
        return "YoutubeUpdateTotalBeanS{" +
                "youtube_update_total=" + youtube_update_total +
                ", youtube_update_json='" + youtube_update_json + '\'' +
                '}';
    }
}
