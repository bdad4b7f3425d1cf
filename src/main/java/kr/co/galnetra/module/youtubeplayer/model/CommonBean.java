package kr.co.galnetra.module.youtubeplayer.model;

import org.json.JSONArray;

/**
 * The data array of a reply.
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
