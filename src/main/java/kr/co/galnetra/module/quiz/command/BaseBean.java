/*
 * Carries a command result to its callback: a STATUS, a string payload and an optional object
 * payload, all mutable and null until set.
 */
package kr.co.galnetra.module.quiz.command;

public class BaseBean {

	public enum STATUS {
		SUCCESS, PROGRESS, FAIL, ERROR
	}

	private STATUS mStatus;
	private String mData;
	private Object mObject;

	/**
	 * Sets status and string together; the one-argument overload below leaves the string as it
	 * was.
	 */
	public void setStatus (STATUS status, String data) {
		mStatus = status;
		mData = data;
	}

	public STATUS getStatus() {
		return mStatus;
	}

	public void setStatus (STATUS status) {
		mStatus = status;
	}

	public String getData() {
		return mData;
	}
	public void setData(String data) {
		mData = data;
	}

	public Object getObject() {
		return mObject;
	}

	public void setObject(Object mObject) {
		this.mObject = mObject;
	}
}
