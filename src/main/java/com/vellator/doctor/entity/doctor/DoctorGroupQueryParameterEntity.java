/*
 * Response model for the filter options of a group search: a high and low limit pair and two lists
 * of selectable TypeItems, one for types and one for specialties.
 */
package com.vellator.doctor.entity.doctor;

import com.vellator.doctor.entity.BaseEntity;

import java.util.ArrayList;

public class DoctorGroupQueryParameterEntity extends BaseEntity {

    public DoctorGroupQueryParameterData data;

    public class DoctorGroupQueryParameterData {
        public LimitItem limit;
        public ArrayList<TypeItem> typeList;
        public ArrayList<TypeItem> specialtyList;

        public class LimitItem {
            public int high;
            public int low;
        }

        public class TypeItem {
            public int id;
            public String name;
            public boolean selected;
        }
    }
}
