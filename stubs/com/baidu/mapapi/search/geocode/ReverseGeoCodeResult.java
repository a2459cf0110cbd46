/*
 * Stands in for Baidu's ReverseGeoCodeResult, the address of a point. The app asks for none.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
}
