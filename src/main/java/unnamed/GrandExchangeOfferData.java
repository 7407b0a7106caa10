/*
 * Holds one Grand Exchange offer slot decoded from a Buffer and exposes it through RuneLite's
 * GrandExchangeOffer interface. The buffer constructor reads a fixed layout, then an optional int
 * block that one of several identical static parsers decodes. Numeric fields are stored multiplied
 * by a constant and multiplied again by their getters, so outside code should read them only
 * through those getters. The status bits and the sell bit share the single stateFlags byte, and
 * getState combines them with the sold and total quantities. A large static handler also serves
 * friend, ignore and chat-list script opcodes, reading arguments from and writing results to the
 * shared ScriptStack arrays.
 */
package unnamed;

import net.runelite.api.GrandExchangeOffer;
import net.runelite.api.GrandExchangeOfferState;

/**
 * Outside code reads the interface getters and getState, while the package-private setters below
 * rewrite single bit groups of stateFlags without touching the other bits.
 */
public class GrandExchangeOfferData implements GrandExchangeOffer {

	/**
	 * Written by the buffer constructor as the wire value times a constant; getItemId multiplies
	 * by its own constant, so never compare this raw field with a getter result.
	 */
	public int itemId;

	/**
	 * Same storage rule as itemId: scaled on write in the constructor, read back only through
	 * getPrice.
	 */
	public int price;

	/**
	 * Scaled the same way; getState compares getTotalQuantity with getQuantitySold, so both sides
	 * must come through their getters to be on one scale.
	 */
	public int totalQuantity;

	// Low three bits hold the status; bit 3 marks a sell offer.
	byte stateFlags;

	/**
	 * Read through getQuantitySold, which getState uses to tell a filled offer from a cancelled
	 * one.
	 */
	public int quantitySold;

	/**
	 * Read through getSpent; the constructor stores it scaled like the other numeric fields.
	 */
	public int spentAmount;

	static final int FLAG_MASK_STATUS = 252;

	static final int FLAG_SELL = 62;

	/**
	 * Tests bit 3 (value 8) and reports it as the int 1 or 0 rather than a boolean; byte 0x0D
	 * gives 1, byte 0x05 gives 0.
	 */
	public int isSellOffer() {
		return 8 == (stateFlags & 8) ? 1 : 0;
	}

	@Override
	public GrandExchangeOfferState getState() {
		// Reads the flag byte once so every test below works on the same snapshot.
		byte flags = this.getFlags();
		// Bit 3 picks the side: set means a sell offer, clear means a buy offer.
		int sell = (flags & 8) == 8 ? 1 : 0;
		// Bit 2 is the high status bit, so any status from 4 to 7 counts here as finished for the
		// side chosen by bit 3.
		int bought = (flags & 4) == 4 ? 1 : 0;
		// Only a zero byte is EMPTY; a buy offer with status 1 (byte 0x01) already falls through
		// to BUYING.
		if (flags == 0) {
			return GrandExchangeOfferState.EMPTY;
		} else if (bought != 0 && this.getQuantitySold() < this.getTotalQuantity()) {
			return sell != 0 ? GrandExchangeOfferState.CANCELLED_SELL : GrandExchangeOfferState.CANCELLED_BUY;
		} else if (sell != 0) {
			// Sell side after the cancel test: byte 0x0C with sold equal to total gives SOLD, and
			// byte 0x09, whose bit 2 is clear, stays SELLING.
			if (bought != 0) {
				return GrandExchangeOfferState.SOLD;
			} else {
				return GrandExchangeOfferState.SELLING;
			}
		} else if (bought != 0) {
			// Buy side: byte 0x04 with sold equal to total gives BOUGHT, while byte 0x02 gives
			// BUYING.
			return GrandExchangeOfferState.BOUGHT;
		} else {
			return GrandExchangeOfferState.BUYING;
		}
	}

	void decodeExtra(Integer extra, byte token) {
		try {
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "mx.af(" + ')');
		}

	}

	/**
	 * Parses an optional int block: opcode 255 closes it, opcode 0 opens a group of entries, and
	 * any other opcode throws IllegalStateException. Returns the single value found, or null when
	 * the block closes with no entry; its steps match readOptionalInt exactly.
	 */
	static Integer readOptionalIntNoEnd(Buffer buffer) {
		int value = 0;
		boolean found = false;
		while (true) {
			while (true) {
				int opcode = buffer.readUnsignedByte((byte) -56);
				// A block holding only the byte 255 returns null; after one entry the same byte
				// returns that entry's value.
				if (opcode == 255) {
					return found ? value : null;
				}

				// Only opcode 0 is accepted, so a byte such as 0x01 aborts the whole parse.
				if (opcode != 0) {
					throw new IllegalStateException("");
				}

				// Each entry begins with a byte other than 255; a 255 closes the group and control
				// goes back to the outer opcode read, which may open another group.
				while (buffer.readUnsignedByte((byte) -14) != 255) {
					// Adjusts the read position by a fixed step before the entry's key is read as
					// an unsigned short.
					buffer.position -= -1278253407;
					// The entry key must be 0; any other key throws.
					if (Buffer.readUnsignedShortStatic(buffer, 1241635657) != 0) {
						throw new IllegalStateException("");
					}

					// A second entry throws even if it sits in a later group, so at most one value
					// is accepted across the whole block.
					if (found) {
						throw new IllegalStateException("");
					}

					// The value follows its key as an int and is held until the closing 255 opcode
					// returns it.
					value = Buffer.readIntStaticChecked(buffer, -573375391);
					found = true;
				}
			}
		}
	}

	/**
	 * Mask -8 keeps every bit but the low three, then status & 7 is written there, leaving the
	 * sell bit alone; status 9 on byte 0x0D gives 0x09. Failures are wrapped through
	 * FriendManager.wrapException.
	 */
	void setStatusBits(int status, int token) {
		try {
			this.stateFlags &= -8;
			this.stateFlags |= status & 7;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "mx.aa(" + ')');
		}
	}

	@Override
	public int getSpent() {
		// Callers get the spent figure only through this multiplication; the raw field holds the
		// constructor's scaled value.
		return spentAmount * 1469391441;
	}

	public byte getFlags() {
		// The raw byte with both the status bits and the sell bit; getState decodes it through
		// this getter.
		return stateFlags;
	}

	public int isSellOfferFlag(int token) {
		try {
			// Same bit-3 test as isSellOffer, with any RuntimeException wrapped under this
			// method's own label.
			return 8 == (this.stateFlags & 8) ? 1 : 0;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "mx.as(" + ')');
		}
	}

	void setSellFlagChecked(int sell, int token) {
		try {
			// Mask -9 clears only bit 3, so any sell value other than 1 leaves a buy offer.
			this.stateFlags &= -9;
			// When sell is 1 and token equals this one value, the method returns with bit 3 still
			// clear; with any other token the next test sets it.
			if(1 == sell && token == -1190035930) {
				return;
			}
			if(1 == sell) {
				stateFlags |= 8;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "mx.ax(" + ')');
		}
	}

	public int getStatusBits(int token) {
		try {
			// Keeps the low three bits only, so the result is 0 to 7 whatever the sell bit holds;
			// byte 0x0D gives 5.
			return this.stateFlags & 7;

		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "mx.ae(" + ')');
		}
	}

	@Override
	public int getTotalQuantity() {
		// getState compares this result with getQuantitySold to decide between a filled and a
		// cancelled state.
		return totalQuantity * -1194010479;
	}

	@Override
	public int getItemId() {
		// Like the other getters, this multiplies the stored field by a fixed constant before
		// returning it.
		return itemId * -423963755;
	}

	@Override
	public int getPrice() {
		return price * 320649935;
	}

	/**
	 * The parser the buffer constructor calls for its optional block: null when the block holds no
	 * entry, IllegalStateException on a bad opcode, a nonzero key or a repeated entry.
	 */
	static Integer readOptionalInt(Buffer buffer) {
		int value = 0;
		boolean found = false;
		while (true) {
			while (true) {
				int opcode = buffer.readUnsignedByte((byte) -103);
				if (opcode == 255) {
					// Returning here is the only normal exit; every other path either loops or
					// throws.
					return found ? value : null;
				}

				if (opcode != 0) {
					throw new IllegalStateException("");
				}

				while (buffer.readUnsignedByte((byte) -109) != 255) {
					buffer.position -= -1278253407;
					if (Buffer.readUnsignedShortStatic(buffer, 160984639) != 0) {
						throw new IllegalStateException("");
					}

					if (found) {
						throw new IllegalStateException("");
					}

					value = Buffer.readIntStaticChecked(buffer, -734149606);
					found = true;
				}
			}

		}
	}

	/**
	 * Runs the same steps as readOptionalInt despite its name, including the inner loop that ends
	 * on a 255 byte.
	 */
	static Integer readOptionalIntNoInnerEnd(Buffer buffer) {
		int value = 0;
		boolean found = false;
		while (true) {
			while (true) {
				int opcode = buffer.readUnsignedByte((byte) -105);
				if (opcode == 255) {
					// Null means the block closed before any entry carried a value.
					return found ? value : null;
				}

				if (opcode != 0) {
					throw new IllegalStateException("");
				}

				while (buffer.readUnsignedByte((byte) -48) != 255) {
					buffer.position -= -1278253407;
					if (Buffer.readUnsignedShortStatic(buffer, -142075322) != 0) {
						throw new IllegalStateException("");
					}

					if (found) {
						throw new IllegalStateException("");
					}

					value = Buffer.readIntStaticChecked(buffer, -49747789);
					found = true;
				}
			}
		}
	}

	@Override
	public int getQuantitySold() {
		return quantitySold * -1070028793;
	}

	/**
	 * Another parser with the same steps as readOptionalInt; only the token arguments passed to
	 * the Buffer reads differ.
	 */
	static Integer readOptionalIntEntry(Buffer buffer) {
		int value = 0;
		boolean found = false;
		while (true) {
			while (true) {
				int opcode = buffer.readUnsignedByte((byte) -59);
				if (opcode == 255) {
					// Returns the value only once the outer 255 opcode is read, so the whole block
					// is consumed before the caller sees a result.
					return found ? value : null;
				}

				if (opcode != 0) {
					throw new IllegalStateException("");
				}

				while (buffer.readUnsignedByte((byte) -108) != 255) {
					buffer.position -= -1278253407;
					if (Buffer.readUnsignedShortStatic(buffer, -2053317331) != 0) {
						throw new IllegalStateException("");
					}

					if (found) {
						throw new IllegalStateException("");
					}

					value = Buffer.readIntStaticChecked(buffer, -163122725);
					found = true;
				}
			}

		}
	}

	/**
	 * Leaves every field zero, so getState reports EMPTY until flags are set.
	 */
	public GrandExchangeOfferData() {
	}

	void applyAmount(Integer ignored) {
	}

	public int getStatus() {
		// Same low-three-bit mask as getStatusBits, without the exception wrapping.
		return stateFlags & 7;
	}

	void setStatusLow(int status) {
		// The status setters below share one rule: clear the low three bits, then write status &
		// 7, so status 12 writes 4 and the sell bit is kept.
		this.stateFlags &= -8;
		this.stateFlags |= status & 7;
	}

	void setStatusMasked(int status) {
		this.stateFlags &= -8;
		this.stateFlags |= status & 7;
	}

	void setStatusPlain(int status) {
		this.stateFlags &= -8;
		this.stateFlags |= status & 7;
	}

	/**
	 * Same parse again as readOptionalInt: at most one value, null when absent,
	 * IllegalStateException on any malformed byte.
	 */
	static Integer readOptionalIntRecord(Buffer buffer) {
		int value = 0;
		boolean found = false;
		while (true) {
			while (true) {
				int opcode = buffer.readUnsignedByte((byte) -102);
				if (opcode == 255) {
					// A block made only of the byte 255 returns null.
					return found ? value : null;
				}

				if (opcode != 0) {
					throw new IllegalStateException("");
				}

				while (buffer.readUnsignedByte((byte) -91) != 255) {
					buffer.position -= -1278253407;
					if (Buffer.readUnsignedShortStatic(buffer, 107276559) != 0) {
						throw new IllegalStateException("");
					}

					if (found) {
						throw new IllegalStateException("");
					}

					value = Buffer.readIntStaticChecked(buffer, -274165436);
					found = true;
				}
			}

		}
	}

	public GrandExchangeOfferData(Buffer buffer, boolean hasExtra) {
		// Read order is fixed: one signed flag byte, an unsigned short item id, then four ints for
		// price, total quantity, quantity sold and amount spent, 19 bytes before any optional
		// block.
		this.stateFlags = buffer.readByte(176581882);
		// Each numeric field is stored multiplied by a constant here and multiplied again by its
		// getter.
		this.itemId = Buffer.readUnsignedShortStatic(buffer, -834844806) * 1912070077;
		this.price = Buffer.readIntStaticChecked(buffer, -580183785) * 1770523695;
		this.totalQuantity = Buffer.readIntStaticChecked(buffer, -1743105806) * 901376113;
		this.quantitySold = Buffer.readIntStaticChecked(buffer, -2114429534) * 1385842103;
		this.spentAmount = Buffer.readIntStaticChecked(buffer, -1840479634) * 906454705;
		// The optional block is read only when the caller asks for it; reading it otherwise would
		// advance the buffer past bytes the caller reads next.
		if(hasExtra) {
			Integer extra = readOptionalInt(buffer);
			this.decodeExtra(extra, (byte)-19);
		}

	}

	void setSellFlag(int sell) {
		// Mask -9 clears only bit 3; sell 1 sets it again, and any other value such as 0 or 2
		// leaves a buy offer.
		this.stateFlags &= -9;
		if(1 == sell) {
			stateFlags |= 8;
		}

	}

	// Handles the friend, ignore and chat list script opcodes 3600-3657; returns 2 for any other opcode.
	static int executeClientOp(int opcode, ScriptContext context, boolean flag, int token) {
		// A handled opcode returns 1; the token IllegalStateExceptions and any failure in the
		// calls below reach the catch at the end.
		try {
			// Most branches throw IllegalStateException when token differs from -1854278319.
			if(opcode == 3600) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					// Friend list state 0 yields -2 and state 1 yields -1, so a script can tell
					// those two states apart from a count.
					if(0 == -1876999341 * client.friendManager.state) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = -2;
					} else if(1 == -1876999341 * client.friendManager.state) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = -1;
					} else {
						// Any other state writes the current number of friends.
						ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = client.friendManager.friends.size(-494521975);
					}

					return 1;
				}
			} else if(opcode == 3601) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					// The index argument is taken before the readiness check, so it is consumed
					// even when the list cannot be read.
					int index = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
					FriendEntry entry;
					if(client.friendManager.isReadyFlag()) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						// Both bounds are checked; an index equal to the size, such as 5 in a list
						// of 5, falls through to the empty results.
						if(index >= 0 && index < client.friendManager.friends.size(1018343993)) {
							if(token != -1854278319) {
								throw new IllegalStateException();
							}

							entry = client.friendManager.friends.getNodeAt(index, (short) 192);
							// Writes two strings: the member's name from
							// FriendEntry.getMemberName, then the entry's describe text.
							ScriptStack.objectStack[(ScriptStack.objectStackSize -= 1540699919) * 2113087505 - 1] = FriendEntry.getMemberName(entry, 1533476278);
							ScriptStack.objectStack[(ScriptStack.objectStackSize -= 1540699919) * 2113087505 - 1] = entry.describe((byte) 23);
							return 1;
						}
					}

					// The fallback writes as many strings as the success path, so the script finds
					// two results either way.
					ScriptStack.objectStack[(ScriptStack.objectStackSize -= 1540699919) * 2113087505 - 1] = "";
					ScriptStack.objectStack[(ScriptStack.objectStackSize -= 1540699919) * 2113087505 - 1] = "";
					return 1;
				}
			} else if(3602 == opcode) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					// Writes the friend's world field scaled by a constant, or 0 when the list is
					// not ready or the index is outside 0 to size - 1.
					int index = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
					if(client.friendManager.isReadyFlag()) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						if(index >= 0) {
							if(token != -1854278319) {
								throw new IllegalStateException();
							}

							if(index < client.friendManager.friends.size(-1223934053)) {
								if(token != -1854278319) {
									throw new IllegalStateException();
								}

								ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = ((Node) client.friendManager.friends.getNodeAt(index, (short) 192)).world * -558682177;
								return 1;
							}
						}
					}

					ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 0;
					return 1;
				}
			} else if(3603 == opcode) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					// Same lookup as 3602, but the result is the friend's chatRank field scaled by
					// a constant.
					int index = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
					if(client.friendManager.isReadyFlag()) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						if(index >= 0 && index < client.friendManager.friends.size(1753297084)) {
							if(token != -1854278319) {
								throw new IllegalStateException();
							}

							ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = ((Node) client.friendManager.friends.getNodeAt(index, (short) 192)).chatRank * -1580128571;
							return 1;
						}
					}

					ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 0;
					return 1;
				}
			} else if(opcode == 3604) {
				// Takes one string and one int argument and passes them to
				// ElementKind.sendSetting; no result is written.
				ElementKind.sendSetting((String) ScriptStack.objectStack[(ScriptStack.objectStackSize -= -1540699919) * 2113087505], ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993], 900345953);
				return 1;
			} else if(opcode == 3605) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					// Opcodes 3605 to 3608 each take one name and hand it to a different
					// FriendManager call without writing a result.
					String playerName = (String) ScriptStack.objectStack[(ScriptStack.objectStackSize -= -1540699919) * 2113087505];
					client.friendManager.addFriendChecked(playerName, (byte) 0);
					return 1;
				}
			} else if(3606 == opcode) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					String playerName = (String) ScriptStack.objectStack[(ScriptStack.objectStackSize -= -1540699919) * 2113087505];
					client.friendManager.unfriend(playerName, -799481729);
					return 1;
				}
			} else if(3607 == opcode) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					String playerName = (String) ScriptStack.objectStack[(ScriptStack.objectStackSize -= -1540699919) * 2113087505];
					FriendManager.addFriend(client.friendManager, playerName, 1196225253);
					return 1;
				}
			} else if(3608 == opcode) {
				String playerName = (String) ScriptStack.objectStack[(ScriptStack.objectStackSize -= -1540699919) * 2113087505];
				// Passes true together with the name; this branch has no token check.
				FriendManager.addIgnoreFor(client.friendManager, playerName, true, -385556386);
				return 1;
			} else if(3609 == opcode) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					// The name is normalized first, then wrapped in SanitizedText with
					// Client3.current for the lookup.
					String playerName = FileStore.normalizeName((String) ScriptStack.objectStack[(ScriptStack.objectStackSize -= -1540699919) * 2113087505], -1636245364);
					int[] intStack = ScriptStack.intStack;
					// The result slot is reserved before the lookup runs and filled with 1 or 0
					// afterwards.
					int slot = (ScriptStack.intStackSize += 818837815) * -942895993 - 1;
					int result;
					if(client.friendManager.isFriendOrListed(new SanitizedText(playerName, Client3.current), false, (byte) 27)) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						result = 1;
					} else {
						result = 0;
					}

					intStack[slot] = result;
					return 1;
				}
			} else if(3611 == opcode) {
				// The chat branches below read InterpolatorResolver.currentChat and answer with an
				// empty string or 0 when it is null.
				if(null != InterpolatorResolver.currentChat) {
					ScriptStack.objectStack[(ScriptStack.objectStackSize -= 1540699919) * 2113087505 - 1] = InterpolatorResolver.currentChat.name;
				} else {
					ScriptStack.objectStack[(ScriptStack.objectStackSize -= 1540699919) * 2113087505 - 1] = "";
				}

				return 1;
			} else if(opcode == 3612) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					if(null != InterpolatorResolver.currentChat) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						// Member count of the current chat, or 0 with no chat.
						ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = InterpolatorResolver.currentChat.size(1011904424);
					} else {
						ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 0;
					}

					return 1;
				}
			} else if(opcode == 3613) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					// The index argument is consumed even when there is no chat.
					int index = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
					if(InterpolatorResolver.currentChat != null) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						if(index < InterpolatorResolver.currentChat.size(1698774806)) {
							// The member at index supplies its sort key, which
							// SanitizedText.textOf turns into the string result.
							ScriptStack.objectStack[(ScriptStack.objectStackSize -= 1540699919) * 2113087505 - 1] = SanitizedText.textOf(FriendEntry.getSortKey(InterpolatorResolver.currentChat.getNodeAt(index, (short) 192), 1753510911), 690762026);
							return 1;
						}
					}

					ScriptStack.objectStack[(ScriptStack.objectStackSize -= 1540699919) * 2113087505 - 1] = "";
					return 1;
				}
			} else if(opcode == 3614) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					int index = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
					if(null != InterpolatorResolver.currentChat) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						if(index < InterpolatorResolver.currentChat.size(1718346116)) {
							if(token != -1854278319) {
								throw new IllegalStateException();
							}

							// The world comes from getWorld on the member node rather than from
							// the scaled field the friend branches use.
							ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = ((Node) InterpolatorResolver.currentChat.getNodeAt(index, (short) 192)).getWorld((byte) 106);
							return 1;
						}
					}

					ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 0;
					return 1;
				}
			} else if(opcode == 3615) {
				int index = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
				if(InterpolatorResolver.currentChat != null && index < InterpolatorResolver.currentChat.size(951927012)) {
					if(token != -1854278319) {
						throw new IllegalStateException();
					}

					// Writes the member's chatRank scaled by a constant, or 0 when there is no
					// chat or the index is not below the size.
					ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = ((Node) InterpolatorResolver.currentChat.getNodeAt(index, (short) 192)).chatRank * -1580128571;
				} else {
					ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 0;
				}

				return 1;
			} else if(opcode == 3616) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					byte kickRank;
					if(null != InterpolatorResolver.currentChat) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						// kickRank is a byte and widens to int when written; with no chat the
						// result is 0.
						kickRank = InterpolatorResolver.currentChat.kickRank;
					} else {
						kickRank = 0;
					}

					ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = kickRank;
					return 1;
				}
			} else if(3617 == opcode) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					// Takes one string and hands it to ElementKind.sendMessage; nothing is written
					// back.
					ElementKind.sendMessage((String) ScriptStack.objectStack[(ScriptStack.objectStackSize -= -1540699919) * 2113087505], -1847098800);
					return 1;
				}
			} else if(opcode == 3618) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					int[] intStack = ScriptStack.intStack;
					// The slot is reserved first; the chat's rank field, scaled by a constant, or
					// 0 then fills it.
					int slot = (ScriptStack.intStackSize += 818837815) * -942895993 - 1;
					int rank;
					if(null != InterpolatorResolver.currentChat) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						rank = InterpolatorResolver.currentChat.rank * 441720861;
					} else {
						rank = 0;
					}

					intStack[slot] = rank;
					return 1;
				}
			} else if(3619 == opcode) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					// Takes one string and passes it to PriorityComparator.joinChat.
					PriorityComparator.joinChat((String) ScriptStack.objectStack[(ScriptStack.objectStackSize -= -1540699919) * 2113087505], 896114135);
					return 1;
				}
			} else if(opcode == 3620) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					// Takes no argument and writes no result.
					TextHolder.leaveChat(158607986);
					return 1;
				}
			} else if(opcode == 3621) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else if(!client.friendManager.isReadyFlag()) {
					if(token != -1854278319) {
						throw new IllegalStateException();
					}

					ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = -1;
					return 1;
				} else {
					ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = client.friendManager.ignores.size(-827090168);
					return 1;
				}
			} else if(3622 == opcode) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					// Same index rules as 3601 but on the ignore list.
					int index = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
					if(client.friendManager.isReadyFlag()) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						if(index >= 0) {
							if(token != -1854278319) {
								throw new IllegalStateException();
							}

							if(index < client.friendManager.ignores.size(-886234159)) {
								if(token != -1854278319) {
									throw new IllegalStateException();
								}

								IgnoreEntry ignored = (IgnoreEntry) client.friendManager.ignores.getNodeAt(index, (short) 192);
								// Writes the ignored entry's name and describe text, matching the
								// two-string shape of 3601.
								ScriptStack.objectStack[(ScriptStack.objectStackSize -= 1540699919) * 2113087505 - 1] = FriendEntry.getMemberName(ignored, 1533476278);
								ScriptStack.objectStack[(ScriptStack.objectStackSize -= 1540699919) * 2113087505 - 1] = ignored.describe((byte) 38);
								return 1;
							}
						}
					}

					// Two empty strings keep the result count the same as the success path.
					ScriptStack.objectStack[(ScriptStack.objectStackSize -= 1540699919) * 2113087505 - 1] = "";
					ScriptStack.objectStack[(ScriptStack.objectStackSize -= 1540699919) * 2113087505 - 1] = "";
					return 1;
				}
			} else if(3623 == opcode) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					// The name is normalized and wrapped in SanitizedText, as in 3609, before
					// checking the ignore list.
					String playerName = FileStore.normalizeName((String) ScriptStack.objectStack[(ScriptStack.objectStackSize -= -1540699919) * 2113087505], -1130013427);
					int[] intStack = ScriptStack.intStack;
					int slot = (ScriptStack.intStackSize += 818837815) * -942895993 - 1;
					int result;
					if(FriendManager.isInIgnoreList(client.friendManager, new SanitizedText(playerName, Client3.current), (byte) -54)) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						result = 1;
					} else {
						result = 0;
					}

					intStack[slot] = result;
					return 1;
				}
			} else if(opcode == 3624) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					int index = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
					if(null != InterpolatorResolver.currentChat) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						if(index < InterpolatorResolver.currentChat.size(497992549)) {
							if(token != -1854278319) {
								throw new IllegalStateException();
							}

							// Compares the member's sort key with the local player's username
							// using equals, so only an exact match gives 1.
							if(FriendEntry.getSortKey(InterpolatorResolver.currentChat.getNodeAt(index, (short) 192), -902464160).equals(PlayerGroup.localPlayer.getUsername((byte) 32))) {
								if(token != -1854278319) {
									throw new IllegalStateException();
								}

								ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 1;
								return 1;
							}
						}
					}

					ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 0;
					return 1;
				}
			} else if(opcode == 3625) {
				if(InterpolatorResolver.currentChat != null) {
					if(token != -1854278319) {
						throw new IllegalStateException();
					}

					if(InterpolatorResolver.currentChat.owner != null) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						// Writes the owner string; the fallback below covers both a missing chat
						// and a null owner.
						ScriptStack.objectStack[(ScriptStack.objectStackSize -= 1540699919) * 2113087505 - 1] = InterpolatorResolver.currentChat.owner;
						return 1;
					}
				}

				ScriptStack.objectStack[(ScriptStack.objectStackSize -= 1540699919) * 2113087505 - 1] = "";
				return 1;
			} else if(3626 == opcode) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					int index = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
					if(null != InterpolatorResolver.currentChat && index < InterpolatorResolver.currentChat.size(2038813542)) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						// The node is cast to ChatMember, and isFriend decides between 1 and 0.
						if(((ChatMember) InterpolatorResolver.currentChat.getNodeAt(index, (short) 192)).isFriend(540331785)) {
							if(token != -1854278319) {
								throw new IllegalStateException();
							}

							ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 1;
							return 1;
						}
					}

					ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 0;
					return 1;
				}
			} else if(opcode == 3627) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					int index = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
					if(InterpolatorResolver.currentChat != null) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						if(index < InterpolatorResolver.currentChat.size(-701283473)) {
							if(token != -1854278319) {
								throw new IllegalStateException();
							}

							// Same shape as 3626, but isIgnored decides the result.
							if(((ChatMember) InterpolatorResolver.currentChat.getNodeAt(index, (short) 192)).isIgnored((byte) -127)) {
								if(token != -1854278319) {
									throw new IllegalStateException();
								}

								ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 1;
								return 1;
							}
						}
					}

					ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 0;
					return 1;
				}
			} else if(opcode == 3628) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					// Clears the friend list's comparator; 3639 is the opcode that sorts the list.
					NodeTable.clearComparatorStatic(client.friendManager.friends, 606852551);
					return 1;
				}
			} else if(3629 == opcode) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					// Only the value 1 means true, so 0, 2 or -1 all give false; opcodes 3629 to
					// 3638 and 3656 each install one comparator on the friend list this way.
					boolean descending = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993] == 1;
					// Each call replaces the friend list's comparator with a new instance built
					// from the direction flag.
					client.friendManager.friends.setComparatorChecked(new PreviousNameComparator(descending), 1322747757);
					return 1;
				}
			} else if(opcode == 3630) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					boolean descending = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993] == 1;
					client.friendManager.friends.setComparatorChecked(new SortDirectionComparator(descending), 1774669048);
					return 1;
				}
			} else if(3631 == opcode) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					boolean descending;
					if(ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993] == 1) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						descending = true;
					} else {
						descending = false;
					}

					client.friendManager.friends.setComparatorChecked(new OrderComparator(descending), -510222370);
					return 1;
				}
			} else if(3632 == opcode) {
				if (token != -1854278319) {
					throw new IllegalStateException();
				} else {
					boolean descending;
					if(ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993] == 1) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						descending = true;
					} else {
						descending = false;
					}

					client.friendManager.friends.setComparatorChecked(new RankComparator(descending), -521025797);
					return 1;
				}
			} else if(3633 == opcode) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					boolean descending;
					if(ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993] == 1) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						descending = true;
					} else {
						descending = false;
					}

					client.friendManager.friends.setComparatorChecked(new FlagComparator(descending), 996293265);
					return 1;
				}
			} else if(3634 == opcode) {
				boolean descending = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993] == 1;
				// This branch has no token check before taking its argument.
				client.friendManager.friends.setComparatorChecked(new SameWorldComparator(descending), -1948344947);
				return 1;
			} else if(3635 == opcode) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					boolean descending;
					if(ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993] == 1) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						descending = true;
					} else {
						descending = false;
					}

					client.friendManager.friends.setComparatorChecked(new PriorityComparator(descending), 1778695278);
					return 1;
				}
			} else if(3636 == opcode) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					boolean descending = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993] == 1;
					client.friendManager.friends.setComparatorChecked(new CacheUtil(descending), -53984134);
					return 1;
				}
			} else if(3637 == opcode) {
				boolean descending;
				if(ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993] == 1) {
					if(token != -1854278319) {
						throw new IllegalStateException();
					}

					descending = true;
				} else {
					descending = false;
				}

				client.friendManager.friends.setComparatorChecked(new ReverseComparator(descending), 1521727181);
				return 1;
			} else if(opcode == 3638) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					boolean descending;
					if(ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993] == 1) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						descending = true;
					} else {
						descending = false;
					}

					client.friendManager.friends.setComparatorChecked(new AscendingComparator(descending), -1225075731);
					return 1;
				}
			} else if(opcode == 3639) {
				// Sorts the friend list with NodeTable.sortNodesStatic.
				NodeTable.sortNodesStatic(client.friendManager.friends, -1804516174);
				return 1;
			} else if(3640 == opcode) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					// Clears the ignore list's comparator; 3643 sorts that list.
					NodeTable.clearComparatorStatic(client.friendManager.ignores, 253736487);
					return 1;
				}
			} else if(3641 == opcode) {
				boolean descending;
				if(ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993] == 1) {
					if(token != -1854278319) {
						throw new IllegalStateException();
					}

					descending = true;
				} else {
					descending = false;
				}

				// Opcodes 3641 and 3642 set the ignore list's comparator from one direction
				// argument.
				client.friendManager.ignores.setComparatorChecked(new PreviousNameComparator(descending), -1062429303);
				return 1;
			} else if(3642 == opcode) {
				boolean descending = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993] == 1;
				client.friendManager.ignores.setComparatorChecked(new SortDirectionComparator(descending), 1782011125);
				return 1;
			} else if(3643 == opcode) {
				// Sorts the ignore list.
				NodeTable.sortNodesStatic(client.friendManager.ignores, -1680121773);
				return 1;
			} else if(opcode == 3644) {
				if (token != -1854278319) {
					throw new IllegalStateException();
				} else {
					// Acts only when a chat exists; no argument is taken.
					if(null != InterpolatorResolver.currentChat) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						NodeTable.clearComparatorStatic(InterpolatorResolver.currentChat, -1880646607);
					}

					return 1;
				}
			} else if(opcode == 3645) {
				boolean descending;
				// The direction argument is consumed before the null check, so the stacks stay in
				// step even when there is no chat; opcodes 3645 to 3654 and 3657 follow this
				// order.
				if(ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993] == 1) {
					if(token != -1854278319) {
						throw new IllegalStateException();
					}

					descending = true;
				} else {
					descending = false;
				}

				if(null != InterpolatorResolver.currentChat) {
					if(token != -1854278319) {
						throw new IllegalStateException();
					}

					InterpolatorResolver.currentChat.setComparatorChecked(new PreviousNameComparator(descending), 1206701581);
				}

				return 1;
			} else if(3646 == opcode) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					// Same pattern as 3645 with a SortDirectionComparator.
					boolean descending = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993] == 1;
					if(null != InterpolatorResolver.currentChat) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						InterpolatorResolver.currentChat.setComparatorChecked(new SortDirectionComparator(descending), -696957157);
					}

					return 1;
				}
			} else if(3647 == opcode) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					boolean descending;
					if(ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993] == 1) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						descending = true;
					} else {
						descending = false;
					}

					if(null != InterpolatorResolver.currentChat) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						InterpolatorResolver.currentChat.setComparatorChecked(new OrderComparator(descending), -456591516);
					}

					return 1;
				}
			} else if(opcode == 3648) {
				boolean descending;
				if(ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993] == 1) {
					if(token != -1854278319) {
						throw new IllegalStateException();
					}

					descending = true;
				} else {
					descending = false;
				}

				if (null != InterpolatorResolver.currentChat) {
					if(token != -1854278319) {
						throw new IllegalStateException();
					}

					InterpolatorResolver.currentChat.setComparatorChecked(new RankComparator(descending), -1592987917);
				}

				return 1;
			} else if(3649 == opcode) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					boolean descending;
					if(ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993] == 1) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						descending = true;
					} else {
						descending = false;
					}

					if(null != InterpolatorResolver.currentChat) {
						// Installs the comparator only when a chat exists; this inner step has no
						// token check.
						InterpolatorResolver.currentChat.setComparatorChecked(new FlagComparator(descending), -1621560499);
					}

					return 1;
				}
			} else if(opcode == 3650) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					boolean descending;
					if(ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993] == 1) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						descending = true;
					} else {
						descending = false;
					}

					if(InterpolatorResolver.currentChat != null) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						InterpolatorResolver.currentChat.setComparatorChecked(new SameWorldComparator(descending), -1603404376);
					}

					return 1;
				}
			} else if(3651 == opcode) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					boolean descending = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993] == 1;
					if(null != InterpolatorResolver.currentChat) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						// Same pattern with a PriorityComparator on the chat.
						InterpolatorResolver.currentChat.setComparatorChecked(new PriorityComparator(descending), -638705595);
					}

					return 1;
				}
			} else if(opcode == 3652) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					boolean descending;
					if(ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993] == 1) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						descending = true;
					} else {
						descending = false;
					}

					if(InterpolatorResolver.currentChat != null) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						InterpolatorResolver.currentChat.setComparatorChecked(new CacheUtil(descending), 1747919246);
					}

					return 1;
				}
			} else if(3653 == opcode) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					boolean descending;
					if(ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993] == 1) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						descending = true;
					} else {
						descending = false;
					}

					if(null != InterpolatorResolver.currentChat) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						InterpolatorResolver.currentChat.setComparatorChecked(new ReverseComparator(descending), -719631206);
					}

					return 1;
				}
			} else if(3654 == opcode) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					boolean descending;
					if(ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993] == 1) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						descending = true;
					} else {
						descending = false;
					}

					if(null != InterpolatorResolver.currentChat) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						InterpolatorResolver.currentChat.setComparatorChecked(new AscendingComparator(descending), 628887475);
					}

					return 1;
				}
			} else if(opcode == 3655) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					if(null != InterpolatorResolver.currentChat) {
						// Sorts the current chat only when one exists.
						NodeTable.sortNodesStatic(InterpolatorResolver.currentChat, 1378305510);
					}

					return 1;
				}
			} else if(opcode == 3656) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					boolean descending;
					if(ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993] == 1) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						descending = true;
					} else {
						descending = false;
					}

					// Installs an RlOrderComparator on the friend list; 3657 does the same for the
					// chat.
					client.friendManager.friends.setComparatorChecked(new RlOrderComparator(descending), 993411710);
					return 1;
				}
			} else if(3657 == opcode) {
				if(token != -1854278319) {
					throw new IllegalStateException();
				} else {
					boolean descending;
					if(ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993] == 1) {
						if(token != -1854278319) {
							throw new IllegalStateException();
						}

						descending = true;
					} else {
						descending = false;
					}

					if(InterpolatorResolver.currentChat != null) {
						// Applied only when a chat exists; the argument has already been consumed.
						InterpolatorResolver.currentChat.setComparatorChecked(new RlOrderComparator(descending), -1397713299);
					}

					return 1;
				}
			} else {
				// Unrecognised opcodes, including 3610 which has no branch, leave both stacks
				// untouched.
				return 2;
			}
		} catch (RuntimeException e) {
			// Any RuntimeException, including the token IllegalStateExceptions, is rethrown
			// through FriendManager.wrapException with this method's label.
			throw FriendManager.wrapException(e, "mx.be(" + ')');
		}
	}
}
