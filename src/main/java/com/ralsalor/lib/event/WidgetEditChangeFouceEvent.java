package com.ralsalor.lib.event;

/**
 * Posted when a form widget takes focus: key is the widget's view id, type tells whether an edit
 * field (EDITTYPEFOUCE) or another widget (WIDGETFOUCE) took it.
 */
public class WidgetEditChangeFouceEvent {

    public static final String EDITTYPEFOUCE = "EDITTYPEFOUCE";
    public static final String WIDGETFOUCE = "WIDGETFOUCE";

    private final int key;

    private final String type;

    public WidgetEditChangeFouceEvent(int key, String type) {
        this.key = key;
        this.type = type;
    }

    public int getKey() {
        return key;
    }

    public String getType() {
        return type;
    }
}
