/*
 * Keeps one shared HttpClientManager, created on first I() and released by D() so the next I()
 * builds a new one, and turns each request into a newly configured RequestParamTask that is
 * started at once.
 */
package kr.co.galnetra.module.quiz.manager;

import kr.co.galnetra.module.quiz.task.RequestItem;
import kr.co.galnetra.module.quiz.task.RequestParamTask;
import kr.co.galnetra.module.quiz.task.ServerTask;

/**
 * 공통 객체 생성
 */
public class HttpClientManager
{
	static final String LOG_TAG = "HttpClientManager";

	static HttpClientManager instance = null;

	protected HttpClientManager()
	{
	}

	public static HttpClientManager I()
	{
		if(instance == null)
		{
			instance = new HttpClientManager();
		}
		return instance;
	}

	public static void D()
	{
		if (instance != null)
		{
			instance.onDestroy();
			instance = null;
		}
	}

	protected void onDestroy()
	{
	}

	public void sendServerData(RequestItem item, ServerTask.OnAsyncResult onAsyncResult)
	{
		// Each call builds its own task, so no request state is shared between calls; setup runs
		// client, item, body and callback before execute.
		RequestParamTask task = new RequestParamTask();
		task.setClient();
		task.setItem(item);
		task.setRequestBody();
		task.setOnAsyncResult(onAsyncResult);
		task.setExecute();
	}
}
