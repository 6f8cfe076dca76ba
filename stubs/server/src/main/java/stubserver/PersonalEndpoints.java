package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/** The personal centre's Retrofit endpoints on the video host. */
class PersonalEndpoints {

    private PersonalEndpoints() {
    }

    /** {doctorId, doctorState 0 online | 1 busy}: stores the work state and answers it. */
    static JsonElement updateDoctorState(State state, ApiRequest r) {
        JsonObject doctor = state.doctorById(r.str("doctorId"));
        if (doctor == null) {
            throw new Endpoints.Refusal(1, "医生不存在");
        }
        int doctorState = r.num("doctorState", -1);
        if (doctorState != 0 && doctorState != 1) {
            throw new Endpoints.Refusal(2, "状态错误");
        }
        doctor.addProperty("doctorState", doctorState);
        return new JsonPrimitive(doctorState);
    }
}
