package kr.co.galnetra.module.cardmaker.model;

import org.json.JSONArray;

/**
 * The part every server reply shares: rdata, the array of result items.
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
