/*
 * Holds one decoded object from the server's JSON replies. Gson sets the private fields by their
 * JSON key names without any setter, and a key missing from a reply leaves its field null. For
 * example, an object with only notificationid "4" and title "Notice" returns "4" and "Notice" from
 * its getters and null from getAdscontent.
 */
package ixveria.tnpscthozhan.Utilize;

/**
 * One item of the server's JSON replies. Gson fills the fields by name: registerdevice answers
 * responses, getnotifications the notification fields, updateads the ads fields.
 */
public class message {
    private String responses;
    private String title;
    private String message;
    private String url;
    private String notificationid;
    private String type;
    private String content;
    private String microdate;
    private String adscontent;
    private String appversion;
    private String updatetime;

    public String getresponses() {
        return responses;
    }

    public String getnotificationtitle() {
        return title;
    }

    public String getnotificationmessage() {
        return message;
    }

    public String getnotificationurl() {
        return url;
    }

    public String getnotificationnotificationid() {
        return notificationid;
    }

    public String getnotificationtype() {
        return type;
    }

    public String getnotificationcontent() {
        return content;
    }

    public String getnotificationmicrodate() {
        return microdate;
    }

    public String getAdscontent() {
        return adscontent;
    }

    public String getAppversion() {
        return appversion;
    }

    public String getUpdatetime() {
        return updatetime;
    }
}
