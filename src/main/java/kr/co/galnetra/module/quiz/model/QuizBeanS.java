/*
 * Carries one quiz question as fourteen text fields: ids, language, category, the question, four
 * answer options, the correct answer, points, writer and commentary. It moves between Android
 * components through a Parcel, written and read field by field in one fixed order, and AnswerBean
 * checks a chosen option against its stored answer. All values, numeric ones included, stay as
 * strings, and nothing here checks or parses them.
 */
package kr.co.galnetra.module.quiz.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 퀴즈 질문
 */
public class QuizBeanS implements Parcelable
{

    /**
     * 퀴즈 idx
     */
    private String res_quiz_idx;

    /**
     * 퀴즈 언어 idx
     */
    private String res_quiz_lang;

    /**
     * 퀴즈 카테고리 번호
     */
    private String res_quiz_cate_idx;

    /**
     * 퀴즈 카테고리 명
     */
    private String res_quiz_cate_name;

    /**
     * 퀴즈 질문
     */
    private String res_quiz_question;

    /**
     * 퀴즈 답변1
     */
    private String res_quiz_ask1;

    /**
     * 퀴즈 답변2
     */
    private String res_quiz_ask2;

    /**
     * 퀴즈 답변3
     */
    private String res_quiz_ask3;

    /**
     * 퀴즈 답변4
     */
    private String res_quiz_ask4;

    /**
     * 퀴즈 정답
     */
    private String res_quiz_answer;

    /***
     * 퀴즈 포인트
     */
    private String res_quiz_point;

    /**
     * 퀴즈 저작자 idx
     */
    private String res_quiz_writer;

    /**
     * 퀴즈 저작자 명
     */
    private String res_quiz_writer_name;

    /**
     * 해설
     */
    private String res_quiz_commentary;

    /**
     * Leaves every field null until the setters run; AnswerBean.setAnswer fails on a quiz whose
     * answer is still null.
     */
    public QuizBeanS(){}

    /**
     * Reads fourteen strings in the same order writeToParcel wrote them; moving or adding a field
     * on one side only shifts every later value into the wrong field.
     */
    protected QuizBeanS(Parcel in) {
        res_quiz_idx = in.readString();
        res_quiz_lang = in.readString();
        res_quiz_cate_idx = in.readString();
        res_quiz_cate_name = in.readString();
        res_quiz_question = in.readString();
        res_quiz_ask1 = in.readString();
        res_quiz_ask2 = in.readString();
        res_quiz_ask3 = in.readString();
        res_quiz_ask4 = in.readString();
        res_quiz_answer = in.readString();
        res_quiz_point = in.readString();
        res_quiz_writer = in.readString();
        res_quiz_writer_name = in.readString();
        res_quiz_commentary = in.readString();
    }

    /**
     * Any field may be null, since writeString accepts null and readString returns it, so a partly
     * filled quiz round-trips unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(res_quiz_idx);
        dest.writeString(res_quiz_lang);
        dest.writeString(res_quiz_cate_idx);
        dest.writeString(res_quiz_cate_name);
        dest.writeString(res_quiz_question);
        dest.writeString(res_quiz_ask1);
        dest.writeString(res_quiz_ask2);
        dest.writeString(res_quiz_ask3);
        dest.writeString(res_quiz_ask4);
        dest.writeString(res_quiz_answer);
        dest.writeString(res_quiz_point);
        dest.writeString(res_quiz_writer);
        dest.writeString(res_quiz_writer_name);
        dest.writeString(res_quiz_commentary);
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static CREATOR by name to rebuild QuizBeanS objects, including the
     * one nested in AnswerBean.
     */
    public static final Creator<QuizBeanS> CREATOR = new Creator<QuizBeanS>() {
        @Override
        public QuizBeanS createFromParcel(Parcel in) {
            return new QuizBeanS(in);
        }

        // Returns an array of the requested size whose slots start null.
        @Override
        public QuizBeanS[] newArray(int size) {
            return new QuizBeanS[size];
        }
    };

    public String getRes_quiz_idx()
    {
        return res_quiz_idx;
    }

    public void setRes_quiz_idx(String res_quiz_idx)
    {
        this.res_quiz_idx = res_quiz_idx;
    }

    public String getRes_quiz_lang()
    {
        return res_quiz_lang;
    }

    public void setRes_quiz_lang(String res_quiz_lang)
    {
        this.res_quiz_lang = res_quiz_lang;
    }

    public String getRes_quiz_cate_idx()
    {
        return res_quiz_cate_idx;
    }

    public void setRes_quiz_cate_idx(String res_quiz_cate_idx)
    {
        this.res_quiz_cate_idx = res_quiz_cate_idx;
    }

    public String getRes_quiz_cate_name()
    {
        return res_quiz_cate_name;
    }

    public void setRes_quiz_cate_name(String res_quiz_cate_name)
    {
        this.res_quiz_cate_name = res_quiz_cate_name;
    }

    public String getRes_quiz_question()
    {
        return res_quiz_question;
    }

    public void setRes_quiz_question(String res_quiz_question)
    {
        this.res_quiz_question = res_quiz_question;
    }

    /**
     * The four options are separate fields, so a quiz always has exactly four slots, though any of
     * them may be null.
     */
    public String getRes_quiz_ask1()
    {
        return res_quiz_ask1;
    }

    public void setRes_quiz_ask1(String res_quiz_ask1)
    {
        this.res_quiz_ask1 = res_quiz_ask1;
    }

    public String getRes_quiz_ask2()
    {
        return res_quiz_ask2;
    }

    public void setRes_quiz_ask2(String res_quiz_ask2)
    {
        this.res_quiz_ask2 = res_quiz_ask2;
    }

    public String getRes_quiz_ask3()
    {
        return res_quiz_ask3;
    }

    public void setRes_quiz_ask3(String res_quiz_ask3)
    {
        this.res_quiz_ask3 = res_quiz_ask3;
    }

    public String getRes_quiz_ask4()
    {
        return res_quiz_ask4;
    }

    public void setRes_quiz_ask4(String res_quiz_ask4)
    {
        this.res_quiz_ask4 = res_quiz_ask4;
    }

    /**
     * AnswerBean compares a chosen option with this value ignoring case, so "Paris" matches
     * "paris".
     */
    public String getRes_quiz_answer()
    {
        return res_quiz_answer;
    }

    /**
     * Changing the answer does not revisit AnswerBean objects already built from this quiz; their
     * isCorrect stays as computed.
     */
    public void setRes_quiz_answer(String res_quiz_answer)
    {
        this.res_quiz_answer = res_quiz_answer;
    }

    /**
     * Points are kept as the raw string; nothing here turns them into a number.
     */
    public String getRes_quiz_point()
    {
        return res_quiz_point;
    }

    public void setRes_quiz_point(String res_quiz_point)
    {
        this.res_quiz_point = res_quiz_point;
    }

    public String getRes_quiz_writer()
    {
        return res_quiz_writer;
    }

    public void setRes_quiz_writer(String res_quiz_writer)
    {
        this.res_quiz_writer = res_quiz_writer;
    }

    /**
     * Writer idx and writer name are separate fields and are not kept in step by this class.
     */
    public String getRes_quiz_writer_name()
    {
        return res_quiz_writer_name;
    }

    public void setRes_quiz_writer_name(String res_quiz_writer_name)
    {
        this.res_quiz_writer_name = res_quiz_writer_name;
    }

    public String getRes_quiz_commentary()
    {
        return res_quiz_commentary;
    }

    public void setRes_quiz_commentary(String res_quiz_commentary)
    {
        this.res_quiz_commentary = res_quiz_commentary;
    }
}
