/*
 * Sorts Node entries by their scaled world value, with the direction fixed when the comparator is
 * built, and passes ties to AbstractComparator.compareChained. The public entry points compare,
 * compareObjects, compareItems and compareEntries all cast to Node and route through compareAs,
 * which also checks a guard constant. The remaining static helpers do unrelated work. They
 * interpolate an actor's position between move tiles, draw a hint marker chosen by hint type,
 * switch screen mode and resize the canvas, wire listeners onto a panel's text field, and read a
 * chat member's lazily refreshed status. Most methods catch RuntimeException and rethrow it
 * through FriendManager.wrapException, tagged with a short method label.
 */
package unnamed;

import java.util.Iterator;

/**
 * Orders Node entries by world, ascending or descending per the constructor flag. Equal worlds are
 * handed to AbstractComparator.compareChained, so ordering of ties lives in the chained comparator.
 */
public class OrderComparator extends AbstractComparator {
   static FileStore cacheStore;
   /**
    * When true, right is subtracted from left so the smaller scaled world sorts first; when false,
    * the subtraction is reversed so the larger one sorts first.
    */
   final boolean ascending;

   /**
    * Gives the same ordering as compareAs without any guard check. It differs only in the constant
    * handed to compareChained. If the scaled worlds are 3 and 5 and the comparator is ascending,
    * the result is 3 - 5 = -2, so left sorts first.
    */
   int compareAsField(Node left, Node right) {
      return -558682177 * left.world != -558682177 * right.world?(this.ascending?-558682177 * left.world - -558682177 * right.world:-558682177 * right.world - -558682177 * left.world):AbstractComparator.compareChained(this, left, right, -903498927);
   }

   public static boolean getFlag(KeyBuffer buffer, int key) {
      if(buffer == null) {
         buffer.queueKeyEvent(key, key);
      }

      // A key outside the range 0 to 475241569 returns false and never indexes isHeld.
      return key >= 0 && key < 475241569?buffer.isHeld[key]:false;
   }

   /**
    * guard must be 826030602 once the keys differ, otherwise IllegalStateException. Every caller in
    * this class passes that value.
    */
   int compareAs(Node left, Node right, int guard) {
      try {
         if(-558682177 * left.world != -558682177 * right.world) {
            if(guard != 826030602) {
               throw new IllegalStateException();
            } else {
               // guard is already known to equal 826030602 here, so both arms of the inner
               // conditional give the ascending difference.
               return this.ascending?(guard != 826030602?-558682177 * left.world - -558682177 * right.world:-558682177 * left.world - -558682177 * right.world):-558682177 * right.world - -558682177 * left.world;
            }
         } else {
            // When the scaled worlds are equal, direction plays no part, because the chained
            // comparator decides the order of the tie.
            return AbstractComparator.compareChained(this, left, right, -1297059119);
         }
      } catch (RuntimeException e) {
         // The IllegalStateException from a wrong guard is also caught here and rethrown through
         // wrapException with the el.ag tag.
         throw FriendManager.wrapException(e, "el.ag(" + ')');
      }
   }

   public OrderComparator(boolean ascendingOrder) {
      this.ascending = ascendingOrder;
   }

   public int compareObjects(Object left, Object right) {
      // The casts run before compareAs, so an argument that is not a Node throws
      // ClassCastException, and this method does not wrap it.
      return this.compareAs((Node)left, (Node)right, 826030602);
   }

   public static int getPoints(PageLoader loader) {
      // Returns the loader's state times a fixed multiplier and does nothing else.
      return -1300138973 * loader.state;
   }

   /**
    * Recomputes the actor's position only when it is not mid-animation-frame. That is the case
    * when the move does not end this cycle and it is not animating, or when its animation has no
    * definition, is skeletal, or will pass its current frame length next cycle. guard must be 1.
    */
   static final void updatePlayerState(BaseActor actor, byte guard) {
      try {
         int ready;
         // If the move ends on this very cycle, ready is 1 even when the actor is animating.
         // Otherwise ready is 1 only when the actor is not animating.
         if(719130603 * actor.moveEndCycle != client.cycle * -697530639) {
            if(guard != 1) {
               throw new IllegalStateException();
            }

            if(actor.isAnimating(3805939)) {
               ready = 0;
            } else {
               if(guard != 1) {
                  throw new IllegalStateException();
               }

               ready = 1;
            }
         } else {
            ready = 1;
         }

         int recompute = ready;
         if(recompute == 0) {
            if(guard != 1) {
               throw new IllegalStateException();
            }

            SequenceDefinition sequence = actor.animation.getSequenceValue((byte)89);
            if(sequence != null) {
               if(guard != 1) {
                  throw new IllegalStateException();
               }

               if(!sequence.isSkeletal((byte)49)) {
                  int frameDone;
                  // The frame counts as done when the next frame cycle would pass the length of
                  // the current frame. For example, a frame cycle of 4 against a length of 4 gives
                  // 5 > 4, so it is done.
                  if(actor.animation.getFrameCycle(1143273527) + 1 > sequence.frameLengths[SequenceState.getFrameValue(actor.animation, (byte)-111)]) {
                     if(guard != 1) {
                        throw new IllegalStateException();
                     }

                     frameDone = 1;
                  } else {
                     frameDone = 0;
                  }

                  recompute = frameDone;
               } else {
                  if(guard != 1) {
                     return;
                  }

                  recompute = 1;
               }
            } else {
               recompute = 1;
            }
         }

         if(recompute != 0) {
            if(guard != 1) {
               return;
            }

            // interpolate the position between the start and end tiles by elapsed cycles
            int totalCycles = actor.moveEndCycle * 719130603 - actor.moveStartCycle * -2081756193;
            int elapsed = -697530639 * client.cycle - actor.moveStartCycle * -2081756193;
            // Each start and end point adds a size-based term, using the same multiplier, to its
            // own scaled tile coordinate.
            int startX = -1927859328 * actor.moveStartX + actor.size * -1367385024;
            int startY = actor.size * -1367385024 + actor.moveStartY * 1817915520;
            int endX = 1095552896 * actor.moveEndX + actor.size * -1367385024;
            int endY = actor.size * -1367385024 + 753007488 * actor.moveEndY;
            // Linear interpolation weighted by elapsed cycles. With totalCycles = 10 total cycles, elapsed =
            // 4 elapsed, start 0 and end 1280, the result is (6*0 + 4*1280)/10 = 512. Equal start
            // and end cycles make totalCycles zero, so the division throws ArithmeticException, which is
            // then wrapped below.
            actor.x = 1850180319 * (((totalCycles - elapsed) * startX + elapsed * endX) / totalCycles);
            actor.y = 1930357685 * ((startY * (totalCycles - elapsed) + endY * elapsed) / totalCycles);
         }

         // This is reached whether or not the position was recomputed, so every pass that gets
         // past the guard checks resets movementFrame.
         actor.movementFrame = 0;
         // The orientation is copied from moveDirection only under fixed facing. renderOrientation
         // is derived from the new orientation so that the two stay in step.
         if(actor.getFacingMode(-1613875302) == ByteArrays.fixedFacing) {
            if(guard != 1) {
               return;
            }

            actor.orientation = 4827807 * actor.moveDirection;
            actor.renderOrientation = 879769541 * actor.orientation;
         }
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "el.bg(" + ')');
      }
   }

   public static boolean isActive(ChatMember member) {
      if(member == null) {
         return member.isFriend(0);
      }

      // The status is refreshed lazily, and only while it is UNSET. The result is true only when
      // the status equals TRUE after that step.
      if(DefaultValue.UNSET == member.status) {
         ChatMember.refreshStatus(member, -1615545026);
      }

      return member.status == DefaultValue.TRUE;
   }

   public int compareItems(Object left, Object right) {
      return this.compareAs((Node)left, (Node)right, 826030602);
   }

   public int compareEntries(Object left, Object right) {
      return this.compareAs((Node)left, (Node)right, 826030602);
   }

   /**
    * Another copy of the world ordering, with a different compareChained constant for ties.
    */
   int compareAsFieldAlt(Node left, Node right) {
      return -558682177 * left.world != -558682177 * right.world?(this.ascending?-558682177 * left.world - -558682177 * right.world:-558682177 * right.world - -558682177 * left.world):AbstractComparator.compareChained(this, left, right, -1401254546);
   }

   /**
    * The same comparison as compareAsField, apart from the constant passed to compareChained.
    */
   int compareAsFieldScaled(Node left, Node right) {
      return -558682177 * left.world != -558682177 * right.world?(this.ascending?-558682177 * left.world - -558682177 * right.world:-558682177 * right.world - -558682177 * left.world):AbstractComparator.compareChained(this, left, right, -1549918430);
   }

   /**
    * hintType picks what the marker sprite is drawn over: 1 the first cached entry, 2 the focus
    * position, 3 an actor looked up across views, 4 a root-group child. Any other value draws
    * nothing. guard must be 6.
    */
   static void dispatchMessage(WorldView view, int x, int y, Angle camera, Span bounds, int hintType, byte guard) {
      try {
         WorldView hintView;
         if(hintType == 1) {
            // Searches worldViews for the first entry in the hint arrow's range. If no entry is
            // found, nothing is drawn.
            Npc entry = PendingLoginEntry.findFirst(client.hintArrow.getRange((byte)-8), client.worldViews, -1191473789);
            if(null != entry) {
               if(guard != 6) {
                  throw new IllegalStateException();
               }

               WorldViewStore.drawSprite(entry.worldView(2127715314), -1531135713 * entry.x, entry.y * -1769018723, x, y, camera, BaseActor.mapMarkers[1], bounds, -1732382932);
            }
         } else if(hintType == 2) {
            if(guard != 6) {
               return;
            }

            // Finds the view that holds the hint position. Both coordinates are then made relative
            // to that view's base before the hint arrow's width and delay offsets are added.
            hintView = WorldViewStore.locateView(client.worldViews, SettingsBlock.heightOf(client.hintArrow, -1369242693), client.hintArrow.getOffset((byte)0), -1727815739);
            WorldViewStore.drawSprite(hintView, TileCoord.shiftLeft7(SettingsBlock.heightOf(client.hintArrow, -1251353931) - -906921163 * hintView.baseX, (byte)1) + client.hintArrow.getWidth((short)219), TileCoord.shiftLeft7(client.hintArrow.getOffset((byte)0) - hintView.baseY * -1830691473, (byte)1) + client.hintArrow.getDelay((byte)0), x, y, camera, BaseActor.mapMarkers[1], bounds, -1732382932);
         } else {
            BaseActor found;
            if(hintType == 3) {
               if(guard != 6) {
                  throw new IllegalStateException();
               }

               // Searches every world view for the actor index. A match in a view that is not top
               // level ends the search at once. A match in a top-level view is only kept as a
               // fallback, and a later top-level match replaces it. If no view holds the actor,
               // found is null and nothing is drawn.
               int actorIndex = client.hintArrow.getRange((byte)-69);
               WorldViewStore views = client.worldViews;
               // remembers the last match from a hidden group in case no visible one is found
               BaseActor hiddenMatch = null;
               Iterator iterator = views.iterator();

               while(true) {
                  if(!iterator.hasNext()) {
                     found = hiddenMatch;
                     break;
                  }

                  if(guard != 6) {
                     throw new IllegalStateException();
                  }

                  WorldView candidateView = (WorldView)iterator.next();
                  BaseActor actor = (BaseActor)candidateView.players.lookup(actorIndex);
                  if(null == actor) {
                     continue;
                  }

                  if(guard != 6) {
                     throw new IllegalStateException();
                  }

                  if(!candidateView.isTopLevel(-1179529414)) {
                     found = actor;
                     break;
                  }

                  if(guard != 6) {
                     return;
                  }

                  hiddenMatch = actor;
               }

               BaseActor target = found;
               if(target != null) {
                  if(guard != 6) {
                     throw new IllegalStateException();
                  }

                  WorldViewStore.drawSprite(target.worldView(-2069047356), -1531135713 * target.x, target.y * -1769018723, x, y, camera, BaseActor.mapMarkers[1], bounds, -1732382932);
               }
            } else if(hintType == 4) {
               if(guard != 6) {
                  throw new IllegalStateException();
               }

               int entityIndex = client.hintArrow.getRange((byte)-34);
               // Looks up the entity by index in the top-level view's worldEntities and draws at
               // that entity's screen coordinates within the top-level view.
               ChildComponent entity = (ChildComponent)GameState.topLevelView.worldEntities.get(entityIndex);
               if(null != entity) {
                  if(guard != 6) {
                     throw new IllegalStateException();
                  }

                  WorldViewStore.drawSprite(GameState.topLevelView, entity.getScreenX(-1607921909), entity.getScreenY(-1527363665), x, y, camera, BaseActor.mapMarkers[1], bounds, -1732382932);
               }
            }
         }

      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "el.ax(" + ')');
      }
   }

   static final int randomOffset(int guard) {
      try {
         // Computes 100 - round(200 * (volume - 0.5)). A volume of 0 gives 100 - (-100) = 200, and
         // a volume of 1 gives 100 - 100 = 0.
         return 100 - Math.round(200.0F * ((float)Messages.clientSettings.getMusicVolume(310896930) - 0.5F));
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "el.gq(" + ')');
      }
   }

   static void initPanel(InterfaceComponent component, int guard) {
      try {
         // The component is reset before either listener is attached. Both listeners receive the
         // same component.
         component.reset(-999934677);
         InterfaceComponent.getTextField(component, (byte)92).addListener(new FieldListener(component), -1470931512);
         TextField.setActionListener(InterfaceComponent.getTextField(component, (byte)40), new FieldActionListener(component), (byte)-36);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "el.cv(" + ')');
      }
   }

   @Override
   public int compare(Object left, Object right) {
      try {
         // compareAs already wraps its failures with the el.ag tag, so an exception raised inside
         // it is wrapped a second time here with the compare tag.
         return this.compareAs((Node)left, (Node)right, 826030602);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "el.compare(" + ')');
      }
   }

   static void applyScreenMode(int mode, int guard) {
      try {
         // The resize timer is cleared before the layout flag changes.
         client.resizeTimer = 0L;
         // Modes 2 and above select resizable layout. guard must exceed -1911016402 on this path.
         if(mode >= 2) {
            if(guard <= -1911016402) {
               throw new IllegalStateException();
            }

            // Both branches set the resizable flag first and then call applyResize(-1), so the
            // resize always sees the new flag.
            client.resizableMode = true;
            client.applyResize(-1);
         } else {
            client.resizableMode = false;
            client.applyResize(-1);
         }

         // A mode flag of 1 resizes the canvas to 765 by 503. Any other value resizes it to 7680
         // by 2160.
         if(1 == FloatEntryComparator.getModeFlag((byte)-14)) {
            if(guard <= -1911016402) {
               throw new IllegalStateException();
            }

            FocusTarget.resizeCanvas(FocusTarget.canvas, 765, 503, 342049790);
         } else {
            FocusTarget.resizeCanvas(FocusTarget.canvas, 7680, 2160, 867877558);
         }

         // The screen layout is refreshed only once the scaled game state has reached 25. Below
         // that, only the flag and the canvas change.
         if(25 <= client.gameState * 424879599) {
            ScreenLayout.refresh((byte)112);
         }

      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "el.cg(" + ')');
      }
   }
}
