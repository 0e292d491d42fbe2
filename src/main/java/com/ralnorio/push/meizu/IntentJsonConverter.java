/*
 * Flattens the extras of an Android Intent into a JSON object string, copying only Boolean,
 * Integer, Long, Double and String values and dropping extras of any other type. A null intent
 * returns null, and an intent without extras returns an empty JSON object.
 */
package com.ralnorio.push.meizu;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 魅族message的intent转成json
 * */
public class IntentJsonConverter {

    /**
     * @param intent 通知的intent数据
     * */
    public static String intentToJson(Intent intent)
    {
        if (intent == null)
            return null;

        JSONObject obj = new JSONObject();

        try {

            Bundle b = intent.getExtras();

            if (b != null)
            {
                for (String key : b.keySet())
                {
                    Object v = b.get(key);

                    if(v instanceof Boolean)
                        obj.put(key,(Boolean) v);
                    else if(v instanceof Integer)
                        obj.put(key,(Integer)v);
                    else if(v instanceof Long)
                        obj.put(key,(Long)v);
                    else if(v instanceof Double)
                        obj.put(key,(Double)v);
                    else if(v instanceof String)
                        obj.put(key,v);
                }
            }
        } catch (JSONException e) {
            // Any failing put ends the loop but is only printed, so the keys added before it are
            // still returned.
            e.printStackTrace();
        }

        return  obj.toString();
    }
}
