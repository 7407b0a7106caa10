/*
 * Wraps one call to AnimMaya.readTracksStatic, with an owner, packet and version, as a Callable,
 * and also holds static actor-drawing helpers. spawnEffects queues an actor's effects and adds
 * those whose start cycle has come to the view's effect layer. drawLabels lays out each live
 * hitsplat from up to four sprites and a text value, then draws it either translucent or opaque.
 */
package unnamed;

import java.util.concurrent.Callable;

class ModelLoadTask implements Callable {

	public static final int VERSION = 1;

	static final int MAX_TICKS = 1020;

	/**
	 * Returns at once when the effect count is zero. Otherwise client.effectQueue is filled from
	 * actor.effects and walked in order. An effect is added only when the current cycle has
	 * reached its start cycle, and effects not yet due are passed over on this call. Attached
	 * effects carry the caller's tag and the others carry -1.
	 */
	static void spawnEffects(WorldView view, BaseActor actor, int plane, int offset, long tag) {
		try {
			if (1780986569 * actor.effectCount == 0) {
				return;
			}

			EffectCursor.fillQueue(client.effectQueue, actor.effects);

			for (EffectRef effect = (EffectRef)client.effectQueue.first(); effect != null; effect = (EffectRef)client.effectQueue.next()) {
				if (client.cycle * -697530639 >= 1378865185 * effect.startCycle) {
					long effectTag;
					if (effect.isAttached((byte)56)) {
						effectTag = tag;
					} else {
						effectTag = -1L;
					}

					view.effectLayer.addEffect(plane, actor.x * -1531135713, actor.y * -1769018723, offset, effect, actor.offsetZ * 1099174865, effectTag);
				}
			}

		} catch (RuntimeException ex) {
			throw FriendManager.wrapException(ex, "sf.cs(" + ')');
		}
	}

	public static Object runLoadStatic(ModelLoadTask task) {
		AnimMaya.readTracksStatic(task.owner, task.packet, task.version, 1940360525);
		return null;
	}

	public static int readCounter(Model model) {
		if (model == null) {
			return model.getVerticesCount();
		} else {
			model.calculateBounds();
			return model.height;
		}
	}

	/**
	 * Returns null; any effect of the task comes from the readTracksStatic call.
	 */
	@Override
	public Object call() {
		try {
			AnimMaya.readTracksStatic(this.owner, this.packet, this.version, 1961504925);
			return null;
		} catch (RuntimeException ex) {
			throw FriendManager.wrapException(ex, "sf.call(" + ')');
		}
	}

	/**
	 * current becomes the parent owner's source, or null when there is no parent. pending is
	 * cleared in both cases.
	 */
	public static void resetSource(SourceLink link) {
		link.current = link.parent != null ? link.parent.owner.source : null;
		link.pending = null;
	}

	public static void touchHandle(StateHandle handle) {
		if (handle == null) {
			handle.reset();
		}

	}

	/**
	 * The packet is held by reference, so the task reads whatever contents and position the packet
	 * has when call runs.
	 */
	ModelLoadTask(AnimMaya owner, Buffer packet, int version) {
		this.owner = owner;
		this.packet = packet;
		this.version = version;
	}

	final AnimMaya owner;

	public Object runLoadA() {
		AnimMaya.readTracksStatic(this.owner, this.packet, this.version, 1995989146);
		return null;
	}

	public Object runLoadB() {
		AnimMaya.readTracksStatic(this.owner, this.packet, this.version, 1715766536);
		return null;
	}

	final Buffer packet;

	public Object runLoadC() {
		AnimMaya.readTracksStatic(this.owner, this.packet, this.version, 1519597637);
		return null;
	}

	final int version;

	public static void clearCache(int unused) {
		try {
			GlobalQueues.entries.clear();
		} catch (RuntimeException ex) {
			throw FriendManager.wrapException(ex, "sf.aq(" + ')');
		}
	}

	/**
	 * check must be greater than 257, or the first check it reaches throws or returns early. An
	 * empty hitsplat list returns at once. Otherwise drawTileObject is called with half the model
	 * height before the loop, and the loop then reads GameRenderer.screenX and screenY.
	 */
	static void drawLabels(BaseActor actor, WorldView view, int cycle, int baseX, int baseY, short check) {
		try {
			if (actor.hitsplats.isEmpty()) {
				if (check <= 257) {
					throw new IllegalStateException();
				}
				return;
			}

			TileGrid.drawTileObject(view, actor, actor.getModelHeight(-1154588446) / 2, 1076445370);

			for (int index = 0; index < actor.hitsplats.size(); ++index) {
				if (check <= 257) {
					throw new IllegalStateException();
				}

				HitsplatEntry entry = (HitsplatEntry)actor.hitsplats.get(index);
				// An entry whose end cycle is not after the current cycle is skipped.
				if (entry.getEndCycle(-234042489) <= cycle) {
					if (check <= 257) {
						return;
					}
				} else {
					HitsplatDefinition definition = HitsplatLookup.getDefinition(entry.getDefinitionId((byte)1), -518696728);
					// A definition with transforms is replaced by the result of resolve, and a
					// null result skips the entry.
					if (definition.transforms != null) {
						if (check <= 257) {
							throw new IllegalStateException();
						}
						definition = definition.resolve(-136813271);
						if (null == definition) {
							if (check <= 257) {
								throw new IllegalStateException();
							}
							continue;
						}
					}

					// An entry is drawn only once cycle reaches endCycle minus duration. With end
					// 100 and duration 30 it is drawn on cycles 70 to 99.
					if (entry.getEndCycle(1895740182) - -1024236855 * definition.duration > cycle) {
						if (check <= 257) {
							return;
						}
					} else {
						int padding = 2;
						Sprite left = definition.getLeftSprite(107879773);
						Sprite leftInner = HitsplatDefinition.getLeftInnerSprite(definition, -1767062239);
						Sprite middle = definition.getMiddleSprite((byte)-96);
						Sprite right = definition.getRightSprite(-1215189655);
						Font font = definition.getFont((byte)65);
						if (null == font) {
							font = Fonts.hitsplat;
						}

						int textWidth = font.stringWidth(definition.formatValue(entry.getAmount(2117276881), (byte)1));
						// repeats is the number of middle tiles laid under the text. With text 25
						// wide and a middle sprite 10 wide, it is 1 + 25/10 = 3. A middle with
						// neither leftInner nor right uses one tile, and no middle gives 0.
						int repeats = 0;
						if (middle != null) {
							if (check <= 257) {
								throw new IllegalStateException();
							}
							if (leftInner != null) {
								repeats = 1 + textWidth / middle.width;
							} else {
								if (check <= 257) {
									return;
								}
								if (null == right) {
									repeats = 1;
								} else {
									if (check <= 257) {
										throw new IllegalStateException();
									}
									repeats = 1 + textWidth / middle.width;
								}
							}
						}

						// Widths add up from left to right, and each x is taken before its piece
						// is added: left, 2 padding, leftInner, middle tiles (or the bare text
						// width), right. With left 4, leftInner 3, three middle tiles of 10 and
						// right 4, this gives leftInnerX 6, middleX 9, textX 11, rightX 39 and
						// total 43.
						int totalWidth = 0;
						if (null != left) {
							if (check <= 257) {
								return;
							}
							totalWidth = left.width;
						}

						totalWidth += padding;
						int leftInnerX = totalWidth;
						if (leftInner != null) {
							if (check <= 257) {
								throw new IllegalStateException();
							}
							totalWidth += leftInner.width;
						}

						int middleX = totalWidth;
						int textX = totalWidth;
						if (null != middle) {
							if (check <= 257) {
								return;
							}
							int middleWidth = middle.width * repeats;
							totalWidth += middleWidth;
							textX += (middleWidth - textWidth) / 2;
						} else {
							totalWidth += textWidth;
						}

						int rightX = totalWidth;
						if (null != right) {
							if (check <= 257) {
								return;
							}
							totalWidth += right.width;
						}

						// Hitsplat i uses two bytes of hitsplatOffsets: x at 2i and y at 2i+1.
						byte offsetX = Offsets.hitsplatOffsets[index << 1];
						byte offsetY = Offsets.hitsplatOffsets[index << 1 | 1];
						int anchorX = GameRenderer.screenX * 868913501 + offsetX;
						int anchorY = offsetY + -2039083537 * GameRenderer.screenY;
						int remaining = entry.getEndCycle(-1154376683) - cycle;
						// Let D be the scaled drift and T the scaled duration. x moves by D -
						// D*remaining/T, which is 0 at remaining T and D at remaining 0. y moves
						// by remaining*D/T - D, from 0 down to -D. The label is centred on the
						// anchor by subtracting half of totalWidth, and it sits 12 above it.
						int driftX = definition.driftX * -1713567661 - definition.driftX * -1713567661 * remaining / (definition.duration * -1024236855);
						int driftY = remaining * (definition.driftY * 511957019) / (definition.duration * -1024236855) + -(definition.driftY * 511957019);
						int drawX = driftX + (anchorX + baseX - (totalWidth >> 1));
						int drawY = driftY + (anchorY + baseY - 12);
						int textOffset = 15;
						int textY = drawY + textOffset + definition.textOffsetY * -463816837;
						// alpha stays 255 unless fadeStart is non-negative. In that case alpha =
						// remaining*256/(duration - fadeStart); remaining 10, duration 30 and
						// fadeStart 10 give 128. Only 0 to 254 takes the translucent path, while
						// 255 and above or a negative result draws opaque.
						int alpha = 255;
						if (definition.fadeStart * -452280605 >= 0) {
							if (check <= 257) {
								throw new IllegalStateException();
							}
							alpha = remaining * 256 / (definition.duration * -1024236855 - definition.fadeStart * -452280605);
						}

						if (alpha >= 0) {
							if (check <= 257) {
								throw new IllegalStateException();
							}
							if (alpha < 255) {
								if (check <= 257) {
									throw new IllegalStateException();
								}
								if (null != left) {
									if (check <= 257) {
										throw new IllegalStateException();
									}
									left.drawTransparent(drawX - left.xOffset, drawY, alpha);
								}

								if (leftInner != null) {
									if (check <= 257) {
										throw new IllegalStateException();
									}
									leftInner.drawTransparent(drawX + leftInnerX - leftInner.xOffset, drawY, alpha);
								}

								if (middle != null) {
									if (check <= 257) {
										return;
									}
									for (int step = 0; step < repeats; ++step) {
										if (check <= 257) {
											throw new IllegalStateException();
										}
										middle.drawTransparent(step * middle.width + (drawX + middleX - middle.xOffset), drawY, alpha);
									}
								}

								if (right != null) {
									if (check <= 257) {
										throw new IllegalStateException();
									}
									right.drawTransparent(drawX + rightX - right.xOffset, drawY, alpha);
								}

								font.drawAlpha(definition.formatValue(entry.getAmount(2137977272), (byte)1), textX + drawX, textY, definition.textColor * 21723459, 0, alpha);
								// continue skips the opaque drawing below, so each label is drawn
								// only once.
								continue;
							}
						}

						if (null != left) {
							if (check <= 257) {
								throw new IllegalStateException();
							}
							left.draw(drawX - left.xOffset, drawY);
						}

						if (null != leftInner) {
							if (check <= 257) {
								throw new IllegalStateException();
							}
							leftInner.draw(drawX + leftInnerX - leftInner.xOffset, drawY);
						}

						if (null != middle) {
							if (check <= 257) {
								throw new IllegalStateException();
							}
							for (int step = 0; step < repeats; ++step) {
								if (check <= 257) {
									throw new IllegalStateException();
								}
								middle.draw(step * middle.width + (drawX + middleX - middle.xOffset), drawY);
							}
						}

						if (right != null) {
							right.draw(drawX + rightX - right.xOffset, drawY);
						}

						// The opaque text colour has 0xFF000000 ORed in to fill its top byte,
						// while the translucent path passes alpha as a separate argument.
						font.drawCentered(definition.formatValue(entry.getAmount(2108777576), (byte)1), textX + drawX, textY, 21723459 * definition.textColor | 0xFF000000, 0);
					}
				}
			}

		} catch (RuntimeException ex) {
			throw FriendManager.wrapException(ex, "sf.al(" + ')');
		}
	}
}
