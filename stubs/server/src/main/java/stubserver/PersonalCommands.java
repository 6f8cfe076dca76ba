package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** The personal centre's commands: the doctor's evaluations and the password change; About's download QR code. */
class PersonalCommands {

    private final State state;

    private PersonalCommands(State state) {
        this.state = state;
    }

    static void register(State state, Map<String, Commands.Handler> handlers) {
        PersonalCommands c = new PersonalCommands(state);
        handlers.put("evaluationList", c::evaluationList);
        handlers.put("UpdatePwd", c::updatePwd);
        state.files.put("download-qr.png", new State.StoredFile("download-qr.png", "image/png", placeholderQr()));
    }

    /** The app's download QR code (ApiParameter's downloadUrl): a plain black square stands in for it. */
    private static byte[] placeholderQr() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            // Every pixel of a new TYPE_INT_RGB image starts at zero, so this writes a solid black
            // 120×120 PNG with no code in it, and a scanner reads nothing from it, unlike a real
            // download QR code, which encodes the download link.
            ImageIO.write(new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB), "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    /** {pageSize, pageNo}: the caller's evaluations, newest first, one page. */
    private JsonObject evaluationList(ApiRequest r) {
        int pageSize = Math.max(1, r.num("pageSize", 10));
        int pageNo = Math.max(1, r.num("pageNo", 1));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : state.array("evaluations")) {
            if (r.doctorId().equals(e.getAsJsonObject().get("doctorId").getAsString())) {
                mine.add(e.getAsJsonObject());
            }
        }
        mine.sort(Comparator.comparing((JsonObject e) -> e.get("createTime").getAsString()).reversed());
        JsonArray items = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(mine.size(), pageNo * pageSize); i++) {
            JsonObject e = mine.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("pic", r.url(ApiRequest.str(e, "pic")));
            item.add("content", e.get("content"));
            item.add("createUser", e.get("createUser"));
            item.addProperty("createTimeDesc", e.get("createTime").getAsString().substring(0, 16));
            item.add("score", e.get("score"));
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("recordCount", mine.size());
        data.addProperty("pageCount", (mine.size() + pageSize - 1) / pageSize);
        data.add("items", items);
        return Commands.ok(data);
    }

    /** {oldPassword, newPassword, checkName = the new one again}: the old one must match. */
    private JsonObject updatePwd(ApiRequest r) {
        String newPassword = r.str("newPassword");
        if (!r.doctor.get("password").getAsString().equals(r.str("oldPassword"))) {
            return Commands.fail(1, "原密码错误");
        }
        if (newPassword == null || newPassword.isEmpty() || !newPassword.equals(r.str("checkName"))) {
            return Commands.fail(2, "两次输入的新密码不一致");
        }
        r.doctor.addProperty("password", newPassword);
        JsonObject reply = Commands.ok(null);
        reply.addProperty("message", "密码修改成功");
        return reply;
    }
}
