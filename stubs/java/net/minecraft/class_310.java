// Stand-in for Minecraft's client (class_310): holds the current screen.
package net.minecraft;

public class class_310 {
    public class_437 field_1755;
}
