package com.galratra.android.push;

/**
 * A push message as the app shows and stores it: parsed from an FCM message by PushMessageParser,
 * or built locally (punch sync, offline punch, time-off review). A null pushId lets the
 * coordinator pick a time-based id.
 */
public class PushNotification {
    private Integer pushId;
    private String messageId;
    private String title;
    private String body;
    private String alert;
    private String category;
    private String organizationId;
    private String mode;
    private String data;
    private String deeplink;
    private String summary;

    public Integer getPushId() { return pushId; }
    public void setPushId(Integer pushId) { this.pushId = pushId; }
    /** The local callers name the pushId both ways. */
    public void setId(int id) { this.pushId = id; }
    public void setNotificationId(int id) { this.pushId = id; }

    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    /** The local callers' name for the body. */
    public void setMessage(String message) { this.body = message; }

    public String getAlert() { return alert; }
    public void setAlert(String alert) { this.alert = alert; }

    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }

    public String getOrganizationId() { return organizationId; }
    public void setOrganizationId(String organizationId) { this.organizationId = organizationId; }

    public String getMode() { return mode; }
    public void setMode(String mode) { this.mode = mode; }

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }

    /** A parsed push carries its deep link as the "data" argument (PushMessageParser sets data). */
    public String getDeeplink() { return deeplink != null ? deeplink : data; }
    public void setDeeplink(String deeplink) { this.deeplink = deeplink; }
    /** The local callers' names for the deep link. */
    public void setDeepLink(String deeplink) { this.deeplink = deeplink; }
    public void setLink(String deeplink) { this.deeplink = deeplink; }

    /** A parsed push carries its summary as "m" (PushMessageParser sets mode), stored as the item's m. */
    public String getSummary() { return summary != null ? summary : mode; }
    public void setSummary(String summary) { this.summary = summary; }

    @Override
    public String toString() {
        return "PushNotification(pushId=" + pushId + ", messageId=" + messageId + ", title=" + title
                + ", body=" + body + ", category=" + category + ", deeplink=" + deeplink + ")";
    }
}
