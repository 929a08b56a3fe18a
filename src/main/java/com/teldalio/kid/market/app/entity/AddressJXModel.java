/*
 * Plain holder for the parsed-address reply, nested as rs, then addr. Every getter hands back its
 * public field as is, with no defaults or checks. Any part never set stays null, so a caller
 * walking from rs to addr to province must test each level itself.
 */
package com.teldalio.kid.market.app.entity;

/**
 * Reply of the address parser: the name, phone and address it recognised in a pasted text.
 */
public class AddressJXModel {

    /**
     * The fields are public as well as having getters; both paths read the same value.
     */
    public RsBean rs;

    public RsBean getRs() {
        return rs;
    }

    public static class RsBean {

        public String name;
        public String phone;
        public AddrBean addr;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public AddrBean getAddr() {
            return addr;
        }

        /**
         * The address split into province, city, area and the rest (detail).
         */
        public static class AddrBean {

            public String province;
            public String city;
            public String area;
            public String detail;

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public String getDetail() {
                return detail;
            }
        }
    }
}
