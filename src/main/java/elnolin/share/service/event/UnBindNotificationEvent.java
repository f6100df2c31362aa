package elnolin.share.service.event;

/**
 * Posted when the server reports that this device's session was bound elsewhere; the message is a
 * push-style JSON text such as {"time":"...","MsgType":"11"}.
 */
public class UnBindNotificationEvent {

    private final String title;

    private final String message;

    public UnBindNotificationEvent(final String title, final String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
