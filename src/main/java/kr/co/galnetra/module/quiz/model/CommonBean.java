package kr.co.galnetra.module.quiz.model;

import org.json.JSONArray;

/**
 * The reply's envelope: its data array, "rdata".
 */
public class CommonBean {

    private JSONArray rdata;

    public JSONArray getRdata() {
        return rdata;
    }

    public void setRdata(JSONArray rdata) {
        this.rdata = rdata;
    }
}
