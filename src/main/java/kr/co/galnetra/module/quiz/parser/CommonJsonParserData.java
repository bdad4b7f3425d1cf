package kr.co.galnetra.module.quiz.parser;

import kr.co.galnetra.module.quiz.model.CommonBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the reply's envelope: the data array under "rdata", null when the reply has none.
 */
public class CommonJsonParserData implements IJsonParserData {

    private CommonBean mCommonBean;

    @Override
    public void setData(JSONObject object) {
        mCommonBean = new CommonBean();
        mCommonBean.setRdata(object.optJSONArray("rdata"));
    }

    @Override
    public void setData(JSONArray array) {
    }

    @Override
    public Object getData() {
        return mCommonBean;
    }

    @Override
    public Object getArrayData() {
        return null;
    }
}
