/*
 * A lazily created singleton that hands server requests to a new RequestParamTask for each call.
 * I() creates the instance on first use, and D() runs onDestroy and clears it, so the next I()
 * builds a fresh one. sendServerData configures the task in a fixed order before starting it.
 */
package kr.co.galnetra.module.cardmaker.manager;

import kr.co.galnetra.module.cardmaker.task.RequestItem;
import kr.co.galnetra.module.cardmaker.task.RequestParamTask;
import kr.co.galnetra.module.cardmaker.task.ServerTask;

public class HttpClientManager {

    static final String LOG_TAG = "HttpClientManager";

    static HttpClientManager instance;

    public static HttpClientManager I() {
        if(instance == null) {
            instance = new HttpClientManager();
        }
        return instance;
    }

    public static void D() {
        if(instance != null) {
            instance.onDestroy();
        }
        instance = null;
    }

    protected HttpClientManager(){

    }


    protected void onDestroy() {

    }

    public void sendServerData(final RequestItem requestItem, ServerTask.OnAsyncResult onAsyncResult) {
        RequestParamTask paramTask = new RequestParamTask();
        paramTask.setClient();
        paramTask.setItem(requestItem);
        paramTask.setRequestBody();
        paramTask.setOnAsyncResult(onAsyncResult);

        // setExecute comes last, so the task already has its client, item, body and result
        // callback when it starts.
        paramTask.setExecute();
    }

}
