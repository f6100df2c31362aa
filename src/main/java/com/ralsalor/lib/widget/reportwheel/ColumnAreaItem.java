package com.ralsalor.lib.widget.reportwheel;

/**
 * One stacked area of a report column: its height on the 0 to 100 scale and its colours.
 */
public class ColumnAreaItem {

    private double num;
    private int color;
    private int selectedColor;

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }
}
