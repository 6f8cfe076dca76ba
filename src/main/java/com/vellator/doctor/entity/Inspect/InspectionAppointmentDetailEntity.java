/*
 * Holds one inspection appointment's detail in two parallel trees under data. The appointment side
 * is grouped into titled items with content. The inspection side keeps its total and per-group
 * amounts as strings and breaks items down into sub-items. Every nested level is a non-static
 * inner class, so creating one needs an instance of the class around it.
 */
package com.vellator.doctor.entity.Inspect;

import com.vellator.doctor.entity.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class InspectionAppointmentDetailEntity extends BaseEntity {

    public InspectionAppointmentDetailData data;

    public class InspectionAppointmentDetailData {
        public AppointmentInfo appointmentInfo;
        public InspectInfo inspectInfo;

        public class AppointmentInfo implements Serializable {
            public String name;
            public String typeString;
            public String inspNo;
            public ArrayList<AppointmentGroupInfo> groupInfos;
            public class AppointmentGroupInfo implements Serializable {
                public String groupName;
                public ArrayList<AppointmentItem> items;
                public class AppointmentItem implements Serializable{
                    public String title;
                    /**
                     * A String here, while InspectItem.itemId is an int, so ids from the two trees
                     * cannot be compared without conversion.
                     */
                    public String itemId;
                    public String content;
                }
            }
        }

        public class InspectInfo implements Serializable {
            public String inspectName;
            public String amount;
            public ArrayList<InspectItemGroup> inspectItemGroups;

            public class InspectItemGroup implements Serializable {
                public String amount;
                public String groupName;
                public ArrayList<InspectItem> items;

                public class InspectItem implements Serializable {
                    public int itemId;
                    public String itemName;
                    public ArrayList<InspectSubItem> subItem;

                    public class InspectSubItem implements Serializable{
                        public String subItemId;
                        public String subItemName;
                    }
                }
            }
        }

    }
}
