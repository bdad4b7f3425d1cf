/*
 * Holds one numbered option with its title and a true/false flag, and copies them through a Parcel
 * as two strings followed by one byte.
 */
package kr.co.galnetra.module.quiz.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AskBean implements Parcelable
{
    private String ask_seq;
    private String ask_title;
    private boolean ask_answer;

    public AskBean(){}

    /**
     * Order must mirror writeToParcel; any byte other than 0 reads back as true.
     */
    protected AskBean(Parcel in) {
        ask_seq = in.readString();
        ask_title = in.readString();
        ask_answer = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is written as 1 or 0 because it travels as a single byte.
        dest.writeString(ask_seq);
        dest.writeString(ask_title);
        dest.writeByte((byte) (ask_answer ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild AskBean objects and arrays from
     * a Parcel.
     */
    public static final Creator<AskBean> CREATOR = new Creator<AskBean>() {
        @Override
        public AskBean createFromParcel(Parcel in) {
            return new AskBean(in);
        }

        @Override
        public AskBean[] newArray(int size) {
            return new AskBean[size];
        }
    };

    public String getAsk_seq()
    {
        return ask_seq;
    }

    public void setAsk_seq(String ask_seq)
    {
        this.ask_seq = ask_seq;
    }

    public String getAsk_title()
    {
        return ask_title;
    }

    public void setAsk_title(String ask_title)
    {
        this.ask_title = ask_title;
    }

    public boolean isAsk_answer()
    {
        return ask_answer;
    }

    public void setAsk_answer(boolean ask_answer)
    {
        this.ask_answer = ask_answer;
    }
}
