/*
 * Replaces JEI's ingredient list display area with a full-height strip that runs from the screen's
 * left edge to the container GUI's left edge.
 */
package dev.paul.jeileft.mixin;

import mezz.jei.api.gui.handlers.IGuiProperties;
import mezz.jei.common.util.ImmutableRect2i;
import mezz.jei.gui.overlay.IngredientListOverlay;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(value = IngredientListOverlay.class, remap = false)
public abstract class IngredientListOverlayMixin {
    // Confines the ingredient list to the space left of the container GUI.
    @Overwrite
    private static ImmutableRect2i createDisplayArea(IGuiProperties guiProperties) {
        // A negative guiLeft is clamped to 0 and gives an empty strip; with guiLeft 88 the area
        // spans x 0 to 88 over the whole screen height.
        int width = Math.max(0, guiProperties.guiLeft());
        return new ImmutableRect2i(0, 0, width, guiProperties.screenHeight());
    }
}
