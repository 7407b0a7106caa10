package unnamed;

import java.awt.Component;

public class SanitizedText implements Comparable {

	String cleaned;
	String	text;

	/**
	 * Compares two SanitizedText objects based on their cleaned strings
	 * Used for sorting
	 */
	public int compareTo(Object obj) {
		try {
			SanitizedText otherText = (SanitizedText) obj;
			return compareValues(this, otherText, (byte) 4);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "aay.compareTo(" + ')');
		}
	}

	/**
	 * Compares cleaned strings of two SanitizedText objects
	 * Returns <0, 0, or >0 based on lexicographic order
	 */
	public static int compareValues(SanitizedText first, SanitizedText second, byte mode) {
		boolean bool = first.cleaned == null;
		try {
			if (bool) {
				if (mode != 4) {
					throw new IllegalStateException();
				} else if (null == second.cleaned) {
					if (mode != 4) {
						throw new IllegalStateException();
					} else {
						return 0;
					}
				} else {
					return 1;
				}
			} else if (second.cleaned == null) {
				if (mode != 4) {
					throw new IllegalStateException();
				} else {
					return -1;
				}
			} else {
				return first.cleaned.compareTo(second.cleaned);
			}
		} catch (RuntimeException ex) {
			throw FriendManager.wrapException(ex, "aay.aa(" + ')');
		}
	}

	/**
	 * Equals based on the cleaned string
	 */
	public boolean equals(Object obj) {
		try {
			if (obj instanceof SanitizedText) {
				SanitizedText other = (SanitizedText) obj;
				if (cleaned == null) {
					return other.cleaned == null;
				} else if (other.cleaned == null) {
					return false;
				} else if (hashCode() != other.hashCode()) {
					return false;
				} else {
					return cleaned.equals(other.cleaned);
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "aay.equals(" + ')');
		}
	}

	/**
	 * Returns hash code based on cleaned string
	 * (null → 0)
	 */
	public int hashCode() {
		try {
			if (cleaned == null) {
				return 0;
			} else {
				return cleaned.hashCode();
			}
		} catch (RuntimeException ex) {
			throw FriendManager.wrapException(ex, "aay.hashCode(" + ')');
		}
	}

	/**
	 * Returns the original text (raw, unsanitized)
	 */
	public static String textOf(SanitizedText san, int flags) {
		if (san == null) san.cleanedAt(flags);
		try {
			return san.text;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "aay.ag(" + ')');
		}
	}

	/**
	 * Returns the original text via textOf
	 */
	public String toString() {
		try {
			return textOf(this, 36626924);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "aay.toString(" + ')');
		}
	}

	/**
	 * Returns cleaned string (may be null if sanitization failed)
	 */
	public String getCleaned(byte flag) {
		try {
			return cleaned;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "aay.af(" + ')');
		}
	}

	/**
	 * Checks if a cleaned string exists
	 */
	public boolean hasCleaned(short a) {
		try {
			if (null != cleaned) {
				return true;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "aay.ae(" + ')');
		}
	}

	/**
	 * Constructs SanitizedText from a string, using the given client's
	 * length limit. The string is trimmed, rejected when longer than the
	 * limit, and only allowed characters are kept after normalizing them;
	 * cleaned is null when nothing usable remains
	 */
	public SanitizedText(String raw, Client3 client) {
		text = raw;
		String result;
		if (raw == null) {
			result = null;
		} else {
			int start = 0;
			int length = raw.length();

			while (length > start) {
				char letter = raw.charAt(start);
				if (!TextTrim.isTrimmable(letter, (byte) -122)) {
					break;
				}
				++start;
			}

			while (length > start) {
				char letter = raw.charAt(length - 1);
				if (!TextTrim.isTrimmable(letter, (byte) -29)) {
					break;
				}
				--length;
			}

			int trimmedLength = length - start;
			if (trimmedLength < 1) {
				result = null;
			} else {
				int limit;
				if (client == null) {
					limit = 12;
				} else {
					switch (1891603473 * client.variant) {
					case 7:
						limit = 20;
						break;
					default:
						limit = 12;
					}
				}

				if (trimmedLength > limit) {
					result = null;
				} else {
					StringBuilder builder = new StringBuilder(trimmedLength);

					for (int i = start; i < length; ++i) {
						char letter = raw.charAt(i);
						boolean allowed;
						if (Character.isISOControl(letter)) {
							allowed = false;
						} else if (TextCharset.isAllowed(letter, (byte) -10)) {
							allowed = true;
						} else {
							allowed = false;
							char[] allowedChars = TextSymbols.primary;

							int j;
							for (j = 0; j < allowedChars.length; ++j) {
								char candidate = allowedChars[j];
								if (letter == candidate) {
									allowed = true;
									break;
								}
							}

							if (!allowed) {
								allowedChars = TextSymbols.secondary;

								for (j = 0; j < allowedChars.length; ++j) {
									char candidate = allowedChars[j];
									if (letter == candidate) {
										allowed = true;
										break;
									}
								}
							}
						}

						if (allowed) {
							char sanitized = TextNormalizer.normalize(letter, (byte) -40);
							if ('\u0000' != sanitized) {
								builder.append(sanitized);
							}
						}
					}

					if (builder.length() == 0) {
						result = null;
					} else {
						result = builder.toString();
					}
				}
			}
		}

		cleaned = result;
	}

	/**
	 * Constructs SanitizedText from a string, using the current client's
	 * length limit. The string is trimmed, rejected when longer than the
	 * limit, and only allowed characters are kept after normalizing them;
	 * cleaned is null when nothing usable remains
	 */
	public SanitizedText(String raw) {
		text = raw;
		String result;
		Client3 client = Client3.current;
		if (null == raw) {
			result = null;
		} else {
			int start = 0;
			int length = raw.length();

			while (length > start) {
				char letter = raw.charAt(start);
				if (!TextTrim.isTrimmable(letter, (byte) -121)) {
					break;
				}
				++start;
			}

			while (length > start) {
				char letter = raw.charAt(length - 1);
				if (!TextTrim.isTrimmable(letter, (byte) -12)) {
					break;
				}
				--length;
			}

			int trimmedLength = length - start;
			if (trimmedLength < 1) {
				result = null;
			} else {
				int limit;
				if (null == client) {
					limit = 12;
				} else {
					switch (1891603473 * client.variant) {
					case 7:
						limit = 20;
						break;
					default:
						limit = 12;
					}
				}

				if (trimmedLength > limit) {
					result = null;
				} else {
					StringBuilder builder = new StringBuilder(trimmedLength);

					for (int i = start; i < length; ++i) {
						char letter = raw.charAt(i);
						boolean allowed;
						if (Character.isISOControl(letter)) {
							allowed = false;
						} else if (TextCharset.isAllowed(letter, (byte) -62)) {
							allowed = true;
						} else {
							allowed = false;
							char[] allowedChars = TextSymbols.primary;

							int j;
							for (j = 0; j < allowedChars.length; ++j) {
								char candidate = allowedChars[j];
								if (letter == candidate) {
									allowed = true;
									break;
								}
							}

							if (!allowed) {
								allowedChars = TextSymbols.secondary;

								for (j = 0; j < allowedChars.length; ++j) {
									char candidate = allowedChars[j];
									if (candidate == letter) {
										allowed = true;
										break;
									}
								}
							}
						}

						if (allowed) {
							char sanitized = TextNormalizer.normalize(letter, (byte) -98);
							if ('\u0000' != sanitized) {
								builder.append(sanitized);
							}
						}
					}

					if (builder.length() == 0) {
						result = null;
					} else {
						result = builder.toString();
					}
				}
			}
		}

		cleaned = result;
	}

	/**
	 * Returns the original text
	 */
	public String getText() {
		return text;
	}

	/**
	 * Checks if cleaned string is present
	 */
	public boolean isCleanedPresent() {
		return null != cleaned;
	}

	/**
	 * Equality check based on cleaned string (null-safe)
	 */
	public boolean equalsContent(Object obj) {
		if (obj instanceof SanitizedText) {
			SanitizedText other = (SanitizedText) obj;
			if (cleaned == null) {
				return other.cleaned == null;
			} else if (other.cleaned == null) {
				return false;
			} else if (hashCode() != other.hashCode()) {
				return false;
			} else {
				return cleaned.equals(other.cleaned);
			}
		} else {
			return false;
		}
	}

	/**
	 * Returns the original text (raw)
	 */
	public String rawText() {
		return text;
	}

	/**
	 * Compares cleaned strings with null-safe lexicographic order
	 */
	public static int compareCleaned(SanitizedText a, SanitizedText b) {
		if (a.cleaned == null) {
			if (null == b.cleaned) {
				return 0;
			} else {
				return 1;
			}
		} else if (b.cleaned == null) {
			return -1;
		} else {
			return a.cleaned.compareTo(b.cleaned);
		}
	}

	/**
	 * Compares this object with another (cleaned-based)
	 */
	public int compareSorted(Object obj) {
		SanitizedText other = (SanitizedText) obj;
		return compareValues(this, other, (byte) 4);
	}

	/**
	 * Returns the cleaned string (no fallback)
	 */
	public String cleanedOrNull() {
		return cleaned;
	}

	/**
	 * Compares this cleaned string against the other's original text
	 */
	public int compareOriginal(SanitizedText other, byte mode) {
		boolean bool = cleaned == null;
		try {
			if (bool) {
				if (mode != 4) {
					throw new IllegalStateException();
				} else if (null == other.cleaned) {
					if (mode != 4) {
						throw new IllegalStateException();
					} else {
						return 0;
					}
				} else {
					return 1;
				}
			} else if (other.cleaned == null) {
				if (mode != 4) {
					throw new IllegalStateException();
				} else {
					return -1;
				}
			} else {
				return cleaned.compareTo(other.text);
			}
		} catch (RuntimeException ex) {
			throw FriendManager.wrapException(ex, "aay.aa(" + ')');
		}
	}

	/**
	 * Returns cleaned string (unused param 'arg')
	 */
	public String cleanedAt(int arg) {
		try {
			return cleaned;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "aay.ag(" + ')');
		}
	}

	/**
	 * Returns the original text
	 */
	public String getOriginalText() {
		return text;
	}

	/**
	 * Returns cleaned hash code (null → 0)
	 */
	public int cleanedHash() {
		if (cleaned == null) {
			return 0;
		} else {
			return cleaned.hashCode();
		}
	}

	/**
	 * Returns the original text (via textOf)
	 */
	public String describe() {
		return textOf(this, 287585750);
	}

	/**
	 * Compares this object with another (cleaned-based)
	 */
	public int compareOrdered(Object obj) {
		SanitizedText other = (SanitizedText) obj;
		return compareValues(this, other, (byte) 4);
	}

	/**
	 * Equality check based on cleaned string (null-safe)
	 */
	public boolean equalsText(Object obj) {
		if (obj instanceof SanitizedText) {
			SanitizedText other = (SanitizedText) obj;
			if (cleaned == null) {
				return other.cleaned == null;
			} else if (other.cleaned == null) {
				return false;
			} else if (hashCode() != other.hashCode()) {
				return false;
			} else {
				return cleaned.equals(other.cleaned);
			}
		} else {
			return false;
		}
	}

	/**
	 * Equality check based on cleaned string (null-safe)
	 */
	public boolean equalsValue(Object obj) {
		if (obj instanceof SanitizedText) {
			SanitizedText other = (SanitizedText) obj;
			if (cleaned == null) {
				return other.cleaned == null;
			} else if (other.cleaned == null) {
				return false;
			} else if (hashCode() != other.hashCode()) {
				return false;
			} else {
				return cleaned.equals(other.cleaned);
			}
		} else {
			return false;
		}
	}

	public int cleanedHashCode() {
		if (cleaned == null) {
			return 0;
		} else {
			return cleaned.hashCode();
		}
	}

	/**
	 * Returns the original text
	 */
	public String getOriginal() {
		return text;
	}

	/**
	 * Returns the original text
	 */
	public String originalText() {
		return text;
	}

	public int rank(Object obj) {
		return compareValues(this, (SanitizedText) obj, (byte) 4);
	}

	public String cleanedValue() {
		return cleaned;
	}

	public String cleanedString() {
		return cleaned;
	}

	public static void assignComponent(CanvasBufferProvider provider, Component component) {
		if (provider == null) provider.getComponent();
		provider.component = component;
	}

}
