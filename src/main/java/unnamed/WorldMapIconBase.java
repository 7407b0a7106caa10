/*
 * Hit-tests and positions abstract world map icons; each icon holds two tile coordinates and a
 * screen anchor in offsetX/offsetY. Subclasses supply the type, size, margins and an optional
 * region box. Most hit tests look up a MapElementType from the icon type and place the icon's
 * rectangle against the anchor by its alignX and alignY, then fall back to the region box below
 * the anchor. The class also holds static helpers for minimap widget clicks: wheel zoom,
 * click-to-walk, choosing a compass sector and resetting zoom. It also holds small helpers to
 * lower-case a name, read the clipboard and draw an icon.
 */
package unnamed;

import com.google.common.primitives.Doubles;

import java.awt.datatransfer.Clipboard;
import java.util.Locale;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.worldmap.WorldMapIcon;

// Abstract base for world map icons, implementing the WorldMapIcon interface.
// It stores the icon's coordinates and screen offset and hit-tests points against
// the icon and its region.
public abstract class WorldMapIconBase implements WorldMapIcon {
	/**
	 * Set from the constructor's first argument; getPosition and getCoordinate read coordinate,
	 * not this field.
	 */
	public final TileCoord location;
	static final int ICON_SIZE_LARGE = 92;
	/**
	 * Screen anchor read by every hit test. Nothing in this class writes these fields, so whatever
	 * places the icon must set them before any hit test.
	 */
	int offsetX;
	int offsetY;
	static final int ICON_SIZE_MEDIUM = 61;
	static final int ICON_SIZE_SMALL = 43;
	public final TileCoord coordinate;

	abstract int getOffsetLength();

	/**
	 * A point is rejected straight away when the icon type is negative. Otherwise the icon's width
	 * and height are placed against the anchor by the type's alignment, one axis at a time.
	 */
	public static boolean isPointInIcon(WorldMapIconBase icon, int mouseX, int mouseY) {
		if (icon == null) {
			return icon.isInsideIconBoundsB(mouseX, mouseX);
		} else {
			if (!hasValidType(icon, (byte)-60)) {
				return false;
			} else {
				MapElementType slot = RestQueryTask.forIndex(icon.getIconType(707882403), 519618783);
				int width = icon.getWidth(-96278657);
				int height = icon.getHeight(-1925906133);
				// alignX 0 puts the icon left of the anchor, over (anchor - width, anchor]. 1
				// centers it, e.g. anchor 100 and width 20 accept 90 through 110. 2 puts it right
				// of the anchor, over [anchor, anchor + width). With no default case, any other
				// value leaves the X axis unchecked.
				switch(slot.alignX.value * 1139711183) {
				case 0:
					if (mouseX > icon.offsetX * -1760492775 - width && mouseX <= 1669171034 * icon.offsetX) {
						break;
					}
					return false;
				case 1:
					if (mouseX < icon.offsetX * -1760492775 - width / 2 || mouseX > width / 2 + icon.offsetX * -1760492775) {
						return false;
					}
					break;
				case 2:
					if (mouseX < -1760492775 * icon.offsetX || mouseX >= width + icon.offsetX * -1760492775) {
						return false;
					}
				}

				// alignY 0 hangs the icon below the anchor, over [anchor, anchor + height). 1 puts
				// it above, over (anchor - height, anchor]. 2 centers it on the anchor.
				switch(1309946678 * slot.alignY.value) {
				case 0:
					if (mouseY < 1812165587 * icon.offsetY || mouseY >= height + icon.offsetY * -863523765) {
						return false;
					}
					break;
				case 1:
					if (mouseY <= icon.offsetY * -580921109 - height || mouseY > -580921109 * icon.offsetY) {
						return false;
					}
					break;
				case 2:
					if (mouseY < icon.offsetY * 1174998972 - height / 2 || mouseY > -580921109 * icon.offsetY + height / 2) {
						return false;
					}
				}

				return true;
			}
		}
	}

	public abstract int getIconType(int guard);

	/**
	 * Both coordinates are stored as given, and the constructor does not set the anchor.
	 */
	WorldMapIconBase(TileCoord position, TileCoord coordinate) {
		this.location = position;
		this.coordinate = coordinate;
	}

	/**
	 * The region box is centered horizontally on the anchor, reaching half of slotIndex to each
	 * side, and runs down from the anchor by flagBits, with all edges inclusive. When the subclass
	 * has no region, the result is false.
	 */
	boolean containsPointInRegion(int mouseX, int mouseY) {
		TileCodec region = this.getRegionArea(1256086156);
		if (region == null) {
			return false;
		} else if (mouseX >= 1404491635 * this.offsetX - region.slotIndex * -162824085 / 2
				&& mouseX <= -1760492775 * this.offsetX + -162824085 * region.slotIndex / 2) {
			return mouseY >= this.offsetY * 1535231609 && mouseY <= 446804325 * region.flagBits + this.offsetY * -580921109;
		} else {
			return false;
		}
	}

	@Override
	public int getType() {
		return this.getIconType(199567259);
	}

	abstract int getHeight(int guard);

	/**
	 * Reads the clipboard from the client singleton.
	 */
	public static Clipboard getClipboard(short guard) {
		try {
			return client.instance.getClipboard(-1952000096);
		} catch (RuntimeException e) {
			// Runtime failures are rethrown through FriendManager.wrapException with a tag naming this method.
			throw FriendManager.wrapException(e, "hq.hh(" + ')');
		}
	}
	
    /**
     * Handles input only in minimap modes 0 and 3 while no menu is open. Button 0 means no click,
     * so only the mouse wheel can act. Any other button must land inside the widget's span,
     * measured relative to x and y, before anything happens.
     */
    public static final void handleIconClick(InterfaceComponent widget, int x, int y, int guard) {
        if(MinimapRenderer.mode * -307522127 == 0 || MinimapRenderer.mode * -307522127 == 3) {          
            if(!client.instance.isMenuOpen()) {
				int clickType = FocusHandler.lastButton * -2020590051;  
                if(clickType == 0) {
                	// Scrolling the mouse wheel over the widget zooms the map
                	int wheelDelta = client.mouseWheelDelta * -1466326481;
					if(client.zoomEnabled && wheelDelta != 0) {
						boolean hovered = FocusHandler.mouseX * 1924109177 >= x && FocusHandler.mouseY * 378379891 >= y && FocusHandler.mouseX * 1924109177 < x + widget.getWidth() && FocusHandler.mouseY * 378379891 < y + widget.getHeight();
						if(hovered) {
							// Each wheel step moves zoom by 0.25, opposite to the wheel sign, and
							// the result is clamped to 2 through 8. For example, zoom 4 with delta
							// 2 becomes 3.5.
							client.mapZoom = Doubles.constrainToRange(client.mapZoom + (double)(-wheelDelta) * 0.25D, 2.0D, 8.0D);
						}
					}
                } else {
                	Span area = InterfaceComponent.getSpan(widget, InterfaceHolder.widgets, true, 0);
					if(area == null) {
						return;
					}

					int relX = FocusHandler.lastPressX * 1071058731 - x;
					int relY = FocusHandler.lastPressY * 500507943 - y;
					if(!area.containsAt(relX, relY)) {
						return;
					}
                    
					// A left click, or button 4 while TextOpcode.loaded is false, either walks or
					// turns the camera, depending on the world's shade mode.
					if(clickType == 1 || !TextOpcode.loaded && clickType == 4) {
						ShadeMode shadeMode = WorldViewStore.getTerrainFor(client.worldViews, 0, (byte) -1);
						int pointX;
						int pointY;
						if(shadeMode == ShadeMode.FIRST) {
							// Converts the click to an offset from the span's center.
							pointX = relX - area.getBaseIndex() / 2;
							pointY = relY - area.getOffset() / 2;
							int angle = client.cameraYaw.angle * -307613937 & 16383;
							int sin = Angle.SINE[angle];
							int cos = Angle.COSINE[angle];
							// Rotates the offset by camera yaw. The sine and cosine tables are
							// masked to 16384 entries, and the >> 16 drops their fixed-point
							// scale.
							int rotatedX = cos * pointX + sin * pointY >> 16;
							int rotatedY = cos * pointY - sin * pointX >> 16;
							// The offset is divided by mapZoom / 128. At zoom 4 the scale is
							// 0.03125, so a rotated offset of 2 pixels becomes 64 units.
							float scale = (float)client.mapZoom / 128.0F;
							int scaledX = (int)((float)rotatedX / scale);
							int scaledY = (int)((float)rotatedY / scale);
							int targetX = client.playerX * 1074683503 + scaledX;
							int targetY = client.playerZ * 608030585 - scaledY;
							// Shifting right by 7 divides the world position by 128 before it is
							// passed to clickMap, together with the unrotated pixel offset.
							client.clickMap(targetX >> 7, targetY >> 7, pointX, pointY);
						} else if(shadeMode == ShadeMode.SECOND) {
							pointX = x + area.getBaseIndex() / 2;
							pointY = y + area.getOffset() / 2;
							relX = FocusHandler.mouseX * 1924109177 - pointX;
							int deltaY = FocusHandler.mouseY * 378379891 - pointY;
							// Measures the mouse angle around the span's center, unlike the walk
							// branch, which uses the press position.
							float radians = (float)Math.atan2((double)deltaY, (double)relX);
							int angleValue = client.toAngle(radians);
							// The 512 and yaw >> 3 terms are subtracted, and adding 64 rounds to
							// the nearest 128-wide sector. The & 2047 wraps the sum, so the sector
							// runs from 0 to 15. For example, a direction of 300 gives sector 2.
							int direction = angleValue - 512 - (client.cameraYaw.angle * -307613937 >> 3) + 64 & 2047;
							int sector = direction / 128;
							client.direction = sector * 797704759;
							// Sets a countdown alongside the chosen direction before the camera
							// turns to that sector.
							client.directionTimer = 30 * -102466563;
							client.rotateCamera(sector);
						}
					} else if(clickType == 2) {
						// Button 2 resets zoom to 4 and clears the stored button, so the reset
						// runs once per press.
						client.mapZoom = 4.0;
						FocusHandler.lastButton = 0 * -2036960203;
					}
                }
            }
        }
    }

	/**
	 * Valid means getIconType is zero or more. A guard of 1 or more throws IllegalStateException
	 * when the type is valid.
	 */
	public static boolean hasValidType(WorldMapIconBase icon, byte guard) {
		if (icon == null) {
			icon.hasValidTypeValue(guard);
		}

		try {
			boolean valid;
			if (icon.getIconType(828837327) >= 0) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				valid = true;
			} else {
				valid = false;
			}

			return valid;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hq.ar(" + ')');
		}
	}

	/**
	 * Uses the same region box as containsPointInRegion. A guard at or below -1709416801 turns
	 * some misses into IllegalStateException, and every caller shown passes a larger value.
	 */
	boolean isInsideRegionBounds(int mouseX, int mouseY, int guard) {
		try {
			TileCodec area = this.getRegionArea(2005675629);
			if (area == null) {
				if (guard <= -1709416801) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			} else if (mouseX >= -1760492775 * this.offsetX - area.slotIndex * -162824085 / 2) {
				if (guard <= -1709416801) {
					throw new IllegalStateException();
				}

				if (mouseX <= -1760492775 * this.offsetX + -162824085 * area.slotIndex / 2) {
					if (mouseY >= this.offsetY * -580921109) {
						if (mouseY <= 1300514833 * area.flagBits + this.offsetY * -580921109) {
							return true;
						}

						if (guard <= -1709416801) {
							throw new IllegalStateException();
						}
					}
				}

				return false;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hq.au(" + ')');
		}
	}

	/**
	 * Uses the same alignment rules as isPointInIcon. Every caller shown passes guard 1, and any
	 * other value throws on several of the miss and pass paths.
	 */
	boolean isInsideIconArea(int mouseX, int mouseY, byte guard) {
		try {
			if (!hasValidType(this, (byte)-19)) {
				if (guard != 1) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			} else {
				MapElementType slot = RestQueryTask.forIndex(this.getIconType(-247513136), 556310124);
				int width = this.getWidth(-1288841455);
				int height = this.getHeight(-1856712101);
				switch(slot.alignX.value * 1139711183) {
				case 0:
					if (mouseX > this.offsetX * -1760492775 - width) {
						if (guard != 1) {
							throw new IllegalStateException();
						}

						if (mouseX <= -1760492775 * this.offsetX) {
							break;
						}
					}

					return false;
				case 1:
					if (mouseX >= this.offsetX * -1760492775 - width / 2) {
						if (mouseX <= width / 2 + this.offsetX * -1760492775) {
							break;
						}

						if (guard != 1) {
							throw new IllegalStateException();
						}
					}

					return false;
				case 2:
					if (mouseX >= -1760492775 * this.offsetX) {
						if (mouseX < width + this.offsetX * -1760492775) {
							break;
						}

						if (guard != 1) {
							throw new IllegalStateException();
						}
					}

					return false;
				}

				// For the Y axis, 0 places the icon below the anchor, 1 above it and 2 centered on
				// it, matching the X checks above.
				switch(1471895381 * slot.alignY.value) {
				case 0:
					if (mouseY >= -580921109 * this.offsetY) {
						if (mouseY < height + this.offsetY * -580921109) {
							break;
						}

						if (guard != 1) {
							throw new IllegalStateException();
						}
					}

					return false;
				case 1:
					if (mouseY > this.offsetY * -580921109 - height) {
						if (guard != 1) {
							throw new IllegalStateException();
						}

						if (mouseY <= -580921109 * this.offsetY) {
							break;
						}
					}

					return false;
				case 2:
					if (mouseY >= this.offsetY * -580921109 - height / 2) {
						if (guard != 1) {
							throw new IllegalStateException();
						}

						if (mouseY <= -580921109 * this.offsetY + height / 2) {
							break;
						}

						if (guard != 1) {
							throw new IllegalStateException();
						}
					}

					return false;
				}

				return true;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hq.ad(" + ')');
		}
	}

	public abstract int getRegionId();

	/**
	 * Locale.ENGLISH keeps lower-casing the same whatever the default locale is, so names compare
	 * the same everywhere.
	 */
	public static String toLowerCaseName(NameEntry name) {
		if (name == null) {
			name.toString();
		}

		return NameEntry.getText(name, (byte)-3).toLowerCase(Locale.ENGLISH);
	}

	public abstract int getAnchorY();

	/**
	 * Passes a fixed mode value of 4 to IconRenderer.draw along with the position.
	 */
	public static void drawIcon(IconRenderer renderer, IconData data, int x, int y) {
		if (renderer == null) {
			renderer.render(data, x, x);
		}

		IconRenderer.draw(renderer, data, 4, x, y, 452983267);
	}

	public abstract int getPlane();

	abstract TileCodec getRegion();

	/**
	 * Makes the same non-negative type test as hasValidType, without the guard check.
	 */
	boolean hasTypeValue() {
		return this.getIconType(409780085) >= 0;
	}

	/**
	 * Tests the icon rectangle first and only then the region box. A nonzero guard turns either
	 * hit into IllegalStateException.
	 */
	boolean isHitAtPoint(int mouseX, int mouseY, byte guard) {
		try {
			if (this.isInsideIconArea(mouseX, mouseY, (byte)1)) {
				if (guard != 0) {
					throw new IllegalStateException();
				} else {
					return true;
				}
			} else if (this.isInsideRegionBounds(mouseX, mouseY, 45772989)) {
				if (guard != 0) {
					throw new IllegalStateException();
				} else {
					return true;
				}
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hq.am(" + ')');
		}
	}

	abstract int getMarginLeft();

	abstract int getMarginRight();

	abstract int getMarginTop();

	abstract int getMarginBottom();

	/**
	 * Combines the same two checks as isHitAtPoint, without a guard; a miss on both gives false.
	 */
	boolean isHitByPoint(int mouseX, int mouseY) {
		if (this.isInsideIconArea(mouseX, mouseY, (byte)1)) {
			return true;
		} else if (this.isInsideRegionBounds(mouseX, mouseY, -717772529)) {
			return true;
		} else {
			return false;
		}
	}

	abstract int getWidth(int guard);

	/**
	 * Returns the second constructor argument, coordinate, not location.
	 */
	public TileCoord getPosition() {
		return this.coordinate;
	}

	boolean hasTypeValueNonNegative() {
		return this.getIconType(-1362217695) >= 0;
	}

	/**
	 * Uses the same alignment rules as isInsideIconArea, but a miss only ever returns false.
	 */
	boolean isInsideIconBoundsA(int mouseX, int mouseY) {
		if (!hasValidType(this, (byte)-97)) {
			return false;
		} else {
			MapElementType slot = RestQueryTask.forIndex(this.getIconType(-1758083855), 842816371);
			int width = this.getWidth(980363658);
			int height = this.getHeight(-1916000748);
			switch(slot.alignX.value * 1139711183) {
			case 0:
				if (mouseX > this.offsetX * -1760492775 - width && mouseX <= -1760492775 * this.offsetX) {
					break;
				}
				return false;
			case 1:
				if (mouseX < this.offsetX * -1760492775 - width / 2 || mouseX > width / 2 + this.offsetX * -1760492775) {
					return false;
				}
				break;
			case 2:
				if (mouseX < -1760492775 * this.offsetX || mouseX >= width + this.offsetX * -1760492775) {
					return false;
				}
			}

			switch(1471895381 * slot.alignY.value) {
			case 0:
				if (mouseY < -580921109 * this.offsetY || mouseY >= height + this.offsetY * -580921109) {
					return false;
				}
				break;
			case 1:
				if (mouseY <= this.offsetY * -580921109 - height || mouseY > -580921109 * this.offsetY) {
					return false;
				}
				break;
			case 2:
				if (mouseY < this.offsetY * -580921109 - height / 2 || mouseY > -580921109 * this.offsetY + height / 2) {
					return false;
				}
			}

			return true;
		}
	}

	/**
	 * Follows the same per-axis case layout as isInsideIconBoundsA, with its own constants in each
	 * bound.
	 */
	boolean isInsideIconBoundsB(int mouseX, int mouseY) {
		if (!hasValidType(this, (byte)-31)) {
			return false;
		} else {
			MapElementType slot = RestQueryTask.forIndex(this.getIconType(-117020141), 1269136347);
			int width = this.getWidth(1368071946);
			int height = this.getHeight(-1846846959);
			switch(slot.alignX.value * 1139711183) {
			case 0:
				if (mouseX > this.offsetX * -1760492775 - width && mouseX <= 795036326 * this.offsetX) {
					break;
				}
				return false;
			case 1:
				if (mouseX < this.offsetX * -2131262824 - width / 2 || mouseX > width / 2 + this.offsetX * 200725984) {
					return false;
				}
				break;
			case 2:
				if (mouseX < 1108513849 * this.offsetX || mouseX >= width + this.offsetX * 1706459540) {
					return false;
				}
			}

			switch(-1917041846 * slot.alignY.value) {
			case 0:
				if (mouseY < -580921109 * this.offsetY || mouseY >= height + this.offsetY * -580921109) {
					return false;
				}
				break;
			case 1:
				if (mouseY <= this.offsetY * -580921109 - height || mouseY > -580921109 * this.offsetY) {
					return false;
				}
				break;
			case 2:
				if (mouseY < this.offsetY * -580921109 - height / 2 || mouseY > 2111578748 * this.offsetY + height / 2) {
					return false;
				}
			}

			return true;
		}
	}

	/**
	 * Follows the same per-axis case layout again, with its own constants in each bound.
	 */
	boolean isInsideIconBoundsC(int mouseX, int mouseY) {
		if (!hasValidType(this, (byte)-85)) {
			return false;
		} else {
			MapElementType slot = RestQueryTask.forIndex(this.getIconType(1139823027), 454444377);
			int width = this.getWidth(35840568);
			int height = this.getHeight(-1977395536);
			switch(slot.alignX.value * 749144439) {
			case 0:
				if (mouseX > this.offsetX * 1349311191 - width && mouseX <= -226822844 * this.offsetX) {
					break;
				}
				return false;
			case 1:
				if (mouseX < this.offsetX * -1760492775 - width / 2 || mouseX > width / 2 + this.offsetX * 1269813800) {
					return false;
				}
				break;
			case 2:
				if (mouseX < 1718063208 * this.offsetX || mouseX >= width + this.offsetX * -1454075979) {
					return false;
				}
			}

			switch(1471895381 * slot.alignY.value) {
			case 0:
				if (mouseY < 1950313109 * this.offsetY || mouseY >= height + this.offsetY * -1744084739) {
					return false;
				}
				break;
			case 1:
				if (mouseY <= this.offsetY * -1762127090 - height || mouseY > 182801486 * this.offsetY) {
					return false;
				}
				break;
			case 2:
				if (mouseY < this.offsetY * -1304976377 - height / 2 || mouseY > 740488282 * this.offsetY + height / 2) {
					return false;
				}
			}

			return true;
		}
	}

	/**
	 * Uses the same inclusive region box as isInsideRegionBounds, with no guard.
	 */
	boolean containsPointInIconRegion(int mouseX, int mouseY) {
		TileCodec region = this.getRegionArea(1851095236);
		if (region == null) {
			return false;
		} else if (mouseX >= -1760492775 * this.offsetX - region.slotIndex * -162824085 / 2
				&& mouseX <= -1760492775 * this.offsetX + -162824085 * region.slotIndex / 2) {
			return mouseY >= this.offsetY * -580921109 && mouseY <= 1300514833 * region.flagBits + this.offsetY * -580921109;
		} else {
			return false;
		}
	}

	@Override
	public WorldPoint getCoordinate() {
		TileCoord coord = this.getPosition();
		// Passes TileCoord's y field as the WorldPoint x and its x field as the WorldPoint y, with
		// plane third.
		return new WorldPoint(coord.y * 315313321, coord.x * 1271368847, coord.plane * -1664990521);
	}

	/**
	 * Checks the icon area first and then the region box.
	 */
	boolean isInsideIconOrRegion(int mouseX, int mouseY) {
		if (this.isInsideIconArea(mouseX, mouseY, (byte)1)) {
			return true;
		} else if (this.isInsideRegionBounds(mouseX, mouseY, 67740857)) {
			return true;
		} else {
			return false;
		}
	}

	public abstract int getRotation();

	abstract TileCodec getRegionArea(int guard);

	/**
	 * The instance form of hasValidType, sharing its guard rule and its wrapped-exception tag.
	 */
	boolean hasValidTypeValue(byte guard) {
		try {
			boolean valid;
			if (this.getIconType(828837327) >= 0) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				valid = true;
			} else {
				valid = false;
			}

			return valid;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hq.ar(" + ')');
		}
	}
}
