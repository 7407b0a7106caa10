/*
 * Orders Node objects by chatRank and bundles static helpers for ClientSettings, IntArrayTable,
 * FriendEntry, a bucketed HashTable and two outgoing server packets. compare, compareEntries and
 * compareFallback cast to Node and reach compareInternal, which applies the same rank rule as
 * compareRank and compareWith. joinChat and sendComponentAction build a PooledBuffer for a
 * PacketType with the connection's cipher, write a size byte and the fields, then hand it to
 * client.serverConnection.send.
 */
package unnamed;

/**
 * Orders nodes by chatRank in the direction set at construction, and passes equal ranks to
 * AbstractComparator.compareChained.
 */
public class PriorityComparator extends AbstractComparator {
	static ResourceGroup uiHandle;
	static final int TIER_LOW = 3;
	public static final int TIER_MID = 33;
	static final int TIER_HIGH = 3;
	final boolean ascending;
	public static final int TIER_MAX = 55;
	
	public static int getSortKey(ClientSettings settings) {
		return settings.scrollSpeed * 370884288;
	}
	
	public static void setArrayEntry(IntArrayTable tracer, int index, int value) {
		tracer.entries[index] = value;
	}
	
	int compareRank(Node first, Node second) {
		if (first.chatRank * -1580128571 != second.chatRank * -1580128571) {
			// The result is the rank difference, not just its sign: ranks 2 and 5 give -3
			// ascending and 3 descending.
			return ascending ? first.chatRank * -1580128571 - second.chatRank * -1580128571 : second.chatRank * -1580128571 - first.chatRank * -1580128571;
		} else {
			return AbstractComparator.compareChained(this, first, second, -968078412);
		}
	}
	
	public PriorityComparator(boolean ascending) {
		this.ascending = ascending;
	}
	
        @Override
	public int compare(Object first, Object second) {
		try {
			return this.compareInternal((Node)first, (Node)second, -1700698640);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ec.compare(" + ')');
		}
	}
	
	public int compareEntries(Object first, Object second) {
		return this.compareInternal((Node)first, (Node)second, -1613741535);
	}
	
	public static SanitizedText getSlot(FriendEntry entry) {
		if (entry == null) {
			entry.getName();
		}
		return entry.name;
	}
	
	public static int compareWith(PriorityComparator cmp, Node a, Node b) {
		if (cmp == null) {
			cmp.compareRank(a, a);
		}
		if (a.chatRank * -1580128571 != b.chatRank * -1580128571) {
			return cmp.ascending ? a.chatRank * -1580128571 - b.chatRank * -1580128571 : b.chatRank * -1580128571 - a.chatRank * -1580128571;
		} else {
			return AbstractComparator.compareChained(cmp, a, b, -654951918);
		}
	}
	
	// Unlinks the node if needed and inserts it before the sentinel of its bucket.
	public static void linkIntoBucket(HashTable table, BucketNode node, long index) {
		if (table == null) {
			table.get(index);
		} else {
			// A node still linked elsewhere is unlinked first so it never sits in two chains at
			// once.
			if (node.next2 != null) {
				node.unlink2();
			}
			// Masking with bucketCount - 1 keeps the bucket in range when bucketCount is a power
			// of two: with 16 buckets, index 37 goes to 37 & 15 = 5.
			BucketNode bucketHead = table.buckets[(int)(index & (long)(table.bucketCount - 1))];
			// The node goes between bucketHead and its old next2, and both neighbours are
			// repointed only after the node's own links are set.
			node.next2 = bucketHead.next2;
			node.previous2 = bucketHead;
			node.next2.previous2 = node;
			node.previous2.next2 = node;
			node.key2 = index;
		}
	}
	
	int compareInternal(Node first, Node second, int guard) {
		try {
			if (first.chatRank * -1580128571 != second.chatRank * -1580128571) {
				if (guard == -607760823) {
					throw new IllegalStateException();
				}
				return this.ascending ? first.chatRank * -1580128571 - second.chatRank * -1580128571 : second.chatRank * -1580128571 - first.chatRank * -1580128571;
			} else {
				return AbstractComparator.compareChained(this, first, second, -1074408905);
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ec.ag(" + ')');
		}
	}
	
	/** Asks the server to join the friends chat owned by name; an empty name sends nothing. */
	static final void joinChat(String name, int guard) {
		if (name == null || name.isEmpty()) {
			return;
		}
		PooledBuffer packet = PooledBuffer.createForType(PacketType.JOIN_FRIENDS_CHAT, client.serverConnection.cipher, -2111588182);
		// The size byte comes from GroundItem.stringLength of name and is written before the
		// string itself.
		packet.buffer.writeByte(GroundItem.stringLength(name, 595623397), 1848010309);
		packet.buffer.writeString(name, -1141962558);
		client.serverConnection.send(packet, 2034800314);
	}

	static final void sendComponentAction(int listIndex, int itemIndex, boolean flag, byte guard) {
		try {
			if (client.clanChannels[listIndex] == null) {
				return;
			}
			// Nothing is sent for a null channel, a negative itemIndex or one at or past the
			// channel's entry count; listIndex itself must be a valid clanChannels index.
			if (itemIndex >= 0) {
				if (guard != 19) {
					throw new IllegalStateException();
				}
				if (itemIndex < client.clanChannels[listIndex].entries.size()) {
					ClanChannelMember member = client.clanChannels[listIndex].entries.get(itemIndex);
					PooledBuffer packet = PooledBuffer.createForType(PacketType.CLAN_ACTION, client.serverConnection.cipher, -2111588182);
					// The size byte is 4 plus the player name's string length, and it is followed
					// by listIndex, itemIndex, flag and that name.
					packet.buffer.writeByte(4 + GroundItem.stringLength(SanitizedText.textOf(member.player, 1996128836), 595623397), 1848010309);
					packet.buffer.writeByte(listIndex, 1165325587);
					packet.buffer.writeShort(itemIndex, -1401477037);
					packet.buffer.writeBooleanByte(flag, -483240772);
					packet.buffer.writeString(SanitizedText.textOf(member.player, 1138721274), -1141962558);
					client.serverConnection.send(packet, 2034800314);
					return;
				}
				if (guard != 19) {
					throw new IllegalStateException();
				}
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ec.gw(" + ')');
		}
	}
	
	public int compareFallback(Object first, Object second) {
		return this.compareInternal((Node)first, (Node)second, 1665919255);
	}
}
