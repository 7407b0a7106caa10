/*
 * Runs a block of script opcodes and also reads and passes on one int for a clan channel update.
 * For opcodes, handleOpcode takes its operands from the top of the shared ScriptStack.intStack and
 * pushes one result back onto intStack or objectStack. Results come from client fields, inventory
 * lookups, TileCoord packing and cached definitions, so the script must push operands before the
 * opcode runs. For the clan channel update, the Buffer-reading methods set the instance field
 * value and the TextHolder methods pass it on. A read therefore has to come before a set for a
 * decoded value to reach the holder.
 */
package unnamed;

public class IntScriptComponent extends AbstractCodecBase {

    static SharedResource sharedResource;
    /** Third archive handed over by PixelRect.setSources. */
    static FileStore helper;
    public static final int SIZE = 12;
    final ClanChannelUpdate outer;
    /**
     * Kept multiplied by a constant: readers multiply the decoded int by 851260307 (onEventE uses
     * -384738321), and setters multiply by 1185866395 before calling setValue.
     */
    int value = -851260307;
    static final int TYPE_CODE = 76;

    // Runs a client-info script opcode; returns 1 when handled, 2 otherwise.
    static int handleOpcode(int opcode,
                            ScriptContext context,
                            boolean flag,
                            short check) {
        try {
            int index;
            int first;
            int second;
            int third;
            int fourth;
            int packed;
            ClientPlayer player;
            Definition definition;
            // Most branches throw IllegalStateException unless check is 4033. 3303, 3304 and 3332
            // never test it, and 3316 tests it only on its level-2-or-more path. Every handled
            // opcode pushes exactly one result.
            if (opcode == 3300) {
                if (check != 4033) {
                    throw new IllegalStateException();
                } else {
                    // The compound assignment grows intStackSize first, and the value goes into
                    // the slot just below the new size, which is the new top; every push in this
                    // method follows that pattern.
                    ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = client.cycle * -697530639;
                    return 1;
                }
            } else if (3301 == opcode) {
                if (check != 4033) {
                    throw new IllegalStateException();
                } else {
                    // Both operands are dropped at once, so first is the lower and second the
                    // upper of the two top values. The single push that follows leaves the stack
                    // one slot shorter than before the opcode.
                    ScriptStack.intStackSize -= 1637675630;
                    first = ScriptStack.intStack[ScriptStack.intStackSize * -942895993];
                    second = ScriptStack.intStack[ScriptStack.intStackSize * -942895993 + 1];
                    ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = InventoryItemLookup.lookup(first, second, -1795351119);
                    return 1;
                }
            } else if (3302 == opcode) {
                if (check != 4033) {
                    throw new IllegalStateException();
                } else {
                    ScriptStack.intStackSize -= 1637675630;
                    first = ScriptStack.intStack[ScriptStack.intStackSize * -942895993];
                    second = ScriptStack.intStack[ScriptStack.intStackSize * -942895993 + 1];
                    // 3301, 3302 and 3303 take the same two operands and differ only in the lookup
                    // class: InventoryItemLookup, InventoryQuantityLookup or InventoryTotals.
                    ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = InventoryQuantityLookup.lookup(first, second, (byte) 45);
                    return 1;
                }
            } else if (3303 == opcode) {
                ScriptStack.intStackSize -= 1637675630;
                first = ScriptStack.intStack[ScriptStack.intStackSize * -942895993];
                second = ScriptStack.intStack[1 + ScriptStack.intStackSize * -942895993];
                ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = InventoryTotals.lookup(first, second, (byte) -41);
                return 1;
            } else if (3304 == opcode) {
                // The popped id is replaced on the stack by the definition's value field,
                // multiplied by 310496787 before the push.
                index = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
                ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = InventoryDefinition.forId(index, -795765054).value * 310496787;
                return 1;
            } else if (3305 == opcode) {
                if (check != 4033) {
                    throw new IllegalStateException();
                } else {
                    index = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
                    // The popped value indexes client.intArrayA directly. An out-of-range index
                    // throws ArrayIndexOutOfBoundsException, which the catch wraps. 3306, 3307 and
                    // 3332 do the same with their own arrays.
                    ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = client.intArrayA[index];
                    return 1;
                }
            } else if (3306 == opcode) {
                if (check != 4033) {
                    throw new IllegalStateException();
                } else {
                    index = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
                    ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = client.intArrayB[index];
                    return 1;
                }
            } else if (3307 == opcode) {
                if (check != 4033) {
                    throw new IllegalStateException();
                } else {
                    index = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
                    ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = client.intArrayC[index];
                    return 1;
                }
            } else if (3308 == opcode) {
                if (check != 4033) {
                    throw new IllegalStateException();
                } else {
                    // The packed tile of the local player is pushed only when a player exists and
                    // isFlagSet returns true; otherwise -1 is pushed, so scripts must treat -1 as
                    // having no position.
                    player = client.localPlayer();
                    if (player != null) {
                        if (check != 4033) {
                            throw new IllegalStateException();
                        }

                        if (player.isFlagSet(-1514544244)) {
                            if (check != 4033) {
                                throw new IllegalStateException();
                            }

                            first = player.getBorder((byte) 56);
                            second = player.getRight((byte) 2);
                            third = player.getLeft((byte) 1);
                            // The three values from the player go to packCoords in border, right,
                            // left order.
                            ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = TileCoord.packCoords(first, second, third, -760114613);
                            return 1;
                        }
                    }

                    ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = -1;
                    return 1;
                }
            } else if (3309 == opcode) {
                if (check != 4033) {
                    throw new IllegalStateException();
                } else {
                    index = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
                    // 3309, 3310 and 3311 each pop one packed int and push the single part that
                    // TileCoord extracts from it.
                    ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = TileCoord.unpackX(index, -1214673941);
                    return 1;
                }
            } else if (3310 == opcode) {
                if (check != 4033) {
                    throw new IllegalStateException();
                } else {
                    index = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
                    ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = TileCoord.unpackPlane(index, (short) 23410);
                    return 1;
                }
            } else if (3311 == opcode) {
                if (check != 4033) {
                    throw new IllegalStateException();
                } else {
                    index = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
                    ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = TileCoord.lowBitsOf(index, -703923029);
                    return 1;
                }
            } else if (opcode == 3312) {
                if (check != 4033) {
                    throw new IllegalStateException();
                } else {
                    // Booleans are pushed as 1 for true and 0 for false, as 3323 does with flagB.
                    ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = client.flagA ? 1 : 0;
                    return 1;
                }
            } else if (opcode == 3313) {
                if (check != 4033) {
                    throw new IllegalStateException();
                } else {
                    ScriptStack.intStackSize -= 1637675630;
                    // 3313, 3314 and 3315 repeat 3301, 3302 and 3303 with 32768 added to the first
                    // operand before the lookup. For example, a first operand of 5 is looked up as
                    // 32773.
                    first = ScriptStack.intStack[ScriptStack.intStackSize * -942895993] + 32768;
                    second = ScriptStack.intStack[1 + ScriptStack.intStackSize * -942895993];
                    ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = InventoryItemLookup.lookup(first, second, 213091613);
                    return 1;
                }
            } else if (opcode == 3314) {
                if (check != 4033) {
                    throw new IllegalStateException();
                } else {
                    ScriptStack.intStackSize -= 1637675630;
                    first = ScriptStack.intStack[ScriptStack.intStackSize * -942895993] + 32768;
                    second = ScriptStack.intStack[1 + ScriptStack.intStackSize * -942895993];
                    ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = InventoryQuantityLookup.lookup(first, second, (byte) 3);
                    return 1;
                }
            } else if (3315 == opcode) {
                if (check != 4033) {
                    throw new IllegalStateException();
                } else {
                    ScriptStack.intStackSize -= 1637675630;
                    first = 32768 + ScriptStack.intStack[ScriptStack.intStackSize * -942895993];
                    second = ScriptStack.intStack[ScriptStack.intStackSize * -942895993 + 1];
                    ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = InventoryTotals.lookup(first, second, (byte) -70);
                    return 1;
                }
            } else if (3316 == opcode) {
                // Levels below 2 are not passed on: a level of 1 pushes 0, while a level of 3
                // pushes 3.
                if (client.accountLevel * -1342166827 >= 2) {
                    if (check != 4033) {
                        throw new IllegalStateException();
                    }

                    ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = client.accountLevel * -1342166827;
                    return 1;
                } else {
                    ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 0;
                    return 1;
                }
            } else if (3317 == opcode) {
                if (check != 4033) {
                    throw new IllegalStateException();
                } else {
                    ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = client.countB * 366762135;
                    return 1;
                }
            } else if (3318 == opcode) {
                if (check != 4033) {
                    throw new IllegalStateException();
                } else {
                    ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = client.currentWorld * 184087319;
                    return 1;
                }
            } else if (opcode == 3321) {
                if (check != 4033) {
                    throw new IllegalStateException();
                } else {
                    // Integer division truncates toward zero, so an unmultiplied valueB of 250
                    // pushes 2 and 99 pushes 0; 3331 pushes the same value without dividing.
                    ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 208606187 * client.valueB / 100;
                    return 1;
                }
            } else if (opcode == 3322) {
                if (check != 4033) {
                    throw new IllegalStateException();
                } else {
                    ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = client.valueC * -1386143537;
                    return 1;
                }
            } else if (3323 == opcode) {
                if (check != 4033) {
                    throw new IllegalStateException();
                } else {
                    ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = client.flagB ? 1 : 0;
                    return 1;
                }
            } else if (3324 == opcode) {
                if (check != 4033) {
                    throw new IllegalStateException();
                } else {
                    ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = client.worldFlags * -853419867;
                    return 1;
                }
            } else if (opcode == 3325) {
                if (check != 4033) {
                    throw new IllegalStateException();
                } else {
                    // Four operands are dropped at once; first is the deepest of them and fourth
                    // the topmost.
                    ScriptStack.intStackSize -= -1019616036;
                    first = ScriptStack.intStack[ScriptStack.intStackSize * -942895993];
                    second = ScriptStack.intStack[ScriptStack.intStackSize * -942895993 + 1];
                    third = ScriptStack.intStack[2 + ScriptStack.intStackSize * -942895993];
                    fourth = ScriptStack.intStack[ScriptStack.intStackSize * -942895993 + 3];
                    // packCoords receives third, second, fourth in that order, and first is then
                    // added to the result. For example, first 10 with a packed value of 1000
                    // pushes 1010. Java int addition wraps silently if the sum overflows.
                    packed = TileCoord.packCoords(third, second, fourth, -760114613);
                    ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = first + packed;
                    return 1;
                }
            } else if (opcode == 3326) {
                if (check != 4033) {
                    throw new IllegalStateException();
                } else {
                    ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 1434086337 * client.valueE;
                    return 1;
                }
            } else if (opcode == 3327) {
                if (check != 4033) {
                    throw new IllegalStateException();
                } else {
                    ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = client.valueF * 749159305;
                    return 1;
                }
            } else if (opcode == 3331) {
                if (check != 4033) {
                    throw new IllegalStateException();
                } else {
                    ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = client.valueB * 208606187;
                    return 1;
                }
            } else if (3332 == opcode) {
                index = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
                ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = client.intArrayD[index];
                return 1;
            } else if (opcode == 3333) {
                if (check != 4033) {
                    throw new IllegalStateException();
                } else {
                    // This result goes to objectStack rather than intStack. The compound
                    // assignment on objectStackSize is evaluated before the store, and the string
                    // lands at index size minus one, as for the int pushes.
                    ScriptStack.objectStack[(ScriptStack.objectStackSize -= 1540699919) * 2113087505 - 1] = client.stringA;
                    return 1;
                }
            } else if (opcode == 3334) {
                if (check != 4033) {
                    throw new IllegalStateException();
                } else {
                    ScriptStack.objectStack[(ScriptStack.objectStackSize -= 1540699919) * 2113087505 - 1] = client.stringB;
                    return 1;
                }
            } else if (3339 == opcode) {
                if (check != 4033) {
                    throw new IllegalStateException();
                } else {
                    ScriptStack.intStackSize -= 818837815;
                    index = ScriptStack.intStack[ScriptStack.intStackSize * -942895993];
                    if (index == -1) {
                        if (check != 4033) {
                            throw new IllegalStateException();
                        }

                        // An id of -1 short-circuits to an empty string without touching the
                        // definition cache.
                        ScriptStack.objectStack[(ScriptStack.objectStackSize -= 1540699919) * 2113087505 - 1] = "";
                    } else {
                        definition = CacheHelper.loadCachedDefinition(index, (byte) -49);
                        // A null definition also yields an empty string, so a script cannot tell a
                        // missing definition from an id of -1.
                        ScriptStack.objectStack[(ScriptStack.objectStackSize -= 1540699919) * 2113087505 - 1] = definition == null ? "" : definition.name;
                    }
                    return 1;
                }
            } else {
                // Unhandled opcodes leave both stacks and their sizes untouched.
                return 2;
            }
        } catch (RuntimeException e) {
            // Every RuntimeException from the branches, including the IllegalStateException for a
            // wrong check, is rethrown through FriendManager.wrapException with a fixed tag.
            throw FriendManager.wrapException(e, "iw.bm(" + ')');
        }
    }

    @Override
    void onEventC(TextHolder holder,
               int check) {
        try {
            // The stored value is multiplied by 1185866395 before being handed to the holder;
            // onEventA, onEventF and onEventI do the same and differ only in the last argument to
            // setValue.
            holder.setValue(1185866395 * this.value, -1616213308);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "iw.af(" + ')');
        }
    }

    @Override
    void onEventD(Buffer buffer) {
        // Wire layout is an int value, one skipped byte, then a marker byte. When the marker is
        // not 255, the position is adjusted and a long is read and discarded. onEventB and onEventG read
        // the same layout.
        this.value = Buffer.readIntStaticChecked(buffer, 1126384331) * 851260307;
        buffer.readUnsignedByte((byte) -40);
        if (buffer.readUnsignedByte((byte) -39) != 255) {
            buffer.position -= -1278253407;
            buffer.readLongInts(-1972045920);
        }
    }

    @Override
    void onEventB(Buffer buffer, int check) {
        try {
            // Reads the layout described for onEventD. The only difference is that a check of
            // -1820217602 or more throws when the marker byte is not 255.
            this.value = Buffer.readIntStaticChecked(buffer, -162267997) * 851260307;
            buffer.readUnsignedByte((byte) -80);
            if (buffer.readUnsignedByte((byte) -5) != 255) {
                if (check >= -1820217602) {
                    throw new IllegalStateException();
                }

                buffer.position -= -1278253407;
                buffer.readLongInts(-1299446816);
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "iw.ag(" + ')');
        }
    }

    @Override
    void onEventE(Buffer buffer) {
        // Stores the int multiplied by -384738321 instead of 851260307. The marker byte is
        // compared with 1425831507 instead of 255.
        this.value = Buffer.readIntStaticChecked(buffer, 212734551) * -384738321;
        buffer.readUnsignedByte((byte) -94);
        if (buffer.readUnsignedByte((byte) -112) != 1425831507) {
            buffer.position -= -1278253407;
            buffer.readLongInts(-1580901726);
        }
    }

    @Override
    void onEventG(Buffer buffer) {
        this.value = Buffer.readIntStaticChecked(buffer, 965329877) * 851260307;
        buffer.readUnsignedByte((byte) -45);
        if (buffer.readUnsignedByte((byte) -54) != 255) {
            buffer.position -= -1278253407;
            buffer.readLongInts(-1389274931);
        }
    }

    @Override
    void onEventA(TextHolder holder) {
        holder.setValue(1185866395 * this.value, -914286198);
    }

    @Override
    void onEventF(TextHolder holder) {
        holder.setValue(1185866395 * this.value, -2074402541);
    }

    @Override
    void onEventI(TextHolder holder) {
        holder.setValue(1185866395 * this.value, -119155799);
    }

    IntScriptComponent(ClanChannelUpdate outer) {
        // outer is final and assigned once, after super(); the shown methods only keep the
        // reference.
        super();
        this.outer = outer;
    }

    @Override
    void onEventH(Buffer buffer) {
        // Multiplies in the other operand order but stores the same product as onEventD. The
        // marker byte is compared with 1428264284 instead of 255.
        this.value = 851260307 * Buffer.readIntStaticChecked(buffer, -1154867612);
        buffer.readUnsignedByte((byte) -53);
        if (buffer.readUnsignedByte((byte) -119) != 1428264284) {
            buffer.position -= -1278253407;
            buffer.readLongInts(-1830253703);
        }

    }
}
