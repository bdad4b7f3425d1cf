/*
 * Parcelable record of one card: an index, a photo path and a registration date, all held as
 * strings. writeToParcel writes the three fields in declared order, and the Parcel constructor
 * reads them back in that same order, which the CREATOR uses to rebuild instances.
 */
package kr.co.galnetra.module.cardmaker.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CardBean  implements Parcelable {

    private String card_idx;
    private String card_photo_path;
    private String regdate;

    public CardBean() {
    }

    /**
     * The read order must match writeToParcel exactly, because Parcel data has no field names;
     * swapping two lines would silently exchange values.
     */
    protected CardBean(Parcel in) {
        card_idx = in.readString();
        card_photo_path = in.readString();
        regdate = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(card_idx);
        dest.writeString(card_photo_path);
        dest.writeString(regdate);
    }

    public static final Creator<CardBean> CREATOR = new Creator<CardBean>() {
        @Override
        public CardBean createFromParcel(Parcel in) {
            return new CardBean(in);
        }

        @Override
        public CardBean[] newArray(int size) {
            return new CardBean[size];
        }
    };

    public String getCard_idx() {
        return card_idx;
    }

    public void setCard_idx(String card_idx) {
        this.card_idx = card_idx;
    }

    public String getCard_photo_path() {
        return card_photo_path;
    }

    public void setCard_photo_path(String card_photo_path) {
        this.card_photo_path = card_photo_path;
    }

    public String getRegdate() {
        return regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }
}
