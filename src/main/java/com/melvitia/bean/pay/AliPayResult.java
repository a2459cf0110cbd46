/*
 * Parses a semicolon-separated string of key={value} pairs into the status, result and memo
 * fields. The constructor splits the input and gatValue cuts out each value. Null or empty input
 * leaves all three fields null.
 */
package com.melvitia.bean.pay;

import android.text.TextUtils;

/**
 * 支付结果：解析 key={value} 以分号分隔的结果字符串
 */
public class AliPayResult {

    public AliPayResult(String rawResult) {

        if (TextUtils.isEmpty(rawResult))
            return;

        String[] resultParams = rawResult.split(";");
        for (String resultParam : resultParams) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = gatValue(resultParam, "resultStatus");
            }
            if (resultParam.startsWith("result")) {
                result = gatValue(resultParam, "result");
            }
            if (resultParam.startsWith("memo")) {
                memo = gatValue(resultParam, "memo");
            }
        }
    }

    private String resultStatus;
    private String result;
    private String memo;

    @Override
    public String toString() {
        // Rebuilds the key={value} input format from the parsed fields.
        return "resultStatus={" + resultStatus + "};memo={" + memo
                + "};result={" + result + "}";
    }

    private String gatValue(String content, String key) {
        // The value starts after "key={" and ends at the last closing brace, so "memo={ok}" gives
        // substring(6, 8) = "ok".
        String prefix = key + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(),
                content.lastIndexOf("}"));
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
