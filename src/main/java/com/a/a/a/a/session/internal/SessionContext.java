/*
 * Holds the partner name, two descriptive strings and a session config, and serialises them with
 * package details from the shared PackageHolder into one JSON object.
 */
package com.a.a.a.a.session.internal;

import android.content.Context;

import com.webview.loader.PackageHolder;
import com.ads.measurement.library.core.session.SessionConfig;

import app.bootstrap.hlprx;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionContext {

    private String partnerName;
    private String appVersion;
    private String contentUrl;
    private SessionConfig config;

    public SessionContext(Context context, String partnerName, String appVersion, String contentUrl, SessionConfig config) {
        // Must run before toJson, which reads the package name, prefix and suffix from this shared
        // holder.
        PackageHolder.getInstance().initPackageName(context);
        this.partnerName = partnerName;
        this.config = config;
        this.appVersion = appVersion;
        this.contentUrl = contentUrl;
    }

    public String getPartnerName() {
        return this.partnerName;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // Config must be non-null here; a JSONException stops the filling, prints its trace, and
        // the partly filled object is still returned.
        try {
            json.put(hlprx.spu(""), this.partnerName);
            json.put(hlprx.spu(""), PackageHolder.getInstance().getPackageName());
            json.put(hlprx.spu(""), PackageHolder.getInstance().getSuffix());
            json.put(hlprx.spu(""), this.config.getMode());
            json.put(hlprx.spu(""), PackageHolder.getInstance().getPrefix());
            json.put(hlprx.spu(""), this.appVersion);
            json.put(hlprx.spu(""), this.contentUrl);
            json.put(hlprx.spu(""), this.config.isDeferred());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
