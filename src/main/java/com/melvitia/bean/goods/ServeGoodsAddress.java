package com.melvitia.bean.goods;

import java.util.List;

/**
 * A province of the region tree in assets/address, with its cities and each city's areas.
 */
public class ServeGoodsAddress {

    private String name;
    /**
     * Three levels deep: province, then city, then the plain area names.
     */
    private List<CityEntity> city;

    public String getName() {
        return name;
    }

    public List<CityEntity> getCity() {
        return city;
    }

    public static class CityEntity {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
