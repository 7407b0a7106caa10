/*
 * Builds and caches the frame tables of one group of archive 0, and reacts to config changes. load
 * answers from the shared SizedCache while holding its lock. On a miss it returns null and caches
 * nothing until both archives, the group and the header named by the first file's first two bytes
 * can be read; then it builds the table and caches it under the group id. The constructor decodes
 * each file of the group into an AnimFrameData, and all of them share one HeaderInfo.
 * applyConfigOption notifies the client and every world view, then applies the option's value
 * according to its config type; signOf returns the sign of an int.
 */
package unnamed;

import java.util.Iterator;

public class EntryTable extends LinkedNode {

    /**
     * Indexed by file id; an id with no file in the group leaves its slot null.
     */
    AnimFrameData[] entries;

    static ResourceGroup sharedCache;

    public static EntryTable lookup(int index) {
        // Goes through load, so it shares the cache and returns null while the group or its header
        // cannot yet be read.
        return load(index, -1869895178);
    }

    /** Frame groups already built, by group id. */
    static final SizedCache frameTables = new SizedCache(100);

    /**
     * The frames of group of the frame archive (archive 0; their headers are in archive 1), or null
     * while the group or its header is not loaded yet (it is asked for).
     */
    public static EntryTable load(int group, int guard) {
        // The lookup, the readiness checks, the build and the put all run under the cache's lock,
        // so concurrent callers cannot build and cache two tables for one group.
        synchronized (frameTables) {
            EntryTable table = (EntryTable) frameTables.get(group);
            if (table != null) {
                return table;
            }
            FileStore frames = client.archives[0];
            FileStore headers = client.archives[1];
            // A missing archive or group gives null with nothing cached, so a later call tries
            // again.
            if (frames == null || headers == null || !frames.hasGroup(group, 0)) {
                return null;
            }
            int[] ids = FileStore.getFileIds(frames, group, 0);
            byte[] first = ids == null || ids.length == 0 ? null : frames.getFile(group, ids[0], 0);
            // The header id is the big-endian value of the first two bytes, and & 255 undoes
            // Java's signed bytes: bytes 1 and -44 give 1 * 256 + 212 = 468. Fewer than two bytes,
            // or a header that cannot be read, gives null.
            if (first == null || first.length < 2 || headers.getFile((first[0] & 255) << 8 | first[1] & 255, 0, 0) == null) {
                return null;
            }
            table = new EntryTable(frames, headers, group);
            // The table is the first argument and the group id is the key.
            frameTables.put(table, group);
            return table;
        }
    }

    public EntryTable(FileStore archive, FileStore headerArchive, int groupID) {
        // The array length comes from the group's file count, but slots are indexed by file id, so
        // each id must be below that count or the store below throws
        // ArrayIndexOutOfBoundsException.
        this.entries = new AnimFrameData[archive.getFileCount(groupID, 896715431)];
        HeaderInfo header = null;
        int[] entryIDs = FileStore.getFileIds(archive, groupID, -1685862769);

        for(int i = 0; i < entryIDs.length; ++i) {
            byte[] data = archive.getFileBytes(groupID, entryIDs[i], -251026059);
            // Only the first entry's bytes pick the header; every later entry reuses the same
            // HeaderInfo object.
            if(header == null) {
                // The first two bytes of the first entry hold the header's id.
                int headerId = (data[0] & 255) << 8 | data[1] & 255;
                header = new HeaderInfo(headerId, headerArchive.loadFile(headerId, 0, (byte) 42));
            }

            this.entries[entryIDs[i]] = new AnimFrameData(data, header);
        }

        return;
    }

    public boolean isEntryActive(int index, int checksum) {
        try {
            // A null slot or an out-of-range index throws, and the catch rethrows it through
            // FriendManager.wrapException with a fixed tag.
            return this.entries[index].hasAlpha;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fg.ag(" + ')');
        }
    }

    public boolean isEntryEnabled(int index) {
        // Forwards to isEntryActive with a fixed second argument, so it returns the entry's
        // hasAlpha flag.
        return this.isEntryActive(index, 870204422);
    }

    /**
     * Changes run in a fixed order: onVarChanged, then invalidation of every world view, then a
     * lookup of the config's type. Because of this order, type 0 still notifies and invalidates
     * before it returns. The option value comes from ComponentQueue.optionIds at the same index.
     * The type checks are separate ifs, but each needs a distinct number, so at most one branch
     * acts.
     */
    static final void applyConfigOption(int index, int dummy) {
        client.onVarChanged(index);
        try {
            Iterator iterator = client.worldViews.iterator();

            while(iterator.hasNext()) {
                // Steps below check dummy against 393083959 and throw IllegalStateException or
                // return early when it differs, so callers pass that value.
                if(dummy != 393083959) {
                    throw new IllegalStateException();
                }

                WorldView view = (WorldView)iterator.next();
                view.invalidate((byte)1);
            }

            // The stored type field is multiplied by -1623126133 to give the type number tested
            // below.
            int configType = RenderSurface.loadModel(index, 936302763).type * -1623126133;
            if(configType == 0) {
                if(dummy != 393083959) {
                    return;
                }

                return;
            }

            // index must also be a valid position in optionIds; otherwise the array error is
            // wrapped by the final catch.
            int value = ComponentQueue.optionIds[index];
            // Values 1 to 4 pass zoom factors 0.9, 0.8, 0.7 and 0.6; value 0 or anything else
            // leaves zoom alone.
            if(configType == 1) {
                if(1 == value) {
                    if(dummy != 393083959) {
                        throw new IllegalStateException();
                    }

                    ModeType2.applyZoom(0.9D);
                }

                if(2 == value) {
                    if(dummy != 393083959) {
                        throw new IllegalStateException();
                    }

                    ModeType2.applyZoom(0.8D);
                }

                if(value == 3) {
                    if(dummy != 393083959) {
                        return;
                    }

                    ModeType2.applyZoom(0.7D);
                }

                if(value == 4) {
                    ModeType2.applyZoom(0.6D);
                }
            }

            // Values 0 to 4 set music volume (ClientSettings.zoom) 255, 192, 128, 64 or 0, each
            // followed by a state sync.
            // Values outside that range change nothing.
            if(3 == configType) {
                if(dummy != 393083959) {
                    throw new IllegalStateException();
                }

                if(0 == value) {
                    ClientSettings.setZoomStatic(Messages.clientSettings, 255, 699559907);
                    TileObjectImpl.syncClientState(-241496779);
                }

                if(1 == value) {
                    if(dummy != 393083959) {
                        throw new IllegalStateException();
                    }

                    ClientSettings.setZoomStatic(Messages.clientSettings, 192, 638656035);
                    TileObjectImpl.syncClientState(-1973126807);
                }

                if(value == 2) {
                    ClientSettings.setZoomStatic(Messages.clientSettings, 128, 335724850);
                    TileObjectImpl.syncClientState(-2041357434);
                }

                if(value == 3) {
                    if(dummy != 393083959) {
                        throw new IllegalStateException();
                    }

                    ClientSettings.setZoomStatic(Messages.clientSettings, 64, -592243678);
                    TileObjectImpl.syncClientState(-1344553487);
                }

                if(4 == value) {
                    if(dummy != 393083959) {
                        return;
                    }

                    ClientSettings.setZoomStatic(Messages.clientSettings, 0, 552028330);
                    TileObjectImpl.syncClientState(-1574101274);
                }
            }

            // Values 0 to 4 set the sound effect volume to 127, 96, 64, 32 or 0, each followed by
            // GroupEffects.syncVolume; other values do nothing.
            if(4 == configType) {
                if(dummy != 393083959) {
                    return;
                }

                if(0 == value) {
                    if(dummy != 393083959) {
                        throw new IllegalStateException();
                    }

                    Messages.clientSettings.setSoundEffectVolumeInternal(127, 1959318629);
                    GroupEffects.syncVolume(1473270768);
                }

                if(1 == value) {
                    if(dummy != 393083959) {
                        throw new IllegalStateException();
                    }

                    Messages.clientSettings.setSoundEffectVolumeInternal(96, 1085865528);
                    GroupEffects.syncVolume(496599887);
                }

                if(value == 2) {
                    if(dummy != 393083959) {
                        return;
                    }

                    Messages.clientSettings.setSoundEffectVolumeInternal(64, 473830165);
                    GroupEffects.syncVolume(960594314);
                }

                if(3 == value) {
                    if(dummy != 393083959) {
                        throw new IllegalStateException();
                    }

                    Messages.clientSettings.setSoundEffectVolumeInternal(32, 1706340576);
                    GroupEffects.syncVolume(1953643286);
                }

                if(value == 4) {
                    if(dummy != 393083959) {
                        return;
                    }

                    Messages.clientSettings.setSoundEffectVolumeInternal(0, 1232024710);
                    GroupEffects.syncVolume(2067714769);
                }
            }

            if(5 == configType) {
                if(dummy != 393083959) {
                    throw new IllegalStateException();
                }

                boolean enabled;
                // Only value 1 enables the option; 0, 2 or any other value disables it.
                if(1 == value) {
                    if(dummy != 393083959) {
                        throw new IllegalStateException();
                    }

                    enabled = true;
                } else {
                    enabled = false;
                }

                client.optionEnabled = enabled;
            }

            if(configType == 6) {
                if(dummy != 393083959) {
                    throw new IllegalStateException();
                }

                // The mode is stored multiplied by 1541561891, so value 0 stores 0.
                client.chatEffectsMode = 1541561891 * value;
            }

            // Type 9 changes nothing beyond the dummy check.
            if(configType == 9) {
                if(dummy != 393083959) {
                    throw new IllegalStateException();
                }
            }

            if(10 == configType) {
                if(dummy != 393083959) {
                    throw new IllegalStateException();
                }

                // Values 0 to 4 set the area volume to 127, 96, 64, 32 or 0, each followed by
                // ClientSetup.requestLogout; other values call neither.
                if(value == 0) {
                    if(dummy != 393083959) {
                        throw new IllegalStateException();
                    }

                    Messages.clientSettings.setAreaVolumeInternal(127, 2092834597);
                    ClientSetup.requestLogout(1346568763);
                }

                if(1 == value) {
                    if(dummy != 393083959) {
                        throw new IllegalStateException();
                    }

                    Messages.clientSettings.setAreaVolumeInternal(96, -974396396);
                    ClientSetup.requestLogout(1346568763);
                }

                if(2 == value) {
                    if(dummy != 393083959) {
                        throw new IllegalStateException();
                    }

                    Messages.clientSettings.setAreaVolumeInternal(64, 852585075);
                    ClientSetup.requestLogout(1346568763);
                }

                if(value == 3) {
                    if(dummy != 393083959) {
                        return;
                    }

                    Messages.clientSettings.setAreaVolumeInternal(32, 690625452);
                    ClientSetup.requestLogout(1346568763);
                }

                if(value == 4) {
                    Messages.clientSettings.setAreaVolumeInternal(0, -1292507348);
                    ClientSetup.requestLogout(1346568763);
                }
            }

            if(17 == configType) {
                if(dummy != 393083959) {
                    throw new IllegalStateException();
                }

                // The contains check means this branch never adds an index that is already in
                // changedConfigIds.
                if(!client.changedConfigIds.contains(index)) {
                    if(dummy != 393083959) {
                        throw new IllegalStateException();
                    }

                    client.changedConfigIds.add(Integer.valueOf(index));
                }
            }

            if(configType == 18) {
                if(dummy != 393083959) {
                    throw new IllegalStateException();
                }

                // The value is looked up with ArrayHelper.findById over Placeholder.values. A null
                // result falls back to Placeholder.defaultValue, so this branch never leaves
                // primaryPlaceholder null.
                client.primaryPlaceholder = ArrayHelper.findById(Placeholder.values((byte)63), value, -951561273);
                if(null == client.primaryPlaceholder) {
                    if(dummy != 393083959) {
                        throw new IllegalStateException();
                    }

                    client.primaryPlaceholder = Placeholder.defaultValue;
                }
            }

            if(configType == 19) {
                if(dummy != 393083959) {
                    throw new IllegalStateException();
                }

                // -1 stores -179672047, which is -1 times the 179672047 factor. Other values keep
                // only their low 11 bits before scaling, so 2050 becomes 2050 & 2047 = 2.
                if(value == -1) {
                    if(dummy != 393083959) {
                        throw new IllegalStateException();
                    }

                    client.targetPlayerIndex = -179672047;
                } else {
                    client.targetPlayerIndex = (value & 2047) * 179672047;
                }
            }

            if(configType == 22) {
                if(dummy != 393083959) {
                    throw new IllegalStateException();
                }

                // Same lookup and default fallback as type 18, for secondaryPlaceholder.
                client.secondaryPlaceholder = ArrayHelper.findById(Placeholder.values((byte)-5), value, -951561273);
                if(client.secondaryPlaceholder == null) {
                    if(dummy != 393083959) {
                        throw new IllegalStateException();
                    }

                    client.secondaryPlaceholder = Placeholder.defaultValue;
                }
            }
        } catch (RuntimeException e) {
            // Any runtime error from the steps above is rethrown through wrapException with this
            // method's tag.
            throw FriendManager.wrapException(e, "fg.gd(" + ')');
        }

    }

    public static int signOf(int a, byte dummy) {
        try {
            // Returns 1, -1 or 0 by sign; for example, -5 gives -1. A dummy of 1 throws
            // IllegalStateException for any nonzero input, while 0 still returns 0.
            if(a > 0) {
                if(dummy == 1) {
                    throw new IllegalStateException();
                }

                return 1;
            } else if(a < 0) {
                if(dummy == 1) {
                    throw new IllegalStateException();
                }

                return -1;
            } else {
                return 0;
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fg.ad(" + ')');
        }
    }
}
