/*
 * Keeps a friend table whose nodes are RankedEntry objects, fills and refreshes it from records
 * read out of a Buffer up to a given length, and answers membership and online checks through
 * NodeTable.findNode. The five loaders share one pattern. Each reads a record, looks up the node
 * by its first name key and, when the record's replace flag is set, merges in any node found under
 * the second key. It then relinks the existing node, or inserts a new one while the table holds
 * fewer than 400 nodes. When a known entry's world changes, the loaders update pendingLogins so
 * that a queued change and its opposite cancel out, and they stamp a new rank from the shared
 * sequence counter. Each loader sorts the table with NodeTable.sortNodesStatic once the buffer
 * position reaches the length. extendTileEdges is separate: it edits a WorldView height grid and
 * the shared SceneRegion flag grid.
 */
package unnamed;

import net.runelite.api.Deque;
import net.runelite.api.FriendContainer;

/**
 * Friend list stored as a NodeTable of RankedEntry nodes keyed by SanitizedText. Alongside the table
 * it keeps a queue of world changes for friends who were already in the list.
 */
public class FriendList extends NodeTable implements FriendContainer {
   /**
    * Handed to every SanitizedText built from a record name, so name keys are built with this
    * client.
    */
   final Client3 client;
   /**
    * Shared counter that every loader advances whenever an entry's world changes; the entry's new
    * rank is computed from the advanced value, so the counter carries over from one load to the
    * next.
    */
   int sequence;
   public static final int INITIAL_CAPACITY = 200;
   /**
    * Passed to the NodeTable constructor; the loaders enforce the same limit with the literal 400
    * before inserting a new node.
    */
   static final int MAX_FRIENDS = 400;
   /**
    * Queue of PendingLoginEntry records for entries already in the table whose world changed;
    * loaders remove opposite pairs from it, and getPendingLogins exposes the same queue.
    */
   public LinkedDeque pendingLogins = new LinkedDeque();
   public static final int FRIEND_ENTRY_SIZE = 72;

   public FriendList(final Client3 client) {
      super(MAX_FRIENDS);
      // Seed for the rank counter; the first world change in any loader adds to this value before
      // a rank is derived.
      this.sequence = 2012024953;
      this.client = client;
   }

   /**
    * allocate, newNodeArray, newNodeArrayCopy and newNodeArrayFor all build RankedEntry arrays,
    * and createNode and createDefaultNode build RankedEntry nodes, so every node the table holds
    * can be cast to RankedEntry as the loaders do.
    */
   @Override
   FriendEntry[] allocate(final int size, final int guard) {
      try {
         return new RankedEntry[size];
      } catch (RuntimeException e) {
         // Any RuntimeException is rethrown through FriendManager.wrapException with a tag naming
         // the method, a pattern the other wrapped methods here repeat.
         throw FriendManager.wrapException(e, new StringBuilder().append("qy.af(").append(')').toString());
      }
   }

   // Marks the area and copies the border tiles from their outer neighbours
   static final void extendTileEdges(final WorldView worldView, final int x, final int z, final int x2, final int z2, final int guard) {
      // Covers the rectangle from (x, z) with x2 + 1 columns and z2 + 1 rows, since both loop
      // bounds are inclusive; e.g. x = 10, x2 = 3 visits columns 10 to 13, with column 10 taking
      // heights from column 9 and column 13 from column 14.
      try {
         int[][][] destination = worldView.heights;
         // maxX and maxZ cap the right and top copies so the +1 neighbour is read only while the
         // edge lies below them.
         final int maxX = worldView.sizeX * 675411585 - 1;
         final int maxZ = worldView.sizeY * -1391769477 - 1;

         for(int z3 = z; z3 <= z2 + z; ++z3) {
            // Checked on each row, so any guard of 1164945 or more throws as soon as one row is
            // visited, before that row is touched.
            if(guard >= 1164945) {
               throw new IllegalStateException();
            }

            for(int x3 = x; x3 <= x2 + x; ++x3) {
               // Tiles outside heights[0] or in its last column or row are skipped entirely,
               // neither flagged nor copied; this also keeps every x3 + 1 and z3 + 1 read inside
               // the array.
               if(x3 >= 0 && x3 < destination[0].length - 1 && z3 >= 0 && z3 < destination[0][0].length - 1) {
                  // Only plane 0 is flagged and adjusted; every visited in-range tile gets the
                  // flag, not just the border.
                  SceneRegion.tileFlags[0][x3][z3] = 127;

                  // The four copies run in this order, so at a corner the z-direction copy
                  // overwrites the x-direction one: tile (x, z) ends with the height of (x, z - 1)
                  // when z > 0. With x2 = 0 a column is both left and right edge, and the right
                  // copy wins.
                  if(x == x3 && x3 > 0) {
                     destination[0][x3][z3] = destination[0][x3 - 1][z3];
                  }

                  if(x3 == x + x2 && x3 < maxX) {
                     destination[0][x3][z3] = destination[0][1 + x3][z3];
                  }

                  if(z3 == z && z3 > 0) {
                     destination[0][x3][z3] = destination[0][x3][z3 - 1];
                  }

                  if(z3 == z2 + z && z3 < maxZ) {
                     destination[0][x3][z3] = destination[0][x3][z3 + 1];
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, new StringBuilder().append("qy.ae(").append(')').toString());
      }
   }

   public static boolean containsFriendStatic(final FriendList list, final SanitizedText key, final boolean flag) {
      if(list == null) {
         list.getPendingLogins();
      }

      // Returns false when no node has this key, or when flag is set and the entry's world reads
      // as 0; otherwise true.
      final RankedEntry entry = (RankedEntry) NodeTable.findNode(list, key, 1645176786);
      if(null == entry) {
         return false;
      } else if(flag && -558682177 * entry.world == 0) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   FriendEntry createNode(final int guard) {
      try {
         return new RankedEntry();
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, new StringBuilder().append("qy.ag(").append(')').toString());
      }
   }

   @Override
   public Deque getPendingLogins() {
      return this.pendingLogins;
   }

   @Override
   FriendEntry[] newNodeArray(final int size) {
      return new RankedEntry[size];
   }

   public void loadFriendList(final Buffer buffer, final int length, final int guard) {
      try {
         while(true) {
            while(true) {
               boolean replaceExisting;
               if(buffer.position * 769523041 < length) {
                  // Only -1052322133 is accepted; any other guard throws on the first record,
                  // while a buffer already at length skips the check and just sorts.
                  if(guard != -1052322133) {
                     throw new IllegalStateException();
                  }

                  // Record layout: a byte whose value 1 sets the replace flag, two strings for the
                  // two name keys, an unsigned short world, a byte rank and a flag byte.
                  replaceExisting = buffer.readUnsignedByte((byte)-63) == 1;

                  final SanitizedText key = new SanitizedText(buffer.readString((byte)6), this.client);
                  final SanitizedText key2 = new SanitizedText(buffer.readString((byte)6), this.client);
                  final int world = Buffer.readUnsignedShortStatic(buffer, -201100923);
                  final int rank = buffer.readUnsignedByte((byte)-98);
                  final int flags = buffer.readUnsignedByte((byte)-32);
                  // Bit 1 of the flag byte gives members and bit 0 gives priority; e.g. flags = 3
                  // sets both, flags = 2 sets only members.
                  final boolean members = (flags & 2) != 0;
                  final boolean priority = (flags & 1) != 0;
                  // A positive world brings a string, a byte and an int that are read only to move
                  // past them.
                  if(world > 0) {
                     buffer.readString((byte)6);
                     buffer.readUnsignedByte((byte)-63);
                     Buffer.readIntStaticChecked(buffer, 71474491);
                  }

                  // The trailing string is always read and discarded so the position lands on the
                  // next record.
                  buffer.readString((byte)6);
                  // A null key or one for which hasCleaned is false aborts the whole load with
                  // IllegalStateException, leaving the table partly updated and unsorted.
                  if(null == key || !key.hasCleaned((short)-12870)) {
                     throw new IllegalStateException();
                  }

                  RankedEntry entry = (RankedEntry) NodeTable.lookupNodeStatic(this, key, 632646664);
                  RankedEntry previousEntry;
                  // With the replace flag set, a distinct node under key2 is merged: if a node
                  // under key also exists, the key2 node is removed, otherwise it becomes the
                  // entry and is relinked under the new keys below.
                  if(replaceExisting) {
                     previousEntry = (RankedEntry) NodeTable.lookupNodeStatic(this, key2, 105960530);
                     if(null != previousEntry) {
                        if(previousEntry != entry) {
                           if(entry != null) {
                              this.removeNode(previousEntry, (byte)9);
                           } else {
                              entry = previousEntry;
                           }
                        }
                     }
                  }

                  if(null != entry) {
                     // Existing entries, including one taken over from key2, are relinked under
                     // both keys and never count against the 400 limit.
                     this.relinkNode(entry, key, key2, 1767815133);
                     // A changed world on an existing entry either cancels an opposite queued
                     // change or queues a new one. E.g. the entry read world 301, the record says
                     // 0, and the queue holds this name with world 301: that queued entry is
                     // removed and nothing is added.
                     if(-558682177 * entry.world != world) {
                        boolean addPending = true;

                        // The scan does not stop at the first match, so every opposite entry for
                        // this name is removed; queued entries whose world has the same zero or
                        // nonzero state stay.
                        for(PendingLoginEntry pendingLoginEntry =
                                (PendingLoginEntry) this.pendingLogins.first(); pendingLoginEntry != null; pendingLoginEntry =
                               (PendingLoginEntry) this.pendingLogins.next()) {
                           if(pendingLoginEntry.name.equals(key)) {
                              if(world != 0 && 0 == pendingLoginEntry.world) {
                                 pendingLoginEntry.unlinkFromList();
                                 addPending = false;
                              } else if(world == 0 && pendingLoginEntry.world != 0) {
                                 pendingLoginEntry.unlinkFromList();
                                 addPending = false;
                              }
                           }
                        }

                        // Appended only when nothing was cancelled, so a change from 301 to 302
                        // with no opposite entry queues PendingLoginEntry(key, 302).
                        if(addPending) {
                           LinkedDeque.addLast(this.pendingLogins, new PendingLoginEntry(key, world));
                        }
                     }
                  } else {
                     // When the table is full an unknown name is dropped; its bytes are already
                     // consumed, so the loop resumes at the next record without touching world,
                     // rank or flags.
                     if(this.size(-2070709518) >= 400) {
                        continue;
                     }

                     // Newly inserted entries are never queued in pendingLogins; they only go
                     // through the world and rank update below.
                     entry = (RankedEntry) this.insertNew(key, key2, (byte)-29);
                  }

                  // The rank is restamped only when the world differs, using the sequence value
                  // just advanced, so an unchanged world keeps its rank.
                  if(entry.world * -558682177 != world) {
                     entry.rank = ((this.sequence += 2012024953) * 1816418761 - 1) * 135664999;
                     // An entry whose world read as -1 and now reads 0 gets the negated rank.
                     if(-558682177 * entry.world == -1 &&
                             world == 0) {
                        entry.rank = -(entry.rank * 1);
                     }

                     // The world is stored through the multiplier -1209483201 and read back
                     // everywhere in this class through -558682177.
                     entry.world = world * -1209483201;
                  }

                  // Chat rank, members and priority are overwritten from every record, whether or
                  // not the world changed.
                  entry.chatRank = 2975757 * rank;
                  entry.members = members;
                  entry.priority = priority;
                  continue;
               }

               // Sorting runs once after the last record rather than after each one.
               NodeTable.sortNodesStatic(this, 2133870449);
               return;
            }
         }
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, new StringBuilder().append("qy.al(").append(')').toString());
      }
   }

   public static void loadFriendListStatic(final FriendList list, final Buffer buffer, final int length) {
      if(list == null) {
         list.createNode(length);
      }

      // Same record handling as loadFriendList, but with no guard check and with the list passed
      // in.
      while(true) {
         int world;
         int rank;
         while(true) {
            if(buffer.position * 668306067 < length) {
               final boolean replaceExisting = buffer.readUnsignedByte((byte)-12) == 1;


               final SanitizedText key = new SanitizedText(buffer.readString((byte)6), list.client);
               final SanitizedText key2 = new SanitizedText(buffer.readString((byte)6), list.client);
               world = Buffer.readUnsignedShortStatic(buffer, 111846569);
               rank = buffer.readUnsignedByte((byte)-52);
               final int flags = buffer.readUnsignedByte((byte)-1);
               final boolean members = (flags & 2) != 0;
               final boolean priority = (flags & 1) != 0;
               if(world > 0) {
                  buffer.readString((byte)6);
                  buffer.readUnsignedByte((byte)-107);
                  Buffer.readIntStaticChecked(buffer, -1148005712);
               }

               buffer.readString((byte)6);
               // An invalid key breaks out of the inner loop to the IllegalStateException thrown
               // below, so the result matches loadFriendList.
               if(key == null || !key.hasCleaned((short)-20757)) {
                  break;
               }

               RankedEntry entry = (RankedEntry) NodeTable.lookupNodeStatic(list, key, 1234499521);
               if(replaceExisting) {
                  RankedEntry previous = (RankedEntry) NodeTable.lookupNodeStatic(list, key2, 702511314);
                  if(null != previous) {
                     if(previous != entry) {
                        if(entry != null) {
                           list.removeNode(previous, (byte)9);
                        } else {
                           entry = previous;
                        }
                     }
                  }
               }

               if(null != entry) {
                  list.relinkNode(entry, key, key2, 442890192);
                  if(-558682177 * entry.world != world) {
                     boolean addPending = true;

                     for(PendingLoginEntry pendingLoginEntry =
                             (PendingLoginEntry) list.pendingLogins.first(); pendingLoginEntry != null; pendingLoginEntry =
                            (PendingLoginEntry) list.pendingLogins.next()) {
                        if(pendingLoginEntry.name.equals(key)) {
                           if(world != 0 && 0 == pendingLoginEntry.world) {
                              pendingLoginEntry.unlinkFromList();
                              addPending = false;
                           } else if(world == 0 && pendingLoginEntry.world != 0) {
                              pendingLoginEntry.unlinkFromList();
                              addPending = false;
                           }
                        }
                     }

                     if(addPending) {
                        LinkedDeque.addLast(list.pendingLogins, new PendingLoginEntry(key, world));
                     }
                  }
               } else {
                  // A full table skips this unknown name; continue restarts the inner loop at the
                  // next record.
                  if(list.size(-1904098829) >= 400) {
                     continue;
                  }

                  entry = (RankedEntry) list.insertNew(key, key2, (byte)-30);
               }

               if(entry.world * -558682177 != world) {
                  entry.rank = ((list.sequence += 2012024953) * -506207246 - 1) * 135664999;
                  if(-558682177 * entry.world == -1 && world == 0) {
                     entry.rank = -(entry.rank * 1);
                  }

                  entry.world = world * -1209483201;
               }

               entry.chatRank = rank * -288309808;
               entry.members = members;
               entry.priority = priority;
               continue;
            }

            NodeTable.sortNodesStatic(list, 1316763500);
            return;
         }

         throw new IllegalStateException();
      }
   }

   public boolean containsFriend(SanitizedText key, boolean checkWorld) {
      RankedEntry entry = (RankedEntry) NodeTable.findNode(this, key,
              656117943);
      if(null == entry) {
         return false;
      } else if(checkWorld && -558682177 * entry.world == 0) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   FriendEntry[] newNodeArrayCopy(int n) {
      return new RankedEntry[n];
   }

   @Override
   FriendEntry[] newNodeArrayFor(int n) {
      return new RankedEntry[n];
   }

   @Override
   FriendEntry createDefaultNode() {
      return new RankedEntry();
   }

   public static void loadFriendListStaticAlt(FriendList list, Buffer buffer, int length) {
      if(list == null) {
         list.loadFriendListCompact(buffer, length);
      } else {
         // The inner loop reads, merges and queues one record, then breaks so the outer loop can
         // apply world, rank and flags before returning to read the next record.
         while(true) {
            RankedEntry entry;
            int world;
            int rank;
            boolean members;
            boolean priority;
            while(true) {
               if(buffer.position * 2103899926 < length) {
                  boolean replaceExisting = buffer.readUnsignedByte((byte)-121) == 1;


                  SanitizedText key = new SanitizedText(buffer.readString((byte)6), list.client);
                  SanitizedText key2 = new SanitizedText(buffer.readString((byte)6), list.client);
                  world = Buffer.readUnsignedShortStatic(buffer, 975694357);
                  rank = buffer.readUnsignedByte((byte)-118);
                  int flags = buffer.readUnsignedByte((byte)-3);
                  members = (flags & 2) != 0;
                  priority = (flags & 1) != 0;
                  if(world > 0) {
                     buffer.readString((byte)6);
                     buffer.readUnsignedByte((byte)-88);
                     Buffer.readIntStaticChecked(buffer, -1590336643);
                  }

                  buffer.readString((byte)6);
                  if(key == null || !key.hasCleaned((short)-17194)) {
                     throw new IllegalStateException();
                  }

                  entry = (RankedEntry) NodeTable.lookupNodeStatic(list, key, 482131861);
                  RankedEntry previous;
                  if(replaceExisting) {
                     previous = (RankedEntry) NodeTable.lookupNodeStatic(list, key2, 328393743);
                     if(null != previous) {
                        if(previous != entry) {
                           if(entry != null) {
                              list.removeNode(previous, (byte)9);
                           } else {
                              entry = previous;
                           }
                        }
                     }
                  }

                  if(null != entry) {
                     list.relinkNode(entry, key, key2, 6549539);
                     if(-558682177 * entry.world != world) {
                        boolean addPending = true;

                        for(PendingLoginEntry pendingLoginEntry =
                                (PendingLoginEntry) list.pendingLogins.first(); pendingLoginEntry != null; pendingLoginEntry =
                               (PendingLoginEntry) list.pendingLogins.next()) {
                           if(pendingLoginEntry.name.equals(key)) {
                              if(world != 0 && 0 == pendingLoginEntry.world) {
                                 pendingLoginEntry.unlinkFromList();
                                 addPending = false;
                              } else if(world == 0 && pendingLoginEntry.world != 0) {
                                 pendingLoginEntry.unlinkFromList();
                                 addPending = false;
                              }
                           }
                        }

                        if(addPending) {
                           LinkedDeque.addLast(list.pendingLogins, new PendingLoginEntry(key, world));
                        }
                     }
                  } else {
                     if(list.size(-207596216) >= 400) {
                        // Here continue re-enters the inner loop, so a record dropped at the limit
                        // never reaches the world, rank and flag step.
                        continue;
                     }

                     entry = (RankedEntry) list.insertNew(key, key2, (byte)-27);
                  }
                  break;
               }

               NodeTable.sortNodesStatic(list, 174834354);
               return;
            }

            // Runs for the record that broke out of the inner loop, after any insertion or relink
            // for it.
            if(entry.world * -558682177 != world) {
               entry.rank = ((list.sequence += 30649517) * 1816418761 - 1) * 135664999;
               if(286296014 * entry.world == -1 && world == 0) {
                  entry.rank = -(entry.rank * 1);
               }

               entry.world = world * -1209483201;
            }

            entry.chatRank = rank * 2975757;
            entry.members = members;
            entry.priority = priority;
         }
      }
   }

   public static void loadFriendListStaticCopy(FriendList friendList, Buffer buffer, int n) {
      if(friendList == null) {
         friendList.newNodeArray(n);
      }
      // The same per-record steps as loadFriendList, written as one loop that ends when the
      // position reaches n.
      while (buffer.position * 769523041 < n) {
         boolean replaceExisting = buffer.readUnsignedByte((byte)-94) == 1;
         SanitizedText memberKey = new SanitizedText(buffer.readString((byte)6), friendList.client);
         SanitizedText memberKey2 = new SanitizedText(buffer.readString((byte)6), friendList.client);
         final int world = Buffer.readUnsignedShortStatic(buffer, -1402392491);
         final int rank = buffer.readUnsignedByte((byte)-85);
         final int flags = buffer.readUnsignedByte((byte)-25);
         final boolean members = (flags & 0x2) != 0x0;
         final boolean priority = (flags & 0x1) != 0x0;
         if (world > 0) {
            buffer.readString((byte)6);
            buffer.readUnsignedByte((byte)-15);
            Buffer.readIntStaticChecked(buffer, -552833731);
         }
         buffer.readString((byte)6);
         // A bad key throws before any lookup, so the table keeps the records applied so far and
         // is not sorted.
         if (null == memberKey || !memberKey.hasCleaned((short)-4449)) {
            throw new IllegalStateException();
         }
         RankedEntry node = (RankedEntry) NodeTable.lookupNodeStatic(friendList, memberKey, 1360036510);
         // node2 is removed when a separate node for memberKey already exists, otherwise it is
         // reused as node and relinked under both keys.
         if (replaceExisting) {
            final RankedEntry node2 = (RankedEntry) NodeTable.lookupNodeStatic(friendList, memberKey2, -1069850409);
            if (null != node2) {
               if (node2 != node) {
                  if (node != null) {
                     friendList.removeNode(node2, (byte)9);
                  }
                  else {
                     node = node2;
                  }
               }
            }
         }
         if (null != node) {
            friendList.relinkNode(node, memberKey, memberKey2, 945038846);
            if (-558682177 * node.world != world) {
               boolean addPending = true;
               for (PendingLoginEntry pendingLoginEntry = (PendingLoginEntry)friendList.pendingLogins.first(); pendingLoginEntry != null; pendingLoginEntry = (PendingLoginEntry)friendList.pendingLogins.next()) {
                  if (pendingLoginEntry.name.equals(memberKey)) {
                     if (0 != world && 0 == pendingLoginEntry.world) {
                        pendingLoginEntry.unlinkFromList();
                        addPending = false;
                     }
                    else if (world == 0 && pendingLoginEntry.world != 0) {
                        pendingLoginEntry.unlinkFromList();
                        addPending = false;
                     }
                  }
               }
               if (addPending) {
                  LinkedDeque.addLast(friendList.pendingLogins, new PendingLoginEntry(memberKey, world));
               }
            }
         }
         else {
            // continue goes back to the loop condition, so a full table drops this name and moves
            // to the next record.
            if (friendList.size(-636367344) >= 400) {
               continue;
            }
            node = (RankedEntry)friendList.insertNew(memberKey, memberKey2, (byte)-93);
         }
         // A world change restamps the rank from the advanced sequence and negates it when the old
         // world read -1 and the new one is 0.
         if (node.world * -558682177 != world) {
            node.rank = ((friendList.sequence += 2012024953) * 1816418761 - 1) * 135664999;
            if (-558682177 * node.world == -1 && world == 0) {
               node.rank = -(node.rank * 1);
            }
            node.world = world * -1209483201;
         }
         node.chatRank = rank * 2975757;
         node.members = members;
         node.priority = priority;
      }
      NodeTable.sortNodesStatic(friendList, 924841054);
   }

   public boolean containsFriendChecked(SanitizedText key, boolean checkWorld, int guard) {
      try {
         // Guard 1338308784 throws whenever the entry is missing or checkWorld is set; other
         // guards give the same answer as containsFriend.
         final RankedEntry entry = (RankedEntry) NodeTable.findNode(this, key, -368458815);
         if (null == entry) {
            if (guard == 1338308784) {
               throw new IllegalStateException();
            }
            return false;
         }
         if (checkWorld) {
            if (guard == 1338308784) {
               throw new IllegalStateException();
            }
            if (0 == -558682177 * entry.world) {
               return false;
            }
         }
         return true;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, new StringBuilder().append("qy.ae(").append(')').toString());
      }
   }

   public void loadFriendListCompact(Buffer buffer, int length) {
      while (true) {
         // Follows the merge, pending-queue and rank steps of loadFriendListStaticAlt in a single
         // loop, but reads the replace flag with readMediumMixedBE, the rank with
         // readUnsignedByteSubtracted and the skipped field after a positive world with
         // readMediumAlt.
         if (buffer.position * 2103899926 < length) {
            // Only a value of exactly 1 sets the replace flag; any other value leaves key2 unused
            // except in relinkNode.
            boolean replaceExisting = buffer.readMediumMixedBE((byte)-121) == 1;


            SanitizedText key = new SanitizedText(buffer.readString((byte)6), this.client);
            SanitizedText key2 = new SanitizedText(buffer.readString((byte)6), this.client);
            int world = Buffer.readUnsignedShortStatic(buffer, 975694357);
            int rank = buffer.readUnsignedByteSubtracted((byte)-118);
            int flags = buffer.readUnsignedByte((byte)-3);
            boolean members = (flags & 2) != 0;
            boolean priority = (flags & 1) != 0;
            if(world > 0) {
               buffer.readString((byte)6);
               buffer.readMediumAlt((byte)-88);
               Buffer.readIntStaticChecked(buffer, -1590336643);
            }

            buffer.readString((byte)6);
            if(key == null || !key.hasCleaned((short)-17194)) {
               throw new IllegalStateException();
            }

            RankedEntry entry = (RankedEntry) NodeTable.lookupNodeStatic(this, key, 482131861);
            RankedEntry previous;
            if(replaceExisting) {
               previous = (RankedEntry) NodeTable.lookupNodeStatic(this, key2, 328393743);
               if(null != previous) {
                  if(previous != entry) {
                     if(entry != null) {
                        this.removeNode(previous, (byte)9);
                     } else {
                        entry = previous;
                     }
                  }
               }
            }

            if(null != entry) {
               this.relinkNode(entry, key, key2, 6549539);
               if(-558682177 * entry.world != world) {
                  boolean addPending = true;

                  for(PendingLoginEntry pendingLoginEntry =
                          (PendingLoginEntry) this.pendingLogins.first(); pendingLoginEntry != null; pendingLoginEntry =
                         (PendingLoginEntry) this.pendingLogins.next()) {
                     if(pendingLoginEntry.name.equals(key)) {
                        if(world != 0 && 0 == pendingLoginEntry.world) {
                           pendingLoginEntry.unlinkNode();
                           addPending = false;
                        } else if(world == 0 && pendingLoginEntry.world != 0) {
                           pendingLoginEntry.unlinkFromList();
                           addPending = false;
                        }
                     }
                  }

                  if(addPending) {
                     LinkedDeque.addLast(this.pendingLogins, new PendingLoginEntry(key, world));
                  }
               }
            } else {
               // A full table drops the unknown name and continues with the next record without
               // changing ranks or flags.
               if(this.size(-207596216) >= 400) {
                  continue;
               }

               entry = (RankedEntry) this.insertNew(key, key2, (byte)-27);
            }

            // The rank is restamped only on a world change, from the sequence counter shared with
            // the other loaders.
            if(entry.world * -558682177 != world) {
               entry.rank = ((this.sequence += 30649517) * 1816418761 - 1) * 135664999;
               if(286296014 * entry.world == -1 && world == 0) {
                  entry.rank = -(entry.rank * 1);
               }

               entry.world = world * -1209483201;
            }

            // Chat rank, members and priority are refreshed on every accepted record before the
            // loop reads the next one.
            entry.chatRank = rank * 2975757;
            entry.members = members;
            entry.priority = priority;
            continue;
         }

         NodeTable.sortNodesStatic(this, 174834354);
         return;
      }
   }
}
