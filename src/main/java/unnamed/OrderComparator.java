package unnamed;

import java.util.Iterator;

/**
 * Orders Node entries by world, ascending or descending per the constructor flag. Equal worlds are
 * handed to AbstractComparator.compareChained, so ordering of ties lives in the chained comparator.
 */
public class OrderComparator extends AbstractComparator {
   static FileStore cacheStore;
   final boolean ascending;

   int compareAsField(Node var1, Node var2) {
      return -558682177 * var1.world != -558682177 * var2.world?(this.ascending?-558682177 * var1.world - -558682177 * var2.world:-558682177 * var2.world - -558682177 * var1.world):AbstractComparator.compareChained(this, var1, var2, -903498927);
   }

   public static boolean getFlag(KeyBuffer var0, int var1) {
      if(var0 == null) {
         var0.queueKeyEvent(var1, var1);
      }

      // Indexes below zero or at or above the bound give false instead of an array error.
      return var1 >= 0 && var1 < 475241569?var0.isHeld[var1]:false;
   }

   /**
    * var3 must be 826030602 once the keys differ, otherwise IllegalStateException. Every caller in
    * this class passes that value.
    */
   int compareAs(Node var1, Node var2, int var3) {
      try {
         if(-558682177 * var1.world != -558682177 * var2.world) {
            if(var3 != 826030602) {
               throw new IllegalStateException();
            } else {
               // var3 is already known to equal 826030602 here, so both arms of the inner
               // conditional give the ascending difference.
               return this.ascending?(var3 != 826030602?-558682177 * var1.world - -558682177 * var2.world:-558682177 * var1.world - -558682177 * var2.world):-558682177 * var2.world - -558682177 * var1.world;
            }
         } else {
            return AbstractComparator.compareChained(this, var1, var2, -1297059119);
         }
      } catch (RuntimeException var5) {
         throw FriendManager.wrapException(var5, "el.ag(" + ')');
      }
   }

   public OrderComparator(boolean var1) {
      this.ascending = var1;
   }

   public int compareObjects(Object var1, Object var2) {
      return this.compareAs((Node)var1, (Node)var2, 826030602);
   }

   public static int getPoints(PageLoader var0) {
      return -1300138973 * var0.state;
   }

   /**
    * Recomputes the actor's position only when it is not mid-animation-frame. That is the case
    * when the move does not end this cycle and it is not animating, or when its animation has no
    * definition, is skeletal, or will pass its current frame length next cycle. var1 must be 1.
    */
   static final void updatePlayerState(BaseActor var0, byte var1) {
      try {
         int var2;
         if(719130603 * var0.moveEndCycle != client.cycle * -697530639) {
            if(var1 != 1) {
               throw new IllegalStateException();
            }

            if(var0.isAnimating(3805939)) {
               var2 = 0;
            } else {
               if(var1 != 1) {
                  throw new IllegalStateException();
               }

               var2 = 1;
            }
         } else {
            var2 = 1;
         }

         int var3 = var2;
         if(var3 == 0) {
            if(var1 != 1) {
               throw new IllegalStateException();
            }

            SequenceDefinition var4 = var0.animation.getSequenceValue((byte)89);
            if(var4 != null) {
               if(var1 != 1) {
                  throw new IllegalStateException();
               }

               if(!var4.isSkeletal((byte)49)) {
                  int var5;
                  // The frame counts as finished when one more cycle would exceed its listed
                  // length.
                  if(var0.animation.getFrameCycle(1143273527) + 1 > var4.frameLengths[SequenceState.getFrameValue(var0.animation, (byte)-111)]) {
                     if(var1 != 1) {
                        throw new IllegalStateException();
                     }

                     var5 = 1;
                  } else {
                     var5 = 0;
                  }

                  var3 = var5;
               } else {
                  if(var1 != 1) {
                     return;
                  }

                  var3 = 1;
               }
            } else {
               var3 = 1;
            }
         }

         if(var3 != 0) {
            if(var1 != 1) {
               return;
            }

            // interpolate the position between the start and end tiles by elapsed cycles
            int var5 = var0.moveEndCycle * 719130603 - var0.moveStartCycle * -2081756193;
            int var6 = -697530639 * client.cycle - var0.moveStartCycle * -2081756193;
            int var7 = -1927859328 * var0.moveStartX + var0.size * -1367385024;
            int var8 = var0.size * -1367385024 + var0.moveStartY * 1817915520;
            int var9 = 1095552896 * var0.moveEndX + var0.size * -1367385024;
            int var10 = var0.size * -1367385024 + 753007488 * var0.moveEndY;
            // Linear interpolation weighted by elapsed cycles. With var5 = 10 total cycles, var6 =
            // 4 elapsed, start 0 and end 1280, the result is (6*0 + 4*1280)/10 = 512. Equal start
            // and end cycles make var5 zero, so the division throws ArithmeticException, which is
            // then wrapped below.
            var0.x = 1850180319 * (((var5 - var6) * var7 + var6 * var9) / var5);
            var0.y = 1930357685 * ((var8 * (var5 - var6) + var10 * var6) / var5);
         }

         // The movement frame is cleared on every call, whether or not the position changed.
         var0.movementFrame = 0;
         // Under fixed facing, the forced direction overrides orientation, and the render
         // orientation is derived from that new value.
         if(var0.getFacingMode(-1613875302) == ByteArrays.fixedFacing) {
            if(var1 != 1) {
               return;
            }

            var0.orientation = 4827807 * var0.moveDirection;
            var0.renderOrientation = 879769541 * var0.orientation;
         }
      } catch (RuntimeException var5) {
         throw FriendManager.wrapException(var5, "el.bg(" + ')');
      }
   }

   public static boolean isActive(ChatMember var0) {
      if(var0 == null) {
         return var0.isFriend(0);
      }

      // A pending status is refreshed first, so the comparison sees the updated status, not the
      // pending one.
      if(DefaultValue.UNSET == var0.status) {
         ChatMember.refreshStatus(var0, -1615545026);
      }

      return var0.status == DefaultValue.TRUE;
   }

   public int compareItems(Object var1, Object var2) {
      return this.compareAs((Node)var1, (Node)var2, 826030602);
   }

   public int compareEntries(Object var1, Object var2) {
      return this.compareAs((Node)var1, (Node)var2, 826030602);
   }

   int compareAsFieldAlt(Node var1, Node var2) {
      return -558682177 * var1.world != -558682177 * var2.world?(this.ascending?-558682177 * var1.world - -558682177 * var2.world:-558682177 * var2.world - -558682177 * var1.world):AbstractComparator.compareChained(this, var1, var2, -1401254546);
   }

   int compareAsFieldScaled(Node var1, Node var2) {
      return -558682177 * var1.world != -558682177 * var2.world?(this.ascending?-558682177 * var1.world - -558682177 * var2.world:-558682177 * var2.world - -558682177 * var1.world):AbstractComparator.compareChained(this, var1, var2, -1549918430);
   }

   /**
    * var5 picks what the marker sprite is drawn over: 1 the first cached entry, 2 the focus
    * position, 3 an actor looked up across views, 4 a root-group child. Any other value draws
    * nothing. var6 must be 6.
    */
   static void dispatchMessage(WorldView var0, int var1, int var2, Angle var3, Span var4, int var5, byte var6) {
      try {
         WorldView var8;
         if(var5 == 1) {
            CacheEntry var14 = PendingLoginEntry.findFirst(client.hintArrow.getRange((byte)-8), client.worldViews, -1191473789);
            if(null != var14) {
               if(var6 != 6) {
                  throw new IllegalStateException();
               }

               WorldViewStore.drawSprite(var14.worldView(2127715314), -1531135713 * var14.x, var14.y * -1769018723, var1, var2, var3, BaseActor.mapMarkers[1], var4, -1732382932);
            }
         } else if(var5 == 2) {
            if(var6 != 6) {
               return;
            }

            var8 = WorldViewStore.locateView(client.worldViews, SettingsBlock.heightOf(client.hintArrow, -1369242693), client.hintArrow.getOffset((byte)0), -1727815739);
            WorldViewStore.drawSprite(var8, TileCoord.shiftLeft7(SettingsBlock.heightOf(client.hintArrow, -1251353931) - -906921163 * var8.baseX, (byte)1) + client.hintArrow.getWidth((short)219), TileCoord.shiftLeft7(client.hintArrow.getOffset((byte)0) - var8.baseY * -1830691473, (byte)1) + client.hintArrow.getDelay((byte)0), var1, var2, var3, BaseActor.mapMarkers[1], var4, -1732382932);
         } else {
            BaseActor var7;
            if(var5 == 3) {
               if(var6 != 6) {
                  throw new IllegalStateException();
               }

               int var13 = client.hintArrow.getRange((byte)-69);
               WorldViewStore var11 = client.worldViews;
               // remembers the last match from a hidden group in case no visible one is found
               BaseActor var9 = null;
               Iterator var10 = var11.iterator();

               while(true) {
                  if(!var10.hasNext()) {
                     var7 = var9;
                     break;
                  }

                  if(var6 != 6) {
                     throw new IllegalStateException();
                  }

                  WorldView var12 = (WorldView)var10.next();
                  BaseActor var14 = (BaseActor)var12.players.lookup(var13);
                  if(null == var14) {
                     continue;
                  }

                  if(var6 != 6) {
                     throw new IllegalStateException();
                  }

                  // A match in a visible group ends the search at once and beats any hidden match
                  // found so far or later.
                  if(!var12.isTopLevel(-1179529414)) {
                     var7 = var14;
                     break;
                  }

                  if(var6 != 6) {
                     return;
                  }

                  var9 = var14;
               }

               BaseActor var15 = var7;
               if(var15 != null) {
                  if(var6 != 6) {
                     throw new IllegalStateException();
                  }

                  WorldViewStore.drawSprite(var15.worldView(-2069047356), -1531135713 * var15.x, var15.y * -1769018723, var1, var2, var3, BaseActor.mapMarkers[1], var4, -1732382932);
               }
            } else if(var5 == 4) {
               if(var6 != 6) {
                  throw new IllegalStateException();
               }

               int var16 = client.hintArrow.getRange((byte)-34);
               ChildComponent var17 = (ChildComponent)GameState.topLevelView.worldEntities.get(var16);
               if(null != var17) {
                  if(var6 != 6) {
                     throw new IllegalStateException();
                  }

                  WorldViewStore.drawSprite(GameState.topLevelView, var17.getScreenX(-1607921909), var17.getScreenY(-1527363665), var1, var2, var3, BaseActor.mapMarkers[1], var4, -1732382932);
               }
            }
         }

      } catch (RuntimeException var15) {
         throw FriendManager.wrapException(var15, "el.ax(" + ')');
      }
   }

   static final int randomOffset(int var0) {
      try {
         // With a helper value of 0.25 this returns 100 - round(200 * -0.25) = 150. A value of 0.5
         // returns 100.
         return 100 - Math.round(200.0F * ((float)Messages.clientSettings.getMusicVolume(310896930) - 0.5F));
      } catch (RuntimeException var4) {
         throw FriendManager.wrapException(var4, "el.gq(" + ')');
      }
   }

   static void initPanel(InterfaceComponent var0, int var1) {
      try {
         // The context is reset before listeners are attached, so they bind to the freshly reset
         // input field.
         var0.reset(-999934677);
         InterfaceComponent.getTextField(var0, (byte)92).addListener(new FieldListener(var0), -1470931512);
         TextField.setActionListener(InterfaceComponent.getTextField(var0, (byte)40), new FieldActionListener(var0), (byte)-36);
      } catch (RuntimeException var4) {
         throw FriendManager.wrapException(var4, "el.cv(" + ')');
      }
   }

   @Override
   public int compare(Object var1, Object var2) {
      try {
         return this.compareAs((Node)var1, (Node)var2, 826030602);
      } catch (RuntimeException var4) {
         throw FriendManager.wrapException(var4, "el.compare(" + ')');
      }
   }

   static void applyScreenMode(int var0, int var1) {
      try {
         // The resize timer is cleared before the mode switch, so any countdown restarts.
         client.resizeTimer = 0L;
         // Modes 2 and above select resizable layout. var1 must exceed -1911016402 on this path.
         if(var0 >= 2) {
            if(var1 <= -1911016402) {
               throw new IllegalStateException();
            }

            client.resizableMode = true;
            client.applyResize(-1);
         } else {
            client.resizableMode = false;
            client.applyResize(-1);
         }

         // Mode flag 1 uses a 765 by 503 canvas; any other flag uses 7680 by 2160.
         if(1 == FloatEntryComparator.getModeFlag((byte)-14)) {
            if(var1 <= -1911016402) {
               throw new IllegalStateException();
            }

            FocusTarget.resizeCanvas(FocusTarget.canvas, 765, 503, 342049790);
         } else {
            FocusTarget.resizeCanvas(FocusTarget.canvas, 7680, 2160, 867877558);
         }

         // Layout is refreshed only once the scaled game state reaches 25.
         if(25 <= client.gameState * 424879599) {
            ScreenLayout.refresh((byte)112);
         }

      } catch (RuntimeException var3) {
         throw FriendManager.wrapException(var3, "el.cg(" + ')');
      }
   }
}
