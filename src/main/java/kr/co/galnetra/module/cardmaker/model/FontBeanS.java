/*
 * Parcelable description of one font: its index, display name, file name and file path as strings,
 * plus a flag for whether it has been downloaded. The strings are parceled in declared order,
 * followed by the flag encoded as an int. The Parcel constructor reads them back in that same
 * sequence, and CREATOR delegates to it.
 */
package kr.co.galnetra.module.cardmaker.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FontBeanS implements Parcelable {

    private String res_fonts_idx;
    private String res_fonts_name;
    private String res_fonts_file_name;
    private String res_fonts_file_path;
    /**
     * The download state; isDownload() reads it and setDownload() changes it.
     */
    private boolean isDownload;

    /**
     * Leaves every string field null and the download flag false.
     */
    public FontBeanS() {

    }

    public String getRes_fonts_idx() {
        return res_fonts_idx;
    }

    public void setRes_fonts_idx(String res_fonts_idx) {
        this.res_fonts_idx = res_fonts_idx;
    }

    public String getRes_fonts_name() {
        return res_fonts_name;
    }

    public void setRes_fonts_name(String res_fonts_name) {
        this.res_fonts_name = res_fonts_name;
    }

    public String getRes_fonts_file_name() {
        return res_fonts_file_name;
    }

    public void setRes_fonts_file_name(String res_fonts_file_name) {
        this.res_fonts_file_name = res_fonts_file_name;
    }

    public String getRes_fonts_file_path() {
        return res_fonts_file_path;
    }

    public void setRes_fonts_file_path(String res_fonts_file_path) {
        this.res_fonts_file_path = res_fonts_file_path;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public FontBeanS(Parcel parcel) {
        res_fonts_idx = parcel.readString();
        res_fonts_name = parcel.readString();
        res_fonts_file_name = parcel.readString();
        res_fonts_file_path = parcel.readString();

        // Only the value 1 gives true; 0 or any other int read here gives false, matching the 1/0
        // written in writeToParcel.
        isDownload = parcel.readInt() == 1 ? true : false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(res_fonts_idx);
        parcel.writeString(res_fonts_name);
        parcel.writeString(res_fonts_file_name);
        parcel.writeString(res_fonts_file_path);

        // Parcel has no plain boolean write used here, so the flag goes out as 1 for true and 0
        // for false.
        parcel.writeInt(isDownload ? 1 : 0);
    }

    /**
     * Android finds this static field by its name, CREATOR, to rebuild FontBeanS objects and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator(){

        @Override
        public FontBeanS createFromParcel(Parcel parcel) {
            return new FontBeanS(parcel);
        }

        @Override
        public FontBeanS[] newArray(int i) {
            return new FontBeanS[i];
        }
    };
}
