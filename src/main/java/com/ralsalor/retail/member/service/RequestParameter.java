package com.ralsalor.retail.member.service;

import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.global.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Address and JSON parameters of one request. With session parameters the logged-in session id
 * goes along; with the retail-api parameters the app key and format go along.
 */
public class RequestParameter {
    private String url;
    private JSONObject params = new JSONObject();
    private boolean isSession;

    public RequestParameter(boolean isSession) {
        this(isSession, false);
    }

    public RequestParameter(boolean isSession, boolean isRetailApi) {
        this.isSession = isSession;
        if (isSession) {
            refreshSessionParams();
        }
        if (isRetailApi) {
            setParam(Constants.APPKEY, Constants.APPKEY_VALUE);
            setParam(Constants.FORMAT, Constants.FORMAT_VALUE);
            if (RetailApplication.token != null) {
                setParam("token", RetailApplication.token);
            }
        }
    }

    /**
     * Puts the current session id again, after a new login changed it.
     */
    public void refreshSessionParams() {
        if (isSession && RetailApplication.getInstance() != null) {
            setParam("sessionId", RetailApplication.getInstance().getmSessionId());
        }
    }

    public void setParam(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public JSONObject getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
