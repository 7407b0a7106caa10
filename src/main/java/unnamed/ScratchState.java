/*
 * Mutable holder of plain int counters and positions, with no behaviour of its own; each field
 * starts at zero.
 */
package unnamed;

public final class ScratchState {
	int frameCount;
	int cursorX;
	int cursorY;
	int width;
	int height;
	int scrollOffset;
	int scrollLimit;
	int selectedIndex;
	int rowCount;
	int columnCount;
	int lastKey;
	int pendingFlags;
	int bufferLength;
	int readPos;
	int writePos;
	int maxSize;
	int markerValue;
	int sequence;
	ScratchState() {}
}
