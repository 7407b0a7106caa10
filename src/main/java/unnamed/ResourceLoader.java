/*
 * Holds model data that is decoded on first use and cached, along with several static client
 * routines. Each loader may own a ClientSetup holder: while the holder's stream is null, its owner
 * unpacks the data and is then dropped, so later calls return the cached stream. Lock-taking
 * accessors either wait for holder.lock or give up at once, and they return null when the loader
 * has no holder. The static routines update camera position and angle each frame, check a date of
 * birth, find a child component, mirror a coordinate by quadrant and scale an offset.
 */
package unnamed;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class ResourceLoader extends KeyedNode {

   static final int STATE_PENDING = 3;
   static final int BUFFER_SIZE = 1024;
   static final int LIMIT_EIGHT = 8;
   static int cachedValue;
   /**
    * Assigned only in the constructors; null means the loader has no data, which isEmpty,
    * isNullFor, isUnset and isDetached report.
    */
   ClientSetup holder;

   /**
    * Resolves without taking holder.lock and needs a non-null holder. The stream is stored before
    * owner is cleared because unpack is called on owner.
    */
   ModelData resolveValue() {
      if(this.holder.stream == null) {
         this.holder.stream = this.holder.owner.unpack(null);
         this.holder.owner = null;
      }

      return this.holder.stream;
   }

   /**
    * A null unpacker leaves holder null, so the loader counts as empty; otherwise stream starts
    * null and is unpacked on first access.
    */
   ResourceLoader(FloatUnpacker unpacker) {
      if(null == unpacker) {
         ;
      } else {
         this.holder = new ClientSetup(unpacker, (ModelData)null);
      }
   }

   /**
    * Uses the low two bits of quadrant: 0 returns first, 1 returns second, 2 returns 7 - first and
    * 3 returns 7 - second, mirroring a 0 to 7 coordinate. Example: first 2, second 5, quadrant 6
    * give rotation 2 and result 5, and quadrant -1 gives rotation 3. A check of 1 throws for
    * rotations 0 and 2, and runtime errors are rethrown through FriendManager.wrapException with a
    * tag.
    */
   public static int selectByQuadrant(int first, int second, int quadrant, byte check) {
      try {
         int rotation = quadrant & 3;
         if(0 == rotation) {
            if(check == 1) {
               throw new IllegalStateException();
            } else {
               return first;
            }
         } else if(1 == rotation) {
            return second;
         } else if(rotation == 2) {
            if(check == 1) {
               throw new IllegalStateException();
            } else {
               return 7 - first;
            }
         } else {
            return 7 - second;
         }
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ar.ag(" + ')');
      }
   }

   public ResourceLoader() {
      this.holder = null;
   }

   /**
    * The caller must hold holder.lock, as every locked accessor here does. A check of 1 throws
    * only when the stream still needs unpacking, and every caller in this class passes some other
    * value.
    */
   ModelData resolveLocked(byte check) {
      try {
         if(this.holder.stream == null) {
            if(check == 1) {
               throw new IllegalStateException();
            }

            this.holder.stream = this.holder.owner.unpack(null);
            this.holder.owner = null;
         }

         return this.holder.stream;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ar.aa(" + ')');
      }
   }

   /**
    * Updates camera position first, then camera angle. A check of 1280598049 or more throws
    * IllegalStateException at the first guarded branch it reaches, or returns early inside the
    * transition wait.
    */
   static final void processClientFrame(int check) {
      try {
         if(!client.cameraPositionScripted) {
            if(check >= 1280598049) {
               throw new IllegalStateException();
            } else {
               // With no scripted position, x and z come from TileCoord.chunkCenter of the follow
               // coordinates, and height is the clampValue height there less an offset read from
               // Vector3.unusedCounter.
               int x = TileCoord.chunkCenter(-1961472883 * OpCaller.followX, (byte)119);
               int z = TileCoord.chunkCenter(PlayerHolder.followZ * 615976671, (byte)10);
               int height = VorbisDecoder.clampValue(GameState.topLevelView, x, z, 1013429613 * GameState.topLevelView.plane, (byte)125) - Vector3.unusedCounter * 1639408337;
               ByteCodec.setCameraPosition(x, height, z, (short)9452);
            }
         } else if(null != client.cameraPositionTarget) {
            if(check >= 1280598049) {
               throw new IllegalStateException();
            }

            // A scripted target supplies x and z directly. Height is the target's own value when
            // cameraPositionAbsoluteHeight is set, and otherwise the clampValue height at that
            // spot minus the target's height. The target is then stepped once per frame.
            ObjectCache.cameraX = client.cameraPositionTarget.getX(507752165) * -1657943005;
            PacketType.cameraZ = client.cameraPositionTarget.getZ(-1571502442) * 760215657;
            if(client.cameraPositionAbsoluteHeight) {
               PaletteResolver.cameraY = client.cameraPositionTarget.getHeight((byte)1) * -144699847;
            } else {
               PaletteResolver.cameraY = (VorbisDecoder.clampValue(GameState.topLevelView, -1706605685 * ObjectCache.cameraX, -1541597223 * PacketType.cameraZ, 1013429613 * GameState.topLevelView.plane, (byte)69) - client.cameraPositionTarget.getHeight((byte)1)) * -144699847;
            }

            ElementKind.step(client.cameraPositionTarget, (byte)18);
         }

         if(!client.cameraAngleScripted) {
            if(check >= 1280598049) {
               throw new IllegalStateException();
            }

            int targetX;
            int targetZ;
            int targetHeight;
            // An active look-at target is aimed at and stepped. Once it reports finished it is
            // cleared and the active flag drops, so the next frame aims at the stored look-at
            // coordinates.
            if(client.cameraLookAtActive) {
               if(check >= 1280598049) {
                  throw new IllegalStateException();
               }

               if(client.cameraLookAtTarget != null) {
                  if(check >= 1280598049) {
                     throw new IllegalStateException();
                  }

                  targetX = client.cameraLookAtTarget.getX(680574713);
                  targetZ = client.cameraLookAtTarget.getZ(1115579689);
                  targetHeight = VorbisDecoder.clampValue(GameState.topLevelView, targetX, targetZ, 1013429613 * GameState.topLevelView.plane, (byte)62) - client.cameraLookAtTarget.getHeight((byte)1);
                  ElementKind.step(client.cameraLookAtTarget, (byte)87);
                  Tier.instanceCount = CycleClock.cycle * 1196723499;
                  if(client.cameraLookAtTarget.isFinished((byte)-24)) {
                     client.cameraLookAtActive = false;
                     client.cameraLookAtTarget = null;
                  }
               } else {
                  // An active look-at with no target and the inactive case both aim at the stored
                  // look-at x and z, at the clampValue height minus lookAtHeight.
                  targetX = TileCoord.chunkCenter(Globals.lastValue * -224664687, (byte)82);
                  targetZ = TileCoord.chunkCenter(LookTarget.z * -1752086441, (byte)127);
                  targetHeight = VorbisDecoder.clampValue(GameState.topLevelView, targetX, targetZ, 1013429613 * GameState.topLevelView.plane, (byte)37) - 1040612511 * SortOwner.lookAtHeight;
               }
            } else {
               targetX = TileCoord.chunkCenter(Globals.lastValue * -224664687, (byte)82);
               targetZ = TileCoord.chunkCenter(LookTarget.z * -1752086441, (byte)127);
               targetHeight = VorbisDecoder.clampValue(GameState.topLevelView, targetX, targetZ, 1013429613 * GameState.topLevelView.plane, (byte)37) - 1040612511 * SortOwner.lookAtHeight;
            }

            // Turn the camera toward the look-at target: pitch from height over distance, yaw from the x/z offset.
            int deltaX = targetX - ObjectCache.cameraX * -1706605685;
            int deltaHeight = targetHeight - -90472439 * PaletteResolver.cameraY;
            int deltaZ = targetZ - PacketType.cameraZ * -1541597223;
            int horizontalDistance = (int)Math.sqrt((double)(deltaX * deltaX + deltaZ * deltaZ));
            // Pitch is atan2 of the height difference over the flat x/z distance, so a target 100
            // higher and 100 away gives pi/4 times the units per radian. Yaw is atan2(dx, dz),
            // negated and masked into the angle range, so dx 0 with positive dz gives yaw 0.
            IntPairBuffer.adjustCameraOffsets((int)(Math.atan2((double)deltaHeight, (double)horizontalDistance) * (double)Angle.unitsPerRadian()), (int)(Math.atan2((double)deltaX, (double)deltaZ) * (double)(-Angle.unitsPerRadian())) & AngleMask.value(1665230990), 1552145853);
         } else {
            // With a scripted angle, active transitions drive pitch and yaw each frame. Pitch is
            // written, read back and clamped by IntegerUtil.clampPitch before its transition
            // steps.
            if(client.cameraPitchTransition != null) {
               client.cameraPitch.setMasked(client.cameraPitchTransition.getCurrent(1133942006), 1829860048);
               client.cameraPitch.setMasked(IntegerUtil.clampPitch(client.cameraPitch.getAngle(142321774), (byte)-59), 1857189945);
               ElementKind.step(client.cameraPitchTransition, (byte)110);
            }

            if(client.cameraYawTransition != null) {
               if(check >= 1280598049) {
                  throw new IllegalStateException();
               }

               client.cameraYaw.setMasked(client.cameraYawTransition.getCurrent(515457747), 2036649646);
               ElementKind.step(client.cameraYawTransition, (byte)2);
            }

            // While waiting, an unfinished transition returns early and keeps the angle scripted.
            // Only when both transitions are finished or absent are they cleared and camera
            // control released.
            if(client.cameraAwaitTransition) {
               if(check >= 1280598049) {
                  throw new IllegalStateException();
               }

               if(null != client.cameraPitchTransition) {
                  if(check >= 1280598049) {
                     return;
                  }

                  if(!client.cameraPitchTransition.isFinished((byte)-31)) {
                     return;
                  }
               }

               if(null != client.cameraYawTransition) {
                  if(check >= 1280598049) {
                     throw new IllegalStateException();
                  }

                  if(!client.cameraYawTransition.isFinished((byte)-104)) {
                     return;
                  }

                  if(check >= 1280598049) {
                     throw new IllegalStateException();
                  }
               }

               client.cameraPitchTransition = null;
               client.cameraYawTransition = null;
               client.cameraAngleScripted = false;
               Tier.instanceCount = CycleClock.cycle * 1196723499;
               client.cameraAwaitTransition = false;
            }

         }
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ar.bz(" + ')');
      }
   }

   /**
    * Returns null without waiting when there is no holder or another thread holds the lock; the
    * finally block releases the lock even if unpacking throws.
    */
   public ModelData tryGet() {
      if(this.holder != null && this.holder.lock.tryLock()) {
         ModelData result;
         try {
            result = this.resolveLocked((byte)-21);
         } finally {
            this.holder.lock.unlock();
         }

         return result;
      } else {
         return null;
      }
   }

   /**
    * For a non-null loader, true when it has no holder.
    */
   public static boolean isDetached(ResourceLoader loader) {
      return null == loader?loader.isEmpty():null == loader.holder;
   }

   /**
    * True when the loader has no holder; runtime errors are wrapped with a tag.
    */
   public static boolean isUnset(ResourceLoader loader, int check) {
      if(loader == null) {
         loader.isNullFor(check);
      }

      try {
         return null == loader.holder;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ar.ag(" + ')');
      }
   }

   /**
    * Waits for holder.lock, so unpacking through this path happens one thread at a time; returns
    * null only when there is no holder.
    */
   public ModelData getLocked() {
      if(null != this.holder) {
         ModelData result;
         this.holder.lock.lock();

         try {
            result = this.resolveLocked((byte)-49);
         } finally {
            this.holder.lock.unlock();
         }

         return result;
      } else {
         return null;
      }
   }

   /**
    * Shows a message and returns false when the date cannot be parsed or is not after the date
    * from MathUtil.getEpochDate. For a null date and for the guarded branches below, a check of
    * 720142676 or less throws instead.
    */
   static boolean checkDateOfBirth(int check) {
      try {
         Date date;
         try {
            date = ConfigParser.parseDate(664448613);
         } catch (ParseException e) {
            Codec.setConfig("Date not valid.", "Please ensure date follows the format", "DD/MM/YYYY and is after 01/01/1900", (byte)0);
            return false;
         }

         if(null == date) {
            if(check <= 720142676) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else {
            // Cutoff: midnight of the day after today, thirteen years ago.
            Calendar cutoff = Calendar.getInstance();
            // Calendar fields 1, 5, 11, 12, 13 and 14 are YEAR, DAY_OF_MONTH, HOUR_OF_DAY, MINUTE,
            // SECOND and MILLISECOND, and the lenient default calendar rolls a day past month end
            // into the next month. A date before this cutoff lies at least thirteen years back.
            cutoff.set(1, cutoff.get(1) - 13);
            cutoff.set(5, cutoff.get(5) + 1);
            cutoff.set(11, 0);
            cutoff.set(12, 0);
            cutoff.set(13, 0);
            cutoff.set(14, 0);
            boolean beforeCutoff = date.before(cutoff.getTime());
            if(!date.after(MathUtil.getEpochDate(-416763499))) {
               if(check <= 720142676) {
                  throw new IllegalStateException();
               } else {
                  Codec.setConfig("Date not valid.", "Please ensure date follows the format", "DD/MM/YYYY and is after 01/01/1900", (byte)0);
                  return false;
               }
            } else {
               if(!beforeCutoff) {
                  if(check <= 720142676) {
                     throw new IllegalStateException();
                  }

                  // Dates on or after the cutoff store a fixed value instead of a day count.
                  DateState.birthDate = 1918477019;
               } else {
                  // Integer division by 86400000 milliseconds per day gives whole days since the
                  // Unix epoch, and then 11745 is subtracted; for example, 12000 whole days give
                  // 255 before scaling.
                  long millis = date.getTime();
                  int days = (int)(millis / 86400000L - 11745L);
                  DateState.birthDate = days * 539385125;
               }

               return true;
            }
         }
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ar.av(" + ')');
      }
   }

   /**
    * Scans container's children from just past the parent's index and counts the non-null children
    * whose parentIndex matches the parent. It returns the match at zero-based position wanted, so
    * wanted 1 yields the second match. It returns null when there are fewer matches or wanted is
    * negative. A check of 63 or more throws once the loop runs.
    */
   static InterfaceComponent findMatchingNode(int wanted, InterfaceComponent container, InterfaceComponent parent, byte check) {
      try {
         int count = 0;
         InterfaceComponent found = null;

         for(int index = 1 + parent.index * 1904804107; index < container.children.length; ++index) {
            if(check >= 63) {
               throw new IllegalStateException();
            }

            InterfaceComponent child = container.children[index];
            if(null == child) {
               if(check >= 63) {
                  throw new IllegalStateException();
               }
            } else if(parent.index * 1904804107 == 1737846573 * child.parentIndex) {
               if(check >= 63) {
                  throw new IllegalStateException();
               }

               ++count;
               if(count - 1 == wanted) {
                  if(check >= 63) {
                     throw new IllegalStateException();
                  }

                  found = child;
                  break;
               }
            }
         }

         return found;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ar.ao(" + ')');
      }
   }

   /**
    * Same non-blocking access as tryGet.
    */
   public ModelData tryGetNow() {
      if(this.holder != null && this.holder.lock.tryLock()) {
         ModelData result;
         try {
            result = this.resolveLocked((byte)50);
         } finally {
            this.holder.lock.unlock();
         }

         return result;
      } else {
         return null;
      }
   }

   /**
    * The shift multiplies by 128, so the result is (offsetX[index] + extra) * 128; offsetX 3 and
    * extra 2 give 384 + 256 = 640.
    */
   static int computeOffset(int index, int extra, byte check) {
      try {
         return DateState.offsetX[index] * 128 + (extra << 7);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ar.af(" + ')');
      }
   }

   /**
    * Static form of resolveValue, also without the lock; the loader and its holder must be
    * non-null.
    */
   public static ModelData resolveStatic(ResourceLoader loader) {
      if(loader.holder.stream == null) {
         loader.holder.stream = loader.holder.owner.unpack(null);
         loader.holder.owner = null;
      }

      return loader.holder.stream;
   }

   /**
    * Both objects are cast to Key, so a non-Key argument throws ClassCastException before compare
    * runs.
    */
   public static int compareKeys(KeyComparator comparator, Object first, Object second) {
      if(comparator == null) {
         comparator.compare(first, first);
      }

      return comparator.compare((Key)first, (Key)second, -1646897585);
   }

   /**
    * Stores ready data with no unpacker; when data is non-null, accessors return it directly
    * without unpacking.
    */
   public ResourceLoader(ModelData data) {
      this.holder = new ClientSetup((FloatUnpacker)null, data);
   }

   /**
    * Static form of getWithTimeout for a non-null loader: a check of -373114855 throws, and a busy
    * lock or a missing holder gives null.
    */
   public static ModelData tryGetIndexed(ResourceLoader loader, int check) {
      if(loader == null) {
         return loader.getWithTimeout(check);
      } else {
         try {
            if(loader.holder != null) {
               if(check == -373114855) {
                  throw new IllegalStateException();
               }

               if(loader.holder.lock.tryLock()) {
                  if(check == -373114855) {
                     throw new IllegalStateException();
                  }

                  ModelData result;
                  try {
                     result = loader.resolveLocked((byte)3);
                  } finally {
                     loader.holder.lock.unlock();
                  }

                  return result;
               }
            }

            return null;
         } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ar.af(" + ')');
         }
      }
   }

   /**
    * Static form of getBlocking for a non-null loader; a check of -1119226070 or more throws
    * before the lock is taken.
    */
   public static ModelData getIndexed(ResourceLoader loader, int check) {
      if(loader == null) {
         loader.getBlocking(check);
      }

      try {
         if(null != loader.holder) {
            if(check >= -1119226070) {
               throw new IllegalStateException();
            }

            loader.holder.lock.lock();

            ModelData result;
            try {
               result = loader.resolveLocked((byte)30);
            } finally {
               loader.holder.lock.unlock();
            }

            return result;
         }

         return null;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ar.ae(" + ')');
      }
   }

   /**
    * Tries the lock once and returns null at once if it is busy; there is no timed wait. A check
    * of -373114855 throws.
    */
   public ModelData getWithTimeout(int check) {
      try {
         if(this.holder != null) {
            if(check == -373114855) {
               throw new IllegalStateException();
            }

            if(this.holder.lock.tryLock()) {
               if(check == -373114855) {
                  throw new IllegalStateException();
               }

               ModelData result;
               try {
                  result = this.resolveLocked((byte)3);
               } finally {
                  this.holder.lock.unlock();
               }

               return result;
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ar.af(" + ')');
      }
   }

   /**
    * Needs a check below -1119226070. It then waits for the lock, resolves the data and releases
    * the lock in finally.
    */
   public ModelData getBlocking(int check) {
      try {
         if(null != this.holder) {
            if(check >= -1119226070) {
               throw new IllegalStateException();
            }

            this.holder.lock.lock();

            ModelData result;
            try {
               result = this.resolveLocked((byte)30);
            } finally {
               this.holder.lock.unlock();
            }

            return result;
         }

         return null;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ar.ae(" + ')');
      }
   }

   /**
    * True when the loader has no holder; runtime errors are wrapped with a tag.
    */
   public boolean isNullFor(int check) {
      try {
         return null == this.holder;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ar.ag(" + ')');
      }
   }

   /**
    * True when the loader has no holder.
    */
   public boolean isEmpty() {
      return null == this.holder;
   }

}
