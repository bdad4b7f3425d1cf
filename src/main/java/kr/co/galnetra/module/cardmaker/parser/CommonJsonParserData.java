package kr.co.galnetra.module.cardmaker.parser;

import kr.co.galnetra.module.cardmaker.model.CommonBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the reply object into a CommonBean; a reply without an rdata array gives a null rdata.
 */
public class CommonJsonParserData implements IJsonParserData {
    private CommonBean mCommonBean;

    @Override
    public Object getData() {
        return mCommonBean;
    }

    @Override
    public void setData(JSONObject obj) {
        mCommonBean = new CommonBean();
        mCommonBean.setRdata(obj.optJSONArray("rdata"));
    }

    @Override
    public void setData(JSONArray array) {
    }

    @Override
    public Object getArrayData() {
        return null;
    }
}
