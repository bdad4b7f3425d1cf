package kr.co.galnetra.module.common.task;

/**
 * The task that sends a RequestItem's parameters; all the work is in ServerTask.
 */
public class RequestParamTask extends ServerTask {
}
