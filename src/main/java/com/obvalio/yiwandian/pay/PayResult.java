/*
 * Reads fields out of a raw payment result string. getMemo takes the text between 'memo=' and
 * ';result', and isSuccess splits on '&' into key=value pairs and accepts only a success value of
 * true, quoted or not. Both strip curly braces first. A static table maps five status codes to
 * messages.
 */
package com.obvalio.yiwandian.pay;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayResult {

    private static final Map statusMessages = new HashMap<>();

    static {
        statusMessages.put("9000", "支付成功");
        statusMessages.put("4000", "系统异常");
        statusMessages.put("4001", "订单参数错误");
        statusMessages.put("6001", "用户取消支付");
        statusMessages.put("6002", "网络连接异常");
    }

    private String rawResult;
    String resultStatus = null;
    String memo = null;
    String result = null;
    boolean success = false;

    public PayResult(String rawResult) {

        this.rawResult = rawResult;
    }

    /**
     * Takes source from just after the first startTag up to the first endTag, or to the end when
     * endTag is null. Example: 'a;memo=hi;result=x' gives 'hi'. If substring throws, the whole
     * source is returned.
     */
    private static String extractField(String source, String startTag, String endTag) {
        String result = source;
        int startIndex = result.indexOf(startTag) + startTag.length();
        try {
            if (endTag != null) {
                int endIndex = result.indexOf(endTag);
                result = result.substring(startIndex, endIndex);
            } else {
                result = result.substring(startIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A field's key is the text before its first '=' and the value is the rest, so 'sign=a=b' maps
     * sign to a=b. A field with no '=' throws, which ends the loop with the earlier pairs kept.
     */
    private static JSONObject parseParams(String source, String separator) {
        JSONObject params = new JSONObject();
        try {
            final String[] fields = source.split(separator);
            for (int k = 0; k < fields.length; k++) {
                String[] keyAndValue = fields[k].split("=");
                String key = keyAndValue[0];
                final String value = fields[k].substring(key.length() + 1);
                params.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    public final String getMemo() {
        return extractField(rawResult.replace("{", "").replace("}", ""), "memo=", ";result");
    }

    public final boolean isSuccess() {
        JSONObject paramJson = parseParams(rawResult.replace("{", "").replace("}", ""), "&");
        if (paramJson != null && paramJson.has("success")) {
            try {
                String value = paramJson.getString("success");
                if (value != null) {
                    value = value.replace("\"", "");
                    if (value != null && value.equals("true")) {
                        return true;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
