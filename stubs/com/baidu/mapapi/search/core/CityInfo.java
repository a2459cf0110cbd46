package com.baidu.mapapi.search.core;

/**
 * Stands in for Baidu's CityInfo, a city suggested for an ambiguous keyword. The stand-in search
 * suggests none.
 */
public class CityInfo {

    public String city;
}
