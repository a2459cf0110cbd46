/*
 * Stands in for Baidu's CityInfo, a city suggested for an ambiguous keyword. The stand-in search
 * suggests none.
 */
package com.baidu.mapapi.search.core;

public class CityInfo {

    public String city;
}
