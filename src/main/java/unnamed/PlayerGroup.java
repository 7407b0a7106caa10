/*
 * Keeps a group of ClientPlayer objects that share one template: an appearance buffer, frame data,
 * an origin and tint, a colour ramp, a move type, menu options and a tile position. Many of its
 * setters store a new template value and then push it to every member in list order. The create,
 * build and spawn methods make new players from the current template. Those players join the list
 * through addPlayer, insertPlayer, addPlayerOf or addPlayerChecked, and only the last two post a
 * spawn event and may set the static localPlayer. The tile position in state can be packed into
 * slot and unpacked again, and the Extent getters read state and slot. Chat text is written onto
 * the members and logged once to ChatHistory, and a static executeOpcode answers script opcodes
 * about trade slots, records and item flags through ScriptStack.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import net.runelite.api.events.PlayerDespawned;
import net.runelite.api.events.PlayerSpawned;

public class PlayerGroup implements Extent {
  /**
   * Single tint object that every member's setOrigin call receives; the origin setters change it
   * through set and the reset methods clear it through ColorTint.reset before pushing it to the
   * players again.
   */
  final ColorTint anchor;
  // packed copy of state; -1 once restored
  int slot;
  /**
   * Raw list that holds ClientPlayer instances only. Every loop casts each element to ClientPlayer
   * or BaseActor, so adding any other type fails at the cast.
   */
  final ArrayList players;
  /**
   * Set back to 0 by the resetSlot methods together with the frame cache, move type and overlay.
   */
  byte mode;
  /**
   * Template move type; it is copied into moveTypes[0] of each newly built player and of each
   * member on reset, and reset sets it back to ModeType.FIRST.
   */
  ModeType moveType;
  /**
   * Static, so all groups share it: onPlayerSpawned sets it when a spawned player's id matches the
   * client's local player index, and onPlayerDespawned, clearLocalPlayer and resetState clear it.
   */
  public static ClientPlayer localPlayer;
  /**
   * Appearance data for the group; when it is non-null, each new player decodes it at build time,
   * and each setOverlay variant decodes it into every current member. Null makes the builders skip
   * appearance decoding.
   */
  Buffer overlay;
  /**
   * Group tile position; x, y and plane are read through multiplier constants, and per-player
   * positions are this position minus the base of the player's own world view.
   */
  TileCoord state;
  /**
   * The constructor sets it from its index argument; it is compared with client.currentRegionId in
   * the move-type edge rule and with client.localPlayerIndex in the chat logging methods.
   */
  int regionId;
  /**
   * Frame data filled by DataFrame.read in readFrame and the related methods, cleared on reset,
   * and applied to each player through BaseActor.applyFrame.
   */
  DataFrame cache;
  /** Region filter in force; players are kept in the region only while it is Code.NONE. */
  static Code regionFilter = Code.NONE;
  static FileStore shared;
  /**
   * originX and originY are stored already multiplied, and each setter and reader uses its own
   * factor; the reset methods put them back to their constructor values.
   */
  int originX;
  int originY;
  /**
   * Template colour ramp, null until one of the updateRamp methods creates it; each new player
   * gets its own new ByteRamp built from it, and later ramp updates configure the template and
   * every player ramp one by one.
   */
  ByteRamp shift;
  /**
   * Equals 0xFFFFFFFF, so ANDing a long with it keeps only the low 32 bits, which reads an int as
   * an unsigned value.
   */
  static final long UINT_MASK = 4294967295L;
  /**
   * Menu options, three empty strings after construction; the setOptions methods replace the array
   * with a copy whose length is that of the argument, and the reset methods blank it.
   */
  String[] options;

  /**
   * Hands the stored slot, multiplied back, to state.unpackInto with x and y, and then overwrites
   * slot, so the saved value is used once; isEnabled, isVisible and isFlagSet read slot
   * afterwards.
   */
  void restoreState(int x, int y)
  {
    this.state.unpackInto(slot * -305656011, x, y, 1160547814);
    this.slot = -332598045;
  }

  /**
   * Clears the static localPlayer first, which affects every group, then drops the ramp, tint and
   * overlay and empties the list without posting despawn events for the removed players.
   */
  void resetState(int magic)
  {
    this.clearLocalPlayer();
    try
    {
      this.shift = null;
      ColorTint.reset(this.anchor);
      this.overlay = null;
      this.players.clear();
    }
    catch(RuntimeException e)
    {
      // Any RuntimeException raised inside the try, including the IllegalStateException from guard
      // checks in other methods, is rethrown through FriendManager.wrapException with a short tag,
      // and each method that catches does the same.
      throw FriendManager.wrapException(e, "dk.ag(" + ')');
    }
  }

  /**
   * Extent getter for the group's x coordinate; getLeft returns the same value, while getRight,
   * getDepth and getScale return state.y and getBorder, getBottom, getPadding and getMargin return
   * state.plane.
   */
  @Override public int getTop()
  {
    return 1271368847 * this.state.x;
  }

  /**
   * Static twin of restoreState: it unpacks the group's slot into its state and then overwrites
   * slot.
   */
  public static void restoreStateOf(PlayerGroup group, int x, int y)
  {
    group.state.unpackInto(group.slot * -305656011, x, y, 1160547814);
    group.slot = -332598045;
  }

  /**
   * Stores the new origin multiplied by its own constants, sets the shared tint from the four
   * bytes, and then hands each member the origin read back through the player-side factors
   * together with the tint.
   */
  public static void setOriginOf(PlayerGroup group, int originX, int originY, byte x, byte y, byte z, byte pitch)
  {
    if(group == null)
    {
      group.refreshFrames();
      return;
    }
    group.originX = originX * -421049057;
    group.originY = originY * 1627634964;
    group.anchor.set(x, y, z, pitch);
    for(int i = 0; i < group.players.size(); ++i)
    {
      ClientPlayer player = (ClientPlayer)group.players.get(i);
      player.setOrigin(group.originX * -1127638040, -777529255 * group.originY, group.anchor, 2048335417);
    }
  }

  @Override public int getRight(byte magic)
  {
    try
    {
      return 315313321 * this.state.y;
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.av(" + ')');
    }
  }

  /**
   * Builds a player from the template without adding it to the list. The order is: decode the
   * appearance, set spawnTick to 0, apply frame data, set origin and tint, copy the ramp, set the
   * move type, set the plane and world view id, and finally set the path start. The start is local
   * to the world view; for example, a group x of 3200 with a view baseX of 3136 gives a local x of
   * 64.
   */
  public static ClientPlayer createPlayerOf(PlayerGroup group, int playerIndex, WorldView add)
  {
    if(group == null) group.queueTimedUpdate(playerIndex, playerIndex, playerIndex, playerIndex, playerIndex);
    ClientPlayer player = new ClientPlayer(playerIndex);
    if(null != group.overlay)
    {
      // Decoding happens only when an overlay has been set; otherwise the new player keeps its own
      // appearance.
      ClientPlayer.decodeAppearanceOf(player, group.overlay, (byte) 20);
    }
    player.spawnTick = 0;
    BaseActor.applyFrame(player, group.cache, 558207132);
    player.setOrigin(group.originX * -1832090339, 1618702637 * group.originY, group.anchor, 1471002795);
    if(group.shift != null)
    {
      // The player gets its own ByteRamp built from the template, so updateRamp later configures
      // the template and this ramp separately.
      player.ramp = new ByteRamp(group.shift);
    }
    player.moveTypes[0] = group.moveType;
    player.plane = group.state.plane * 1329459437;
    player.worldViewId = -619393971 * add.id;
    player.menuOptions = Arrays.copyOf(player.menuOptions, player.menuOptions.length);
    // Local x comes from state.y minus the view's baseX, and local y comes from state.x minus
    // baseY, each read through its multiplier.
    player.setPathStart(group.state.y * 315313321 - -906921163 * add.baseX, group.state.x * 1271368847 - add.baseY * -1830691473, 1030067217);
    return player;
  }

  /**
   * Posts the despawn event and clears localPlayer if it was this player, then removes the first
   * list element equal to the player; if the player is not in the list, the removal does nothing.
   */
  void despawnPlayer(ClientPlayer player, byte magic)
  {
    this.onPlayerDespawned(player);
    try
    {
      this.players.remove(player);
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.as(" + ')');
    }
  }

  /**
   * Appends without posting a spawn event or touching localPlayer, unlike addPlayerChecked and
   * addPlayerOf; the list does not reject a player already present.
   */
  void insertPlayer(ClientPlayer player)
  {
    this.players.add(player);
  }

  /**
   * Same build steps as createPlayerOf, on this group. When magic is 4 or more and an overlay or
   * ramp is set, it throws before decoding or copying, and the throw is wrapped; with no overlay
   * and no ramp, the guard is never reached.
   */
  ClientPlayer createPlayer(int key, WorldView worldview, byte magic)
  {
    try
    {
      ClientPlayer player = new ClientPlayer(key);
      if(null != this.overlay)
      {
        if(magic >= 4) {throw new IllegalStateException();}
        ClientPlayer.decodeAppearanceOf(player, this.overlay, (byte) 34);
      }

      player.spawnTick = 0;
      BaseActor.applyFrame(player, this.cache, 767866684);
      player.setOrigin(this.originX * -1832090339, 1618702637 * this.originY, this.anchor, 1167850588);
      if(this.shift != null)
      {
        if(magic >= 4) {throw new IllegalStateException();}
        player.ramp = new ByteRamp(this.shift);
      }

      player.moveTypes[0] = this.moveType;
      player.plane = this.state.plane * 1329459437;
      player.worldViewId = -619393971 * worldview.id;
      player.menuOptions = Arrays.copyOf(player.menuOptions, player.menuOptions.length);
      player.setPathStart(this.state.y * 315313321 - -906921163 * worldview.baseX, this.state.x * 1271368847 - worldview.baseY * -1830691473, 1030067217);
      return player;
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.ap(" + ')');
    }
  }

  /**
   * Returns true when slot, multiplied back, equals -1, which is the state after a restore. In
   * that case a magic of -1398052962 or more throws instead, and the exception is wrapped.
   */
  @Override public boolean isFlagSet(int magic)
  {
    try
    {
      boolean empty;
      if(-1 == -305656011 * this.slot)
      {
        if(magic >= -1398052962) {throw new IllegalStateException();}

        empty = true;
      }
      else
      {
        empty = false;
      }

      return empty;
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.al(" + ')');
    }
  }

  /**
   * Same unpack-then-overwrite as restoreState, with the z argument unused and failures wrapped.
   */
  void restoreStateChecked(int x, int y, int z)
  {
    try
    {
      this.state.unpackInto(this.slot * -305656011, x, y, 1160547814);
      this.slot = -332598045;
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.ao(" + ')');
    }
  }

  /**
   * Writes the plane with its own factor; getBorder and the other plane getters read state.plane
   * through -1664990521.
   */
  void updateHeightScaled(int z)
  {
    this.state.plane = 2004010896 * z;
  }

  /**
   * Replaces the group options with a copy of the argument. With magic 195, each member then gets
   * its own separate copy, so later edits to one member's array do not reach the others. With any
   * other magic and at least one member, it returns after the group copy, and the members keep
   * their old options. A null array throws and is wrapped.
   */
  public static void setOptionsOf(PlayerGroup group, String[] options, short magic)
  {
    if(group == null) group.setOptionsChecked(options, magic);
    try
    {
      group.options = Arrays.copyOf(options, options.length);
      for(int i = 0; i < group.players.size(); ++i)
      {
        if(magic != 195) {return;}

        ((ClientPlayer)group.players.get(i)).menuOptions = Arrays.copyOf(options, options.length);
      }
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.an(" + ')');
    }
  }

  @Override public int getBorder(byte magic)
  {
    try
    {
      return -1664990521 * this.state.plane;
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.ab(" + ')');
    }
  }

  /**
   * Stores the height into state.plane with the factor shared by updateHeight and setY; nothing is
   * pushed to the members until the next move or force-move call sets their plane.
   */
  void setHeight(int height, int magic)
  {
    try
    {
      this.state.plane = -1760567561 * height;
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.ac(" + ')');
    }
  }

  /**
   * For each member, it computes the group position local to that member's world view, then either
   * places the member there with setPathStart or walks it there with move and the given type. With
   * at least one member, a magic of -243033696 or more throws on the first pass.
   */
  void refreshMoveTypeLoop(ModeType moveType, int magic)
  {
    try
    {
      for(int i = 0; i < this.players.size(); ++i)
      {
        if(magic >= -243033696) {throw new IllegalStateException();}
        ClientPlayer player = (ClientPlayer)this.players.get(i);
        WorldView worldview = player.worldView(-2106936245);
        int x = this.state.y * 315313321 - -906921163 * worldview.baseX;
        int y = this.state.x * 1271368847 - -1830691473 * worldview.baseY;
        ModeType myMoveType = moveType;
        // The edge rule applies only to players in worldview 0, when the group's regionId matches
        // client.currentRegionId and PlayerGroup.regionFilter is Code.NONE.
        if(worldview.id * 1185998487 == 0)
        {
          if(magic >= -243033696) {throw new IllegalStateException();}
          if(this.regionId * 68836031 == 157527073 * client.currentRegionId)
          {
            if(magic >= -243033696) {throw new IllegalStateException();}
            if(PlayerGroup.regionFilter == Code.NONE)
            {
              if(magic >= -243033696) {throw new IllegalStateException();}
              // Edge band: a member whose x or y, read through its factor, is below 1536 or is
              // 11776 or more is placed directly. For example, x 11800 with y 5000 gives
              // UNDEFINED, while x 5000 with y 5000 keeps the requested type.
              if(player.x * -1531135713 < 1536 || (player.y * -1769018723 < 1536 || player.x * -1531135713 >= 11776 || -1769018723 * player.y >= 11776))
                myMoveType = ModeType.UNDEFINED;
            }
          }
        }
        // The plane is set before the placement call, so setPathStart or move sees the group's
        // current plane.
        player.plane = 1329459437 * this.state.plane;
        if(ModeType.UNDEFINED == myMoveType)
        {
          player.setPathStart(x, y, 1030067217);
        }
        else
        {
          player.move(worldview, x, y, myMoveType, (byte) 23);
        }
      }
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.az(" + ')');
    }
  }

  /**
   * Static reset: it restores the constructor origin values, clears the tint, overlay, ramp and
   * frame cache, sets the move type to FIRST and blanks the options. It then pushes all of that to
   * each member: ramp null, origin -1 and -1, move type, frame from the now empty cache, options
   * and sequence -1.
   */
  public static void resetOf(PlayerGroup group)
  {
    if(group == null) group.getTop();
    group.shift = null;
    group.originX = 495688395;
    group.originY = 1366489435;
    ColorTint.reset(group.anchor);
    group.overlay = null;
    group.moveType = ModeType.FIRST;
    DataFrame.clear(group.cache, 1850311563);
    Arrays.fill(group.options, "");
    for(int i = 0; i < group.players.size(); ++i)
    {
      ClientPlayer player = (ClientPlayer)group.players.get(i);
      player.ramp = null;
      player.setOrigin(-1, -1, group.anchor, 2056158013);
      player.moveTypes[0] = group.moveType;
      BaseActor.applyFrame(player, group.cache, 1517985294);
      // Arrays.copyOf with length 3 truncates or pads with null, so after setOptions with two
      // entries, each member's third option is null.
      player.menuOptions = Arrays.copyOf(group.options, 3);
      ActorSequences.setSequence(player, -1, 0, (byte) 4);
    }
  }

  /**
   * Same per-member placement as refreshMoveTypeLoop, written as one condition with no magic guard
   * and with its own factors in the y and edge-band arithmetic.
   */
  public static void refreshMoveTypeOf(PlayerGroup group, ModeType myMoveType)
  {
    if(group == null) group.isEnabled();
    for(int i = 0; i < group.players.size(); ++i)
    {
      ClientPlayer player = (ClientPlayer)group.players.get(i);
      WorldView worldview = player.worldView(-944822581);
      int x = group.state.y * 315313321 - -906921163 * worldview.baseX;
      int y = -908130165 * group.state.x - -1830691473 * worldview.baseY;
      ModeType moveType = myMoveType;
      if(worldview.id * 968317643 == 0 && group.regionId * 895072838 == 547815131 * client.currentRegionId && PlayerGroup.regionFilter == Code.NONE && (player.x * 1515739458 < -1863756948 || (player.y * -1769018723 < 1536 || player.x * -1531135713 >= -500056312 || -528932333 * player.y >= 11776)))
        moveType = ModeType.UNDEFINED;
      player.plane = 892110875 * group.state.plane;
      if(ModeType.UNDEFINED == moveType)
      {
        player.setPathStart(x, y, 1030067217);
      }
      else
      {
        player.move(worldview, x, y, moveType, (byte) 86);
      }
    }
  }

  /**
   * Stores the overlay and decodes it into each member in turn; when magic is 1396895250 and the
   * list is not empty, it returns before the first decode, leaving the members with their old
   * appearance.
   */
  void setOverlayAt(Buffer overlay, int magic)
  {
    try
    {
      this.overlay = overlay;
      for(int i = 0; i < this.players.size(); ++i)
      {
        if(magic == 1396895250) {return;}
        ClientPlayer.decodeAppearanceOf((ClientPlayer)this.players.get(i), this.overlay, (byte) 42);
      }
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.am(" + ')');
    }
  }

  /**
   * Reads the fields chosen by mask from the buffer into the shared frame cache, then reapplies
   * the cache to every member. The magic -201913510 is above the -269688802 cutoff in
   * refreshFramesOf, so the loop runs.
   */
  void readFrame(int mask, ByteBuffer buffer)
  {
    DataFrame.read(this.cache, mask, buffer, 665500696);
    refreshFramesOf(this, -201913510);
  }

  /**
   * Same reset as resetOf, but the member loop returns when magic is -944080303 or more. The group
   * fields are then already reset while every member keeps its old ramp, origin, frame, options
   * and sequence.
   */
  public static void resetChecked(PlayerGroup group, int magic)
  {
    if(group == null)
    {
      group.setY(magic);
      return;
    }
    try
    {
      group.shift = null;
      group.originX = 495688395;
      group.originY = 1366489435;
      ColorTint.reset(group.anchor);
      group.overlay = null;
      group.moveType = ModeType.FIRST;
      DataFrame.clear(group.cache, 1895170743);
      Arrays.fill(group.options, "");
      for(int i = 0; i < group.players.size(); ++i)
      {
        if(magic >= -944080303) {return;}

        ClientPlayer player = (ClientPlayer)group.players.get(i);
        player.ramp = null;
        player.setOrigin(-1, -1, group.anchor, 716485070);
        player.moveTypes[0] = group.moveType;
        BaseActor.applyFrame(player, group.cache, 525660310);
        player.menuOptions = Arrays.copyOf(group.options, 3);
        ActorSequences.setSequence(player, -1, 0, (byte) 109);
      }
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.ae(" + ')');
    }
  }

  /**
   * localPlayer is static, so this clears it for all groups, not only this one.
   */
  public void clearLocalPlayer()
  {
    localPlayer = null;
  }

  /**
   * Same as readFrame; 1231850811 is above the refreshFramesOf cutoff, so every member gets the
   * new frame.
   */
  void readFrameChecked(int mask, ByteBuffer bitPacketBuffer, int magic)
  {
    try
    {
      DataFrame.read(this.cache, mask, bitPacketBuffer, 125811562);
      refreshFramesOf(this, 1231850811);
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.ad(" + ')');
    }
  }

  /**
   * Packs state into one int through packSelf and keeps it multiplied in slot until a restore
   * method unpacks it.
   */
  void saveStateChecked(int magic)
  {
    try
    {
      this.slot = 332598045 * this.state.packSelf((short) 32411);
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.aq(" + ')');
    }
  }

  /**
   * Hands the same current client cycle to every member's queueUpdate, so all members of the group
   * start the update on one tick.
   */
  void queueUpdate(int type, int amount, int style, int delay, short magic)
  {
    try
    {
      for(int i = 0; i < this.players.size(); ++i)
      {
        ((BaseActor)this.players.get(i)).queueUpdate(type, amount, -697530639 * client.cycle, style, delay, 1628441170);
      }
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.ay(" + ')');
    }
  }

  /**
   * Health-bar update for every member, stamped with the current client cycle; with at least one
   * member, a magic of 4210688 or less throws on the first pass.
   */
  void queueTimedUpdateChecked(int type, int amount, int style, int delay, int duration, int magic)
  {
    try
    {
      for(int i = 0; i < this.players.size(); ++i)
      {
        if(magic <= 4210688) {throw new IllegalStateException();}

        ((BaseActor)this.players.get(i)).updateHealthBar(type, client.cycle * -697530639, amount, style, delay, duration, 52633635);
      }
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.at(" + ')');
    }
  }

  /**
   * Guarded form of showChat. It also calls overheadTextChanged on each shown player. Every branch
   * returns or throws unless magic is exactly 1040612511, so other values stop at the first
   * member.
   */
  void showChatChecked(int colorAndEffect, PublicChatType config, boolean autoChat, String nickname, byte[] opcodes, int magic)
  {
    try
    {
      boolean playerExists = false;
      String sender = null;
      for(int i = 0; i < this.players.size(); ++i)
      {
        if(magic != 1040612511) {return;}

        ClientPlayer player = (ClientPlayer)this.players.get(i);
        if(player.username != null)
        {
          if(magic != 1040612511) {return;}
          if(player.appearance != null)
          {
            if(magic != 1040612511) {return;}
            boolean myIgnored = false;
            if(config.filterable)
            {
              if(magic != 1040612511) {throw new IllegalStateException();}
              // A player is skipped only when the chat type is filterable and the player's name is
              // on the ignore list; chat types that are not filterable are shown even from ignored
              // names.
              if(FriendManager.isInIgnoreList(client.friendManager, player.username, (byte)-105)) myIgnored = true;
            }
            if(!myIgnored)
            {
              if(magic != 1040612511) {throw new IllegalStateException();}
              if(569022573 * client.chatFilterMode == 0 && !player.appearanceHidden)
              {
                if(magic != 1040612511) {throw new IllegalStateException();}
                playerExists = true;
                sender = SanitizedText.textOf(player.username, 1390822093);
                player.overheadText = nickname.trim();
                player.overheadTextChanged(-1);
                // The high bits of colorAndEffect give the colour and the low 8 bits give the
                // effect; for example, 0x0102 gives colour 1 and effect 2 before the stored
                // multiplier.
                player.overheadColor = 1594431863 * (colorAndEffect >> 8);
                player.overheadEffect = (colorAndEffect & 255) * -427563907;
                player.overheadCycle = -777592838;
                player.overheadColors = BytePattern.decode(opcodes, -1552085695);
                player.autoChat = autoChat;
                boolean newFilter;
                // Chat from the local player is never hidden. For other players, the text is
                // hidden only under a filterable type with a non-empty filter whose string is
                // absent from the lowercased text.
                if(395410053 * player.index != -1143132409 * client.localPlayerIndex)
                {
                  if(magic != 1040612511) {return;}
                  if(config.filterable)
                  {
                    if(magic != 1040612511) {return;}
                    if(!client.chatFilterText.isEmpty())
                    {
                      if(magic != 1040612511) {throw new IllegalStateException();}
                      if(nickname.toLowerCase().indexOf(client.chatFilterText) == -1)
                      {
                        if(magic != 1040612511) {throw new IllegalStateException();}
                        newFilter = true;
                      } else newFilter = false;
                    } else newFilter = false;
                  } else newFilter = false;
                }
                else newFilter = false;
                player.hideChatText = newFilter;
              }
            }
          }
        }
      }

      // One history line is written after the loop, even when several members matched, and it uses
      // the sender of the last matching member.
      if(playerExists && null != sender)
      {
        if(magic != 1040612511) {throw new IllegalStateException();}
        int defaultType;
        // Message type: privileged chat gives 1, or 91 when autoChat; other chat gives 2, or 90
        // when autoChat.
        if(config.privileged)
        {
          if(magic != 1040612511) {throw new IllegalStateException();}

          defaultType = autoChat ? 91 : 1;
        }
        else
        {
          defaultType = autoChat ? 90 : 2;
        }

        // An iconId other than -1 adds that icon's image tag in front of the sender name.
        if(-1 != 1957695897 * config.iconId)
        {
          String formatted = ColourPalette.imageTag(1957695897 * config.iconId, -2106866335) + sender;

          ChatHistory.addMessage(defaultType, formatted, nickname, 1788680852);

        }
        else
        {
          ChatHistory.addMessage(defaultType, sender, nickname, -617450729);
        }
      }
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.aj(" + ')');
    }
  }

  /**
   * Guarded form of forceMove: with at least one member, a magic of 7 or less throws on the first
   * pass.
   */
  void forceMoveChecked(int startX, int startY, int endX, int endY, int startCycle, int endCycle, int direction, byte magic)
  {
    try
    {
      for(int i = 0; i < this.players.size(); ++i)
      {
        if(magic <= 7) {throw new IllegalStateException();}

        ClientPlayer player = (ClientPlayer)this.players.get(i);
        WorldView worldview = player.worldView(-823973063);
        int x = this.state.y * 315313321 - -906921163 * worldview.baseX;
        int y = this.state.x * 1271368847 - -1830691473 * worldview.baseY;
        // Start and end offsets are added to the member's local group position; for example, a
        // local x of 64 with startX 2 and endX 5 gives a start of 66 and an end of 69 before the
        // stored multipliers.
        player.moveStartX = (x + startX) * 887688535;
        player.moveStartY = 1993239969 * (y + startY);
        player.moveEndX = 1095909983 * (x + endX);
        player.moveEndY = 895217095 * (y + endY);
        player.moveStartCycle = startCycle * 1512083487;
        player.moveEndCycle = endCycle * -1904303933;
        player.moveDirection = direction * 508934499;
        player.moveProgress = 0;
        // The path start is the end point read back from the stored fields, so the member's path
        // is anchored at the destination.
        player.setPathStart(1887607199 * player.moveEndX, -1940274185 * player.moveEndY, -535501874);
        player.plane = 1329459437 * this.state.plane;
      }
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.aw(" + ')');
    }
  }

  /**
   * Guarded form of sendMessage that also calls overheadTextChanged for each member; every guard
   * fires only when magic is 612689874 or less.
   */
  void sayChecked(String string, int magic)
  {
    try
    {
      boolean captialFound;
      // An empty string throws StringIndexOutOfBoundsException here, and the exception is wrapped;
      // a leading '~' is removed and makes the message logged without the region check.
      if(string.charAt(0) == '~')
      {
        if(magic <= 612689874) {throw new IllegalStateException();}

        captialFound = true;
      }
      else
      {
        captialFound = false;
      }

      boolean captial = captialFound;
      if(captial)
      {
        if(magic <= 612689874) {return;}
        string = string.substring(1);
      }

      SanitizedText name = null;
      for(int i = 0; i < this.players.size(); ++i)
      {
        if(magic <= 612689874) {throw new IllegalStateException();}
        ClientPlayer player = (ClientPlayer)this.players.get(i);
        player.autoChat = false;
        player.overheadColor = 0;
        player.overheadEffect = 0;
        player.overheadCycle = -777592838;
        player.overheadText = string;
        player.overheadTextChanged(-1);
        // The name kept is the last member's username, so with an empty list it stays null and
        // nothing is logged.
        name = player.username;
      }

      if(name == null)
      {
        if(magic <= 612689874) {return;}
        return;
      }

      if(!captial)
      {
        if(magic <= 612689874) {throw new IllegalStateException();}
        // Without '~', logging happens only when the group's regionId equals the local player
        // index, each read through its factor.
        if(this.regionId * 68836031 != -1143132409 * client.localPlayerIndex)
        {
          return;
        }

        if(magic <= 612689874) {return;}
      }
      String sender = SanitizedText.textOf(name, 1521892969);

      ChatHistory.addMessage(2, sender, string, 1295115004);
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.ai(" + ')');
    }
  }

  /**
   * Guarded form of updateRamp. With magic 0 or more it returns before creating a missing template
   * ramp, and it throws before creating a missing player ramp, so only negative magic lets the
   * lazy creation run.
   */
  void updateRampChecked(int index, int start, int end, byte low, byte high, boolean enabled, byte magic)
  {
    try
    {
      if(null == this.shift)
      {
        if(magic >= 0) {return;}
        this.shift = new ByteRamp();
      }

      ByteRamp.configureStatic(this.shift, index, start, end, low, high, enabled);
      for(int i = 0; i < this.players.size(); ++i)
      {
        ClientPlayer player = (ClientPlayer)this.players.get(i);
        if(player.ramp == null)
        {
          if(magic >= 0) {throw new IllegalStateException();}
          player.ramp = new ByteRamp();
        }

        ByteRamp.configureStatic(player.ramp, index, start, end, low, high, enabled);
      }

    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.bh(" + ')');
    }
  }

  /**
   * Passes the spot update to every member; with at least one member, a magic of 22 or less throws
   * on the first pass.
   */
  void queueSpotUpdateChecked(int id, int height, int delay, int duration, byte magic)
  {
    try
    {
      for(int i = 0; i < this.players.size(); ++i)
      {
        if(magic <= 22) {throw new IllegalStateException();}

        ((BaseActor)this.players.get(i)).queueSpotUpdate(id, height, delay, duration, 77979880);
      }
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.bv(" + ')');
    }
  }

  /**
   * Sets slot from i and clears the cache, mode, move type and overlay on the group only; members
   * keep their current frame and appearance until a refresh or setOverlay call.
   */
  void resetSlot(int i)
  {
    this.slot = i * 332598045;
    DataFrame.clear(this.cache, 2120579635);
    this.mode = 0;
    this.moveType = ModeType.FIRST;
    this.overlay = null;
  }

  void decodeFrame(int mask, ByteBuffer buffer)
  {
    DataFrame.read(this.cache, mask, buffer, 1043156682);
    refreshFramesOf(this, 103036815);
  }

  @Override public int getBottom()
  {
    return -1664990521 * this.state.plane;
  }

  /**
   * Same as resetSlot, but slot uses a different factor.
   */
  void resetSlotScaled(int value)
  {
    this.slot = value * -1034684968;
    DataFrame.clear(this.cache, 2000284144);
    this.mode = 0;
    this.moveType = ModeType.FIRST;
    this.overlay = null;
  }

  /**
   * Reapplies the shared frame cache to every member with no guard.
   */
  public static void applyFramesOf(PlayerGroup group)
  {
    if(group == null) group.refreshFrames();
    for(int i = 0; i < group.players.size(); ++i)
    {
      BaseActor.applyFrame((BaseActor) group.players.get(i), group.cache, 797171871);
    }
  }

  /**
   * The id is compared with the client's local player index before the event is queued through
   * postDeferred, so localPlayer is already set when the spawn event is handled.
   */
  public void onPlayerSpawned(ClientPlayer player)
  {
    if(player.getId() == client.localPlayerIndex * -1143132409) localPlayer = player;
    client.instance.getCallbacks().postDeferred(new PlayerSpawned(player));
  }

  /**
   * Creates the template ramp on first use, configures it, and then creates and configures each
   * member's ramp in the same way, so members that had no ramp get one here.
   */
  void updateRamp(int index, int start, int end, byte low, byte high, boolean enabled)
  {
    if(null == this.shift)
    {
      this.shift = new ByteRamp();
    }

    ByteRamp.configureStatic(this.shift, index, start, end, low, high, enabled);
    for(int i = 0; i < this.players.size(); ++i)
    {
      ClientPlayer player = (ClientPlayer)this.players.get(i);
      if(player.ramp == null)
      {
        player.ramp = new ByteRamp();
      }

      ByteRamp.configureStatic(player.ramp, index, start, end, low, high, enabled);
    }
  }

  /**
   * Same build steps and factors as createPlayerOf, with no guard.
   */
  ClientPlayer newPlayerEntity(int key, WorldView worldview)
  {
    ClientPlayer player = new ClientPlayer(key);
    if(null != this.overlay)
    {
      ClientPlayer.decodeAppearanceOf(player, this.overlay, (byte) -6);
    }

    player.spawnTick = 0;
    BaseActor.applyFrame(player, this.cache, 801375319);
    player.setOrigin(this.originX * -1832090339, 1618702637 * this.originY, this.anchor, 1887585560);
    if(this.shift != null)
    {
      player.ramp = new ByteRamp(this.shift);
    }

    player.moveTypes[0] = this.moveType;
    player.plane = this.state.plane * 1329459437;
    player.worldViewId = -619393971 * worldview.id;
    player.menuOptions = Arrays.copyOf(player.menuOptions, player.menuOptions.length);
    player.setPathStart(this.state.y * 315313321 - -906921163 * worldview.baseX, this.state.x * 1271368847 - worldview.baseY * -1830691473, 1030067217);
    return player;
  }

  void addPlayer(ClientPlayer player)
  {
    this.players.add(player);
  }

  /**
   * Sets the origin with the same factor pair that setOriginChecked uses and pushes the origin and
   * tint to each member.
   */
  void setOrigin(int originX, int originY, byte x, byte y, byte z, byte pitch)
  {
    this.originX = originX * -495688395;
    this.originY = originY * -1366489435;
    this.anchor.set(x, y, z, pitch);
    for(int i = 0; i < this.players.size(); ++i)
    {
      ClientPlayer player = (ClientPlayer)this.players.get(i);
      player.setOrigin(this.originX * -1832090339, 1618702637 * this.originY, this.anchor, 638927143);
    }
  }

  /**
   * Empties the list without despawn events and without clearing localPlayer.
   */
  void clearPlayers()
  {
    this.players.clear();
  }

  /**
   * Same build sequence as newPlayerEntity, but the origin, plane and tile arithmetic use their
   * own factors.
   */
  ClientPlayer createPlayerAlt(int key, WorldView worldview)
  {
    ClientPlayer player = new ClientPlayer(key);
    if(null != this.overlay)
    {
      ClientPlayer.decodeAppearanceOf(player, this.overlay, (byte) 27);
    }

    player.spawnTick = 0;
    BaseActor.applyFrame(player, this.cache, 207408092);
    player.setOrigin(this.originX * 1395231759, 1216322930 * this.originY, this.anchor, 2123495279);
    if(this.shift != null)
    {
      player.ramp = new ByteRamp(this.shift);
    }

    player.moveTypes[0] = this.moveType;
    player.plane = this.state.plane * 612496109;
    player.worldViewId = -619393971 * worldview.id;
    player.menuOptions = Arrays.copyOf(player.menuOptions, player.menuOptions.length);
    player.setPathStart(this.state.y * -1473219889 - -906921163 * worldview.baseX, this.state.x * -2012429211 - worldview.baseY * -1830691473, 1030067217);
    return player;
  }

  /**
   * Sets the same age on every member; updateAge does the same.
   */
  void setAge(int age)
  {
    for(int i = 0; i < this.players.size(); ++i)
    {
      ((BaseActor)this.players.get(i)).setAge(age, (short) -31841);
    }
  }

  /**
   * Same build steps and factors as createPlayerOf.
   */
  ClientPlayer spawnPlayer(int key, WorldView worldview)
  {
    ClientPlayer player = new ClientPlayer(key);
    if(null != this.overlay)
    {
      ClientPlayer.decodeAppearanceOf(player, this.overlay, (byte) 59);
    }

    player.spawnTick = 0;
    BaseActor.applyFrame(player, this.cache, 71116413);
    player.setOrigin(this.originX * -1832090339, 1618702637 * this.originY, this.anchor, 2125071513);
    if(this.shift != null)
    {
      player.ramp = new ByteRamp(this.shift);
    }

    player.moveTypes[0] = this.moveType;
    player.plane = this.state.plane * 1329459437;
    player.worldViewId = -619393971 * worldview.id;
    player.menuOptions = Arrays.copyOf(player.menuOptions, player.menuOptions.length);
    player.setPathStart(this.state.y * 315313321 - -906921163 * worldview.baseX, this.state.x * 1271368847 - worldview.baseY * -1830691473, 1030067217);
    return player;
  }

  void updateHeight(int height)
  {
    this.state.plane = -1760567561 * height;
  }

  /**
   * For each member, it finds that member's index again across every world view in
   * client.worldViews. The first match in a view that is not top-level wins. If there is none, the
   * last top-level match is used, and if there is no match at all, the member is skipped.
   */
  public static void updateInteractionsOf(PlayerGroup group, int myLevel, int opponentLevel, boolean attacking, byte magic)
  {
    if(group == null) group.updateInteractionsChecked(myLevel, myLevel, attacking, magic);
    try
    {
      for(int i = 0; i < group.players.size(); ++i)
      {
        if(magic >= 4) {throw new IllegalStateException();}
        int target = 395410053 * ((BaseActor)group.players.get(i)).index;
        WorldViewStore worldviewStore = client.worldViews;
        ClientPlayer fallback = null;
        Iterator iterator = worldviewStore.iterator();
        ClientPlayer player;

        while(true)
        {
          if(!iterator.hasNext())
          {
            player = fallback;
            break;
          }

          WorldView worldview = (WorldView)iterator.next();
          ClientPlayer newPlayer = (ClientPlayer)worldview.players.get(target);
          if(newPlayer == null) continue;

          // With magic 4 or more, the method returns at the first found match, before any
          // interaction is changed.
          if(magic >= 4) return;
          if(!worldview.isTopLevel(-1179529414))
          {
            player = newPlayer;
            break;
          }

          if(magic >= 4) {throw new IllegalStateException();}
          fallback = newPlayer;
        }

        if(player != null)
        {
          if(magic >= 4) {throw new IllegalStateException();}
          // Both levels must be something other than -1 to begin an interaction; for example,
          // myLevel 3 with opponentLevel -1 clears the interaction instead, and also resets it
          // when attacking is set.
          if(myLevel != -1)
          {
            if(magic >= 4) {throw new IllegalStateException();}
            if(-1 != opponentLevel)
            {
              player.beginInteraction(myLevel, opponentLevel, attacking, 1072059751);
              continue;
            }

            if(magic >= 4) {throw new IllegalStateException();}
          }

          player.clearInteraction((byte) 0);
          if(attacking)
          {
            if(magic >= 4) return;
            player.resetInteraction(1550634072);
          }
        }
      }

    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.bp(" + ')');
    }
  }

  /**
   * isVisible and isEnabled both test whether slot, read back through its factor, equals -1.
   */
  @Override public boolean isVisible()
  {
    return -1 == -305656011 * this.slot;
  }

  @Override public boolean isEnabled()
  {
    return -1 == -305656011 * this.slot;
  }

  /**
   * saveState and storeState both pack state into slot in the same way and differ only in the
   * argument passed to packSelf.
   */
  void saveState()
  {
    this.slot = 332598045 * this.state.packSelf((short) 2340);
  }

  void storeState()
  {
    this.slot = 332598045 * this.state.packSelf((short) 3183);
  }

  void updateAge(int age)
  {
    for(int i = 0; i < this.players.size(); ++i)
    {
      ((BaseActor)this.players.get(i)).setAge(age, (short) -25581);
    }
  }

  /**
   * Builds one string from Constants.prefix, the reason and Constants.suffix, and hands it to
   * HashSource.submit.
   */
  static final void sendWrapped(String reason, int magic)
  {
    try
    {
      HashSource.submit(Constants.prefix + reason + Constants.suffix, (byte) 10);
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.aa(" + ')');
    }
  }

  @Override public int getDepth()
  {
    return this.state.y * 315313321;
  }

  @Override public int getScale()
  {
    return this.state.y * 315313321;
  }

  /**
   * Instance form of resetOf with the same steps in the same order.
   */
  void reset()
  {
    this.shift = null;
    this.originX = 495688395;
    this.originY = 1366489435;
    ColorTint.reset(this.anchor);
    this.overlay = null;
    this.moveType = ModeType.FIRST;
    DataFrame.clear(this.cache, 1299347835);
    Arrays.fill(this.options, "");
    for(int i = 0; i < this.players.size(); ++i)
    {
      ClientPlayer player = (ClientPlayer)this.players.get(i);
      player.ramp = null;
      player.setOrigin(-1, -1, this.anchor, 1522387844);
      player.moveTypes[0] = this.moveType;
      BaseActor.applyFrame(player, this.cache, 1261847834);
      player.menuOptions = Arrays.copyOf(this.options, 3);
      ActorSequences.setSequence(player, -1, 0, (byte) -113);
    }
  }

  @Override public int getPadding()
  {
    return -1664990521 * this.state.plane;
  }

  @Override public int getLeft(byte magic)
  {
    try
    {
      return 1271368847 * this.state.x;
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.ak(" + ')');
    }
  }

  @Override public int getMargin()
  {
    return -1664990521 * this.state.plane;
  }

  /**
   * setOverlay, setOverlayAll and setOverlayAll2 all store the overlay and decode it into every
   * member, differing only in the byte passed to decodeAppearanceOf.
   */
  void setOverlay(Buffer overlay)
  {
    this.overlay = overlay;
    for(int i = 0; i < this.players.size(); ++i)
    {
      ClientPlayer.decodeAppearanceOf((ClientPlayer)this.players.get(i), this.overlay, (byte) 20);
    }
  }

  /**
   * Sets the overhead text on every member with colour and effect 0 and autoChat off, then logs
   * one type 2 line under the last member's name. An empty string throws at charAt.
   */
  void sendMessage(String string)
  {
    boolean captial = string.charAt(0) == '~';
    if(captial) string = string.substring(1);

    SanitizedText name = null;
    for(int i = 0; i < this.players.size(); ++i)
    {
      ClientPlayer player = (ClientPlayer) this.players.get(i);
      player.autoChat = false;
      player.overheadColor = 0;
      player.overheadEffect = 0;
      player.overheadCycle = -777592838;
      player.overheadText = string;
      name = player.username;
    }

    if(name == null) return;

    if(!captial)
    {
      // Without a leading '~', the line is logged only when the group's regionId equals the local
      // player index, each read through its factor.
      if(this.regionId * 68836031 != -1143132409 * client.localPlayerIndex) return;
    }
    String sender = SanitizedText.textOf(name, 878229903);

    ChatHistory.addMessage(2, sender, string, 1756669610);
  }

  /**
   * Placement loop like refreshMoveTypeLoop, with its own factors for y and in the edge-band
   * comparison.
   */
  void refreshMoveTypeAlt(ModeType moveType)
  {
    for(int i = 0; i < this.players.size(); ++i)
    {
      ClientPlayer player = (ClientPlayer)this.players.get(i);
      WorldView worldview = player.worldView(840681643);
      int x = this.state.y * 315313321 - -906921163 * worldview.baseX;
      int y = this.state.x * 552067330 - -1830691473 * worldview.baseY;
      ModeType myMoveType = moveType;
      if(worldview.id * 1185998487 == 0 && this.regionId * -1340645605 == 157527073 * client.currentRegionId && (PlayerGroup.regionFilter == Code.NONE && (player.x * -1531135713 < 1277834221 || (player.y * 58592538 < 1536 || player.x * 1475154427 >= 295322680 || -1929698421 * player.y >= 2023363660 ))))
        myMoveType = ModeType.UNDEFINED;
      player.plane = 1329459437 * this.state.plane;
      if(ModeType.UNDEFINED == myMoveType)
      {
        player.setPathStart(x, y, 1030067217);
      }
      else
      {
        player.move(worldview, x, y, myMoveType, (byte) 105);
      }
    }
  }

  /**
   * Starts the same sequence on every member; playSequence, startSequence and applySequence do the
   * same unguarded.
   */
  void playSequenceChecked(int a, int b, int magic)
  {
    try
    {
      for(int i = 0; i < this.players.size(); ++i)
      {
        ActorSequences.setSequence((ClientPlayer)this.players.get(i), a, b, (byte) -55);
      }
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.ar(" + ')');
    }
  }

  /**
   * Placement loop like refreshMoveTypeLoop, with its own factors in the local coordinates and in
   * the edge-band test.
   */
  void refreshMoveType(ModeType moveType)
  {
    for(int i = 0; i < this.players.size(); ++i)
    {
      ClientPlayer player = (ClientPlayer)this.players.get(i);
      WorldView worldview = player.worldView(2048312618);
      int x = this.state.y * 1016252042 - worldview.baseX * 918190788;
      int y = this.state.x * -642194128 - worldview.baseY * 2039523984;
      ModeType myMoveType = moveType;
      if(worldview.id * 654343853 == 0 && this.regionId * 1312366686 == 157527073 * client.currentRegionId && PlayerGroup.regionFilter == Code.NONE && (player.x * -1780431368 < 708965554 || (player.y * -1769018723 < 2140914055 || player.x * 1763300213 >= 11776 || -1769018723 * player.y >= -1934358922)))
        myMoveType = ModeType.UNDEFINED;
      player.plane = 1329459437 * this.state.plane;
      if(ModeType.UNDEFINED == myMoveType)
      {
        player.setPathStart(x, y, 1030067217);
      }
      else
      {
        player.move(worldview, x, y, myMoveType, (byte) 4);
      }
    }
  }

  /**
   * Static reset with the same steps as reset.
   */
  public static void resetGroup(PlayerGroup group)
  {
    if(group == null) group.saveState();
    group.shift = null;
    group.originX = 495688395;
    group.originY = 1366489435;
    ColorTint.reset(group.anchor);
    group.overlay = null;
    group.moveType = ModeType.FIRST;
    DataFrame.clear(group.cache, 1753795559);
    Arrays.fill(group.options, "");
    for(int i = 0; i < group.players.size(); ++i)
    {
      ClientPlayer player = (ClientPlayer)group.players.get(i);
      player.ramp = null;
      player.setOrigin(-1, -1, group.anchor, 805795210);
      player.moveTypes[0] = group.moveType;
      BaseActor.applyFrame(player, group.cache, 1462566795);
      player.menuOptions = Arrays.copyOf(group.options, 3);
      ActorSequences.setSequence(player, -1, 0, (byte) -40);
    }
  }

  /**
   * Uses the same factors and bounds as refreshMoveTypeLoop with no guard, so it is the unguarded
   * form of that loop.
   */
  void refreshMoveTypeFinal(ModeType moveType)
  {
    for(int i = 0; i < this.players.size(); ++i)
    {
      ClientPlayer player = (ClientPlayer)this.players.get(i);
      WorldView worldview = player.worldView(229898222);
      int x = this.state.y * 315313321 - -906921163 * worldview.baseX;
      int y = this.state.x * 1271368847 - -1830691473 * worldview.baseY;
      ModeType myMoveType = moveType;
      if(worldview.id * 1185998487 == 0 && this.regionId * 68836031 == 157527073 * client.currentRegionId && PlayerGroup.regionFilter == Code.NONE && (player.x * -1531135713 < 1536 || (player.y * -1769018723 < 1536 || player.x * -1531135713 >= 11776 || -1769018723 * player.y >= 11776)))
        myMoveType = ModeType.UNDEFINED;
      player.plane = 1329459437 * this.state.plane;
      if(ModeType.UNDEFINED == myMoveType)
      {
        player.setPathStart(x, y, 1030067217);
      }
      else
      {
        player.move(worldview, x, y, myMoveType, (byte) 29);
      }
    }
  }

  void setOverlayAll2(Buffer overlay)
  {
    this.overlay = overlay;
    for(int i = 0; i < this.players.size(); ++i)
    {
      ClientPlayer.decodeAppearanceOf((ClientPlayer)this.players.get(i), this.overlay, (byte) 40);
    }
  }

  void setOverlayAll(Buffer overlay)
  {
    this.overlay = overlay;
    for(int i = 0; i < this.players.size(); ++i)
    {
      ClientPlayer.decodeAppearanceOf((ClientPlayer)this.players.get(i), this.overlay, (byte) -15);
    }
  }

  /**
   * With at least one member, a magic of 506575565 or less throws on the first pass; otherwise
   * every member gets the same age.
   */
  public static void setAgeOf(PlayerGroup group, int age, int magic)
  {
    if(group == null) group.setAgeChecked(age, age);
    try
    {
      for(int i = 0; i < group.players.size(); ++i)
      {
        if(magic <= 506575565) {throw new IllegalStateException();}

        ((BaseActor)group.players.get(i)).setAge(age, (short) -8227);
      }
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.ah(" + ')');
    }
  }

  void playSequence(int a, int b)
  {
    for(int i = 0; i < this.players.size(); ++i)
    {
      ActorSequences.setSequence((ClientPlayer)this.players.get(i), a, b, (byte) -49);
    }
  }

  void startSequence(int a, int b)
  {
    for(int i = 0; i < this.players.size(); ++i)
    {
      ActorSequences.setSequence((ClientPlayer)this.players.get(i), a, b, (byte) -24);
    }
  }

  void applySequence(int a, int b)
  {
    for(int i = 0; i < this.players.size(); ++i)
    {
      ActorSequences.setSequence((ClientPlayer)this.players.get(i), a, b, (byte) -23);
    }
  }

  /**
   * Same as readFrame; -264027385 is above the -269688802 cutoff, so the frame reaches every
   * member.
   */
  void parseFrame(int mask, ByteBuffer bitPacketBuffer)
  {
    DataFrame.read(this.cache, mask, bitPacketBuffer, -621784385);
    refreshFramesOf(this, -264027385);
  }

  /**
   * Unguarded loop that applies the cache to every member.
   */
  void refreshFrames()
  {
    for(int i = 0; i < this.players.size(); ++i)
    {
      BaseActor.applyFrame((BaseActor)this.players.get(i), this.cache, 1931918437);
    }
  }

  void sendFlaggedMessage(String string)
  {
    boolean flagged = string.charAt(0) == -829977428;
    if(flagged) string = string.substring(1);

    SanitizedText name = null;
    for(int i = 0; i < this.players.size(); ++i)
    {
      ClientPlayer player = (ClientPlayer) this.players.get(i);
      player.autoChat = false;
      player.overheadColor = 0;
      player.overheadEffect = 0;
      player.overheadCycle = -777592838;
      player.overheadText = string;
      name = player.username;
    }

    if(name == null) return;
    if(!flagged)
    {
      // Logging under this method's own factor for localPlayerIndex; the text has already been set
      // on every member whether or not a line is logged.
      if(this.regionId * 68836031 != 1671080481 * client.localPlayerIndex) return;
    }

    String sender = SanitizedText.textOf(name, 917200759);

    ChatHistory.addMessage(2, sender, string, 2111860418);
  }

  /**
   * Same flow as sendMessage.
   */
  void sendMessageWithTag(String string)
  {
    boolean captial = string.charAt(0) == '~';
    if(captial) string = string.substring(1);

    SanitizedText name = null;
    for(int i = 0; i < this.players.size(); ++i)
    {
      ClientPlayer player = (ClientPlayer) this.players.get(i);
      player.autoChat = false;
      player.overheadColor = 0;
      player.overheadEffect = 0;
      player.overheadCycle = -777592838;
      player.overheadText = string;
      name = player.username;
    }

    if(name == null) return;
    if(!captial)
    {
      if(this.regionId * 68836031 != -1143132409 * client.localPlayerIndex) return;
    }

    String sender = SanitizedText.textOf(name, -50540832);

    ChatHistory.addMessage(2, sender, string, 268202682);
  }

  /**
   * Guarded form of setOrigin: the origin fields and tint are updated before the loop, so a magic
   * of -453981093 or more with members present throws after the group has changed but before any
   * member has.
   */
  public static void setOriginChecked(PlayerGroup group, int originX, int originY, byte x, byte y, byte z, byte pitch, int magic)
  {
    if(group == null)
    {
      group.setOriginAlt(originX, originX, x, x, x, x, originX);
      return;
    }
    try
    {
      group.originX = originX * -495688395;
      group.originY = originY * -1366489435;
      group.anchor.set(x, y, z, pitch);
      for(int i = 0; i < group.players.size(); ++i)
      {
        if(magic >= -453981093) {throw new IllegalStateException();}

        ((ClientPlayer)group.players.get(i)).setOrigin(group.originX * -1832090339, 1618702637 * group.originY, group.anchor, 798852169);
      }
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.bo(" + ')');
    }
  }

  /**
   * queueTimedUpdate, queueTimedUpdateAlt and queueTimedUpdateScaled pass the same arguments to
   * updateHealthBar, but each scales client.cycle with its own factor.
   */
  void queueTimedUpdate(int type, int amount, int style, int delay, int duration)
  {
    for(int i = 0; i < this.players.size(); ++i)
    {
      ((BaseActor)this.players.get(i)).updateHealthBar(type, client.cycle * -697530639, amount, style, delay, duration, 52633635);
    }
  }

  void queueTimedUpdateAlt(int type, int amount, int style, int delay, int duration)
  {
    for(int i = 0; i < this.players.size(); ++i)
    {
      ((BaseActor)this.players.get(i)).updateHealthBar(type, client.cycle * -1646069084, amount, style, delay, duration, 52633635);
    }
  }

  void queueTimedUpdateScaled(int type, int amount, int style, int delay, int duration)
  {
    for(int i = 0; i < this.players.size(); ++i)
    {
      ((BaseActor)this.players.get(i)).updateHealthBar(type, client.cycle * 958431765, amount, style, delay, duration, 52633635);
    }
  }

  /**
   * Removes the first equal element without posting a despawn event or clearing localPlayer,
   * unlike despawnPlayer.
   */
  void removePlayer(ClientPlayer player)
  {
    this.players.remove(player);
  }

  /**
   * Starts with slot 0, a fresh position, frame cache and tint, the default origin, no ramp, and
   * an empty list with capacity 1. regionId is first set to a fixed value and then replaced from
   * index.
   */
  PlayerGroup(int index)
  {
    this.slot = 0;
    this.state = new TileCoord();
    this.options = new String[3];
    this.regionId = 1435626177;
    this.cache = new DataFrame();
    this.anchor = new ColorTint();
    this.originX = 495688395;
    this.originY = 1366489435;
    this.shift = null;
    this.players = new ArrayList(1);

    this.regionId = -1435626177 * index;
    // Blanking the options keeps the three entries non-null, so Arrays.copyOf in the reset methods
    // copies empty strings rather than nulls until setOptions changes the array.
    Arrays.fill(this.options, "");
  }

  /**
   * For each member with a username and appearance that is neither ignored nor appearance-hidden,
   * while the client chat filter mode is 0, it sets the overhead text, colour, effect, colour
   * pattern and autoChat flag and decides whether the text is hidden. It then logs one line for
   * the last matching member.
   */
  void showChat(int colorAndEffect, PublicChatType config, boolean autoChat, String nickname, byte[] opcodes)
  {
    boolean playerExists = false;
    String sender = null;
    for(int i = 0; i < this.players.size(); ++i)
    {
      ClientPlayer player = (ClientPlayer)this.players.get(i);
      if(player.username != null && player.appearance != null)
      {
        boolean myIgnored = false;
        if(config.filterable && FriendManager.isInIgnoreList(client.friendManager, player.username, (byte)-1)) myIgnored = true;
        if(!myIgnored && 569022573 * client.chatFilterMode == 0 && !player.appearanceHidden)
        {
          playerExists = true;
          sender = SanitizedText.textOf(player.username, 1096538671);
          player.overheadText = nickname.trim();
          player.overheadColor = 1594431863 * (colorAndEffect >> 8);
          player.overheadEffect = (colorAndEffect & 255) * -427563907;
          player.overheadCycle = -777592838;
          player.overheadColors = BytePattern.decode(opcodes, -1552085695);
          player.autoChat = autoChat;

          boolean newFilter;
          // Hiding needs all four conditions at once: a member who is not the local player, a
          // filterable chat type, a non-empty filter, and filter text absent from the lowercased
          // message.
          if(395410053 * player.index != -1143132409 * client.localPlayerIndex && config.filterable && !client.chatFilterText.isEmpty() && nickname.toLowerCase().indexOf(client.chatFilterText) == -1)
          {
            newFilter = true;
          }
          else
          {
            newFilter = false;
          }
          player.hideChatText = newFilter;
        }
      }
    }

    if(playerExists && null != sender)
    {
      int defaultType;
      if(config.privileged)
      {
        defaultType = autoChat ? 91 : 1;
      }
      else
      {
        defaultType = autoChat ? 90 : 2;
      }

      if(-1 != 1957695897 * config.iconId)
      {
        String formatted = ColourPalette.imageTag(1957695897 * config.iconId, -2106866335) + sender;

        ChatHistory.addMessage(defaultType, formatted, nickname, 241466885);

      }
      else
      {
        ChatHistory.addMessage(defaultType, sender, nickname, 1031627319);
      }
    }
  }

  /**
   * Force-move for every member, using the same steps as forceMoveChecked with no guard, but with
   * its own factors for x, start y, the cycles, the direction, the path start and the plane.
   */
  void forceMove(int startX, int startY, int endX, int endY, int startCycle, int endCycle, int direction)
  {
    for(int i = 0; i < this.players.size(); ++i)
    {
      ClientPlayer player = (ClientPlayer)this.players.get(i);
      WorldView worldview = player.worldView(619428701);
      int x = this.state.y * -1445795258 - -906921163 * worldview.baseX;
      int y = this.state.x * 1271368847 - -1830691473 * worldview.baseY;
      player.moveStartX = (x + startX) * 887688535;
      player.moveStartY = -1866795434 * (y + startY);
      player.moveEndX = 1095909983 * (x + endX);
      player.moveEndY = 895217095 * (y + endY);
      player.moveStartCycle = startCycle * 365406891;
      player.moveEndCycle = endCycle * -1904303933;
      player.moveDirection = direction * 719508637;
      player.moveProgress = 0;
      player.setPathStart(1472710030 * player.moveEndX, -1556395959 * player.moveEndY, -1603866991);
      player.plane = -1893353141 * this.state.plane;
    }
  }

  /**
   * Force-move variant whose x, y, end x, direction, path start and plane use their own factors.
   */
  void forceMoveScaled(int startX, int startY, int endX, int endY, int startCycle, int endCycle, int direction)
  {
    for(int i = 0; i < this.players.size(); ++i)
    {
      ClientPlayer player = (ClientPlayer)this.players.get(i);
      WorldView worldview = player.worldView(758108339);
      int x = this.state.y * 680209551 - -2070802274 * worldview.baseX;
      int y = this.state.x * -256871240 - -871945417 * worldview.baseY;
      player.moveStartX = (x + startX) * 887688535;
      player.moveStartY = 1993239969 * (y + startY);
      player.moveEndX = 295431952 * (x + endX);
      player.moveEndY = 895217095 * (y + endY);
      player.moveStartCycle = startCycle * 1512083487;
      player.moveEndCycle = endCycle * -1904303933;
      player.moveDirection = direction * 53140383;
      player.moveProgress = 0;
      player.setPathStart(1887607199 * player.moveEndX, 1710934262 * player.moveEndY, -29482794);
      player.plane = 1721825172 * this.state.plane;
    }
  }

  /**
   * setOptions, updateOptions and replaceOptions copy the argument for the group and give each
   * member a separate copy, with no guard; a null array throws NullPointerException.
   */
  void setOptions(String[] options)
  {
    this.options = Arrays.copyOf(options, options.length);
    for(int i = 0; i < this.players.size(); ++i)
    {
      ((ClientPlayer)this.players.get(i)).menuOptions = Arrays.copyOf(options, options.length);
    }
  }

  /**
   * Returns the buffer's own ints array, so writes through the result change the buffer.
   */
  public static int[] getValues(ArrayBuffer arrayBuffer)
  {
    return arrayBuffer.ints;
  }

  void updateOptions(String[] options)
  {
    this.options = Arrays.copyOf(options, options.length);
    for(int i = 0; i < this.players.size(); ++i)
    {
      ((ClientPlayer)this.players.get(i)).menuOptions = Arrays.copyOf(options, options.length);
    }
  }

  void replaceOptions(String[] options)
  {
    this.options = Arrays.copyOf(options, options.length);
    for(int i = 0; i < this.players.size(); ++i)
    {
      ((ClientPlayer)this.players.get(i)).menuOptions = Arrays.copyOf(options, options.length);
    }
  }

  /**
   * Same as resetSlot, with failures wrapped.
   */
  void resetSlotChecked(int i, short magic)
  {
    try
    {
      this.slot = i * 332598045;
      DataFrame.clear(this.cache, 1214020283);
      this.mode = 0;
      this.moveType = ModeType.FIRST;
      this.overlay = null;
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.af(" + ')');
    }
  }

  /**
   * Sets the origin with its own storing factors, while the members read it back with the same
   * factors as setOrigin.
   */
  public static void setOriginRaw(PlayerGroup group, int originX, int originY, byte x, byte y, byte z, byte pitch)
  {
    if(group == null) group.setHeight(originX, originX);

    group.originX = originX * -623760116;
    group.originY = originY * -1035988178;
    group.anchor.set(x, y, z, pitch);
    for(int i = 0; i < group.players.size(); ++i)
    {
      ((ClientPlayer)group.players.get(i)).setOrigin(group.originX * -1832090339, 1618702637 * group.originY, group.anchor, 2098038406);
    }
  }

  /**
   * Same build steps and factors as createPlayerOf.
   */
  ClientPlayer buildPlayer(int key, WorldView worldview)
  {
    ClientPlayer player = new ClientPlayer(key);
    if(null != this.overlay)
    {
      ClientPlayer.decodeAppearanceOf(player, this.overlay, (byte) 31);
    }

    player.spawnTick = 0;
    BaseActor.applyFrame(player, this.cache, 2130980674);
    player.setOrigin(this.originX * -1832090339, 1618702637 * this.originY, this.anchor, 1001633742);
    if(this.shift != null)
    {
      player.ramp = new ByteRamp(this.shift);
    }

    player.moveTypes[0] = this.moveType;
    player.plane = this.state.plane * 1329459437;
    player.worldViewId = -619393971 * worldview.id;
    player.menuOptions = Arrays.copyOf(player.menuOptions, player.menuOptions.length);
    player.setPathStart(this.state.y * 315313321 - -906921163 * worldview.baseX, this.state.x * 1271368847 - worldview.baseY * -1830691473, 1030067217);
    return player;
  }

  /**
   * Applies the cache to every member unless magic is -269688802 or less, in which case it returns
   * before touching the first member.
   */
  public static void refreshFramesOf(PlayerGroup group, int magic)
  {
    if(group == null) group.refreshFramesGuarded(magic);
    try
    {
      for(int i = 0; i < group.players.size(); ++i)
      {
        if(magic <= -269688802) { return; }
        BaseActor.applyFrame((BaseActor)group.players.get(i), group.cache, 1106139399);
      }
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.au(" + ')');
    }
  }

  /**
   * Empties the list without despawn events, with failures wrapped.
   */
  public static void clearPlayersOf(PlayerGroup group, byte magic)
  {
    if(group == null) group.clearPlayersChecked(magic);
    try
    {
      group.players.clear();
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.ax(" + ')');
    }
  }

  /**
   * Same lazy creation and configuration as updateRamp.
   */
  void updateRampAll(int index, int start, int end, byte low, byte high, boolean enabled)
  {
    if(null == this.shift)
    {
      this.shift = new ByteRamp();
    }

    ByteRamp.configureStatic(this.shift, index, start, end, low, high, enabled);
    for(int i = 0; i < this.players.size(); ++i)
    {
      ClientPlayer player = (ClientPlayer)this.players.get(i);
      if(player.ramp == null)
      {
        player.ramp = new ByteRamp();
      }

      ByteRamp.configureStatic(player.ramp, index, start, end, low, high, enabled);
    }
  }

  /**
   * Unpacks slot into state like restoreState, but with its own factor and overwrite value.
   */
  void restoreStateAlt(int x, int y)
  {
    this.state.unpackInto(this.slot * -817511285, x, y, 1160547814);
    this.slot = 1493522278;
  }

  /**
   * queueSpotUpdate and queueSpotUpdateAlt pass the same four values to every member and differ
   * only in the trailing argument.
   */
  void queueSpotUpdate(int id, int height, int delay, int duration)
  {
    for(int i = 0; i < this.players.size(); ++i)
    {
      ((BaseActor)this.players.get(i)).queueSpotUpdate(id, height, delay, duration, -1829083327);
    }
  }

  void queueSpotUpdateAlt(int id, int height, int delay, int duration)
  {
    for(int i = 0; i < this.players.size(); ++i)
    {
      ((BaseActor)this.players.get(i)).queueSpotUpdate(id, height, delay, duration, -169252966);
    }
  }

  /**
   * Unguarded form of updateInteractionsOf with the same member lookup. The interaction begins
   * only when both levels are not -1; otherwise it is cleared, and reset as well when attacking.
   */
  void updateInteractions(int myLevel, int oppoLevel, boolean attacking)
  {
    for(int i = 0; i < this.players.size(); ++i)
    {
      int target = ((BaseActor)this.players.get(i)).index * 395410053;
      WorldViewStore worldviewStore = client.worldViews;
      ClientPlayer fallback = null;
      Iterator iterator = worldviewStore.iterator();
      ClientPlayer player;

      while(true)
      {
        if(!iterator.hasNext())
        {
          player = fallback;
          break;
        }

        WorldView worldview = (WorldView)iterator.next();
        ClientPlayer newPlayer = (ClientPlayer)worldview.players.get(target);
        if(newPlayer == null) continue;

        if(!worldview.isTopLevel(-1179529414)) {
          player = newPlayer;
          break;
        }

        fallback = newPlayer;
      }

      if(player != null)
      {
        if(myLevel != -1 && -1 != oppoLevel)
          player.beginInteraction(myLevel, oppoLevel, attacking, 2095571596);
        else
        {
          player.clearInteraction((byte) 0);
          if(attacking) {
            player.resetInteraction(1924219505);
          }
        }
      }
    }
  }

  /**
   * The spawn event is queued and localPlayer may be set before the player is appended.
   */
  public static void addPlayerOf(PlayerGroup group, ClientPlayer player, int magic)
  {
    if(group == null) group.addPlayerChecked(player, magic);
    group.onPlayerSpawned(player);
    try
    {
      group.players.add(player);
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.aa(" + ')');
    }
  }

  void updateHeightRaw(int z)
  {
    this.state.plane = 634491135 * z;
  }

  /**
   * Handles one script opcode. It returns 1 when it recognised and ran the opcode and 2 otherwise,
   * so the caller can try other handlers. Every int opcode except 3914 to 3918 pops its argument
   * from ScriptStack.intStack and pushes one result, leaving the stack depth the same.
   */
  static int executeOpcode(int opcode, ScriptContext script, boolean active, byte magic)
  {
    try
    {
      if(3903 == opcode)
      {
        // Slot queries 3903 to 3908 read one field of client.slots at the popped index: the
        // sell-offer flag, item id, price, total quantity, quantity sold and amount spent, in that
        // order.
        int slotIndex = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
        ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = client.slots[slotIndex].isSellOffer();

        return 1;
      }

      if(opcode == 3904)
      {
        int slotIndex = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
        ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = -423963755 * client.slots[slotIndex].itemId;

        return 1;
      }

      if(opcode == 3905)
      {
        if(magic == 0) {throw new IllegalStateException();}

        int slotIndex = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
        ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 320649935 * client.slots[slotIndex].price;

        return 1;
      }

      if(opcode == 3906)
      {
        if(magic == 0) {throw new IllegalStateException();}

        int slotIndex = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
        ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = -1194010479 * client.slots[slotIndex].totalQuantity;

        return 1;
      }

      if(3907 == opcode)
      {
        if(magic == 0) {throw new IllegalStateException();}

        int slotIndex = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
        ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = client.slots[slotIndex].quantitySold * -1070028793;

        return 1;
      }

      if(opcode == 3908)
      {
        int slotIndex = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
        ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 1469391441 * client.slots[slotIndex].spentAmount;

        return 1;
      }

      if(3910 == opcode)
      {
        if(magic == 0) {throw new IllegalStateException();}

        int slotIndex = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
        // Status opcodes 3910 to 3913 push 1 when the slot's status bits equal 0, 2, 5 and 1
        // respectively, and 0 otherwise.
        int status = client.slots[slotIndex].getStatusBits(1673256532);
        int result;
        if(0 == status)
        {
          if(magic == 0) {throw new IllegalStateException();}

          result = 1;
        }
        else {
          result = 0;
        }
        ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = result;

        return 1;
      }

      if(opcode == 3911)
      {
        int slotIndex = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
        int status = client.slots[slotIndex].getStatusBits(1607070707);
        int[] stack = ScriptStack.intStack;
        int top = (ScriptStack.intStackSize += 818837815) * -942895993 - 1;
        int result;
        if(2 == status)
        {
          if(magic == 0) {throw new IllegalStateException();}

          result = 1;
        }
        else {
          result = 0;
        }
        stack[top] = result;

        return 1;
      }

      if(opcode == 3912)
      {
        if(magic == 0) {throw new IllegalStateException();}

        int slotIndex = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
        int status = client.slots[slotIndex].getStatusBits(1004852692);
        int result;
        if(status == 5)
        {
          if(magic == 0) {throw new IllegalStateException();}

          result = 1;
        }
        else {
          result = 0;
        }
        ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = result;

        return 1;
      }

      if(3913 == opcode)
      {
        if(magic == 0) {throw new IllegalStateException();}

        int slotIndex = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
        int status = client.slots[slotIndex].getStatusBits(1838951697);
        int result;
        if(status == 1)
        {
          if(magic == 0) {throw new IllegalStateException();}

          result = 1;
        }
        else {
          result = 0;
        }
        ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = result;

        return 1;
      }

      if(opcode == 3914)
      {
        if(magic == 0) {throw new IllegalStateException();}

        // Opcodes 3914, 3915, 3917 and 3918 pop one flag (1 means true) and apply the primary,
        // secondary, tertiary or quaternary palette to the records with it; with no records
        // loaded, the flag is popped and nothing else happens.
        boolean flag = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993] == 1;
        if(null != RecordStore.records) {
          ColorPalette.apply(RecordStore.records, ColorPalette.primary, flag, 2097501874);
        }

        return 1;
      }

      if(opcode == 3915)
      {
        if(magic == 0) {throw new IllegalStateException();}

        boolean flag;
        if(ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993] == 1)
        {
          if(magic == 0) {throw new IllegalStateException();}

          flag = true;
        }
        else {
          flag = false;
        }
        boolean resetColor = flag;
        if(RecordStore.records != null)
        {
          if(magic == 0) {throw new IllegalStateException();}

          ColorPalette.apply(RecordStore.records, ColorPalette.secondary, resetColor, 1632939621);
        }

        return 1;
      }

      if(3916 == opcode)
      {
        // The step is twice the single-value step 818837815, so two ints come off together: the
        // lower one sets ascending and the one above it sets combined.
        ScriptStack.intStackSize -= 1637675630;
        boolean flag;
        if(ScriptStack.intStack[ScriptStack.intStackSize * -942895993] == 1)
        {
          if(magic == 0) {throw new IllegalStateException();}

          flag = true;
        }
        else {
          flag = false;
        }
        boolean ascending = flag;
        boolean combined = ScriptStack.intStack[-942895993 * ScriptStack.intStackSize + 1] == 1;
        if(RecordStore.records != null)
        {
          // The combined flag is stored on client.combinedOrder before that order is applied, so
          // apply sees the new flag.
          client.combinedOrder.flag = combined;
          ColorPalette.apply(RecordStore.records, client.combinedOrder, ascending, 2047115184);
        }

        return 1;
      }

      if(opcode == 3917)
      {
        if(magic == 0) {throw new IllegalStateException();}

        boolean value;
        if(ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993] == 1)
        {
          if(magic == 0) {throw new IllegalStateException();}

          value = true;
        }
        else {
          value = false;
        }
        boolean flag = value;
        if(RecordStore.records != null)
        {
          if(magic == 0) {throw new IllegalStateException();}

          ColorPalette.apply(RecordStore.records, ColorPalette.tertiary, flag, 1939308931);
        }

        return 1;
      }

      if(opcode == 3918)
      {
        boolean value;
        if(ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993] == 1)
        {
          if(magic == 0) {throw new IllegalStateException();}

          value = true;
        }
        else {
          value = false;
        }
        boolean flag = value;
        if(RecordStore.records != null)
        {
          if(magic == 0) {throw new IllegalStateException();}

          ColorPalette.apply(RecordStore.records, ColorPalette.quaternary, flag, 2033187626);
        }

        return 1;
      }

      if(3919 == opcode)
      {
        if(magic == 0) {throw new IllegalStateException();}

        int count;
        if(null == RecordStore.records)
        {
          if(magic == 0) {throw new IllegalStateException();}

          count = 0;
        }
        else {
          // Pushes the number of record entries, or 0 when no records are loaded.
          count = RecordStore.records.entries.size();
        }
        ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = count;

        return 1;
      }

      if(3920 == opcode)
      {
        if(magic == 0) {throw new IllegalStateException();}

        int entryIndex = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
        // Opcodes 3920 to 3926 read the record entry at the popped index; an index outside the
        // entry list throws and is wrapped.
        Key entry = (Key)RecordStore.records.entries.get(entryIndex);
        ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = entry.worldId * -544002463;

        return 1;
      }

      if(3921 == opcode)
      {
        if(magic == 0) {throw new IllegalStateException();}

        int entryIndex = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
        Key entry = (Key)RecordStore.records.entries.get(entryIndex);
        ScriptStack.objectStack[(ScriptStack.objectStackSize -= 1540699919) * 2113087505 - 1] = entry.getPrimaryName((byte)1);

        return 1;
      }

      if(3922 == opcode)
      {
        if(magic == 0) {throw new IllegalStateException();}

        int entryIndex = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
        Key entry = (Key)RecordStore.records.entries.get(entryIndex);
        ScriptStack.objectStack[(ScriptStack.objectStackSize -= 1540699919) * 2113087505 - 1] = entry.getSecondaryName((byte)-73);

        return 1;
      }

      if(opcode == 3923)
      {
        if(magic == 0) {throw new IllegalStateException();}

        int entryIndex = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
        Key entry = (Key)RecordStore.records.entries.get(entryIndex);
        // Elapsed milliseconds are the monotonic time minus the client time offset and the entry's
        // timestamp, each read through its own factor.
        long elapsed = VarCache.getMonotonicTime(2100714599) - 6695529913300250305L * client.timeOffset - entry.timestamp * 7356148256189066347L;
        int hours = (int) (elapsed / 3600000L);
        int minutes = (int) ((elapsed - 3600000 * hours) / 60000L);
        int seconds = (int) ((elapsed - 3600000 * hours - 60000 * minutes) / 1000L);
        // Minutes and seconds are padded to two digits, but hours are not; for example, 3725000 ms
        // gives 1 hour, 2 minutes and 5 seconds, which prints as 1:02:05.
        String text = hours + ":" + minutes / 10 + minutes % 10 + ":" + seconds / 10 + seconds % 10;
        ScriptStack.objectStack[(ScriptStack.objectStackSize -= 1540699919) * 2113087505 - 1] = text;

        return 1;
      }

      if(opcode == 3924)
      {
        if(magic == 0) {throw new IllegalStateException();}

        int entryIndex = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
        Key entry = (Key)RecordStore.records.entries.get(entryIndex);
        // Opcodes 3924 to 3926 push the total quantity, price and item id of the entry's offer.
        ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = entry.offer.totalQuantity * -1194010479;

        return 1;
      }

      if(3925 == opcode)
      {
        if(magic == 0) {throw new IllegalStateException();}

        int entryIndex = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
        Key entry = (Key)RecordStore.records.entries.get(entryIndex);
        ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = entry.offer.price * 320649935;

        return 1;
      }

      if(3926 == opcode)
      {
        if(magic == 0) {throw new IllegalStateException();}

        int entryIndex = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
        Key entry = (Key)RecordStore.records.entries.get(entryIndex);
        ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = -423963755 * entry.offer.itemId;

        return 1;
      }

      if(opcode == 3931)
      {
        int definitionId = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
        int[] stack = ScriptStack.intStack;
        int top = (ScriptStack.intStackSize += 818837815) * -942895993 - 1;
        int result;
        // Opcodes 3931 and 3939 look up the item definition for the popped id and push 1 when its
        // marked or listed flag is set, and 0 otherwise.
        if(CacheUtil.getItem(definitionId, -1872194011).marked)
        {
          if(magic == 0) {throw new IllegalStateException();}

          result = 1;
        }
        else {
          result = 0;
        }
        stack[top] = result;

        return 1;
      }

      if(3939 == opcode)
      {
        if(magic == 0) {throw new IllegalStateException();}

        int definitionId = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
        int result;
        if(CacheUtil.getItem(definitionId, -1872194011).listed)
        {
          if(magic == 0) {throw new IllegalStateException();}

          result = 1;
        }
        else {
          result = 0;
        }
        ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = result;

        return 1;
      }

      // Any other opcode leaves both stacks untouched and returns 2.
      return 2;
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.bz(" + ')');
    }
  }

  /**
   * Writes state.y with the factor that setHeight uses for the plane; getRight and getDepth read y
   * back through 315313321.
   */
  void setY(int y)
  {
    this.state.y = -1760567561 * y;
  }

  /**
   * Queues the spawn event and may set localPlayer before appending the player.
   */
  void addPlayerChecked(ClientPlayer player, int magic)
  {
    this.onPlayerSpawned(player);
    try
    {
      this.players.add(player);
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.aa(" + ')');
    }
  }

  void clearPlayersChecked(byte magic)
  {
    try
    {
      this.players.clear();
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.ax(" + ')');
    }
  }

  /**
   * Instance form of refreshFramesOf with the same magic cutoff.
   */
  void refreshFramesGuarded(int magic)
  {
    try
    {
      for(int i = 0; i < this.players.size(); ++i)
      {
        if(magic <= -269688802) { return; }
        BaseActor.applyFrame((BaseActor)this.players.get(i), this.cache, 1106139399);
      }
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.au(" + ')');
    }
  }

  /**
   * Instance form of setAgeOf with the same magic threshold.
   */
  void setAgeChecked(int age, int magic)
  {
    try
    {
      for(int i = 0; i < this.players.size(); ++i)
      {
        if(magic <= 506575565) {throw new IllegalStateException();}

        ((BaseActor)this.players.get(i)).setAge(age, (short) -8227);
      }
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.ah(" + ')');
    }
  }

  /**
   * Instance form of setOptionsOf: only magic 195 lets the member copies run.
   */
  void setOptionsChecked(String[] options, short magic)
  {
    try
    {
      this.options = Arrays.copyOf(options, options.length);
      for(int i = 0; i < this.players.size(); ++i)
      {
        if(magic != 195) {return;}
        ((ClientPlayer)this.players.get(i)).menuOptions = Arrays.copyOf(options, options.length);
      }
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.an(" + ')');
    }
  }

  /**
   * Same as updateInteractionsOf, but each world view is searched with lookup instead of get.
   */
  void updateInteractionsChecked(int myLevel, int oppoLevel, boolean attacking, byte magic)
  {
    try
    {
      for(int i = 0; i < this.players.size(); ++i)
      {
        if(magic >= 4) {throw new IllegalStateException();}
        int target = 395410053 * ((BaseActor)this.players.get(i)).index;
        WorldViewStore worldviewStore = client.worldViews;
        ClientPlayer fallback = null;
        Iterator iterator = worldviewStore.iterator();
        ClientPlayer player;

        while(true)
        {
          if(!iterator.hasNext())
          {
            player = fallback;
            break;
          }

          WorldView worldview = (WorldView)iterator.next();
          ClientPlayer newPlayer = (ClientPlayer)worldview.players.lookup(target);
          if(newPlayer == null) continue;

          if(magic >= 4) return;
          if(!worldview.isTopLevel(-1179529414))
          {
            player = newPlayer;
            break;
          }

          if(magic >= 4) {throw new IllegalStateException();}
          fallback = newPlayer;
        }

        if(player != null)
        {
          if(magic >= 4) {throw new IllegalStateException();}
          if(myLevel != -1)
          {
            if(magic >= 4) {throw new IllegalStateException();}
            if(-1 != oppoLevel)
            {
              player.beginInteraction(myLevel, oppoLevel, attacking, 1072059751);
              continue;
            }

            if(magic >= 4) {throw new IllegalStateException();}
          }

          player.clearInteraction((byte) 0);
          if(attacking)
          {
            if(magic >= 4) return;
            player.resetInteraction(1550634072);
          }
        }
      }
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.bp(" + ')');
    }
  }

  /**
   * Posts the despawn event before clearing localPlayer, and clears it only when it is the same
   * object as the departing player.
   */
  public void onPlayerDespawned(ClientPlayer clientPlayer)
  {
    client.instance.getCallbacks().post(new PlayerDespawned(clientPlayer));
    if(PlayerGroup.localPlayer == clientPlayer)
    {
      localPlayer = null;
    }
  }

  /**
   * The magic check inside the loop throws when magic is -453981093 or more and at least one
   * member exists, after the fields and tint have been written.
   */
  void setOriginAlt(int originX, int originY, byte x, byte y, byte z, byte pitch, int magic)
  {
    try
    {
      this.originX = originX * -495688395;
      this.regionId = originY * -1366489435;
      this.anchor.set(x, y, z, pitch);
      for(int i = 0; i < this.players.size(); ++i)
      {
        if(magic >= -453981093) {throw new IllegalStateException();}

        ((ClientPlayer)this.players.get(i)).setOrigin(this.originY * -1832090339, 1618702637 * this.slot, this.anchor, 798852169);
      }
    }
    catch(RuntimeException e)
    {
      throw FriendManager.wrapException(e, "dk.bo(" + ')');
    }
  }
}
