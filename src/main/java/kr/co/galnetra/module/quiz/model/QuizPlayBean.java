/*
 * Holds the state of one quiz play, its stage, lap time and registration date, as plain strings
 * and copies them through a Parcel in that order.
 */
package kr.co.galnetra.module.quiz.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QuizPlayBean implements Parcelable
{

    /**
     * Stage 단계
     */
    private String quiz_stage;

    /**
     * 지나간 시간
     */
    private String quiz_lap_time;

    /**
     * 등록일
     */
    private String quiz_regdate;


    public QuizPlayBean(){}


    /**
     * Reads stage, lap time, then date, matching writeToParcel; a mismatch would put each value
     * into the wrong field.
     */
    protected QuizPlayBean(Parcel in) {
        quiz_stage = in.readString();
        quiz_lap_time = in.readString();
        quiz_regdate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(quiz_stage);
        dest.writeString(quiz_lap_time);
        dest.writeString(quiz_regdate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static CREATOR by name to rebuild QuizPlayBean objects and arrays.
     */
    public static final Creator<QuizPlayBean> CREATOR = new Creator<QuizPlayBean>() {
        @Override
        public QuizPlayBean createFromParcel(Parcel in) {
            return new QuizPlayBean(in);
        }

        @Override
        public QuizPlayBean[] newArray(int size) {
            return new QuizPlayBean[size];
        }
    };

    public String getQuiz_stage()
    {
        return quiz_stage;
    }

    public void setQuiz_stage(String quiz_stage)
    {
        this.quiz_stage = quiz_stage;
    }

    /**
     * The lap time is returned exactly as stored; no unit or format is applied here.
     */
    public String getQuiz_lap_time()
    {
        return quiz_lap_time;
    }

    public void setQuiz_lap_time(String quiz_lap_time)
    {
        this.quiz_lap_time = quiz_lap_time;
    }

    public String getQuiz_regdate()
    {
        return quiz_regdate;
    }

    public void setQuiz_regdate(String quiz_regdate)
    {
        this.quiz_regdate = quiz_regdate;
    }
}
