/*
 * Holds one lazily created QuizManager and one current Command; callers set a command, then run it
 * against an Activity and an argument object, chaining calls through the returned singleton.
 */
package kr.co.galnetra.module.quiz.manager;

import android.app.Activity;

import kr.co.galnetra.module.quiz.command.Command;

public class QuizManager
{

    public enum DiaLogTypeEnum
    {
        ADD,
        USE
    }

    public enum DiaLogUseTypeEnum
    {
        QUIZ,
        QUIZ_RETRY,
        CASH,
        CHOOLCHECK,
        RANDOMBOX,
        ITEM_CHANCE_ANSWER,
        ITEM_QUESTION_PASS
    }

    public static QuizManager mQuizManager;
    public Command mCommand;

    public static QuizManager getInstance()
    {
        if(mQuizManager == null)
        {
            mQuizManager = new QuizManager();
        }
        return mQuizManager;
    }

    public QuizManager setCommand(Command command)
    {
        mCommand = command;
        return mQuizManager;
    }

    /**
     * setCommand must run first, or mCommand is null and this throws; any exception from the
     * command passes straight to the caller.
     */
    public QuizManager startCommand(Activity mActivity, Object mObject) throws Exception
    {
        mCommand.execute(mActivity, mObject);
        return mQuizManager;
    }
}
