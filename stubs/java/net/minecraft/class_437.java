// Stand-in for Minecraft's screen (class_437): keeps its children and drawables.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    private final List<class_364> field_22786 = new ArrayList<>();
    private final List<class_4068> field_33816 = new ArrayList<>();

    public <T extends class_364 & class_4068> T method_37063(T widget) {
        this.field_22786.add(widget);
        this.field_33816.add(widget);
        return widget;
    }
}
