/*
 * Holds an HTTP response's status code, reason phrase, header map and body text, filled either
 * from an HttpURLConnection or from a message alone, and exposes them through several equivalent
 * getters. It also hosts unrelated static helpers. checkRegion forwards to Scene with the scene's
 * own plane, and selectFloats picks a codebook row by a decoded index. The largest,
 * readEntityUpdates, walks the ids in client.updatedIds, reads a variable-width flag mask for each
 * Npc from a ByteBuffer, and then reads and applies each flagged update block in a fixed order.
 * Because every block consumes bytes from one shared buffer position, the order of blocks and of
 * reads inside each block must match the data exactly.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Map;

public class HttpResponse {
   /**
    * The connection constructor stores the code multiplied by -1139328529, and every read,
    * including the stream choice in that constructor, multiplies by -1169353457, so the two
    * factors have to be changed together.
    */
   final int statusCode;
   final String message;
   static final int defaultRetries = 9;
   final String body;
   static int instanceCount;
   public static final int maxBodySize = 19;
   /**
    * Raw map as handed back by the connection's getHeaderFields; it stays null for responses built
    * from a message alone.
    */
   final Map headers;

   /**
    * Returns the decoded status code, the same value as getStatusCodeValue and getCode; a runtime
    * exception is rethrown wrapped by FriendManager together with a context string for this
    * method.
    */
   public int getStatusCode(int guard) {
      try {
         return -1169353457 * this.statusCode;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qz.ag(" + ')');
      }
   }

   /**
    * Hands out the stored map reference itself, so callers see and share the connection's header
    * map, or null for a message-only response.
    */
   public Map getHeaderMap(int guard) {
      try {
         return this.headers;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qz.ae(" + ')');
      }
   }


   /**
    * Builds a response with no connection: the headers are null and the body is empty, and the
    * status field gets a fixed stored value that the getters decode with the same multiplier as
    * any other.
    */
   HttpResponse(String message) {
      this.statusCode = -464878224;
      this.message = message;
      this.headers = null;
      this.body = "";
   }

   public String getMessage() {
      return this.message;
   }

   /**
    * Checks the given rectangle against the scene's current plane rather than a caller-chosen one;
    * the flag is passed through unchanged.
    */
   public static boolean checkRegion(Scene scene, int x, int y, int width, int height, boolean flag) {
      return Scene.isRegionVisible(scene, scene.plane, x, y, width, height, flag);
   }

   /**
    * Decodes one index from the bit reader and returns that row of the codebook; the array
    * returned is the codebook's own row, so writing to it changes the codebook.
    */
   public static float[] selectFloats(VqCodebook codebook, BitReader reader) {
      int index = VqCodebook.decodeIndex(codebook, reader);
      return codebook.vectors[index];
   }

   /**
    * Returns the body text collected by the constructor, with line terminators removed, or the
    * empty string for message-only responses.
    */
   public String getBody(int guard) {
      try {
         return this.body;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qz.aa(" + ')');
      }
   }

   /**
    * Same decoding as getStatusCode, without the exception wrapping.
    */
   public int getStatusCodeValue() {
      return -1169353457 * this.statusCode;
   }

   public int getCode() {
      return -1169353457 * this.statusCode;
   }

   /**
    * Same field as getMessage; for connection responses it is whatever getResponseMessage
    * returned, which may be null.
    */
   public String getReasonPhrase() {
      return this.message;
   }

   public Map getHeaders() {
      return this.headers;
   }

   /**
    * Reads the status line, headers and whole body eagerly, so the connection must already be set
    * up for the request; an IOException from any connection call or from reading propagates out of
    * the constructor.
    */
   HttpResponse(HttpURLConnection connection) throws IOException {
      // getResponseCode sends the request if needed and blocks until the status line arrives; the
      // code is stored scaled, as noted on the field.
      this.statusCode = connection.getResponseCode() * -1139328529;
      this.message = connection.getResponseMessage();
      this.headers = connection.getHeaderFields();
      StringBuilder builder = new StringBuilder();
      // Error responses carry their body on the error stream
      InputStream stream = this.statusCode * -1169353457 >= 300?connection.getErrorStream():connection.getInputStream();
      // getErrorStream may return null when the server sent no error body, and the body then stays
      // the empty string.
      if(stream != null) {
         try {
            // No charset is given, so bytes are decoded with the platform default charset.
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));

            String line;
            // readLine strips the line terminators and the lines are appended with nothing between
            // them, so a body of "a\nb" is stored as "ab".
            while((line = reader.readLine()) != null) {
               builder.append(line);
            }
         } finally {
            // Closing in finally releases the stream even when a read throws; the exception still
            // leaves the constructor, and no object is produced.
            stream.close();
         }
      }

      this.body = builder.toString();
   }

   /**
    * Another alias for the same header map; no copy is made here.
    */
   public Map getHeaderFields() {
      return this.headers;
   }

   public static String getMessageOf(HttpResponse response, int guard) {
      if(response == null) {
         response.getStatusMessage(guard);
      }

      // Returns the message field of the given response, wrapping any runtime exception with a
      // context string.
      try {
         return response.message;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qz.af(" + ')');
      }
   }

   public String getText() {
      return this.body;
   }

    /**
     * Despite the name, this returns the stored map reference, not a copy, so changes made through
     * it reach the shared map.
     */
    public Map getHeadersCopy() {
        return this.headers;
    }

    /**
     * Another alias for the body text.
     */
    public String getContent() {
        return this.body;
    }

   public String getRawBody() {
      return this.body;
   }

   public String getBodyString() {
      return this.body;
   }

   public Map getResponseHeaders() {
      return this.headers;
   }

   // Applies the flagged update blocks read from the buffer to each actor updated this cycle.
   static final void readEntityUpdates(WorldView worldView, ByteBuffer buffer, byte guard) {
      // The whole loop sits in one try, so a runtime exception from any read or actor call aborts
      // the remaining actors and is rethrown wrapped with a context string.
      try {
         // The count is stored scaled and decoded here by its multiplier; each index selects one
         // id from client.updatedIds, filled earlier in the same cycle.
         for(int index = 0; index < client.updatedIdCount * 1789475505; ++index) {
            // Callers pass a guard below 1; any value of 1 or more makes this and the similar
            // checks below stop the method early, by throwing IllegalStateException or by
            // returning.
            if(guard >= 1) {
               throw new IllegalStateException();
            }

            int actorIndex = client.updatedIds[index];
            // The cast assumes every id in the update list maps to an Npc in worldView.npcs; a
            // missing entry gives null, and the first block that touches the actor then fails.
            Npc actor = (Npc)worldView.npcs.get(actorIndex);
            // The first mask byte gives bits 0 to 7; a set bit 64, 2048 or 2097152 means one more
            // byte follows for the next eight bits.
            int flags = buffer.readUnsignedByte((byte)-16);
            // For example, bytes 0x40, 0x08, 0x20, 0x01 build 0x40, then 0x840 (bit 2048 now set),
            // then 0x200840 (bit 2097152 now set), then 0x01200840; addition works as OR because
            // each byte lands in empty bit positions.
            if((flags & 64) != 0) {
               if(guard >= 1) {
                  throw new IllegalStateException();
               }

               flags += buffer.readUnsignedByte((byte)-11) << 8;
            }

            if((flags & 2048) != 0) {
               if(guard >= 1) {
                  throw new IllegalStateException();
               }

               flags += buffer.readUnsignedByte((byte)-54) << 16;
            }

            if(0 != (flags & 2097152)) {
               if(guard >= 1) {
                  throw new IllegalStateException();
               }

               flags += buffer.readUnsignedByte((byte)-49) << 24;
            }

            // Blocks are read in this fixed order, not in bit order: 8388608, 32768, 4194304,
            // 4096, 524288, 512, 33554432, 16777216, 128, 2, 256, 1024, 1048576, 32, 65536, 8192,
            // 131072, 262144, 16, 16384, 1, 8, 4; moving a block shifts every later read.
            if(0 != (flags & 8388608)) {
               int extrasFlags = buffer.readUnsignedByte((byte)-3);
               // Bit 1 of the sub-mask clears the actor's model extras, and in that case none of
               // the other sub-blocks are read.
               if(1 == (extrasFlags & 1)) {
                  actor.clearModelExtras(-1254057385);
               } else {
                  int[] models = null;
                  if((extrasFlags & 2) == 2) {
                     if(guard >= 1) {
                        return;
                     }

                     // The model list carries its own count byte followed by one unsigned short
                     // per model.
                     int count = buffer.readUnsignedByte((byte)-91);
                     models = new int[count];

                     for(int i = 0; i < count; ++i) {
                        models[i] = buffer.readUnsignedShort(-1110239536);
                     }
                  }

                  short[] recolors = null;
                  if((extrasFlags & 4) == 4) {
                     if(guard >= 1) {
                        throw new IllegalStateException();
                     }

                     // No count is sent for recolors: the length is taken from the actor's current
                     // definition, and zero when it has no recolorToReplace array, so both sides
                     // must agree on the definition.
                     int length = 0;
                     if(actor.definition.recolorToReplace != null) {
                        if(guard >= 1) {
                           throw new IllegalStateException();
                        }

                        length = actor.definition.recolorToReplace.length;
                     }

                     recolors = new short[length];

                     for(int i = 0; i < length; ++i) {
                        if(guard >= 1) {
                           return;
                        }

                        recolors[i] = (short) Buffer.readUnsignedShortStatic(buffer, 1486108802);
                     }
                  }

                  short[] retextures = null;
                  if((extrasFlags & 8) == 8) {
                     if(guard >= 1) {
                        throw new IllegalStateException();
                     }

                     // Retextures follow the same rule as recolors, with the length taken from
                     // retextureToReplace.
                     int length = 0;
                     if(actor.definition.retextureToReplace != null) {
                        if(guard >= 1) {
                           throw new IllegalStateException();
                        }

                        length = actor.definition.retextureToReplace.length;
                     }

                     retextures = new short[length];

                     for(int i = 0; i < length; ++i) {
                        if(guard >= 1) {
                           return;
                        }

                        retextures[i] = (short)buffer.readShortOffsetBE((byte)80);
                     }
                  }

                  boolean extraFlag = false;
                  if((extrasFlags & 16) != 0) {
                     if(guard >= 1) {
                        throw new IllegalStateException();
                     }

                     // Here the flag is a byte of its own, and only the value 1 counts as true.
                     extraFlag = buffer.readUnsignedByte((byte)-3) == 1;
                  }

                  // Every applied set of extras advances the shared counter, and the new object
                  // gets an id derived from the counter, so each ModelExtras built here gets the
                  // next id in sequence.
                  Npc.modelExtrasId += 897796595;
                  ModelExtras extras = new ModelExtras(Npc.modelExtrasId * 1487566651 - 1, models, recolors, retextures, extraFlag);
                  Npc.setModelExtras(actor, extras, 420726884);
               }
            }

            if((flags & 32768) != 0) {
               if(guard >= 1) {
                  return;
               }

               // The index is stored scaled by its field multiplier.
               actor.interactingIndex = buffer.readUnsignedShort(-1090190889) * -397325039;
            }

            if(0 != (flags & 4194304)) {
               if(guard >= 1) {
                  throw new IllegalStateException();
               }

               // A zero mask clears all head icons; otherwise each of the eight low bits marks a
               // slot whose data follows.
               int slotMask = Buffer.readSubtractedUnsignedByteChecked(buffer, (byte)51);
               if(slotMask == 0) {
                  if(guard >= 1) {
                     throw new IllegalStateException();
                  }

                  actor.clearHeadIcons(800098034);
               } else {
                  int[] icons = new int[8];
                  short[] iconValues = new short[8];

                  for(int slot = 0; slot < 8; ++slot) {
                     if(guard >= 1) {
                        return;
                     }

                     // For example, a mask of 5 reads an int and a short for slots 0 and 2, in
                     // that order, and sets the other six slots to -1.
                     if((slotMask & 1 << slot) != 0) {
                        if(guard >= 1) {
                           return;
                        }

                        icons[slot] = buffer.readIntBackward(-1909161660);
                        iconValues[slot] = (short)buffer.readShortSubtracted((byte)0);
                     } else {
                        icons[slot] = -1;
                        iconValues[slot] = -1;
                     }
                  }

                  actor.setHeadIcons(icons, iconValues, (byte) 106);
               }
            }

            if(0 != (flags & 4096)) {
               if(guard >= 1) {
                  throw new IllegalStateException();
               }

               actor.setDisplayMode(buffer.readNegatedByteChecked((byte) 65), 2118549057);
            }

            if((flags & 524288) != 0) {
               if(guard >= 1) {
                  throw new IllegalStateException();
               }

               // Each entry is four smart values, and each is queued stamped with the current
               // client cycle.
               int hitsplatCount = buffer.readUnsignedByteSubtracted((byte) 29);
               if(hitsplatCount > 0) {
                  if(guard >= 1) {
                     return;
                  }

                  for(int i = 0; i < hitsplatCount; ++i) {
                     int type = buffer.readUnsignedShortSmart(-160125822);
                     int value = buffer.readUnsignedShortSmart(-160125822);
                     int secondType = buffer.readUnsignedShortSmart(-160125822);
                     int secondValue = buffer.readUnsignedShortSmart(-160125822);
                     actor.queueUpdate(type, value, client.cycle * -697530639, secondType, secondValue, 1088999206);
                  }
               }
            }

            if((flags & 512) != 0) {
               // The four offsets are read in the order start x, start y, end x, end y, and the
               // two cycles are relative to client.cycle, so a cycle offset of 30 means thirty
               // cycles from now.
               actor.moveStartX = buffer.readByteOffset(2130953586) * 887688535;
               actor.moveStartY = buffer.readSubtractedByteFrom128(176581882) * 1993239969;
               actor.moveEndX = buffer.readByte(-1848922262) * 1095909983;
               actor.moveEndY = buffer.readSubtractedByteFrom128(176581882) * 895217095;
               actor.moveStartCycle = (buffer.readShortOffsetAlt((byte)-80) + client.cycle * -697530639) * 1512083487;
               actor.moveEndCycle = (Buffer.readShortOffset(buffer, -520523030) + client.cycle * -697530639) * -1904303933;
               actor.moveDirection = Buffer.readShortOffset(buffer, 921561590) * 508934499;
               // Both path lengths are cleared, while pathX[0] and pathY[0] stay and are used
               // below as the base that the relative offsets are added to.
               actor.pathLength = 0;
               actor.sequencePathLength = 0;
               actor.moveStartX += actor.pathX[0] * 887688535;
               actor.moveStartY += 1993239969 * actor.pathY[0];
               actor.moveEndX += actor.pathX[0] * 1095909983;
               actor.moveEndY += actor.pathY[0] * 895217095;
            }

            if(0 != (flags & 33554432)) {
               if(guard >= 1) {
                  throw new IllegalStateException();
               }

               // This second model-extras form sends explicit counts for every list instead of
               // using the definition's lengths, and it reads models as ints.
               int extrasFlags = buffer.readNegatedByteChecked((byte) 65);
               if((extrasFlags & 1) == 1) {
                  actor.clearModelExtras(-1254057385);
               } else {
                  int[] models = null;
                  if(2 == (extrasFlags & 2)) {
                     if(guard >= 1) {
                        throw new IllegalStateException();
                     }

                     int count = buffer.readUnsignedByteSubtracted((byte) 110);
                     models = new int[count];

                     for(int i = 0; i < count; ++i) {
                        if(guard >= 1) {
                           throw new IllegalStateException();
                        }

                        models[i] = buffer.readIntMixed(-604845561);
                     }
                  }

                  short[] recolors = null;
                  if(4 == (extrasFlags & 4)) {
                     if(guard >= 1) {
                        throw new IllegalStateException();
                     }

                     int count = buffer.readNegatedByteChecked((byte) 65);
                     recolors = new short[count];

                     for(int i = 0; i < count; ++i) {
                        if(guard >= 1) {
                           return;
                        }

                        recolors[i] = (short)buffer.readShortOffsetBE((byte)117);
                     }
                  }

                  short[] retextures = null;
                  if(8 == (extrasFlags & 8)) {
                     if(guard >= 1) {
                        throw new IllegalStateException();
                     }

                     int count = buffer.readNegatedByteChecked((byte) 65);
                     retextures = new short[count];

                     for(int i = 0; i < count; ++i) {
                        if(guard >= 1) {
                           throw new IllegalStateException();
                        }

                        retextures[i] = (short)buffer.readShortOffsetAlt((byte)29);
                     }
                  }

                  boolean extraFlag = false;
                  if((extrasFlags & 16) != 0) {
                     if(guard >= 1) {
                        return;
                     }

                     // Unlike the other form, bit 16 sets the flag without reading any byte.
                     extraFlag = true;
                  }

                  boolean hasOverrides = false;
                  int overrideKey = 0;
                  int[] overrides = null;
                  // Bit 32 adds an override key byte and a counted list of unsigned shorts, passed
                  // to the longer ModelExtras constructor.
                  if(0 != (extrasFlags & 32)) {
                     if(guard >= 1) {
                        throw new IllegalStateException();
                     }

                     hasOverrides = true;
                     overrideKey = buffer.readUnsignedByteSubtracted((byte) 83);
                     int count = buffer.readUnsignedByteSubtracted((byte) 87);
                     overrides = new int[count];

                     for(int i = 0; i < count; ++i) {
                        if(guard >= 1) {
                           throw new IllegalStateException();
                        }

                        overrides[i] = Buffer.readUnsignedShortStatic(buffer, -735410475);
                     }
                  }

                  // Uses the same shared counter as the first model-extras block, so both forms
                  // draw ids from one sequence.
                  Npc.modelExtrasId += 897796595;
                  ModelExtras extras = new ModelExtras(Npc.modelExtrasId * 1487566651 - 1, models, recolors, retextures, extraFlag, hasOverrides, overrideKey, overrides);
                  Npc.setModelExtras(actor, extras, -246420756);
               }
            }

            if((flags & 16777216) != 0) {
               if(guard >= 1) {
                  throw new IllegalStateException();
               }

               // Each bar entry begins with a type and a duration; the rest of the entry depends
               // on the duration.
               int barCount = buffer.readNegatedByteChecked((byte) 65);
               if(barCount > 0) {
                  if(guard >= 1) {
                     throw new IllegalStateException();
                  }

                  for(int i = 0; i < barCount; ++i) {
                     if(guard >= 1) {
                        throw new IllegalStateException();
                     }

                     int barType = buffer.readUnsignedShortSmart(-160125822);
                     int duration = buffer.readUnsignedShortSmart(-160125822);
                     // 32767 marks a health bar that is removed
                     if(duration != 32767) {
                        if(guard >= 1) {
                           throw new IllegalStateException();
                        }

                        int delay = buffer.readUnsignedShortSmart(-160125822);
                        int startValue = buffer.readUnsignedByteSubtracted((byte) 77);
                        int endValue;
                        // With a duration of zero the bar does not change over time, so no end
                        // value is sent and the end equals the start.
                        if(duration > 0) {
                           if(guard >= 1) {
                              return;
                           }

                           endValue = Buffer.readSubtractedUnsignedByteChecked(buffer, (byte) 76);
                        } else {
                           endValue = startValue;
                        }

                        int finalValue = endValue;
                        actor.updateHealthBar(barType, client.cycle * -697530639, duration, delay, startValue, finalValue, 52633635);
                     } else {
                        // Only the type was read for this entry, so the next entry starts right
                        // after the duration.
                        actor.setAge(barType, (short)-6875);
                     }
                  }
               }
            }

            sequenceUpdate: {
               // A value of 65535 is read as -1, meaning no sequence.
               if((flags & 128) != 0) {
                  int sequenceId = Buffer.readUnsignedShortStatic(buffer, 933748031);
                  if(sequenceId == 65535) {
                     if(guard >= 1) {
                        throw new IllegalStateException();
                     }

                     sequenceId = -1;
                  }

                  int delay = buffer.readNegatedByteChecked((byte) 65);
                  // The current definition is fetched before the comparison and is used for its
                  // restart mode and its priority.
                  SequenceDefinition current = actor.animation.getSequenceValue((byte) -71);
                  // When the same non-negative id arrives again, the current definition's restart
                  // mode decides: 1 restarts the frame and sets the delay, 2 clears the frame
                  // counter, and any other mode leaves the animation as it is.
                  if(sequenceId == BaseActor.getSequenceId(actor, -1085656599)) {
                     if(guard >= 1) {
                        throw new IllegalStateException();
                     }

                     if(-1 != sequenceId) {
                        if(guard >= 1) {
                           throw new IllegalStateException();
                        }

                        int restartMode = current.restartMode * -552883991;
                        if(1 == restartMode) {
                           if(guard >= 1) {
                              throw new IllegalStateException();
                           }

                           actor.animation.resetFrame(-1975682716);
                           actor.sequenceDelay = -331821109 * delay;
                        }

                        if(restartMode == 2) {
                           if(guard >= 1) {
                              throw new IllegalStateException();
                           }

                           SequenceState.clearFrameCounter(actor.animation, -1995676205);
                        }
                        // Leaving the labelled block skips the replacement check below, so a
                        // repeated id never restarts through it.
                        break sequenceUpdate;
                     }
                  }

                  // A new id replaces the current one when it is -1, when nothing is loaded, or
                  // when its priority is at least the current one; for example, a running priority
                  // of 5 blocks an incoming 3 but not a 5. A repeated -1 also lands here and is
                  // set again.
                  if(sequenceId == -1 || (!actor.animation.isSequenceLoaded(-1399942413) || AnimationPriority.loadAnimation(sequenceId, (byte) -26).priority * 1647931641 >= current.priority * 1647931641)) {
                     actor.animation.setSequence(sequenceId, -2118377615);
                     actor.animation.resetFrame(-1651448905);
                     actor.sequenceDelay = -331821109 * delay;
                     // The current path length is saved so the animation can tell how far the
                     // actor has moved since it started.
                     actor.sequencePathLength = actor.pathLength * -1032364793;
                  }
               }
            }

            if(0 != (flags & 2)) {
               if(guard >= 1) {
                  throw new IllegalStateException();
               }

               // The text is stored and the change hook runs before the display timer is set.
               actor.overheadText = buffer.readString((byte) 6);
               actor.overheadTextChanged(-1);
               actor.overheadCycle = 913260540;
            }

            if((flags & 256) != 0) {
               if(guard >= 1) {
                  throw new IllegalStateException();
               }

               // Java evaluates arguments left to right, so the six reads happen in argument
               // order; the first two are cycles made absolute by adding client.cycle.
               actor.setColorOverride(-697530639 * client.cycle + buffer.readShortOffsetBE((byte) -71), -697530639 * client.cycle + Buffer.readShortSigned(buffer),
                     buffer.readSubtractedByteFrom128(176581882), buffer.readByte(1535317461), buffer.readByte(771667396), (byte)buffer.readUnsignedByteSubtracted((byte) 80),
                     373942885);
            }

            // Both cycles are relative to client.cycle, the two values are signed bytes, and a
            // non-zero byte enables the ramp.
            if(0 != (flags & 1024)) {
               int startCycle = client.cycle * -697530639 + Buffer.readShortUnsignedStatic(buffer, (byte) -47);
               int endCycle = -697530639 * client.cycle + buffer.readShortSubtracted(2036445262);
               byte startValue = buffer.readByte(673139416);
               byte endValue = buffer.readNegatedSignedByte((byte) 95);
               boolean enabled;
               if(buffer.readNegatedByteChecked((byte) 65) != 0) {
                  if(guard >= 1) {
                     return;
                  }

                  enabled = true;
               } else {
                  enabled = false;
               }

               boolean rampEnabled = enabled;
               // The ramp object is created on first use and reused by later updates of the same
               // actor.
               if(null == actor.ramp) {
                  if(guard >= 1) {
                     throw new IllegalStateException();
                  }

                  actor.ramp = new ByteRamp();
               }

               ByteRamp.configureStatic(actor.ramp, client.cycle * -697530639, startCycle, endCycle, startValue, endValue, rampEnabled);
            }

            if((flags & 1048576) != 0) {
               if(guard >= 1) {
                  throw new IllegalStateException();
               }

               // Each of the 15 low bits of the mask replaces one movement sequence with a short
               // from the buffer, and a cleared bit falls back to the definition's sequence. The
               // reads follow bit order 1, 2, 4 up to 16384, matching the statement order.
               // Each value goes to the BaseActor field whose multiplier it is stored with, which is
               // the pose one place after the name of its local (the last one goes to idle).
               int overrideMask = buffer.readUnsignedShort(-1898663903);
               int standSequence;
               if((overrideMask & 1) != 0) {
                  if(guard >= 1) {
                     throw new IllegalStateException();
                  }

                  standSequence = Buffer.readUnsignedShortStatic(buffer, -1214393798);
               } else {
                  standSequence = -1478116997 * actor.definition.standSequence;
               }

               actor.turnLeftSequence = 1557797973 * standSequence;
               int turnLeftSequence;
               if((overrideMask & 2) != 0) {
                  if(guard >= 1) {
                     throw new IllegalStateException();
                  }

                  turnLeftSequence = buffer.readShortOffsetAlt((byte) -13);
               } else {
                  turnLeftSequence = 823899479 * actor.definition.turnLeftSequence;
               }

               actor.turnRightSequence = -294997737 * turnLeftSequence;
               int turnRightSequence;
               if((overrideMask & 4) != 0) {
                  if(guard >= 1) {
                     return;
                  }

                  turnRightSequence = buffer.readShortOffsetAlt((byte) 3);
               } else {
                  turnRightSequence = -350045941 * actor.definition.turnRightSequence;
               }

               actor.walkSequence = turnRightSequence * -1217518255;
               int walkSequence;
               if((overrideMask & 8) != 0) {
                  if(guard >= 1) {
                     throw new IllegalStateException();
                  }

                  walkSequence = buffer.readShortOffsetBE((byte) 120);
               } else {
                  walkSequence = actor.definition.walkSequence * -2102959615;
               }

               actor.walkBackSequence = 1967166009 * walkSequence;
               int walkBackSequence;
               if((overrideMask & 16) != 0) {
                  if(guard >= 1) {
                     return;
                  }

                  walkBackSequence = Buffer.readUnsignedShortStatic(buffer, 1938601656);
               } else {
                  walkBackSequence = actor.definition.walkBackSequence * 1330314379;
               }

               actor.walkLeftSequence = -621114817 * walkBackSequence;
               // The conditional reads from the buffer only when its bit is set, so a cleared bit
               // consumes no bytes and the definition value is used.
               actor.walkRightSequence = ((overrideMask & 32) != 0 ? buffer.readShortOffsetAlt((byte) -101) : actor.definition.walkLeftSequence * 896959037) * 1493680555;
               actor.runSequence = ((overrideMask & 64) != 0 ? buffer.readShortOffsetAlt((byte) -4) : actor.definition.walkRightSequence * -847018731) * -916131515;
               actor.runBackSequence = ((overrideMask & 128) != 0 ? buffer.readShortOffsetAlt((byte) -42) : 1705525063 * actor.definition.runSequence) * 1041775135;
               int runBackSequence;
               if((overrideMask & 256) != 0) {
                  if(guard >= 1) {
                     throw new IllegalStateException();
                  }

                  runBackSequence = Buffer.readShortOffset(buffer, -112321915);
               } else {
                  runBackSequence = actor.definition.runBackSequence * -799675927;
               }

               actor.runLeftSequence = runBackSequence * -1022113311;
               int runLeftSequence;
               if((overrideMask & 512) != 0) {
                  if(guard >= 1) {
                     throw new IllegalStateException();
                  }

                  runLeftSequence = Buffer.readShortOffset(buffer, 1041883290);
               } else {
                  runLeftSequence = actor.definition.runLeftSequence * -233121133;
               }

               actor.runRightSequence = runLeftSequence * -1533914809;
               actor.crawlSequence = ((overrideMask & 1024) != 0 ? Buffer.readUnsignedShortStatic(buffer, 1211491761) : 1207086691 * actor.definition.runRightSequence) * 335583931;
               actor.crawlBackSequence = ((overrideMask & 2048) != 0 ? buffer.readShortOffsetBE((byte) 116) : -1170007301 * actor.definition.crawlSequence) * -1251326671;
               actor.crawlLeftSequence = ((overrideMask & 4096) != 0 ? Buffer.readShortOffset(buffer, -1531858179) : 266956913 * actor.definition.crawlBackSequence) * -159717467;
               actor.crawlRightSequence = ((overrideMask & 8192) != 0 ? buffer.readShortOffsetBE((byte) 96) : actor.definition.crawlLeftSequence * -1112416715) * -220939281;
               actor.idleSequence = ((overrideMask & 16384) != 0 ? Buffer.readUnsignedShortStatic(buffer, -1943390957) : actor.definition.crawlRightSequence * -1776361691) * 287129443;
            }

            sequencePairUpdate: {
               if(0 != (flags & 32)) {
                  if(guard >= 1) {
                     return;
                  }

                  // The two sequence ids use 65535 for none, as with the single sequence block.
                  int firstSequence = Buffer.readUnsignedShortStatic(buffer, -942712296);
                  if(65535 == firstSequence) {
                     if(guard >= 1) {
                        return;
                     }

                     firstSequence = -1;
                  }

                  int secondSequence = Buffer.readUnsignedShortStatic(buffer, 305246264);
                  if(65535 == secondSequence) {
                     secondSequence = -1;
                  }

                  boolean reset;
                  if(buffer.readNegatedByteChecked((byte) 65) != 0) {
                     if(guard >= 1) {
                        throw new IllegalStateException();
                     }

                     reset = true;
                  } else {
                     reset = false;
                  }

                  boolean resetAfterClear = reset;
                  if(null != actor) {
                     if(guard >= 1) {
                        return;
                     }

                     // An interaction begins only when both ids are valid; otherwise the current
                     // one is cleared and, if the reset byte was non-zero, also reset.
                     if(firstSequence != -1) {
                        if(guard >= 1) {
                           throw new IllegalStateException();
                        }

                        if(-1 != secondSequence) {
                           actor.beginInteraction(firstSequence, secondSequence, resetAfterClear, 401142422);
                           break sequencePairUpdate;
                        }
                     }

                     actor.clearInteraction((byte) 0);
                     if(resetAfterClear) {
                        if(guard >= 1) {
                           throw new IllegalStateException();
                        }

                        actor.resetInteraction(443543907);
                     }
                  }
               }
            }

            // The following two blocks are read and discarded
            if(0 != (flags & 65536)) {
               // Although the values are dropped, they must still be read to keep the buffer
               // position aligned for the blocks after them.
               if(guard >= 1) {
                  throw new IllegalStateException();
               }

               buffer.readShortOffsetBE((byte) 46);
               buffer.readUnsignedByteSubtracted((byte) 43);
            }

            if(0 != (flags & 8192)) {
               buffer.readNegatedByteChecked((byte) 65);
               buffer.readUnsignedByte((byte)-116);
               buffer.readShortOffsetAlt((byte)-33);
               buffer.readShortOffsetBE((byte) 70);
               Buffer.readShortOffset(buffer, -353065657);
               buffer.readUnsignedByte((byte) 3);
            }

            if((flags & 131072) != 0) {
               if(guard >= 1) {
                  throw new IllegalStateException();
               }

               // Same layout as the first model-extras block, except that models are counted by a
               // byte and read as ints, and the result goes to the secondary slot.
               int extrasFlags = buffer.readUnsignedByteSubtracted((byte) 105);
               if(1 == (extrasFlags & 1)) {
                  if(guard >= 1) {
                     throw new IllegalStateException();
                  }

                  // Clearing here touches only the secondary extras; the primary ones set above
                  // are untouched.
                  actor.clearSecondaryModelExtras((byte) 18);
               } else {
                  int[] models = null;
                  if(2 == (extrasFlags & 2)) {
                     if(guard >= 1) {
                        throw new IllegalStateException();
                     }

                     int count = Buffer.readSubtractedUnsignedByteChecked(buffer, (byte) 53);
                     models = new int[count];

                     for(int i = 0; i < count; ++i) {
                        if(guard >= 1) {
                           throw new IllegalStateException();
                        }

                        models[i] = buffer.readInt(1049277355);
                     }
                  }

                  short[] recolors = null;
                  if((extrasFlags & 4) == 4) {
                     if(guard >= 1) {
                        return;
                     }

                     int length = 0;
                     // As in the first form, the recolor count comes from the current definition,
                     // not from the buffer.
                     if(null != actor.definition.recolorToReplace) {
                        if(guard >= 1) {
                           throw new IllegalStateException();
                        }

                        length = actor.definition.recolorToReplace.length;
                     }

                     recolors = new short[length];

                     for(int i = 0; i < length; ++i) {
                        if(guard >= 1) {
                           throw new IllegalStateException();
                        }

                        recolors[i] = (short)Buffer.readShortOffset(buffer, -1208352529);
                     }
                  }

                  short[] retextures = null;
                  if(8 == (extrasFlags & 8)) {
                     if(guard >= 1) {
                        return;
                     }

                     int length = 0;
                     if(actor.definition.retextureToReplace != null) {
                        if(guard >= 1) {
                           throw new IllegalStateException();
                        }

                        length = actor.definition.retextureToReplace.length;
                     }

                     retextures = new short[length];

                     for(int i = 0; i < length; ++i) {
                        retextures[i] = (short)Buffer.readShortOffset(buffer, -2029691631);
                     }
                  }

                  boolean extraFlag = false;
                  if((extrasFlags & 16) != 0) {
                     if(guard >= 1) {
                        return;
                     }

                     boolean flagValue;
                     // Only a byte value of 1 sets the flag.
                     if(buffer.readNegatedByteChecked((byte) 65) == 1) {
                        if(guard >= 1) {
                           return;
                        }

                        flagValue = true;
                     } else {
                        flagValue = false;
                     }

                     extraFlag = flagValue;
                  }

                  // The secondary counter is kept apart from modelExtrasId, so the two kinds of
                  // extras have separate id sequences.
                  Npc.secondaryModelExtrasId -= 1292938623;
                  int extrasId = Npc.secondaryModelExtrasId * -687411839 - 1;
                  ModelExtras extras = new ModelExtras(extrasId, models, recolors, retextures, extraFlag);
                  actor.setSecondaryModelExtras(extras, (byte)-36);
               }
            }

            if(0 != (flags & 262144)) {
               if(guard >= 1) {
                  throw new IllegalStateException();
               }

               // Each entry is a slot byte, an id and one packed int.
               int spotCount = buffer.readNegatedByteChecked((byte) 65);

               for(int i = 0; i < spotCount; ++i) {
                  if(guard >= 1) {
                     throw new IllegalStateException();
                  }

                  int slot = buffer.readUnsignedByte((byte)-75);
                  int spotId = Buffer.readUnsignedShortStatic(buffer, 151271119);
                  int packed = buffer.readInt(1049277355);
                  // The packed int splits into a high half shifted down with its sign kept and a
                  // low half masked to 16 bits; for example, 0x00050064 gives 5 and 100.
                  actor.queueSpotUpdate(slot, spotId, packed >> 16, packed & 65535, 1794239643);
               }
            }

            // Read only to advance past its three bytes of data.
            if((flags & 16) != 0) {
               if(guard >= 1) {
                  throw new IllegalStateException();
               }

               buffer.readShortOffsetAlt((byte)-62);
               buffer.readUnsignedByteSubtracted((byte) 12);
            }

            if(0 != (flags & 16384)) {
               if(guard >= 1) {
                  throw new IllegalStateException();
               }

               // The name replaces the displayed name of this actor only.
               actor.setName(buffer.readString((byte) 6), 781561820);
            }

            if((flags & 1) != 0) {
               if(guard >= 1) {
                  throw new IllegalStateException();
               }

               // The new definition is loaded by the id read here and becomes the actor's
               // definition after the change hook runs.
               NpcDefinition definition = NpcDefinition.get(buffer.readShortOffsetAlt((byte)-107), -2104194430);
               // The hook is called while actor.definition still holds the old definition, so it
               // can compare old and new.
               actor.onDefinitionChanged(definition);
               actor.definition = definition;
               // Runs after the assignment, so it works from the new definition.
               UrlResource.copyConfigFields(actor, (byte) -103);
            }

            if(0 != (flags & 8)) {
               if(guard >= 1) {
                  throw new IllegalStateException();
               }

               // The byte read first is passed along with the buffer, and the actor reads any
               // further data for this block itself.
               actor.readExtraUpdate(buffer.readUnsignedByteSubtracted((byte) 51), buffer, -658873324);
            }

            // Read only to advance past these four bytes; this is the last block for the actor,
            // and the next mask follows directly.
            if(0 != (flags & 4)) {
               if(guard >= 1) {
                  throw new IllegalStateException();
               }

               buffer.readUnsignedByteSubtracted((byte) 115);
               buffer.readNegatedByteChecked((byte) 65);
               buffer.readNegatedByteChecked((byte) 65);
               Buffer.readSubtractedUnsignedByteChecked(buffer, (byte) 83);
            }
         }

      } catch (RuntimeException e) {
         // The context string is appended so the wrapped exception shows which method failed.
         throw FriendManager.wrapException(e, "qz.eo(" + ')');
      }
   }

   /**
    * Returns the same message as getMessage, wrapping any runtime exception with a context string.
    */
   public String getStatusMessage(int guard) {
      try {
         return this.message;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qz.af(" + ')');
      }
   }
}
