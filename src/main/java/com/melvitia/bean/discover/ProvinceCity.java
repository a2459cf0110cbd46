/*
 * Pairs a province name and code with a list of CitysEntity records, one nested level deep. The
 * fields have getters only, so their values come from outside the class and read null when absent.
 */
package com.melvitia.bean.discover;

import java.util.List;

public class ProvinceCity {

    private List<CitysEntity> citys;

    private String province;

    private String province_code;

    public List<CitysEntity> getCitys() {
        return citys;
    }

    public String getProvince() {
        return province;
    }

    public String getProvince_code() {
        return province_code;
    }

    /**
     * Static nested, so it can be created without a ProvinceCity. All six fields are Strings,
     * including classno and engineno, so any numeric reading needs parsing by the caller.
     */
    public static class CitysEntity {

        private String city_code;

        private String city_name;

        private String classa;

        private String classno;

        private String engine;

        private String engineno;


        public String getCity_code() {
            return city_code;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getClassa() {
            return classa;
        }

        public String getClassno() {
            return classno;
        }

        public String getEngine() {
            return engine;
        }

        public String getEngineno() {
            return engineno;
        }
    }
}
