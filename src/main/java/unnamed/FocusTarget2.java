/*
 * Describes a camera-focusable entity with size, rotation, scale, offset and minimum-coordinate
 * accessors. Each default method calls its parameterized getter with a fixed argument, so callers
 * need not supply one.
 */
package unnamed;

import net.runelite.api.CameraFocusableEntity;

public interface FocusTarget2 extends CameraFocusableEntity {
   int getWidth();

   int getHeight();

    default int getHealthDefault() {
       return getHealthRatio(402449637);
    }
   int getHealthRatio(int DEFAULT);

   int getRoll();

    default int getDepthDefault() {
       return getDepth(-1782421361);
    }

   int getDepth(int DEFAULT);

   int getPitch();

    default int getOffsetDefault() {
       return getOffset(-1547060354);
    }
   int getOffset(int DEFAULT);

    float getYaw();

    float getScale();

    int getOffsetX();

    int getOffsetY();

    int getOffsetZ();

    int getMinX();

    int getMinY();

    int getMinZ();


}
