/*
 * Pulls JEI widgets on a class_465 screen to the left. onScreenInit records the screen and a retry
 * budget, and each later tick scans the screen's children and drawables for objects from the
 * mezz.jei package. It takes their smallest x and shifts every one of them by leftPadding minus
 * that x, through a setter or int fields, walking nested fields as it goes. trackedScreen and
 * retriesRemaining are the state shared by the two entry points, so tick does nothing until
 * onScreenInit has run.
 */
package dev.paul.jeileft.move;

import dev.paul.jeileft.JeiLeftClientMod;
import dev.paul.jeileft.config.JeiLeftConfig;
import dev.paul.jeileft.mixin.ScreenAccessor;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_465;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class JeiWidgetMover {
    private static final Logger LOGGER = LoggerFactory.getLogger(JeiLeftClientMod.MOD_ID);

    private final JeiLeftConfig config;
    /**
     * A null value means idle. It is set only by onScreenInit and cleared by tick once the move
     * succeeds, the retries run out or the screen changes.
     */
    private class_437 trackedScreen;
    private int retriesRemaining;

    public JeiWidgetMover(JeiLeftConfig config) {
        this.config = config;
    }

    public void onScreenInit(class_437 screen) {
        if (!this.config.enabled) {
            return;
        }

        if (!(screen instanceof class_465<?>)) {
            return;
        }

        this.trackedScreen = screen;
        // load clamps retryTicks to at least 1, so a tracked screen always gets at least one
        // attempt.
        this.retriesRemaining = this.config.retryTicks;
    }

    public void tick(class_310 client) {
        if (!this.config.enabled || this.trackedScreen == null) {
            return;
        }

        // When the client's field_1755 no longer holds the tracked screen, tracking stops without
        // trying again.
        if (client.field_1755 != this.trackedScreen) {
            this.trackedScreen = null;
            this.retriesRemaining = 0;
            return;
        }

        boolean moved = moveJeiWidgets(this.trackedScreen);
        // With retryTicks 40, a screen whose widgets never appear stops being tried after 40
        // ticks.
        this.retriesRemaining--;
        if (moved || this.retriesRemaining <= 0) {
            this.trackedScreen = null;
        }
    }

    private boolean moveJeiWidgets(class_437 screen) {
        Set<Object> jeiObjects = collectJeiObjects(screen);
        if (jeiObjects.isEmpty()) {
            return false;
        }

        int minX = Integer.MAX_VALUE;
        for (Object object : jeiObjects) {
            Integer x = readX(object);
            if (x != null) {
                minX = Math.min(minX, x);
            }
        }

        // minX stays at MAX_VALUE only when no JEI object yielded an x, so this is treated as not
        // ready yet.
        if (minX == Integer.MAX_VALUE) {
            return false;
        }

        // Example: leftPadding 6 and minX 180 give delta -174, which moves the leftmost widget to
        // x 6.
        int delta = this.config.leftPadding - minX;
        // The widgets are already in place, so this counts as success and ends tracking.
        if (delta == 0) {
            return true;
        }

        int shifted = 0;
        // One visited set serves all widgets, so an object reachable from several widgets is
        // shifted only once.
        Set<Object> visited = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object object : jeiObjects) {
            if (shiftObject(object, delta, visited)) {
                shifted++;
            }
        }

        if (this.config.debugLogging) {
            LOGGER.info("Shifted {} JEI objects by {}px on {}", shifted, delta, screen.getClass().getName());
        }

        // A false result keeps the screen tracked, and the next tick tries again.
        return shifted > 0;
    }

    private Set<Object> collectJeiObjects(class_437 screen) {
        if (!(screen instanceof ScreenAccessor accessor)) {
            return Collections.emptySet();
        }

        // The identity-based set keeps an object that appears in both lists, or that overrides
        // equals, from being counted twice.
        Set<Object> objects = Collections.newSetFromMap(new IdentityHashMap<>());
        addJeiObjects(objects, accessor.jeiLeft$getChildren());
        addJeiObjects(objects, accessor.jeiLeft$getDrawables());
        return objects;
    }

    private void addJeiObjects(Set<Object> objects, List<?> source) {
        for (Object object : source) {
            if (object == null) {
                continue;
            }

            if (isJeiObject(object)) {
                objects.add(object);
            }
        }
    }

    private boolean isJeiObject(Object object) {
        return object.getClass().getName().startsWith("mezz.jei.");
    }

    /**
     * The public getX or getLeft is tried first, then the fields x, left, xPos and xPosition in
     * that order; the first Integer found wins.
     */
    private Integer readX(Object object) {
        Integer fromMethod = tryReadXFromMethod(object);
        if (fromMethod != null) {
            return fromMethod;
        }

        for (String fieldName : List.of("x", "left", "xPos", "xPosition")) {
            Integer value = tryReadFieldInt(object, fieldName);
            if (value != null) {
                return value;
            }
        }

        return null;
    }

    private Integer tryReadXFromMethod(Object object) {
        // getMethod finds only public methods, inherited ones included. A getter that throws
        // surfaces as InvocationTargetException and is skipped like a missing one.
        for (String methodName : List.of("getX", "getLeft")) {
            try {
                var method = object.getClass().getMethod(methodName);
                Object value = method.invoke(object);
                if (value instanceof Integer integer) {
                    return integer;
                }
            } catch (ReflectiveOperationException ignored) {
                // Try the next known accessor shape.
            }
        }

        return null;
    }

    private Integer tryReadFieldInt(Object object, String fieldName) {
        try {
            Field field = findField(object.getClass(), fieldName);
            if (field == null) {
                return null;
            }
            field.setAccessible(true);
            Object value = field.get(object);
            return value instanceof Integer integer ? integer : null;
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }

    private boolean shiftObject(Object object, int delta, Set<Object> visited) {
        // Breadth-first walk through nested fields. The identity-based visited set, shared by all
        // widgets, stops reference cycles from looping and shifts a shared object once.
        ArrayDeque<Object> queue = new ArrayDeque<>();
        queue.add(object);
        boolean shifted = false;

        while (!queue.isEmpty()) {
            Object current = queue.removeFirst();
            // Nulls and objects already shifted, by this or an earlier widget, are skipped.
            if (current == null || !visited.add(current)) {
                continue;
            }

            // A setter's backing field is not shifted again.
            shifted |= tryShiftWithSetter(current, delta) || tryShiftNamedFields(current, delta);

            // Fields are followed by their declared type, static fields included, so a List field
            // is never entered but a JEI or GUI typed field is.
            for (Field field : getAllFields(current.getClass())) {
                Class<?> type = field.getType();
                if (!shouldTraverse(type)) {
                    continue;
                }

                try {
                    field.setAccessible(true);
                    Object nested = field.get(current);
                    if (nested != null) {
                        queue.addLast(nested);
                    }
                } catch (ReflectiveOperationException ignored) {
                    // Skip inaccessible internals and keep walking.
                }
            }
        }

        return shifted;
    }

    /**
     * Both the public getX and setX(int) must exist. When this succeeds, the || in shiftObject
     * skips the named fields, so the x is not moved twice.
     */
    private boolean tryShiftWithSetter(Object object, int delta) {
        try {
            var getX = object.getClass().getMethod("getX");
            var setX = object.getClass().getMethod("setX", int.class);
            Object value = getX.invoke(object);
            if (!(value instanceof Integer integer)) {
                return false;
            }
            setX.invoke(object, integer + delta);
            return true;
        } catch (ReflectiveOperationException ignored) {
            return false;
        }
    }

    private boolean tryShiftNamedFields(Object object, int delta) {
        boolean shifted = false;
        // Unlike readX, this also moves right, and it moves every int field found. With x 180,
        // right 300 and delta -174, they become 6 and 126.
        for (String fieldName : List.of("x", "left", "right", "xPos", "xPosition")) {
            try {
                Field field = findField(object.getClass(), fieldName);
                if (field == null) {
                    continue;
                }

                if (field.getType() != int.class) {
                    continue;
                }

                field.setAccessible(true);
                int value = field.getInt(object);
                field.setInt(object, value + delta);
                shifted = true;
            } catch (ReflectiveOperationException ignored) {
                // Try the next field name.
            }
        }

        return shifted;
    }

    private boolean shouldTraverse(Class<?> type) {
        if (type.isPrimitive() || type.isEnum()) {
            return false;
        }

        String name = type.getName();
        // Only JEI types, client GUI types and Optional fields are walked, which keeps the walk
        // from spreading through the rest of the game.
        return name.startsWith("mezz.jei.")
            || name.startsWith("net.minecraft.client.gui.")
            || name.startsWith("java.util.Optional");
    }

    private Field findField(Class<?> type, String fieldName) {
        Class<?> current = type;
        // The search starts at the runtime class and climbs, so a subclass field hides a
        // same-named superclass field.
        while (current != null && current != Object.class) {
            try {
                return current.getDeclaredField(fieldName);
            } catch (NoSuchFieldException ignored) {
                current = current.getSuperclass();
            }
        }

        return null;
    }

    /**
     * Collects declared fields of every class up to Object, private ones included, subclass fields
     * first.
     */
    private List<Field> getAllFields(Class<?> type) {
        Set<Field> fields = new LinkedHashSet<>();
        Class<?> current = type;
        while (current != null && current != Object.class) {
            Collections.addAll(fields, current.getDeclaredFields());
            current = current.getSuperclass();
        }
        return fields.stream().toList();
    }
}
