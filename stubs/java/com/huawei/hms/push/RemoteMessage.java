package com.huawei.hms.push;

import android.os.Bundle;

/**
 * Stand-in for HMS push's RemoteMessage (com.huawei.hms:push, not served by any registry here): a
 * push message built from a Bundle. The keys read here are "data" (the data payload, a string)
 * and, for the notification part, "notifyTitle" and "notifyBody"; getNotification() is null
 * when neither is present.
 */
public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getData() {
        return bundle.getString("data");
    }

    public Notification getNotification() {
        if (!bundle.containsKey("notifyTitle") && !bundle.containsKey("notifyBody")) {
            return null;
        }
        return new Notification(bundle.getString("notifyTitle"), bundle.getString("notifyBody"));
    }

    public static class Notification {
        private final String title;
        private final String body;

        private Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
