// Stand-in for Minecraft's screen element (class_364).
package net.minecraft;

public interface class_364 {
}
