package unnamed;

/**
 * A value of a fixed set that is known by a number. Each implementing class answers its number
 * under the accessor names that its own callers use and overrides only those; an accessor that a
 * class does not override has no caller on that class and reports -1, "no number".
 */
public interface Indexed {

    default int getBits() {
        return -1;
    }

    default int getCode() {
        return -1;
    }

    default int getFlag(int arg) {
        return -1;
    }

    default int getFlags() {
        return -1;
    }

    default int getId(int arg) {
        return -1;
    }

    default int getIndex() {
        return -1;
    }

    default int getKey() {
        return -1;
    }

    default int getLevel() {
        return -1;
    }

    default int getMaskA() {
        return -1;
    }

    default int getMaskB() {
        return -1;
    }

    default int getMaskC(int arg) {
        return -1;
    }

    default int getMaskD() {
        return -1;
    }

    default int getMaskE() {
        return -1;
    }

    default int getOrdinal() {
        return -1;
    }

    default int getRank() {
        return -1;
    }

    default int getScale() {
        return -1;
    }

    default int getScaled(int arg) {
        return -1;
    }

    default int getSize() {
        return -1;
    }

    default int getSlot() {
        return -1;
    }

    default int getValue() {
        return -1;
    }

    default int getValue(int arg) {
        return -1;
    }

    default int getValue2() {
        return -1;
    }

    default int getValue3() {
        return -1;
    }

    default int getValue4() {
        return -1;
    }

    default int getValueB() {
        return -1;
    }

    default int getValueC() {
        return -1;
    }

    default int getValueD() {
        return -1;
    }

    default int getValueFor(int arg) {
        return -1;
    }

    default int getWeight() {
        return -1;
    }

    default int slotCount() {
        return -1;
    }

    default int slotFor(int arg) {
        return -1;
    }

    default int slotIndex() {
        return -1;
    }

    default int slotSize() {
        return -1;
    }

    default int slotValue() {
        return -1;
    }

    default int weight() {
        return -1;
    }

    default int weightA() {
        return -1;
    }

    default int weightAt(int arg) {
        return -1;
    }

    default int weightB() {
        return -1;
    }

    default int weightC() {
        return -1;
    }
}
