/*
 * Mixin accessor exposing the target class's field_33816 and field_22786 lists; JeiWidgetMover
 * casts screens to it to scan their drawables and children.
 */
package dev.paul.jeileft.mixin;

import java.util.List;

import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_437.class)
public interface ScreenAccessor {
    @Accessor("field_33816")
    List<class_4068> jeiLeft$getDrawables();

    @Accessor("field_22786")
    List<class_364> jeiLeft$getChildren();
}
