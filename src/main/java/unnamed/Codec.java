/*
 * Serialises string values for ElementCodec: every write variant casts its argument to String and
 * ends in Buffer.writeString, and every read variant returns Buffer.readString((byte) 6). The
 * class also holds unrelated static helpers, chiefly placeTile. placeTile looks up the object
 * already in one slot of a world-view tile, removes it from the scene and its collision map, then
 * optionally places a new object there. It clears client.planeRestricted for the whole call and
 * restores it on exit.
 */
package unnamed;

final class Codec implements ElementCodec
{

	@Override
	public void writeData(Object o, Buffer buffer)
	{
		writeString((String) o, buffer, (short) 26754);
	}

	/**
	 * The check argument is not read; each write entry point passes a different constant but gets
	 * the same result.
	 */
	public void writeString(String o, Buffer buffer, short check)
	{
		try
		{
			buffer.writeString(o, -854828290);
		}
		catch (RuntimeException e)
		{
			// Runtime failures are rethrown through FriendManager.wrapException, tagged with a
			// short method label; the other wrapped methods follow the same pattern.
			throw(FriendManager.wrapException(e, "yk.ag(" + ')'));
		}
	}

	@Override
	public void writeValue(Object o, Buffer buffer)
	{
		writeString((String) o, buffer, (short) -11272);
	}

	@Override
	public void writedata(Object o, Buffer buffer, int check)
	{
		try
		{
			writeString((String) o, buffer, (short) -23290);
		}
		catch (RuntimeException e)
		{
			throw(FriendManager.wrapException(e, "yk.ae(" + ')'));
		}
	}

	@Override
	public Object read(Buffer buffer)
	{
		// All four read overrides and readResult decode the same way, so any of them can read what
		// any write variant produced.
		return (buffer.readString((byte) 6));
	}

	@Override
	public Object readData(Buffer buffer)
	{
		return (buffer.readString((byte) 6));
	}

	public static int readCount(BaseActor actor)
	{
		return actor.animation.getFrameCycleByte((byte) 48);
	}

	@Override
	public Object readValue(Buffer buffer)
	{
		return (buffer.readString((byte) 6));
	}

	@Override
	public Object readObject(Buffer buffer)
	{
		return (buffer.readString((byte) 6));
	}

	@Override
	public void writeObject(Object o, Buffer buffer)
	{
		writeString((String) o, buffer, (short) -5745);
	}

	void writeText(String text, Buffer buffer)
	{
		buffer.writeString(text, -1425002176);
	}

	static void setConfig(String primaryValue, String secondaryValue, String tertiaryValue, byte check)
	{
		try
		{
			// The three fields are assigned in order with no checks, so null values are stored as
			// given.
			Settings.primaryValue = primaryValue;
			Settings.secondaryValue = secondaryValue;
			Settings.tertiaryValue = tertiaryValue;
		}
		catch (RuntimeException e)
		{
			throw(FriendManager.wrapException(e, "yk.ai(" + ')'));
		}
	}

	public static int getSize(Position position)
	{
		if (position == null)
		{
			position.getX();
		}

		// The product is an int and wraps on overflow before the arithmetic right shift by 7.
		return -1432139516 * position.level >> 7;
	}

	@Override
	public Object readResult(Buffer buffer, int check)
	{
		try
		{
			return (buffer.readString((byte) 6));
		}
		catch (RuntimeException e)
		{
			throw(FriendManager.wrapException(e, "yk.af(" + ')'));
		}
	}

	void writeName(String name, Buffer buffer)
	{
		buffer.writeString(name, -1795689215);
	}

	public static WorldView getEntry(WorldViewStore store, int index)
	{
		return (WorldView) store.views.get(index);
	}

	public static short getShort(NpcDefinition interactable, int index)
	{
		// Returns -1 when the array is null or the index is past its end; a negative index passes
		// the length test and throws ArrayIndexOutOfBoundsException.
		return interactable.shortValues != null && index < interactable.shortValues.length ? interactable.shortValues[index] : -1;
	}

	static final void placeTile(WorldView view, int level, int type, int x, int y, int objectId, int rotation, int shape, int extra, int check)
	{
		boolean savedFlag = client.planeRestricted;
		try
		{
			// Cleared for the whole call, so the plane test in the y bound check below passes for
			// any level; the finally block restores the caller's value after returns and
			// exceptions alike.
			client.planeRestricted = false;
			// Opaque guard value; the checks against it never fire.
			int guard = -1871469474;
			try
			{
				Scene scene = view.scene;
				// x and y must be at least 1 and at most the derived width or height minus 2, so
				// border tiles are never changed.
				if (x >= 1 && y >= 1)
				{
					if (guard >= -1676313199)
					{
						throw new IllegalStateException();
					}

					if (x <= 675411585 * view.sizeX - 2)
					{
						if (guard >= -1676313199)
						{
							throw new IllegalStateException();
						}

						if (y <= view.sizeY * -1391769477 - 2 && (!client.planeRestricted || guard < -1676313199 && level == view.plane * 1013429613))
						{
							Renderable first = null;
							Renderable second = null;
							long tag = 0L;
							int oldId = -1;
							int existingType = 0;
							int existingRotation = 0;
							// Type selects which tile slot is queried: 0 wall, 1 wall decoration,
							// 2 game object, 3 ground decoration. Any other type leaves tag at 0,
							// so nothing is removed, but a new object can still be placed below.
							if (0 == type)
							{
								if (guard >= -1676313199)
								{
									throw new IllegalStateException();
								}

								tag = scene.getWallTag(level, x, y);
							}

							if (1 == type)
							{
								if (guard >= -1676313199)
								{
									return;
								}

								tag = scene.getDecorationTag(level, x, y);
							}

							if (type == 2)
							{
								if (guard >= -1676313199)
								{
									throw new IllegalStateException();
								}

								tag = Scene.getGameObjectTag(scene, level, x, y);
							}

							if (3 == type)
							{
								if (guard >= -1676313199)
								{
									return;
								}

								tag = scene.getGroundDecorationTag(level, x, y);
							}

							int scratch;
							int bridge;
							Definition definition;
							// A zero tag counts as an empty slot; oldId then stays -1, so no
							// renderables are carried over.
							if (tag != 0L)
							{
								if (guard >= -1676313199)
								{
									throw new IllegalStateException();
								}

								scratch = scene.getConfig(level, x, y, tag);
								oldId = CacheHelper.extractHighBits(tag);
								// The type is in the low five bits and the rotation in bits 6 and
								// 7; for config 138, 138 & 31 = 10 and (138 >> 6) & 3 = 2.
								existingType = scratch & 31;
								existingRotation = scratch >> 6 & 3;
								definition = CacheHelper.loadCachedDefinition(oldId, (byte) 75);
								GameState.placeObject(view, level, x, y, definition, existingRotation);
								if (type == 0)
								{
									if (guard >= -1676313199)
									{
										throw new IllegalStateException();
									}

									WallObject wall = scene.getWall(level, x, y);
									first = wall.first;
									second = wall.second;
									scene.removeWall(level, x, y);
									// Wall collision is cleared only for solid definitions,
									// mirroring how it was added.
									if (0 != 1708751815 * definition.solidType)
									{
										if (guard >= -1676313199)
										{
											throw new IllegalStateException();
										}

										view.collisionMaps[level].removeWall(x, y, existingType, existingRotation, definition.blocksProjectiles, 1381831598);
									}
								}

								if (1 == type)
								{
									if (guard >= -1676313199)
									{
										throw new IllegalStateException();
									}

									WallDecoration decoration = Scene.getDecoration(scene, level, x, y);
									first = decoration.first;
									second = decoration.second;
									Scene.removeDecoration(scene, level, x, y);
								}

								if (type == 2)
								{
									if (guard >= -1676313199)
									{
										throw new IllegalStateException();
									}

									first = Scene.getGameObject(scene, level, x, y).renderable;
									scene.removeGameObject(level, x, y);
									// The object is already gone from the scene, so if its
									// footprint runs past the map edge the method returns before
									// clearing collision and before placing a new object.
									if (x + definition.sizeX * 1663536607 > view.sizeX * 675411585 - 1)
									{
										return;
									}

									if (guard >= -1676313199)
									{
										throw new IllegalStateException();
									}

									if (y + 1663536607 * definition.sizeX > view.sizeY * -1391769477 - 1)
									{
										return;
									}

									if (guard >= -1676313199)
									{
										throw new IllegalStateException();
									}

									if (x + -258293333 * definition.sizeY > view.sizeX * 675411585 - 1)
									{
										return;
									}

									if (guard >= -1676313199)
									{
										throw new IllegalStateException();
									}

									if (y + definition.sizeY * -258293333 > -1391769477 * view.sizeY - 1)
									{
										if (guard >= -1676313199)
										{
											throw new IllegalStateException();
										}

										return;
									}

									if (definition.solidType * 1708751815 != 0)
									{
										view.collisionMaps[level].removeObject(x, y, definition.sizeX * 1663536607, definition.sizeY * -258293333, existingRotation, definition.blocksProjectiles, (byte) 1);
									}
								}

								if (3 == type)
								{
									if (guard >= -1676313199)
									{
										throw new IllegalStateException();
									}

									first = scene.getGroundDecoration(level, x, y).renderable;
									scene.removeGroundDecoration(level, x, y);
									// Only solidType 1 clears floor-decoration collision; other
									// solid values leave the collision map unchanged.
									if (definition.solidType * 1708751815 == 1)
									{
										if (guard >= -1676313199)
										{
											throw new IllegalStateException();
										}

										view.collisionMaps[level].removeFloorDecoration(x, y, (byte) 1);
									}
								}
							}

							if (objectId >= 0)
							{
								if (guard >= -1676313199)
								{
									throw new IllegalStateException();
								}

								// scratch becomes the render level. Below level 3, a tile whose
								// level-1 flags have bit 2 set is bridged and renders one level
								// higher; for example, level 0 becomes 1.
								scratch = level;
								boolean bridged;
								if (scratch < 3)
								{
									if (guard >= -1676313199)
									{
										throw new IllegalStateException();
									}

									if ((view.tileFlags[1][x][y] & 2) == 2)
									{
										if (guard >= -1676313199)
										{
											return;
										}

										bridged = true;
									}
									else
									{
										bridged = false;
									}
								}
								else
								{
									bridged = false;
								}

								bridge = bridged ? 1 : 0;
								if (bridge != 0)
								{
									++scratch;
								}

								// The removed object's renderables are reused only when the same
								// id is placed again; a different id starts from null so addObject
								// builds new ones.
								if (objectId != oldId)
								{
									if (guard >= -1676313199)
									{
										throw new IllegalStateException();
									}

									first = null;
									second = null;
								}

								// The original level picks the collision map, while scratch gives
								// the render level.
								LocPlacer.addObject(view, level, scratch, x, y, objectId, rotation, shape, extra, view.collisionMaps[level], first, second, 1830990552);
								definition = CacheHelper.loadCachedDefinition(objectId, (byte) 55);
								// The new definition is looked up again so that animated objects
								// are registered at the render level.
								if (null != definition && guard < -1676313199 && definition.hasAnimation(808642572))
								{
									if (guard >= -1676313199)
									{
										throw new IllegalStateException();
									}

									WorldView.addAnimatedObject(view, scratch, x, y, definition, rotation, 520472791);
								}
							}
						}
					}
				}
			}
			catch (RuntimeException e)
			{
				throw(FriendManager.wrapException(e, "yk.eh(" + ')'));
			}
		}
		finally
		{
			client.planeRestricted = savedFlag;
		}
	}

}
