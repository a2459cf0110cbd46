/*
 * Stands in for iflytek's RecognizerResult: one piece of recognised text as dictation JSON.
 */
package com.iflytek.cloud;

public class RecognizerResult {

    private final String json;

    public RecognizerResult(String json) {
        this.json = json;
    }

    public String getResultString() {
        return json;
    }
}
