/*
 * Each override only passes its argument on to ServerTask, so the client, the result listener and
 * the request item behave as ServerTask sets them.
 */
package kr.co.galnetra.module.quiz.task;

public class RequestParamTask extends ServerTask {

    private static final String TAG = "RequestParamTask";

    /**
     * 서버 클라이언트 설정
     */
    @Override
    public void setClient() {
        super.setClient();
    }

    @Override
    public void setOnAsyncResult(OnAsyncResult asyncResult) {
        super.setOnAsyncResult(asyncResult);
    }

    @Override
    public void setItem(RequestItem requestItem) {
        super.setItem(requestItem);
    }

}
