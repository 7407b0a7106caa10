package unnamed;

import java.net.URL;
import java.util.EnumSet;

import net.runelite.api.World;
import net.runelite.api.WorldType;
import net.runelite.api.events.WorldListLoad;

public class WorldEntry implements World
{
	static final int ONE = 1;
	static final int ANOTHER_VALUE = 1;
	static final int MAX_FLAG_MASK = 253;
	static final int SECOND_SORT_KEY = 2;
	static final int LAST_SORT_KEY = 3;
	static final int DEFAULT_VALUE = 1;

	static FileStore worldStore;
	static int worldCount;
	static WorldEntry[] worlds;
	
    static int cursor = 0;
    static int[] sortKeys = { 0, 1, 2, 3 };
    static int[] sortOrders = { 1, 1, 1, 1 };

	int index;
	String activity;
	int playerCount;
	int location;
	int worldId;
	int flags;
	String address;
	
	static boolean fetchWorldList()
    {
		try
		{
			if (WorldListHolder.loader == null)
			{
				WorldListHolder.loader = HttpLoader.instance.request(new URL(WorldConfig.debugTag), -1213996896);
				return false;
			}
			else if (!WorldListHolder.loader.isStale(-685308297))
			{
				return false;
			}
			else
			{
				byte[] data = UrlResource.getCachedBytes(WorldListHolder.loader, 2133002617);
				Buffer buffer = new Buffer(data);
				Buffer.readIntStaticChecked(buffer, -303181858);
				worldCount = Buffer.readUnsignedShortStatic(buffer, 222395447) * 1246671811;
				worlds = new WorldEntry[718755051 * worldCount];
				for (int i = 0; i < 718755051 * worldCount; i++)
				{
					WorldEntry entry = worlds[i] = new WorldEntry();
					entry.worldId = 702905091 * Buffer.readUnsignedShortStatic(buffer, -1496249485);
					entry.flags = -1880337577 * Buffer.readIntStaticChecked(buffer, -996132695);
					entry.address = buffer.readString((byte) 6);
					entry.activity = buffer.readString((byte) 6);
					entry.location = 1943357229 * buffer.readUnsignedByte((byte) -4);
					entry.playerCount = 1823125251 * buffer.readShort(-38137386);
					entry.index = i * -1748006293;
				}
				Bounds2D.sortByKeys(worlds, 0, worlds.length - 1, sortKeys, sortOrders, (short) 27202);
				WorldListHolder.loader = null;
				return true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			WorldListHolder.loader = null;
			return false;
		}
    }
	
	static boolean fetchWorldListAgain()
	{
		try
		{
			if (WorldListHolder.loader == null)
			{
				WorldListHolder.loader = HttpLoader.instance.request(new URL(WorldConfig.debugTag), 2074827699);
				return false;
			}
			else if (!WorldListHolder.loader.isStale(1579624909))
			{
				return false;
			}
			else
			{
				byte[] data = UrlResource.getCachedBytes(WorldListHolder.loader, 2032819724);
				Buffer buffer = new Buffer(data);
				Buffer.readIntStaticChecked(buffer, -1560162493);
				worldCount = 1246671811 * Buffer.readUnsignedShortStatic(buffer, -56468510);
				worlds = new WorldEntry[718755051 * worldCount];
				for (int i = 0; i < 718755051 * worldCount; i++)
				{
					WorldEntry entry = worlds[i] = new WorldEntry();
					entry.worldId = 702905091 * Buffer.readUnsignedShortStatic(buffer, 168226241);
					entry.flags = -1880337577 * Buffer.readIntStaticChecked(buffer, -155007980);
					entry.address = buffer.readString((byte) 6);
					entry.activity = buffer.readString((byte) 6);
					entry.location = 1943357229 * buffer.readUnsignedByte((byte) -28);
					entry.playerCount = 1823125251 * buffer.readShort(1628092586);
					entry.index = i * -1748006293;
				}
				Bounds2D.sortByKeys(worlds, 0, worlds.length - 1, sortKeys, sortOrders, (short) 2428);
				WorldListHolder.loader = null;
				return true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			WorldListHolder.loader = null;
			return false;
		}
	}

	WorldEntry()
	{
	}
	
	public static boolean isEmptyEntry(SequenceState holder)
	{
		return (null == holder.sequence || holder.sequence.isReady(1097023904));
	}
	
	public static int getNodeId(ClanSettings buffer)
	{
		return buffer.cap * 1523990347;
	}
	
	public static int toBitValue(int flag, byte check)
	{
		try
		{
			if (0 != flag)
			{
				if (check <= 2)
				{
					throw new IllegalStateException();
				}

				if (1 != flag)
				{
					return -1;
				}

				if (check <= 2)
				{
					throw new IllegalStateException();
				}
			}

			return 0;
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, new StringBuilder().append("cn.ag(").append(')').toString());
		}
	}
	
	public static boolean isPrintableChar(char ch, byte check)
	{
		try
		{
			if (ch >= 32)
			{
				if (check >= 1)
				{
					throw new IllegalStateException();
				}

				if (ch < 127)
				{
					return true;
				}
			}

			if (ch > 127)
			{
				if (check >= 1)
				{
					throw new IllegalStateException();
				}

				if (ch < 160)
				{
					return true;
				}

				if (check >= 1)
				{
					throw new IllegalStateException();
				}
			}

			if (ch > 160)
			{
				if (check >= 1)
				{
					throw new IllegalStateException();
				}

				if (ch <= 255)
				{
					if (check >= 1)
					{
						throw new IllegalStateException();
					}

					return true;
				}
			}

			if ('\u0000' != ch)
			{
				if (check >= 1)
				{
					throw new IllegalStateException();
				}

				char[] chars = Cp1252Chars.chars;
				for (int i = 0; i < chars.length; ++i)
				{
					if (chars[i] == ch)
					{
						if (check >= 1)
						{
							throw new IllegalStateException();
						}

						return true;
					}
				}
			}

			return false;
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, new StringBuilder().append("cn.ae(").append(')').toString());
		}
	}
	
	public static int compareEntries(FlagComparator comparator, Object sort, Object self)
	{
		if (comparator == null)
		{
			comparator.compareNodes(sort, sort);
		}

		Node helper = (Node)sort;
		Node helper1 = (Node)self;
		return comparator.compareInternal(helper, helper1, 652186204);
	}
	
	static int parseRadix(CharSequence string, int radix, boolean allowPlus, short check)
	{
		try
		{
			if (radix < 2 || radix > 36)
			{
				throw new IllegalArgumentException("" + radix);
			}

			boolean flag = false;
			boolean flag1 = false;
			int int1 = 0;
			int length = string.length();
			for (int i = 0; i < length; ++i)
			{
				if (check <= 2048)
				{
					throw new IllegalStateException();
				}

				int ch = string.charAt(i);
				if (0 == i)
				{
					if (ch == '-')
					{
						flag = true;
						continue;
					}

					if (ch == '+' && allowPlus)
					{
						continue;
					}
				}

				int int2 = 0;
				if (ch >= '0' && ch <= '9')
				{
					int2 = ch - '0';
				}
				else if (ch >= 'A' && ch <= 'Z')
				{
					int2 = ch - '7';
				}
				else if (ch >= 'a' && ch <= 'z')
				{
					int2 = ch - 'W';
				}
				else
				{
					throw new NumberFormatException();
				}

				if (int2 >= radix)
				{
					throw new NumberFormatException();
				}

				if (flag)
				{
					int2 = -int2;
				}

				int i2 = radix * int1 + int2;
				if (i2 / radix != int1)
				{
					throw new NumberFormatException();
				}

				int1 = i2;
				flag1 = true;
			}

			if (!flag1)
			{
				if (check <= 2048)
				{
					throw new IllegalStateException();
				}

				throw new NumberFormatException();
			}
			else
			{
				return int1;
			}
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, new StringBuilder().append("cn.ap(").append(')').toString());
		}
	}
	
	public static boolean isFlaggedWorldLevel(WorldEntry entry, byte flag)
	{
		if (entry == null)
		{
			return entry.hasFlagSeven(flag);
		}

		try
		{
			boolean result;
			if ((ModifierFlags.BIT_1_DEFAULT.getMaskC(-863907095) & entry.flags * -518633369) != 0)
			{
				if (flag <= 1)
				{
					throw new IllegalStateException();
				}

				result = true;
			}
			else
			{
				result = false;
			}

			return result;
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, new StringBuilder().append("cn.aq(").append(')').toString());
		}
	}

	public static boolean isFlaggedWorldMode(WorldEntry entry, byte flag)
	{
		if (entry == null)
		{
			return entry.hasFlagNine(flag);
		}

		try
		{
			boolean result;
			if ((ModifierFlags.BIT_2.getMaskC(1057201717) & entry.flags * -518633369) != 0)
			{
				if (flag >= 3)
				{
					throw new IllegalStateException();
				}

				result = true;
			}
			else
			{
				result = false;
			}

			return result;
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, new StringBuilder().append("cn.ak(").append(')').toString());
		}
	}
	
	public static boolean isFlaggedWorldIndex(WorldEntry entry, int flag)
	{
		if (entry == null)
		{
			return entry.hasFlagEight(flag);
		}

		try
		{
			return (ModifierFlags.BIT_8.getMaskC(-279096632) & entry.flags * -518633369) != 0;
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, new StringBuilder().append("cn.ar(").append(')').toString());
		}
	}

    public static boolean isFlaggedWorld(WorldEntry entry)
    {
      if (entry == null)
      {
        entry.hasFlagEleven();
      }
      return (ModifierFlags.BIT_1.getMaskC(905976989) & entry.flags * -518633369) != 0;
    }

	public static boolean isFlaggedWorldChecked(WorldEntry entry)
	{
		if (entry == null)
		{
			return entry.hasFlagTwentySeven();
		}
		else
		{
			return (ModifierFlags.BIT_1.getMaskC(1019034803) & entry.flags * -518633369) != 0;
		}
	}
	
	static WorldEntry firstWorld() {
		cursor = 0;
		return nextWorld();
	}
	
	static WorldEntry nextWorld() {
		return !(cursor * 1957641069 < worldCount * 718755051) ? null : worlds[(cursor += 1824327269) * 1957641069 - 1];
    }
    
    static WorldEntry skipWorld() {
    	return !(cursor * 1957641069 < worldCount * 718755051) ? null : worlds[(cursor += 1824327269) * 1957641069 - 1];
	}
    
    static WorldEntry stepWorld() {
    	return !(cursor * 1957641069 < worldCount * 718755051) ? null : worlds[(cursor += 1824327269) * 1957641069 - 1];
	}
	
	static WorldEntry rewindWorld()
	{
		cursor = 0;
        return nextWorld();
	}
	
	static WorldEntry resetWorld()
	{
		cursor = 0;
        return nextWorld();
	}
	
	static WorldEntry moveWorld()
	{
		return !(cursor * 1957641069 < worldCount * 718755051) ? null : worlds[(cursor += 1824327269) * 1957641069 - 1];
	}
	
	static WorldEntry previousWorld() {
		return !(cursor * 1957641069 < worldCount * 718755051) ? null : worlds[((cursor -= 1824327269) * 1957641069 - 1)];
	}
	
	static WorldEntry advanceWorld()
	{
		return !(cursor * 1957641069 < worldCount * 718755051) ? null : worlds[(cursor += 1824327269) * 1957641069 - 1];
	}

	// Posts WorldListLoad when this entry is the last one of the client's world list
	public void postWorldListLoad(int ignored)
	{
		WorldEntry[] worlds = client.instance.getWorldList();
		if (null != worlds && worlds.length > 0 && worlds[worlds.length - 1] == this)
		{
			WorldListLoad event = new WorldListLoad(worlds);
			client.instance.getCallbacks().post(event);
		}

	}

	static void setSortKey(int sortKey, int sortOrder)
    {
        int[] newSortKeys = new int[4];
        int[] newSortOrders = new int[4];
        newSortKeys[0] = sortKey;
        newSortOrders[0] = sortOrder;
        int offset = 1;

        for (int i = 0; i < 4; ++i)
        {
            if (sortKey != sortKeys[i])
            {
                newSortKeys[offset] = sortKeys[i];
                newSortOrders[offset] = sortOrders[i];
                ++offset;
            }
        }

        sortKeys = newSortKeys;
        sortOrders = newSortOrders;
        Bounds2D.sortByKeys(worlds, 0, worlds.length - 1, sortKeys, sortOrders, (short)9355);
    }

	static void resetSortKey(int sortKey, int sortOrder)
	{
        int[] newSortKeys = new int[4];
        int[] newSortOrders = new int[4];
        newSortKeys[0] = sortKey;
        newSortOrders[0] = sortOrder;
        int offset = 1;

        for (int i = 0; i < 4; ++i)
        {
            if (sortKey != sortKeys[i])
            {
                newSortKeys[offset] = sortKeys[i];
                newSortOrders[offset] = sortOrders[i];
                ++offset;
            }
        }

        sortKeys = newSortKeys;
        sortOrders = newSortOrders;
        Bounds2D.sortByKeys(worlds, 0, worlds.length - 1, sortKeys, sortOrders, (short)22604);
	}
	
	static void sortByKeyOne(int sortKey, boolean sortOrderA, int sortKeyB, boolean sortOrderB)
    {
        if (null != worlds)
        {
            quickSortWorlds(0, worlds.length - 1, sortKey, sortOrderA, sortKeyB, sortOrderB);
        }
    }

    static void sortByKeyTwo(int sortKey, boolean sortOrderA, int sortKeyB, boolean sortOrderB)
    {
        if (null != worlds)
        {
            quickSortWorlds(0, worlds.length - 1, sortKey, sortOrderA, sortKeyB, sortOrderB);
        }
    }

    static void sortByKeyThree(int sortKey, boolean sortOrderA, int sortKeyB, boolean sortOrderB)
    {
        if (null != worlds)
        {
            quickSortWorlds(0, worlds.length - 1, sortKey, sortOrderA, sortKeyB, sortOrderB);
        }
    }

    static void sortByKeyFour(int sortKey, boolean sortOrderA, int sortKeyB, boolean sortOrderB)
    {
        if (null != worlds)
        {
            quickSortWorlds(0, worlds.length - 1, sortKey, sortOrderA, sortKeyB, sortOrderB);
        }
    }
    
    @Override
    public EnumSet getTypes()
	{
		return WorldType.fromMask(getFlags());
	}

	public int getFlags()
	{
		return flags * -518633369;
	}

	@Override
	public void setTypes(EnumSet types)
	{
		setFlags(WorldType.toMask(types));
	}
	
	@Override
	public int getId()
	{
		return worldId * -1624029269;
	}

	@Override
	public void setId(int id)
	{
		worldId = id * 702905091;
	}
	
	@Override
	public int getPlayerCount()
	{
		return playerCount * 1049277355;
	}

	@Override
	public void setPlayerCount(int count)
	{
		playerCount = 1823125251 * count;
	}
	
	@Override
	public int getLocation()
	{
		return 1063362725 * location;
	}

	@Override
	public void setLocation(int newLocation)
	{
		location = newLocation * 1943357229;
	}
	
    @Override
    public int getIndex()
	{
        return 237621827 * index;
	}

	@Override
	public void setIndex(int newIndex)
	{
        index = -1748006293 * newIndex;
	}
	
	@Override
	public String getAddress()
	{
		return address;
	}

	@Override
	public void setAddress(String newAddress)
	{
		address = newAddress;
	}
	
	@Override
	public String getActivity()
	{
		return activity;
	}

	@Override
	public void setActivity(String newActivity)
	{
		activity = newActivity;
	}
	
	public void setFlags(int mask)
	{
		flags = mask * -1880337577;
	}

	boolean hasFlagOne(byte flag)
	{
		try
		{
			boolean result;
			if ((ModifierFlags.BIT_1.getMaskC(1739683662) & flags * -518633369) != 0)
			{
				if (flag != 0)
				{
					throw new IllegalStateException();
				}

				result = true;
			}
			else
			{
				result = false;
			}

			return result;
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, new StringBuilder().append("cn.av(").append(')').toString());
		}
	}

	boolean hasFlagTwo(int flag)
	{
		try
		{
			boolean result;
			if ((ModifierFlags.BIT_25.getMaskC(-107774617) & flags * -518633369) != 0)
			{
				if (flag != 211847852)
				{
					throw new IllegalStateException();
				}

				result = true;
			}
			else
			{
				result = false;
			}

			return result;
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, new StringBuilder().append("cn.az(").append(')').toString());
		}
	}

	boolean hasFlagThree(int ignored)
	{
		try
		{
			return (ModifierFlags.BIT_30.getMaskC(50157949) & -518633369 * flags) != 0;
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, new StringBuilder().append("cn.am(").append(')').toString());
		}
	}

	boolean hasFlagFour(byte flag)
	{
		try
		{
			boolean result;
			if ((ModifierFlags.BIT_27.getMaskC(-750384224) & -518633369 * flags) != 0)
			{
				if (flag <= 28)
				{
					throw new IllegalStateException();
				}

				result = true;
			}
			else
			{
				result = false;
			}

			return result;
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, new StringBuilder().append("cn.ad(").append(')').toString());
		}
	}

	boolean hasFlagFive(int flag)
	{
		try
		{
			boolean result;
			if ((ModifierFlags.BIT_3.getMaskC(979836215) & flags * -518633369) != 0)
			{
				if (flag >= 2083081744)
				{
					throw new IllegalStateException();
				}

				result = true;
			}
			else
			{
				result = false;
			}

			return result;
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, new StringBuilder().append("cn.ab(").append(')').toString());
		}
	}

	boolean hasFlagSix(byte flag)
	{
		try
		{
			boolean result;
			if ((ModifierFlags.BIT_16.getMaskC(1355027454) & flags * -518633369) != 0)
			{
				if (flag >= 0)
				{
					throw new IllegalStateException();
				}

				result = true;
			}
			else
			{
				result = false;
			}

			return result;
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, new StringBuilder().append("cn.ao(").append(')').toString());
		}
	}
    
	boolean hasFlagSeven(byte flag)
	{
		try
		{
			boolean result;
			if ((ModifierFlags.BIT_1.getMaskC(1355027454) & flags * -518633369) != 0)
			{
				if (flag >= 0)
				{
					throw new IllegalStateException();
				}

				result = true;
			}
			else
			{
				result = false;
			}

			return result;
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, new StringBuilder().append("cn.ao(").append(')').toString());
		}
	}
    
	boolean hasFlagEight(int flag)
	{
		try
		{
			boolean result;
			if ((ModifierFlags.BIT_29.getMaskC(979836215) & flags * -518633369) != 0)
			{
				if (flag >= 2083081744)
				{
					throw new IllegalStateException();
				}

				result = true;
			}
			else
			{
				result = false;
			}

			return result;
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, new StringBuilder().append("cn.ab(").append(')').toString());
		}
	}

	boolean hasFlagNine(byte flag)
	{
		try
		{
			boolean result;
			if ((ModifierFlags.BIT_25.getMaskC(1057201717) & flags * -518633369) != 0)
			{
				if (flag >= 3)
				{
					throw new IllegalStateException();
				}

				result = true;
			}
			else
			{
				result = false;
			}

			return result;
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, new StringBuilder().append("cn.ak(").append(')').toString());
		}
	}
    
	boolean hasFlagTen(int flag)
	{
		try
		{
			boolean result;
			if ((ModifierFlags.BIT_29.getMaskC(149797716) & -518633369 * flags) != 0)
			{
				if (flag == -1042213027)
				{
					throw new IllegalStateException();
				}

				result = true;
			}
			else
			{
				result = false;
			}

			return result;
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, new StringBuilder().append("cn.ac(").append(')').toString());
		}
	}

	boolean hasFlagEleven()
	{
        return (ModifierFlags.BIT_10.getMaskC(905976989) & flags * -518633369) != 0;
	}

    boolean hasFlagTwelve()
    {
        return (ModifierFlags.BIT_8.getMaskC(-860313311) & flags * -518633369) != 0;
    }

	boolean hasFlagThirteen()
	{
        return (ModifierFlags.BIT_27.getMaskC(-118730966) & -518633369 * flags) != 0;
	}

	boolean hasFlagFourteen()
	{
        return (ModifierFlags.BIT_8.getMaskC(-491576345) & flags * -518633369) != 0;
	}

	boolean hasFlagFifteen()
	{
        return (ModifierFlags.BIT_16.getMaskC(-368689145) & flags * -518633369) != 0;
	}

	boolean hasFlagSixteen()
	{
        return (ModifierFlags.BIT_16.getMaskC(-36913786) & flags * -518633369) != 0;
	}

	boolean hasFlagSeventeen()
	{
        return (ModifierFlags.BIT_16.getMaskC(641491335) & flags * -518633369) != 0;
	}

	boolean hasFlagEighteen()
	{
        return (ModifierFlags.BIT_1.getMaskC(956011777) & flags * -518633369) != 0;
	}

	boolean hasFlagNineteen()
	{
		return (ModifierFlags.BIT_25.getMaskC(-431238014) & flags * -518633369) != 0;
	}

	boolean hasFlagTwenty()
	{
        return (ModifierFlags.BIT_2.getMaskC(481566586) & flags * -518633369) != 0;
	}

	boolean hasFlagTwentyOne()
	{
        return (ModifierFlags.BIT_3.getMaskC(1566201461) & flags * -518633369) != 0;
	}

	boolean hasFlagTwentyTwo()
	{
        return (ModifierFlags.BIT_29.getMaskC(2101966291) & -518633369 * flags) != 0;
	}

	boolean hasFlagTwentyThree()
	{
        return (ModifierFlags.BIT_29.getMaskC(944246712) & -518633369 * flags) != 0;
	}

	boolean hasFlagTwentyFour()
	{
        return (ModifierFlags.BIT_29.getMaskC(1030033132) & -518633369 * flags) != 0;
	}

	boolean hasFlagTwentyFive()
	{
		return (ModifierFlags.BIT_25.getMaskC(149465513) & flags * -518633369) != 0;
	}

	boolean hasFlagTwentySix()
	{
        return (ModifierFlags.BIT_30.getMaskC(2147066022) & -518633369 * flags) != 0;
	}

	boolean hasFlagTwentySeven()
	{
        return (ModifierFlags.BIT_8.getMaskC(395595583) & flags * -518633369) != 0;
	}

	boolean hasFlagTwentyEight()
	{
        return (ModifierFlags.BIT_8.getMaskC(2024161180) & flags * -518633369) != 0;
	}

	boolean hasFlagTwentyNine()
	{
		return (ModifierFlags.BIT_16.getMaskC(139765122) & flags * -518633369) != 0;
	}

	boolean hasFlagThirty()
	{
        return (ModifierFlags.BIT_8.getMaskC(284479205) & flags * -518633369) != 0;
	}

	boolean hasFlagThirtyOne()
	{
        return (ModifierFlags.BIT_2.getMaskC(241491031) & flags * -518633369) != 0;
	}

	// Quicksort over up to four keys; ties on one key fall through to the next
	static void sortWorlds(WorldEntry[] entries, int low, int high, int[] keys, int[] orders) {
        if (low < high)
        {
            int i = low - 1;
            int j = 1 + high;
            int k = (high + low) / 2;
            WorldEntry worldTwo = entries[k];
            entries[k] = entries[low];
            entries[low] = worldTwo;

            while (i < j)
            {
                boolean loopy = true;

                do
                {
                    --j;

                    for (int loopy2 = 0; loopy2 < 4; ++loopy2)
                    {
                        int x, y;
                        if (2 == keys[loopy2])
                        {
                            x = entries[j].index * 237621827;
                            y = worldTwo.index * 237621827;
                        }
                        else if (1 * DEFAULT_VALUE == keys[loopy2])
                        {
                            x = 1049277355 * entries[j].playerCount;
                            y = 1049277355 * worldTwo.playerCount;
                            if (-1 == x && 1 == orders[loopy2])
                            {
                                x = 2001 * 1;
                            }

                            if (-1 == y && 1 == orders[loopy2])
                            {
                                y = 2001 * 1;
                            }
                        }
                        else if (3 * 1 == keys[loopy2])
                        {
                            x = isFlaggedWorldLevel(entries[j], (byte) 5) ? DEFAULT_VALUE : 0;
                            y = isFlaggedWorldLevel(worldTwo, (byte) 122) ? DEFAULT_VALUE : 0;
                        }
                        else
                        {
                            x = -1624029269 * entries[j].worldId;
                            y = worldTwo.worldId * -1624029269;
                        }

                        if (x == y)
                        {
                            if (3 == loopy2)
                            {
                                loopy = false;
                            }

                        }
                        else
                        {
                            if ((1 != orders[loopy2] || x <= y) && (0 != orders[loopy2] || x >= y))
                            {
                                loopy = false;
                            }

                            break;
                        }
                    }
                }
                while (loopy);

                boolean loopy3 = true;

                do
                {
                    ++i;

                    for (int k2 = 0; k2 < 4; ++k2)
                    {
                        int l2, i3;
                        if (keys[k2] == 2 * DEFAULT_VALUE)
                        {
                            l2 = 237621827 * entries[i].index;
                            i3 = worldTwo.index * 237621827;
                        }
                        else if (keys[k2] == 1 * DEFAULT_VALUE)
                        {
                            l2 = 1049277355 * entries[i].playerCount;
                            i3 = 1049277355 * worldTwo.playerCount;
                            if (-1 == l2 && orders[k2] == 1 * DEFAULT_VALUE)
                            {
                                l2 = 2001 * DEFAULT_VALUE;
                            }

                            if (i3 == -1 && orders[k2] == 1 * DEFAULT_VALUE)
                            {
                                i3 = 2001 * DEFAULT_VALUE;
                            }
                        }
                        else if (3 * 1 == keys[k2])
                        {
                            l2 = isFlaggedWorldLevel(entries[i], (byte) 84) ? DEFAULT_VALUE : 0;
                            i3 = isFlaggedWorldLevel(worldTwo, (byte) 30) ? DEFAULT_VALUE : 0;
                        }
                        else
                        {
                            l2 = entries[i].worldId * -1624029269;
                            i3 = -1624029269 * worldTwo.worldId;
                        }

                        if (i3 == l2)
                        {
                            if (3 * DEFAULT_VALUE == k2)
                            {
                                loopy3 = false;
                            }

                        }
                        else
                        {
                            if ((orders[k2] != DEFAULT_VALUE || l2 >= i3) && (0 != orders[k2] || l2 <= i3))
                            {
                                loopy3 = false;
                            }

                            break;
                        }
                    }
                }
                while (loopy3);

                if (i < j)
                {
                    WorldEntry world_ = entries[i];
                    entries[i] = entries[j];
                    entries[j] = world_;
                }
            }

            Bounds2D.sortByKeys(entries, low, j, keys, orders, (short)3162);
            Bounds2D.sortByKeys(entries, 1 + j, high, keys, orders, (short)18739);
        }
    }

    static void sortWorldsAlt(WorldEntry[] entries, int low, int high, int[] keys, int[] orders)
    {
        if (low < high)
        {
            int i = low - 1;
            int j = 1 + high;
            int k = (high + low) / 2;
            WorldEntry worldTwo = entries[k];
            entries[k] = entries[low];
            entries[low] = worldTwo;

            while (i < j)
            {
                boolean loopy = true;

                do
                {
                    --j;

                    for (int loopy2 = 0; loopy2 < 4; ++loopy2)
                    {
                        int x, y;
                        if (2 == keys[loopy2])
                        {
                            x = entries[j].index * 237621827;
                            y = worldTwo.index * 237621827;
                        }
                        else if (1 * DEFAULT_VALUE == keys[loopy2])
                        {
                            x = 1049277355 * entries[j].playerCount;
                            y = 1049277355 * worldTwo.playerCount;
                            if (-1 == x && 1 == orders[loopy2])
                            {
                                x = 2001 * 1;
                            }

                            if (-1 == y && 1 == orders[loopy2])
                            {
                                y = 2001 * 1;
                            }
                        }
                        else if (3 * 1 == keys[loopy2])
                        {
                            x = isFlaggedWorldLevel(entries[j], (byte) 111) ? DEFAULT_VALUE : 0;
                            y = isFlaggedWorldLevel(worldTwo, (byte) 8) ? DEFAULT_VALUE : 0;
                        }
                        else
                        {
                            x = -1624029269 * entries[j].worldId;
                            y = worldTwo.worldId * -1624029269;
                        }

                        if (x == y)
                        {
                            if (3 == loopy2)
                            {
                                loopy = false;
                            }

                        }
                        else
                        {
                            if ((1 != orders[loopy2] || x <= y) && (0 != orders[loopy2] || x >= y))
                            {
                                loopy = false;
                            }

                            break;
                        }
                    }
                }
                while (loopy);

                boolean loopy3 = true;

                do
                {
                    ++i;

                    for (int k2 = 0; k2 < 4; ++k2)
                    {
                        int l2, i3;
                        if (keys[k2] == 2 * DEFAULT_VALUE)
                        {
                            l2 = 237621827 * entries[i].index;
                            i3 = worldTwo.index * 237621827;
                        }
                        else if (keys[k2] == 1 * DEFAULT_VALUE)
                        {
                            l2 = 1049277355 * entries[i].playerCount;
                            i3 = 1049277355 * worldTwo.playerCount;
                            if (-1 == l2 && orders[k2] == 1 * DEFAULT_VALUE)
                            {
                                l2 = 2001 * DEFAULT_VALUE;
                            }

                            if (i3 == -1 && orders[k2] == 1 * DEFAULT_VALUE)
                            {
                                i3 = 2001 * DEFAULT_VALUE;
                            }
                        }
                        else if (3 * 1 == keys[k2])
                        {
                            l2 = isFlaggedWorldLevel(entries[i], (byte) 55) ? DEFAULT_VALUE : 0;
                            i3 = isFlaggedWorldLevel(worldTwo, (byte) 102) ? DEFAULT_VALUE : 0;
                        }
                        else
                        {
                            l2 = entries[i].worldId * -1624029269;
                            i3 = -1624029269 * worldTwo.worldId;
                        }

                        if (i3 == l2)
                        {
                            if (3 * DEFAULT_VALUE == k2)
                            {
                                loopy3 = false;
                            }

                        }
                        else
                        {
                            if ((orders[k2] != DEFAULT_VALUE || l2 >= i3) && (0 != orders[k2] || l2 <= i3))
                            {
                                loopy3 = false;
                            }

                            break;
                        }
                    }
                }
                while (loopy3);

                if (i < j)
                {
                    WorldEntry world_ = entries[i];
                    entries[i] = entries[j];
                    entries[j] = world_;
                }
            }

            Bounds2D.sortByKeys(entries, low, j, keys, orders, (short)6272);
            Bounds2D.sortByKeys(entries, 1 + j, high, keys, orders, (short)11316);
        }
    }
    
	static int compareWorlds(WorldEntry entryOne, WorldEntry entryTwo, int key, boolean descending)
	{
        if (key == 1)
        {
            int j2 = 1049277355 * entryOne.playerCount;
            int j = 1049277355 * entryTwo.playerCount;
            if (!descending)
            {
                if (j2 == -1)
                {
                    j2 = 2001;
                }

                if (-1 == j)
                {
                    j = 2001;
                }
            }

            return j2 - j;
        }
        else if (key == 2)
        {
            return entryOne.location * 1063362725 - entryTwo.location * 1063362725;
        }
        else if (3 == key)
        {
            if (entryOne.activity.equals("-"))
            {
                if (entryTwo.activity.equals("-"))
                {
                    return 0;
                }
                else
                {
                    return descending ? -1 : 1;
                }
            }
            else if (entryTwo.activity.equals("-"))
            {
                return descending ? 1 : -1;
            }
            else
            {
                return entryOne.activity.compareTo(entryTwo.activity);
            }
        }
        else if (key == 4)
        {
            return entryOne.hasFlagFive(-1958756467) ? (entryTwo.hasFlagFive(1580131508) ? 0 : 1) : (entryTwo.hasFlagFive(-259075849) ? -1 : 0);
        }
        else if (5 == key)
        {
            return entryOne.hasFlagOne((byte) 0) ? (entryTwo.hasFlagOne((byte) 0) ? 0 : 1) : (entryTwo.hasFlagOne((byte) 0) ? -1 : 0);
        }
        else if (key == 6)
        {
            return isFlaggedWorldMode(entryOne, (byte) -105) ? (isFlaggedWorldMode(entryTwo, (byte) -82) ? 0 : 1) : (isFlaggedWorldMode(entryTwo, (byte) -55) ? -1 : 0);
        }
        else if (key == 7)
        {
            return isFlaggedWorldLevel(entryOne, (byte) 84) ? (isFlaggedWorldLevel(entryTwo, (byte) 109) ? 0 : 1) : (isFlaggedWorldLevel(entryTwo, (byte) 33) ? -1 : 0);
        }
        else
        {
            return -1624029269 * entryOne.worldId - -1624029269 * entryTwo.worldId;
        }
    }

    static int compareWorldsAlt(WorldEntry entryOne, WorldEntry entryTwo, int key, boolean descending)
    {
        if (key == 1)
        {
            int j2 = 1049277355 * entryOne.playerCount;
            int j = 1049277355 * entryTwo.playerCount;
            if (!descending)
            {
                if (j2 == -1)
                {
                    j2 = 2001;
                }

                if (-1 == j)
                {
                    j = 2001;
                }
            }

            return j2 - j;
        }
        else if (key == 2)
        {
            return entryOne.location * 1063362725 - entryTwo.location * 1063362725;
        }
        else if (3 == key)
        {
            if (entryOne.activity.equals("-"))
            {
                if (entryTwo.activity.equals("-"))
                {
                    return 0;
                }
                else
                {
                    return descending ? -1 : 1;
                }
            }
            else if (entryTwo.activity.equals("-"))
            {
                return descending ? 1 : -1;
            }
            else
            {
                return entryOne.activity.compareTo(entryTwo.activity);
            }
        }
        else if (key == 4)
        {
            return entryOne.hasFlagFive(485666226) ? (entryTwo.hasFlagFive(1439172973) ? 0 : 1) : (entryTwo.hasFlagFive(-501429454) ? -1 : 0);
        }
        else if (5 == key)
        {
            return entryOne.hasFlagOne((byte) 0) ? (entryTwo.hasFlagOne((byte) 0) ? 0 : 1) : (entryTwo.hasFlagOne((byte) 0) ? -1 : 0);
        }
        else if (key == 6)
        {
            return isFlaggedWorldMode(entryOne, (byte) -15) ? (isFlaggedWorldMode(entryTwo, (byte) -11) ? 0 : 1) : (isFlaggedWorldMode(entryTwo, (byte) -109) ? -1 : 0);
        }
        else if (key == 7)
        {
            return isFlaggedWorldLevel(entryOne, (byte) 67) ? (isFlaggedWorldLevel(entryTwo, (byte) 77) ? 0 : 1) : (isFlaggedWorldLevel(entryTwo, (byte) 107) ? -1 : 0);
        }
        else
        {
            return -1624029269 * entryOne.worldId - -1624029269 * entryTwo.worldId;
        }
    }

    static int compareWorldsThird(WorldEntry entryOne, WorldEntry entryTwo, int key, boolean descending)
    {
        if (key == 1)
        {
            int j2 = 1049277355 * entryOne.playerCount;
            int j = 1049277355 * entryTwo.playerCount;
            if (!descending)
            {
                if (j2 == -1)
                {
                    j2 = 2001;
                }

                if (-1 == j)
                {
                    j = 2001;
                }
            }

            return j2 - j;
        }
        else if (key == 2)
        {
            return entryOne.location * 1063362725 - entryTwo.location * 1063362725;
        }
        else if (3 == key)
        {
            if (entryOne.activity.equals("-"))
            {
                if (entryTwo.activity.equals("-"))
                {
                    return 0;
                }
                else
                {
                    return descending ? -1 : 1;
                }
            }
            else if (entryTwo.activity.equals("-"))
            {
                return descending ? 1 : -1;
            }
            else
            {
                return entryOne.activity.compareTo(entryTwo.activity);
            }
        }
        else if (key == 4)
        {
            return entryOne.hasFlagFive(-877907803) ? (entryTwo.hasFlagFive(86392562) ? 0 : 1) : (entryTwo.hasFlagFive(-100665644) ? -1 : 0);
        }
        else if (5 == key)
        {
            return entryOne.hasFlagOne((byte) 0) ? (entryTwo.hasFlagOne((byte) 0) ? 0 : 1) : (entryTwo.hasFlagOne((byte) 0) ? -1 : 0);
        }
        else if (key == 6)
        {
            return isFlaggedWorldMode(entryOne, (byte) -108) ? (isFlaggedWorldMode(entryTwo, (byte) -114) ? 0 : 1) : (isFlaggedWorldMode(entryTwo, (byte) -121) ? -1 : 0);
        }
        else if (key == 7)
        {
            return isFlaggedWorldLevel(entryOne, (byte) 90) ? (isFlaggedWorldLevel(entryTwo, (byte) 74) ? 0 : 1) : (isFlaggedWorldLevel(entryTwo, (byte) 12) ? -1 : 0);
        }
        else
        {
            return -1624029269 * entryOne.worldId - -1624029269 * entryTwo.worldId;
        }
    }
    
    static void quickSortWorlds(int low, int high, int primaryKey, boolean descending, int sortKey, boolean sortOrder)
    {
        if (low < high)
        {
            int mid = (low + high) / 2;
            int start = low;
            WorldEntry pivotEntry = worlds[mid];
            worlds[mid] = worlds[high];
            worlds[high] = pivotEntry;

            for (int loopy = low; loopy < high; ++loopy)
            {
                WorldEntry compare = worlds[loopy];
                int compareResult = WorldEntry.compareWorlds(compare, pivotEntry, primaryKey, descending);
                
                int mulResult;
                if (compareResult != 0)
                {
                    if (descending)
                    {
                        mulResult = -compareResult;
                    }
                    else
                    {
                        mulResult = compareResult;
                    }
                }
                else if (sortKey == -1)
                {
                    mulResult = 0;
                }
                else
                {
                    compareResult = WorldEntry.compareWorlds(compare, pivotEntry, sortKey, sortOrder);
                    if (sortOrder)
                    {
                        mulResult = -compareResult;
                    }
                    else
                    {
                        mulResult = compareResult;
                    }
                }

                if (mulResult <= 0)
                {
                    WorldEntry temp = worlds[loopy];
                    worlds[loopy] = worlds[start];
                    worlds[start++] = temp;
                }
            }

            worlds[high] = worlds[start];
            worlds[start] = pivotEntry;
            quickSortWorlds(low, start - 1, primaryKey, descending, sortKey, sortOrder);
            quickSortWorlds(start + 1, high, primaryKey, descending, sortKey, sortOrder);
        }
    }

    static void quickSortWorldsAlt(int low, int high, int primaryKey,
            boolean descending, int sortKey,
            boolean sortOrder) {
        if (low < high) {
            int mid = (low + high) / 2;
            int start = low;
            WorldEntry pivotEntry = worlds[mid];
            worlds[mid] = worlds[high];
            worlds[high] = pivotEntry;
            for (int loopy = low; loopy < high; loopy++) {
                WorldEntry compare = worlds[loopy];
                int compareResult = (WorldEntry.compareWorlds
                              (compare, pivotEntry, primaryKey, descending));
                int mulResult;
                if (compareResult != 0) {
                    if (descending) {
                        mulResult = -compareResult;
                    } else {
                        mulResult = compareResult;
                    }
                } else if (sortKey == -1) {
                    mulResult = 0;
                } else {
                    compareResult = (WorldEntry.compareWorlds
                              (compare, pivotEntry, sortKey, sortOrder));
                    if (sortOrder) {
                        mulResult = -compareResult;
                    } else {
                        mulResult = compareResult;
                    }
                }
                if (mulResult <= 0) {
                    WorldEntry temp = worlds[loopy];
                    worlds[loopy] = worlds[start];
                    worlds[start++] = temp;
                }
            }
            worlds[high] = worlds[start];
            worlds[start] = pivotEntry;
            quickSortWorlds
                (low, start - 1, primaryKey, descending, sortKey, sortOrder);
            quickSortWorlds
                (start + 1, high, primaryKey, descending, sortKey, sortOrder);
        }
    }
}
