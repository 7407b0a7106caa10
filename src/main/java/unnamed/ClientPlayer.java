/*
 * Holds one player on the client and exposes it through the RuneLite Player interface. A player's
 * appearance block is decoded from a Buffer into equipment and extra ids, colours, movement
 * sequence ids, name, levels, menu strings and a PlayerComposition that is created once and then
 * updated; decodeAppearanceOf ends by posting a PlayerChanged event. Friend, friends-chat and clan
 * membership are cached in three-state DefaultValue fields that decodeAppearanceOf sets back to
 * UNSET and that the query methods fill on first use from the friend manager, the current chat and
 * the clan channels. Render models come from the composition posed by the primary and secondary
 * sequence frames, with a timed overlay merged in and a colour override and ramp transparency
 * applied; all of them are null until an appearance exists. Move methods feed tile steps into the
 * shared actor path, and static helpers evaluate keyframe curves and keep their cubic handles in
 * range.
 */
package unnamed;

import java.awt.Shape;

import net.runelite.api.HeadIcon;
import net.runelite.api.Perspective;
import net.runelite.api.Player;
import net.runelite.api.events.PlayerChanged;

public final class ClientPlayer extends BaseActor implements Player {
    /**
     * The same 0.4 factor appears as a literal where footprintSize is derived from sizeValue at
     * the end of the decoders; the (int) cast truncates the float product before the final
     * multiply, so a scaled size of 2.8 keeps only 2.
     */
    static final float SIZE_FACTOR = 0.4F;
    int skullIcon = 1426835469;
    /**
     * Built from the decoded name string with Client3.current. It stays null until the first
     * decode, which is why getName checks it, and the friend, friends-chat and clan lookups all
     * key on it.
     */
    SanitizedText username;
    /**
     * Created by the first decode that finds it null and then updated in place, so one
     * PlayerComposition object lasts across appearance updates. While it is null every model
     * builder returns null and the appearance checks report false.
     */
    PlayerComposition appearance;
    int headIcon = -1361921597;
    /**
     * Friend-list cache with three states. UNSET means not looked up yet; checkFriend and
     * isFriendOf then fill it from client.friendManager before testing for TRUE.
     * decodeAppearanceOf puts it back to UNSET right after storing a new name.
     */
    DefaultValue friendState;
    /**
     * Equals the length of menuOptions and the bound of the three-string loops in the constructor
     * and the decoders.
     */
    static final int OPTION_COUNT = 3;
    int combatLevel;
    int skillLevel;
    /**
     * Subtracted from the overlay height when the overlay is placed relative to the player, and
     * added back when it is moved home.
     */
    int tileHeight;
    /**
     * Extra model merged into the player's model while the client cycle lies in
     * [overlayStartCycle, overlayEndCycle). The builders drop it once the cycle reaches the end
     * value, and they translate and rotate this same object in place while merging, so it is
     * shared from frame to frame.
     */
    Model overlayModel;
    int overlayEndCycle;
    /**
     * The overlay position; the builders move the overlay by its difference from the player's x
     * and y before merging.
     */
    int overlayX;
    int overlayHeight;
    int overlayY;
    /** Tile bounds the overlay model covers (GameState.fillPlacementBounds); W 1945241327, -1986988811, 1090857645, -746099231. */
    int minX;
    int maxX;
    int minY;
    int maxY;
    /**
     * Footprint in tiles, read by getFootprintSize and the footprint width methods. The
     * constructor sets 0; each decode recomputes it from sizeValue, which takes the NPC
     * definition's size when the equipment block names an NPC id.
     */
    int footprintSize;
    int equipmentTeam;
    int extraValue;
    int levelValue;
    int spareValue;
    /**
     * Start of the overlay window; before this cycle the overlay is kept but not merged.
     */
    int overlayStartCycle;
    /**
     * Reset to 0 when an appearance decode begins, so a player whose items carry no team ends with
     * team 0.
     */
    int team;
    /**
     * Read from one byte of the block, where 1 means true; the decoders force it back to false
     * when the world mode reads 0 and the account level reads 2 or more.
     */
    boolean appearanceHidden;
    int auxIndex;
    /**
     * The constructor fills all three with empty strings, so they are never null before the first
     * decode, which then overwrites every entry in order.
     */
    String[] menuOptions = new String[3];
    /**
     * Friends-chat membership cache: UNSET until checkFriendsChat, inFriendsChat or one of the
     * static helpers asks, then TRUE or FALSE from InterpolatorResolver.currentChat.
     */
    DefaultValue friendFlag;
    /**
     * Clan membership cache, filled on demand by checkClan through refreshClanFlag from the four
     * entries of client.clanChannels; a match in slot 2 never makes it TRUE.
     */
    DefaultValue clanFlag;
    /**
     * When true the builders pass no secondary sequence and skip the overlay model entirely.
     */
    boolean singleAnimation;
    static UiResource uiResource;

    /**
     * Recomputes friendFlag at once instead of marking it stale. It is TRUE only while
     * InterpolatorResolver.currentChat is set and containsChecked accepts the username;
     * refreshFriendFlag, recomputeFriendFlag and evaluateFriendFlag have the same body.
     */
    void updateFriendFlag() {
        friendFlag = InterpolatorResolver.currentChat != null && InterpolatorResolver.currentChat.containsChecked(username, (byte) 1) ? DefaultValue.TRUE : DefaultValue.FALSE;
    }

    /**
     * Returns the same product of auxIndex as auxIndex(), readAuxIndex(), currentAuxIndex() and
     * fetchAuxIndex(); the guard is not read, and only this variant wraps a RuntimeException
     * through FriendManager.wrapException.
     */
    @Override
    public int getAuxIndex(int guard) {
        try {
            return -909365245 * auxIndex;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("cb.ag(").append(')').toString());
        }
    }

    /**
     * Resolves friendState lazily and reports whether it is TRUE, so the friend manager is asked
     * once until the state is reset. A guard at or below -112539156 throws on the UNSET path and
     * on the friend path; isFriend passes 603428108, which never throws here.
     */
    boolean checkFriend(int guard) {
        try {
            if (friendState == DefaultValue.UNSET) {
                if (guard <= -112539156) {
                    throw new IllegalStateException();
                }
                // updateFriendState is passed -62; its check only throws for guards of 0 or more,
                // so the lookup cannot throw from here.
                updateFriendState((byte) -62);
            }
            boolean friend;
            if (DefaultValue.TRUE == friendState) {
                if (guard <= -112539156) {
                    throw new IllegalStateException();
                }
                friend = true;
            } else {
                friend = false;
            }
            return friend;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("cb.ax(").append(')').toString());
        }
    }

    /**
     * The next checkFriend or isFriendOf repeats the friend-manager lookup; resetFriendStateFlag
     * does the same without the exception wrapper.
     */
    void resetFriendState(byte guard) {
        try {
            friendState = DefaultValue.UNSET;
            return;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("cb.ap(").append(')').toString());
        }
    }

    /**
     * Looks the current username up in client.friendManager and stores TRUE or FALSE. A guard of 0
     * or more throws when the name is recorded as a friend, so callers on that path pass negative
     * values, as isFriendOf does with -21.
     */
    void updateFriendState(byte guard) {
        try {
            DefaultValue state;
            if (client.friendManager.isFriendRecorded(username, -165479778)) {
                if (guard >= 0) {
                    throw new IllegalStateException();
                }
                state = DefaultValue.TRUE;
            } else {
                state = DefaultValue.FALSE;
            }
            friendState = state;
            return;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("cb.al(").append(')').toString());
        }
    }

    /**
     * Makes the next checkClan scan the clan channels again.
     */
    void resetClanFlag() {
        clanFlag = DefaultValue.UNSET;
    }

    /**
     * The next friends-chat query recomputes the flag through updateFriendFlagAt; resetFriendFlag
     * and resetFriendUpdate do the same without the wrapper.
     */
    void invalidateFriendFlag(int guard) {
        try {
            friendFlag = DefaultValue.UNSET;
            return;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("cb.ao(").append(')').toString());
        }
    }

    public int getSkillLevel() {
        return skillLevel * 1882801625;
    }

    @Override
    public int getDefaultOffset() {
        return 0;
    }

    /**
     * Friends-chat counterpart of checkFriend: an UNSET friendFlag is filled by updateFriendFlagAt
     * before the TRUE test. A guard at or below -1402971000 throws when the player is a member;
     * isFriendsChatMember passes 1866457209.
     */
    boolean checkFriendsChat(int guard) {
        try {
            if (friendFlag == DefaultValue.UNSET) {
                updateFriendFlagAt(2142493740);
            }
            boolean member;
            if (friendFlag == DefaultValue.TRUE) {
                if (guard <= -1402971000) {
                    throw new IllegalStateException();
                }
                member = true;
            } else {
                member = false;
            }
            return member;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("cb.aq(").append(')').toString());
        }
    }

    /**
     * Sets friendFlag to TRUE only when a current chat exists and its containsChecked accepts the
     * username, and to FALSE otherwise. A guard at or below 1920090184 throws once a chat exists;
     * every caller in this class passes a larger value.
     */
    void updateFriendFlagAt(int guard) {
        try {
            DefaultValue flag;
            if (InterpolatorResolver.currentChat != null) {
                if (guard <= 1920090184) {
                    throw new IllegalStateException();
                }
                if (InterpolatorResolver.currentChat.containsChecked(username, (byte) 1)) {
                    if (guard <= 1920090184) {
                        throw new IllegalStateException();
                    }
                    flag = DefaultValue.TRUE;
                } else {
                    flag = DefaultValue.FALSE;
                }
            } else {
                flag = DefaultValue.FALSE;
            }
            friendFlag = flag;
            return;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("cb.av(").append(')').toString());
        }
    }

    // Marks the render flags of a filtered player while its model is built, then restores them.
    @Override
    protected final Model createModel(byte guard) {
        // The filter receives the action sequence's id, or the pose sequence's when that one is
        // -1.
        if (client.playerFilter != null && client.playerFilter.test(animation.sequenceId * 264291475 != -1 ? animation.sequenceId * 264291475 : baseSequence.sequenceId * 264291475)) {
            // Saved so the finally block can write back exactly what was there, even when
            // buildModel throws; without the restore the marked bits would stay in both sequences
            // after the model is built.
            int savedFlags = animation.frameIndex * 1980491437;
            int savedContextFlags = baseSequence.frameIndex * 1980491437;
            try {
                // Sets the top bit (the top two bits for the pose sequence) and puts one less than the
                // frame cycle, never below 0, into bits 16 and up. The saved bits are kept.
                animation.frameIndex = (0x80000000 | Math.max(animation.frameCycle * -355394819 - 1, 0) << 16 | savedFlags) * 223374629;
                // Worked through with a frame cycle reading 5: max(5 - 1, 0) = 4, shifted to
                // 0x40000, so the pose value becomes 0xC0040000 joined with the saved bits; a
                // frame cycle of 0 gives max(-1, 0) = 0 and only the top bits are added.
                baseSequence.frameIndex = (0xc0000000 | Math.max(baseSequence.frameCycle * -355394819 - 1, 0) << 16 | savedContextFlags) * 223374629;
                return buildModel();
            } finally {
                animation.frameIndex = savedFlags * 223374629;
                baseSequence.frameIndex = savedContextFlags * 223374629;
            }
        }
        // Players the filter rejects, and every player when client.playerFilter is null, get their
        // model with frame indices untouched.
        return buildModel();
    }

    /**
     * True when any of four sources holds: an overlay with an attachment, a pending action, a ramp
     * active at the current cycle, or an unposed composition model with an attachment. The field
     * checks run before the resolveModel call. A guard of 32 or more throws on the null-appearance
     * path and on most true paths; only the overlay true and the final false skip that check.
     */
    @Override
    protected boolean hasAttachedModel(byte guard) {
        try {
            if (appearance == null) {
                if (guard >= 32) {
                    throw new IllegalStateException();
                }
                return false;
            }
            if (overlayModel != null && null != overlayModel.attachment) {
                return true;
            }
            if (BaseActor.hasPendingAction(this, -516155495)) {
                if (guard >= 32) {
                    throw new IllegalStateException();
                }
                return true;
            }
            if (null != ramp && ByteRamp.isActiveStatic(ramp, -697530639 * client.cycle)) {
                if (guard >= 32) {
                    throw new IllegalStateException();
                }
                return true;
            }
            // Null sequences with frame -1 ask the composition for its unposed model;
            // hasAttachment, checkAttachment, isAttachmentPresent and detectAttachment end with
            // the same lookup.
            Model baseModel = appearance.resolveModel(null, -1, null, -1, 1702494837);
            if (null != baseModel && null != baseModel.attachment) {
                if (guard >= 32) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("cb.aa(").append(')').toString());
        }
    }

    /**
     * Scans the four clan channels in order and stops at the first one listing the sanitized name.
     * The i != 2 test runs after indexOfMember, so slot 2 is still searched but a match there is
     * skipped and the scan goes on. recomputeClanFlag, computeClanFlag and evaluateClanFlag repeat
     * this body.
     */
    void updateClanFlag() {
        for (int i = 0; i < 4; i++) {
            if (client.clanChannels[i] != null && (client.clanChannels[i].indexOfMember(SanitizedText.textOf(username, 1844175167), 140872476) != -1 && i != 2)) {
                clanFlag = DefaultValue.TRUE;
                return;
            }
        }
        clanFlag = DefaultValue.FALSE;
    }

    /**
     * Static form of inFriendsChat; a null player throws NullPointerException on the first field
     * read.
     */
    public static boolean friendsChatMemberOf(ClientPlayer player) {
        if (player.friendFlag == DefaultValue.UNSET) {
            player.updateFriendFlagAt(1959763828);
        }
        return player.friendFlag == DefaultValue.TRUE;
    }

    @Override
    public boolean isFriendsChatMember() {
        return checkFriendsChat(1866457209);
    }

    /**
     * Makes (x, y) the only path point and sets pathLength to 0, so no queued steps remain
     * counted; the move methods use it whenever the target or the path head lies outside the world
     * view.
     */
    void setPathStart(int x, int y, int guard) {
        try {
            pathX[0] = x;
            pathY[0] = y;
            pathLength = 0;
            return;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("cb.aj(").append(')').toString());
        }
    }

    /**
     * Unlike isAppearanceSet, this throws when the appearance is null and guard is not 86.
     */
    @Override
    final boolean hasAppearance(byte guard) {
        try {
            if (appearance == null) {
                if (guard != 86) {
                    throw new IllegalStateException();
                }
                return false;
            }
            return true;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("cb.aw(").append(')').toString());
        }
    }

    /**
     * Slot values of 2048 and above are items; getItemDefinition subtracts 2048 to get the item
     * id, so 3000 is item 952. A guard of -25058275 or more throws when the value is an item, and
     * the decoders pass smaller values.
     */
    boolean isItem(int id, int guard) {
        try {
            boolean item;
            if (id >= 2048) {
                if (guard >= -25058275) {
                    throw new IllegalStateException();
                }
                item = true;
            } else {
                item = false;
            }
            return item;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("cb.an(").append(')').toString());
        }
    }

    /**
     * Values below 2048 would give negative ids, so callers test isItem before asking for a
     * definition.
     */
    ItemDefinition getItemDefinition(int id, byte guard) {
        try {
            return CacheUtil.getItem(id - 2048, -1872194011);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("cb.bo(").append(')').toString());
        }
    }

    public static void refreshClanFlag(ClientPlayer player, int guard) {
        if (player == null) {
            player.resetMembershipFlags(guard);
        }
        try {
            // A guard at or below -1132277821 throws on the first slot before any lookup, so
            // checkClan passes 1254493161. A match in slot 2 is ignored and the search moves on; a
            // match in any other slot sets TRUE and returns.
            for (int slot = 0; slot < 4; slot++) {
                if (guard <= -1132277821) {
                    throw new IllegalStateException();
                }
                if (client.clanChannels[slot] != null) {
                    if (guard <= -1132277821) {
                        throw new IllegalStateException();
                    }
                    if (client.clanChannels[slot].indexOfMember(SanitizedText.textOf(player.username, -440364282), 140872476) != -1) {
                        if (guard <= -1132277821) {
                            return;
                        }
                        if (slot != 2) {
                            if (guard <= -1132277821) {
                                throw new IllegalStateException();
                            }
                            player.clanFlag = DefaultValue.TRUE;
                            return;
                        }
                    }
                }
            }
            // Reached when no slot other than 2 lists the name, including when every channel is
            // null.
            player.clanFlag = DefaultValue.FALSE;
            return;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("cb.ai(").append(')').toString());
        }
    }

    /**
     * Footprint width for the shared actor code: 0 when BaseActor.isFootprintless reports true,
     * otherwise footprintSize. footprintWidth, currentFootprint and footprintOrZero have the same
     * form without the guard.
     */
    @Override
    int getFootprintWidth(int guard) {
        try {
            int width;
            if (BaseActor.isFootprintless(this, -1849673852)) {
                if (guard <= -1403069845) {
                    throw new IllegalStateException();
                }
                width = 0;
            } else {
                width = footprintSize * 2013484363;
            }
            return width;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("cb.bh(").append(')').toString());
        }
    }

    /**
     * The next appearance decode overwrites whatever is stored here.
     */
    @Override
    public void setSkullIcon(int icon) {
        skullIcon = icon * -1426835469;
    }

    /**
     * Players keep no frame state here: getFrameState, fetchFrameState, currentFrameState and
     * getPendingFrameState all return null.
     */
    @Override
    public FrameState getFrameState() {
        return null;
    }

    /**
     * getOverheadIcon maps this index onto a HeadIcon.
     */
    public int getHeadIconIndex() {
        return headIcon * 1967063317;
    }

    /**
     * Same test as appearanceLoaded and isReady: true once a decode has created the composition.
     */
    @Override
    final boolean isAppearanceSet() {
        if (appearance == null) {
            return false;
        }
        return true;
    }

    public boolean isAppearanceHidden() {
        return appearanceHidden;
    }

    /**
     * Clan counterpart of checkFriend: an UNSET clanFlag is filled by refreshClanFlag, whose guard
     * check the value 1254493161 passes. Only a guard of exactly 1320833635 throws, and only for
     * members.
     */
    boolean checkClan(int guard) {
        try {
            if (DefaultValue.UNSET == clanFlag) {
                refreshClanFlag(this, 1254493161);
            }
            boolean member;
            if (DefaultValue.TRUE == clanFlag) {
                if (guard == 1320833635) {
                    throw new IllegalStateException();
                }
                member = true;
            } else {
                member = false;
            }
            return member;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("cb.at(").append(')').toString());
        }
    }

    /**
     * Poses the composition for this cycle and dresses the result; buildModel, composeModel and
     * renderModel take the same steps. Returns null with no appearance, with no composition model,
     * or when only the base sequence is left and it is not ready.
     */
    @Override
    protected final Model assembleModel() {
        if (appearance == null) {
            return null;
        }
        SequenceState primary = getPrimarySequence((byte) 9);
        // getSecondarySequence is given the primary sequence, so the choice of the second
        // animation can depend on the first.
        SequenceState secondary = singleAnimation ? null : getSecondarySequence(primary, -234632348);
        if (primary == null && null == secondary) {
            secondary = baseSequence;
            // With neither sequence present the base sequence stands in as the secondary, and no
            // model is built while SequenceState.hasFrameTickBelow reports it under 30.
            if (SequenceState.hasFrameTickBelow(baseSequence, 30, 836587785)) {
                return null;
            }
        }
        // An absent sequence is passed as a null definition with frame -1, the same pair the
        // attachment checks use to request the unposed model.
        SequenceDefinition primaryAnimation = primary == null ? null : primary.getSequenceValue((byte) 63);
        SequenceDefinition secondaryAnimation = secondary == null ? null : secondary.getSequenceValue((byte) -106);
        int primaryFrame = null == primary ? -1 : SequenceState.getFrameValue(primary, (byte) -103);
        int secondaryFrame = null == secondary ? -1 : SequenceState.getFrameValue(secondary, (byte) -71);
        Model model = appearance.resolveModel(primaryAnimation, primaryFrame, secondaryAnimation, secondaryFrame, -626365766);
        if (null == model) {
            return null;
        }
        // Bounds are computed before the height is read, so defaultHeight follows this frame's
        // pose and never includes the overlay merged below.
        model.calculateBounds();
        defaultHeight = model.height * -810885625;
        // The colour key is read from the composition model before the merge, because the merge
        // replaces model with a new two-part Model; the override later uses this key.
        int colorKey = model.colorKey;
        if (!singleAnimation && this.overlayModel != null) {
            // An expired overlay is dropped here, and since the window test below also needs the
            // cycle to be before overlayEndCycle, it is not merged on the same call.
            if (-697530639 * client.cycle >= overlayEndCycle * 186839489) {
                this.overlayModel = null;
            }
            if (-697530639 * client.cycle >= overlayStartCycle * 766972423 && -697530639 * client.cycle < 186839489 * overlayEndCycle) {
                Model overlay = this.overlayModel;
                // Moves the overlay by its offset from the player: overlay minus player on x and
                // y, overlay height minus tileHeight vertically. With an overlay x reading 1000
                // and a player x reading 960 the shift is 40.
                overlay.translate(642132043 * overlayX - -1531135713 * x, overlayHeight * -1748478561 - tileHeight * 37386879,
                        overlayY * 1564699435 - y * -1769018723);
                // Orientations 512, 1024 and 1536 give three, two and one clockwise turns before
                // merging; any other value, 0 included, leaves the overlay unrotated.
                if (orientation * -363518251 == 512) {
                    overlay.rotateClockwise();
                    overlay.rotateClockwise();
                    overlay.rotateClockwise();
                } else if (orientation * -363518251 == 1024) {
                    overlay.rotateClockwise();
                    overlay.rotateClockwise();
                } else if (1536 == -363518251 * orientation) {
                    overlay.rotateClockwise();
                }
                // The new Model is built from both parts, so the overlay's position and turn at
                // this moment are what the merged model keeps.
                Model[] parts = {model, overlay};
                model = new Model(parts, 2);
                // The turns after merging complement those before (one, two and three for 512,
                // 1024 and 1536), so the shared overlay gets four turns in all on each merge.
                if (-363518251 * orientation == 512) {
                    overlay.rotateClockwise();
                } else if (-363518251 * orientation == 1024) {
                    overlay.rotateClockwise();
                    overlay.rotateClockwise();
                } else if (1536 == orientation * -363518251) {
                    overlay.rotateClockwise();
                    overlay.rotateClockwise();
                    overlay.rotateClockwise();
                }
                // Reverses the first translate, so the shared overlayModel is back at its stored
                // offset before the next frame uses it.
                overlay.translate(x * -1531135713 - 642132043 * overlayX, 37386879 * tileHeight - overlayHeight * -1748478561,
                        y * -1769018723 - 1564699435 * overlayY);
            }
        }
        // Set on every built model, merged or not.
        model.singleTile = true;
        // An actor colour override is applied with the key captured before the merge; otherwise
        // the model's override is cleared.
        if (BaseActor.hasColorOverride(this, -1156322546)) {
            Model.applyColorOverride(model, colorOverride, (short) colorKey);
        } else {
            model.clearColorOverride();
        }
        // Transparency is the ramp sampled at the current client cycle; with no ramp a value of 0
        // is applied.
        ModelTransparency.apply(model, null != ramp ? ramp.sampleUnsigned(client.cycle * -697530639) : (byte) 0);
        return model;
    }

    @Override
    public int getCombatLevel() {
        return combatLevel * -243944681;
    }

    /**
     * Same four checks as hasAttachedModel, without the guard; checkAttachment and
     * isAttachmentPresent repeat them.
     */
    @Override
    protected boolean hasAttachment() {
        if (appearance == null) {
            return false;
        }
        if (overlayModel != null && null != overlayModel.attachment) {
            return true;
        }
        if (BaseActor.hasPendingAction(this, -516155495)) {
            return true;
        }
        if (null != ramp && ByteRamp.isActiveStatic(ramp, -697530639 * client.cycle)) {
            return true;
        }
        Model baseModel = appearance.resolveModel(null, -1, null, -1, 1568199718);
        if (null != baseModel && null != baseModel.attachment) {
            return true;
        }
        return false;
    }

    /**
     * Players are never rescaled: getScale, getScaleFactor and getRenderScale all return 1.0.
     */
    @Override
    public float getScale() {
        return 1.0F;
    }

    @Override
    protected boolean checkAttachment() {
        if (appearance == null) {
            return false;
        }
        if (overlayModel != null && null != overlayModel.attachment) {
            return true;
        }
        if (BaseActor.hasPendingAction(this, -516155495)) {
            return true;
        }
        if (null != ramp && ByteRamp.isActiveStatic(ramp, -697530639 * client.cycle)) {
            return true;
        }
        Model baseModel = appearance.resolveModel(null, -1, null, -1, 1005219751);
        if (null != baseModel && null != baseModel.attachment) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean isAttachmentPresent() {
        if (appearance == null) {
            return false;
        }
        if (overlayModel != null && null != overlayModel.attachment) {
            return true;
        }
        if (BaseActor.hasPendingAction(this, -516155495)) {
            return true;
        }
        if (null != ramp && ByteRamp.isActiveStatic(ramp, -697530639 * client.cycle)) {
            return true;
        }
        Model baseModel = appearance.resolveModel(null, -1, null, -1, 442918836);
        if (null != baseModel && null != baseModel.attachment) {
            return true;
        }
        return false;
    }

    /**
     * auxIndex(), readAuxIndex(), currentAuxIndex() and fetchAuxIndex() all return the same
     * product of auxIndex.
     */
    @Override
    public int auxIndex() {
        return -909365245 * auxIndex;
    }

    @Override
    public int readAuxIndex() {
        return -909365245 * auxIndex;
    }

    @Override
    public int currentAuxIndex() {
        return -909365245 * auxIndex;
    }

    @Override
    public int fetchAuxIndex() {
        return -909365245 * auxIndex;
    }

    /**
     * Decodes an appearance block: a style byte, two header bytes, 12 equipment slots, 12 extra
     * ids, 5 colours, 7 sequence shorts, the name, a level byte, a short, a hidden byte, the
     * customization mask and data, three menu strings and a trailing byte.
     */
    final void readAppearance(Buffer buffer) {
        // Decoding starts at offset 0, so the block must sit at the start of the buffer; any
        // earlier position is discarded.
        buffer.position = 0;
        byte styleByte = buffer.readByte(176581882);
        int unused = -1;
        skullIcon = buffer.readByte(176581882) * -654801322;
        headIcon = buffer.readByte(176581882) * 1361921597;
        int npcId = -1;
        team = 0;
        int[] equipment = new int[12];
        // Each slot begins with a high byte. A 0 means an empty slot stored in one byte; otherwise
        // a second byte follows and the value is (high << 8) + low, so bytes 0x10, 0x2A give 4096
        // + 42 = 4138.
        for (int slot = 0; slot < equipment.length; slot++) {
            int high = buffer.readUnsignedByte((byte) 5);
            if (0 == high) {
                equipment[slot] = 0;
            } else {
                int itemId = buffer.readUnsignedByte((byte) -69) + (high << 8);
                if (slot == 0 && itemId == 1056315771) {
                    npcId = Buffer.readUnsignedShortStatic(buffer, 1368941509);
                    break;
                }
                equipment[slot] = itemId;
                // Values of 2048 or more are items; each item whose definition has a nonzero team
                // overwrites team, so with several such items the last slot wins.
                if (isItem(equipment[slot], -163651628)) {
                    int itemTeam = getItemDefinition(equipment[slot], (byte) 44).team * 934484367;
                    if (itemTeam != 0) {
                        team = itemTeam * -1587618845;
                    }
                }
            }
        }
        // The extra ids use the same one-or-two-byte encoding but are stored without any item or
        // team check.
        int[] extraIds = new int[12];
        for (int slot = 0; slot < extraIds.length; slot++) {
            int high = buffer.readUnsignedByte((byte) -47);
            if (high == 0) {
                extraIds[slot] = 0;
            } else {
                extraIds[slot] = buffer.readUnsignedByte((byte) -27) + (high << 8);
            }
        }
        // One byte per colour. A value at or beyond the length of PlayerColors.recolorTable for
        // its slot becomes 0, so with a 10-entry table a byte of 12 is stored as 0.
        int[] colors = new int[5];
        for (int slot = 0; slot < colors.length; slot++) {
            int color = buffer.readUnsignedByte((byte) 3);
            if (color < 0 || color >= PlayerColors.recolorTable[slot].length) {
                color = 0;
            }
            colors[slot] = color;
        }
        idleSequence = Buffer.readUnsignedShortStatic(buffer, -2037221144) * 287129443;
        if (idleSequence * 222706251 == 65535) {
            idleSequence = -738418754;
        }
        turnLeftSequence = Buffer.readUnsignedShortStatic(buffer, 1510141634) * 1382363585;
        if (turnLeftSequence * -1129709315 == -167998724) {
            turnLeftSequence = 385998763;
        }
        turnRightSequence = turnLeftSequence * 481756091;
        walkSequence = Buffer.readUnsignedShortStatic(buffer, 2016520989) * -1217518255;
        if (65535 == walkSequence * -32284012) {
            walkSequence = 1217518255;
        }
        walkBackSequence = Buffer.readUnsignedShortStatic(buffer, -2095145901) * -1072961064;
        if (65535 == 1659055900 * walkBackSequence) {
            walkBackSequence = -1075011239;
        }
        walkLeftSequence = Buffer.readUnsignedShortStatic(buffer, 1286124187) * -909058096;
        if (walkLeftSequence * -948410945 == -1790866882) {
            walkLeftSequence = 621114817;
        }
        walkRightSequence = Buffer.readUnsignedShortStatic(buffer, 536309944) * 1493680555;
        if (323487479 == -1853542141 * walkRightSequence) {
            walkRightSequence = -1679681618;
        }
        runSequence = Buffer.readUnsignedShortStatic(buffer, -1231170027) * -916131515;
        if (runSequence * -570426995 == 1901756353) {
            runSequence = 916131515;
        }
        // The name is stored before the three membership caches are reset, so their next lookups
        // use the new name.
        username = new SanitizedText(buffer.readString((byte) 6), Client3.current);
        resetFriendState((byte) 42);
        invalidateFriendFlag(1924753154);
        invalidateClanFlag((byte) 95);
        // When the index test matches the client's local player index, the decoded name is also
        // published as LocalPlayerInfo.name.
        if (index * 395410053 == -1847759175 * client.localPlayerIndex) {
            LocalPlayerInfo.name = SanitizedText.textOf(username, 1917600487);
        }
        combatLevel = buffer.readUnsignedByte((byte) -34) * 107411866;
        skillLevel = Buffer.readUnsignedShortStatic(buffer, -171867791) * -1457036215;
        appearanceHidden = buffer.readUnsignedByte((byte) -39) == 1;
        if (0 == client.worldMode * -1831042971 && client.accountLevel * -1342166827 >= 2) {
            appearanceHidden = false;
        }
        ItemCustomization[] customizations = null;
        int unusedSlot = 0;
        // Bit 15 of the mask becomes customizationFlag, and bits 12 down to 1 select slots 0 to
        // 11: slot s tests bit 12 - s. So 0x9000 sets the flag and customizes slot 0 only. A mask
        // of 0, or exactly 32768 with only the flag, allocates no array and leaves customizations
        // null.
        int customizationMask = Buffer.readUnsignedShortStatic(buffer, 649252934);
        boolean customizationFlag = 1 == (customizationMask >> 15 & 1);
        if (customizationMask > 0 && customizationMask != 32768) {
            customizations = new ItemCustomization[12];
            for (int slot = 0; slot < customizations.length; slot++) {
                if (1 == (customizationMask >> 12 - slot & 1)) {
                    customizations[slot] = ItemCustomization.decode(equipment[slot] - 2048, buffer, 1814728280);
                }
            }
        }
        // Exactly three strings follow, overwriting every menuOptions entry.
        for (int i = 0; i < 3; i++) {
            menuOptions[i] = buffer.readString((byte) 6);
        }
        byte trailingByte = buffer.readByte(176581882);
        // The composition is created only once; later decodes update the same object, so a
        // reference from getPlayerComposition sees every later update.
        if (null == appearance) {
            appearance = new PlayerComposition();
        }
        // The decoded arrays, the style byte, the npc id (-1 when none) and the trailing byte
        // reach the composition in one update call.
        appearance.update(extraIds, equipment, customizations, customizationFlag, colors, styleByte, npcId, trailingByte, (byte) 111);
        if (npcId != -1) {
            sizeValue = NpcDefinition.get(npcId, -2024306281).size * 1703986802;
        } else {
            sizeValue = -1421082949;
        }
        // The footprint is derived last because sizeValue depends on whether the equipment block
        // produced an NPC id.
        footprintSize = (int) (-1568464636 * sizeValue * 0.4F) * 562119823;
    }

    /**
     * Reads the block in the same field order as readAppearance and fills the same fields, ending
     * with the composition update and footprint.
     */
    final void parseAppearance(Buffer buffer) {
        buffer.position = 0;
        byte styleByte = buffer.readByte(176581882);
        int unused = -1;
        skullIcon = buffer.readByte(176581882) * -1426835469;
        headIcon = buffer.readByte(176581882) * 237660681;
        int npcId = -1;
        team = 0;
        int[] equipment = new int[12];
        for (int slot = 0; slot < equipment.length; slot++) {
            int high = buffer.readUnsignedByte((byte) -101);
            if (0 == high) {
                equipment[slot] = 0;
            } else {
                int itemId = buffer.readUnsignedByte((byte) -6) + (high << 8);
                if (slot == 0 && itemId == -2107174294) {
                    npcId = Buffer.readUnsignedShortStatic(buffer, -1908691963);
                    break;
                }
                equipment[slot] = itemId;
                if (isItem(equipment[slot], -353786760)) {
                    int itemTeam = getItemDefinition(equipment[slot], (byte) 9).team * 965916591;
                    if (itemTeam != 0) {
                        team = itemTeam * -1587618845;
                    }
                }
            }
        }
        int[] extraIds = new int[12];
        for (int slot = 0; slot < extraIds.length; slot++) {
            int high = buffer.readUnsignedByte((byte) -119);
            if (high == 0) {
                extraIds[slot] = 0;
            } else {
                extraIds[slot] = buffer.readUnsignedByte((byte) -124) + (high << 8);
            }
        }
        int[] colors = new int[5];
        for (int slot = 0; slot < colors.length; slot++) {
            int color = buffer.readUnsignedByte((byte) -11);
            if (color < 0 || color >= PlayerColors.recolorTable[slot].length) {
                color = 0;
            }
            colors[slot] = color;
        }
        idleSequence = Buffer.readUnsignedShortStatic(buffer, 1059449662) * 287129443;
        if (idleSequence * -425870938 == 65535) {
            idleSequence = -287129443;
        }
        turnLeftSequence = Buffer.readUnsignedShortStatic(buffer, 1842670048) * 1557797973;
        if (turnLeftSequence * -1800005872 == 65535) {
            turnLeftSequence = -1557797973;
        }
        turnRightSequence = turnLeftSequence * 481756091;
        walkSequence = Buffer.readUnsignedShortStatic(buffer, 744980657) * -1300863385;
        if (65535 == walkSequence * -1621763365) {
            walkSequence = -608398408;
        }
        walkBackSequence = Buffer.readUnsignedShortStatic(buffer, -1644097259) * -806026099;
        if (890465527 == -1972218370 * walkBackSequence) {
            walkBackSequence = -1274042984;
        }
        walkLeftSequence = Buffer.readUnsignedShortStatic(buffer, 1063595848) * -621114817;
        if (walkLeftSequence * -948410945 == 65535) {
            walkLeftSequence = 621114817;
        }
        walkRightSequence = Buffer.readUnsignedShortStatic(buffer, 606523957) * 1493680555;
        if (-457142431 == 729249252 * walkRightSequence) {
            walkRightSequence = -1493680555;
        }
        runSequence = Buffer.readUnsignedShortStatic(buffer, 1863390450) * 589678988;
        if (runSequence * 322384846 == 65535) {
            runSequence = 217959042;
        }
        username = new SanitizedText(buffer.readString((byte) 6), Client3.current);
        resetFriendState((byte) -56);
        invalidateFriendFlag(1924753154);
        invalidateClanFlag((byte) -7);
        if (index * 395410053 == 1115519507 * client.localPlayerIndex) {
            LocalPlayerInfo.name = SanitizedText.textOf(username, 1586844549);
        }
        combatLevel = buffer.readUnsignedByte((byte) -57) * -141249369;
        skillLevel = Buffer.readUnsignedShortStatic(buffer, -2007121121) * 2008738409;
        appearanceHidden = buffer.readUnsignedByte((byte) 1) == 1;
        if (0 == client.worldMode * -1831042971 && client.accountLevel * 260158596 >= 2) {
            appearanceHidden = false;
        }
        ItemCustomization[] customizations = null;
        int unusedSlot = 0;
        int customizationMask = Buffer.readUnsignedShortStatic(buffer, 1455447601);
        boolean customizationFlag = 1 == (customizationMask >> 15 & 1);
        if (customizationMask > 0 && customizationMask != -10544805) {
            customizations = new ItemCustomization[12];
            for (int slot = 0; slot < customizations.length; slot++) {
                if (1 == (customizationMask >> 12 - slot & 1)) {
                    customizations[slot] = ItemCustomization.decode(equipment[slot] - -119740992, buffer, 1814728280);
                }
            }
        }
        for (int i = 0; i < 3; i++) {
            menuOptions[i] = buffer.readString((byte) 6);
        }
        byte trailingByte = buffer.readByte(176581882);
        if (null == appearance) {
            appearance = new PlayerComposition();
        }
        appearance.update(extraIds, equipment, customizations, customizationFlag, colors, styleByte, npcId, trailingByte, (byte) 117);
        if (npcId != -1) {
            sizeValue = NpcDefinition.get(npcId, -1898184782).size * -779814069;
        } else {
            sizeValue = -658861548;
        }
        footprintSize = (int) (1026358636 * sizeValue * 0.4F) * 512986211;
    }

    @Override
    public FrameState fetchFrameState(byte guard) {
        try {
            return null;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("cb.bv(").append(')').toString());
        }
    }

    void resetFriendStateFlag() {
        friendState = DefaultValue.UNSET;
    }

    @Override
    public int getId() {
        return index * 395410053;
    }

    @Override
    public int getTeam() {
        return team * 615596491;
    }

    @Override
    final boolean appearanceLoaded() {
        if (appearance == null) {
            return false;
        }
        return true;
    }

    /**
     * Full decode of one player's appearance, in the layout described at readAppearance, plus
     * copying the local player's look into client.composition and posting PlayerChanged at the
     * end. With guard 0 it never gets past the first pass of the extra-id loop: it either posts
     * PlayerChanged and returns, or throws. Every RuntimeException is rethrown through
     * FriendManager.wrapException.
     */
    public static void decodeAppearanceOf(ClientPlayer player, Buffer buffer, byte guard) {
        if (player == null) {
            player.decodeAppearance(buffer, guard);
            return;
        }
        try {
            buffer.position = 0;
            byte styleByte = buffer.readByte(176581882);
            int unused = -1;
            player.skullIcon = buffer.readByte(176581882) * -1426835469;
            player.headIcon = buffer.readByte(176581882) * 1361921597;
            int npcId = -1;
            player.team = 0;
            int[] equipment = new int[12];
            for (int slot = 0; slot < equipment.length; slot++) {
                int high = buffer.readUnsignedByte((byte) -126);
                if (0 == high) {
                    if (guard == 0) {
                        player.postPlayerChanged();
                        return;
                    }
                    equipment[slot] = 0;
                } else {
                    int itemId = buffer.readUnsignedByte((byte) -57) + (high << 8);
                    // A slot-0 value of 65535 ends the equipment reads: the next unsigned short is
                    // the NPC id, and the remaining equipment slots stay 0 because the array
                    // starts zeroed.
                    if (slot == 0 && itemId == 65535) {
                        if (guard == 0) {
                            throw new IllegalStateException();
                        }
                        npcId = Buffer.readUnsignedShortStatic(buffer, 927106287);
                        break;
                    }
                    equipment[slot] = itemId;
                    // Only item slots consult the item definition; the stored team comes from the
                    // last item with a nonzero team.
                    if (player.isItem(equipment[slot], -1429600996)) {
                        if (guard == 0) {
                            player.postPlayerChanged();
                            return;
                        }
                        int itemTeam = player.getItemDefinition(equipment[slot], (byte) 49).team * -645180885;
                        if (itemTeam != 0) {
                            if (guard == 0) {
                                throw new IllegalStateException();
                            }
                            player.team = itemTeam * -1587618845;
                        }
                    }
                }
            }
            int[] extraIds = new int[12];
            for (int slot = 0; slot < extraIds.length; slot++) {
                if (guard == 0) {
                    player.postPlayerChanged();
                    return;
                }
                int high = buffer.readUnsignedByte((byte) -94);
                if (high == 0) {
                    if (guard == 0) {
                        throw new IllegalStateException();
                    }
                    extraIds[slot] = 0;
                } else {
                    extraIds[slot] = buffer.readUnsignedByte((byte) -85) + (high << 8);
                }
            }
            int[] colors = new int[5];
            for (int slot = 0; slot < colors.length; slot++) {
                int color = buffer.readUnsignedByte((byte) -120);
                if (color >= 0) {
                    if (guard == 0) {
                        throw new IllegalStateException();
                    }
                    if (color >= PlayerColors.recolorTable[slot].length) {
                        if (guard == 0) {
                            throw new IllegalStateException();
                        }
                        color = 0;
                    }
                } else {
                    color = 0;
                }
                colors[slot] = color;
            }
            // Seven unsigned shorts follow for idle, turn, walk, walk back, walk left, walk right
            // and run; a 65535 in any of them is replaced by a fixed value. Turn-right is not in
            // the block: it is derived from turn-left.
            player.idleSequence = Buffer.readUnsignedShortStatic(buffer, 2057000003) * 287129443;
            if (player.idleSequence * 222706251 == 65535) {
                if (guard == 0) {
                    throw new IllegalStateException();
                }
                player.idleSequence = -287129443;
            }
            player.turnLeftSequence = Buffer.readUnsignedShortStatic(buffer, -1711890850) * 1557797973;
            if (player.turnLeftSequence * -1129709315 == 65535) {
                if (guard == 0) {
                    player.postPlayerChanged();
                    return;
                }
                player.turnLeftSequence = -1557797973;
            }
            player.turnRightSequence = player.turnLeftSequence * 481756091;
            player.walkSequence = Buffer.readUnsignedShortStatic(buffer, -1351219742) * -1217518255;
            if (65535 == player.walkSequence * -757840975) {
                if (guard == 0) {
                    throw new IllegalStateException();
                }
                player.walkSequence = 1217518255;
            }
            player.walkBackSequence = Buffer.readUnsignedShortStatic(buffer, 755783488) * 1967166009;
            if (65535 == 2082585609 * player.walkBackSequence) {
                if (guard == 0) {
                    throw new IllegalStateException();
                }
                player.walkBackSequence = -1967166009;
            }
            player.walkLeftSequence = Buffer.readUnsignedShortStatic(buffer, -1345947237) * -621114817;
            if (player.walkLeftSequence * -948410945 == 65535) {
                player.walkLeftSequence = 621114817;
            }
            player.walkRightSequence = Buffer.readUnsignedShortStatic(buffer, 617577684) * 1493680555;
            if (65535 == -1853542141 * player.walkRightSequence) {
                if (guard == 0) {
                    player.postPlayerChanged();
                    return;
                }
                player.walkRightSequence = -1493680555;
            }
            player.runSequence = Buffer.readUnsignedShortStatic(buffer, -1160356681) * -916131515;
            if (player.runSequence * -570426995 == 65535) {
                player.runSequence = 916131515;
            }
            // Right after the new name is stored the three caches go back to UNSET, so the next
            // isFriend, isFriendsChatMember or isClanMember call checks the new name.
            player.username = new SanitizedText(buffer.readString((byte) 6), Client3.current);
            player.resetFriendState((byte) 90);
            player.invalidateFriendFlag(1924753154);
            player.invalidateClanFlag((byte) -8);
            if (player.index * 395410053 == -1143132409 * client.localPlayerIndex) {
                LocalPlayerInfo.name = SanitizedText.textOf(player.username, 996764230);
            }
            player.combatLevel = buffer.readUnsignedByte((byte) -73) * -141249369;
            player.skillLevel = Buffer.readUnsignedShortStatic(buffer, -65331577) * 2008738409;
            boolean hidden;
            if (buffer.readUnsignedByte((byte) -122) == 1) {
                if (guard == 0) {
                    throw new IllegalStateException();
                }
                hidden = true;
            } else {
                hidden = false;
            }
            player.appearanceHidden = hidden;
            if (0 == client.worldMode * -1831042971) {
                if (guard == 0) {
                    throw new IllegalStateException();
                }
                if (client.accountLevel * -1342166827 >= 2) {
                    if (guard == 0) {
                        throw new IllegalStateException();
                    }
                    player.appearanceHidden = false;
                }
            }
            ItemCustomization[] customizations = null;
            int unusedSlot = 0;
            int customizationMask = Buffer.readUnsignedShortStatic(buffer, 237454074);
            boolean customizationFlag = 1 == (customizationMask >> 15 & 1);
            if (customizationMask > 0 && customizationMask != 32768) {
                if (guard == 0) {
                    player.postPlayerChanged();
                    return;
                }
                customizations = new ItemCustomization[12];
                for (int slot = 0; slot < customizations.length; slot++) {
                    if (guard == 0) {
                        throw new IllegalStateException();
                    }
                    if (1 == (customizationMask >> 12 - slot & 1)) {
                        if (guard == 0) {
                            throw new IllegalStateException();
                        }
                        // ItemCustomization.decode gets the slot value minus 2048, the item id,
                        // and reads its own bytes, so the customized slots' data sits between the
                        // mask and the menu strings in slot order.
                        customizations[slot] = ItemCustomization.decode(equipment[slot] - 2048, buffer, 1814728280);
                    }
                }
            }
            for (int i = 0; i < 3; i++) {
                if (guard == 0) {
                    throw new IllegalStateException();
                }
                player.menuOptions[i] = buffer.readString((byte) 6);
            }
            byte trailingByte = buffer.readByte(176581882);
            if (null == player.appearance) {
                if (guard == 0) {
                    throw new IllegalStateException();
                }
                player.appearance = new PlayerComposition();
            }
            // The composition is updated before the local-player copy below, so client.composition
            // receives the newly decoded look.
            player.appearance.update(extraIds, equipment, customizations, customizationFlag, colors, styleByte, npcId, trailingByte, (byte) 70);
            // The local player's look is where the character design starts.
            if (player.index * 395410053 == -1143132409 * client.localPlayerIndex) {
                client.composition.copyFrom(player.appearance);
            }
            // When slot 0 named an NPC, that NPC definition's size feeds sizeValue; otherwise a
            // fixed default is stored.
            if (npcId != -1) {
                if (guard == 0) {
                    player.postPlayerChanged();
                    return;
                }
                player.sizeValue = NpcDefinition.get(npcId, -852917817).size * -779814069;
            } else {
                player.sizeValue = 976935173;
            }
            player.footprintSize = (int) (1954932352 * player.sizeValue * 0.4F) * 512986211;
            // On a full decode PlayerChanged is posted only after every field and the composition
            // are updated, so listeners see the complete new appearance.
            player.postPlayerChanged();
            return;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("cb.af(").append(')').toString());
        }
    }

    /**
     * Same as friendsChatMemberOf.
     */
    public static boolean checkFriendsChatOf(ClientPlayer player) {
        if (player.friendFlag == DefaultValue.UNSET) {
            player.updateFriendFlagAt(1996139468);
        }
        return player.friendFlag == DefaultValue.TRUE;
    }

    /**
     * Returns the live composition rather than a copy; it is null before the first decode.
     */
    @Override
    public PlayerComposition getPlayerComposition() {
        return appearance;
    }

    /**
     * Guard-free form of checkFriendsChat.
     */
    boolean inFriendsChat() {
        if (friendFlag == DefaultValue.UNSET) {
            updateFriendFlagAt(1959298349);
        }
        return friendFlag == DefaultValue.TRUE;
    }

    /**
     * Takes the same steps as assembleModel: pose the composition, merge the timed overlay, mark
     * the model single-tile, then apply the colour override and ramp transparency.
     */
    @Override
    protected final Model composeModel() {
        if (appearance == null) {
            return null;
        }
        SequenceState primary = getPrimarySequence((byte) 9);
        SequenceState secondary = singleAnimation ? null : getSecondarySequence(primary, -2081362462);
        if (primary == null && null == secondary) {
            secondary = baseSequence;
            if (SequenceState.hasFrameTickBelow(baseSequence, 30, 2034792361)) {
                return null;
            }
        }
        SequenceDefinition primaryAnimation = primary == null ? null : primary.getSequenceValue((byte) -57);
        SequenceDefinition secondaryAnimation = secondary == null ? null : secondary.getSequenceValue((byte) 66);
        int primaryFrame = null == primary ? -1 : SequenceState.getFrameValue(primary, (byte) -18);
        int secondaryFrame = null == secondary ? -1 : SequenceState.getFrameValue(secondary, (byte) -38);
        Model model = appearance.resolveModel(primaryAnimation, primaryFrame, secondaryAnimation, secondaryFrame, -742887111);
        if (null == model) {
            return null;
        }
        model.calculateBounds();
        defaultHeight = model.height * 49943367;
        int colorKey = model.colorKey;
        if (!singleAnimation && this.overlayModel != null) {
            if (-697530639 * client.cycle >= overlayEndCycle * 186839489) {
                this.overlayModel = null;
            }
            if (-697530639 * client.cycle >= overlayStartCycle * -1590119028 && -697530639 * client.cycle < 186839489 * overlayEndCycle) {
                Model overlay = this.overlayModel;
                overlay.translate(1765698088 * overlayX - 1217492229 * x, overlayHeight * -1748478561 - tileHeight * 37386879,
                        overlayY * -1333267436 - y * -1769018723);
                if (orientation * -363518251 == -1268673695) {
                    overlay.rotateClockwise();
                    overlay.rotateClockwise();
                    overlay.rotateClockwise();
                } else if (orientation * -1719507381 == -1945505964) {
                    overlay.rotateClockwise();
                    overlay.rotateClockwise();
                } else if (1536 == 2002815067 * orientation) {
                    overlay.rotateClockwise();
                }
                Model[] parts = {model, overlay};
                model = new Model(parts, 2);
                if (-363518251 * orientation == 512) {
                    overlay.rotateClockwise();
                } else if (-363518251 * orientation == 499466895) {
                    overlay.rotateClockwise();
                    overlay.rotateClockwise();
                } else if (1536 == orientation * 771938346) {
                    overlay.rotateClockwise();
                    overlay.rotateClockwise();
                    overlay.rotateClockwise();
                }
                overlay.translate(x * -729538108 - 642132043 * overlayX, 1191348148 * tileHeight - overlayHeight * -822911637,
                        y * -1769018723 - 1564699435 * overlayY);
            }
        }
        model.singleTile = true;
        if (BaseActor.hasColorOverride(this, -1673880444)) {
            Model.applyColorOverride(model, colorOverride, (short) colorKey);
        } else {
            model.clearColorOverride();
        }
        ModelTransparency.apply(model, null != ramp ? ramp.sampleUnsigned(client.cycle * -73262222) : (byte) 0);
        return model;
    }

    void resetFriendFlag() {
        friendFlag = DefaultValue.UNSET;
    }

    /**
     * Hull for the RuneLite API. The base height is the footprint tile height at the player's
     * local location and view plane for its footprint size, minus getAnimationHeightOffset; with
     * no model there is no hull.
     */
    @Override
    public Shape getConvexHull() {
        Model model = getModel();
        if (model == null) {
            return null;
        }
        WorldView worldView = getWorldView();
        int height = Perspective.getFootprintTileHeight(client.instance, getLocalLocation(), worldView.plane * 1013429613,
                getFootprintSize()) - getAnimationHeightOffset();
        return model.computeConvexHull(worldView, x * -1531135713, y * -1769018723, getCurrentOrientation(), height);
    }

    /**
     * Same checks as hasAttachment, in the same order.
     */
    @Override
    protected boolean detectAttachment() {
        if (appearance == null) {
            return false;
        }
        if (overlayModel != null && null != overlayModel.attachment) {
            return true;
        }
        if (BaseActor.hasPendingAction(this, -516155495)) {
            return true;
        }
        if (null != ramp && ByteRamp.isActiveStatic(ramp, 1261659054 * client.cycle)) {
            return true;
        }
        Model baseModel = appearance.resolveModel(null, -1, null, -1, 1658440160);
        if (null != baseModel && null != baseModel.attachment) {
            return true;
        }
        return false;
    }

    void refreshFriendFlag() {
        friendFlag = InterpolatorResolver.currentChat != null && InterpolatorResolver.currentChat.containsChecked(username, (byte) 1) ? DefaultValue.TRUE : DefaultValue.FALSE;
    }

    void recomputeFriendFlag() {
        friendFlag = InterpolatorResolver.currentChat != null && InterpolatorResolver.currentChat.containsChecked(username, (byte) 1) ? DefaultValue.TRUE : DefaultValue.FALSE;
    }

    /**
     * Posts a RuneLite PlayerChanged event for this player through the client's callbacks; the
     * decoders call it when they finish or stop early.
     */
    public void postPlayerChanged() {
        client.instance.getCallbacks().post(new PlayerChanged(this));
    }

    void evaluateFriendFlag() {
        friendFlag = InterpolatorResolver.currentChat != null && InterpolatorResolver.currentChat.containsChecked(username, (byte) 1) ? DefaultValue.TRUE : DefaultValue.FALSE;
    }

    void resetFriendUpdate() {
        friendFlag = DefaultValue.UNSET;
    }

    /** After a player update: the friends-chat and clan flags are computed again on their next query. */
    void refresh() {
        friendFlag = DefaultValue.UNSET;
        clanFlag = DefaultValue.UNSET;
    }

    /**
     * Indices 0 to 14 map onto HeadIcon constants in that order; any other index, a negative one
     * included, yields null.
     */
    @Override
    public HeadIcon getOverheadIcon() {
        switch (getHeadIconIndex()) {
            case 0:
                return HeadIcon.MELEE;
            case 1:
                return HeadIcon.RANGED;
            case 2:
                return HeadIcon.MAGIC;
            case 3:
                return HeadIcon.RETRIBUTION;
            case 4:
                return HeadIcon.SMITE;
            case 5:
                return HeadIcon.REDEMPTION;
            case 6:
                return HeadIcon.RANGE_MAGE;
            case 7:
                return HeadIcon.RANGE_MELEE;
            case 8:
                return HeadIcon.MAGE_MELEE;
            case 9:
                return HeadIcon.RANGE_MAGE_MELEE;
            case 10:
                return HeadIcon.WRATH;
            case 11:
                return HeadIcon.SOUL_SPLIT;
            case 12:
                return HeadIcon.DEFLECT_MELEE;
            case 13:
                return HeadIcon.DEFLECT_RANGE;
            case 14:
                return HeadIcon.DEFLECT_MAGE;
            default:
                return null;
        }
    }

    void recomputeClanFlag() {
        for (int i = 0; i < 4; i++) {
            if (client.clanChannels[i] != null && client.clanChannels[i].indexOfMember(SanitizedText.textOf(username, 56518903), 140872476) != -1 && i != 2) {
                clanFlag = DefaultValue.TRUE;
                return;
            }
        }
        clanFlag = DefaultValue.FALSE;
    }

    /**
     * Either queues a step toward tile (x, y) or, when that step cannot be queued, resets the path
     * to that tile alone; moveToTile, walkTo and move take the same steps.
     */
    final void moveTo(WorldView worldView, int x, int y, ModeType type) {
        // An action sequence whose definition has mode 1 stops when the player moves.
        if (animation.isSequenceLoaded(-1399942413) && animation.getSequenceValue((byte) 82).mode * -1940957043 == 1) {
            resetSelection(834184353);
        }
        if (movementState.phase == Phase.ACTIVE) {
            stopMovement(-1154705305);
        }
        // The path is extended only when both the target and the current path head lie inside the
        // world view; if either is outside, the path restarts at the target.
        if (!worldView.containsTile(x, y, 987090750)) {
            setPathStart(x, y, 1030067217);
        } else if (!worldView.containsTile(pathX[0], pathY[0], 987090750)) {
            setPathStart(x, y, 1030067217);
        } else {
            // FIRST-mode steps are also reported to PathTracker.recordMove before being queued;
            // other modes only reach addPathStep.
            if (type == ModeType.FIRST) {
                PathTracker.recordMove(worldView, this, x, y, ModeType.FIRST, (byte) 52);
            }
            addPathStep(x, y, type, -1591336399);
        }
    }

    void computeClanFlag() {
        for (int i = 0; i < 4; i++) {
            if (client.clanChannels[i] != null && client.clanChannels[i].indexOfMember(SanitizedText.textOf(username, 976013241), 140872476) != -1 && i != 2) {
                clanFlag = DefaultValue.TRUE;
                return;
            }
        }
        clanFlag = DefaultValue.FALSE;
    }

    void evaluateClanFlag() {
        for (int i = 0; i < 4; i++) {
            if (client.clanChannels[i] != null && client.clanChannels[i].indexOfMember(SanitizedText.textOf(username, -343888475), 140872476) != -1 && i != 2) {
                clanFlag = DefaultValue.TRUE;
                return;
            }
        }
        clanFlag = DefaultValue.FALSE;
    }

    /**
     * decodeAppearanceOf calls this after each new name, so the next isClanMember repeats the
     * channel scan.
     */
    void invalidateClanFlag(byte guard) {
        try {
            clanFlag = DefaultValue.UNSET;
            return;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("cb.ay(").append(')').toString());
        }
    }

    /**
     * getKind, kind, getActorKind and resolveKind all report PLAYER.
     */
    @Override
    protected ActorKind getKind() {
        return ActorKind.PLAYER;
    }

    // Evaluates the curve at the given time, refitting the current segment when the curve is dirty.
    static float evaluateCurve(KeyframeCurve curve, float time, int guard) {
        // A guard of exactly 2113087505 throws at almost every branch below; other values leave
        // the evaluation unchanged. Every RuntimeException is wrapped by
        // FriendManager.wrapException.
        try {
            // A null curve, or one with no keyframes, evaluates to 0.
            if (null != curve) {
                if (guard == 2113087505) {
                    throw new IllegalStateException();
                }
                if (KeyframeCurve.keyframeCountStatic(curve, -1039999467) != 0) {
                    // Before the first keyframe a ZERO pre-interpolator holds the first value; any
                    // other interpolator is handed to MapRegion.evaluateCurve with true for the
                    // leading side.
                    if (time < curve.keyframes[0].frameTime * 717099837) {
                        if (guard == 2113087505) {
                            throw new IllegalStateException();
                        }
                        if (curve.preInterpolator == CurveInterpolator.ZERO) {
                            if (guard == 2113087505) {
                                throw new IllegalStateException();
                            }
                            return curve.keyframes[0].value;
                        }
                        return MapRegion.evaluateCurve(curve, time, true, (byte) -101);
                    }
                    // After the last keyframe the post-interpolator decides the same way, with
                    // false passed for the trailing side.
                    if (time > curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -1942909076) - 1].frameTime * 717099837) {
                        if (CurveInterpolator.ZERO == curve.postInterpolator) {
                            return curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -2021237959) - 1].value;
                        }
                        return MapRegion.evaluateCurve(curve, time, false, (byte) -55);
                    }
                    // A clamped curve returns the first keyframe's value for every time inside the
                    // keyframe range.
                    if (curve.clamped) {
                        if (guard == 2113087505) {
                            throw new IllegalStateException();
                        }
                        return curve.keyframes[0].value;
                    }
                    // If no keyframe covers the time, the method falls through to the final return
                    // of 0.
                    Keyframe keyframe = curve.getKeyframeOrNull(time, (byte) -126);
                    // These pick a stepped result instead of the cubic: an out tangent of (0, 0)
                    // holds this keyframe's value, and one of (Float.MAX_VALUE, Float.MAX_VALUE)
                    // jumps to the next keyframe's value.
                    int holdCurrent = 0;
                    int holdNext = 0;
                    if (null != keyframe) {
                        resolve: {
                            if (keyframe.outTangentX == 0.0F) {
                                if (guard == 2113087505) {
                                    throw new IllegalStateException();
                                }
                                if (keyframe.outTangentY == 0.0F) {
                                    if (guard == 2113087505) {
                                        throw new IllegalStateException();
                                    }
                                    holdCurrent = 1;
                                    break resolve;
                                }
                            }
                            if (Float.MAX_VALUE == keyframe.outTangentX) {
                                if (guard == 2113087505) {
                                    throw new IllegalStateException();
                                }
                                if (Float.MAX_VALUE == keyframe.outTangentY) {
                                    if (guard == 2113087505) {
                                        throw new IllegalStateException();
                                    }
                                    holdNext = 1;
                                    break resolve;
                                }
                            }
                            // Without a next keyframe there is no segment to fit, so the current
                            // value is held.
                            if (null != keyframe.next) {
                                // While dirty is false the coefficients from the last fit are
                                // evaluated as they stand; dirty is cleared once a new fit is
                                // stored.
                                if (curve.dirty) {
                                    if (guard == 2113087505) {
                                        throw new IllegalStateException();
                                    }
                                    // Cubic Bezier control points sit one third along each
                                    // tangent: P1 = start + out/3 and P2 = end - in/3, in both
                                    // time and value. A start of (0, 0) with out tangent (30, 6)
                                    // gives P1 = (10, 2).
                                    float startTime = 717099837 * keyframe.frameTime;
                                    float startValue = keyframe.value;
                                    float firstHandleTime = keyframe.outTangentX * 0.33333334F + startTime;
                                    float firstHandleValue = 0.33333334F * keyframe.outTangentY + startValue;
                                    float endTime = 717099837 * keyframe.next.frameTime;
                                    float endValue = keyframe.next.value;
                                    float secondHandleTime = endTime - 0.33333334F * keyframe.next.inTangentX;
                                    float secondHandleValue = endValue - 0.33333334F * keyframe.next.inTangentY;
                                    // Looping curves are refit in normalized time below; others go
                                    // to setHermiteSegment with the eight raw control values.
                                    if (curve.looping) {
                                        if (guard == 2113087505) {
                                            throw new IllegalStateException();
                                        }
                                        float handleTime1 = firstHandleTime;
                                        float handleTime2 = secondHandleTime;
                                        float handleValue1 = firstHandleValue;
                                        float handleValue2 = secondHandleValue;
                                        if (null == curve) {
                                            if (guard == 2113087505) {
                                                throw new IllegalStateException();
                                            }
                                        } else {
                                            // A zero-length segment cannot be normalized, so its
                                            // coefficients are left as they were.
                                            float span = endTime - startTime;
                                            if (span != 0.0F) {
                                                float offset1 = handleTime1 - startTime;
                                                float offset2 = handleTime2 - startTime;
                                                // Handle times become fractions of the segment:
                                                // start 0, end 30 and handle times 10 and 20 give
                                                // 1/3 and 2/3.
                                                float[] handles = new float[2];
                                                handles[0] = offset1 / span;
                                                handles[1] = offset2 / span;
                                                boolean uniform;
                                                // Only exactly 1/3 and 2/3 count as evenly spaced
                                                // handles, and that result is stored in
                                                // curve.reversed.
                                                if (handles[0] == 0.33333334F) {
                                                    if (guard == 2113087505) {
                                                        throw new IllegalStateException();
                                                    }
                                                    if (0.6666667F == handles[1]) {
                                                        if (guard == 2113087505) {
                                                            throw new IllegalStateException();
                                                        }
                                                        uniform = true;
                                                    } else {
                                                        uniform = false;
                                                    }
                                                } else {
                                                    uniform = false;
                                                }
                                                curve.reversed = uniform;
                                                float originalFirst = handles[0];
                                                float originalSecond = handles[1];
                                                // The first handle may not precede the segment start
                                                // nor the second pass its end; after that, a first
                                                // handle above 1 or a second below -1 is sent to
                                                // constrainHandles.
                                                if (handles[0] < 0.0F) {
                                                    if (guard == 2113087505) {
                                                        throw new IllegalStateException();
                                                    }
                                                    handles[0] = 0.0F;
                                                }
                                                if (handles[1] > 1.0F) {
                                                    if (guard == 2113087505) {
                                                        throw new IllegalStateException();
                                                    }
                                                    handles[1] = 1.0F;
                                                }
                                                if (!(handles[0] > 1.0F)) {
                                                    if (guard == 2113087505) {
                                                        throw new IllegalStateException();
                                                    }
                                                    if (handles[1] < -1.0F) {
                                                        if (guard == 2113087505) {
                                                            throw new IllegalStateException();
                                                        }
                                                        constrainHandles(handles, -874369096);
                                                    }
                                                } else {
                                                    constrainHandles(handles, -874369096);
                                                }
                                                // A moved handle keeps its direction from the
                                                // segment end it belongs to by scaling its value
                                                // with the same ratio; the != 0 and != 1 tests avoid
                                                // dividing by zero. A first handle at -0.2 clamped
                                                // to 0 gives handleValue1 = startValue, and a second
                                                // at 1.25 clamped to 1 gives handleValue2 =
                                                // endValue.
                                                if (handles[0] != originalFirst) {
                                                    float adjustedTime = span * handles[0] + startTime;
                                                    if (originalFirst != 0.0F) {
                                                        if (guard == 2113087505) {
                                                            throw new IllegalStateException();
                                                        }
                                                        handleValue1 = startValue + handles[0] * (handleValue1 - startValue) / originalFirst;
                                                    }
                                                }
                                                if (handles[1] != originalSecond) {
                                                    float adjustedTime = startTime + span * handles[1];
                                                    if (1.0F != originalSecond) {
                                                        handleValue2 = endValue - (endValue - handleValue2) * (1.0F - handles[1]) / (1.0F - originalSecond);
                                                    }
                                                }
                                                // valueOffset and tangentIn keep the segment's time
                                                // range, and initCubicSegment fits the normalized
                                                // time curve through the handles 0, h0, h1 and 1.
                                                curve.valueOffset = startTime;
                                                curve.tangentIn = endTime;
                                                CubicCurveMath.initCubicSegment(0.0F, handles[0], handles[1], 1.0F, curve);
                                                // The value curve in power form: with d1, d2 and d3
                                                // the differences between successive control values,
                                                // amplitude = d3 - 2·d2 + d1, weight = 3·(d2 - d1),
                                                // speed = 3·d1 and sampleStep = startValue. Values
                                                // 0, 2, 4, 6 give 0, 0, 6 and 0, a straight line
                                                // rising 6 over the segment.
                                                float delta1 = handleValue1 - startValue;
                                                float delta2 = handleValue2 - handleValue1;
                                                float delta3 = endValue - handleValue2;
                                                float deltaChange = delta2 - delta1;
                                                curve.amplitude = delta3 - delta2 - deltaChange;
                                                curve.weight = deltaChange + (deltaChange + deltaChange);
                                                curve.speed = delta1 + (delta1 + delta1);
                                                curve.sampleStep = startValue;
                                            }
                                        }
                                    } else {
                                        CubicCurveMath.setHermiteSegment(curve, startTime, firstHandleTime, secondHandleTime, endTime, startValue, firstHandleValue, secondHandleValue, endValue);
                                    }
                                    curve.dirty = false;
                                }
                            } else {
                                holdCurrent = 1;
                            }
                        }
                        // Stepped results return before any cubic is evaluated.
                        if (holdCurrent != 0) {
                            return keyframe.value;
                        }
                        // For a MAX_VALUE tangent the next keyframe's value is used as soon as
                        // time differs from this keyframe's time; exactly at the keyframe, or with
                        // no next keyframe, its own value is returned.
                        if (holdNext != 0) {
                            if (717099837 * keyframe.frameTime != time) {
                                if (guard == 2113087505) {
                                    throw new IllegalStateException();
                                }
                                if (null != keyframe.next) {
                                    return keyframe.next.value;
                                }
                                if (guard == 2113087505) {
                                    throw new IllegalStateException();
                                }
                            }
                            return keyframe.value;
                        }
                        // Looping curves are evaluated by RenderSurface.evaluateCurve.
                        if (curve.looping) {
                            return RenderSurface.evaluateCurve(curve, time, -988877036);
                        }
                        float result;
                        if (null == curve) {
                            if (guard == 2113087505) {
                                throw new IllegalStateException();
                            }
                            result = 0.0F;
                        } else {
                            // Other curves evaluate the stored cubic in Horner form at e = time -
                            // valueOffset: tangentOut·e³ + baseValue·e² + smoothing·e + slope.
                            float elapsed = time - curve.valueOffset;
                            result = curve.slope + (curve.smoothing + (elapsed * curve.tangentOut + curve.baseValue) * elapsed) * elapsed;
                        }
                        return result;
                    }
                    return 0.0F;
                }
                if (guard == 2113087505) {
                    throw new IllegalStateException();
                }
            }
            return 0.0F;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("cb.ag(").append(')').toString());
        }
    }

    @Override
    protected ActorKind kind() {
        return ActorKind.PLAYER;
    }

    /**
     * Unlike the footprint width methods, this ignores isFootprintless.
     */
    @Override
    public int getFootprintSize() {
        return footprintSize * 2013484363;
    }

    @Override
    public boolean isClanMember() {
        return checkClan(-785129300);
    }

    @Override
    public int getBaseOffset() {
        return 0;
    }

    /**
     * The decoders set skullIcon from a header byte of each appearance block.
     */
    @Override
    public int getSkullIcon() {
        return skullIcon * -466208453;
    }

    final void moveToTile(WorldView worldView, int x, int y, ModeType type) {
        if (animation.isSequenceLoaded(-1399942413) && animation.getSequenceValue((byte) 76).mode * -1940957043 == 1) {
            resetSelection(204773407);
        }
        if (movementState.phase == Phase.ACTIVE) {
            stopMovement(-798967704);
        }
        if (!worldView.containsTile(x, y, 987090750)) {
            setPathStart(x, y, 1030067217);
        } else if (!worldView.containsTile(pathX[0], pathY[0], 987090750)) {
            setPathStart(x, y, 1030067217);
        } else {
            if (type == ModeType.FIRST) {
                PathTracker.recordMove(worldView, this, x, y, ModeType.FIRST, (byte) 70);
            }
            addPathStep(x, y, type, 216292589);
        }
    }

    final void walkTo(WorldView worldView, int x, int y, ModeType type) {
        if (animation.isSequenceLoaded(-1399942413) && animation.getSequenceValue((byte) 20).mode * -1940957043 == 1) {
            resetSelection(-1940501029);
        }
        if (movementState.phase == Phase.ACTIVE) {
            stopMovement(-1330918221);
        }
        if (!worldView.containsTile(x, y, 987090750)) {
            setPathStart(x, y, 1030067217);
        } else if (!worldView.containsTile(pathX[0], pathY[0], 987090750)) {
            setPathStart(x, y, 1030067217);
        } else {
            if (type == ModeType.FIRST) {
                PathTracker.recordMove(worldView, this, x, y, ModeType.FIRST, (byte) 10);
            }
            addPathStep(x, y, type, -215733939);
        }
    }

    @Override
    protected ActorKind getActorKind() {
        return ActorKind.PLAYER;
    }

    @Override
    protected final boolean isReady() {
        if (appearance == null) {
            return false;
        }
        return true;
    }

    /**
     * Null when no name has been decoded or its text is null.
     */
    @Override
    public String getName() {
        if (username == null) {
            return null;
        }
        String name = username.getText();
        if (name == null) {
            return null;
        }
        // Each non-breaking space (U+00A0) becomes an ordinary space, so callers comparing names
        // get plain spaces.
        return name.replace('\u00a0', ' ');
    }

    /** The player's name as sanitized text; null until a name has been decoded. */
    SanitizedText getUsername(byte guard) {
        return this.username;
    }

    /**
     * Takes the same steps as assembleModel.
     */
    @Override
    protected final Model renderModel() {
        if (appearance == null) {
            return null;
        }
        SequenceState primary = getPrimarySequence((byte) 9);
        SequenceState secondary = singleAnimation ? null : getSecondarySequence(primary, -1065767838);
        if (primary == null && null == secondary) {
            secondary = baseSequence;
            if (SequenceState.hasFrameTickBelow(baseSequence, 30, 1561692723)) {
                return null;
            }
        }
        SequenceDefinition primaryAnimation = primary == null ? null : primary.getSequenceValue((byte) -21);
        SequenceDefinition secondaryAnimation = secondary == null ? null : secondary.getSequenceValue((byte) -100);
        int primaryFrame = null == primary ? -1 : SequenceState.getFrameValue(primary, (byte) -82);
        int secondaryFrame = null == secondary ? -1 : SequenceState.getFrameValue(secondary, (byte) -64);
        Model model = appearance.resolveModel(primaryAnimation, primaryFrame, secondaryAnimation, secondaryFrame, 1300805344);
        if (null == model) {
            return null;
        }
        model.calculateBounds();
        defaultHeight = model.height * 1204970479;
        int colorKey = model.colorKey;
        if (!singleAnimation && this.overlayModel != null) {
            if (-366485772 * client.cycle >= overlayEndCycle * 186839489) {
                this.overlayModel = null;
            }
            if (-697530639 * client.cycle >= overlayStartCycle * 766972423 && -697530639 * client.cycle < -1651829324 * overlayEndCycle) {
                Model overlay = this.overlayModel;
                overlay.translate(642132043 * overlayX - -1531135713 * x, overlayHeight * 27403319 - tileHeight * -1032100253,
                        overlayY * -1707396979 - y * -1769018723);
                if (orientation * -363518251 == 512) {
                    overlay.rotateClockwise();
                    overlay.rotateClockwise();
                    overlay.rotateClockwise();
                } else if (orientation * -363518251 == 1024) {
                    overlay.rotateClockwise();
                    overlay.rotateClockwise();
                } else if (1536 == -363518251 * orientation) {
                    overlay.rotateClockwise();
                }
                Model[] parts = {model, overlay};
                model = new Model(parts, 2);
                if (-363518251 * orientation == 222342347) {
                    overlay.rotateClockwise();
                } else if (-1961620163 * orientation == -1733007844) {
                    overlay.rotateClockwise();
                    overlay.rotateClockwise();
                } else if (-1407571814 == orientation * 983096153) {
                    overlay.rotateClockwise();
                    overlay.rotateClockwise();
                    overlay.rotateClockwise();
                }
                overlay.translate(x * -1531135713 - -1131049206 * overlayX, 37386879 * tileHeight - overlayHeight * -1748478561,
                        y * 1913260225 - 1564699435 * overlayY);
            }
        }
        model.singleTile = true;
        if (BaseActor.hasColorOverride(this, -904284370)) {
            Model.applyColorOverride(model, colorOverride, (short) colorKey);
        } else {
            model.clearColorOverride();
        }
        ModelTransparency.apply(model, null != ramp ? ramp.sampleUnsigned(client.cycle * -697530639) : (byte) 0);
        return model;
    }

    /**
     * Used by createModel; takes the same steps as assembleModel written out branch by branch.
     * guard is a local fixed at 13, so none of its checks throws, and any RuntimeException is
     * still wrapped by FriendManager.wrapException.
     */
    public Model buildModel() {
        ClientPlayer player = this;
        int guard = 13;
        try {
            Model result;
            if (player.appearance == null) {
                if (guard != 13) {
                    throw new IllegalStateException();
                }
                result = null;
            } else {
                SequenceState primary = player.getPrimarySequence((byte) 9);
                SequenceState secondaryCandidate;
                if (player.singleAnimation) {
                    if (guard != 13) {
                        throw new IllegalStateException();
                    }
                    secondaryCandidate = null;
                } else {
                    secondaryCandidate = player.getSecondarySequence(primary, -1016996771);
                }
                SequenceState secondary = secondaryCandidate;
                if (primary == null && null == secondary) {
                    if (guard != 13) {
                        throw new IllegalStateException();
                    }
                    secondary = player.baseSequence;
                    if (SequenceState.hasFrameTickBelow(player.baseSequence, 30, 1626987212)) {
                        if (guard != 13) {
                            throw new IllegalStateException();
                        }
                        return null;
                    }
                }
                SequenceDefinition primaryAnimation = primary == null ? null : primary.getSequenceValue((byte) -38);
                SequenceDefinition secondaryAnimationCandidate;
                if (secondary == null) {
                    if (guard != 13) {
                        throw new IllegalStateException();
                    }
                    secondaryAnimationCandidate = null;
                } else {
                    secondaryAnimationCandidate = secondary.getSequenceValue((byte) 89);
                }
                SequenceDefinition secondaryAnimation = secondaryAnimationCandidate;
                int primaryFrameCandidate;
                if (null == primary) {
                    if (guard != 13) {
                        throw new IllegalStateException();
                    }
                    primaryFrameCandidate = -1;
                } else {
                    primaryFrameCandidate = SequenceState.getFrameValue(primary, (byte) -15);
                }
                int primaryFrame = primaryFrameCandidate;
                int secondaryFrameCandidate;
                if (null == secondary) {
                    if (guard != 13) {
                        throw new IllegalStateException();
                    }
                    secondaryFrameCandidate = -1;
                } else {
                    secondaryFrameCandidate = SequenceState.getFrameValue(secondary, (byte) -116);
                }
                int secondaryFrame = secondaryFrameCandidate;
                Model model = player.appearance.resolveModel(primaryAnimation, primaryFrame, secondaryAnimation, secondaryFrame, 335360657);
                if (null == model) {
                    if (guard != 13) {
                        throw new IllegalStateException();
                    }
                    result = null;
                } else {
                    model.calculateBounds();
                    player.defaultHeight = model.height * -810885625;
                    int colorKey = model.colorKey;
                    if (!player.singleAnimation) {
                        if (guard != 13) {
                            throw new IllegalStateException();
                        }
                        if (player.overlayModel != null) {
                            if (guard != 13) {
                                throw new IllegalStateException();
                            }
                            if (-697530639 * client.cycle >= player.overlayEndCycle * 186839489) {
                                if (guard != 13) {
                                    throw new IllegalStateException();
                                }
                                player.overlayModel = null;
                            }
                            if (-697530639 * client.cycle >= player.overlayStartCycle * 766972423) {
                                if (guard != 13) {
                                    throw new IllegalStateException();
                                }
                                if (-697530639 * client.cycle < 186839489 * player.overlayEndCycle) {
                                    if (guard != 13) {
                                        throw new IllegalStateException();
                                    }
                                    Model overlay = player.overlayModel;
                                    overlay.translate(642132043 * player.overlayX - -1531135713 * player.x,
                                            player.overlayHeight * -1748478561 - player.tileHeight * 37386879,
                                            player.overlayY * 1564699435 - player.y * -1769018723);
                                    if (player.orientation * -363518251 == 512) {
                                        if (guard != 13) {
                                            throw new IllegalStateException();
                                        }
                                        overlay.rotateClockwise();
                                        overlay.rotateClockwise();
                                        overlay.rotateClockwise();
                                    } else if (player.orientation * -363518251 == 1024) {
                                        if (guard != 13) {
                                            throw new IllegalStateException();
                                        }
                                        overlay.rotateClockwise();
                                        overlay.rotateClockwise();
                                    } else if (1536 == -363518251 * player.orientation) {
                                        if (guard != 13) {
                                            throw new IllegalStateException();
                                        }
                                        overlay.rotateClockwise();
                                    }
                                    Model[] parts = {model, overlay};
                                    model = new Model(parts, 2);
                                    if (-363518251 * player.orientation == 512) {
                                        if (guard != 13) {
                                            throw new IllegalStateException();
                                        }
                                        overlay.rotateClockwise();
                                    } else if (-363518251 * player.orientation == 1024) {
                                        if (guard != 13) {
                                            throw new IllegalStateException();
                                        }
                                        overlay.rotateClockwise();
                                        overlay.rotateClockwise();
                                    } else if (1536 == player.orientation * -363518251) {
                                        if (guard != 13) {
                                            throw new IllegalStateException();
                                        }
                                        overlay.rotateClockwise();
                                        overlay.rotateClockwise();
                                        overlay.rotateClockwise();
                                    }
                                    overlay.translate(player.x * -1531135713 - 642132043 * player.overlayX,
                                            37386879 * player.tileHeight - player.overlayHeight * -1748478561,
                                            player.y * -1769018723 - 1564699435 * player.overlayY);
                                }
                            }
                        }
                    }
                    model.singleTile = true;
                    if (BaseActor.hasColorOverride(player, -1894048301)) {
                        if (guard != 13) {
                            throw new IllegalStateException();
                        }
                        Model.applyColorOverride(model, player.colorOverride, (short) colorKey);
                    } else {
                        model.clearColorOverride();
                    }
                    Model finalModel = model;
                    byte alpha;
                    if (null != player.ramp) {
                        if (guard != 13) {
                            throw new IllegalStateException();
                        }
                        alpha = player.ramp.sampleUnsigned(client.cycle * -697530639);
                    } else {
                        alpha = 0;
                    }
                    ModelTransparency.apply(finalModel, alpha);
                    result = model;
                }
            }
            return result;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("cb.ae(").append(')').toString());
        }
    }

    /**
     * isItemSlot, isItemValue and isItemEntry apply isItem's 2048 threshold without the guard.
     */
    boolean isItemSlot(int id) {
        return id >= 2048;
    }

    boolean isItemValue(int id) {
        return id >= 2048;
    }

    boolean isItemEntry(int id) {
        return id >= 2048;
    }

    @Override
    int footprintWidth() {
        return BaseActor.isFootprintless(this, 1367573896) ? 0 : footprintSize * 2013484363;
    }

    @Override
    int computeFootprint() {
        return BaseActor.isFootprintless(this, -791528484) ? 0 : footprintSize * 518412337;
    }

    @Override
    int currentFootprint() {
        return BaseActor.isFootprintless(this, -1817685742) ? 0 : footprintSize * 2013484363;
    }

    /**
     * getOffset, getDefaultOffset and getBaseOffset all return 0 for players.
     */
    @Override
    public int getOffset(byte guard) {
        try {
            return 0;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("cb.bi(").append(')').toString());
        }
    }

    /**
     * Static, guard-free form of checkFriend; an UNSET state is filled with guard -21, which
     * cannot throw.
     */
    public static boolean isFriendOf(ClientPlayer player) {
        if (player.friendState == DefaultValue.UNSET) {
            player.updateFriendState((byte) -21);
        }
        return DefaultValue.TRUE == player.friendState;
    }

    @Override
    int footprintOrZero() {
        return BaseActor.isFootprintless(this, -590814381) ? 0 : footprintSize * 2013484363;
    }

    @Override
    public FrameState currentFrameState() {
        return null;
    }

    @Override
    public FrameState getPendingFrameState() {
        return null;
    }

    @Override
    public float getScaleFactor() {
        return 1.0F;
    }

    /**
     * Starts with no appearance, zero levels, team and footprint, an empty overlay window and all
     * three membership caches UNSET, so the first query of each runs its lookup.
     */
    ClientPlayer(int index) {
        super(index);
        combatLevel = 0;
        skillLevel = 0;
        overlayStartCycle = 0;
        overlayEndCycle = 0;
        singleAnimation = false;
        team = 0;
        appearanceHidden = false;
        friendState = DefaultValue.UNSET;
        friendFlag = DefaultValue.UNSET;
        clanFlag = DefaultValue.UNSET;
        footprintSize = 0;
        for (int i = 0; i < 3; i++) {
            menuOptions[i] = "";
        }
    }

    @Override
    public float getRenderScale(byte guard) {
        try {
            return 1.0F;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("cb.bp(").append(')').toString());
        }
    }

    /**
     * Keeps the two normalized handle times in range for the time fit; it is only called from
     * constrainHandles, after h0 has been clamped to 0 or more.
     */
    static void clampHandles(float[] handles, int guard) {
        try {
            if (handles[0] + AnimMaya.epsilon < 1.3333334F) {
                if (guard <= -1128198273) {
                    throw new IllegalStateException();
                }
                float shifted = handles[0] - 2.0F;
                float offset = handles[0] - 1.0F;
                // The roots solve x² + (h0 - 2)x + (h0 - 1)² = 0, whose discriminant simplifies to
                // h0·(4 - 3·h0); that is non-negative from 0 to 4/3, which is why 4/3 is the
                // threshold above.
                float root = (float) Math.sqrt(shifted * shifted - 4.0F * offset * offset);
                float upper = (-shifted + root) * 0.5F;
                // With h0 = 1: shifted -1, offset 0, root 1, so the roots are 1 and 0 and h1 is
                // kept between 0 + epsilon and 1 - epsilon.
                if (AnimMaya.epsilon + handles[1] > upper) {
                    handles[1] = upper - AnimMaya.epsilon;
                } else {
                    float lower = (-shifted - root) * 0.5F;
                    if (handles[1] < lower + AnimMaya.epsilon) {
                        if (guard <= -1128198273) {
                            throw new IllegalStateException();
                        }
                        handles[1] = lower + AnimMaya.epsilon;
                    }
                }
            } else {
                // At or past the threshold, h0 is set to 4/3 and h1 to 1/3, each less epsilon.
                handles[0] = 1.3333334F - AnimMaya.epsilon;
                handles[1] = 0.33333334F - AnimMaya.epsilon;
            }
            return;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("cb.as(").append(')').toString());
        }
    }

    /**
     * RuneLite entry point; passes a guard that checkFriend accepts on every path.
     */
    @Override
    public boolean isFriend() {
        return checkFriend(603428108);
    }

    @Override
    protected ActorKind resolveKind(int guard) {
        try {
            return ActorKind.PLAYER;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("cb.bc(").append(')').toString());
        }
    }

    final void move(WorldView worldView, int x, int y, ModeType type, byte guard) {
        try {
            // Takes the same steps as moveTo. guard must be above 1 when an action sequence plays or
            // the target lies outside the view, or this throws.
            if (animation.isSequenceLoaded(-1399942413)) {
                if (guard <= 1) {
                    throw new IllegalStateException();
                }
                if (animation.getSequenceValue((byte) 23).mode * -1940957043 == 1) {
                    resetSelection(-1626408356);
                }
            }
            if (movementState.phase == Phase.ACTIVE) {
                stopMovement(-1276304844);
            }
            if (!worldView.containsTile(x, y, 987090750)) {
                if (guard <= 1) {
                    throw new IllegalStateException();
                }
                setPathStart(x, y, 1030067217);
            } else if (!worldView.containsTile(pathX[0], pathY[0], 987090750)) {
                setPathStart(x, y, 1030067217);
            } else {
                if (type == ModeType.FIRST) {
                    PathTracker.recordMove(worldView, this, x, y, ModeType.FIRST, (byte) 76);
                }
                addPathStep(x, y, type, -2066782703);
            }
            return;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("cb.ah(").append(')').toString());
        }
    }

    public static int compareValues(KeyComparator comparator, Object first, Object second) {
        if (comparator == null) {
            comparator.compare(first, first);
        }
        return comparator.compare((Key) first, (Key) second, 1645944548);
    }

    /**
     * Writes the value into the actor's movement state through that field's multiplier.
     */
    public static void setMovementValue(BaseActor actor, int value) {
        actor.movementState.value = 2073032039 * value;
    }

    /**
     * A guard at or below -1989250781 returns or throws early; evaluateCurve passes -874369096.
     * Any RuntimeException is wrapped through FriendManager.wrapException.
     */
    static void constrainHandles(float[] handles, int guard) {
        try {
            // Measures the second handle from the end, so both handles can be clamped at 0 the
            // same way; if both then lie within [0, 1] the flip is undone and nothing else
            // changes.
            handles[1] = 1.0F - handles[1];
            if (handles[0] < 0.0F) {
                if (guard <= -1989250781) {
                    return;
                }
                handles[0] = 0.0F;
            }
            if (handles[1] < 0.0F) {
                if (guard <= -1989250781) {
                    throw new IllegalStateException();
                }
                handles[1] = 0.0F;
            }
            if (!(handles[0] > 1.0F)) {
                if (guard <= -1989250781) {
                    return;
                }
                if (!(handles[1] > 1.0F)) {
                    handles[1] = 1.0F - handles[1];
                    return;
                }
                if (guard <= -1989250781) {
                    throw new IllegalStateException();
                }
            }
            // The test value is h0² + h1² + h0·h1 - 2·h0 - 2·h1 + 1 on the flipped h1. With h0 =
            // 1.2 and flipped h1 = 0 it is 1.44 - 2.4 + 1 = 0.04, above 0, so clampHandles runs.
            float discriminant = 1.0F + (handles[1] * (handles[1] - 2.0F) + (handles[0] - 2.0F + handles[1]) * handles[0]);
            if (AnimMaya.epsilon + discriminant > 0.0F) {
                if (guard <= -1989250781) {
                    throw new IllegalStateException();
                }
                // Continuing that example: the discriminant is 1.2·0.4 = 0.48, so the roots are
                // about 0.746 and 0.054; h1 = 0 is raised to 0.054 plus epsilon, which becomes
                // about 0.946 after the flip below.
                clampHandles(handles, 1428060657);
            }
            // Undoes the flip so h1 is again measured from the segment start.
            handles[1] = 1.0F - handles[1];
            return;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("cb.ax(").append(')').toString());
        }
    }

    /**
     * Reads the block in the same order as decodeAppearanceOf, with the same guard-0 early exits,
     * and posts PlayerChanged when it finishes.
     */
    final void decodeAppearance(Buffer buffer, byte guard) {
        try {
            buffer.position = 0;
            byte styleByte = buffer.readByte(176581882);
            int unused = -1;
            tileHeight = buffer.readByte(176581882) * -1426835469;
            auxIndex = buffer.readByte(176581882) * 1361921597;
            int npcId = -1;
            overlayY = 0;
            int[] equipment = new int[12];
            for (int slot = 0; slot < equipment.length; slot++) {
                int high = buffer.readUnsignedByte((byte) -126);
                if (0 == high) {
                    if (guard == 0) {
                        postPlayerChanged();
                        return;
                    }
                    equipment[slot] = 0;
                } else {
                    int itemId = buffer.readUnsignedByte((byte) -57) + (high << 8);
                    if (slot == 0 && itemId == 65535) {
                        if (guard == 0) {
                            throw new IllegalStateException();
                        }
                        npcId = Buffer.readUnsignedShortStatic(buffer, 927106287);
                        break;
                    }
                    equipment[slot] = itemId;
                    if (isItem(equipment[slot], -1429600996)) {
                        if (guard == 0) {
                            postPlayerChanged();
                            return;
                        }
                        int itemTeam = getItemDefinition(equipment[slot], (byte) 49).team * -645180885;
                        if (itemTeam != 0) {
                            if (guard == 0) {
                                throw new IllegalStateException();
                            }
                            equipmentTeam = itemTeam * -1587618845;
                        }
                    }
                }
            }
            int[] extraIds = new int[12];
            for (int slot = 0; slot < extraIds.length; slot++) {
                if (guard == 0) {
                    postPlayerChanged();
                    return;
                }
                int high = buffer.readUnsignedByte((byte) -94);
                if (high == 0) {
                    if (guard == 0) {
                        throw new IllegalStateException();
                    }
                    extraIds[slot] = 0;
                } else {
                    extraIds[slot] = buffer.readUnsignedByte((byte) -85) + (high << 8);
                }
            }
            int[] colors = new int[5];
            for (int slot = 0; slot < colors.length; slot++) {
                int color = buffer.readUnsignedByte((byte) -120);
                if (color >= 0) {
                    if (guard == 0) {
                        throw new IllegalStateException();
                    }
                    if (color >= PlayerColors.recolorTable[slot].length) {
                        if (guard == 0) {
                            throw new IllegalStateException();
                        }
                        color = 0;
                    }
                } else {
                    color = 0;
                }
                colors[slot] = color;
            }
            idleSequence = Buffer.readUnsignedShortStatic(buffer, 2057000003) * 287129443;
            if (idleSequence * 222706251 == 65535) {
                if (guard == 0) {
                    throw new IllegalStateException();
                }
                idleSequence = -287129443;
            }
            turnLeftSequence = Buffer.readUnsignedShortStatic(buffer, -1711890850) * 1557797973;
            if (turnLeftSequence * -1129709315 == 65535) {
                if (guard == 0) {
                    postPlayerChanged();
                    return;
                }
                turnLeftSequence = -1557797973;
            }
            turnRightSequence = turnLeftSequence * 481756091;
            walkSequence = Buffer.readUnsignedShortStatic(buffer, -1351219742) * -1217518255;
            if (65535 == walkSequence * -757840975) {
                if (guard == 0) {
                    throw new IllegalStateException();
                }
                walkSequence = 1217518255;
            }
            walkBackSequence = Buffer.readUnsignedShortStatic(buffer, 755783488) * 1967166009;
            if (65535 == 2082585609 * walkBackSequence) {
                if (guard == 0) {
                    throw new IllegalStateException();
                }
                walkBackSequence = -1967166009;
            }
            walkLeftSequence = Buffer.readUnsignedShortStatic(buffer, -1345947237) * -621114817;
            if (walkLeftSequence * -948410945 == 65535) {
                walkLeftSequence = 621114817;
            }
            walkRightSequence = Buffer.readUnsignedShortStatic(buffer, 617577684) * 1493680555;
            if (65535 == -1853542141 * walkRightSequence) {
                if (guard == 0) {
                    postPlayerChanged();
                    return;
                }
                walkRightSequence = -1493680555;
            }
            runSequence = Buffer.readUnsignedShortStatic(buffer, -1160356681) * -916131515;
            if (runSequence * -570426995 == 65535) {
                runSequence = 916131515;
            }
            username = new SanitizedText(buffer.readString((byte) 6), Client3.current);
            updateFriendState((byte) 90);
            invalidateFriendFlag(1924753154);
            resetFriendState((byte) -8);
            if (pathLength * 395410053 == -1143132409 * client.localPlayerIndex) {
                LocalPlayerInfo.name = SanitizedText.textOf(username, 996764230);
            }
            levelValue = buffer.readUnsignedByte((byte) -73) * -141249369;
            skillLevel = Buffer.readUnsignedShortStatic(buffer, -65331577) * 2008738409;
            boolean flag;
            if (buffer.readUnsignedByte((byte) -122) == 1) {
                if (guard == 0) {
                    throw new IllegalStateException();
                }
                flag = true;
            } else {
                flag = false;
            }
            singleAnimation = flag;
            if (0 == client.worldMode * -1831042971) {
                if (guard == 0) {
                    throw new IllegalStateException();
                }
                if (client.accountLevel * -1342166827 >= 2) {
                    if (guard == 0) {
                        throw new IllegalStateException();
                    }
                    appearanceHidden = false;
                }
            }
            ItemCustomization[] customizations = null;
            int unusedSlot = 0;
            int customizationMask = Buffer.readUnsignedShortStatic(buffer, 237454074);
            boolean customizationFlag = 1 == (customizationMask >> 15 & 1);
            if (customizationMask > 0 && customizationMask != 32768) {
                if (guard == 0) {
                    postPlayerChanged();
                    return;
                }
                customizations = new ItemCustomization[12];
                for (int slot = 0; slot < customizations.length; slot++) {
                    if (guard == 0) {
                        throw new IllegalStateException();
                    }
                    if (1 == (customizationMask >> 12 - slot & 1)) {
                        if (guard == 0) {
                            throw new IllegalStateException();
                        }
                        customizations[slot] = ItemCustomization.decode(equipment[slot] - 2048, buffer, 1814728280);
                    }
                }
            }
            for (int i = 0; i < 3; i++) {
                if (guard == 0) {
                    throw new IllegalStateException();
                }
                menuOptions[i] = buffer.readString((byte) 6);
            }
            byte trailingByte = buffer.readByte(176581882);
            if (null == appearance) {
                if (guard == 0) {
                    throw new IllegalStateException();
                }
                appearance = new PlayerComposition();
            }
            appearance.update(extraIds, equipment, customizations, customizationFlag, colors, styleByte, npcId, trailingByte, (byte) 70);
            if (npcId != -1) {
                if (guard == 0) {
                    postPlayerChanged();
                    return;
                }
                sizeValue = NpcDefinition.get(npcId, -852917817).size * -779814069;
            } else {
                sizeValue = 976935173;
            }
            footprintSize = (int) (1954932352 * sizeValue * 0.4F) * 512986211;
            postPlayerChanged();
            return;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("cb.af(").append(')').toString());
        }
    }

    /**
     * Sets friendState to TRUE directly, so checkFriend returns true without a friend-manager
     * lookup until the state is reset.
     */
    void markFriend() {
        friendState = DefaultValue.TRUE;
    }

    /**
     * Sets clanFlag to UNSET when the name is found in a clan channel other than slot 2; otherwise
     * it sets friendState to UNSET instead. A guard at or below -1132277821 throws on the first
     * slot.
     */
    void resetMembershipFlags(int guard) {
        try {
            for (int slot = 0; slot < 4; slot++) {
                if (guard <= -1132277821) {
                    throw new IllegalStateException();
                }
                if (client.clanChannels[slot] != null) {
                    if (guard <= -1132277821) {
                        throw new IllegalStateException();
                    }
                    if (client.clanChannels[slot].indexOfMember(SanitizedText.textOf(username, -440364282), 140872476) != -1) {
                        if (guard <= -1132277821) {
                            return;
                        }
                        if (slot != 2) {
                            if (guard <= -1132277821) {
                                throw new IllegalStateException();
                            }
                            clanFlag = DefaultValue.UNSET;
                            return;
                        }
                    }
                }
            }
            // Reached when no slot other than 2 lists the name, including when every channel is
            // null.
            friendState = DefaultValue.UNSET;
            return;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("cb.ai(").append(')').toString());
        }
    }

    /** Whether the player stands in a loaded world view, so that it has a world tile. */
    boolean isFlagSet(int guard) {
        return getWorldView() != null;
    }

    /** The plane the player stands on. */
    int getBorder(byte guard) {
        return plane;
    }

    /** The world tile y of the player. */
    int getRight(byte guard) {
        // Shifting right by 7 turns the local coordinate into a tile offset of 128 units per tile:
        // a local value of 700 gives 5, which is added to the view's base y.
        return getWorldView().getBaseY() + (y * -1769018723 >> 7);
    }

    /** The world tile x of the player. */
    int getLeft(byte guard) {
        // Same conversion on x against getBaseX; a null world view throws NullPointerException,
        // which is what isFlagSet checks for.
        return getWorldView().getBaseX() + (x * -1531135713 >> 7);
    }
}
