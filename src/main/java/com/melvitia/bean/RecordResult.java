package com.melvitia.bean;

import java.util.List;

/**
 * Dictation result JSON: words (ws), each with its candidates (cw), each candidate's text in w.
 */
public class RecordResult {

    /**
     * Stays null when the parsed JSON has no ws, so check before iterating.
     */
    private List<WsEntity> ws;

    public List<WsEntity> getWs() {
        return ws;
    }

    public static class WsEntity {

        private List<CwEntity> cw;

        public List<CwEntity> getCw() {
            return cw;
        }
    }

    /**
     * One candidate of a word; its text is in w.
     */
    public static class CwEntity {

        private String w;

        public String getW() {
            return w;
        }
    }
}
