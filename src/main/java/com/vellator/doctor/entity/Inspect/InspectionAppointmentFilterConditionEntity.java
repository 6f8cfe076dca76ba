/*
 * Holds the choices for filtering the appointment list: inspection companies and appointment
 * types, each with a selected flag that records whether it is chosen.
 */
package com.vellator.doctor.entity.Inspect;

import com.vellator.doctor.entity.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class InspectionAppointmentFilterConditionEntity extends BaseEntity {
    public InspectionAppointmentFilterConditionData data;

    public class InspectionAppointmentFilterConditionData {
        public ArrayList<CompanyItem> inspectCompanys;
        public ArrayList<TypeItem> types;
        public class CompanyItem implements Serializable{
            public String id;
            public String name;
            public boolean selected;
        }
        public class TypeItem implements Serializable{
            /**
             * TypeItem ids are ints while CompanyItem ids are strings.
             */
            public int id;
            public String name;
            public boolean selected;
        }
    }
}
