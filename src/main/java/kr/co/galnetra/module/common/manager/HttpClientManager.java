/*
 * A lazily created singleton that sends a RequestItem by configuring a fresh RequestParamTask step
 * by step and starting it; the outcome arrives through the given OnAsyncResult, never as a return
 * value.
 */
package kr.co.galnetra.module.common.manager;

import kr.co.galnetra.module.common.task.RequestItem;
import kr.co.galnetra.module.common.task.RequestParamTask;
import kr.co.galnetra.module.common.task.ServerTask;

public class HttpClientManager {

    static HttpClientManager instance;

    public static HttpClientManager I() {
        if (instance == null) {
            instance = new HttpClientManager();
        }
        return instance;
    }

    /**
     * Each call builds a fresh task, so requests share no state.
     */
    public void sendServerData(final RequestItem requestItem, ServerTask.OnAsyncResult onAsyncResult) {
        RequestParamTask paramTask = new RequestParamTask();
        paramTask.setClient();
        paramTask.setItem(requestItem);
        // setItem must come before this step, since building the body reads the item's maps.
        paramTask.setRequestBody();
        paramTask.setOnAsyncResult(onAsyncResult);

        paramTask.setExecute();
    }
}
