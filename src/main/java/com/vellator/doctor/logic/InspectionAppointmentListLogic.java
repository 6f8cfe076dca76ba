/*
 * Builds and sends the InspectionAppointmentList query. Each queryTypeInfo entry becomes an object
 * of pageNo, pageSize and status, the company and type lists become flat arrays, and the date
 * bounds are added only when positive. The two request methods build the same payload and differ
 * only in the type stamped on the inherited event: the first uses the status of the first
 * queryTypeInfo entry, and the first-load variant always uses 0.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;
import com.vellator.doctor.entity.Inspect.InspectionAppointmentListQueryTypeInfoRequestData;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InspectionAppointmentListLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "InspectionAppointmentList";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * queryTypeInfo must be non-null and hold at least one entry, because its first element's
     * status is read after the payload is built. Null company or type lists are sent as empty
     * arrays.
     */
    public void getInspectionAppointmentList(List<InspectionAppointmentListQueryTypeInfoRequestData> queryTypeInfo, String queryKey,
                                             long startDate ,long endDate, List<String> inspectCompanys, List<Integer> types){
        //queryTypeInfo
        JSONArray array1 = new JSONArray();
        for(int i = 0; i < queryTypeInfo.size();i++){
            JSONObject status = new JSONObject();
            try {
                status.put("pageNo", queryTypeInfo.get(i).pageNo);
                status.put("pageSize", queryTypeInfo.get(i).pageSize);
                status.put("status",queryTypeInfo.get(i).status);
                // An entry is added to the array only if all three puts before it succeed.
                array1.put(status);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //inspectCompanys
        JSONArray array2 = new JSONArray();
        if (inspectCompanys != null) {
            for (int i = 0; i < inspectCompanys.size(); i++) {
                array2.put(inspectCompanys.get(i));
            }
        }
        //types
        JSONArray array3 = new JSONArray();
        if (types != null){
            for (int i = 0; i < types.size(); i++) {
                array3.put(types.get(i));//type
            }
        }
        jsonObject = new JSONObject();
        try {
            jsonObject.put("queryTypeInfo", array1);
            // A null queryKey leaves the key out, since org.json's put removes a key given a null
            // value.
            jsonObject.put("queryKey",queryKey);
            // A zero or negative bound counts as unset; for example, startDate 0 with endDate 5000
            // sends only endTime.
            if (startDate>0) {
                jsonObject.put("startTime",startDate);
            }
            if(endDate>0) {
                jsonObject.put("endTime", endDate);
            }
            jsonObject.put("inspectCompanys", array2);
            jsonObject.put("types", array3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For queryTypeInfo [{pageNo 1, pageSize 20, status 2}], the event type becomes 2.
        event.setType(queryTypeInfo.get(0).status);
        sendData2Service();
    }

    /**
     * Builds the same payload as getInspectionAppointmentList, but the event type is fixed at 0
     * whatever the statuses are. An empty queryTypeInfo is therefore accepted here and sends an
     * empty array.
     */
    public void getInspectionAppointmentListFirst(List<InspectionAppointmentListQueryTypeInfoRequestData> queryTypeInfo, String queryKey,
                                                 long startDate ,long endDate, List<String> inspectCompanys, List<Integer> types){
        //queryTypeInfo
        JSONArray array1 = new JSONArray();
        for(int i = 0; i < queryTypeInfo.size();i++){
            JSONObject status = new JSONObject();
            try {
                status.put("pageNo", queryTypeInfo.get(i).pageNo);
                status.put("pageSize", queryTypeInfo.get(i).pageSize);
                status.put("status",queryTypeInfo.get(i).status);
                array1.put(status);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //inspectCompanys
        JSONArray array2 = new JSONArray();
        if (inspectCompanys != null){
            for (int i = 0; i < inspectCompanys.size(); i++) {
                array2.put(inspectCompanys.get(i));
            }
        }

        //types
        JSONArray array3 = new JSONArray();
        if (types != null) {
            for (int i = 0; i < types.size(); i++) {
                array3.put(types.get(i));//type
            }
        }
        jsonObject = new JSONObject();
        try {
            jsonObject.put("queryTypeInfo", array1);
            jsonObject.put("queryKey",queryKey);
            if (startDate>0) {
                jsonObject.put("startTime",startDate);
            }
            if(endDate>0) {
                jsonObject.put("endTime", endDate);
            }
            jsonObject.put("inspectCompanys", array2);
            jsonObject.put("types", array3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        event.setType(0);
        sendData2Service();
    }
}
