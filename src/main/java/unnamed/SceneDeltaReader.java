/*
 * Decodes a stream of name records from a Buffer into a table of IgnoreEntry nodes capped at
 * NODE_CAPACITY, and holds a few static helpers for fonts, TLS streams, menu actions and label
 * records. Each decode method reads records until the buffer position, scaled by a constant,
 * reaches end. A record with opcode 4 normally hands one cleaned name to the client's friend
 * manager; any other record carries two names and renames, merges or inserts a node. The NodeTable
 * superclass owns the table, and the factory overrides here make its arrays and nodes IgnoreEntry
 * instances.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class SceneDeltaReader extends NodeTable {
	/**
	 * Passed to every SanitizedText built by the decoders, including the one reached through the
	 * static readUpdatesStatic.
	 */
	final Client3 context;
	static final int MAX_LAYERS = 81;
	/**
	 * Upper bound on table entries; insertion is skipped once size reaches this value, but renames
	 * and merges still apply.
	 */
	static final int NODE_CAPACITY = 400;

	public SceneDeltaReader(Client3 context) {
		super(NODE_CAPACITY);
		this.context = context;
	}

	/**
	 * Looks up name and suffix in fileStore1 and, if present, loads a Font from its group and file
	 * ids, passing fileStore2 along to loadFont. If absent it returns null, unless flag is -1, in
	 * which case it throws. Any RuntimeException is rethrown wrapped with a tag string.
	 */
	public static Font lookupEntry(FileStore fileStore1, FileStore fileStore2, String name, String suffix, byte flag) {
		try {
			if (!fileStore1.containsFile(name, suffix, 1330482658)) {
				if (flag == -1) {
					throw new IllegalStateException();
				}
				return null;
			}
			// The group id must be resolved first because getFileId needs it to find the file
			// within that group.
			int id = fileStore1.getGroupId(name, (byte) 0);
			return MathUtil2.loadFont(fileStore1, fileStore2, id, fileStore1.getFileId(id, suffix, 1199856798), -248775343);
		} catch (RuntimeException ex) {
			throw FriendManager.wrapException(ex, "qf.ap(" + ')');
		}
	}

	@Override
	FriendEntry[] allocate(int size, int extra) {
		try {
			return new IgnoreEntry[size];
		} catch (RuntimeException ex) {
			throw FriendManager.wrapException(ex, "qf.af(" + ')');
		}
	}

	@Override
	FriendEntry[] newNodeArrayFor(int size) {
		return new IgnoreEntry[size];
	}

	@Override
	FriendEntry createDefaultNode() {
		return new IgnoreEntry();
	}

	@Override
	FriendEntry createNode(int index) {
		try {
			return new IgnoreEntry();
		} catch (RuntimeException ex) {
			throw FriendManager.wrapException(ex, "qf.ag(" + ')');
		}
	}

	/**
	 * Reads records up to end and applies them to this table. For a two-name record, nameA's node
	 * is looked up; if bit 0 is set and nameB also has a distinct node, the two are merged; the
	 * surviving node is then relinked under nameA and nameB. If neither name has a node, a new one
	 * is inserted while room remains.
	 */
	public void decodeEntries(Buffer buffer, int end) {
		// The check happens only before each record, so a record that starts before end is read in
		// full even if it crosses end.
		while ((769523041 * buffer.position) < end) {
			int opcode = buffer.readUnsignedByte((byte) -34);
			if (opcode == 4) {
				SanitizedText nameA = new SanitizedText(buffer.readString((byte) 6), this.context);

				// Names that fail the cleaning check abort the whole decode with an exception,
				// leaving earlier records already applied.
				if (!nameA.hasCleaned((short) -25905)) {
					throw new IllegalStateException();
				} else {
					FriendManager.addIgnoreFor(client.friendManager, SanitizedText.textOf(nameA, -54551367), false, 341687319);
				}
			} else {
				// Only bit 0 matters here, so every opcode other than 4 is read as a two-name
				// record.
				boolean flag = (opcode & 0x1) != 0;

				SanitizedText nameA = new SanitizedText(buffer.readString((byte) 6), this.context);
				SanitizedText nameB = new SanitizedText(buffer.readString((byte) 6), this.context);
				// The third string is read only to move the buffer past it.
				buffer.readString((byte) 6);

				if (!nameA.hasCleaned((short) -22532)) {
					throw new IllegalStateException();
				} else {
					IgnoreEntry node = (IgnoreEntry) NodeTable.lookupNodeStatic(this, nameA, 289281103);
					if (flag) {
						IgnoreEntry ignoreEntry = (IgnoreEntry) NodeTable.lookupNodeStatic(this, nameB, -1038237717);
						// With both nodes present, nameB's node is removed and nameA's kept; with
						// only nameB's present, that node is reused, so the record renames it.
						// When both lookups return the same node nothing is removed.
						if (ignoreEntry != null && node != ignoreEntry) {
							if (node != null) {
								removeNode(ignoreEntry, (byte) 9);
							} else {
								node = ignoreEntry;
							}
						}
					}

					if (node != null) {
						relinkNode(node, nameA, nameB, -808632394);
					} else if (size(-1485083040) < NODE_CAPACITY) {
						// Size is read before insertNew, so the entry that lands in a table of 3
						// gets index 3, stored scaled by the constant.
						int size = size(-701299230);
						node = (IgnoreEntry) insertNew(nameA, nameB, (byte) -33);
						node.insertionIndex = size * -700154133;
					}
				}
			}
		}
	}

	@Override
	FriendEntry[] newNodeArrayCopy(int size) {
		return new IgnoreEntry[size];
	}

	/**
	 * Applies the same record rules as decodeEntries, with the cleaning checks written as separate
	 * early throws rather than if/else branches.
	 */
	public void decodeUpdates(Buffer buffer, int end) {
		while ((769523041 * buffer.position) < end) {
			int opcode = buffer.readUnsignedByte((byte) -34);
			if (opcode == 4) {
				SanitizedText nameA = new SanitizedText(buffer.readString((byte) 6), this.context);

				if (!nameA.hasCleaned((short) -21750)) {
					throw new IllegalStateException();
				}

				FriendManager.addIgnoreFor(client.friendManager, SanitizedText.textOf(nameA, 1985040409), false, 1389660440);
			} else {
				boolean flag = (opcode & 0x1) != 0;
				SanitizedText nameA = new SanitizedText(buffer.readString((byte) 6), this.context);
				SanitizedText nameB = new SanitizedText(buffer.readString((byte) 6), this.context);
				buffer.readString((byte) 6);

				if (!nameA.hasCleaned((short) -23790)) {
					throw new IllegalStateException();
				}

				IgnoreEntry node = (IgnoreEntry) NodeTable.lookupNodeStatic(this, nameA, -1840174299);
				if (flag) {
					IgnoreEntry ignoreEntry = (IgnoreEntry) NodeTable.lookupNodeStatic(this, nameB, 834616862);
					if (ignoreEntry != null && node != ignoreEntry) {
						if (node != null) {
							removeNode(ignoreEntry, (byte) 9);
						} else {
							node = ignoreEntry;
						}
					}
				}

				if (node != null) {
					relinkNode(node, nameA, nameB, -671164783);
				} else {
					if (size(1492571542) < SceneDeltaReader.NODE_CAPACITY) {
						int size = size(562967305);
						node = (IgnoreEntry) insertNew(nameA, nameB, (byte) -107);
						node.insertionIndex = size * -700154133;
					}
				}
			}
		}
	}

	/**
	 * Applies the same record rules as decodeEntries to this table.
	 */
	public void applyEntries(Buffer buffer, int end) {
		while ((769523041 * buffer.position) < end) {
			int opcode = buffer.readUnsignedByte((byte) -78);
			if (opcode == 4) {
				SanitizedText nameA = new SanitizedText(buffer.readString((byte) 6), this.context);

				if (!nameA.hasCleaned((short) -716)) {
					throw new IllegalStateException();
				} else {
					FriendManager.addIgnoreFor(client.friendManager, SanitizedText.textOf(nameA, -393861287), false, 1100432741);
				}
			} else {
				boolean flag = (opcode & 0x1) != 0;

				SanitizedText nameA = new SanitizedText(buffer.readString((byte) 6), this.context);
				SanitizedText nameB = new SanitizedText(buffer.readString((byte) 6), this.context);
				buffer.readString((byte) 6);

				if (!nameA.hasCleaned((short) -15809)) {
					throw new IllegalStateException();
				} else {
					IgnoreEntry node = (IgnoreEntry) NodeTable.lookupNodeStatic(this, nameA, -826853728);
					if (flag) {
						IgnoreEntry ignoreEntry = (IgnoreEntry) NodeTable.lookupNodeStatic(this, nameB, 691331017);
						if (ignoreEntry != null && node != ignoreEntry) {
							if (node != null) {
								removeNode(ignoreEntry, (byte) 9);
							} else {
								node = ignoreEntry;
							}
						}
					}

					if (node != null) {
						relinkNode(node, nameA, nameB, -1095820642);
					} else if (size(-645011086) < NODE_CAPACITY) {
						int size = size(-118315043);
						node = (IgnoreEntry) insertNew(nameA, nameB, (byte) -96);
						node.insertionIndex = size * -700154133;
					}
				}
			}
		}
	}

	/**
	 * Follows the same record rules while mode is below 322563237. At or above that value each
	 * guarded point either throws or returns early, so opcode 4, bit 0 set and existing nameA
	 * nodes all throw, and a new insertion returns before it happens. All RuntimeExceptions are
	 * wrapped with a tag string.
	 */
	public void readUpdatesChecked(Buffer buffer, int end, int mode) {
		try {
			while ((769523041 * buffer.position) < end) {
				int opcode = buffer.readUnsignedByte((byte) -109);
				if (opcode == 4) {
					if (mode >= 322563237) {
						throw new IllegalStateException();
					}

					SanitizedText nameA = new SanitizedText(buffer.readString((byte) 6), this.context);

					if (!nameA.hasCleaned((short) -5499)) {
						if (mode >= 322563237) {
							throw new IllegalStateException();
						}

						throw new IllegalStateException();
					}

					FriendManager.addIgnoreFor(client.friendManager, SanitizedText.textOf(nameA, 1204833687), false, 376097780);
					continue;
				}

                int flagValue;
                // The flag is built as an int and then turned into a boolean so the mode guard can
                // sit inside the set branch.
                if ((opcode & 0x1) != 0) {
                    if (mode >= 322563237) {
                        throw new IllegalStateException();
                    }

                    flagValue = 1;
                } else {
                    flagValue = 0;
                }

				boolean flag = flagValue != 0;

				SanitizedText nameA = new SanitizedText(buffer.readString((byte) 6), this.context);
				SanitizedText nameB = new SanitizedText(buffer.readString((byte) 6), this.context);
				buffer.readString((byte) 6);

				// A name that fails the cleaning check skips to the throw after this block instead
				// of touching the table.
				if (nameA.hasCleaned((short) -19872)) {
					IgnoreEntry node = (IgnoreEntry) NodeTable.lookupNodeStatic(this, nameA, -1427494034);

					if (flag) {
						if (mode >= 322563237) {
                            return;
                        }

						IgnoreEntry ignoreEntry = (IgnoreEntry) NodeTable.lookupNodeStatic(this, nameB, -24546768);

						if (ignoreEntry != null) {
                            if (mode >= 322563237) {
                                throw new IllegalStateException();
                            }

                            if (node != ignoreEntry) {
                                if (mode >= 322563237) {
                                    throw new IllegalStateException();
                                }

                                if (node != null) {
                                    if (mode >= 322563237) {
                                        throw new IllegalStateException();
                                    }

                                    removeNode(ignoreEntry, (byte) 9);
                                } else {
                                    node = ignoreEntry;
                                }
                            }
                        }
					}

					if (node != null) {
                        if (mode >= 322563237) {
                            throw new IllegalStateException();
                        }

                        relinkNode(node, nameA, nameB, -1476497289);
                    } else if (size(-329949372) < NODE_CAPACITY) {
						if (mode >= 322563237) {
                            return;
                        }

                        int size = size(1258141137);
                        node = (IgnoreEntry) insertNew(nameA, nameB, (byte) -41);
                        node.insertionIndex = size * -700154133;
                    }

					// Skips the trailing throw, which is reached only when nameA failed the
					// cleaning check.
					continue;
				}

				if (mode >= 322563237) {
                    throw new IllegalStateException();
                }

				throw new IllegalStateException();
			}
		} catch (RuntimeException ex) {
			throw FriendManager.wrapException(ex, "qf.ae(" + ')');
		}
	}

	/**
	 * Applies the same record rules as decodeEntries to this table.
	 */
	public void readUpdates(Buffer buffer, int end) {
		while ((769523041 * buffer.position) < end) {
			int opcode = buffer.readUnsignedByte((byte) -33);
			if (opcode == 4) {
				SanitizedText nameA = new SanitizedText(buffer.readString((byte) 6), this.context);

				if (!nameA.hasCleaned((short) -16866)) {
					throw new IllegalStateException();
				}

				FriendManager.addIgnoreFor(client.friendManager, SanitizedText.textOf(nameA, 1286995406), false, -109263169);
			} else {
				boolean flag = (opcode & 0x1) != 0;
				SanitizedText nameA = new SanitizedText(buffer.readString((byte) 6), this.context);
				SanitizedText nameB = new SanitizedText(buffer.readString((byte) 6), this.context);
				buffer.readString((byte) 6);

				if (!nameA.hasCleaned((short) -12042)) {
					throw new IllegalStateException();
				} else {
					IgnoreEntry node = (IgnoreEntry) NodeTable.lookupNodeStatic(this, nameA, -815719271);
					if (flag) {
						IgnoreEntry ignoreEntry = (IgnoreEntry) NodeTable.lookupNodeStatic(this, nameB, 1313132772);
						if (ignoreEntry != null && node != ignoreEntry) {
							if (node != null) {
								removeNode(ignoreEntry, (byte) 9);
							} else {
								node = ignoreEntry;
							}
						}
					}

					if (node != null) {
						relinkNode(node, nameA, nameB, 768744560);
					} else {
						if (size(-1813587005) < SceneDeltaReader.NODE_CAPACITY) {
							int size = size(1667136150);
							node = (IgnoreEntry) insertNew(nameA, nameB, (byte) -96);
							node.insertionIndex = size * -700154133;
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the input side of the TLS client protocol held in the handle; IOException from that
	 * call propagates unchanged.
	 */
	public static InputStream tlsInputStream(Handle handle) throws IOException {
		return handle.val$tlsClientProtocol.getInputStream();
	}

	/**
	 * The argument is ignored; the result is the client's shared menuActions object.
	 */
	static MenuActions getSharedBuffer(short s) {
		try {
			return client.menuActions;
		} catch (RuntimeException ex) {
			throw FriendManager.wrapException(ex, "qf.et(" + ')');
		}
	}

	@Override
	FriendEntry[] newNodeArray(int size) {
		return new IgnoreEntry[size];
	}

	/**
	 * Static form of the decode loop that works on the given reader's table and context instead of
	 * this.
	 */
	public static void readUpdatesStatic(SceneDeltaReader reader, Buffer buffer, int end) {
		if (reader == null) {
			reader.newNodeArrayCopy(end);
		}

		// All lookups, removals, inserts and the capacity check go through reader, so the table
		// changed is the one passed in.
		while ((769523041 * buffer.position) < end) {
			int opcode = buffer.readUnsignedByte((byte) -24);
			if (opcode == 4) {
				SanitizedText nameA = new SanitizedText(buffer.readString((byte) 6), reader.context);

				if (!nameA.hasCleaned((short) -15605)) {
					throw new IllegalStateException();
				} else {
					FriendManager.addIgnoreFor(client.friendManager, SanitizedText.textOf(nameA, 1521015749), false, 1786794569);
				}
			} else {
				boolean flag = (opcode & 0x1) != 0;

				SanitizedText nameA = new SanitizedText(buffer.readString((byte) 6), reader.context);
				SanitizedText nameB = new SanitizedText(buffer.readString((byte) 6), reader.context);
				buffer.readString((byte) 6);

				if (!nameA.hasCleaned((short) -22105)) {
					throw new IllegalStateException();
				} else {
					IgnoreEntry node = (IgnoreEntry) NodeTable.lookupNodeStatic(reader, nameA, 302181994);
					if (flag) {
						IgnoreEntry ignoreEntry = (IgnoreEntry) NodeTable.lookupNodeStatic(reader, nameB, 273883286);
						if (ignoreEntry != null && node != ignoreEntry) {
							if (node != null) {
								reader.removeNode(ignoreEntry, (byte) 9);
							} else {
								node = ignoreEntry;
							}
						}
					}

					if (node != null) {
						reader.relinkNode(node, nameA, nameB, -1189630703);
					} else if (reader.size(-2010154655) < NODE_CAPACITY) {
						int size = reader.size(1007156473);
						node = (IgnoreEntry) reader.insertNew(nameA, nameB, (byte) -83);
						node.insertionIndex = size * -700154133;
					}
				}
			}
		}
	}

	/**
	 * Creates a fresh LabelBuilder whose stored id is i scaled by a constant.
	 */
	public static LabelBuilder createRecord(int i, int i1) {
		try {
			LabelBuilder chatLine = new LabelBuilder();
			// The stored id is the product of i and the constant, computed in int arithmetic and
			// so wrapping on overflow.
			chatLine.id = i * 487954235;
			return chatLine;
		} catch (RuntimeException ex) {
			throw FriendManager.wrapException(ex, "qf.af(" + ')');
		}
	}
}
