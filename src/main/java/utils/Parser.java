/*
 * Reads assets/quotes.json as one string and expects a top-level JSON array. Each element's "body"
 * becomes a QuotesBean, in array order. Any failure, such as a missing file, bad JSON or an
 * element that is not an object, is printed, and whatever was parsed so far is returned. The
 * result can therefore be empty or partial, but never null.
 */
package utils;

import Bean.QuotesBean;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;

public class Parser {

    // The quotes of assets/quotes.json, in order
    public static ArrayList<QuotesBean> loadJSONFromAsset(Context context) {
        ArrayList<QuotesBean> listObjBeans = new ArrayList<>();
        try (InputStream is = context.getAssets().open("quotes.json")) {
            // The \A delimiter matches only the start of input, so next() returns the whole stream
            // as one token. An empty file makes next() throw, which is caught below and leaves the
            // list empty.
            JSONArray array = new JSONArray(new Scanner(is, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < array.length(); i++) {
                QuotesBean objBean = new QuotesBean();
                // optString returns an empty string rather than failing when "body" is absent.
                objBean.setBody(array.getJSONObject(i).optString("body"));
                listObjBeans.add(objBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listObjBeans;
    }
}
