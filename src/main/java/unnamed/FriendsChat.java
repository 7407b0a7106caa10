/*
 * Tracks one friends chat from server packets and exposes it through RuneLite's FriendsChatManager
 * interface. The list readers set the owner by hashing the packet string to base 37 and decoding
 * it back, decode the chat name from a base-37 long, and store the kick rank. Unless the member
 * count read is -1, they then clear the NodeTable and refill it with one ChatMember per name key
 * read. The single-member readers add, update or remove one entry, where a rank byte of -128 means
 * removal, and after each rank write updateLocalRank copies the rank into rank when the name is
 * the local player's. The loop methods walk members by position and call refreshState or
 * resetState on each, and the static showMemberList separately turns a list of ids into MidiTrack
 * entries.
 */
package unnamed;

import java.util.ArrayList;

import net.runelite.api.FriendsChatManager;
import net.runelite.api.FriendsChatMember;
import net.runelite.api.FriendsChatRank;
import net.runelite.api.events.FriendsChatMemberJoined;
import net.runelite.api.events.FriendsChatMemberLeft;

/**
 * Friends chat state read from incoming Buffer packets: owner, chat name, kick rank, the local
 * player's rank, and a NodeTable of ChatMember entries keyed by SanitizedText.
 */
public class FriendsChat extends NodeTable implements FriendsChatManager
{

	/**
	 * The local player's rank, written only by updateLocalRank and updateRankIfLocal as a member's
	 * chatRank times a constant. getRank multiplies it by another constant before
	 * FriendsChatRank.valueOf sees it.
	 */
	public	int rank;
	/**
	 * Handed to every SanitizedText built from a member name, so keys made here match keys made
	 * elsewhere with the same client.
	 */
	final Client3 client;

	/**
	 * Advanced by a fixed step on every member write; the scaled, decremented value is passed to
	 * ChatMember.setWorld, so successive writes pass different values.
	 */
	int sequence;

	final LocalPlayerInfo localPlayer;

	public String name = null;

	/**
	 * Passed to the NodeTable constructor; readers stop adding new names once size exceeds a
	 * scaled form of capacity.
	 */
	static final int CAPACITY = 500;

	/**
	 * Raw signed byte from the list packets, kept as read and mapped to FriendsChatRank only in
	 * getKickRank.
	 */
	public byte kickRank;

	/**
	 * Holds decodeName's output for the hashed owner string, or an empty string when decodeName
	 * returns null; null until a list packet arrives.
	 */
	public String owner = null;

	@Override
	FriendEntry createDefaultNode()
	{
		// The table's nodes are ChatMember instances, which the (ChatMember) casts in the member
		// loops depend on.
		return new ChatMember();
	}

	@Override
	FriendEntry[] newNodeArrayFor(int length)
	{
		// Node arrays are typed as ChatMember arrays, matching the ChatMember nodes the other
		// factories create.
		return new ChatMember[length];
	}

	@Override
	FriendEntry[] newNodeArrayCopy(int length)
	{
		return new ChatMember[length];
	}

	@Override
	public FriendsChatRank getKickRank()
	{
		// Passes the stored kick byte straight to FriendsChatRank.valueOf.
		return FriendsChatRank.valueOf(getKickRankValue());
	}

	/**
	 * Hashes the name in base 37 and stores its decoded form as the owner.
	 */
	final void setOwnerName(String ownerName, int guard)
	{
		try
		{
			long hash = 0L;
			int length = ownerName.length();
			int index;
			for (index = 0; index < length; ++index)
			{
				if (guard == -1849294623) throw new IllegalStateException();
				// Each character adds one base-37 digit: A to Z and a to z give 1 to 26, 0 to 9
				// give 27 to 36, and any other character leaves the digit 0. For example "Ab"
				// gives 1 * 37 + 2 = 39.
				hash *= 37L;
				char c = ownerName.charAt(index);
				encode:
				{
					if (c >= 'A')
					{
						if (guard == -1849294623) throw new IllegalStateException();
						if (c <= 'Z')
						{
							if (guard == -1849294623) throw new IllegalStateException();
							hash += (long)(c + 1 - 65);
							break encode;
						}
					}

					if (c >= 'a')
					{
						if (guard == -1849294623) throw new IllegalStateException();
						if (c <= 'z')
						{
							if (guard == -1849294623) throw new IllegalStateException();
							hash += (long)(c + 1 - 97);
							break encode;
						}
					}

					if (c >= '0')
					{
						if (guard == -1849294623) throw new IllegalStateException();
						if (c <= '9')
						{
							hash += (long)(c + 27 - 48);
						}
					}
				}

				// Once the hash reaches this bound, no further characters are read, so only the
				// leading part of a long name is hashed.
				if (hash >= 177917621779460413L)
				{
					break;
				}
			}

			// Strips trailing zero digits left by unmapped characters at the end, e.g. "a_" gives
			// 37, which becomes 1, the same as "a". A hash of 0 is also divisible by 37, hence the
			// explicit break.
			while (0L == hash % 37L)
			{
				if (guard == -1849294623) throw new IllegalStateException();
				if (hash == 0L)
				{
					break;
				}

				if (guard == -1849294623) throw new IllegalStateException();
				hash /= 37L;
			}

			// The stored owner is whatever decodeName yields for the hash, so letters, digits and
			// spacing may differ from the packet string.
			String decoded = IndexedPriorityQueue.decodeName(hash);
			if (decoded == null)
			{
				if (guard == -1849294623) throw new IllegalStateException();
				decoded = "";
			}

			owner = decoded;
		}
		catch (RuntimeException e)
		{
			// Any runtime failure is passed to FriendManager.wrapException with a method tag, and
			// the returned exception is thrown.
			throw FriendManager.wrapException(e, "ro.al(" + ')');
		}
	}

	public FriendsChat(Client3 client, LocalPlayerInfo localPlayer)
	{
		super(CAPACITY);
		// The counter starts at the same constant that the add paths add per step.
		this.sequence = 208781235;

		this.client = client;
		this.localPlayer = localPlayer;
	}

	/**
	 * Calls refreshState on every member in table order; a guard of 49301 returns before the first
	 * member when the table is not empty.
	 */
	public final void refreshMembers(int guard)
	{
		try
		{
			for (int index = 0; index < size(1895401802); ++index)
			{
				if (guard == 49301) return;
				ChatMember chatMember = (ChatMember)getNodeAt(index, (short)192);
				chatMember.refreshState(-37522236);
			}
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, "ro.av(" + ')');
		}
	}

	@Override
	FriendEntry createNode(int guard)
	{
		try
		{
			return new ChatMember();
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, "ro.ag(" + ')');
		}
	}

	public static void refreshAllMembers(FriendsChat chat)
	{
		if (chat == null)
		{
			chat.getKickRankValue();
		}

		// Static form of updateMembers: refreshState on each member, in index order.
		for (int index = 0; index < chat.size(417651925); ++index)
		{
			ChatMember member = (ChatMember)chat.getNodeAt(index, (short)192);
			member.refreshState(1185505033);
		}
	}

	/**
	 * Takes over the member's rank when the member is the local player.
	 */
	final void updateLocalRank(ChatMember member, int guard)
	{
		try
		{
			// Exact, case-sensitive String.equals between the member's name and the local player's
			// name; any other member leaves rank unchanged.
			if (FriendEntry.getMemberName(member, -1571534541).equals(this.localPlayer.getPlayerName((byte) 113)))
			{
				if (guard >= 393083959) throw new IllegalStateException();
				// Stores the member's scaled chatRank rescaled by a constant, the form getRank
				// expects.
				this.rank = -277827383 * member.chatRank;
			}
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, "ro.ab(" + ')');
		}
	}

	/**
	 * Each id in ids is a music archive track id; x, y, width and height are passed unchanged to
	 * the renderer chosen below.
	 */
	static void showMemberList(ArrayList ids, int x, int y, int width, int height, byte guard)
	{
		try
		{
			// An empty list does nothing.
			if (ids.isEmpty())
			{
				if (guard == 1) return;
				return;
			}
			int firstId = (Integer)ids.get(0);
			// A first id of -1 stops the music (volume 0) only outside alt menu mode. In alt menu
			// mode nothing happens, because the branch below needs a first id other than -1.
			if (firstId == -1)
			{
				if (guard == 1) return;
				if (!unnamed.client.altMenuMode)
				{
					if (guard == 1) return;
					CacheLookup.update(0, 0, -1809867428);
					return;
				}
			}
			if (firstId != -1)
			{
				if (guard == 1) throw new IllegalStateException();
				// Only the first id is checked against the track playing now. Later ids are added
				// without that check.
				if (!MidiTrack.isQueued(firstId, (short)243))
				{
					if (guard == 1) throw new IllegalStateException();
					// With the music volume at 0 no entries are built, so nothing is shown or
					// played.
					if (MidiTrack.musicVolume(1137071533) != 0)
					{
						if (guard == 1) return;
						ArrayList entries = new ArrayList<>();
						for (int index = 0; index < ids.size(); ++index)
						{
							// Every id becomes one track of the music archive, in list order,
							// all at the music volume of the preferences.
							MidiTrack entry = new MidiTrack(GlobalQueues.primary, (Integer)ids.get(index), 0, MidiTrack.musicVolume(60631055), false);
							entries.add(entry);
						}

						// Alt menu mode uses MusicListPlayer. Otherwise the entries go to
						// EntryComparator.open.
						if (unnamed.client.altMenuMode)
						{
							if (guard == 1) throw new IllegalStateException();
							MusicListPlayer.render(entries, x, y, width, height, 1691366261);
						}
						else
						{
							EntryComparator.open(entries, x, y, width, height, false, 219014681);
						}
					}
				}
			}
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, "ro.bv(" + ')');
		}
	}

	@Override
	FriendEntry[] newNodeArray(int length)
	{
		return new ChatMember[length];
	}
	
	/**
	 * Packet layout: member name, unsigned short world, rank byte, and for any rank other than
	 * -128 one more string that is read and discarded.
	 */
	public final void readMemberAdd(Buffer buffer)
	{
		SanitizedText key = new SanitizedText(buffer.readString((byte) 6), this.client);
		int world = Buffer.readUnsignedShortStatic(buffer, 1694938836);
		byte rankByte = buffer.readByte(176581882);
		int removing = 0;
		// A rank of -128 marks a member leaving
		if (-128 == rankByte)
		{
			removing = 1;
		}

		if (removing != 0)
		{
			// A leave on an empty table returns at once without a lookup.
			if (this.size(1126186393) == 0) return;
			ChatMember member = (ChatMember)NodeTable.lookupNodeStatic(this, key, -1766152656);
			// Removal needs the world to match the stored one, so a leave naming another world
			// keeps the entry.
			if (member != null && member.getWorld((byte) 56) == world)
			{
				this.removeNode(member, (byte) 9);
			}
		}
		else
		{
			// Skipped so the buffer's read position ends after this member's data.
			buffer.readString((byte) 6);
			ChatMember member = (ChatMember)NodeTable.lookupNodeStatic(this, key, -790940154);
			if (member == null)
			{
				// When the table is past its scaled capacity, unknown names are ignored, while
				// names already present are still updated below.
				if (this.size(-1101160113) > -1238242905 * this.capacity)
				{
					return;
				}

				member = (ChatMember)NodeTable.addOrFail(this, key, (byte) -2);
			}

			// Bumps the sequence so this write passes a new value to setWorld.
			member.setWorld(world, (this.sequence += 208781235) * -1124530309 - 1, 373142091);
			// chatRank is kept scaled by a constant; updateLocalRank reads it in that form.
			member.chatRank = 2975757 * rankByte;
			// Must follow the rank write so the local player's rank takes the new value.
			this.updateLocalRank(member, -1614356712);
		}
	}

	@Override
	FriendEntry[] allocate(int length, int guard)
	{
		try
		{
			return new ChatMember[length];
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, "ro.af(" + ')');
		}
	}

	public int getRank()
	{
		// Undoes the scaling applied when rank was stored, giving the value
		// FriendsChatRank.valueOf receives in getMyRank.
		return this.rank * 441720861;
	}

	/**
	 * Same hashing, trailing zero stripping and decoding as setOwnerName, with no guard checks and
	 * no exception wrapping.
	 */
	final void setOwnerNameUnchecked(String ownerName)
	{
		long hash = 0L;
		int length = ownerName.length();
		int index;
		for (index = 0; index < length; ++index)
		{
			hash *= 37L;
			char c = ownerName.charAt(index);
			if (c >= 'A' && c <= 'Z') hash += (long)(c + 1 - 65);
			else if (c >= 'a' && c <= 'z') hash += (long)(c + 1 - 97);
			else if (c >= '0' && c <= '9') hash += (long)(c + 27 - 48);

			if (hash >= 177917621779460413L) break;
		}
		
		while (0L == hash % 37L && hash != 0L) hash /= 37L;

		String decoded = IndexedPriorityQueue.decodeName(hash);
		if (decoded == null) decoded = "";
		this.owner = decoded;
	}

	public final void readMemberListV1(Buffer buffer)
	{
		// Packet layout: owner string, base-37 chat name as a long, kick rank byte, unsigned
		// member count, then per member a name, unsigned short world, rank byte and a discarded
		// string.
		this.setOwnerName(buffer.readString((byte) 6), 2090880428);
		long encodedName = buffer.readLongInts(-1892068022);
		String chatName;

		// Decode the base-37 chat name
		if (encodedName > 0L && encodedName < 6582952005840035281L)
		{
			// A multiple of 37 would end in the zero digit, which is not a valid last character,
			// so it gives no name.
			if (0L == encodedName % 37L)
			{
				chatName = null;
			}
			else
			{
				int length = 0;

				// Counts the base-37 digits so the builder gets its final size, e.g. 1371 has
				// three digits.
				for (long remaining = encodedName; 0L != remaining; remaining /= 37L)
				{
					++length;
				}

				StringBuilder builder = new StringBuilder(length);

				while (0L != encodedName)
				{
					long previous = encodedName;
					encodedName /= 37L;
					// Each remainder from 0 to 36 indexes Base37Alphabet.characters. Digits come out least
					// significant first, so the builder is reversed afterwards. For example, 39
					// gives remainders 2 then 1.
					builder.append(Base37Alphabet.characters[(int)(previous - encodedName * 37L)]);
				}

				// For 1371 the remainders are 2, 0, 1, and reversing gives the index order 1, 0,
				// 2.
				chatName = builder.reverse().toString();
			}
		}
		else
		{
			chatName = null;
		}

		setName(this, chatName, (byte) 9);
		// Read after the owner and name, keeping the field order of the packet.
		this.kickRank = buffer.readByte(176581882);
		int memberCount = buffer.readUnsignedByte((byte) 0);

		// A count of -1 returns before the table is cleared, so the current members stay.
		if (-1 == memberCount) return;
		// The list replaces the members: the table is emptied before the entries are read.
		this.clear(1109239793);

		for (int index = 0; index < memberCount; ++index)
		{
			SanitizedText key = new SanitizedText(buffer.readString((byte) 6), this.client);
			// Uses addOrFail rather than a lookup because the table was just cleared.
			ChatMember member = (ChatMember)NodeTable.addOrFail(this, key, (byte) -63);
			member.setWorld(Buffer.readUnsignedShortStatic(buffer, 2042031941), (this.sequence += 208781235) * -1124530309 - 1, 373142091);
			member.chatRank = 2975757 * buffer.readByte(176581882);
			// Discards the member's trailing string so the next entry starts at its name.
			buffer.readString((byte) 6);
			// Run per member, so rank ends up as the rank of the last entry naming the local
			// player.
			this.updateLocalRank(member, 358329445);
		}
	}

	/**
	 * Same reading as readMemberListV1; only the sequence step and multiplier passed to setWorld
	 * differ.
	 */
	public final void readMemberListV2(Buffer buffer)
	{
		this.setOwnerName(buffer.readString((byte) 6), 1508420055);
		long encodedName = buffer.readLongInts(-1244037247);
		String chatName;

		// Decode the base-37 chat name
		if (encodedName > 0L && encodedName < 6582952005840035281L)
		{
			if (0L == encodedName % 37L)
			{
				chatName = null;
			}
			else
			{
				int length = 0;

				for (long remaining = encodedName; 0L != remaining; remaining /= 37L)
				{
					++length;
				}

				StringBuilder builder = new StringBuilder(length);

				while (0L != encodedName)
				{
					long previous = encodedName;
					encodedName /= 37L;
					builder.append(Base37Alphabet.characters[(int)(previous - encodedName * 37L)]);
				}

				chatName = builder.reverse().toString();
			}
		}
		else
		{
			chatName = null;
		}

		setName(this, chatName, (byte) 18);
		this.kickRank = buffer.readByte(176581882);
		int memberCount = buffer.readUnsignedByte((byte) 0);

		if (-1 == memberCount) return;
		this.clear(-427070519);

		for (int index = 0; index < memberCount; ++index)
		{
			SanitizedText key = new SanitizedText(buffer.readString((byte) 6), this.client);
			ChatMember member = (ChatMember)NodeTable.addOrFail(this, key, (byte) -70);
			// Steps the sequence down by a different constant and scales it differently from the
			// other readers.
			member.setWorld(Buffer.readUnsignedShortStatic(buffer, 982144421), (this.sequence -= 1157912636) * -1266598545 - 1, 373142091);
			member.chatRank = 2975757 * buffer.readByte(176581882);
			buffer.readString((byte) 6);
			this.updateLocalRank(member, -1405552512);
		}
	}

	/**
	 * Hashes the name in base 37 and stores its decoded form as the chat's name.
	 */
	public static void setName(FriendsChat chat, String chatName, byte guard)
	{
		// A non-null chat hashes chatName into chat.name in the try block below.
		if (chat == null)
		{
			chat.setOwnerNameChecked(chatName, guard);
			return;
		}
		try
		{
			long hash = 0L;
			int length = chatName.length();
			int index = 0;

			// Same base-37 digit mapping as setOwnerName: letters 1 to 26, digits 27 to 36, others
			// 0.
			while (index < length)
			{
				hash *= 37L;
				char c = chatName.charAt(index);

				encode:
				{
					if (c >= 'A')
					{
						if (guard <= 1) throw new IllegalStateException();

						if (c <= 'Z')
						{
							if (guard <= 1) throw new IllegalStateException();

							hash += (long)(c + 1 - 65);

							break encode;
						}
					}

					if (c >= 'a')
					{
						if (guard <= 1) throw new IllegalStateException();
						if (c <= 'z')
						{
							if (guard <= 1) return;
							hash += (long)(c + 1 - 97);

							break encode;
						}
					}

					if (c >= '0')
					{
						if (guard <= 1) throw new IllegalStateException();
						if (c <= '9')
						{
							if (guard <= 1) throw new IllegalStateException();
							hash += (long)(c + 27 - 48);
						}
					}
				}

				// Below the bound, the next character is read; at or above it, hashing stops.
				if (hash < 177917621779460413L)
				{
					++index;
					continue;
				}

				if (guard <= 1) throw new IllegalStateException();
				break;
			}

			// Removes trailing zero digits before decoding, as in setOwnerName.
			while (0L == hash % 37L)
			{
				if (guard <= 1) return;
				if (hash == 0L) break;
				if (guard <= 1) throw new IllegalStateException();

				hash /= 37L;
			}

			String decoded = IndexedPriorityQueue.decodeName(hash);
			if (null == decoded)
			{
				if (guard <= 1) throw new IllegalStateException();
				decoded = "";
			}

			// The chat's name is the decoded form, or empty when decodeName returns null.
			chat.name = decoded;
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, "ro.ae(" + ')');
		}
	}

	/**
	 * Calls resetState on each member in table order; the table itself is not changed.
	 */
	public final void clearAllMembers()
	{
		for (int index = 0; index < this.size(2029586619); ++index)
		{
			ChatMember member = (ChatMember)this.getNodeAt(index, (short)192);
			member.resetState(-2052371448);
		}
	}

	public byte getKickRankValue()
	{
		return this.kickRank;
	}

	@Override
	public String getName()
	{
		return this.name;
	}

	public static void clearMembersChecked(FriendsChat chat, byte guard)
	{
		if (chat == null)
		{
			chat.clearMembers(guard);
			return;
		}
		try
		{
			// Same loop as clearMembers: resetState on each member, wrapped for runtime failures.
			for (int index = 0; index < chat.size(1742530585); ++index)
			{
				if (guard <= 2) throw new IllegalStateException();
				ChatMember member = (ChatMember)chat.getNodeAt(index, (short)192);
				member.resetState(-1828947907);
			}
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, "ro.ak(" + ')');
		}
	}

	/**
	 * Despite its name, this reads the same layout as readMemberAdd and handles it the same way:
	 * -128 removes, any other rank adds or updates.
	 */
	public final void readMemberRemove(Buffer buffer)
	{
		SanitizedText key = new SanitizedText(buffer.readString((byte) 6), this.client);
		int world = Buffer.readUnsignedShortStatic(buffer, -18843862);
		byte rankByte = buffer.readByte(176581882);
		int removing = 0;

		if (-128 == rankByte) removing = 1;

		if (removing != 0)
		{
			// An empty table cannot hold the member, so the removal returns at once.
			if (this.size(609789683) == 0) return;
			ChatMember member = (ChatMember)NodeTable.lookupNodeStatic(this, key, 25871170);

			if (member != null && member.getWorld((byte) 34) == world)
			{
				this.removeNode(member, (byte) 9);
			}
		}
		else
		{
			buffer.readString((byte) 6);
			ChatMember member = (ChatMember)NodeTable.lookupNodeStatic(this, key, -1913938098);
			if (member == null)
			{
				// A full table drops unknown names, but members already present are still updated.
				if (this.size(-2128548235) > -1238242905 * this.capacity) return;
				member = (ChatMember)NodeTable.addOrFail(this, key, (byte) -50);
			}

			member.setWorld(world, (this.sequence += 208781235) * -1124530309 - 1, 373142091);
			member.chatRank = 2975757 * rankByte;
			this.updateLocalRank(member, -181831326);
		}
	}

	@Override
	public FriendsChatRank getMyRank()
	{
		// Maps the rescaled local rank, which stays at its initial scaled value until the local
		// player is seen.
		return FriendsChatRank.valueOf(getRank());
	}

	/**
	 * Static form of the list read with the same packet layout and steps as readMemberListV1.
	 */
	public static void readMemberListStatic(FriendsChat chat, Buffer buffer)
	{
		if (chat == null)
		{
			chat.clearAllMembers();
			return;
		}
		chat.setOwnerName(buffer.readString((byte) 6), 261732476);
		long encodedName = buffer.readLongInts(-1881609265);
		String chatName;

		// Decode the base-37 chat name
		if (encodedName > 0L && encodedName < 6582952005840035281L)
		{
			if (0L == encodedName % 37L)
			{
				chatName = null;
			}
			else
			{
				int length = 0;

				for (long remaining = encodedName; 0L != remaining; remaining /= 37L)
				{
					++length;
				}

				StringBuilder builder = new StringBuilder(length);
				while (0L != encodedName)
				{
					long previous = encodedName;
					encodedName /= 37L;
					builder.append(Base37Alphabet.characters[(int)(previous - encodedName * 37L)]);
				}

				chatName = builder.reverse().toString();
			}
		}
		else chatName = null;

		setName(chat, chatName, (byte) 51);
		chat.kickRank = buffer.readByte(176581882);
		int memberCount = buffer.readUnsignedByte((byte) 0);

		// A count of -1 returns before clear, keeping the current members.
		if (-1 == memberCount) return;

		chat.clear(-721696219);
		for (int index = 0; index < memberCount; ++index)
		{
			SanitizedText key = new SanitizedText(buffer.readString((byte) 6), chat.client);
			ChatMember member = (ChatMember)NodeTable.addOrFail(chat, key, (byte) -96);
			member.setWorld(Buffer.readUnsignedShortStatic(buffer, -1960183917), (chat.sequence += 208781235) * -1124530309 - 1, 373142091);
			member.chatRank = 2975757 * buffer.readByte(176581882);
			buffer.readString((byte) 6);
			chat.updateLocalRank(member, -953535127);
		}
	}

	/**
	 * Calls refreshState on each member in index order.
	 */
	public final void updateMembers()
	{
		for (int index = 0; index < this.size(344919940); ++index)
		{
			ChatMember member = (ChatMember)this.getNodeAt(index, (short)192);
			member.refreshState(1375845158);
		}
	}

	/**
	 * Calls resetState on each member in index order.
	 */
	public final void clearMemberStates()
	{
		for (int index = 0; index < this.size(-522606529); ++index)
		{
			ChatMember member = (ChatMember)this.getNodeAt(index, (short)192);
			member.resetState(-2040843445);
		}
	}

	/**
	 * Same loop as clearMemberStates.
	 */
	public final void resetMemberStates()
	{
		for (int index = 0; index < this.size(1752901063); ++index)
		{
			ChatMember member = (ChatMember)this.getNodeAt(index, (short)192);
			member.resetState(-1848424121);
		}
	}

	/**
	 * Same check as updateLocalRank without the guard or exception wrapping.
	 */
	final void updateRankIfLocal(ChatMember member)
	{
		if (FriendEntry.getMemberName(member, 1552765348).equals(this.localPlayer.getPlayerName((byte) 102)))
		{
			this.rank = -277827383 * member.chatRank;
		}
	}

	/**
	 * Static form of readMemberAdd with guard checks: a guard of 65280 returns or throws at
	 * several branches.
	 */
	public static void readMemberPacketChecked(FriendsChat chat, Buffer buffer, int guard)
	{
		if (chat == null)
		{
			chat.readMemberUpdateAlt(buffer, guard);
			return;
		}
		try
		{
			SanitizedText key = new SanitizedText(buffer.readString((byte) 6), chat.client);
			int world = Buffer.readUnsignedShortStatic(buffer, 1885479995);
			byte rankByte = buffer.readByte(176581882);
			int removing = 0;
			if (-128 == rankByte)
			{
				if (guard == 65280) throw new IllegalStateException();
				removing = 1;
			}

			if (removing != 0)
			{
				if (chat.size(-1249967142) == 0)
				{
					if (guard == 65280) throw new IllegalStateException();
					return;
				}

				ChatMember member = (ChatMember)NodeTable.lookupNodeStatic(chat, key, 1157488118);
				if (member != null)
				{
					// With a guard of 65280 a found member is never removed.
					if (guard == 65280) return;
					if (member.getWorld((byte) 98) == world)
					{
						if (guard == 65280) throw new IllegalStateException();
						chat.removeNode(member, (byte) 9);
					}
				}
			}
			else
			{
				buffer.readString((byte) 6);
				ChatMember member = (ChatMember)NodeTable.lookupNodeStatic(chat, key, -938150552);
				if (member == null)
				{
					if (guard == 65280) throw new IllegalStateException();
					if (chat.size(-777061803) > -1238242905 * chat.capacity) return;
					member = (ChatMember)NodeTable.addOrFail(chat, key, (byte) -49);
				}

				// Each add or update advances sequence before setWorld, as in the other
				// single-member readers.
				member.setWorld(world, (chat.sequence += 208781235) * -1124530309 - 1, 373142091);
				member.chatRank = 2975757 * rankByte;
				chat.updateLocalRank(member, -624762292);
			}
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, "ro.ao(" + ')');
		}
	}

	@Override
	public void onRekey(SanitizedText key, SanitizedText otherKey)
	{
		// Looks up by the first key only; otherKey is not used. An absent key posts nothing.
		FriendsChatMember member = (FriendsChatMember)this.lookup(key);
		if (member == null) return;
		FriendsChatMemberJoined joined = new FriendsChatMemberJoined(member);
		// Posted through RuneLite's deferred callbacks rather than dispatched at once.
		unnamed.client.instance.getCallbacks().postDeferred(joined);
	}

	/**
	 * Same list layout as readMemberListV1; a guard at or below -993496284 returns after the owner
	 * is set and before the members are read.
	 */
	public static void readMemberListChecked(FriendsChat chat, Buffer buffer, int guard)
	{
		if (chat == null)
		{
			chat.readMemberUpdate(buffer, guard);
			return;
		}
		try
		{
			chat.setOwnerName(buffer.readString((byte) 6), 1281841211);
			long encodedName = buffer.readLongInts(-2038290632);
			String chatName;

			// Decode the base-37 chat name
			if (encodedName > 0L)
			{
				// Returns with the owner already written and the chat name, kick rank and members
				// unchanged.
				if (guard <= -993496284) return;

				if (encodedName < 6582952005840035281L)
				{
					if (0L == encodedName % 37L)
					{
						chatName = null;
					}
					else
					{
						int length = 0;

						for (long remaining = encodedName; 0L != remaining; remaining /= 37L)
						{
							if (guard <= -993496284) return;
							++length;
						}

						StringBuilder builder = new StringBuilder(length);

						while (0L != encodedName)
						{
							if (guard <= -993496284) throw new IllegalStateException();
							long previous = encodedName;
							encodedName /= 37L;
							builder.append(Base37Alphabet.characters[(int)(previous - encodedName * 37L)]);
						}

						chatName = builder.reverse().toString();
					}
				}
				else if (guard <= -993496284)
				{
					return;
				}
				else
				{
					chatName = null;
				}
			}
			else chatName = null;

			setName(chat, chatName, (byte) 39);
			chat.kickRank = buffer.readByte(176581882);
			int memberCount = buffer.readUnsignedByte((byte) 0);

			if (-1 == memberCount)
			{
				if (guard <= -993496284) return;
				return;
			}

			// Empties the table before the entries are read, as in the other list readers.
			chat.clear(-1243481143);
			for (int index = 0; index < memberCount; ++index)
			{
				if (guard <= -993496284) throw new IllegalStateException();
				SanitizedText key = new SanitizedText(buffer.readString((byte) 6), chat.client);
				ChatMember member = (ChatMember)NodeTable.addOrFail(chat, key, (byte) -103);
				member.setWorld(Buffer.readUnsignedShortStatic(buffer, -1830521031), (chat.sequence += 208781235) * -1124530309 - 1, 373142091);
				member.chatRank = 2975757 * buffer.readByte(176581882);
				buffer.readString((byte) 6);
				chat.updateLocalRank(member, -1819529999);
			}
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, "ro.aq(" + ')');
		}
	}

	@Override
	public void onAdd(FriendEntry node)
	{
		// Looks up the added node's own key and posts FriendsChatMemberLeft for it; if no entry is
		// found nothing is posted.
		FriendsChatMember member = (FriendsChatMember)this.lookup(node.getKey());
		if (member == null) return;

		FriendsChatMemberLeft left = new FriendsChatMemberLeft(member);

		unnamed.client.instance.getCallbacks().postDeferred(left);
	}

	@Override
	public String getOwner()
	{
		return this.owner;
	}

	/**
	 * Same hashing as setName but writes owner; a guard at or below 1 returns or throws while
	 * hashing.
	 */
	final void setOwnerNameChecked(String ownerName, byte guard)
	{
		try
		{
			long hash = 0L;
			int length = ownerName.length();
			int index = 0;
			while (index < length)
			{
				hash *= 37L;
				char c = ownerName.charAt(index);

				encode:
				{
					if (c >= 'A')
					{
						if (guard <= 1) throw new IllegalStateException();

						if (c <= 'Z')
						{
							if (guard <= 1) throw new IllegalStateException();

							hash += (long)(c + 1 - 65);

							break encode;
						}
					}

					if (c >= 'a')
					{
						if (guard <= 1) throw new IllegalStateException();
						if (c <= 'z')
						{
							if (guard <= 1) return;
							hash += (long)(c + 1 - 97);

							break encode;
						}
					}

					if (c >= '0')
					{
						if (guard <= 1) throw new IllegalStateException();
						if (c <= '9')
						{
							if (guard <= 1) throw new IllegalStateException();
							hash += (long)(c + 27 - 48);
						}
					}
				}

				// Below the bound the next character is read; otherwise the loop stops.
				if (hash < 177917621779460413L)
				{
					++index;
					continue;
				}

				if (guard <= 1) throw new IllegalStateException();
				break;
			}

			// Strips trailing zero digits; with guard at or below 1 the method returns here
			// without setting owner.
			while (0L == hash % 37L)
			{
				if (guard <= 1) return;
				if (hash == 0L) break;
				if (guard <= 1) throw new IllegalStateException();
				hash /= 37L;
			}

			String decoded = IndexedPriorityQueue.decodeName(hash);
			if (null == decoded)
			{
				if (guard <= 1) throw new IllegalStateException();
				decoded = "";
			}

			this.owner = decoded;
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, "ro.ae(" + ')');
		}
	}

	/**
	 * Static form of setOwnerNameUnchecked that writes the decoded owner of the given chat.
	 */
	public static void setOwnerNameStatic(FriendsChat chat, String ownerName)
	{
		if (chat == null)
		{
			chat.updateMembers();
		}

		long hash = 0L;
		int length = ownerName.length();
		for (int index = 0; index < length; ++index)
		{
			hash *= 37L;
			char c = ownerName.charAt(index);
			// Letters give 1 to 26, digits 27 to 36, other characters 0, e.g. "z9" gives 26 * 37 +
			// 36 = 998.
			if (c >= 'A' && c <= 'Z') hash += (long)(c + 1 - 65);
			else if (c >= 'a' && c <= 'z') hash += (long)(c + 1 - 97);
			else if (c >= '0' && c <= '9') hash += (long)(c + 27 - 48);

			if (hash >= 177917621779460413L) break;
		}

		while (0L == hash % 37L && hash != 0L) hash /= 37L;

		String decoded = IndexedPriorityQueue.decodeName(hash);
		if (decoded == null) decoded = "";
		chat.owner = decoded;
	}

	/**
	 * Same handling as readMemberPacketChecked on this chat, except for how the rank byte is read.
	 */
	public final void readMemberUpdate(Buffer buffer, int guard)
	{
		try
		{
			SanitizedText key = new SanitizedText(buffer.readString((byte) 6), this.client);
			int world = Buffer.readUnsignedShortStatic(buffer, 1885479995);
			// Here the rank byte is read with readByteOffset.
			byte rankByte = buffer.readByteOffset(176581882);
			int removing = 0;
			// -128 still marks a leave, compared against the value readByteOffset returns.
			if (-128 == rankByte)
			{
				if (guard == 65280) throw new IllegalStateException();
				removing = 1;
			}

			if (removing != 0)
			{
				if (this.size(-1249967142) == 0)
				{
					if (guard == 65280) throw new IllegalStateException();
					return;
				}

				ChatMember member = (ChatMember)NodeTable.lookupNodeStatic(this, key, 1157488118);
				if (member != null)
				{
					if (guard == 65280) return;
					if (member.getWorld((byte) 98) == world)
					{
						if (guard == 65280) throw new IllegalStateException();
						this.removeNode(member, (byte) 9);
					}
				}
			}
			else
			{
				buffer.readString((byte) 6);
				ChatMember member = (ChatMember)NodeTable.lookupNodeStatic(this, key, -938150552);
				if (member == null)
				{
					if (guard == 65280) throw new IllegalStateException();
					// Past the scaled capacity, unknown names are not added.
					if (this.size(-777061803) > -1238242905 * this.capacity) return;
					member = (ChatMember)NodeTable.addOrFail(this, key, (byte) -49);
				}

				member.setWorld(world, (this.sequence += 208781235) * -1124530309 - 1, 373142091);
				member.chatRank = 2975757 * rankByte;
				this.updateLocalRank(member, -624762292);
			}
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, "ro.ao(" + ')');
		}
	}

	/**
	 * Same handling as readMemberUpdate, with the rank byte taken from readSubtractedByteFrom128.
	 */
	public final void readMemberUpdateAlt(Buffer buffer, int guard)
	{
		try
		{
			SanitizedText key = new SanitizedText(buffer.readString((byte) 6), client);
			int world = Buffer.readUnsignedShortStatic(buffer, 1885479995);
			byte rankByte = buffer.readSubtractedByteFrom128(176581882);
			int removing = 0;
			// The leave test compares the value readSubtractedByteFrom128 returns with -128.
			if (-128 == rankByte)
			{
				if (guard == 65280) throw new IllegalStateException();
				removing = 1;
			}

			if (removing != 0)
			{
				if (this.size(-1249967142) == 0)
				{
					if (guard == 65280) throw new IllegalStateException();
					return;
				}

				ChatMember member = (ChatMember)NodeTable.lookupNodeStatic(this, key, 1157488118);
				if (member != null)
				{
					if (guard == 65280) return;
					if (member.getWorld((byte) 98) == world)
					{
						if (guard == 65280) throw new IllegalStateException();
						this.removeNode(member, (byte) 9);
					}
				}
			}
			else
			{
				buffer.readString((byte) 6);
				ChatMember member = (ChatMember)NodeTable.lookupNodeStatic(this, key, -938150552);
				if (member == null)
				{
					if (guard == 65280) throw new IllegalStateException();
					if (this.size(-777061803) > -1238242905 * this.capacity) return;
					member = (ChatMember)NodeTable.addOrFail(this, key, (byte) -49);
				}

				member.setWorld(world, (this.sequence += 208781235) * -1124530309 - 1, 373142091);
				member.chatRank = 2975757 * rankByte;
				this.updateLocalRank(member, -624762292);
			}
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, "ro.ao(" + ')');
		}
	}

	/**
	 * Calls resetState on each member; a guard at or below 2 throws before the first member when
	 * the table is not empty, and the exception is wrapped.
	 */
	public final void clearMembers(byte guard)
	{
		try
		{
			for (int index = 0; index < this.size(1742530585); ++index)
			{
				if (guard <= 2) throw new IllegalStateException();
				ChatMember member = (ChatMember)this.getNodeAt(index, (short)192);
				member.resetState(-1828947907);
			}
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, "ro.ak(" + ')');
		}
	}
}
