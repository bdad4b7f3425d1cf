/*
 * Records a player's chosen option for one QuizBeanS and whether it matched that quiz's answer,
 * and carries all three through a Parcel.
 */
package kr.co.galnetra.module.quiz.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 퀴즈의 정답 체크를 위한  클래스
 */

public class AnswerBean implements Parcelable
{
    /**
     * 퀴즈 질문
     */
    private QuizBeanS QuizBeanS;

    /**
     * 선택한 정답 보기
     */
    private String answer;

    /**
     * 정답여부
     */
    private boolean isCorrect;


    public AnswerBean(){}


    /**
     * Reads fields in the exact order writeToParcel writes them; isCorrect is restored from its
     * byte, not recomputed.
     */
    protected AnswerBean(Parcel in) {
        QuizBeanS = in.readParcelable(QuizBeanS.class.getClassLoader());
        answer = in.readString();
        isCorrect = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(QuizBeanS, flags);
        dest.writeString(answer);
        dest.writeByte((byte) (isCorrect ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AnswerBean> CREATOR = new Creator<AnswerBean>() {
        @Override
        public AnswerBean createFromParcel(Parcel in) {
            return new AnswerBean(in);
        }

        @Override
        public AnswerBean[] newArray(int size) {
            return new AnswerBean[size];
        }
    };

    public QuizBeanS getQuizBeanS()
    {
        return QuizBeanS;
    }

    /**
     * Set this before setAnswer, which reads the quiz's answer.
     */
    public void setQuizBeanS(QuizBeanS quizBeanS)
    {
        QuizBeanS = quizBeanS;
    }

    public String getAnswer()
    {
        return answer;
    }

    /**
     * Stores the choice and derives isCorrect by a case-insensitive match against the quiz answer,
     * e.g. "b" against "B" gives true; it needs a non-null quiz with a non-null answer, and later
     * changes to the quiz do not update the flag.
     */
    public void setAnswer(String answer)
    {
        this.answer = answer;


        /**
         * 정답 채크
         */
        if(QuizBeanS.getRes_quiz_answer().equalsIgnoreCase(answer))
        {
            setCorrect(true);
        }
        else
        {
            setCorrect(false);
        }

    }

    public boolean isCorrect()
    {
        return isCorrect;
    }

    public void setCorrect(boolean correct)
    {
        isCorrect = correct;
    }
}
