/*
 * Adapts an Npc to the BaseWidget layout contract. The constructor places the widget at the
 * definition's x and y, then moves it to the transformed definition's position when transforms
 * exist. Each size getter returns data.x or data.y times a fixed constant. relayout, recalculate
 * and applyLayout share one sequence: clear the layout when there is no definition, stop when
 * there are no transforms, mark dirty when the transform yields nothing, and otherwise reposition
 * and mark dirty if LayoutTracker.revision moved. Two static helpers reverse part of an int array
 * and update world entities.
 */
package unnamed;

public final class WidgetLayout extends BaseWidget {

	/**
	 * Source of every value this widget reports; each getter and layout method reads its x, y or
	 * definition.
	 */
	final Npc data;

	WidgetLayout(Npc data) {
		// The base definition's x and y are used first; the transformed position only replaces
		// them below.
		super(data.getId(-2037906200), data.definition.x, data.definition.y);
		this.data = data;
		if (null != data.definition.transforms) {
			// Unlike the layout methods, a null transform result here leaves the base position and
			// does not set dirty.
			NpcDefinition spec = NpcDefinition.transform(data.definition, (byte) 76);
			if (null != spec) {
				BaseWidget.setPosition(this, spec.x, spec.y, -938910237);
			}
		}
	}

	@Override
	int getBase() {
		return data.x * 1985081143;
	}

	@Override
	int getLength() {
		// getMargin, getCount, getLimit and getDepth use the same expression, so all five return
		// the same value.
		return data.x * -1531135713;
	}
	
	@Override
	int getStride() {
		return data.x * 1791803301;
	}

	@Override
	int getMargin() {
		return data.x * -1531135713;
	}

	@Override
	int getCount(int maxRows) {
		try {
			return data.x * -1531135713;
		} catch (RuntimeException exception) {
			throw FriendManager.wrapException(exception, "cw.af(" + ')');
		}
	}

	@Override
	int getLimit() {
		return data.x * -1531135713;
	}

	@Override
	int getBound() {
		// getOffset, getSpacing, getTotal, getRowCount and getRowLimit compute this same value.
		return -1769018723 * data.y;
	}

	@Override
	int getOffset(int maxRows) {
		try {
			return -1769018723 * data.y;
		} catch (RuntimeException exception) {
			throw FriendManager.wrapException(exception, "cw.aa(" + ')');
		}
	}

	@Override
	int getSpacing() {
		return -1769018723 * data.y;
	}

	@Override
	int getTotal(int maxRows) {
		try {
			return data.y * -1769018723;
		} catch (RuntimeException exception) {
			throw FriendManager.wrapException(exception, "cw.as(" + ')');
		}
	}

	@Override
	int getDepth(byte b) {
		try {
			return -1531135713 * data.x;
		} catch (RuntimeException exception) {
			throw FriendManager.wrapException(exception, "cw.ae(" + ')');
		}
	}

	@Override
	int getRowCount() {
		return data.y * -1769018723;
	}

	@Override
	int getRowLimit() {
		return data.y * -1769018723;
	}

	@Override
	int getWidthCount() {
		return -1652157000 * data.x;
	}

	@Override
	int getScale() {
		return -832779718 * data.y;
	}

	@Override
	void relayout() {
		if (data == null) {
			return;
		}
		if (null == data.definition) {
			BaseWidget.clearLayout(this, (byte) 120);
			return;
		}
		if (null == data.definition.transforms) {
			return;
		}
		NpcDefinition spec = NpcDefinition.transform(data.definition, (byte) 51);
		if (null == spec) {
			// With no resolvable transform the position is kept and the widget is flagged for
			// another pass.
			dirty = true;
			return;
		}
		// repositioning that changes the layout revision marks this widget dirty
		int cachedWidth = LayoutTracker.revision * 402371399;
		BaseWidget.setPosition(this, spec.x, spec.y, -938910237);
		// Compares the revision read before setPosition with the value after it, so only a change
		// caused by this call sets dirty.
		if (LayoutTracker.revision * 402371399 != cachedWidth) {
			dirty = true;
		}
	}

	@Override
	void recalculate() {
		// Follows the same steps as relayout; only the byte passed to clearLayout and transform
		// differs.
		if (data == null) {
			return;
		}
		if (null == data.definition) {
			BaseWidget.clearLayout(this, (byte) 89);
			return;
		}
		if (null == data.definition.transforms) {
			return;
		}
		NpcDefinition spec = NpcDefinition.transform(data.definition, (byte) 102);
		if (null == spec) {
			dirty = true;
			return;
		}
		int requiredWidth = LayoutTracker.revision * 402371399;
		BaseWidget.setPosition(this, spec.x, spec.y, -938910237);
		if (LayoutTracker.revision * 402371399 != requiredWidth) {
			dirty = true;
		}
	}

	@Override
	void applyLayout(int maxRows) {
		try {
			if (data == null) {
				// For maxRows at or above this constant each exit path throws instead of
				// returning, and the throw is rewrapped by the outer catch.
				if (maxRows >= -1359302947) {
					throw new IllegalStateException();
				}
				return;
			}
			if (null == data.definition) {
				if (maxRows >= -1359302947) {
					throw new IllegalStateException();
				}
				BaseWidget.clearLayout(this, (byte) 40);
				return;
			}
			if (null == data.definition.transforms) {
				return;
			}
			NpcDefinition spec = NpcDefinition.transform(data.definition, (byte) 107);
			if (null == spec) {
				if (maxRows >= -1359302947) {
					throw new IllegalStateException();
				}
				dirty = true;
				return;
			}
			int requiredWidth = LayoutTracker.revision * 402371399;
			BaseWidget.setPosition(this, spec.x, spec.y, -938910237);
			if (LayoutTracker.revision * 402371399 != requiredWidth) {
				if (maxRows >= -1359302947) {
					throw new IllegalStateException();
				}
				dirty = true;
			}
		} catch (RuntimeException exception) {
			throw FriendManager.wrapException(exception, "cw.ag(" + ')');
		}
	}

	/**
	 * Swaps inward from both ends with end inclusive: start 0, end 3 on {1,2,3,4} gives {4,3,2,1}.
	 * It does nothing when start >= end or when maxRows <= 873011143.
	 */
	static void reverseRange(int[] array, int start, int end, int maxRows) {
		try {
			while (start < end) {
				if (maxRows <= 873011143) {
					return;
				}
				int temp = array[start];
				array[start++] = array[end];
				array[end--] = temp;
			}
		} catch (RuntimeException exception) {
			throw FriendManager.wrapException(exception, "cw.aw(" + ')');
		}
	}

	/**
	 * Updates the world entities listed in group.worldEntityIndices, skipping ids with no entity, the
	 * entity whose view matches the local index, and any entity whose scale differs.
	 */
	static void updateChildren(WorldView group, Scale scale, byte b) {
		try {
			// Counts entities actually updated so it can be checked against
			// client.childUpdateLimit.
			int processed = 0;
			for (int index = 0; index < group.worldEntityIndices.size((byte) 0); index++) {
				if (b >= 82) {
					throw new IllegalStateException();
				}
				ChildComponent child = (ChildComponent) group.worldEntities.lookup(group.worldEntityIndices.get(index, -276413425));
				if (null != child) {
					if (b >= 82) {
						throw new IllegalStateException();
					}
					if (client.activeWorld * -1394847997 == child.worldView.id * 1185998487) {
						if (b >= 82) {
							return;
						}
						continue;
					}
					if (child.getScale(-1132214886) == scale) {
						if (b >= 82) {
							throw new IllegalStateException();
						}
						// Once processed reaches the limit, each later matching entity is skipped,
						// but the loop still runs to the end of the list.
						boolean hasLimit = processed < client.childUpdateLimit * -1186040363;
						if (hasLimit && b >= 82) {
							throw new IllegalStateException();
						}
						if (!hasLimit) {
							if (b >= 82) {
								return;
							}
							continue;
						}
						processed++;
						boolean reachable = false;
						// Reachability is checked only for Scale.DEFAULT; other scales always pass
						// false to ChildUpdater.update.
						if (Scale.DEFAULT == scale) {
							if (b >= 82) {
								throw new IllegalStateException();
							}
							reachable = SpotAnimation.canReachTarget(child, group, (byte) 88);
						}
						ChildUpdater.update(group, child, reachable, -949293381);
					}
				}
			}
		} catch (RuntimeException exception) {
			throw FriendManager.wrapException(exception, "cw.cq(" + ')');
		}
	}
	
	static int maxTime;

	/** World y of the camera focal point (see SortHelper.focusX); stored multiplied (read with 952855949). */
	static int focusZ;

	static int maxCount;
	
	static final String REFRESH_TOKEN_KEY = "JX_REFRESH_TOKEN";
	
}
