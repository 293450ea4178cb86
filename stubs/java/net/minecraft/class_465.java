// Stand-in for Minecraft's container screen (class_465).
package net.minecraft;

public class class_465<T> extends class_437 {
}
