/*
 * Holds max, min, suggestion and weather as Strings with getters only. max and min are not
 * numbers, so comparing them needs parsing, and each reads null until set.
 */
package com.melvitia.bean.discover;

public class ShakeWeather {

    private String max;

    private String min;

    private String suggestion;

    private String weather;

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public String getWeather() {
        return weather;
    }
}
