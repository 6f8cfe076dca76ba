/*
 * Response model for a group search: data holds a list of Serializable group items, each with an
 * id, name, picture, link, specialty, member count and type.
 */
package com.vellator.doctor.entity.doctor;

import com.vellator.doctor.entity.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class DoctorGroupQueryEntity extends BaseEntity {

    public DoctorGroupQueryData data;

    public class DoctorGroupQueryData {
        public ArrayList<DoctorGroupItem> itemList;

        public class DoctorGroupItem implements Serializable {
            public int id;
            public String name;
            public String pic;
            public String url;
            public String specialty;
            public int memberCnt;
            public int type;

            /**
             * Starts false on each new item unless the parsed data sets it.
             */
            public boolean selected = false;
        }
    }
}
